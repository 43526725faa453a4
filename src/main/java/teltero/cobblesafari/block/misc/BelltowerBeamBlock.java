/*
 * Defines a block spanning a 3x3 horizontal footprint, where every cell stores FACING, its PART in
 * the grid and an ALT flag taken from the parity of its Y level. The multiblock hooks it overrides
 * convert between north-relative part offsets and world offsets with rotate and unrotate, so
 * centerOf finds P5 from any part and partStateFor derives each cell from the centre's state.
 * Shapes come from per-part, per-facing tables built at class load, and ALT is rechecked by a tick
 * scheduled when the block first appears.
 */
package teltero.cobblesafari.block.misc;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import teltero.cobblesafari.block.base.BlockShapeUtils;
import teltero.cobblesafari.block.base.Grid3x3MultiblockBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BelltowerBeamBlock extends Grid3x3MultiblockBlock {
    public static final EnumProperty<BeamPart> PART = EnumProperty.create("part", BeamPart.class);
    public static final BooleanProperty ALT = BooleanProperty.create("alt");
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    /**
     * Must be declared before SHAPES, whose initialiser reads it through rotateAll; swapping the
     * two would leave NORTH_SHAPES null at that point.
     */
    private static final Map<BeamPart, VoxelShape> NORTH_SHAPES = northShapes();
    private static final Map<BeamPart, Map<Direction, VoxelShape>> SHAPES = rotateAll();

    public BelltowerBeamBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(PART, BeamPart.P5)
                .setValue(ALT, Boolean.FALSE));
    }

    /**
     * Each outer cell keeps only the 6-pixel strip on its side toward the centre, e.g. P1 at
     * offset (-1, -1) covers x 10-16 and z 10-16, while P5 is a full cube.
     */
    private static Map<BeamPart, VoxelShape> northShapes() {
        EnumMap<BeamPart, VoxelShape> map = new EnumMap<>(BeamPart.class);
        map.put(BeamPart.P1, Block.box(10.0, 0.0, 10.0, 16.0, 16.0, 16.0));
        map.put(BeamPart.P2, Block.box(0.0, 0.0, 10.0, 16.0, 16.0, 16.0));
        map.put(BeamPart.P3, Block.box(0.0, 0.0, 10.0, 6.0, 16.0, 16.0));
        map.put(BeamPart.P4, Block.box(10.0, 0.0, 0.0, 16.0, 16.0, 16.0));
        map.put(BeamPart.P5, Block.box(0.0, 0.0, 0.0, 16.0, 16.0, 16.0));
        map.put(BeamPart.P6, Block.box(0.0, 0.0, 0.0, 6.0, 16.0, 16.0));
        map.put(BeamPart.P7, Block.box(10.0, 0.0, 0.0, 16.0, 16.0, 6.0));
        map.put(BeamPart.P8, Block.box(0.0, 0.0, 0.0, 16.0, 16.0, 6.0));
        map.put(BeamPart.P9, Block.box(0.0, 0.0, 0.0, 6.0, 16.0, 6.0));
        return Map.copyOf(map);
    }

    /**
     * Expands each north-frame shape into a per-direction map via BlockShapeUtils.precompute,
     * keyed by part, so getShape only does map lookups.
     */
    private static Map<BeamPart, Map<Direction, VoxelShape>> rotateAll() {
        EnumMap<BeamPart, Map<Direction, VoxelShape>> map = new EnumMap<>(BeamPart.class);
        for (var entry : NORTH_SHAPES.entrySet()) {
            map.put(entry.getKey(), BlockShapeUtils.precompute(entry.getValue(), Direction.NORTH));
        }
        return Map.copyOf(map);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return simpleCodec(BelltowerBeamBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, PART, ALT);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        if (state == null) {
            return null;
        }
        // FACING points back toward the placing player, and a placement made here is the centre
        // cell P5.
        return state.setValue(FACING, context.getHorizontalDirection().getOpposite())
                .setValue(PART, BeamPart.P5)
                .setValue(ALT, isAlt(context.getClickedPos()));
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Only a change from some other block schedules the tick; the ALT update in tick replaces
        // this block with itself, so it does not reschedule.
        if (!oldState.is(this)) {
            level.scheduleTick(pos, this, 1);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        boolean alt = isAlt(pos);
        if (state.getValue(ALT) != alt) {
            level.setBlock(pos, state.setValue(ALT, alt), UPDATE_ALL);
        }
    }

    private static boolean isAlt(BlockPos pos) {
        // The bitwise test handles negative heights too: y = 65 and y = -3 give true, y = 64 gives
        // false.
        return (pos.getY() & 1) != 0;
    }

    @Override
    protected boolean isCenter(BlockState state) {
        return state.getValue(PART) == BeamPart.P5;
    }

    @Override
    protected boolean isPartOfSame(BlockState state) {
        return state.is(this);
    }

    @Override
    protected BlockPos centerOf(BlockState state, BlockPos pos) {
        BeamPart part = state.getValue(PART);
        // Turns the stored north-frame offset into a world offset and steps back by it, e.g. P6
        // (1, 0) facing SOUTH maps to (-1, 0), so the centre is one block east at pos.offset(1, 0,
        // 0).
        int[] world = rotate(part.dx(), part.dz(), state.getValue(FACING));
        return pos.offset(-world[0], 0, -world[1]);
    }

    @Override
    protected BlockState partStateFor(BlockState centerState, int dx, int dz) {
        // Inverse of centerOf's step: a world offset from the centre becomes a north-frame offset,
        // so FACING and ALT are copied from the centre and only PART changes; an offset beyond one
        // block makes BeamPart.at throw.
        int[] local = unrotate(dx, dz, centerState.getValue(FACING));
        return centerState.setValue(PART, BeamPart.at(local[0], local[1]));
    }

    /**
     * Maps a north-frame offset into world space by a quarter turn per facing step from NORTH; for
     * EAST, P1's (-1, -1) becomes (1, -1), and unrotate undoes each case.
     */
    private static int[] rotate(int dx, int dz, Direction facing) {
        return switch (facing) {
            case EAST -> new int[]{ -dz, dx };
            case SOUTH -> new int[]{ -dx, -dz };
            case WEST -> new int[]{ dz, -dx };
            default -> new int[]{ dx, dz };
        };
    }

    private static int[] unrotate(int dx, int dz, Direction facing) {
        return switch (facing) {
            case EAST -> new int[]{ dz, -dx };
            case SOUTH -> new int[]{ -dx, -dz };
            case WEST -> new int[]{ -dz, dx };
            default -> new int[]{ dx, dz };
        };
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    /**
     * Any mirror flips the north frame across its facing axis, so PART's dx changes sign along
     * with FACING.
     */
    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        BeamPart part = state.getValue(PART);
        return state.setValue(FACING, mirror.mirror(state.getValue(FACING)))
                .setValue(PART, mirror == Mirror.NONE ? part : BeamPart.at(-part.dx(), part.dz()));
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Falls back to the north-frame shape if precompute gave no entry for this facing.
        Map<Direction, VoxelShape> byFacing = SHAPES.get(state.getValue(PART));
        return byFacing.getOrDefault(state.getValue(FACING), NORTH_SHAPES.get(state.getValue(PART)));
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getShape(state, level, pos, context);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }
}
