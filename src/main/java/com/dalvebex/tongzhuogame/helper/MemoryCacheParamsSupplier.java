/*
 * Supplies Fresco's bitmap memory cache limits, sizing the cache once at construction from the
 * device's per-app memory class. get builds new MemoryCacheParams from that stored size on each
 * call, with tighter eviction-queue limits on Lollipop and later.
 */
package com.dalvebex.tongzhuogame.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private int maxCacheSize;
    private final static int maxEntries = 64;
    private final static int legacyMaxEntries = 256;

    public MemoryCacheParamsSupplier(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        maxCacheSize = calculateCacheSize(am);
    }

    private int calculateCacheSize(ActivityManager am) {
        int memoryClass = Math.min(am.getMemoryClass() * 1024 * 1024, Integer.MAX_VALUE);
        if (memoryClass < 32 * 1024 * 1024) {
            // Below 32 MB the cache gets a fixed 6291456 bytes (6 MiB); below 64 MB, a fixed
            // 11534336 bytes (11 MiB).
            return 6291456;
        }
        else if(memoryClass < 64 * 1024 * 1024){
            return 11534336;
        }
        else {
            // Otherwise a fifth of the memory class: 128 MB is 134217728 bytes, giving 26843545.
            return memoryClass / 5;
        }
    }

    @Override
    public MemoryCacheParams get() {
        MemoryCacheParams cacheParams = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Arguments are cache size, entry count, eviction-queue size, eviction-queue entries
            // and maximum entry size; here the eviction queue is capped at a third of the cache
            // and 20 entries.
            cacheParams = new MemoryCacheParams(maxCacheSize,
                    maxEntries,
                    maxCacheSize / 3,
                    20,
                    Integer.MAX_VALUE);
        } else {
            cacheParams = new MemoryCacheParams(maxCacheSize,
                    legacyMaxEntries,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        }
        return cacheParams;
    }
}
