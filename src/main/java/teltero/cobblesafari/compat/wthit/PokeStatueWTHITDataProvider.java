/*
 * Runs with server access for each statue block entity WTHIT queries, writing the statue's tooltip
 * fields into the raw tag that the client component later reads; the encoding itself is left to
 * PokeStatueTooltipData.write, which gets the entity's level, position and block state.
 */
package teltero.cobblesafari.compat.wthit;

import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlockEntity;
import teltero.cobblesafari.compat.PokeStatueTooltipData;

import mcp.mobius.waila.api.IDataProvider;
import mcp.mobius.waila.api.IDataWriter;
import mcp.mobius.waila.api.IPluginConfig;
import mcp.mobius.waila.api.IServerAccessor;

public class PokeStatueWTHITDataProvider implements IDataProvider<AbstractPokeStatueBlockEntity> {

    @Override
    public void appendData(IDataWriter data, IServerAccessor<AbstractPokeStatueBlockEntity> accessor,
            IPluginConfig config) {
        AbstractPokeStatueBlockEntity be = accessor.getTarget();
        PokeStatueTooltipData.write(data.raw(), be.getLevel(), be.getBlockPos(), be.getBlockState());
    }
}
