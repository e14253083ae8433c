package com.dalvebex.tongzhuogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;
import com.dalvebex.tongzhuogame.ui.home.HomeFragment;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.InMemoryImServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app started from its manifest's Application and launcher, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void newUserReachesSignIn() throws Exception {
        Activity shown = AppStart.launch();
        assertEquals(LoginActivity.class, shown.getClass());
    }

    @Test
    public void returningUserReachesHomeWithChatSignedIn() throws Exception {
        // The user is signed in before the launch, so the launcher finds a logged-in user.
        AppStart.signIn(AppStart.api);
        assertTrue(AppLike.isLogin());
        Activity shown = AppStart.launch();
        assertEquals(HomeActivity.class, shown.getClass());
        HomeFragment home = (HomeFragment) ((AppCompatActivity) shown).getSupportFragmentManager()
                .findFragmentByTag("HomeFragment");
        assertTrue(home.isVisible());
        assertTrue(shown.findViewById(R.id.mBottomBar).isShown());
        // One pager page for each bottom-bar tab that is checked by label below.
        assertEquals(5, ((ViewPager) shown.findViewById(R.id.mViewPager)).getAdapter().getCount());
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        // The chat server registers the app user under that user's uid, written as a string.
        assertTrue(InMemoryImServer.get().isRegistered(String.valueOf(AppStart.UID)));
        String screen = AppStart.describe(shown);
        // Each label is looked for in quotes in the describe text, so it must appear as a whole
        // text.
        for (String tab : new String[]{"直播", "游戏", "街区", "动态", "消息"}) {
            assertTrue(tab, screen.contains("\"" + tab + "\""));
        }
    }
}
