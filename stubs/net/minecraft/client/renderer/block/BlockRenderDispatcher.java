package net.minecraft.client.renderer.block;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for the block renderer. No block models ship with the mod, so every block has the game's
 * placeholder model: the unit cube.
 */
public class BlockRenderDispatcher {
    private static final BakedModel MISSING = (state, side, random) -> side == null ? List.of() : List.of(face(side));

    public BakedModel getBlockModel(BlockState state) {
        return MISSING;
    }

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                                  int packedOverlay) {
        // Other shapes draw nothing here, where the game also draws animated entity-block shapes
        // through its item renderer.
        if (state.getRenderShape() != RenderShape.MODEL) {
            return;
        }
        // Every block goes to the solid buffer here, where the game picks each block's own render
        // type.
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.solid());
        BakedModel model = getBlockModel(state);
        for (Direction side : Direction.values()) {
            for (BakedQuad quad : model.getQuads(state, side, RandomSource.create())) {
                consumer.putBulkData(poseStack.last(), quad, 1.0F, 1.0F, 1.0F, 1.0F, packedLight, packedOverlay);
            }
        }
    }

    private static BakedQuad face(Direction side) {
        float[] v = new float[12];
        float level = side.getStepX() + side.getStepY() + side.getStepZ() > 0 ? 1 : 0;
        int[][] corners = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
        for (int i = 0; i < 4; i++) {
            float a = corners[i][0];
            float b = corners[i][1];
            float[] xyz = switch (side.getAxis()) {
                case X -> new float[]{level, a, b};
                case Y -> new float[]{a, level, b};
                case Z -> new float[]{a, b, level};
            };
            System.arraycopy(xyz, 0, v, i * 3, 3);
        }
        return new BakedQuad(v, side);
    }
}
