package net.minecraft.world.phys.shapes;

/** Stand-in for Minecraft's collision context; no entity-specific shapes here. */
public interface CollisionContext {

    static CollisionContext empty() {
        return new CollisionContext() {
        };
    }
}
