package net.minecraft.client.renderer.texture;

/** Stand-in for a GPU texture; closing frees it. */
public abstract class AbstractTexture implements AutoCloseable {
    /**
     * Frees nothing here.
     */
    @Override
    public void close() {
    }
}
