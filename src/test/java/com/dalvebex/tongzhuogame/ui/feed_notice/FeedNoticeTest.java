package com.dalvebex.tongzhuogame.ui.feed_notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.tongzhuogame.FeedTestSupport;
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

import rx.Subscription;

import static com.dalvebex.tongzhuogame.FeedTestSupport.await;
import static com.dalvebex.tongzhuogame.FeedTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feed notices: a feed_notice command received through chat (from another user's app on a mention, from the
 * server on a like or comment) is kept and listed; a tap opens its feed.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedNoticeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void standIns() throws Exception {
        FeedTestSupport.api();
    }

    @Test
    public void aReceivedNoticeIsListedAndOpensItsFeed() throws Exception {
        FeedTestSupport.signIn();
        String bob = FeedTestSupport.user(20002, "bob");
        String feedId = FeedTestSupport.call("POST", "/feeds", bob, "content=hello&content_v2=hello")
                .getAsJsonObject().get("uniq_id").getAsString();
        // the app's incoming-message listener, as the chat start (issue 14) runs it
        Subscription listener = AppLike.getInstance().appComponent().imProvider().observeIncomingMessages().subscribe();
        InMemoryImServer.get().register("20002", "pw");
        EMClient bobChat = InMemoryImServer.get().newClient();
        bobChat.login("20002", "pw", null);
        EMMessage notice = EMMessage.createSendMessage(EMMessage.Type.CMD);
        notice.setTo(String.valueOf(FeedTestSupport.UID));
        notice.addBody(new EMCmdMessageBody("feed_notice"));
        notice.setAttribute("tz_data", new JSONObject()
                .put("type", "mention").put("content", "bob mentioned you").put("feed_uniq_id", feedId));
        int kept = PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0);
        bobChat.chatManager().sendMessage(notice);
        await("kept", () -> PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0) >= kept + 1);

        Activity screen = FeedTestSupport.start(FeedNoticeActivity.getInstanse(context, false));
        await("notice", () -> texts(screen.getWindow().getDecorView()).contains("bob mentioned you"));
        ListView rows = find(screen.getWindow().getDecorView());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(FeedListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(feedId, open.getStringExtra("feed_id"));
        listener.unsubscribe();
    }

    @Test
    public void aLikeAndACommentOnTheUsersFeedBecomeNotices() throws Exception {
        FeedTestSupport.signIn();
        // the app's incoming-message listener, as the chat start (issue 14) runs it
        Subscription listener = AppLike.getInstance().appComponent().imProvider().observeIncomingMessages().subscribe();
        String feedId = FeedTestSupport.call("POST", "/feeds", FeedTestSupport.myToken(), "content=my+cat&content_v2=my+cat")
                .getAsJsonObject().get("uniq_id").getAsString();
        String carol = FeedTestSupport.user(20003, "carol");
        int kept = PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0);
        FeedTestSupport.call("POST", "/feeds/" + feedId + "/stars", carol, "");
        FeedTestSupport.call("POST", "/feeds/" + feedId + "/comments", carol, "content=so+cute");
        await("kept", () -> PreferenceUtils.getInt("FEED_NOTICE_COUNT", 0) >= kept + 2);

        Activity screen = FeedTestSupport.start(FeedNoticeActivity.getInstanse(context, false));
        await("notices", () -> texts(screen.getWindow().getDecorView()).contains("carol liked your feed")
                && texts(screen.getWindow().getDecorView()).contains("carol commented: so cute"));
        listener.unsubscribe();
    }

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
