package teltero.cobblesafari.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import teltero.cobblesafari.block.misc.BelltowerBellBlockEntity;
import teltero.cobblesafari.init.ModBlocks;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Renders the Belltower's swinging bell: the moving bell block is drawn swung
 * around a pivot near the top of the block, on the axis matching the face it
 * was struck on, with a decaying swing angle.
 */
public class BelltowerBellBlockEntityRenderer implements BlockEntityRenderer<BelltowerBellBlockEntity> {

    private static final float PIVOT_X = 0.5F;
    /**
     * The pivot sits 14/16 = 0.875 of a block above the base, so the bell hangs from near its top.
     */
    private static final float PIVOT_Y = 14.0F / 16.0F;
    private static final float PIVOT_Z = 0.5F;
    private static final float MAX_ANGLE_DEG = 18.0F;
    /**
     * OMEGA is in radians per tick. For example, at t = 3 the angle is 18 * sin(1.5) * exp(-3/9),
     * which is about 18 * 0.997 * 0.717, or roughly 12.9 degrees.
     */
    private static final float OMEGA = 0.5F;
    private static final float TAU = 9.0F;
    /**
     * At 60 ticks the decay factor is exp(-60/9), about 0.0013, so cutting the swing to zero there
     * causes only a jump of a few hundredths of a degree.
     */
    private static final float DURATION_TICKS = 60.0F;

    private final BlockRenderDispatcher blockRenderDispatcher;

    public BelltowerBellBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderDispatcher = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(BelltowerBellBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (blockEntity.getLevel() == null) return;
        BlockState state = blockEntity.getBlockState();
        Direction facing = state.getValue(HorizontalDirectionalBlock.FACING);
        Direction struck = blockEntity.getRingFace();

        double time = (double) blockEntity.getLevel().getGameTime() + partialTick;
        // If the last ring time is later than the current time, the elapsed time is negative and
        // swingAngle returns 0.
        float angle = swingAngle((float) (time - blockEntity.getLastRingGameTime()));

        // The struck face decides the swing axis.
        Axis swingAxis = struck.getAxis() == Direction.Axis.Z ? Axis.XN : Axis.ZP;
        // SOUTH and EAST hit the opposite sides of the bell, so the swing is reversed.
        if (struck == Direction.SOUTH || struck == Direction.EAST) angle = -angle;

        // PoseStack transforms apply to vertices in reverse order. The model is first yawed to its
        // facing and then swung, so the swing axis depends only on the struck face, not on the
        // facing.
        poseStack.pushPose();
        // Swing around the pivot point.
        poseStack.translate(PIVOT_X, PIVOT_Y, PIVOT_Z);
        poseStack.mulPose(swingAxis.rotationDegrees(angle));
        poseStack.translate(-PIVOT_X, -PIVOT_Y, -PIVOT_Z);
        // Facing rotation (cardinal yaw) about the block center.
        poseStack.translate(0.5F, 0.0F, 0.5F);
        poseStack.mulPose(Axis.YN.rotationDegrees(modelYaw(facing)));
        poseStack.translate(-0.5F, 0.0F, -0.5F);

        BlockState moving = ModBlocks.BELLTOWER_BELL_MOVING.defaultBlockState();
        this.blockRenderDispatcher.renderSingleBlock(
                moving, poseStack, bufferSource, packedLight, packedOverlay);
        poseStack.popPose();
    }

    /**
     * Cardinal yaw for the block facing; NORTH renders with no rotation.
     */
    private static float modelYaw(Direction facing) {
        return switch (facing) {
            case EAST -> 90.0F;
            case SOUTH -> 180.0F;
            case WEST -> 270.0F;
            default -> 0.0F;
        };
    }

    /**
     * Swing angle (degrees) for a ring that started {@code elapsedTicks} ago:
     * {@code max * sin(omega * t) * exp(-t / tau)}, zero outside the swing duration.
     */
    private static float swingAngle(float elapsedTicks) {
        if (elapsedTicks < 0.0F || elapsedTicks > DURATION_TICKS) return 0.0F;
        return (float) (MAX_ANGLE_DEG * Math.sin(elapsedTicks * OMEGA) * Math.exp(-elapsedTicks / TAU));
    }
}
