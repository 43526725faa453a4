package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

/** Stand-in for Minecraft's loot context; the stand-in loot reads the block's table alone, so it keeps nothing. */
public class LootParams {

    public static class Builder {
        public Builder(ServerLevel level) {
        }
    }
}
