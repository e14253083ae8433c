/*
 * Checks that AchievementRepo.checkAchievement reports only the achievements that are new since
 * the previous check, or whose expiry has moved later. The achievements are seeded on the server
 * for the signed-in user 10001.
 */
package com.dalvebex.model.achievement;

import static org.junit.Assert.assertEquals;

import com.dalvebex.model.ModelTestEnv;
import com.dalvebex.model.achievement.types.AchievementInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AchievementRepoTest {

    private ModelTestEnv env;
    private AchievementRepo repo;

    @Before
    public void setUp() throws Exception {
        env = new ModelTestEnv();
        env.signIn(10001, "13800000001", "secret");
        repo = env.achievementRepo.get();
    }

    @After
    public void tearDown() {
        env.close();
    }

    @Test
    public void newAchievementsFoundByTheDiff() {
        // First check: a1 has not been seen before, so it is reported.
        env.server.addAchievement(10001, "a1", "First win", 1, "2030-01-01T00:00:00+08:00", null);
        assertEquals(Arrays.asList("a1"), ids(repo.checkAchievement(10001)));

        // a1 was recorded by the check above, so only a2 comes back.
        env.server.addAchievement(10001, "a2", "Ten wins", 2, null, null);
        assertEquals(Arrays.asList("a2"), ids(repo.checkAchievement(10001)));
    }

    @Test
    public void nothingNewIsEmptyAndARenewedOneIsNew() {
        assertEquals(Collections.emptyList(), ids(repo.checkAchievement(10001)));

        env.server.addAchievement(10001, "a1", "First win", 1, "2030-01-01T00:00:00+08:00", null);
        env.server.addAchievement(10001, "a2", "Ten wins", 2, null, null);
        // The result is thrown away; this call only records a1 and a2 as seen.
        repo.checkAchievement(10001).toBlocking().single();
        // the same ones again, expiry and never-expiring alike: nothing new
        assertEquals(Collections.emptyList(), ids(repo.checkAchievement(10001)));

        // the same instant in another zone is the same expiry; a later one is a renewal
        env.server.addAchievement(10001, "a1", "First win", 1, "2029-12-31T16:00:00Z", null);
        // 16:00 UTC on Dec 31 plus 8 hours is midnight on Jan 1 at +08:00, the same instant as the
        // stored expiry, so nothing is reported.
        assertEquals(Collections.emptyList(), ids(repo.checkAchievement(10001)));
        // An expiry a year after the stored one counts as a renewal, so a1 is reported again.
        env.server.addAchievement(10001, "a1", "First win", 1, "2031-01-01T00:00:00+08:00", null);
        assertEquals(Arrays.asList("a1"), ids(repo.checkAchievement(10001)));
    }

    /**
     * single() fails unless the Observable emits exactly one list.
     */
    private static List<String> ids(rx.Observable<List<AchievementInfo>> achievements) {
        List<String> ids = new ArrayList<>();
        for (AchievementInfo achievement : achievements.toBlocking().single()) {
            ids.add(achievement.id());
        }
        return ids;
    }
}
