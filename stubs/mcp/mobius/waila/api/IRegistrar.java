package mcp.mobius.waila.api;

import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for WTHIT's registrar of tooltip parts, each keyed by the block or block entity class it serves. */
public interface IRegistrar {
    void addIcon(IBlockComponentProvider provider, Class<?> clazz);

    void addComponent(IBlockComponentProvider provider, TooltipPosition position, Class<?> clazz);

    <T extends BlockEntity> void addBlockData(IDataProvider<T> provider, Class<? extends T> clazz);
}
