/*
 * Publishes feeds through FeedPublishActivity and the screens it works with (song-card voice
 * recorder, friend picker, frame list), then reads the feed back from AppStart.api. Each test
 * signs in and launches the home screen first; picture and voice files are tiny files written to
 * the cache directory. Screens started by other screens are taken from the intents Robolectric
 * records and started with AppStart.start, and each asynchronous step is awaited with waitFor.
 * latestFeed, feedCount and coins ask the server directly, so what the screens did is compared
 * with the server's records.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.feed.dialog.SuperFeedVoiceInputDialog;
import com.dalvebex.tongzhuogame.ui.feed.mention.SelectFriendBottomActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListTest;
import com.google.gson.JsonObject;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.InMemoryImServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static com.dalvebex.tongzhuogame.AppStart.UID;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static com.dalvebex.tongzhuogame.AppStart.http;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing feeds on the publish screen: pictures, a voice on a song card, a mention. */
@RunWith(RobolectricTestRunner.class)
public class FeedPublishTest {

    /**
     * Application context, used to build intents, resolve strings and locate the cache directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer api;

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Before
    public void signIn() throws Exception {
        api = AppStart.api;
        AppStart.signIn(AppStart.api);
        AppStart.launch();
    }

    @Test
    public void textTwoPicturesAndAHotTopicArePublishedAsTheUsersFeed() throws Exception {
        // Topic 5 is added so it can appear among the hot topics offered below.
        api.feeds.addTag(5, "travel", "trips", true);
        // The count before publishing, for the exact +1 check at the end.
        int before = feedCount();
        // Two picture files are written and their paths passed to the screen.
        Activity screen = AppStart.start(FeedPublishActivity.newIntent(context, pictures("a.jpg", "b.jpg")));
        ((EditText) screen.findViewById(R.id.mEditText)).setText("sunny day");
        // Taps the topic button by its label using FeedListTest's click helper.
        FeedListTest.click(screen.getWindow().getDecorView(), "#添加话题#");
        assertTrue("timed out waiting for hot topics", AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView topics = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertTrue("timed out waiting for travel", AppStart.waitFor(() -> topics.getChildCount() > 0));
        int travel = 0;
        // Finds the index of the row reading "#travel#" among the rows currently laid out as
        // children.
        while (!"#travel#".contentEquals(((TextView) topics.getChildAt(travel)).getText())) {
            travel++;
        }
        // The row's index serves as both its position and its id.
        topics.performItemClick(topics.getChildAt(travel), travel, travel);
        assertTrue("timed out waiting for topic chosen", AppStart.waitFor(() -> AppStart.texts(screen.getWindow().getDecorView()).contains("#travel#")));
        screen.findViewById(R.id.mDone).performClick();

        assertTrue("timed out waiting for published", AppStart.waitFor(screen::isFinishing));
        JsonObject feed = latestFeed();
        assertEquals("sunny day", feed.get("content").getAsString());
        assertEquals(2, feed.getAsJsonArray("pic_urls").size());
        // Uploaded pictures are served from the server's base URL under "multimedia/".
        assertTrue(feed.getAsJsonArray("pic_urls").get(0).getAsString().startsWith(api.baseUrl() + "multimedia/"));
        assertEquals("travel", feed.getAsJsonArray("feed_tags").get(0).getAsJsonObject().get("tag").getAsString());
        assertEquals(before + 1, feedCount());
        assertTrue(AppStart.http(null, "GET", "/recommendations/feeds", null).getAsJsonArray()
                .contains(feed.get("uniq_id")));   // published to nearby, the screen's default
    }

    @Test
    public void aPublishWithNothingToShowSendsNothing() throws Exception {
        int before = feedCount();
        // No pictures, and below only text.
        Activity screen = AppStart.start(FeedPublishActivity.newIntent(context, new ArrayList<>()));
        ((EditText) screen.findViewById(R.id.mEditText)).setText("only words");
        screen.findViewById(R.id.mDone).performClick();
        // Settles pending work so that the unchanged count really means nothing was sent.
        AppStart.settle();
        assertTrue(!screen.isFinishing());
        assertEquals(before, feedCount());
    }

    @Test
    public void aVoiceReadOnASongCardIsPublished() throws Exception {
        // Song card 7 is the only card this test adds and is expected as the first row.
        api.feeds.addSongCard(7, "Moon River", "Andy", "Moon river, wider than a mile", null);
        FragmentActivity cards = (FragmentActivity) AppStart.start(FeedVoiceRecordActivity.newIntent(context, false));
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        // Waits for both adapter data and laid-out rows, since getChildAt(0) needs a bound view.
        assertTrue("timed out waiting for cards", AppStart.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0));
        assertTrue(AppStart.texts(list).contains("《Moon River》 Andy"));
        list.getChildAt(0).performClick();
        // Tapping a card shows the recorder as a dialog fragment under this tag.
        assertTrue("timed out waiting for recorder", AppStart.waitFor(() -> cards.getSupportFragmentManager().findFragmentByTag("SuperFeedVoiceInputDialog") != null));
        DialogFragment recorder = (DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("SuperFeedVoiceInputDialog");
        // First press starts recording; the main looper then runs three seconds ahead; the second
        // press stops it and starts the publish screen.
        recorder.getDialog().findViewById(R.id.mRecord).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));  // three seconds read aloud
        recorder.getDialog().findViewById(R.id.mRecord).performClick();
        // The publish screen's intent is recorded, not run, so it is taken here and started after
        // the voice file exists.
        Intent publish = shadowOf(cards).getNextStartedActivity();
        // Uses the same false flag as the recorder screen's intent, so the file is where the
        // publish screen reads it.
        write(SuperFeedVoiceInputDialog.voiceFile(context, false));  // what the recorder wrote on a device

        Activity screen = AppStart.start(publish);
        screen.findViewById(R.id.mDone).performClick();
        assertTrue("timed out waiting for published", AppStart.waitFor(screen::isFinishing));
        JsonObject feed = latestFeed();
        assertEquals("Moon River", feed.getAsJsonObject("song_card").get("name").getAsString());
        // Voice files are served under "multimedia/voices/".
        assertTrue(feed.get("voice_url").getAsString().startsWith(api.baseUrl() + "multimedia/voices/"));
    }

    @Test
    public void aMentionedFriendIsTaggedAndGetsAFeedNotice() throws Exception {
        // Creates bob as uid 20002 and returns his token.
        String bob = AppStart.user(20002, "13900020002", "bob");
        befriend(bob, 20002);
        // Bob's own chat client on the in-memory IM server; command messages it receives are
        // collected into notices.
        EMClient bobChat = InMemoryImServer.get().newClient();
        InMemoryImServer.get().register("20002", "pw");
        List<EMMessage> notices = new ArrayList<>();
        bobChat.chatManager().addMessageListener(new EMMessageListener() {
            public void onMessageReceived(List<EMMessage> messages) {}
            public void onCmdMessageReceived(List<EMMessage> messages) { notices.addAll(messages); }
        });
        // Bob logs in before the publish, so the feed notice can reach him.
        bobChat.login("20002", "pw", null);

        Activity screen = AppStart.start(FeedPublishActivity.newIntent(context, pictures("c.jpg")));
        EditText text = screen.findViewById(R.id.mEditText);
        text.setText("hi ");
        // Puts the cursor after "hi ", so inserting "@" there opens the friend picker.
        text.setSelection(3);
        text.getText().insert(3, "@");
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectFriendBottomActivity.class.getName(), pick.getComponent().getClassName());
        Activity friends = AppStart.start(pick);
        RecyclerView list = friends.findViewById(R.id.mRecyclerView);
        assertTrue("timed out waiting for friends", AppStart.waitFor(() -> AppStart.texts(list).contains("bob")));
        // Picking the friend replaces the typed "@" with "@bob " in the text.
        list.getChildAt(0).performClick();
        assertTrue("timed out waiting for mention", AppStart.waitFor(() -> text.getText().toString().equals("hi @bob ")));
        screen.findViewById(R.id.mDone).performClick();

        assertTrue("timed out waiting for published", AppStart.waitFor(screen::isFinishing));
        JsonObject feed = latestFeed();
        // content_v2 wraps the mention in a tag carrying bob's uid.
        assertTrue(feed.get("content_v2").getAsString().contains("<at20002>@bob </at20002>"));
        assertTrue("timed out waiting for notice", AppStart.waitFor(() -> !notices.isEmpty()));
        EMMessage notice = notices.get(0);
        assertEquals("feed_notice", ((EMCmdMessageBody) notice.getBody()).action());
        // The command's tz_data attribute carries the new feed's uniq id.
        assertTrue(notice.getStringAttribute("tz_data", "").contains(feed.get("uniq_id").getAsString()));
    }

    /** Both ask: the second request makes them friends. */
    private void befriend(String token, long uid) throws Exception {
        AppStart.http(AppStart.token(AppStart.PHONE), "POST", "/friendship/requests", "friend_uid=" + uid);
        AppStart.http(token, "POST", "/friendship/requests", "friend_uid=" + UID);
    }

    @Test
    public void aSuperFeedWearsAFrameBoughtWithCoinsAndUsesAChance() throws Exception {
        // One super-feed chance for the signed-in user.
        api.feeds.setSuperFeedChances(UID, 1, 0);
        // Frame "gold", priced 30 coins according to the balance check below.
        api.feeds.addFrame("gold", "Gold", 30, 0, "http://127.0.0.1/gold.png", "http://127.0.0.1/gold-top.png", "#FFD700");
        // 50 coins are added, enough for the frame whatever the balance was before.
        api.addCoins(UID, 50, "top-up");
        // The balance is read after the top-up, since earlier tests may have changed it.
        int coins = coins();
        FragmentActivity screen = (FragmentActivity) AppStart.start(FeedPublishActivity.getIntent(context));
        View window = screen.getWindow().getDecorView();
        // The chance count is shown through the super_feed_count_left string formatted with 1.
        assertTrue("timed out waiting for chances", AppStart.waitFor(() -> AppStart.texts(window).contains(context.getString(R.string.super_feed_count_left, 1))));
        screen.findViewById(R.id.mFrameLayout).performClick();
        assertTrue("timed out waiting for frames", AppStart.waitFor(() -> FeedListTest.find(screen.getSupportFragmentManager(), FeedFrameListFragment.class) != null));
        FeedListTest.click(screen.getSupportFragmentManager(), "Gold");
        assertTrue("timed out waiting for frame worn", AppStart.waitFor(() -> "Gold".contentEquals(((TextView) screen.findViewById(R.id.mFrameName)).getText())));
        // Wearing the frame costs its 30 coins at once, before anything is published.
        assertEquals(coins - 30, coins());

        ((EditText) screen.findViewById(R.id.mEditText)).setText("look at me");
        screen.findViewById(R.id.mDone).performClick();
        assertTrue("timed out waiting for published", AppStart.waitFor(screen::isFinishing));
        JsonObject feed = latestFeed();
        assertTrue(feed.get("is_super").getAsBoolean());
        assertEquals("gold", feed.getAsJsonObject("feed_frame").get("id").getAsString());
        // The feed just published is first in the server's latest super feeds.
        assertEquals(feed.get("uniq_id").getAsString(), AppStart.http(null, "GET", "/feeds/super_latest?count=1", null)
                .getAsJsonArray().get(0).getAsString());

        int before = feedCount();
        Activity again = AppStart.start(FeedPublishActivity.getIntent(context));
        // The single chance is used up, so the screen now shows the count as 0.
        assertTrue("timed out waiting for no chance left", AppStart.waitFor(() -> AppStart.texts(again.getWindow().getDecorView())
                .contains(context.getString(R.string.super_feed_count_left, 0))));
        ((EditText) again.findViewById(R.id.mEditText)).setText("once more");
        again.findViewById(R.id.mDone).performClick();
        // Settles so that the unchanged count really means nothing was sent.
        AppStart.settle();
        assertTrue(!again.isFinishing());
        assertEquals(before, feedCount());
    }

    private int coins() throws Exception {
        // Reads the signed-in user's coin balance from the server using the user's own token.
        return AppStart.http(AppStart.token(AppStart.PHONE), "GET", "/users/" + UID + "/coins", null).getAsJsonObject().get("amount").getAsInt();
    }

    /**
     * Writes one file per name in the cache directory and returns their paths, in the given order.
     */
    private ArrayList<String> pictures(String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(context.getCacheDir(), name);
            write(file);
            paths.add(file.getPath());
        }
        return paths;
    }

    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Four bytes, enough for the file to exist and be uploaded; what they hold is never
            // checked.
            out.write(new byte[]{1, 2, 3, 4});
        }
    }

    private JsonObject latestFeed() throws Exception {
        // Takes the first entry of the user's feeds, which has to be the newest for the callers'
        // checks to hold.
        return AppStart.http(null, "GET", "/users/" + UID + "/feeds", null).getAsJsonObject()
                .getAsJsonArray("feeds").get(0).getAsJsonObject();
    }

    private int feedCount() throws Exception {
        return AppStart.http(null, "GET", "/users/" + UID + "/feed_count", null).getAsJsonObject().get("feed_count").getAsInt();
    }
}
