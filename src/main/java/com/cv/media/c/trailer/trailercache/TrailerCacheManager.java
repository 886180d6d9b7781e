package com.cv.media.c.trailer.trailercache;

import com.cv.media.lib.common_utils.provider.ContextProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Knows the trailers to preload and whether caching and autoplay are allowed; a cached trailer
 * is a file named after its link's hash in the cache folder.
 */
public class TrailerCacheManager {
    private static final TrailerCacheManager INSTANCE = new TrailerCacheManager();
    private final List<TrailerKey> trailers = new ArrayList<>();
    private boolean cacheEnabled;
    private boolean playEnabled = true;

    public static TrailerCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setTrailerList(List<TrailerKey> list) {
        trailers.clear();
        if (list != null) trailers.addAll(list);
    }

    public void setTrailerCacheConfig(boolean enabled) {
        cacheEnabled = enabled;
    }

    public void setTrailerPlayConfig(boolean enabled) {
        playEnabled = enabled;
    }

    public boolean isTrailerPlayEnabled() {
        return playEnabled;
    }

    /** The cached file of url, or null when caching is off or it isn't cached. */
    public String loadTrailerCachePath(String url) {
        if (!cacheEnabled || url == null) return null;
        File f = new File(new File(ContextProvider.getContext().getCacheDir(), "trailer"), Integer.toHexString(url.hashCode()));
        return f.isFile() ? f.getAbsolutePath() : null;
    }
}
