/*
 * Decides which achievements to report after a profile refresh. It compares the server's current
 * list with a copy kept in app preferences as UserAchievement JSON. checkAchievement overwrites
 * that copy with the new list, then returns only the entries that are new or whose expiry changed.
 */
package com.dalvebex.model.achievement;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.achievement.types.UserAchievement;
import com.dalvebex.model.user_info.UserRepo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;

public class AchievementRepo {

    private final UserRepo mUserRepo;
    private final Gson mGson;
    /**
     * Appended to the uid to form the preference key, so uid 42 uses the key "42_achievements".
     */
    private static final String ACHIEVEMENTS = "_achievements";

    @Inject
    public AchievementRepo(UserRepo userRepo, Gson gson) {
        mUserRepo = userRepo;
        mGson = gson;
    }

    /**
     * Returns null when nothing is stored under the key, and checkAchievement treats that like an
     * empty cache.
     */
    private List<AchievementInfo> getCacheAchievements(String id) {
        String s = AppPrefs.getString(id, "");
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return mGson.fromJson(s, UserAchievement.class).achievements();
    }

    private void saveToLocal(String id, List<AchievementInfo> list) {
        UserAchievement achievementInfo = UserAchievement.create(list);
        AppPrefs.putString(id, mGson.toJson(achievementInfo));
    }

    /**
     * Suppose the cache holds A (expiry X) and B (expiry Y), and the refresh gives A (X), B (Z)
     * and C. The result is B and C. The cache is rewritten before comparing, so an immediate
     * second call finds every entry already known.
     */
    public Observable<List<AchievementInfo>> checkAchievement(final long uid) {
        return Observable.zip(mUserRepo.refreshSelf(uid),
                Observable.fromCallable((Callable<List<AchievementInfo>>) () ->  getCacheAchievements(uid + ACHIEVEMENTS)),
                (self, cacheAchievementsList) -> {
                    List<AchievementInfo> newAchievementList = self.achievements();
                    saveToLocal(uid + ACHIEVEMENTS, newAchievementList);
                    // An empty cache reports the whole new list. A non-empty cache with no
                    // refreshed entries emits null, not an empty list.
                    if (cacheAchievementsList == null || cacheAchievementsList.isEmpty()) {
                        return newAchievementList;
                    } else if (newAchievementList == null || newAchievementList.isEmpty()) {
                        return null;
                    } else {
                        // drop achievements already cached with the same expiry
                        List<AchievementInfo> shouldRemoveList = new ArrayList<>();
                        for (int i = 0; i < newAchievementList.size(); i++) {
                            for (int j = 0; j < cacheAchievementsList.size(); j++) {
                                if (TextUtils.equals(newAchievementList.get(i).id(), cacheAchievementsList.get(j).id())) {
                                    if (BirthdayUtils.timeDiff(newAchievementList.get(i).expired_at(),
                                            cacheAchievementsList.get(j).expired_at()) == 0) {
                                        shouldRemoveList.add(newAchievementList.get(i));
                                    }
                                }
                            }
                        }
                        newAchievementList.removeAll(shouldRemoveList);
                        return newAchievementList;
                    }
                });
    }
}
