package com.dalvebex.common.utils.cache;

import android.content.Context;

import com.dalvebex.common.utils.file.FileDeleter;
import com.dalvebex.common.utils.file.FileUtils;

import java.io.File;

/**
 * The downloaded game files, kept under {@code FileUtils.getDirPath(context, "games")}.
 */
public final class GameCacheUtils {

    private GameCacheUtils() {
    }

    /** Deletes every cached game, so that games are fetched again. */
    public static void clear(Context context) {
        FileDeleter.delete(new File(FileUtils.getDirPath(context, "games")));
    }
}
