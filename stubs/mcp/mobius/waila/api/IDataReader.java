package mcp.mobius.waila.api;

import net.minecraft.nbt.CompoundTag;

import org.jetbrains.annotations.Nullable;

/** Stand-in for WTHIT's server data as the client reads it. */
public interface IDataReader {
    @Nullable
    CompoundTag raw();
}
