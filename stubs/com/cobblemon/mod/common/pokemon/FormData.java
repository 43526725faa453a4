package com.cobblemon.mod.common.pokemon;

import net.minecraft.world.entity.EntityDimensions;

/** Stand-in for Cobblemon's FormData; keeps the hitbox. */
public record FormData(EntityDimensions hitbox) {

    public EntityDimensions getHitbox() { return hitbox; }
}
