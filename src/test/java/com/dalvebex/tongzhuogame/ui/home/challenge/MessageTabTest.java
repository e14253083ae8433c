/*
 * Every test starts from friendsAndStranger. The user signs in, bob, carol and dave get API
 * accounts and IM logins on the in-memory IM server, and only bob and carol exchange friend
 * requests with the user. Messages are sent from those clients before or after AppStart.launch.
 * Assertions read the screen through texts, which joins a fragment's visible TextView texts with
 * '|', so a row reads as name|last message|. Leaving home for a chat is mimicked by pausing home
 * before the chat and resuming it after, when the rows must show what was sent.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.call_incoming.CallIncomingActivity;
import com.dalvebex.tongzhuogame.ui.greet_conversation.GreetConversationFragment;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupSettingActivity;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_setting.IMSettingActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.InMemoryImServer;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;






import static org.robolectric.Shadows.shadowOf;

/**
 * The chat tab of a returning user whose two friends (bob, carol) and a stranger (dave) wrote,
 * a group's conversation, shares and red envelopes as last messages, the user's own sends, a stranger answered, a
 * remark kept on the server, an incoming call and clearing a conversation, against the API and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /**
     * Uids of the three other users; their phones and names derive from them, so BOB gives phone
     * 138000030011 and name user30011.
     */
    private static final long BOB = 30011, CAROL = 30012, DAVE = 30013;
    /**
     * IM clients of the other users, keyed by uid; the map is filled afresh for each test, since
     * JUnit makes a new instance per test.
     */
    private final Map<Long, EMClient> others = new HashMap<>();

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Before
    public void friendsAndStranger() throws Exception {
        // Each test signs the user in again; alice holds the user's token for the friend requests
        // below.
        AppStart.signIn(AppStart.api);
        String alice = AppStart.token(AppStart.PHONE);
        for (long uid : new long[]{BOB, CAROL, DAVE}) {
            AppStart.user(uid, "1380000" + uid, "user" + uid);
            // Each other user needs an IM account and a logged-in client to send as themselves; a
            // failed login throws from the callback.
            InMemoryImServer.get().register(String.valueOf(uid), "pw");
            EMClient client = InMemoryImServer.get().newClient();
            client.login(String.valueOf(uid), "pw", new EMCallBack() {
                public void onSuccess() {}
                public void onError(int code, String error) { throw new AssertionError(error); }
                public void onProgress(int progress, String status) {}
            });
            others.put(uid, client);
        }
        // Requests in both directions make bob and carol friends; dave gets none and stays a
        // stranger, whose messages go to the greetings list.
        for (long friend : new long[]{BOB, CAROL}) {
            AppStart.http(AppStart.token("1380000" + friend), "POST", "/friendship/requests", "friend_uid=" + AppStart.UID);
            AppStart.http(alice, "POST", "/friendship/requests", "friend_uid=" + friend);
        }
    }

    /**
     * Sends a text from the given user's own client to the signed-in user's IM id, which is the
     * uid as a string.
     */
    private void text(long from, String text) {
        others.get(from).chatManager().sendMessage(EMMessage.createTxtSendMessage(text, String.valueOf(AppStart.UID)));
    }

    /**
     * Depth-first search for the first fragment of the type: each fragment is checked before its
     * children, and children are searched only in added fragments; null when none matches.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * The text of the first fragment of the type, as collect builds it; it stays empty while the
     * fragment or its view is missing, which keeps waitFor polling.
     */
    private static String texts(Activity home, Class<?> type) {
        Fragment f = find(((FragmentActivity) home).getSupportFragmentManager().getFragments(), type);
        StringBuilder out = new StringBuilder();
        if (f != null && f.getView() != null) {
            collect(f.getView(), out);
        }
        return out.toString();
    }

    /**
     * Appends each TextView's text and a '|' in view-tree order; only the view's own visibility
     * flag is checked, not its parents'.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void friendsAndStrangersAreFiledApartAndTheBadgeFollows() throws Exception {
        text(BOB, "hi from bob");
        text(CAROL, "hi from carol");
        text(DAVE, "hi from dave");
        Activity home = AppStart.launch();
        assertEquals(HomeActivity.class, home.getClass());
        TextView badge = home.findViewById(R.id.mRedDot);
        // Carol's text is awaited first; bob's row is then checked as his name and message side by
        // side.
        assertTrue(AppStart.waitFor(() -> texts(home, ChallengeFragment.class).contains("hi from carol")));
        String chats = texts(home, ChallengeFragment.class);
        assertTrue(chats, chats.contains("user" + BOB + "|hi from bob"));
        assertFalse(chats, chats.contains("hi from dave"));
        // Dave's row must be in the greetings list, and bob, a friend, must not be.
        assertTrue(AppStart.waitFor(() -> texts(home, GreetConversationFragment.class).contains("user" + DAVE + "|")));
        assertFalse(texts(home, GreetConversationFragment.class).contains(String.valueOf(BOB)));
        // The badge counts all three texts, the stranger's included; it rises to 4 with carol's
        // second text and to 5 with the command's notice.
        assertEquals("3", badge.getText().toString());

        text(CAROL, "still there?");
        assertTrue(AppStart.waitFor(() -> "4".equals(badge.getText().toString())));
        assertTrue(AppStart.waitFor(() -> texts(home, ChallengeFragment.class).contains("still there?")));

        // an IM command is handled while home shows: a new friendship leaves its notice
        EMMessage command = EMMessage.createSendMessage(EMMessage.Type.CMD);
        command.setTo(String.valueOf(AppStart.UID));
        command.addBody(new EMCmdMessageBody("friendship_start"));
        others.get(BOB).chatManager().sendMessage(command);
        assertTrue(AppStart.waitFor(() -> "5".equals(badge.getText().toString())));
        // The command leaves a notice as the last message of bob's conversation on the user's
        // side, and its tz_data holds the app's new-friend string.
        EMMessage last = EMClient.getInstance().chatManager().getConversation(String.valueOf(BOB)).getLastMessage();
        assertEquals("notice", last.getStringAttribute("tz_type", ""));
        assertTrue(last.getStringAttribute("tz_data", "").contains(home.getString(R.string.new_friend_request_success)));
        // the stranger's row opens a chat under their name
        RecyclerView greetings = find(((FragmentActivity) home).getSupportFragmentManager().getFragments(),
                GreetConversationFragment.class).getView().findViewById(R.id.mList);
        // Home is paused before the row click, as when the user leaves it.
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(home);
        greetings.getChildAt(0).performClick();
        Activity greeting = AppStart.next(home);
        assertTrue(AppStart.describe(greeting), AppStart.waitFor(() -> AppStart.describe(greeting).contains("\"user" + DAVE + "\"")));
        // answered, the stranger is a chat like the others once the user is back
        AppStart.settle();
        ((EditText) greeting.findViewById(R.id.opInput)).setText("hello dave");
        // Answering the stranger is what must move dave among the chats once home resumes.
        greeting.findViewById(R.id.opSend).performClick();
        AppStart.settle();
        greeting.finish();
        // Back on home, dave's row must show the answer in the chats and leave the greetings.
        host.callActivityOnResume(home);
        assertTrue(AppStart.waitFor(() -> texts(home, ChallengeFragment.class).contains("user" + DAVE + "|hello dave|")));
        assertTrue(AppStart.waitFor(() -> !texts(home, GreetConversationFragment.class).contains("user" + DAVE)));
    }

    @Test
    public void aRemarkKeptOnTheServerNamesTheFriendsRow() throws Exception {
        // Form body that sets bob's remark for the user; the remark value is appended to it, Bobby
        // here.
        String remark = "uid=" + AppStart.UID + "&friend_uid=" + BOB + "&remark=";
        AppStart.http(AppStart.token(AppStart.PHONE), "POST", "/remarks", remark + "Bobby");
        try {
            text(BOB, "hi from bob");
            Activity home = AppStart.launch();
            assertTrue(AppStart.waitFor(() -> texts(home, ChallengeFragment.class).contains("Bobby|hi from bob|")));
        } finally {
            // Runs even when the wait fails, so that the remark set above is posted over before
            // later tests, which expect bob as user30011.
            AppStart.http(AppStart.token(AppStart.PHONE), "POST", "/remarks", remark);
        }
    }

    @Test
    public void sharesAndRedEnvelopesReadByKindAndOwnSendsShowAfterGoingBack() throws Exception {
        AppStart.api.groups.addGroup(601, "im601", "Chess club", null, BOB, null, AppStart.UID, CAROL);
        EMMessage share = EMMessage.createTxtSendMessage("[hint]", String.valueOf(AppStart.UID));
        // tz_type decides how the row reads the message: this web share shows the share label and
        // the title from tz_data.
        share.setAttribute("tz_type", "web_game_share");
        share.setAttribute("tz_data", new org.json.JSONObject().put("type", "web").put("title", "Weekly quiz"));
        others.get(BOB).chatManager().sendMessage(share);
        EMMessage envelope = EMMessage.createTxtSendMessage("[hint]", "im601");
        // The group chat type sends to im601 as a group, so the envelope lands in Chess club's row
        // and reads as the envelope label followed by its desc, Lucky.
        envelope.setChatType(EMMessage.ChatType.GroupChat);
        envelope.setAttribute("tz_type", "red_envelope");
        envelope.setAttribute("tz_data", new org.json.JSONObject().put("id", 1).put("coin_amount", 10).put("count", 2).put("desc", "Lucky"));
        others.get(CAROL).chatManager().sendMessage(envelope);
        Activity home = AppStart.launch();
        assertTrue(AppStart.waitFor(() -> texts(home, ChallengeFragment.class).contains("Chess club|[红包] Lucky|")));
        assertTrue(texts(home, ChallengeFragment.class), texts(home, ChallengeFragment.class).contains("user" + BOB + "|[分享] Weekly quiz|"));
        // the user answers bob and comes back: the row shows the answer
        RecyclerView rows = find(((FragmentActivity) home).getSupportFragmentManager().getFragments(),
                ChallengeFragment.class).getView().findViewById(R.id.mRecyclerView);
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Finds bob's row by the name in its text1 rather than by position.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (("user" + BOB).contentEquals(((TextView) rows.getChildAt(i).findViewById(android.R.id.text1)).getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        // Pausing after the click and then building the started chat mimics the user leaving home
        // for it.
        host.callActivityOnPause(home);
        Activity chat = AppStart.next(home);
        ((EditText) chat.findViewById(R.id.opInput)).setText("see you there");
        chat.findViewById(R.id.opSend).performClick();
        // Settling before finish gives the send time to complete.
        AppStart.settle();
        chat.finish();
        host.callActivityOnResume(home);
        assertTrue(AppStart.waitFor(() -> texts(home, ChallengeFragment.class).contains("user" + BOB + "|see you there|")));
    }

    @Test
    public void anIncomingCallOpensItsScreen() throws Exception {
        AppStart.launch();
        // Bob calls the user; the incoming-call screen is started from the application, so its
        // intent is taken from the application's shadow.
        others.get(BOB).callManager().makeVoiceCall(String.valueOf(AppStart.UID), "{}");
        Intent[] call = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // array for the checks below.
        assertTrue(AppStart.waitFor(() -> (call[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(CallIncomingActivity.class.getName(), call[0].getComponent().getClassName());
        // Built from that intent, the screen must show user30011 as the caller once loaded.
        Activity screen = Robolectric.buildActivity(CallIncomingActivity.class, call[0]).setup().get();
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.mCallerTv) != null
                && ("user" + BOB).contentEquals(((TextView) screen.findViewById(R.id.mCallerTv)).getText())));
    }

    @Test
    public void aGroupOpenedFromTheChatsPageIsTheGroupChat() throws Exception {
        AppStart.api.groups.addGroup(601, "im601", "Chess club", null, BOB, null, AppStart.UID, CAROL);
        // A plain group text makes Chess club's row read Chess club|welcome|.
        EMMessage welcome = EMMessage.createTxtSendMessage("welcome", "im601");
        welcome.setChatType(EMMessage.ChatType.GroupChat);
        others.get(BOB).chatManager().sendMessage(welcome);
        Activity home = AppStart.launch();
        assertTrue(AppStart.waitFor(() -> texts(home, ChallengeFragment.class).contains("Chess club|welcome|")));
        RecyclerView rows = find(((FragmentActivity) home).getSupportFragmentManager().getFragments(),
                ChallengeFragment.class).getView().findViewById(R.id.mRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Chess club".contentEquals(((TextView) rows.getChildAt(i).findViewById(android.R.id.text1)).getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        Activity chat = AppStart.next(home);
        ((EditText) chat.findViewById(R.id.opInput)).setText("hello club");
        chat.findViewById(R.id.opSend).performClick();
        // Carol, another member, must receive the user's send in her im601 conversation; the null
        // check covers that conversation not existing until the message arrives.
        assertTrue(AppStart.waitFor(() -> others.get(CAROL).chatManager().getConversation("im601") != null
                && "hello club".equals(((EMTextMessageBody) others.get(CAROL).chatManager()
                .getConversation("im601").getLastMessage().getBody()).getMessage())));
        // The chat's setting button must start GroupSettingActivity, because this chat is a group.
        chat.findViewById(R.id.mSettingBtn).performClick();
        assertEquals(GroupSettingActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotoThatFailedIsSentAgainFromItsFailedMark() throws Exception {
        text(BOB, "hi from bob");
        Activity home = AppStart.launch();
        assertTrue(AppStart.waitFor(() -> texts(home, ChallengeFragment.class).contains("hi from bob")));
        RecyclerView rows = find(((FragmentActivity) home).getSupportFragmentManager().getFragments(),
                ChallengeFragment.class).getView().findViewById(R.id.mRecyclerView);
        rows.getChildAt(0).performClick();
        Activity chat = AppStart.next(home);
        // bob blocks the user for now: the photo can't be sent
        others.get(BOB).contactManager().addUserToBlackList(String.valueOf(AppStart.UID), false);
        // The photo file that the gallery result below points at.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        chat.findViewById(R.id.opImage).performClick();
        AppStart.settle();
        chat.findViewById(R.id.mGalleryBtn).performClick();
        // The gallery's result is fed back for the intent the gallery button started, with the
        // file's path under Matisse's selection-path extra.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(com.zhihu.matisse.Matisse.EXTRA_RESULT_SELECTION_PATH,
                        new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getPath()))));
        // While bob blocks the user, the send fails and the message list shows the failed-mark
        // string.
        String failed = chat.getString(R.string.s10_im_msg_failed);
        assertTrue(AppStart.waitFor(() -> AppStart.texts(chat.findViewById(R.id.rvMessages)).contains(failed)));

        // Once unblocked, a click on the failed mark sends the photo again, and bob's conversation
        // must then end with an image message.
        others.get(BOB).contactManager().removeUserFromBlackList(String.valueOf(AppStart.UID));
        RecyclerView messages = chat.findViewById(R.id.rvMessages);
        for (int i = 0; i < messages.getChildCount(); i++) {
            TextView mark = messages.getChildAt(i).findViewById(R.id.mSenderTv);
            if (failed.contentEquals(mark.getText())) {
                mark.performClick();
            }
        }
        assertTrue(AppStart.waitFor(() -> others.get(BOB).chatManager().getConversation(String.valueOf(AppStart.UID))
                .getLastMessage().getType() == EMMessage.Type.IMAGE));
    }

    @Test
    public void clearingAConversationRemovesItsStoredMessages() throws Exception {
        text(BOB, "first");
        text(BOB, "second");
        Activity home = AppStart.launch();
        assertTrue(AppStart.waitFor(() -> texts(home, ChallengeFragment.class).contains("second")));
        // The settings screen for bob's conversation is built directly from its intent.
        Activity settings = Robolectric.buildActivity(IMSettingActivity.class,
                IMSettingActivity.newIntent(RuntimeEnvironment.getApplication(), String.valueOf(BOB), "bob")).setup().get();
        settings.findViewById(R.id.mClearBtn).performClick();
        assertTrue(AppStart.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(settings.getString(R.string.s10_im_setting_cleared), ShadowToast.getTextOfLatestToast());
        // After the clear, bob's row reads his name followed by an empty message.
        assertTrue(AppStart.waitFor(() -> texts(home, ChallengeFragment.class).contains("user" + BOB + "||")));
        EMConversation stored = EMClient.getInstance().chatManager().getConversation(String.valueOf(BOB));
        // Clearing the in-memory conversation means the load below reads only what storage still
        // holds, where neither text may be left.
        stored.clear();
        StringBuilder left = new StringBuilder();
        // Loads up to 50 stored messages and reads each as a text body, since only texts were sent
        // in this test.
        for (EMMessage message : stored.loadMoreMsgFromDB(null, 50)) {
            left.append(((EMTextMessageBody) message.getBody()).getMessage()).append('|');
        }
        assertFalse(left.toString(), left.toString().contains("first"));
        assertFalse(left.toString(), left.toString().contains("second"));
        // the chat shows no message, only what comes after the clear
        Activity chat = AppStart.start(IMConversationMessagesActivity.getInstanse(home, String.valueOf(BOB), "bob", null, false));
        RecyclerView messages = chat.findViewById(R.id.rvMessages);
        text(BOB, "third");
        assertTrue(AppStart.waitFor(() -> AppStart.texts(messages).contains("third")));
        // The text sent after the chat opens must be its only item, so no cleared message comes
        // back.
        assertEquals(1, messages.getAdapter().getItemCount());
    }
}
