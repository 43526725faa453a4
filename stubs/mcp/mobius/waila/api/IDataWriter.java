package mcp.mobius.waila.api;

import net.minecraft.nbt.CompoundTag;

/** Stand-in for WTHIT's server data as a provider writes it. */
public interface IDataWriter {
    CompoundTag raw();
}
