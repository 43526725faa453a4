/*
 * Throws living entities up and forward off a ramp on the server, along the ramp's FACING. A
 * shared map from entity UUID to the game time of its last launch debounces repeats within a few
 * ticks, and is pruned on each accepted launch so it only holds recent entries. Spectators,
 * airborne entities and flying or gliding players are skipped.
 */
package teltero.cobblesafari.block.misc;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class RampLaunchManager {
    private static final double LAUNCH_UP = 0.545;
    private static final double LAUNCH_FORWARD = 0.238;
    private static final int DEBOUNCE_TICKS = 4;
    private static final Map<UUID, Long> LAST_LAUNCH = new ConcurrentHashMap<>();

    private RampLaunchManager() {
    }

    public static void tryLaunch(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (level.isClientSide() || !(entity instanceof LivingEntity living)) {
            return;
        }
        if (living.isSpectator() || !living.onGround()) {
            return;
        }
        if (living instanceof Player player && (player.getAbilities().flying || player.isFallFlying())) {
            return;
        }
        long now = level.getGameTime();
        UUID uuid = living.getUUID();
        Long last = LAST_LAUNCH.get(uuid);
        // With DEBOUNCE_TICKS of 4, a launch at tick 100 blocks ticks 101 to 103 and allows tick
        // 104 again.
        if (last != null && now - last < DEBOUNCE_TICKS) {
            return;
        }
        prune(now);
        LAST_LAUNCH.put(uuid, now);

        Direction facing = state.getValue(BelltowerRampBlock.FACING);
        // A ramp facing EAST (step x 1, z 0) gives motion (0.238, 0.545, 0).
        living.setDeltaMovement(
                facing.getStepX() * LAUNCH_FORWARD,
                LAUNCH_UP,
                facing.getStepZ() * LAUNCH_FORWARD
        );
        // Players get the new motion sent directly in a packet; other entities are flagged with
        // hurtMarked so the server syncs their velocity.
        if (living instanceof ServerPlayer serverPlayer) {
            serverPlayer.connection.send(new ClientboundSetEntityMotionPacket(serverPlayer.getId(), serverPlayer.getDeltaMovement()));
        } else {
            living.hurtMarked = true;
        }
    }

    private static void prune(long now) {
        Iterator<Map.Entry<UUID, Long>> it = LAST_LAUNCH.entrySet().iterator();
        while (it.hasNext()) {
            if (now - it.next().getValue() >= DEBOUNCE_TICKS) {
                it.remove();
            }
        }
    }
}
