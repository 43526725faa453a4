/*
 * Plays through the mod's features without a running game and prints each result. `launch` boots
 * the mod through the Fabric loader, then registers the Pikachu species, its model, a substitute
 * model and a generated texture. `main` checks the config and the csmusic helpers, then places,
 * breaks, rings, steps on and configures blocks as a player would. The helpers all act on the
 * single-player server's player, and `frame` keeps its renderer map in a static field between
 * calls, so `launch` must run before any of them.
 */
package teltero.cobblesafari.example;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.render.models.blockbench.PosableModel;
import com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation.BedrockAnimation;
import com.cobblemon.mod.common.client.render.models.blockbench.bedrock.animation.BedrockPoseAnimation;
import com.cobblemon.mod.common.client.render.models.blockbench.pose.Pose;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.VaryingModelRepository;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.Species;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import mcp.mobius.waila.Waila;

import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlockEntity;
import teltero.cobblesafari.client.effect.ClientShackleTracker;
import teltero.cobblesafari.csmusic.CsMusicInstruction;
import teltero.cobblesafari.csmusic.CsMusicDefinition;
import teltero.cobblesafari.csmusic.CsMusicTimeRange;
import teltero.cobblesafari.init.ModBlocks;
import teltero.cobblesafari.init.ModEffects;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Plays the host's part: launches the mod as Fabric would, hands Cobblemon the game data it would load, then does
 * each job once as a player would and prints what comes back. Its helpers serve the tests as well.
 */
public final class Example {
    /**
     * The same id names the species and the model, so the renderers can find Pikachu's model from
     * its species.
     */
    public static final ResourceLocation PIKACHU = ResourceLocation.fromNamespaceAndPath("cobblemon", "pikachu");
    public static final ResourceLocation PIKACHU_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("cobblemon", "textures/pokemon/pikachu.png");

    /**
     * Null until the first `frame` call builds it, then reused by every later frame.
     */
    private static Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    private Example() {
    }

    /** Starts the game once: the mod through the loader, then the species Cobblemon's data would hold. */
    public static void launch() {
        // This runs on every call; the check below only keeps the species and models from being
        // registered twice.
        Knot.launch();
        if (PokemonSpecies.getByIdentifier(PIKACHU) != null) {
            return;
        }
        PokemonSpecies.register(new Species(PIKACHU, "Pikachu", EntityDimensions.scalable(0.5F, 1.0F)));
        PosableModel pikachu = new PosableModel(0, 0, 0, 0, 0, 1, 0, 0, 1, 0);
        // The portrait pose holds "cry" as a named animation, looked up by name, while the
        // standing pose below plays "wave" from its animation list.
        Pose portrait = new Pose("portrait", Set.of(PoseType.PORTRAIT));
        portrait.getNamedAnimations().put("cry", new BedrockAnimation("animation.pikachu.cry", 1.0, Map.of()));
        Pose waving = new Pose("waving", Set.of(PoseType.STAND));
        waving.getAnimations().add(new BedrockPoseAnimation(new BedrockAnimation("animation.pikachu.wave", 2.0, Map.of())));
        pikachu.getPoses().put("portrait", portrait);
        pikachu.getPoses().put("waving", waving);
        // Registered with the texture whose bytes are added to the resource manager at the end of
        // `launch`.
        VaryingModelRepository.INSTANCE.register(PIKACHU, pikachu, PIKACHU_TEXTURE);
        ResourceLocation substitute = ResourceLocation.fromNamespaceAndPath("cobblemon", "substitute");
        VaryingModelRepository.INSTANCE.register(substitute, new PosableModel(0, 0, 0, 0, 0),
                ResourceLocation.fromNamespaceAndPath("cobblemon", "textures/pokemon/substitute.png"));
        // Two pixel values give a 2x1 image, since `png` makes the width equal to the number of
        // arguments.
        Minecraft.getInstance().getResourceManager().add(PIKACHU_TEXTURE, png(0xFFFF0000, 0x80FFFFFF));
    }

    /** A 2x1 PNG with the given ARGB pixels. */
    public static byte[] png(int... argb) {
        // With no arguments the width is 0, and the `BufferedImage` constructor throws
        // `IllegalArgumentException`.
        try {
            BufferedImage image = new BufferedImage(argb.length, 1, BufferedImage.TYPE_INT_ARGB);
            // The scan size equals the width, so the whole array fills the single row left to
            // right.
            image.setRGB(0, 0, argb.length, 1, argb, 0, argb.length);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            // Wrapped so callers need no checked exception.
            throw new IllegalStateException(e);
        }
    }

    public static ServerPlayer player() {
        // Only works once `launch` has started a single-player server.
        return Minecraft.getInstance().getSingleplayerServer().getPlayer();
    }

    public static ServerLevel server() {
        // Taken from the player, so `server()` and `player()` always share one world.
        return player().serverLevel();
    }

    /** The player, looking along {@code facing}, right-clicks {@code face} of the block at {@code pos} holding {@code held}. */
    public static InteractionResult use(Block held, Direction facing, BlockPos pos, Direction face) {
        ServerPlayer player = player();
        // Placement reads the player's horizontal direction from this yaw: the ramp takes it as
        // its facing, while the bell and the statues take the opposite.
        player.setYRot(facing.toYRot());
        // A null block means an empty hand, so the click goes to the block's own use action, as
        // when ringing the bell.
        ItemStack stack = held == null ? ItemStack.EMPTY : new ItemStack(held);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Only the clicked face and position come from the arguments; the hit point is always the
        // origin.
        return player.gameMode.useItemOn(player, server(), stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.ZERO, face, pos, false));
    }

    /** One frame of a client block entity by its registered renderer, camera at the origin, in full light. */
    @SuppressWarnings("unchecked")
    public static MultiBufferSource.BufferSource frame(BlockPos pos) {
        if (renderers == null) {
            renderers = BlockEntityRenderers.createEntityRenderers(
                    new BlockEntityRendererProvider.Context(new BlockRenderDispatcher()));
        }
        // The position must hold a block entity with a registered renderer, or the render call
        // below fails.
        BlockEntity blockEntity = Minecraft.getInstance().level.getBlockEntity(pos);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack poseStack = new PoseStack();
        // With the camera at the origin, this moves the drawing to the block's world position.
        poseStack.translate(pos.getX(), pos.getY(), pos.getZ());
        ((BlockEntityRenderer<BlockEntity>) renderers.get(blockEntity.getType()))
                .render(blockEntity, 0.0F, poseStack, buffers, 15728880, OverlayTexture.NO_OVERLAY);
        // Returned unflushed, so callers can read the vertices that were written.
        return buffers;
    }

    /** The open screen's widget of a type, counted in the order the screen adds them. */
    public static <T> T widget(Class<T> type, int index) {
        // Index 0 is the first widget of that type; if there are fewer than index + 1 of them,
        // `orElseThrow` throws.
        return Minecraft.getInstance().screen.children().stream().filter(type::isInstance).map(type::cast)
                .skip(index).findFirst().orElseThrow();
    }

    public static void main(String[] args) throws Exception {
        launch();
        ServerLevel server = server();
        say("blocks", BuiltInRegistries.BLOCK.keySet());
        say("effects", BuiltInRegistries.MOB_EFFECT.keySet());
        // Whitespace runs are collapsed to single spaces, so the JSON prints on one line.
        say("csmusic_settings.json", Files.readString(FabricLoader.getInstance().getConfigDir()
                .resolve("cobblesafari/csmusic_settings.json")).replaceAll("\\s+", " "));
        say("pool signature", CsMusicInstruction.pool("x",
                List.of(new CsMusicDefinition("b", true), new CsMusicDefinition("a", false)), 3, 1).signature());
        // This range's first value is larger than its second, and it is checked at a time above
        // the first value.
        say("[18000, 6000] matches 20000", CsMusicTimeRange.fromJson(new int[]{18000, 6000}).matches(20000));

        BlockPos beam = new BlockPos(0, 64, 0);
        say("place the beam facing north", use(ModBlocks.BELLTOWER_BEAM, Direction.NORTH, beam, Direction.UP));
        // A corner of the 3x3 grid, read to show the parts placed around the centre.
        say("beam corner (-1, 64, -1)", server.getBlockState(beam.offset(-1, 0, -1)));
        // Breaking the opposite corner removes the whole structure through `onRemove`, so the
        // centre should read as air.
        player().gameMode.destroyBlock(beam.offset(1, 0, 1));
        say("centre after breaking a corner", server.getBlockState(beam).isAir() ? "air" : "beam");
        // The box covers the whole grid, from x and z of -2 to 3, around the beam at the origin.
        say("items dropped", server.getEntitiesOfClass(ItemEntity.class, new AABB(-2, 60, -2, 3, 70, 3))
                .stream().map(ItemEntity::getItem).toList());

        BlockPos bell = new BlockPos(5, 64, 0);
        // Placed while looking west, so the bell takes the opposite facing, east.
        use(ModBlocks.BELLTOWER_BELL, Direction.WEST, bell, Direction.UP);
        use(null, Direction.WEST, bell, Direction.EAST);
        // The tick lets the ring's block event reach the bell's block entity before the frame is
        // drawn.
        server.tick();
        say("bell frame a tick after ringing its east face, first vertex", frame(bell).vertices().get(0));

        BlockPos ramp = new BlockPos(10, 64, 0);
        // The ramp faces the way the player looked, north here, not the opposite way.
        use(ModBlocks.BELLTOWER_RAMP, Direction.NORTH, ramp, Direction.UP);
        LivingEntity mob = new LivingEntity(server) {
        };
        mob.setOnGround(true);
        // `stepOn` is called directly instead of moving the mob onto the block.
        ModBlocks.BELLTOWER_RAMP.stepOn(server, ramp, server.getBlockState(ramp), mob);
        say("a mob on a north ramp is launched", mob.getDeltaMovement());

        BlockPos statue = new BlockPos(20, 64, 0);
        use(ModBlocks.POKEMON_STATUE, Direction.NORTH, statue, Direction.UP);
        // Using the upper half still opens the screen, because `dataPos` maps it to the lower
        // half, which holds the data.
        use(null, Direction.NORTH, statue.above(), Direction.SOUTH);
        say("screen opened", Minecraft.getInstance().screen.getClass().getSimpleName());
        widget(EditBox.class, 0).setValue("pikachu");
        // Material > three times (hologram), animation > twice (wave), progress >> five times, then confirm.
        for (int button : new int[]{1, 1, 1, 3, 3, 7, 7, 7, 7, 7}) {
            widget(Button.class, button).onPress();
        }
        widget(EditBox.class, 2).setValue("2.5");
        widget(EditBox.class, 3).setValue("#FF8000");
        // Pressed only after the scale and colour boxes are filled, so their values go with it.
        widget(Button.class, 9).onPress();
        // Read at the lower half, where this two-block statue keeps its data.
        AbstractPokeStatueBlockEntity data = AbstractPokeStatueBlockEntity.dataAt(server, statue, server.getBlockState(statue));
        say("statue data", data.getSpecies() + ", mode " + data.getMode() + ", " + data.getAnimation() + " at "
                + data.getProgress() + ", scale " + data.getScale() + ", colour " + Integer.toHexString(data.getColor()));
        say("statue block", server.getBlockState(statue));
        // The upper half has its own block entity, so it can be drawn too.
        say("statue frame, first vertex", frame(statue.above()).vertices().get(0));
        say("tooltip", Waila.lookAt(server, Minecraft.getInstance().level, statue.above()).lines());

        // Given to the client player for 200 ticks, so the tracker below reads the effect on the
        // client side.
        Minecraft.getInstance().player.addEffect(new MobEffectInstance(ModEffects.RED_SHACKLED.holder, 200));
        say("local player shackled", ClientShackleTracker.isShackled(Minecraft.getInstance().player));
    }

    private static void say(String what, Object value) {
        // String concatenation prints a null value as "null" instead of throwing.
        System.out.println(what + ": " + value);
    }
}
