package mcp.mobius.waila.api;

import net.minecraft.world.level.block.Block;

/** Stand-in for WTHIT's view of the looked-at block on the client, with the server's data. */
public interface IBlockAccessor {
    Block getBlock();

    IDataReader getData();
}
