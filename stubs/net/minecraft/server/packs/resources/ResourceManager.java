package net.minecraft.server.packs.resources;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the client's loaded resources: the host adds the files its packs would hold. */
public class ResourceManager {
    private final Map<ResourceLocation, byte[]> files = new HashMap<>();

    public void add(ResourceLocation id, byte[] data) {
        files.put(id, data);
    }

    public Optional<Resource> getResource(ResourceLocation id) {
        return Optional.ofNullable(files.get(id)).map(Resource::new);
    }
}
