package mcp.mobius.waila.api;

import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for WTHIT's server-side data provider. */
public interface IDataProvider<T extends BlockEntity> {
    void appendData(IDataWriter data, IServerAccessor<T> accessor, IPluginConfig config);
}
