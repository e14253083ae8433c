/*
 * Tests ChatIMDialog against an in-memory IM server, where the app's user has the IM id "10001"
 * and a second EMClient plays the other side. Most tests call startWithChatUser to sign in,
 * launch, add the other user and log that user's client in. The tests then send from the dialog's
 * input or from the client and wait for the result on the other side. The cases are a plain
 * exchange, a resend after a send fails while the other side blacklists the app user, the
 * conversation list for an incoming message, and the absence of the blocked mark for a followed
 * user. The @After hook finishes all activities between tests.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.LiveSupport;
import com.dalvebex.tongzhuogame.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.InMemoryImServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Private chat with a room's user, in the room's chat dialog (as a user card's "message" opens it), and its
 * list of conversations (as the room's message entry opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPrivateChatTest {

    @BeforeClass
    public static void standIns() throws Exception {
        LiveSupport.standIns();
    }

    @After
    public void leave() throws Exception {
        // Finishes every activity after each test, so a dialog left open cannot answer the next
        // test's lookups.
        LiveSupport.finishAll();
    }

    /** Starts the signed-in user's app, with another user signed in to chat. */
    private static EMClient startWithChatUser(long uid, String phone, String name) throws Exception {
        // Signs in and launches first, then registers the other uid with password "pw" and logs a
        // fresh client in; the returned client is the far end of the chat.
        LiveSupport.signIn();
        LiveSupport.launch();
        LiveSupport.addUser(uid, phone, name);
        InMemoryImServer.get().register(String.valueOf(uid), "pw");
        EMClient client = InMemoryImServer.get().newClient();
        client.login(String.valueOf(uid), "pw", null);
        return client;
    }

    @Test
    public void sendsToTheRoomUserAndShowsTheAnswer() throws Exception {
        EMClient carol = startWithChatUser(20002, "13900000002", "carol");

        // Opens the chat with uid 20002 by id and name, with an empty fourth argument.
        Activity chat = LiveSupport.show(ChatIMDialog.class,
                ChatIMDialog.getInstance(RuntimeEnvironment.getApplication(), 20002, "carol", ""));
        // The input view may appear only after the dialog is shown, so the test waits for it
        // before typing.
        assertTrue(LiveSupport.waitFor(() -> chat.findViewById(R.id.opInput) != null));
        ((EditText) chat.findViewById(R.id.opInput)).setText("see you in the room");
        chat.findViewById(R.id.opSend).performClick();
        assertTrue(LiveSupport.waitFor(() -> {
            // Carol's conversation is keyed by the app user's id "10001", and it stays null or
            // empty until the message is delivered.
            EMConversation conversation = carol.chatManager().getConversation("10001");
            return conversation != null && !conversation.getAllMessages().isEmpty();
        }));
        EMMessage got = carol.chatManager().getConversation("10001").getAllMessages().get(0);
        assertEquals("see you in the room", ((EMTextMessageBody) got.getBody()).getMessage());
        RecyclerView messages = chat.findViewById(R.id.rvMessages);
        assertTrue(LiveSupport.waitFor(() -> AppStart.texts(messages).contains("see you in the room")));

        carol.chatManager().sendMessage(EMMessage.createTxtSendMessage("on my way", "10001"));
        assertTrue(LiveSupport.waitFor(() -> AppStart.texts(messages).contains("on my way")));
        // Exactly two items means the sent and the received message each appear once.
        assertEquals(2, messages.getAdapter().getItemCount());
    }

    @Test
    public void aMessageThatFailedIsSentAgainOnceTheResendIsConfirmed() throws Exception {
        EMClient erin = startWithChatUser(20004, "13900000004", "erin");
        // Blacklisting "10001" on erin's side makes the app's send fail, so the row shows the
        // failed-message string.
        erin.contactManager().addUserToBlackList("10001", false);
        Activity chat = LiveSupport.show(ChatIMDialog.class,
                ChatIMDialog.getInstance(RuntimeEnvironment.getApplication(), 20004, "erin", ""));
        assertTrue(LiveSupport.waitFor(() -> chat.findViewById(R.id.opInput) != null));
        ((EditText) chat.findViewById(R.id.opInput)).setText("are you there");
        chat.findViewById(R.id.opSend).performClick();
        RecyclerView messages = chat.findViewById(R.id.rvMessages);
        String failed = chat.getString(R.string.s10_im_msg_failed);
        assertTrue(LiveSupport.waitFor(() -> AppStart.texts(messages).contains(failed)));

        // Unblocks before the resend so the second attempt can be delivered. Only rows currently
        // laid out are scanned, and each row whose sender field shows the failed mark is tapped to
        // raise the confirmation.
        erin.contactManager().removeUserFromBlackList("10001");
        for (int i = 0; i < messages.getChildCount(); i++) {
            android.widget.TextView mark = messages.getChildAt(i).findViewById(R.id.mSenderTv);
            if (failed.contentEquals(mark.getText())) {
                mark.performClick();
            }
        }
        LiveSupport.settle();
        // Confirms the resend by pressing the OK text in the TipsFragment.
        com.dalvebex.tongzhuogame.ui.home.GameScreens.find(LiveSupport.fragment(chat,
                com.dalvebex.tongzhuogame.utils.widget.TipsFragment.class).getView(), chat.getString(R.string.text_ok)).performClick();
        // Erin's conversation exists only after a delivery; its last message must be the original
        // text.
        assertTrue(LiveSupport.waitFor(() -> erin.chatManager().getConversation("10001") != null));
        EMMessage got = erin.chatManager().getConversation("10001").getLastMessage();
        assertEquals("are you there", ((EMTextMessageBody) got.getBody()).getMessage());
    }

    @Test
    public void aStrangersMessageIsListed() throws Exception {
        EMClient dave = startWithChatUser(20003, "13900000003", "dave");
        // The message arrives before anything opens. A plain intent without extras then opens the
        // conversation list, which must name the sender in quotes.
        dave.chatManager().sendMessage(EMMessage.createTxtSendMessage("hi from the room", "10001"));

        Activity list = LiveSupport.show(ChatIMDialog.class, new Intent(RuntimeEnvironment.getApplication(), ChatIMDialog.class));
        assertTrue(LiveSupport.waitFor(() -> AppStart.texts(list.getWindow().getDecorView()).contains("\"dave\"")));
    }

    @Test
    public void aFollowedUsersChatIsNotShownBlocked() throws Exception {
        // Signs in without the chat helper and follows 20002 through the API. The finally block
        // deletes the follow so it does not carry over.
        LiveSupport.signIn();
        LiveSupport.addUser(20002, "13900000002", "carol");
        LiveSupport.post("followings", "following_uid=20002");
        try {
            LiveSupport.standIns().rooms.openRoom(20002, "carol talks", 2);
            Activity home = LiveSupport.launch();
            RecyclerView following = LiveSupport.fragment(home, com.dalvebex.tongzhuogame.ui.home.LiveFollowFragment.class)
                    .getView().findViewById(R.id.mRecyclerView);
            // A room for 20002 makes the followed list show one item; waiting for that count
            // ensures the follow has loaded before the chat opens.
            assertTrue(LiveSupport.waitFor(() -> following.getAdapter().getItemCount() == 1));

            Activity chat = LiveSupport.show(ChatIMDialog.class,
                    ChatIMDialog.getInstance(RuntimeEnvironment.getApplication(), 20002, "carol", ""));
            // Waits for the toast carrying the followed user's name. Only then is the blocked mark
            // checked, and it must be GONE.
            assertTrue(LiveSupport.waitFor(() -> "已关注 carol".equals(String.valueOf(
                    org.robolectric.shadows.ShadowToast.getTextOfLatestToast()))));
            assertEquals("blocked mark shown", android.view.View.GONE, chat.findViewById(R.id.mStatus).getVisibility());
        } finally {
            AppStart.http(AppStart.token(AppStart.PHONE), "DELETE", "/followings/20002", null);
        }
    }
}
