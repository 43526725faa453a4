/*
 * Keeps the game time and horizontal face of the latest ring event received through triggerEvent,
 * exposed by getters for other code to read.
 */
package teltero.cobblesafari.block.misc;

import teltero.cobblesafari.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BelltowerBellBlockEntity extends BlockEntity {
    /**
     * Long.MIN_VALUE until the first ring, and it stays unchanged if a ring arrives while no level
     * is attached.
     */
    private long lastRingGameTime = Long.MIN_VALUE;
    private Direction ringFace = Direction.NORTH;

    public BelltowerBellBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BELLTOWER_BELL, pos, state);
    }

    @Override
    public boolean triggerEvent(int id, int param) {
        // A ring's param carries a 3D direction index.
        if (id == BelltowerBellBlock.RING_EVENT) {
            if (this.level != null) {
                this.lastRingGameTime = this.level.getGameTime();
            }
            Direction face = Direction.from3DDataValue(param);
            // UP and DOWN fall back to NORTH, so ringFace is always horizontal.
            this.ringFace = face.getAxis().isHorizontal() ? face : Direction.NORTH;
            return true;
        }
        return super.triggerEvent(id, param);
    }

    public long getLastRingGameTime() {
        return this.lastRingGameTime;
    }

    public Direction getRingFace() {
        return this.ringFace;
    }
}
