package com.dalvebex.tongzhuogame.ui.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvebex.tongzhuogame.ui.home.GameScreens.find;
import static com.dalvebex.tongzhuogame.ui.home.GameScreens.follow;
import static com.dalvebex.tongzhuogame.ui.home.GameScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Home's game tab against the stand-in: level, entry, banners (a banner opens its game). */
@RunWith(RobolectricTestRunner.class)
public class GameTabTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void gameTabShowsLevelEntryAndBannersThatOpenGames() throws Exception {
        AppStart.api.games.setGamePageEntry("e1", "", "dalvebex://games/g2", true);
        AppStart.api.games.addBanner("b1", "", "dalvebex://games/g1");
        AppStart.api.games.addBanner("b2", "", "dalvebex://games/g2");
        Activity home = GameScreens.home();
        View tab = GameScreens.gameTab(home).getView();
        TextView level = tab.findViewById(R.id.mLevelTv);
        waitFor(() -> level.getText().length() > 0 && find(tab, "b2") != null);
        assertEquals("段位 1", level.getText().toString());
        assertNotNull(find(tab, "dalvebex://games/g2"));
        Activity detail = follow(home, () -> ((View) find(tab, "b1").getParent()).performClick());
        assertEquals(GameDetailActivity.class, detail.getClass());
        waitFor(() -> find(detail, "Jump") != null);
    }

    @Test
    public void allGamesListBothKindsAndOpenTheirDetail() throws Exception {
        Activity home = GameScreens.home();
        GameTabForNewFragment tab = GameScreens.gameTab(home);
        waitFor(() -> find(tab.getView(), "Duel") != null);
        tab.eventBus.post(new GameTabEvent(1));
        waitFor(() -> find(tab.getView(), "Jump") != null);
        Activity detail = follow(home, () -> ((View) find(tab.getView(), "Jump").getParent()).performClick());
        assertEquals(GameDetailActivity.class, detail.getClass());
        waitFor(() -> find(detail, "开始游戏") != null);
    }
}
