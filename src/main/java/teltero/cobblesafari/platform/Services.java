package teltero.cobblesafari.platform;

import java.util.ServiceLoader;

import teltero.cobblesafari.platform.services.IPlatformHelper;

/**
 * Loader services, found through {@link ServiceLoader} so the common code never names a loader.
 */
public final class Services {
    /**
     * Looked up when the class loads; a failure here surfaces as ExceptionInInitializerError on
     * first use.
     */
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    private Services() {
    }

    /** The first implementation on the class path; a missing one is a broken install. */
    public static <T> T load(Class<T> type) {
        // When several providers are present, the first one in class path order wins.
        return ServiceLoader.load(type).findFirst()
                .orElseThrow(() -> new IllegalStateException("Failed to load service for " + type.getName()));
    }
}
