package net.minecraft.server.packs.resources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Stand-in for a resource-pack file: its bytes. */
public class Resource {
    private final byte[] data;

    public Resource(byte[] data) {
        this.data = data;
    }

    public InputStream open() {
        return new ByteArrayInputStream(data);
    }
}
