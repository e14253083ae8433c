/*
 * Value type holding a nullable list of AchievementInfo, built by create and read or written by
 * Gson through the generated adapter that typeAdapter returns.
 */
package com.dalvebex.model.achievement.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

public abstract class UserAchievement {
  public static UserAchievement create(List<AchievementInfo> achievements) {
    return new AutoValue_UserAchievement(achievements);
  }

  /**
   * Each call builds a new adapter from the given Gson.
   */
  public static TypeAdapter<UserAchievement> typeAdapter(Gson gson) {
    return new AutoValue_UserAchievement.GsonTypeAdapter(gson);
  }

  @Nullable public abstract List<AchievementInfo> achievements();
}
