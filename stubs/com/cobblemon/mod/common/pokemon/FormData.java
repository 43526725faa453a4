package com.cobblemon.mod.common.pokemon;

import java.util.Set;

import net.minecraft.world.entity.EntityDimensions;

/** Stand-in for Cobblemon's FormData; keeps name, selecting aspects and hitbox. */
public record FormData(String name, Set<String> aspects, EntityDimensions hitbox) {

    public EntityDimensions getHitbox() { return hitbox; }
}
