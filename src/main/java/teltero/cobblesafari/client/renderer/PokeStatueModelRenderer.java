package teltero.cobblesafari.client.renderer;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.cobblemon.mod.common.client.render.models.blockbench.PosableModel;
import com.cobblemon.mod.common.client.render.models.blockbench.animation.ActiveAnimation;
import com.cobblemon.mod.common.client.render.models.blockbench.animation.PoseAnimation;
import com.cobblemon.mod.common.client.render.models.blockbench.animation.PrimaryAnimation;
import com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation.BedrockActiveAnimation;
import com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation.BedrockAnimation;
import com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation.BedrockBoneTimeline;
import com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation.BedrockBoneValue;
import com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation.BedrockKeyFrameBoneValue;
import com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation.BedrockPoseAnimation;
import com.cobblemon.mod.common.client.render.models.blockbench.pose.Pose;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.RenderContext;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.VaryingModelRepository;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.Species;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import teltero.cobblesafari.CobbleSafari;
import teltero.cobblesafari.block.pokestatue.PokeStatueRenderStyle;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityDimensions;

/**
 * Stateless renderer for real Pokémon models ({@link #render}) plus its model/animation resolution
 * (species→form, the animations available on a pose, applying one). The model is driven through a
 * {@link FloatingState} that holds the pose, aspects and a clock pinned at a fixed time.
 */
public final class PokeStatueModelRenderer {
    private static final ResourceLocation SUBSTITUTE =
            ResourceLocation.fromNamespaceAndPath("cobblemon", "substitute");
    /** Assumed clip length when an animation reports no duration; only the normalized clock consumes it. */
    private static final float STATIC_WINDOW_SECONDS = 2.0F;
    /** Cap for the resolved-species cache; it is cleared once this size is reached. */
    private static final int MAX_CACHED_SPECIES = 128;

    private PokeStatueModelRenderer() {
    }

    /** Resolved renderer species: the model species, its aspects, and a uniform scale fitting the largest hitbox dimension into one unit. */
    public record StatueSpecies(ResourceLocation species, Set<String> aspects, float fitScale) {}

    /** Cached resolver; {@code species} is the configured string. Falls back to the substitute model so something always renders. */
    public static StatueSpecies resolve(String species, Map<String, StatueSpecies> cache) {
        // A null species shares the blank key, so it caches and resolves to the substitute like an
        // empty string.
        String key = species == null ? "" : species;
        StatueSpecies cached = cache.get(key);
        if (cached != null) {
            return cached;
        }
        StatueSpecies resolved = resolveUncached(key);
        // Clearing the whole map at the cap bounds memory without tracking usage; the next lookups
        // simply re-resolve.
        if (cache.size() >= MAX_CACHED_SPECIES) {
            cache.clear();
        }
        cache.put(key, resolved);
        return resolved;
    }

    private static StatueSpecies resolveUncached(String specie) {
        StatueSpecies fallback = new StatueSpecies(SUBSTITUTE, Set.of(), 1.0F);
        if (specie.isBlank()) {
            return fallback;
        }
        // A fresh map is passed, so this lookup does not share a cache with the boss renderer.
        CsBossModelRenderer.SpeciesInfo info = CsBossModelRenderer.resolve(specie, new HashMap<>());
        if (info == null) {
            return fallback;
        }
        try {
            Species species = PokemonSpecies.getByIdentifier(info.species());
            if (species == null) {
                return fallback;
            }
            // Sizing uses the form that matches the aspects, so a regional or alternate form fits
            // by its own hitbox.
            EntityDimensions box = species.getForm(info.aspects()).getHitbox();
            float largest = Math.max(box.width(), box.height());
            // The fit scale makes the larger hitbox side one unit, e.g. a 2.0-wide, 0.5-tall
            // hitbox gives 0.5; a near-zero box keeps scale 1 to avoid dividing by zero.
            float fit = largest > 0.001F ? 1.0F / largest : 1.0F;
            return new StatueSpecies(info.species(), info.aspects(), fit);
        } catch (Exception e) {
            CobbleSafari.LOGGER.debug("[PokeStatue] could not size specie '{}'", specie, e);
            return fallback;
        }
    }

    /** Animations available on the {@link PoseType#PORTRAIT portrait} pose plus the model, deduped and sorted. */
    public static List<String> listAnimations(StatueSpecies info) {
        Set<String> names = new TreeSet<>();
        try {
            FloatingState state = new FloatingState();
            state.setCurrentAspects(info.aspects());
            PosableModel model = VaryingModelRepository.INSTANCE.getPoser(info.species(), state);
            state.setCurrentModel(model);
            state.setPoseToFirstSuitable(PoseType.PORTRAIT);
            String current = state.getCurrentPose();
            if (current != null) {
                Pose pose = model.getPoses().get(current);
                if (pose != null) {
                    names.addAll(pose.getNamedAnimations().keySet());
                }
            }
            names.addAll(model.getAnimations().keySet());
            // Pose-scoped Bedrock animations live in each pose's animation list, so include them as well.
            names.addAll(poseBedrockAnimations(model).keySet());
        } catch (Exception e) {
            CobbleSafari.LOGGER.debug("[PokeStatue] could not list animations for '{}'", info.species(), e);
        }
        return new ArrayList<>(names);
    }

    /**
     * Every pose-scoped {@link BedrockPoseAnimation} the model exposes, keyed by its short name (the part of
     * the qualified name after the last dot). The first pose that carries a clip name wins. Keeping the
     * {@link PoseClip} lets the caller freeze the clip and name the pose to set.
     */
    private static Map<String, PoseClip> poseBedrockAnimations(PosableModel model) {
        Map<String, PoseClip> found = new LinkedHashMap<>();
        for (Map.Entry<String, Pose> entry : model.getPoses().entrySet()) {
            for (PoseAnimation poseAnimation : entry.getValue().getAnimations()) {
                if (poseAnimation instanceof BedrockPoseAnimation bedrock) {
                    BedrockAnimation animation = bedrock.getAnimation();
                    // putIfAbsent keeps the first pose in map order when several poses carry a
                    // clip with the same short name.
                    found.putIfAbsent(shortName(animation.getName()), new PoseClip(entry.getKey(), animation));
                }
            }
        }
        return found;
    }

    /** A pose-scoped Bedrock clip and the pose it belongs to. */
    private record PoseClip(String poseName, BedrockAnimation animation) {}

    /** {@code "animation.electrode.rolling"} → {@code "rolling"}; a name without a dot is returned unchanged. */
    private static String shortName(String fullName) {
        int dot = fullName.lastIndexOf('.');
        // A trailing dot keeps the full name, since taking the text after it would give an empty
        // key.
        return dot >= 0 && dot < fullName.length() - 1 ? fullName.substring(dot + 1) : fullName;
    }

    /**
     * A ready-to-render pose: the {@link FloatingState} (pose + current model + aspects), the named
     * animation to apply (if any) and the clock time it froze at. Built by {@link #freeze} so render only
     * needs to apply it and draw.
     */
    public record FrozenPose(FloatingState state, ActiveAnimation animation, float seconds) {}

    /**
     * Builds a frozen pose for the given species/animation/clock-fraction, ready for {@link #render}. The clock
     * is set to {@code progress * duration}. A pose-scoped clip is frozen by setting its pose; otherwise a named
     * animation is resolved on the model and applied. With no usable animation the model holds the
     * {@link PoseType#PORTRAIT} pose.
     */
    public static FrozenPose freeze(StatueSpecies info, String animationName, float progress) {
        FloatingState state = new FloatingState();
        state.setCurrentAspects(info.aspects());
        PosableModel model = VaryingModelRepository.INSTANCE.getPoser(info.species(), state);
        state.setCurrentModel(model);

        boolean named = animationName != null && !animationName.isBlank();

        // Pose-scoped clip: pin the clock and switch to the pose that plays it.
        if (named) {
            // Pose-scoped clips are tried first; a name found there never reaches the model-level
            // lookup below.
            PoseClip clip = poseBedrockAnimations(model).get(animationName);
            if (clip != null) {
                float duration = effectiveDuration(clip.animation());
                float clockSeconds = clockFor(progress, duration);
                setClock(state, clockSeconds);
                // The pose is set directly rather than picked from portrait, because the clip only
                // plays while its own pose is active.
                state.setPose(clip.poseName());
                return new FrozenPose(state, null, clockSeconds);
            }
        }

        // The portrait pose is chosen before applying the animation so the animation layers on top
        // of it.
        state.setPoseToFirstSuitable(PoseType.PORTRAIT);
        // Other named animations: resolve on the model, pin the clock at the fraction and apply it.
        ActiveAnimation anim = named ? resolveNamed(model, state, animationName) : null;
        // With no animation the duration is 0, so the clock falls back to the fixed window:
        // progress 0.5 pins it at 1.0 s.
        float clockSeconds = clockFor(progress, anim == null ? 0F : effectiveDuration(anim));
        setClock(state, clockSeconds);
        if (anim == null) {
            return new FrozenPose(state, null, clockSeconds);
        }
        applyAnimation(state, anim);
        return new FrozenPose(state, anim, clockSeconds);
    }

    /** Clock for a fraction: a fixed window when the duration is unknown, {@code progress * duration} otherwise. */
    private static float clockFor(float progress, float duration) {
        // Progress outside 0 to 1 is clamped, so the clock never runs past the clip's end or below
        // zero.
        return Mth.clamp(progress, 0F, 1F) * (duration > 0F ? duration : STATIC_WINDOW_SECONDS);
    }

    private static void setClock(FloatingState state, float seconds) {
        // Converts seconds to whole ticks plus a fractional remainder at 20 ticks per second, e.g.
        // 1.23 s gives 24 ticks and a partial tick of 0.6.
        int wholeTicks = (int) Math.floor(seconds * 20.0F);
        state.updateAge(wholeTicks);
        state.updatePartialTicks(seconds * 20.0F - wholeTicks);
    }

    /** Looks up a named animation on the model, or {@code null} if unavailable (caller renders static). */
    private static ActiveAnimation resolveNamed(PosableModel model, FloatingState state, String name) {
        try {
            return model.getAnimation(state, name, state.getRuntime());
        } catch (Exception e) {
            CobbleSafari.LOGGER.debug("[PokeStatue] animation '{}' failed to resolve", name, e);
            return null;
        }
    }

    /** Effective duration in seconds: the reported duration, else the bedrock animation's declared length or last keyframe. */
    private static float effectiveDuration(ActiveAnimation anim) {
        if (anim.getDuration() > 0F) {
            return anim.getDuration();
        }
        if (anim instanceof BedrockActiveAnimation bedrock) {
            return effectiveDuration(bedrock.getAnimation());
        }
        return 0F;
    }

    private static float effectiveDuration(BedrockAnimation animation) {
        double declared = animation.getAnimationLength();
        // A missing declared length falls back to the last keyframe time, which may itself be 0
        // for a clip without keyframes.
        return declared > 0D ? (float) declared : lastKeyframeSeconds(animation);
    }

    /** Latest keyframe time (seconds) across the animation's position, rotation and scale timelines. */
    private static float lastKeyframeSeconds(BedrockAnimation animation) {
        double last = 0D;
        for (BedrockBoneTimeline timeline : animation.getBoneTimelines().values()) {
            for (BedrockBoneValue value : new BedrockBoneValue[] {
                    timeline.getPosition(), timeline.getRotation(), timeline.getScale() }) {
                if (value instanceof BedrockKeyFrameBoneValue keyframes && !keyframes.isEmpty()) {
                    // Only keyframed timelines report times; other bone values add nothing to the
                    // length.
                    last = Math.max(last, keyframes.lastKey());
                }
            }
        }
        return (float) last;
    }

    /** Installs {@code anim} on {@code state}, as a primary animation or as the sole active animation, started at 0. */
    public static void applyAnimation(FloatingState state, ActiveAnimation anim) {
        if (anim instanceof PrimaryAnimation primary) {
            state.addPrimaryAnimation(primary);
            // Starting at 0 makes the animation's local time equal the pinned clock, so the frozen
            // fraction lands where intended.
            primary.setStarted(0F);
        } else {
            // Replacing the whole array keeps only this animation active, dropping any left from
            // earlier use of the state.
            state.setActiveAnimations(new ActiveAnimation[] { anim });
            if (anim instanceof BedrockActiveAnimation bedrock) {
                bedrock.setStartedSeconds(0F);
            }
        }
    }

    /**
     * Renders the frozen pose into the caller's transform (translate to the render point before calling),
     * rotated by {@code bodyYaw}. Sets the root tint, publishes the species {@link RenderContext}, applies the
     * pose, then draws the parts. {@code scale(-k,-k,k)} flips the model into the world's orientation.
     */
    public static void render(PoseStack ps, MultiBufferSource buffer, int packedLight,
                              StatueSpecies info, FrozenPose pose, float scale, PokeStatueRenderStyle style,
                              float bodyYaw) {
        ResourceLocation species = info.species();
        FloatingState state = pose.state();
        PosableModel model = VaryingModelRepository.INSTANCE.getPoser(species, state);
        ResourceLocation texture = VaryingModelRepository.INSTANCE.getTexture(species, state);
        // Greyscale styles draw from a derived texture, and that same texture is published to the
        // context below so the two agree.
        ResourceLocation drawn = style.greyscale() ? GreyscaleTextureCache.grey(texture) : texture;

        // Publish the render context the model reads while drawing.
        RenderContext ctx = new RenderContext();
        model.setContext(ctx);
        ctx.put(RenderContext.Companion.getRENDER_STATE(), RenderContext.RenderState.WORLD);
        ctx.put(RenderContext.Companion.getSPECIES(), species);
        ctx.put(RenderContext.Companion.getASPECTS(), info.aspects());
        ctx.put(RenderContext.Companion.getPOSABLE_STATE(), state);
        ctx.put(RenderContext.Companion.getTEXTURE(), drawn);
        // Quirks are off for statues.
        ctx.put(RenderContext.Companion.getDO_QUIRKS(), false);

        state.setCurrentModel(model);
        model.setRed(1F);
        model.setGreen(1F);
        model.setBlue(1F);
        model.setAlpha(1F);

        // Apply the frozen animation (it carries the clock time frozen at the slider) instead of running live.
        if (pose.animation() != null) {
            // The animation is applied again for each frame because render may run on a state that
            // has not been posed since it was frozen.
            applyAnimation(state, pose.animation());
        }

        // ARGB for the style colour and alpha.
        int argb = packColor(style.rgb(), style.alpha());

        ps.pushPose();
        try {
            ps.mulPose(Axis.YP.rotationDegrees(180.0F - bodyYaw));
            // The negative X and Y scale mirrors the model into world orientation; Z stays
            // positive so the model keeps facing along the yaw set above.
            ps.scale(-scale, -scale, scale);
            ps.translate(0D, -0.001D, 0D);

            // Evaluate the applied animations at the frozen clock time.
            model.applyAnimations(null, state, 0F, 0F, pose.seconds() * 20F, 0F, 0F);

            RenderType renderType = style.translucent() ? RenderType.entityTranslucent(drawn)
                    : RenderType.entityCutout(drawn);
            VertexConsumer vertexConsumer = buffer.getBuffer(renderType);

            model.render(ctx, ps, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, argb);
            // Resets the parts after drawing so the transforms applied for this statue do not
            // carry into the next render of the same shared model.
            model.setDefault();
        } catch (Exception e) {
            CobbleSafari.LOGGER.debug("[PokeStatue] render failed for species '{}'", species, e);
        } finally {
            // The tint is reset in finally as well, so a failed render still leaves the shared
            // model untinted for other users.
            model.setRed(1F);
            model.setGreen(1F);
            model.setBlue(1F);
            model.setAlpha(1F);
            // Popping in finally keeps the caller's PoseStack balanced even when applying or
            // drawing throws.
            ps.popPose();
        }
    }

    /** Packs rgb + alpha [0..1] into an ARGB int (alpha high byte). */
    public static int packColor(int rgb, float alpha) {
        // Alpha is clamped after scaling, so values outside 0 to 1 become fully transparent or
        // fully opaque; 0.5 gives 127.
        int a = Mth.clamp((int) (alpha * 255F), 0, 255);
        // Only the low 24 bits of rgb are kept, so any high byte passed in is replaced by the
        // alpha.
        return (a << 24) | (rgb & 0xFFFFFF);
    }
}
