package teltero.cobblesafari.block.pokestatue;

import teltero.cobblesafari.network.OpenPokeStatueConfigPayload;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Shared data carrier and sync logic for the poke statue block entities.
 * Subclasses declare their {@link PokeStatueVariant} and translate their
 * own mode ids (material / texture) into a {@link PokeStatueRenderStyle}.
 */
public abstract class AbstractPokeStatueBlockEntity extends BlockEntity {

    /** Sentinel for the {@code color} field when no tint override is set. */
    public static final int NO_COLOR = -1;

    /**
     * Smallest scale sanitizeScale allows, so a statue never collapses to zero size.
     */
    public static final float MIN_SCALE = 0.01F;
    public static final float DEFAULT_SCALE = 1.0F;
    public static final int MAX_SPECIES_LENGTH = 256;
    public static final int MAX_ANIMATION_LENGTH = 64;

    /**
     * These keys are the saved NBT layout; renaming one drops that field from existing worlds on
     * load.
     */
    private static final String KEY_SPECIES = "Species";
    /**
     * The mode id is stored under "Material" for both variants.
     */
    private static final String KEY_MODE = "Material";
    private static final String KEY_SCALE = "Scale";
    private static final String KEY_COLOR = "Color";
    private static final String KEY_ANIMATION = "Animation";
    private static final String KEY_PROGRESS = "Progress";

    private String species = "";
    private int mode = 0;
    private float scale = DEFAULT_SCALE;
    private int color = NO_COLOR;
    private String animation = "";
    private float progress = 0.0F;

    protected AbstractPokeStatueBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Declares which of the two statue variants this block entity belongs to. */
    public abstract PokeStatueVariant variant();

    /** Translates the current mode into a render style. */
    public abstract PokeStatueRenderStyle renderStyle();

    /** Derives block state from config after data changes. */
    protected void applyDerivedState() {}

    public String getSpecies() {
        return species;
    }

    public int getMode() {
        return mode;
    }

    public float getScale() {
        return scale;
    }

    public int getColor() {
        return color;
    }

    public boolean hasColor() {
        return color != NO_COLOR;
    }

    public String getAnimation() {
        return animation;
    }

    public float getProgress() {
        return progress;
    }

    /** Applies a config update and pushes it to clients. */
    public void configure(String species, int mode, float scale, int color, String animation, float progress) {
        // Null becomes "", and anything longer than the limit is cut after trimming.
        this.species = truncate(species, MAX_SPECIES_LENGTH);
        // Out-of-range modes clamp to the nearest valid id, so -3 becomes 0 and 99 becomes the
        // last mode.
        this.mode = Math.clamp(mode, 0, variant().getModeCount() - 1);
        this.scale = sanitizeScale(scale, variant().getMaxScale());
        // Any negative colour means no tint; otherwise alpha bits are stripped, so 0x12345678 is
        // stored as 0x345678.
        this.color = color < 0 ? NO_COLOR : (color & 0xFFFFFF);
        this.animation = truncate(animation, MAX_ANIMATION_LENGTH);
        this.progress = sanitizeProgress(progress);

        // Block state is derived before the sync so clients receive the updated properties with
        // the data.
        applyDerivedState();
        syncToClients();
    }

    private static String truncate(@Nullable String value, int maxLength) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }

    /** Clamps to the variant-specific scale range and rounds to 2 decimals. */
    public static float sanitizeScale(float value, float maxScale) {
        // NaN and infinities fall back to the default instead of being clamped.
        if (!Float.isFinite(value)) {
            return DEFAULT_SCALE;
        }
        float clamped = Math.clamp(value, MIN_SCALE, maxScale);
        // Rounding to two decimals, for example 1.234 becomes 1.23; clamping first keeps the
        // result within MIN_SCALE and maxScale.
        return Math.round(clamped * 100.0F) / 100.0F;
    }

    /**
     * Keeps progress in 0 to 1 with two decimals; a non-finite input gives 0.
     */
    public static float sanitizeProgress(float value) {
        if (!Float.isFinite(value)) {
            return 0.0F;
        }
        float clamped = Math.clamp(value, 0.0F, 1.0F);
        return Math.round(clamped * 100.0F) / 100.0F;
    }

    public OpenPokeStatueConfigPayload createOpenPayload() {
        return new OpenPokeStatueConfigPayload(worldPosition, variant().getId(), species, mode, scale, color, animation, progress);
    }

    public void syncToClients() {
        // Marks the chunk dirty even on the client or without a level, before the early return.
        setChanged();
        Level level = getLevel();
        if (level == null || level.isClientSide()) {
            return;
        }
        for (BlockPos pos : syncPositions()) {
            BlockState state = level.getBlockState(pos);
            // Only statue parts need a client refresh.
            if (state.getBlock() instanceof AbstractPokeStatueBlock) {
                level.sendBlockUpdated(pos, state, state, Block.UPDATE_CLIENTS);
            }
        }
    }

    /** All block positions that must be notified when this data changes. */
    protected BlockPos[] syncPositions() {
        // One position by default; multi-block statues override this to include their other parts.
        return new BlockPos[]{worldPosition};
    }

    /**
     * Resolves the statue data for any part of a statue, or {@code null}
     * when there is no level, the block is not a statue, or no data exists.
     */
    @Nullable
    public static AbstractPokeStatueBlockEntity dataAt(@Nullable Level level, BlockPos partPos, BlockState state) {
        // The data may live at another block of the statue, so the lookup goes through the block's
        // dataPos.
        if (level == null || !(state.getBlock() instanceof AbstractPokeStatueBlock block)) {
            return null;
        }
        return level.getBlockEntity(block.dataPos(state, partPos)) instanceof AbstractPokeStatueBlockEntity be ? be : null;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString(KEY_SPECIES, species);
        tag.putInt(KEY_MODE, mode);
        tag.putFloat(KEY_SCALE, scale);
        tag.putInt(KEY_COLOR, color);
        tag.putString(KEY_ANIMATION, animation);
        tag.putFloat(KEY_PROGRESS, progress);
    }

    /** On the client, re-renders the statue when the tint override changed. */
    private void requestPedestalRemesh(int previousColor) {
        Level level = getLevel();
        if (level == null || !level.isClientSide() || color == previousColor) {
            return;
        }
        BlockState state = getBlockState();
        level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // The old colour is kept so a client remesh happens only when the tint actually changes.
        int previousColor = color;
        species = truncate(tag.getString(KEY_SPECIES), MAX_SPECIES_LENGTH);
        // Saved data is sanitised again on load, so edited or older tags still produce values in
        // range.
        mode = Math.clamp(tag.getInt(KEY_MODE), 0, variant().getModeCount() - 1);
        scale = tag.contains(KEY_SCALE) ? sanitizeScale(tag.getFloat(KEY_SCALE), variant().getMaxScale()) : DEFAULT_SCALE;
        // Unlike configure, the stored colour is taken as is, without masking.
        color = tag.contains(KEY_COLOR) ? tag.getInt(KEY_COLOR) : NO_COLOR;
        animation = truncate(tag.getString(KEY_ANIMATION), MAX_ANIMATION_LENGTH);
        progress = tag.contains(KEY_PROGRESS) ? sanitizeProgress(tag.getFloat(KEY_PROGRESS)) : 0.0F;
        requestPedestalRemesh(previousColor);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // The full data goes into the update tag so the client gets the same fields as a save.
        saveAdditional(tag, registries);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
