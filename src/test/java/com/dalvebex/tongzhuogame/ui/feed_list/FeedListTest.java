/*
 * Tests the feed tab's following and nearby lists, a feed's detail screen, and the feed lists of a
 * user and of a topic. Before each test, bob (uid 20002) is created as the other author. post()
 * publishes feeds straight to AppStart.api; the screens are then opened and polled with waitFor
 * until the data shows. feed, replies and coins read the results back from the server. The public
 * static find and click helpers are shared with FeedPublishTest: find searches fragment trees by
 * class, and click taps a view by its exact text.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.model.gift.Gift;
import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.FeedTabFragment;
import com.dalvebex.tongzhuogame.ui.report_user.ReportUserActivity;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import static com.dalvebex.tongzhuogame.AppStart.UID;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static com.dalvebex.tongzhuogame.AppStart.http;
import static com.dalvebex.tongzhuogame.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed tab's lists, a feed's detail and what is done on it, a user's feeds. */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer api;
    /**
     * Bob's token, used by the tests to post as him.
     */
    private String bob;

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Before
    public void signIn() throws Exception {
        api = AppStart.api;
        AppStart.signIn(AppStart.api);
        AppStart.launch();
        bob = AppStart.user(20002, "13900020002", "bob");
    }

    @Test
    public void followingAndNearbyShowTheFeedsOfTwoUsersAndNearbyItsRooms() throws Exception {
        String carol = AppStart.user(20003, "13900020003", "carol");
        // Both feeds are posted with nearby 1, so they appear in the nearby list as well as to
        // followers.
        post(bob, "bob at the sea", 1);
        post(carol, "carol in the hills", 1);
        api.feeds.addRecommendRoom(901, 20003, "carol sings", "http://127.0.0.1/cover.png", 12);
        String me = AppStart.token(AppStart.PHONE);
        // The signed-in user follows both authors, so both feeds belong in the following list.
        AppStart.http(me, "POST", "/followings", "following_uid=20002");
        AppStart.http(me, "POST", "/followings", "following_uid=20003");

        // Launches home again so it loads after the feeds and follows exist.
        FragmentActivity home = (FragmentActivity) AppStart.launch();
        // Taps the feed tab in the bottom bar by its label.
        click(home.findViewById(R.id.mBottomBar), "动态");
        FeedTabFragment tab = find(home.getSupportFragmentManager(), FeedTabFragment.class);
        FollowingFeedsFragment following = find(tab.getChildFragmentManager(), FollowingFeedsFragment.class);
        // contents reads the adapter's data rather than views, so feeds scrolled off the screen
        // still count.
        assertTrue("timed out waiting for following", AppStart.waitFor(() -> contents(following).contains("bob at the sea") && contents(following).contains("carol in the hills")));
        assertTrue(texts(following.getView()).contains("bob"));

        ((ViewPager) tab.getView().findViewById(R.id.mViewPager)).setCurrentItem(1);
        NearbyFeedsFragment nearby = find(tab.getChildFragmentManager(), NearbyFeedsFragment.class);
        assertTrue("timed out waiting for nearby", AppStart.waitFor(() -> contents(nearby).contains("bob at the sea") && contents(nearby).contains("carol in the hills")));
        assertTrue("timed out waiting for recommended room", AppStart.waitFor(() -> texts(nearby.getView()).contains("carol sings")));

        // a followed user's new feed, told through chat, counts on the feed tab while it shows another page
        TextView badge = home.findViewById(R.id.mTvFeedUnread);
        assertTrue(!badge.isShown());
        post(bob, "bob again", 1);
        // The badge has to become visible with a count other than "0".
        assertTrue("timed out waiting for new feed counted", AppStart.waitFor(() -> badge.isShown() && !"0".contentEquals(badge.getText())));
    }

    /** The texts of the feeds a list holds, shown or scrolled off. */
    private static String contents(CircleOfFriendsFragment list) {
        StringBuilder out = new StringBuilder();
        // One line per feed's content, in the adapter's order.
        for (com.dalvebex.model.feed.FeedInfo feed : list.feedAdapter.getData()) {
            out.append(feed.content()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void aFeedsDetailTakesALikeACommentAGiftAndAReport() throws Exception {
        // Posted with nearby 0, so the feed is reached only by its id.
        String feedId = post(bob, "bob's new bike", 0);
        // Gift g1 costs 10 coins.
        api.gifts.addGift("g1", "rose", 10);
        // Sets the balance to exactly 15 whatever it was; for example, from 40 it adds -25.
        api.addCoins(UID, 15 - coins(), "top-up to 15");
        FragmentActivity detail = (FragmentActivity) AppStart.start(FeedListActivity.getInstanse(context, feedId));
        View screen = detail.getWindow().getDecorView();
        assertTrue("timed out waiting for detail", AppStart.waitFor(() -> texts(screen).contains("bob's new bike")));

        detail.findViewById(R.id.mStarIv).performClick();
        // The like is checked on the server, then the shown count is checked.
        assertTrue("timed out waiting for like", AppStart.waitFor(() -> feed(feedId).get("star_count").getAsInt() == 1));
        assertEquals("1", ((TextView) detail.findViewById(R.id.mStarCountTv)).getText().toString());

        ((EditText) detail.findViewById(R.id.mCommentEt)).setText("looks fast");
        detail.findViewById(R.id.mSendTv).performClick();
        // The comment field is cleared once the comment has been sent.
        assertTrue("timed out waiting for comment", AppStart.waitFor(() -> ((EditText) detail.findViewById(R.id.mCommentEt)).length() == 0));
        assertEquals(1, feed(feedId).get("comment_count").getAsInt());
        assertTrue(texts(screen).contains("looks fast"));

        detail.findViewById(R.id.mSendGiftIv).performClick();
        FeedDetailFragment fragment = find(detail.getSupportFragmentManager(), FeedDetailFragment.class);
        assertTrue("timed out waiting for gift dialog", AppStart.waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("FeedGiftDialog") != null));
        // Builds the Gift through the app's Gson from only its id and name, as the dialog would
        // hand it over.
        Gift rose = AppLike.getInstance().appComponent().gson().fromJson("{\"id\":\"g1\",\"name\":\"rose\"}", Gift.class);
        fragment.onGiftSelected(rose);   // the gift picked in the dialog
        assertTrue("timed out waiting for gift", AppStart.waitFor(() -> feed(feedId).get("received_gift_count").getAsInt() == 1));
        // 15 - 10 = 5 coins remain after one rose.
        assertEquals(5, coins());
        assertTrue("timed out waiting for gift shown", AppStart.waitFor(() -> texts(screen).contains("rose")));
        fragment.onGiftSelected(rose);   // 5 coins left: refused, and the user is asked to top up
        assertTrue("timed out waiting for tips", AppStart.waitFor(() -> find(fragment.getChildFragmentManager(), TipsFragment.class) != null));
        assertTrue(texts(find(fragment.getChildFragmentManager(), TipsFragment.class).getView())
                .contains(context.getString(R.string.im_tips_gold_not_enough)));
        // The refused gift changed neither the gift count nor the balance.
        assertEquals(1, feed(feedId).get("received_gift_count").getAsInt());
        assertEquals(5, coins());

        ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.mCommentsRv)).scrollToPosition(0);
        assertTrue("timed out waiting for header", AppStart.waitFor(() -> detail.findViewById(R.id.mMoreIv) != null));
        detail.findViewById(R.id.mMoreIv).performClick();
        click(detail.getSupportFragmentManager(), context.getString(R.string.text_report));
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportUserActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the feed's author and id in its "about" extra.
        assertTrue(report.getStringExtra("about").contains("uid=20002 feed=" + feedId));
    }

    @Test
    public void aReplyGoesUnderItsCommentAndALikeIsTakenBack() throws Exception {
        String feedId = post(bob, "bob's garden", 0);
        String carol = AppStart.user(20003, "13900020003", "carol");
        // Form encoding turns "+" into a space, so carol's comment reads "lovely roses".
        AppStart.http(carol, "POST", "/feeds/" + feedId + "/comments", "content=lovely+roses");
        FragmentActivity detail = (FragmentActivity) AppStart.start(FeedListActivity.getInstanse(context, feedId));
        View screen = detail.getWindow().getDecorView();
        assertTrue("timed out waiting for comment", AppStart.waitFor(() -> texts(screen).contains("lovely roses")));

        // Tapping the comment opens a menu, from which the reply entry is picked.
        click(screen, "lovely roses");
        click(detail.getSupportFragmentManager(), context.getString(R.string.feed_comment_text_reply));
        ((EditText) detail.findViewById(R.id.mCommentEt)).setText("thanks carol");
        detail.findViewById(R.id.mSendTv).performClick();
        assertTrue("timed out waiting for reply", AppStart.waitFor(() -> replies(feedId).size() == 1));
        JsonObject reply = replies(feedId).get(0).getAsJsonObject();
        // The reply goes from the signed-in user to carol, the author of the comment.
        assertEquals(UID, reply.get("from_uid").getAsLong());
        assertEquals(20003, reply.get("to_uid").getAsLong());
        // comment_count counts replies as well: one comment plus one reply gives 2.
        assertEquals(2, feed(feedId).get("comment_count").getAsInt());

        detail.findViewById(R.id.mStarIv).performClick();
        assertTrue("timed out waiting for like", AppStart.waitFor(() -> feed(feedId).get("star_count").getAsInt() == 1));
        Thread.sleep(1100);  // taps within a second count once
        detail.findViewById(R.id.mStarIv).performClick();
        assertTrue("timed out waiting for like taken back", AppStart.waitFor(() -> feed(feedId).get("star_count").getAsInt() == 0));
        assertEquals("0", ((TextView) detail.findViewById(R.id.mStarCountTv)).getText().toString());
    }

    @Test
    public void anOwnFeedIsDeletedFromItsDetailAndFromTheUsersFeeds() throws Exception {
        // The signed-in user's own feed, so the more menu offers deleting it.
        String feedId = post(AppStart.token(AppStart.PHONE), "to be removed", 1);
        FragmentActivity detail = (FragmentActivity) AppStart.start(FeedListActivity.getInstanse(context, feedId));
        assertTrue("timed out waiting for detail", AppStart.waitFor(() -> texts(detail.getWindow().getDecorView()).contains("to be removed")));
        detail.findViewById(R.id.mMoreIv).performClick();
        click(detail.getSupportFragmentManager(), context.getString(R.string.text_delete));
        // The confirmation appears in the detail fragment's child manager, not in the activity's.
        click(find(detail.getSupportFragmentManager(), FeedDetailFragment.class).getChildFragmentManager(),
                context.getString(R.string.text_sure));
        assertTrue("timed out waiting for deleted", AppStart.waitFor(detail::isFinishing));
        // AppStart.http returns null for a feed that no longer exists.
        assertNull(AppStart.http(null, "GET", "/feeds/" + feedId, null));
        for (JsonElement feed : AppStart.http(null, "GET", "/users/" + UID + "/feeds", null).getAsJsonObject().getAsJsonArray("feeds")) {
            assertTrue(!feedId.equals(feed.getAsJsonObject().get("uniq_id").getAsString()));
        }
    }

    @Test
    public void myFeedsAndATopicListTheirFeeds() throws Exception {
        api.feeds.addTag(6, "bikes", "on two wheels", true);
        String me = AppStart.token(AppStart.PHONE);
        post(me, "my first words", 0);
        // "%5B%5D" is the URL-encoded "[]", so tag_ids[]=6 attaches topic 6 to this feed.
        AppStart.http(me, "POST", "/feeds?tag_ids%5B%5D=6", "content=my+ride&content_v2=my+ride");

        Activity mine = AppStart.start(FeedListActivity.getInstanse(context, 2, UID));  // the hub's "my feeds"
        View list = mine.getWindow().getDecorView();
        assertTrue("timed out waiting for my feeds", AppStart.waitFor(() -> texts(list).contains("my first words") && texts(list).contains("my ride")));
        // Newest first: "my ride", posted later, is listed above "my first words".
        assertTrue(texts(list).indexOf("my ride") < texts(list).indexOf("my first words"));
        assertTrue(texts(list).contains("#bikes#"));

        // The overload taking a long opens the list of topic 6's feeds.
        Activity topic = AppStart.start(FeedListActivity.getInstanse(context, 6L));
        View topicList = topic.getWindow().getDecorView();
        assertTrue("timed out waiting for topic", AppStart.waitFor(() -> texts(topicList).contains("my ride")));
        // The feed without the topic must not appear in the topic's list.
        assertTrue(!texts(topicList).contains("my first words"));
    }

    /** Publishes a text feed as the token's user (nearby: to the nearby list too) as the app sends it; its uniq id. */
    static String post(String token, String content, int nearby) throws Exception {
        // Spaces become "+" for form encoding, while other characters pass unchanged; for example
        // "bob's new bike" is sent as "bob's+new+bike".
        String text = content.replace(" ", "+");
        return AppStart.http(token, "POST", "/feeds", "content=" + text + "&content_v2=" + text + "&is_recommended=" + nearby)
                .getAsJsonObject().get("uniq_id").getAsString();
    }

    /**
     * Returns the replies under the feed's first comment; checked exceptions are wrapped so the
     * method can be called inside waitFor lambdas.
     */
    private static com.google.gson.JsonArray replies(String feedId) {
        try {
            return AppStart.http(null, "GET", "/feeds/" + feedId, null).getAsJsonObject().getAsJsonArray("feed_comments")
                    .get(0).getAsJsonObject().getAsJsonArray("sub_comments");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int coins() throws Exception {
        // Reads the signed-in user's coin balance with the user's own token.
        return AppStart.http(AppStart.token(AppStart.PHONE), "GET", "/users/" + UID + "/coins", null).getAsJsonObject().get("amount").getAsInt();
    }

    /**
     * Returns the "feed" object of a feed's detail; checked exceptions are wrapped so it can be
     * used inside waitFor lambdas.
     */
    private static JsonObject feed(String feedId) {
        try {
            return AppStart.http(null, "GET", "/feeds/" + feedId, null).getAsJsonObject().getAsJsonObject("feed");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first search over the manager's fragments and, for added fragments, their child
     * managers; returns the first fragment of the type, or null.
     */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Child managers are searched only for added fragments.
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Taps the text in one of the manager's fragments (menus and dialogs). */
    public static void click(FragmentManager manager, String text) throws Exception {
        // Polls until one of the fragments' views shows the text and it has been clicked, and
        // fails the test on timeout.
        assertTrue("timed out waiting for \"" + text + "\"", AppStart.waitFor(() -> {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment.getView() != null && click(fragment.getView(), text)) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** Taps the view showing text, or its nearest clickable parent; false when none shows it. */
    public static boolean click(View root, String text) {
        // Only an exact match of the whole text counts.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View target = root;
            // Climbs to the nearest clickable ancestor; if none is clickable, the topmost view
            // reached is clicked.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            return true;
        }
        // Children are searched in order and the search stops at the first view that was clicked.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
