/*
 * Gives the CP level badge drawable (0 below level 1) and its scale, 2.2 from level 10 up, else
 * 1.8.
 */
package com.dalvebex.tongzhuogame.helper;

import com.dalvebex.tongzhuogame.R;

/** The CP (couple) level badge. */
public final class CpLevelUtils {

    private CpLevelUtils() {
    }

    public static int getLevelIcon(int level) {
        return level > 0 ? R.drawable.c3_cp_level : 0;
    }

    public static float cpLevelScale(int level) {
        return level >= 10 ? 2.2f : 1.8f;
    }
}
