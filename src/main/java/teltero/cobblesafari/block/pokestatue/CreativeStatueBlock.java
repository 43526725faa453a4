/*
 * A poke statue one block high that keeps its data in itself. Placement facing and opening the
 * config screen come from the base block. Because `dataPos` is not overridden, the statue's data
 * is read from the position that was used.
 */
package teltero.cobblesafari.block.pokestatue;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * The creative statue: one block that keeps its data in itself.
 */
public class CreativeStatueBlock extends AbstractPokeStatueBlock {
    /**
     * Built from the block properties alone, as the block has no other fields.
     */
    public static final MapCodec<CreativeStatueBlock> CODEC = simpleCodec(CreativeStatueBlock::new);

    public CreativeStatueBlock(Properties properties) {
        super(properties);
        // North is only the default; placement sets the opposite of the placer's look direction.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING is the only property; without it, the `setValue` calls in the constructor and at
        // placement would throw.
        builder.add(FACING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each statue gets its own block entity, which `dataAt` finds at the block's own position.
        return new CreativeStatueBlockEntity(pos, state);
    }
}
