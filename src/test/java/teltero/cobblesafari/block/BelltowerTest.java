/*
 * Drives the belltower blocks in a launched game, using Example's helpers for the server, the
 * player, block use and a rendered frame of one block's vertices. It checks the beam's 3 by 3
 * grid, its alternate layer, rotation, drops and shapes; every block dropping its own item once;
 * the bell's ring face and swing; and the ramp's launch and the cases where it refuses. Each test
 * builds at its own x coordinate, away from the others.
 */
package teltero.cobblesafari.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static teltero.cobblesafari.example.Example.frame;
import static teltero.cobblesafari.example.Example.player;
import static teltero.cobblesafari.example.Example.server;
import static teltero.cobblesafari.example.Example.use;

import java.util.List;

import teltero.cobblesafari.block.misc.BeamPart;
import teltero.cobblesafari.block.misc.BelltowerBeamBlock;
import teltero.cobblesafari.block.misc.BelltowerBellBlockEntity;
import teltero.cobblesafari.example.Example;
import teltero.cobblesafari.init.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BelltowerTest {

    @BeforeAll
    static void start() {
        Example.launch();
    }

    @Test
    void theBeamFillsItsGridFacingThePlayerAndLeavesWhole() {
        BlockPos centre = new BlockPos(100, 64, 0);
        // With NORTH as the second argument the beam ends up facing SOUTH, which the loop below
        // checks for every part.
        assertEquals(InteractionResult.CONSUME, use(ModBlocks.BELLTOWER_BEAM, Direction.NORTH, centre, Direction.UP));
        for (BeamPart part : BeamPart.values()) {
            // Facing south turns the north frame half way: a part's offset is negated.
            BlockState state = server().getBlockState(centre.offset(-part.dx(), 0, -part.dz()));
            assertEquals(part, state.getValue(BelltowerBeamBlock.PART));
            assertEquals(Direction.SOUTH, state.getValue(BelltowerBeamBlock.FACING));
        }
        // A second beam one block up, after a tick, gives ALT true on the upper layer and false on
        // the lower.
        use(ModBlocks.BELLTOWER_BEAM, Direction.EAST, centre.above(), Direction.UP);
        server().tick();
        assertFalse(server().getBlockState(centre).getValue(BelltowerBeamBlock.ALT));
        assertTrue(server().getBlockState(centre.above()).getValue(BelltowerBeamBlock.ALT));
        BlockState corner = server().getBlockState(centre.offset(1, 0, 1));
        // Rotating a state must change PART as well as FACING: the corner at +1, +1 of the
        // south-facing grid reads as a west-facing P1 once turned clockwise.
        assertEquals(Direction.WEST, corner.rotate(Rotation.CLOCKWISE_90).getValue(BelltowerBeamBlock.FACING));
        assertEquals(BeamPart.P1, corner.rotate(Rotation.CLOCKWISE_90).getValue(BelltowerBeamBlock.PART));

        // Breaking a single corner cell in survival clears all nine cells and drops exactly one
        // beam item.
        player().gameMode.destroyBlock(centre.offset(1, 0, 1));
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                assertTrue(server().getBlockState(centre.offset(dx, 0, dz)).isAir());
            }
        }
        // The box runs from x 98 to 103 and z -2 to 3, around the grid centred on x 100, z 0, so
        // drops from any cell are caught.
        List<ItemEntity> drops = server().getEntitiesOfClass(ItemEntity.class, new AABB(98, 63, -2, 103, 66, 3));
        assertEquals(1, drops.size());
        assertEquals(ModBlocks.BELLTOWER_BEAM.asItem(), drops.get(0).getItem().getItem());

        player().setGameMode(GameType.CREATIVE);
        // In creative the upper beam breaks without a drop, so the count in the taller box stays
        // at the one item from before.
        player().gameMode.destroyBlock(centre.above());
        player().setGameMode(GameType.SURVIVAL);
        assertTrue(server().getBlockState(centre.offset(-1, 1, 0)).isAir());
        assertEquals(1, server().getEntitiesOfClass(ItemEntity.class, new AABB(98, 63, -2, 103, 67, 3)).size());
    }

    @Test
    void aBrokenBlockDropsItsOwnItemOnce() {
        // POKEMON_STATUE is listed twice; i / 4 is 0 for i from 0 to 3 and 1 only for i = 4, which
        // is how that last statue is struck one block up.
        Block[] blocks = {ModBlocks.BELLTOWER_BELL, ModBlocks.BELLTOWER_RAMP, ModBlocks.CREATIVE_STATUE,
                ModBlocks.POKEMON_STATUE, ModBlocks.POKEMON_STATUE};
        for (int i = 0; i < blocks.length; i++) {
            // Five blocks apart in x, so each drop box from x-2 to x+3 sees only its own block's
            // items.
            BlockPos pos = new BlockPos(140 + 5 * i, 64, 0);
            use(blocks[i], Direction.NORTH, pos, Direction.UP);
            // The last statue is broken from its upper half.
            player().gameMode.destroyBlock(pos.offset(0, i / 4, 0));
            // Comparing whole lists checks both which item dropped and that exactly one item
            // entity appeared.
            assertEquals(List.of(blocks[i].asItem()), server().getEntitiesOfClass(ItemEntity.class,
                    new AABB(pos.getX() - 2, 63, -2, pos.getX() + 3, 67, 3)).stream().map(e -> e.getItem().getItem()).toList());
        }
    }

    @Test
    void theBeamIsNotPlacedWhereACellIsTaken() {
        BlockPos centre = new BlockPos(110, 64, 0);
        // Stone at +1, 0, -1 takes one of the nine cells, so placement returns FAIL and even the
        // centre stays air.
        server().setBlock(centre.offset(1, 0, -1), Blocks.STONE.defaultBlockState(), 3);
        assertEquals(InteractionResult.FAIL, use(ModBlocks.BELLTOWER_BEAM, Direction.NORTH, centre, Direction.UP));
        assertTrue(server().getBlockState(centre).isAir());
    }

    @Test
    void beamShapesTurnWithTheirFacing() {
        // Bounds are given in sixteenths: P3 at its default facing sits in x 0 to 6, z 10 to 16,
        // turning east moves it to z 0 to 6, and P5 fills 0 to 16 on both axes.
        BlockState p3 = ModBlocks.BELLTOWER_BEAM.defaultBlockState().setValue(BelltowerBeamBlock.PART, BeamPart.P3);
        assertBox(p3, 0, 6, 10, 16);
        assertBox(p3.setValue(BelltowerBeamBlock.FACING, Direction.EAST), 0, 6, 0, 6);
        assertBox(p3.setValue(BelltowerBeamBlock.PART, BeamPart.P5), 0, 16, 0, 16);
    }

    private static void assertBox(BlockState state, double minX, double maxX, double minZ, double maxZ) {
        // Only the first box of the shape is compared, scaled by 16 to match the pixel values
        // above.
        AABB box = state.getShape(server(), BlockPos.ZERO).toAabbs().get(0);
        assertEquals(List.of(minX, maxX, minZ, maxZ), List.of(box.minX * 16, box.maxX * 16, box.minZ * 16, box.maxZ * 16));
    }

    @Test
    void theBellRingsFromTheStruckFaceAndSwingsItsBell() {
        BlockPos pos = new BlockPos(120, 64, 0);
        use(ModBlocks.BELLTOWER_BELL, Direction.WEST, pos, Direction.UP);
        // The second call passes no block and strikes the bell from the east, which then becomes
        // its ring face.
        use(null, Direction.WEST, pos, Direction.EAST);
        // The block entity comes from the client's level, so these checks show what the client
        // sees.
        BelltowerBellBlockEntity bell = (BelltowerBellBlockEntity) Minecraft.getInstance().level.getBlockEntity(pos);
        // No tick has passed since the strike, so the ring time equals the server's current game
        // time.
        assertEquals(server().getGameTime(), bell.getLastRingGameTime());
        assertEquals(Direction.EAST, bell.getRingFace());
        for (int i = 0; i < 3; i++) {
            server().tick();
        }
        // Three ticks in, the bell hangs turned about Z by -12.86 degrees around its pivot.
        assertSwing(frame(pos), pos, new Vector3f(0, 0, 1), -12.86F);
        use(null, Direction.WEST, pos, Direction.NORTH);
        server().tick();
        server().tick();
        server().tick();
        // A strike from the north swings the bell about X instead, by the same angle after three
        // ticks.
        assertSwing(frame(pos), pos, new Vector3f(1, 0, 0), -12.86F);
        // Sixty more ticks leave the bell at rest before the pose is checked.
        for (int i = 0; i < 60; i++) {
            server().tick();
        }
        MultiBufferSource.Vertex north = frame(pos).vertices().get(8);
        // At rest, facing east, the model's north face is yawed onto the block's east side.
        assertEquals(pos.getX() + 1, north.x(), 1.0E-5);
        use(null, Direction.WEST, pos, Direction.UP);
        // Striking the top keeps NORTH, the face of the last side strike, so only side faces
        // change the ring face.
        assertEquals(Direction.NORTH, bell.getRingFace());
    }

    private static void assertSwing(MultiBufferSource.BufferSource frame, BlockPos pos, Vector3f axis, float degrees) {
        // The pivot is the block's centre in x and z and 0.875 up, that is 14 of 16 pixels.
        Vector3f pivot = new Vector3f(pos.getX() + 0.5F, pos.getY() + 0.875F, pos.getZ() + 0.5F);
        // Two opposite cube corners are each turned about the pivot and must match some rendered
        // vertex to within 0.01.
        for (float[] corner : new float[][]{{0, 0, 0}, {1, 1, 1}}) {
            Vector3f turned = new Vector3f(pos.getX() + corner[0], pos.getY() + corner[1], pos.getZ() + corner[2])
                    .sub(pivot).rotateAxis((float) Math.toRadians(degrees), axis.x, axis.y, axis.z).add(pivot);
            assertTrue(frame.vertices().stream().anyMatch(v -> turned.distance(v.x(), v.y(), v.z()) < 0.01F),
                    () -> "no vertex at " + turned);
        }
    }

    @Test
    void theRampLaunchesLivingEntitiesAlongItsFacing() {
        BlockPos pos = new BlockPos(130, 64, 0);
        use(ModBlocks.BELLTOWER_RAMP, Direction.NORTH, pos, Direction.UP);
        LivingEntity mob = new LivingEntity(server()) {
        };
        // Facing north, the launch is 0.545 up and 0.238 towards negative z with nothing on x;
        // hurtMarked flags the new motion to be sent to clients.
        assertEquals(List.of(0.0, 0.545, -0.238), step(server(), pos, mob));
        assertTrue(mob.hurtMarked);
        // Steps at 0, 1, 2 and 3 ticks after the launch give no motion, and the step 4 ticks after
        // launches again.
        for (int i = 0; i < 4; i++) {
            mob.setDeltaMovement(Vec3.ZERO);
            assertEquals(List.of(0.0, 0.0, 0.0), step(server(), pos, mob));
            server().tick();
        }
        assertEquals(List.of(0.0, 0.545, -0.238), step(server(), pos, mob));

        player().setDeltaMovement(Vec3.ZERO);
        // Flying and elytra-gliding players are stepped without a check on their motion; a
        // spectator must get none.
        player().getAbilities().flying = true;
        step(server(), pos, player());
        player().getAbilities().flying = false;
        player().startFallFlying();
        step(server(), pos, player());
        player().stopFallFlying();
        player().setGameMode(GameType.SPECTATOR);
        assertEquals(List.of(0.0, 0.0, 0.0), step(server(), pos, player()));
        player().setGameMode(GameType.SURVIVAL);
        step(server(), pos, player());
        // Back in survival, the launched motion must be the same on the server player and on the
        // client's player.
        assertEquals(player().getDeltaMovement(), Minecraft.getInstance().player.getDeltaMovement());
        // An item entity is not living and gets no motion.
        assertEquals(List.of(0.0, 0.0, 0.0), step(server(), pos, new ItemEntity(server(), 0, 0, 0, ItemStack.EMPTY)));
        // A step in the client's level launches nothing, so the push comes only from the server
        // side.
        assertEquals(List.of(0.0, 0.0, 0.0), step(Minecraft.getInstance().level, pos, new LivingEntity(server()) {
        }));
    }

    /** The entity stands on the ramp; its motion afterwards. */
    private static List<Double> step(Level level, BlockPos pos, Entity entity) {
        // The entity is put on the ground before the ramp's stepOn runs.
        entity.setOnGround(true);
        ModBlocks.BELLTOWER_RAMP.stepOn(level, pos, server().getBlockState(pos), entity);
        return List.of(entity.getDeltaMovement().x, entity.getDeltaMovement().y, entity.getDeltaMovement().z);
    }
}
