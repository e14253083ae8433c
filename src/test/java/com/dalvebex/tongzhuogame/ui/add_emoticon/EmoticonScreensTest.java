/*
 * Adds an emoticon and then removes it while a chat's emoticon panel stays open in the background.
 * The chat screen is built from its own intent factory, and its panel's item count is taken first.
 * The browser screen then adds an emoticon, and the edit screen, built from the intent the panel's
 * edit button recorded, removes it. The chat is paused and stopped while the other screen is in
 * front, then restarted, and each time the count is checked.
 */
package com.dalvebex.tongzhuogame.ui.add_emoticon;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding an emoticon from a chat, then removing it on the edit screen, with the chat's emoticon panel open. */
@RunWith(RobolectricTestRunner.class)
public class EmoticonScreensTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Before
    public void setUp() throws Exception {
        // This runs before each test, so the chat opens for a signed-in user on a launched app.
        AppStart.signIn(AppStart.api);
        AppStart.launch();
    }

    @Test
    public void addedAndRemovedEmoticonsShowInTheOpenPanel() throws Exception {
        Intent chatIntent = IMConversationMessagesActivity.getInstanse(RuntimeEnvironment.getApplication(), "10002",
                "bob", null, false);
        ActivityController<IMConversationMessagesActivity> chat =
                Robolectric.buildActivity(IMConversationMessagesActivity.class, chatIntent).setup();
        chat.get().findViewById(R.id.opEmoticon).performClick();
        // The panel's views exist only after the main looper has run the click's work, so the test
        // polls with the looper running.
        assertTrue("timed out waiting for the panel", AppStart.waitFor(() -> chat.get().findViewById(R.id.mEditBtn) != null));
        // The list is looked up inside the edit button's parent, so it is the panel's own list and
        // not another view with the same id.
        RecyclerView panel = (RecyclerView) ((android.view.View) chat.get().findViewById(R.id.mEditBtn).getParent())
                .findViewById(R.id.mList);
        // This is the baseline count: with 12 items here, 13 are expected after the add and 12
        // again after the removal.
        int emoji = panel.getAdapter().getItemCount();

        // adding: a chat's emoticon opened large, and added
        chat.pause().stop();
        // The browser is opened on one emoticon's URL, with the chat as its context.
        EmoticonBrowserActivity browser = Robolectric.buildActivity(EmoticonBrowserActivity.class,
                EmoticonBrowserActivity.getInstanse(chat.get(), "https://emoticons.example/wave.gif", null)).setup().get();
        browser.findViewById(R.id.mAddBtn).performClick();
        // Adding finishes the browser, so the user is back on the chat.
        assertEquals(true, browser.isFinishing());
        // The chat comes back through restart, start and resume, as when the user returns from
        // another screen.
        chat.restart().start().resume();
        assertEquals(emoji + 1, panel.getAdapter().getItemCount());

        // editing: the panel's edit button opens the user's emoticons, a tap removes one
        chat.get().findViewById(R.id.mEditBtn).performClick();
        // The edit button only records the activity it starts, so the test builds the edit screen
        // from that intent.
        Intent next = shadowOf(chat.get()).getNextStartedActivity();
        chat.pause().stop();
        EditEmoticonActivity edit = Robolectric.buildActivity(EditEmoticonActivity.class, next).setup().get();
        RecyclerView mine = edit.findViewById(R.id.mList);
        // The only one of the user's emoticons is the one added above.
        assertEquals(1, mine.getAdapter().getItemCount());
        mine.getChildAt(0).performClick();
        assertEquals(0, mine.getAdapter().getItemCount());
        edit.finish();
        // After the removal the panel is back to its baseline count.
        chat.restart().start().resume();
        assertEquals(emoji, panel.getAdapter().getItemCount());
    }
}
