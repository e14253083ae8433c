/*
 * setUp signs in the app's user, creates bob, makes the two friends, and adds group 501 whose chat
 * id is im501. It then logs a second chat client in as bob on InMemoryImServer, so messages the
 * app sends can be read from bob's side. share drives ShareBottomActivity or ShareRankActivity and
 * taps the only friend or group row, and received reads bob's last message in a conversation. The
 * last test runs the other way: bob's client sends shares, and the app's chat screen must show
 * them and route their clicks.
 */
package com.dalvebex.tongzhuogame.ui.share_inner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.ui.discussion_group_detail.DiscussionGroupDetailActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActFullScreenActivity;
import com.dalvebex.tongzhuogame.ui.home.GameScreens;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameFragment;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.InMemoryImServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a web page and a game's rank picture into a friend's and a group's conversation: bob receives them;
 * and shares from bob shown in the chat, opening through the app's router.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInnerTest {

    /**
     * bob's uid; its string form is also bob's chat user name.
     */
    static final long BOB = 10002;

    ApiServer api;
    EMClient bob;

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once before the first test of the class, so all tests share what AppStart.standIns
        // prepares.
        AppStart.standIns();
    }

    @Before
    public void setUp() throws Exception {
        api = AppStart.api;
        AppStart.signIn(api);
        AppStart.launch();
        AppStart.user(BOB, "13800000002", "bob");
        AppStart.befriend("13800000001", AppStart.UID, "13800000002", BOB);
        // The group's chat id, im501, is the conversation the group shares are read from on bob's
        // side.
        api.groups.addGroup(501, "im501", "Chess club", null, BOB, null, AppStart.UID);
        // bob's chat account is registered before the second client logs in with the same
        // credentials.
        InMemoryImServer.get().register(String.valueOf(BOB), "secret");
        bob = InMemoryImServer.get().newClient();
        bob.login(String.valueOf(BOB), "secret", new EMCallBack() {
            public void onSuccess() {}
            // A login failure is raised as an AssertionError from the callback.
            public void onError(int code, String error) { throw new AssertionError(error); }
            public void onProgress(int progress, String status) {}
        });
    }

    /** Opens the share screen with intent, taps the first row of the friend (or group) list; the screen closes. */
    private static void share(Class<? extends ShareBottomActivity> screen, Intent intent, int container) throws Exception {
        Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
        // The friend and group containers each hold their own mList, so the list is looked up
        // inside the chosen container.
        RecyclerView list = shown.findViewById(container).findViewById(R.id.mList);
        // Exactly one row is expected, since setUp makes a single friend and a single group.
        assertTrue("timed out waiting for a row", AppStart.waitFor(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        assertTrue("timed out waiting for the share done", AppStart.waitFor(shown::isFinishing));
        // The screen must finish and show the share-success toast, which confirms the send
        // completed.
        assertEquals(shown.getString(R.string.s10_share_inner_success), ShadowToast.getTextOfLatestToast());
    }

    private EMMessage received(String conversation) {
        // From bob's side a friend chat is keyed by the app user's uid, and a group chat by the
        // group's chat id.
        return bob.chatManager().getConversation(conversation).getLastMessage();
    }

    @Test
    public void webPageReachesTheFriendAndTheGroup() throws Exception {
        ShareInnerInfo page = ShareInnerInfo.createWeb("Weekly quiz", null, "https://quiz.example/1", "alice", "1");
        // One intent is built and used for both the friend share and the group share.
        Intent intent = ShareBottomActivity.getInstanse(RuntimeEnvironment.getApplication(), page, false, false);
        share(ShareBottomActivity.class, intent, R.id.mFriendContainer);
        // The friend's message must carry tz_type web_game_share in the conversation keyed by the
        // app user's uid.
        assertEquals("web_game_share", received(String.valueOf(AppStart.UID)).getStringAttribute("tz_type", null));

        share(ShareBottomActivity.class, intent, R.id.mGroupContainer);
        EMMessage inGroup = received("im501");
        assertEquals(EMMessage.ChatType.GroupChat, inGroup.getChatType());
        assertEquals("web_game_share", inGroup.getStringAttribute("tz_type", null));
    }

    @Test
    public void aGamesRankPictureArrivesAsThePictureToTheFriendAndTheGroup() throws Exception {
        AppStart.api.games.addGame("g1", "Jump", "single", "http://127.0.0.1:9/g1.html", 1);
        // Storage permissions are granted because the rank share writes picture files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The play screen is opened through the start link, the same way the app routes it.
        PlayGameActivity play = AppStart.open("dalvebex://games/g1/start", PlayGameActivity.class);
        // the page makes the invitation's QR code, which its share of the screen needs
        File qrCode = new File(FileUtils.getQrCodePath(play, PreferenceUtils.getString("share_short_url", "")));
        // The test waits until the QR code file has content before it asks for the screenshot
        // share.
        assertTrue(AppStart.waitFor(() -> qrCode.length() > 0));
        ((PlayGameFragment) play.getSupportFragmentManager().findFragmentByTag("PlayGameFragment")).shareScreenShot("Jump: 120");
        Intent[] intent = new Intent[1];
        // Started intents are popped until one targets ShareRankActivity, so other activities
        // started first are skipped; intent holds the last one popped.
        assertTrue(AppStart.waitFor(() -> (intent[0] = shadowOf(play).getNextStartedActivity()) != null
                && ShareRankActivity.class.getName().equals(intent[0].getComponent().getClassName())));
        share(ShareRankActivity.class, intent[0], R.id.mFriendContainer);
        String picture = String.valueOf(received(String.valueOf(AppStart.UID)).getBody());
        // The body's string form must begin with image: and end with a path named game_share
        // followed by digits and .png.
        assertTrue(picture, picture.matches("image:.*/game_share_\\d+\\.png"));

        share(ShareRankActivity.class, intent[0], R.id.mGroupContainer);
        // The group must also receive the picture as an image message.
        assertEquals(EMMessage.Type.IMAGE, received("im501").getType());
    }

    /** Bob's app shares info with alice, as sendShareInfo sends a share of that kind. */
    private void bobShares(String kind, JSONObject info) {
        // A text message addressed to the app user, with the share's kind in tz_type and its JSON
        // in tz_data.
        EMMessage share = EMMessage.createTxtSendMessage("[share]", String.valueOf(AppStart.UID));
        share.setAttribute("tz_type", kind);
        share.setAttribute("tz_data", info);
        bob.chatManager().sendMessage(share);
    }

    @Test
    public void aWebAndAPostShareReceivedShowAndOpenThroughTheRouter() throws Exception {
        bobShares("web_game_share", new JSONObject().put("type", "web").put("title", "Weekly quiz")
                .put("url", "http://127.0.0.1:9/quiz"));
        bobShares("post_share", new JSONObject().put("type", "post").put("title", "Best openings")
                .put("url", "dalvebex://post/7"));
        // The chat with bob is opened so the two received shares appear in its list.
        Activity chat = AppStart.start(IMConversationMessagesActivity.getInstanse(RuntimeEnvironment.getApplication(),
                String.valueOf(BOB), "bob", null, false));
        // The expected labels come from the same format string with each title filled in, so they
        // match what the chat shows.
        String web = chat.getString(R.string.s10_im_msg_share, "Weekly quiz");
        String post = chat.getString(R.string.s10_im_msg_share, "Best openings");
        assertTrue(AppStart.waitFor(() -> GameScreens.find(chat, web) != null && GameScreens.find(chat, post) != null));
        GameScreens.find(chat, web).performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(DynamicActFullScreenActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/quiz", page.getStringExtra("url"));
        GameScreens.find(chat, post).performClick();
        assertEquals(DiscussionGroupDetailActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
