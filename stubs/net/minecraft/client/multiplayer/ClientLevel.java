package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

/** Stand-in for the client's copy of a level; its clock follows the server's. */
public class ClientLevel extends Level {
    public ClientLevel(DimensionType dimensionType) {
        super(dimensionType, true);
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
}
