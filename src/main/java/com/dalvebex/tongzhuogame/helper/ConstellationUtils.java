package com.dalvebex.tongzhuogame.helper;

import android.content.Context;

import com.dalvebex.tongzhuogame.R;

/** Drawables picked by name: zodiac icons, level backgrounds, card backgrounds. */
public final class ConstellationUtils {

    private ConstellationUtils() {
    }

    /** The drawable with this name, or 0 when the app has none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The zodiac sign's icon ("ic_constellation_<sign>"), or the general one. */
    public static int getConstellationIcon(Context context, String constellation) {
        int id = constellation == null ? 0 : getDrawableId(context, "ic_constellation_" + constellation);
        return id != 0 ? id : R.drawable.c3_constellation;
    }

    /** The game-level badge background ("bg_game_level_<level>"), or the general one. */
    public static int getLevelBackground(Context context, String level) {
        int id = getDrawableId(context, "bg_game_level_" + level);
        return id != 0 ? id : R.drawable.c3_level_bg;
    }
}
