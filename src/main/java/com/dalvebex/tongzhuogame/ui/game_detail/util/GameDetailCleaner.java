package com.dalvebex.tongzhuogame.ui.game_detail.util;

import com.facebook.drawee.backends.pipeline.Fresco;

/** Frees the decoded game backgrounds that the detail pages keep in memory. */
public final class GameDetailCleaner {
    private GameDetailCleaner() {
    }

    public static void clear() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
