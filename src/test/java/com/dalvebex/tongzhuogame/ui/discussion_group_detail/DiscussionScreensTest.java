/*
 * Opens DiscussionGroupDetailActivity through two deep links, one naming group 7 and one naming
 * post 42. Before each test the signed-in user is set up on AppStart.api, the app is launched, and
 * a group with two posts is added. The screen loads its content asynchronously, so each test polls
 * with waitFor before checking the title, description and post order.
 */
package com.dalvebex.tongzhuogame.ui.discussion_group_detail;

import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.AppStart;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A discussion group and a post, opened by the links that name them. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionScreensTest {

    /**
     * The shared AppStart.api, captured per test so the seeding calls read shortly.
     */
    ApiServer api;

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Before
    public void setUp() throws Exception {
        api = AppStart.api;
        // Sign-in and launch come first; group 7 and its posts are then added before any screen
        // asks for them.
        AppStart.signIn(api);
        AppStart.launch();
        api.groups.addDiscussionGroup(7, "Board games", null, "Rules and tactics", AppStart.UID);
        api.groups.addPost(42, 7, AppStart.UID, "Opening moves");
        // Post 43 is added after post 42 and is expected at the top of the list, since posts show
        // newest first.
        api.groups.addPost(43, 7, AppStart.UID, "Endgames");
    }

    @Test
    public void groupShowsItsDescriptionAndPostsNewestFirst() throws Exception {
        // AppStart.open resolves the link and returns the activity of the given class.
        DiscussionGroupDetailActivity shown = AppStart.open("dalvebex://discussion_group/7", DiscussionGroupDetailActivity.class);
        ListView posts = shown.findViewById(R.id.mPostList);
        // Both posts arriving in the list shows that loading has finished, so the header texts can
        // be read next.
        assertTrue("timed out waiting for the posts", AppStart.waitFor(() -> posts.getCount() == 2));
        assertEquals("Board games", ((TextView) shown.findViewById(R.id.mTitleTv)).getText().toString());
        String description = ((TextView) shown.findViewById(R.id.mDescriptionTv)).getText().toString();
        // The description itself is the failure message, so a failed check shows what was
        // rendered.
        assertTrue(description, description.startsWith("Rules and tactics") && description.contains("1"));
        // A post row's text is its title, a newline, then the author's name; "alice" is the
        // signed-in user who wrote both posts.
        assertTrue(posts.getItemAtPosition(0).toString().startsWith("Endgames\nalice"));
    }

    @Test
    public void postShowsItsTitleAndAuthor() throws Exception {
        // The same activity class serves post links and fills the title and description views with
        // the post's data.
        DiscussionGroupDetailActivity shown = AppStart.open("dalvebex://discussion_group_post/42", DiscussionGroupDetailActivity.class);
        TextView title = shown.findViewById(R.id.mTitleTv);
        assertTrue("timed out waiting for the post", AppStart.waitFor(() -> title.getText().length() > 0));
        assertEquals("Opening moves", title.getText().toString());
        // For a post, the description starts with the author's name followed by " · ".
        assertTrue(((TextView) shown.findViewById(R.id.mDescriptionTv)).getText().toString().startsWith("alice · "));
    }
}
