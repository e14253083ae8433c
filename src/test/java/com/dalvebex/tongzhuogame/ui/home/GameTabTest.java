package com.dalvebex.tongzhuogame.ui.home;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.play_game.SingleGameFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvebex.tongzhuogame.ui.home.GameScreens.find;
import static com.dalvebex.tongzhuogame.ui.home.GameScreens.follow;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Home's game tab against the stand-in: level, entry, banners (a banner opens its game), all games (a mall game's start: PlayGameTest); in challenge mode bubbles and achievements. */
@RunWith(RobolectricTestRunner.class)
public class GameTabTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void gameTabShowsLevelEntryAndBannersThatOpenGames() throws Exception {
        // The entry's link is later matched as shown text, and the banner titles b1 and b2 are
        // what find looks for.
        AppStart.api.games.setGamePageEntry("e1", "", "dalvebex://games/g2", true);
        AppStart.api.games.addBanner("b1", "", "dalvebex://games/g1");
        AppStart.api.games.addBanner("b2", "", "dalvebex://games/g2");
        Activity home = GameScreens.home();
        View tab = GameScreens.gameTab(home).getView();
        TextView level = tab.findViewById(R.id.mLevelTv);
        // Waiting on both the level text and the last banner covers the two loads arriving in
        // either order.
        assertTrue(waitFor(() -> level.getText().length() > 0 && find(tab, "b2") != null));
        assertEquals("段位 1", level.getText().toString());
        assertNotNull(find(tab, "dalvebex://games/g2"));
        // Banner b1 links to g1, so the detail screen it starts must come to show g1's name, Jump.
        Activity detail = follow(home, () -> ((View) find(tab, "b1").getParent()).performClick());
        assertEquals(GameDetailActivity.class, detail.getClass());
        assertTrue(waitFor(() -> find(detail, "Jump") != null));
    }

    @Test
    public void allGamesListBothKindsAndOpenTheirDetail() throws Exception {
        Activity home = GameScreens.home();
        GameTabForNewFragment tab = GameScreens.gameTab(home);
        assertTrue(waitFor(() -> find(tab.getView(), "Duel") != null));
        // Posting tab event 1 on the fragment's own bus switches the list: before it only Duel,
        // the fight game, is awaited, and after it Jump, the single game.
        tab.eventBus.post(new GameTabEvent(1));
        assertTrue(waitFor(() -> find(tab.getView(), "Jump") != null));
        Activity detail = follow(home, () -> ((View) find(tab.getView(), "Jump").getParent()).performClick());
        assertEquals(GameDetailActivity.class, detail.getClass());
        assertTrue(waitFor(() -> find(detail, "开始游戏") != null));
    }

    @Test
    public void aGameOpenedDirectlyFromTheSingleListStartsInSingleMode() throws Exception {
        AppStart.api.games.addGame("g6", "Solo", "single", "http://127.0.0.1:9/g6.html", 6);
        // With open_directly set, clicking g6 starts play instead of the detail screen; the
        // intent's mode and the fragment under tag PlayGameFragment are checked below.
        AppStart.api.games.setGame("g6", "open_directly", true);
        Activity home = GameScreens.home();
        GameTabForNewFragment tab = GameScreens.gameTab(home);
        tab.eventBus.post(new GameTabEvent(1));
        assertTrue(waitFor(() -> find(tab.getView(), "Solo") != null));
        Activity play = follow(home, () -> ((View) find(tab.getView(), "Solo").getParent()).performClick());
        assertEquals("single", play.getIntent().getStringExtra("gameModel"));
        assertEquals(SingleGameFragment.class, ((AppCompatActivity) play).getSupportFragmentManager()
                .findFragmentByTag("PlayGameFragment").getClass());
        play.finish();
    }

    @Test
    public void challengeModeTabShowsBubblesLevelAndNewAchievements() throws Exception {
        long bob = GameScreens.newUser("bob");
        AppStart.api.games.addBubble(bob, "m1", "开心", "想找人玩", "#FFE91E63");
        // Stored before home opens, so that home builds its challenge-mode layout with
        // mGameContainer.
        com.dalvebex.common.utils.prefs.PreferenceUtils.put("CHALLENGE_MODE_ON", true);
        Activity home = GameScreens.home();
        // The achievement is added for the signed-in user only after home is up, and the tab
        // opened next must still show it as NewAchievementDialog0.
        AppStart.api.addAchievement(com.dalvebex.tongzhuogame.app.AppLike.selfUid(), "a1", "First win", 1, null, null);
        home.findViewById(R.id.mGameContainer).performClick();
        GameTabFragment tab = StreetFightTest.shown(home, GameTabFragment.class);
        assertTrue(waitFor(() -> find(tab.getView(), "bob") != null && find(tab.getView(), "开心") != null
                && find(tab.getView(), "Lv.1") != null
                && tab.getChildFragmentManager().findFragmentByTag("NewAchievementDialog0") != null));
        // the user puts up their bubble; the day's last one taken, a second is refused
        long me = com.dalvebex.tongzhuogame.app.AppLike.selfUid();
        AppStart.api.games.setBubbleLeftCount(me, 1);
        for (int i = 0; i < 2; i++) {
            tab.getView().findViewById(R.id.mIvBubble).performClick();
            // Idling the main looper commits the dialog fragment the click shows, so the lookup by
            // tag finds it.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                    tab.getChildFragmentManager().findFragmentByTag("BubbleDialog");
            dialog.getDialog().findViewById(R.id.mConfirmBtn).performClick();
            if (i == 0) {
                assertTrue(waitFor(() -> AppStart.api.games.bubbleUids().contains(me)));
            } else {
                // refused (30101): the dialog stays for the user, who has no bubble left
                AppStart.settle();
                assertTrue(dialog.getDialog().isShowing());
            }
        }
    }
}
