/*
 * Checks that feed_notice command messages are kept, counted and listed by the app, using the
 * in-memory chat server and the API reached through AppStart. Each test signs in and launches,
 * causes one or more notices, waits for the FEED_NOTICE_COUNT preference to rise, then opens
 * FeedNoticeActivity and reads its rows. The first test sends a mention itself from a second chat
 * client, taps the row and inspects the intent the tap starts. The second has another user star
 * and comment on the signed-in user's feed, then checks the home badge text and both listed texts.
 */
package com.dalvebex.tongzhuogame.ui.feed_notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.InMemoryImServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static com.dalvebex.tongzhuogame.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feed notices: a feed_notice command received through chat (from another user's app on a mention, from the
 * server on a like or comment) is kept, counted on home's badge and listed; a tap opens its feed.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedNoticeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs once for the class, before any test signs in or launches the app.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void aReceivedNoticeIsListedAndOpensItsFeed() throws Exception {
        AppStart.signIn(AppStart.api);
        AppStart.launch();
        String bob = AppStart.user(20002, "13900020002", "bob");
        // The feed's uniq_id is put in the notice below and must come back as the feed_id extra of
        // the opened feed screen.
        String feedId = AppStart.http(bob, "POST", "/feeds", "content=hello&content_v2=hello")
                .getAsJsonObject().get("uniq_id").getAsString();
        // Bob gets his own chat account and client, so the notice reaches the app as a message
        // from another user rather than from its own client.
        InMemoryImServer.get().register("20002", "pw");
        EMClient bobChat = InMemoryImServer.get().newClient();
        bobChat.login("20002", "pw", null);
        // A CMD message addressed to AppStart.UID with action feed_notice; tz_data carries the
        // type, the text the list shows and the feed it points at.
        EMMessage notice = EMMessage.createSendMessage(EMMessage.Type.CMD);
        notice.setTo(String.valueOf(AppStart.UID));
        notice.addBody(new EMCmdMessageBody("feed_notice"));
        notice.setAttribute("tz_data", new JSONObject()
                .put("type", "mention").put("content", "bob mentioned you").put("feed_uniq_id", feedId));
        // The count is read before sending and the wait asks for at least kept + 1, so notices
        // left by earlier tests do not break the check.
        int kept = PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0);
        bobChat.chatManager().sendMessage(notice);
        assertTrue("timed out waiting for kept", AppStart.waitFor(() -> PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0) >= kept + 1));

        Activity screen = AppStart.start(FeedNoticeActivity.getInstanse(context, false));
        assertTrue("timed out waiting for notice", AppStart.waitFor(() -> texts(screen.getWindow().getDecorView()).contains("bob mentioned you")));
        ListView rows = find(screen.getWindow().getDecorView());
        // Clicks the first child, so the new notice must be the first row shown.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The next started intent is read from the shadow, so FeedListActivity is only checked,
        // never run.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(FeedListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(feedId, open.getStringExtra("feed_id"));
    }

    @Test
    public void aLikeAndACommentOnTheUsersFeedBecomeNoticesAndRaiseTheHomeBadge() throws Exception {
        AppStart.signIn(AppStart.api);
        // The badge view is taken from the launched home before any notice arrives, and the wait
        // below reads this same view as it changes.
        TextView badge = AppStart.launch().findViewById(R.id.mRedDot);
        String feedId = AppStart.http(AppStart.token(AppStart.PHONE), "POST", "/feeds", "content=my+cat&content_v2=my+cat")
                .getAsJsonObject().get("uniq_id").getAsString();
        String carol = AppStart.user(20003, "13900020003", "carol");
        int kept = PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0);
        // One star and one comment, each expected to become one notice, hence the wait for kept +
        // 2.
        AppStart.http(carol, "POST", "/feeds/" + feedId + "/stars", "");
        AppStart.http(carol, "POST", "/feeds/" + feedId + "/comments", "content=so+cute");
        assertTrue("timed out waiting for kept", AppStart.waitFor(() -> PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0) >= kept + 2));
        // The badge must show the whole kept count as text, for example a count of 3 shows "3";
        // contentEquals compares against the CharSequence from getText.
        assertTrue("timed out waiting for the badge", AppStart.waitFor(() ->
                String.valueOf(PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0)).contentEquals(badge.getText())));

        Activity screen = AppStart.start(FeedNoticeActivity.getInstanse(context, false));
        assertTrue("timed out waiting for notices", AppStart.waitFor(() -> texts(screen.getWindow().getDecorView()).contains("carol liked your feed")
                && texts(screen.getWindow().getDecorView()).contains("carol commented: so cute")));
    }

    /**
     * Depth-first search that returns the first ListView among the children in index order, or
     * null when the tree has none, in which case the click above throws.
     */
    private static ListView find(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
