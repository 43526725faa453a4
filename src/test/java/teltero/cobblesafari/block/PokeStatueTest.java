/*
 * Exercises the statue blocks end to end on the world Example.launch starts. A statue is placed
 * and its config screen opened by using a block, edit boxes are filled and buttons pressed by
 * index, and the results are read back from the server block entity, its client copy, a save and
 * reload, block state flags, rendered frames, the model last drawn and Waila tooltips. Each test
 * works at its own x position, since all of them share one world.
 */
package teltero.cobblesafari.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static teltero.cobblesafari.example.Example.frame;
import static teltero.cobblesafari.example.Example.player;
import static teltero.cobblesafari.example.Example.server;
import static teltero.cobblesafari.example.Example.use;
import static teltero.cobblesafari.example.Example.widget;

import com.cobblemon.mod.common.client.render.models.blockbench.PosableModel;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.VaryingModelRepository;

import java.util.List;

import mcp.mobius.waila.Waila;
import mcp.mobius.waila.api.component.ItemComponent;

import teltero.cobblesafari.block.pokestatue.AbstractPokeStatueBlockEntity;
import teltero.cobblesafari.block.pokestatue.PokeStatueBlock;
import teltero.cobblesafari.block.pokestatue.PokeStatueBlockEntity;
import teltero.cobblesafari.client.screen.PokeStatueConfigScreen;
import teltero.cobblesafari.example.Example;
import teltero.cobblesafari.init.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PokeStatueTest {

    @BeforeAll
    static void start() {
        Example.launch();
    }

    /** Places a statue as a player facing north, opens its screen from {@code usedPart}, and returns the screen. */
    private static PokeStatueConfigScreen open(Block statue, BlockPos pos, BlockPos usedPart) {
        // Only places a statue when pos doesn't hold one already, so a later call reopens the
        // statue a test has already set up.
        if (!server().getBlockState(pos).is(statue)) {
            use(statue, Direction.NORTH, pos, Direction.UP);
        }
        // This use passes no block, so it interacts with usedPart instead of placing;
        // assertInstanceOf fails the test unless that opened the config screen, and returns the
        // screen cast.
        use(null, Direction.NORTH, usedPart, Direction.SOUTH);
        return assertInstanceOf(PokeStatueConfigScreen.class, Minecraft.getInstance().screen);
    }

    /**
     * Presses the button-th Button widget, as Example.widget counts them, times times; the tests
     * rely on a fixed order of the screen's buttons.
     */
    private static void press(int button, int times) {
        for (int i = 0; i < times; i++) {
            widget(Button.class, button).onPress();
        }
    }

    private static AbstractPokeStatueBlockEntity data(BlockPos pos) {
        return AbstractPokeStatueBlockEntity.dataAt(server(), pos, server().getBlockState(pos));
    }

    @Test
    void theConfigRoundTripReachesServerClientAndSave() {
        BlockPos pos = new BlockPos(200, 64, 0);
        // Opens from the upper part, so the upper half of the two-block statue must lead to the
        // screen too.
        open(ModBlocks.POKEMON_STATUE, pos, pos.above());
        BlockState upper = server().getBlockState(pos.above());
        assertEquals(Direction.SOUTH, upper.getValue(PokeStatueBlock.FACING));
        assertTrue(Minecraft.getInstance().level.getBlockEntity(pos.above()) instanceof PokeStatueBlockEntity);
        widget(EditBox.class, 0).setValue("pikachu");
        press(1, 3);
        press(3, 2);
        // After these presses the list below expects mode 3, animation "wave" and progress 0.5.
        press(7, 5);
        widget(EditBox.class, 2).setValue("2.5");
        widget(EditBox.class, 3).setValue("#FF8000");
        press(9, 1);
        // After button 9 the screen is gone and the values below are stored.
        assertNull(Minecraft.getInstance().screen);

        AbstractPokeStatueBlockEntity data = data(pos);
        List<Object> expected = List.of("pikachu", 3, 2.5F, 0xFF8000, "wave", 0.5F);
        assertEquals(expected, values(data));
        // The client's block entity must carry the same values, so the change reached the client.
        assertEquals(expected, values((AbstractPokeStatueBlockEntity) Minecraft.getInstance().level.getBlockEntity(pos)));
        for (BlockPos part : new BlockPos[]{pos, pos.above()}) {
            assertTrue(server().getBlockState(part).getValue(PokeStatueBlock.HOLOGRAM));
            assertTrue(server().getBlockState(part).getValue(PokeStatueBlock.TINTED));
        }
        // A fresh entity loaded from the server copy's saved tag must come back with all six
        // values.
        PokeStatueBlockEntity loaded = new PokeStatueBlockEntity(pos, server().getBlockState(pos));
        loaded.loadWithComponents(data.saveWithoutMetadata(server().registryAccess()), server().registryAccess());
        assertEquals(expected, values(loaded));

        // The screen opens with the stored values; reset brings back what was typed over.
        open(ModBlocks.POKEMON_STATUE, pos, pos);
        assertEquals("2.5", widget(EditBox.class, 2).getValue());
        widget(EditBox.class, 0).setValue("eevee");
        // Button 8 resets the boxes to the stored values, undoing the typed "eevee".
        press(8, 1);
        assertEquals("pikachu", widget(EditBox.class, 0).getValue());
        widget(EditBox.class, 2).setValue("9");
        widget(EditBox.class, 3).setValue("");
        press(9, 1);
        // data still refers to the server entity fetched earlier, so it shows the update: typing 9
        // stores 3.0, and an empty colour box stores NO_COLOR.
        assertEquals(3.0F, data.getScale());
        assertEquals(AbstractPokeStatueBlockEntity.NO_COLOR, data.getColor());

        // Breaking the upper part also removes the lower one.
        player().gameMode.destroyBlock(pos.above());
        assertTrue(server().getBlockState(pos).isAir());
    }

    private static List<Object> values(AbstractPokeStatueBlockEntity data) {
        return List.of(data.getSpecies(), data.getMode(), data.getScale(), data.getColor(), data.getAnimation(),
                data.getProgress());
    }

    @Test
    void aFrameDrawsTheHologramDisplayAndTheFrozenModel() {
        BlockPos pos = new BlockPos(210, 64, 0);
        // Placing while facing west gives an east-facing statue, which the x check below depends
        // on.
        use(ModBlocks.POKEMON_STATUE, Direction.WEST, pos, Direction.UP);
        open(ModBlocks.POKEMON_STATUE, pos, pos);
        data(pos).configure("pikachu", 3, 2.5F, 0xFF8000, "wave", 0.5F);
        // Vertex 8 of the lower part's frame belongs to the hologram display, drawn translucent in
        // opaque orange.
        MultiBufferSource.Vertex display = frame(pos).vertices().get(8);
        assertEquals("translucent", display.type().name());
        assertEquals(0xFFFF8000, display.color());
        // Facing east, the display's north face is drawn on the east side.
        assertEquals(pos.getX() + 1, display.x(), 1.0E-5);
        MultiBufferSource.Vertex model = frame(pos.above()).vertices().get(1);
        assertEquals("entity_translucent", model.type().name());
        // The model gets the same orange at alpha 0x7F, about half transparent.
        assertEquals(0x7FFF8000, model.color());
        // The model's unit x vertex lands 2.5 blocks out, turned with the east facing.
        assertEquals(pos.getZ() + 0.5 - 2.5, model.z(), 1.0E-4);
        PosableModel.Drawn drawn = pikachuModel().getLastDrawn();
        // The model is drawn with a cobblesafari:grey/ copy of the Pikachu texture, not the
        // texture itself.
        assertEquals("cobblesafari:grey/cobblemon/textures/pokemon/pikachu.png", drawn.texture().toString());
        assertEquals("waving", drawn.pose());
        assertEquals(1.0F, drawn.seconds(), 1.0E-4);

        // A named animation of the portrait pose is found once that pose is set: 0.5 of the 1 s cry.
        data(pos).configure("pikachu", 3, 2.5F, 0xFF8000, "cry", 0.5F);
        frame(pos.above());
        assertEquals("portrait", pikachuModel().getLastDrawn().pose());
        assertEquals(0.5F, pikachuModel().getLastDrawn().seconds(), 1.0E-4);

        // Mode 0 with colour -1 and no animation: the model is drawn cutout in opaque white, stays
        // in the portrait pose, and the lower part draws no display.
        data(pos).configure("pikachu", 0, 1.0F, -1, "", 0.0F);
        MultiBufferSource.BufferSource stone = frame(pos.above());
        assertEquals("entity_cutout", stone.vertices().get(0).type().name());
        assertEquals(0xFFFFFFFF, stone.vertices().get(0).color());
        assertEquals("portrait", pikachuModel().getLastDrawn().pose());
        assertTrue(frame(pos).vertices().isEmpty());
    }

    private static PosableModel pikachuModel() {
        // getLastDrawn only reflects the most recent render, so each check here follows a frame
        // call.
        return VaryingModelRepository.INSTANCE.getPoser(Example.PIKACHU, null);
    }

    @Test
    void theCreativeStatueCyclesTexturesAndKeepsItsOwnColours() {
        BlockPos pos = new BlockPos(220, 64, 0);
        open(ModBlocks.CREATIVE_STATUE, pos, pos);
        // Unlike the regular statue, the creative one takes a single block: the space above stays
        // air.
        assertTrue(server().getBlockState(pos.above()).isAir());
        widget(EditBox.class, 0).setValue("pikachu");
        press(1, 3);
        // Two more presses after three leave mode 2, so the mode wraps around on this statue.
        press(1, 2);
        widget(EditBox.class, 2).setValue("9");
        press(9, 1);
        assertEquals(2, data(pos).getMode());
        // The same "9" that gave 3.0 on the regular statue gives 5.0 here.
        assertEquals(5.0F, data(pos).getScale());
        frame(pos);
        // Drawn with the original texture, not a grey copy, in plain white at half alpha.
        assertEquals(Example.PIKACHU_TEXTURE, pikachuModel().getLastDrawn().texture());
        assertEquals(0x7FFFFFFF, pikachuModel().getLastDrawn().color());

        // An unknown species offers only the default animation and draws the substitute.
        open(ModBlocks.CREATIVE_STATUE, pos, pos);
        widget(EditBox.class, 0).setValue("missingno");
        // For an unknown species the animation button has only the default to offer, so the
        // animation stays empty.
        press(3, 1);
        press(9, 1);
        assertEquals("", data(pos).getAnimation());
        frame(pos);
        assertEquals("cobblemon:textures/pokemon/substitute.png", VaryingModelRepository.INSTANCE.getPoser(
                ResourceLocation.parse("cobblemon:substitute"), null).getLastDrawn().texture().toString());
    }

    @Test
    void theTooltipNamesTheSpeciesAndTheGlaze() {
        BlockPos pos = new BlockPos(230, 64, 0);
        open(ModBlocks.POKEMON_STATUE, pos, pos);
        assertEquals(List.of("Species: None"), tooltip(pos.above()));
        data(pos).configure("pikachu", 0, 1.0F, -1, "", 0.0F);
        // Flag 3 both updates neighbours and sends the change to clients; only the upper part is
        // glazed.
        server().setBlock(pos.above(), server().getBlockState(pos.above()).setValue(PokeStatueBlock.GLAZED, true), 3);
        assertEquals(List.of("Species: Pikachu", "Glazed"), tooltip(pos.above()));
        // The lower part isn't glazed, so the Glazed line is read per part.
        assertEquals(List.of("Species: Pikachu"), tooltip(pos));
        ItemComponent icon = (ItemComponent) Waila.lookAt(server(), Minecraft.getInstance().level, pos.above()).icon();
        assertEquals(ModBlocks.POKEMON_STATUE.asItem(), icon.stack.getItem());
        data(pos).configure("missingno", 0, 1.0F, -1, "", 0.0F);
        assertEquals(List.of("Species: None"), tooltip(pos));
    }

    private static List<String> tooltip(BlockPos pos) {
        return Waila.lookAt(server(), Minecraft.getInstance().level, pos).lines().stream().map(Component::getString).toList();
    }
}
