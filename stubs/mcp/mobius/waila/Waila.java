package mcp.mobius.waila;

import java.util.ArrayList;
import java.util.List;

import mcp.mobius.waila.api.IBlockAccessor;
import mcp.mobius.waila.api.IBlockComponentProvider;
import mcp.mobius.waila.api.IDataProvider;
import mcp.mobius.waila.api.IDataReader;
import mcp.mobius.waila.api.IPluginConfig;
import mcp.mobius.waila.api.IRegistrar;
import mcp.mobius.waila.api.IServerAccessor;
import mcp.mobius.waila.api.ITooltipComponent;
import mcp.mobius.waila.api.TooltipPosition;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Stand-in for WTHIT itself: keeps what plug-ins register and builds the tooltip of a looked-at block, the server
 * side filling the data that the client side then shows. Only the body section is built.
 */
public final class Waila implements IRegistrar {
    /** Where the loader hands plug-ins their registrations. */
    public static final Waila REGISTRAR = new Waila();
    private static final IPluginConfig CONFIG = new IPluginConfig() {
    };
    private final List<Entry<IBlockComponentProvider>> icons = new ArrayList<>();
    private final List<Entry<IBlockComponentProvider>> body = new ArrayList<>();
    private final List<Entry<IDataProvider<?>>> data = new ArrayList<>();

    /** The tooltip for the block at {@code pos}: the server level's data, shown from the client level. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Tooltip lookAt(Level server, Level client, BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        BlockEntity target = server.getBlockEntity(pos);
        REGISTRAR.data.stream().filter(e -> e.clazz.isInstance(target)).forEach(e ->
                ((IDataProvider) e.provider).appendData(() -> tag, (IServerAccessor) () -> target, CONFIG));
        Block block = client.getBlockState(pos).getBlock();
        IBlockAccessor accessor = new IBlockAccessor() {
            @Override
            public Block getBlock() {
                return block;
            }

            @Override
            public IDataReader getData() {
                return () -> tag;
            }
        };
        ITooltipComponent icon = REGISTRAR.icons.stream().filter(e -> e.clazz.isInstance(block))
                .map(e -> e.provider.getIcon(accessor, CONFIG)).filter(java.util.Objects::nonNull).findFirst().orElse(null);
        List<Component> lines = new ArrayList<>();
        REGISTRAR.body.stream().filter(e -> e.clazz.isInstance(block))
                .forEach(e -> e.provider.appendBody(lines::add, accessor, CONFIG));
        return new Tooltip(icon, lines);
    }

    @Override
    public void addIcon(IBlockComponentProvider provider, Class<?> clazz) {
        icons.add(new Entry<>(provider, clazz));
    }

    @Override
    public void addComponent(IBlockComponentProvider provider, TooltipPosition position, Class<?> clazz) {
        if (position == TooltipPosition.BODY) {
            body.add(new Entry<>(provider, clazz));
        }
    }

    @Override
    public <T extends BlockEntity> void addBlockData(IDataProvider<T> provider, Class<? extends T> clazz) {
        data.add(new Entry<>(provider, clazz));
    }

    /** A built tooltip: its icon and body lines. */
    public record Tooltip(ITooltipComponent icon, List<Component> lines) {
    }

    private record Entry<P>(P provider, Class<?> clazz) {
    }
}
