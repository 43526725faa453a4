/*
 * Hands WTHIT two things for every statue block: one component object, registered both as the
 * tooltip icon and as the body lines for any AbstractPokeStatueBlock subclass, and a separate data
 * provider keyed to the statue block entity class.
 */
package teltero.cobblesafari.compat.wthit;

import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlock;
import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlockEntity;

import mcp.mobius.waila.api.IRegistrar;
import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.TooltipPosition;

/**
 * WTHIT plug-in: the statue tooltip's icon and body on the client, its data on the server.
 */
public class CobbleSafariWTHITPlugin implements IWailaPlugin {

    @Override
    public void register(IRegistrar registrar) {
        // A single instance backs both the icon and the body registrations, so any state it kept
        // would be shared between them.
        PokeStatueWTHITComponent component = new PokeStatueWTHITComponent();
        registrar.addIcon(component, AbstractPokeStatueBlock.class);
        registrar.addComponent(component, TooltipPosition.BODY, AbstractPokeStatueBlock.class);
        // Keyed to the block entity class rather than the block, so it applies wherever an
        // AbstractPokeStatueBlockEntity is present.
        registrar.addBlockData(new PokeStatueWTHITDataProvider(), AbstractPokeStatueBlockEntity.class);
    }
}
