/*
 * Holds an immutable, Gson-serializable snapshot of a player's level, current experience points
 * and the experience line for that level, built from a GameLevelInfo. createPre rebuilds the state
 * as it was before the latest experience gain. computeStep and overDan read the same GameLevelInfo
 * fields to derive how many gains of that size reach the line, and whether the gain crossed into a
 * marked level.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.game.GameLevelInfo;

@AutoValue
public abstract class GameLevel {

    public static GameLevel create(@NonNull GameLevelInfo info) {
        return create(info.level(), info.experience_point(), info.level_experience_point_line());
    }

    public static GameLevel create(int level, int experience_point, int levelExperienceLine) {
        return new AutoValue_GameLevel(level, experience_point, levelExperienceLine);
    }

    public static GameLevel createPre(@NonNull GameLevelInfo info) {
        int pre_experience_point = info.experience_point() - info.incr_experience_point();
        int level = info.level();
        int line = info.level_experience_point_line();
        if (pre_experience_point < 0) {
            line = info.prev_level_experience_point_line();
            pre_experience_point += info.prev_level_experience_point_line();
            if (level > 1) {
                level--;
            }
        }
        return create(level, pre_experience_point, line);
    }

    public static int computeStep(GameLevelInfo info) {
        int step = 0;
        if (info.incr_experience_point() != 0) {
            double remain = info.level_experience_point_line() - info.experience_point();
            double incr = info.incr_experience_point();
            step = (int) Math.ceil(remain / incr);
        }
        return step > 3 ? 0 : step;
    }

    /**
     * True only for levels 6, 11, 16, 21, 26 and 31: above 1, below 35, and one more than a
     * multiple of 5.
     */
    private static boolean danLine(int level) {
        return level > 1 && level < 35 && (level - 1) % 5 == 0;
    }

    /**
     * True when the latest gain crossed a level boundary, as in createPre, and the resulting
     * current level is one of the danLine levels.
     */
    public static boolean overDan(GameLevelInfo info) {
        return (info.experience_point() - info.incr_experience_point() < 0) && danLine(info.level());
    }

    public abstract int level();

    public abstract int experience_point();

    public abstract int level_experience_point_line();

    public static TypeAdapter<GameLevel> typeAdapter(Gson gson) {
        return new AutoValue_GameLevel.GsonTypeAdapter(gson);
    }

    /**
     * Level 1 with no experience and a line of 20.
     */
    public static GameLevel fake() {
        return GameLevel.create(1, 0, 20);
    }
}
