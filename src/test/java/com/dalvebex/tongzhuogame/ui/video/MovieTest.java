package com.dalvebex.tongzhuogame.ui.video;

import android.app.Activity;
import android.view.View;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.home.GameScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvebex.tongzhuogame.ui.home.GameScreens.find;
import static com.dalvebex.tongzhuogame.ui.home.GameScreens.follow;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Movies: the list the server holds, and a movie's room playing it (from the list or its link). */
@RunWith(RobolectricTestRunner.class)
public class MovieTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void movieListOpensAMovieThatPlaysAndAMovieLinkLoadsItFirst() throws Exception {
        AppStart.api.games.addMovie(1, "Film A", "", "http://127.0.0.1:9/a.mp4");
        AppStart.api.games.addMovie(2, "Film B", "", "http://127.0.0.1:9/b.mp4");
        Activity home = GameScreens.home();
        Activity list = follow(home, () -> GameScreens.route(home, "dalvebex://movies"));
        assertEquals(MovieListActivity.class, list.getClass());
        assertTrue(waitFor(() -> find(list, "Film A") != null && find(list, "Film B") != null));
        // The click goes to the title view's parent, the list row, rather than to the text itself.
        Activity room = follow(list, () -> ((View) find(list, "Film B").getParent()).performClick());
        assertEquals(MoviePlayActivity.class, room.getClass());
        assertTrue(waitFor(() -> find(room, "Film B") != null && !room.findViewById(R.id.mCover).isShown()));
        Activity linked = follow(home, () -> GameScreens.route(home, "dalvebex://movie/1"));
        assertTrue(waitFor(() -> find(linked, "Film A") != null && !linked.findViewById(R.id.mCover).isShown()));
    }
}
