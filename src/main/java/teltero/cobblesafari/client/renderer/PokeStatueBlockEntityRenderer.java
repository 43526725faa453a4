/*
 * Draws statue block entities. render() first finds the statue data for the position. The lower
 * half of a two-part statue only gets the tinted hologram display block, and only when its
 * material is a hologram. Every other statue block gets the species model: cachedPose() resolves
 * the species info through a shared species cache and freezes the animation at its progress. It
 * keeps that pose per position until species, animation or progress change. renderPokemon() then
 * scales the pose, places it at the block's model origin and passes it to PokeStatueModelRenderer
 * with the block's facing.
 */
package teltero.cobblesafari.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;

import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlock;
import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlockEntity;
import teltero.cobblesafari.block.pokestatue.PokeStatueBlock;
import teltero.cobblesafari.block.pokestatue.PokeStatueBlockEntity;
import teltero.cobblesafari.block.pokestatue.PokeStatueMaterial;
import teltero.cobblesafari.block.pokestatue.PokeStatueRenderStyle;
import teltero.cobblesafari.init.ModBlocks;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * Renders the Pokémon statue: a species model frozen into a pose, scaled and
 * aligned with the block's facing. On the lower half of a hologram statue a
 * tinted hologram display block is rendered instead. Species, animation and
 * progress are read from the block entity data.
 */
public class PokeStatueBlockEntityRenderer<T extends AbstractPokeStatueBlockEntity> implements BlockEntityRenderer<T> {

    /**
     * The null entry requests the model's unculled quads, and the six faces supply the rest, so
     * every quad of the display model is drawn.
     */
    private static final Direction[] QUAD_DIRECTIONS = {
            null, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST
    };

    /** Size at which the positional pose cache is cleared. */
    private static final int MAX_CACHED_POSES = 256;

    /**
     * This dispatcher is only used here to fetch the hologram display block's baked model.
     */
    private final BlockRenderDispatcher blockRenderDispatcher;
    /**
     * This map is handed to PokeStatueModelRenderer.resolve on every rebuild, so resolved species
     * info is shared across all statues drawn by this renderer.
     */
    private final Map<String, PokeStatueModelRenderer.StatueSpecies> speciesCache = new HashMap<>();

    /** Frozen poses cached per block position. */
    private final Map<BlockPos, CachedPose> poseCache = new HashMap<>();

    public PokeStatueBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderDispatcher = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        BlockState state = blockEntity.getBlockState();
        // Blocks that are not statues draw nothing.
        if (!(state.getBlock() instanceof AbstractPokeStatueBlock block)) {
            return;
        }
        // The statue data is looked up for this position and state through dataAt, and rendering
        // is skipped when none is found.
        AbstractPokeStatueBlockEntity data = AbstractPokeStatueBlockEntity.dataAt(
                blockEntity.getLevel(), blockEntity.getBlockPos(), state);
        if (data == null) {
            return;
        }

        // A lower half never draws the model, even when its data is not a PokeStatueBlockEntity;
        // statue blocks other than PokeStatueBlock always fall through to the model.
        if (state.getBlock() instanceof PokeStatueBlock
                && state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.LOWER) {
            if (data instanceof PokeStatueBlockEntity pedestal) {
                renderPedestal(pedestal, state, poseStack, bufferSource, packedLight);
            }
            return;
        }

        renderPokemon(data, block, state, blockEntity.getBlockPos(), poseStack, bufferSource, packedLight);
    }

    /** Renders the translucent hologram block on a hologram statue's lower half. */
    private void renderPedestal(PokeStatueBlockEntity data, BlockState state, PoseStack poseStack,
                                MultiBufferSource bufferSource, int packedLight) {
        PokeStatueMaterial material = data.getMaterial();
        if (!material.isHologram()) {
            return;
        }

        BlockState displayState = ModBlocks.POKESTATUE_HOLOGRAM_DISPLAY.defaultBlockState();
        // For example, a colour of 0x33CCFF splits into r 0.2, g 0.8 and b 1.0. Alpha stays at
        // 1.0, while the translucent render type carries the see-through look.
        int rgb = data.hasColor() ? data.getColor() : PokeStatueMaterial.HOLOGRAM_DEFAULT_COLOR;

        BakedModel model = blockRenderDispatcher.getBlockModel(displayState);
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.translucent());
        float r = ((rgb >> 16) & 0xFF) / 255.0f;
        float g = ((rgb >> 8) & 0xFF) / 255.0f;
        float b = (rgb & 0xFF) / 255.0f;

        // The fixed seed makes getQuads receive the same random sequence every frame, so the
        // chosen quads stay stable between frames.
        RandomSource random = RandomSource.create();
        random.setSeed(42L);
        poseStack.pushPose();
        // The yaw is applied around the block centre, so the model turns in place instead of
        // swinging around the block corner.
        poseStack.translate(0.5, 0.0, 0.5);
        poseStack.mulPose(Axis.YN.rotationDegrees(modelYaw(state.getValue(PokeStatueBlock.FACING))));
        poseStack.translate(-0.5, 0.0, -0.5);
        PoseStack.Pose pose = poseStack.last();
        for (Direction dir : QUAD_DIRECTIONS) {
            for (BakedQuad quad : model.getQuads(displayState, dir, random)) {
                consumer.putBulkData(pose, quad, r, g, b, 1.0f, packedLight, OverlayTexture.NO_OVERLAY);
            }
        }
        poseStack.popPose();
    }

    /**
     * Yaw is measured from NORTH, which gets no rotation. It is applied about the negative Y axis,
     * so EAST maps to 90 degrees and WEST to 270.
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
     * Renders the species model in its frozen pose, scaled by the block's scale
     * and aligned with the block's facing, using the block entity's render style.
     */
    private void renderPokemon(AbstractPokeStatueBlockEntity data, AbstractPokeStatueBlock block,
                               BlockState state, BlockPos pos, PoseStack poseStack,
                               MultiBufferSource bufferSource, int packedLight) {
        CachedPose cached = cachedPose(data, pos);
        // The final scale is the species' fit scale times the statue's own scale. A near-zero or
        // negative result skips drawing entirely.
        float scale = cached.info().fitScale() * data.getScale();
        if (scale <= 0.0001f) {
            return;
        }
        PokeStatueRenderStyle style = data.renderStyle();

        poseStack.pushPose();
        // The model is centred horizontally on the block and raised to the height the block
        // reports through modelOriginY.
        poseStack.translate(0.5, block.modelOriginY(), 0.5);
        PokeStatueModelRenderer.render(poseStack, bufferSource, packedLight, cached.info(),
                cached.pose(), scale, style, state.getValue(AbstractPokeStatueBlock.FACING).toYRot());
        poseStack.popPose();
    }

    /**
     * The species' info ({@link PokeStatueModelRenderer.StatueSpecies}, cached
     * across statues) and its frozen pose (cached per position, rebuilt only when
     * species, animation or progress change).
     */
    private CachedPose cachedPose(AbstractPokeStatueBlockEntity data, BlockPos pos) {
        String species = data.getSpecies();
        String animation = data.getAnimation();
        float progress = data.getProgress();
        CachedPose cached = poseCache.get(pos);
        // Progress is compared with exact float equality, so any change in progress, however
        // small, freezes a new pose.
        if (cached != null && cached.matches(species, animation, progress)) {
            return cached;
        }
        // Keep the positional cache bounded.
        if (poseCache.size() >= MAX_CACHED_POSES) {
            // Reaching the limit drops every cached pose at once, not only the oldest one. The
            // affected statues rebuild their poses on their next render.
            poseCache.clear();
        }
        PokeStatueModelRenderer.StatueSpecies info =
                PokeStatueModelRenderer.resolve(species, speciesCache);
        CachedPose fresh = new CachedPose(species, animation, progress, info,
                PokeStatueModelRenderer.freeze(info, animation, progress));
        // The position is made immutable before it is used as a map key, so later changes to a
        // mutable position cannot corrupt the map.
        poseCache.put(pos.immutable(), fresh);
        return fresh;
    }

    /** A positional cache of the species info plus the frozen render pose. */
    private record CachedPose(String species, String animation, float progress,
                              PokeStatueModelRenderer.StatueSpecies info,
                              PokeStatueModelRenderer.FrozenPose pose) {
        /**
         * All three of species, animation and progress must match for the cached pose to be
         * reused.
         */
        boolean matches(String s, String a, float p) {
            return species.equals(s) && animation.equals(a) && progress == p;
        }
    }
}
