/*
 * Opens LiveEndActivity for a room that the signed-in user hosts, while another user's room is
 * also open. Only the other room may be listed. Feedback typed on the page must be stored against
 * the ended room with the user's uid. Tapping the listed room must start LiveViewerActivity with
 * that room's id and finish the end page.
 */
package com.dalvebex.tongzhuogame.ui.live.live_end;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvebex.tongzhuogame.LiveSupport;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.screen_live.live_end.LiveEndActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** The page after a room ended: the other live rooms to go to, and the user's feedback on the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveEndTest {

    @BeforeClass
    public static void standIns() throws Exception {
        LiveSupport.standIns();
    }

    @After
    public void leave() throws Exception {
        LiveSupport.finishAll();
    }

    @Test
    public void offersTheOtherLiveRoomsAndTakesFeedback() throws Exception {
        ApiServer api = LiveSupport.standIns();
        LiveSupport.signIn();
        LiveSupport.addUser(20001, "13900000001", "bob");
        // openRoom returns the room id, which is kept so it can be matched against the viewer's
        // "roomId" extra.
        long other = api.rooms.openRoom(20001, "bob plays", 1);
        long ended = api.rooms.openRoom(LiveSupport.ME, "alice talks", 2);

        // the host's end page, as the room's end tips open it
        Activity home = LiveSupport.launch();
        LiveEndActivity.start(home, ended, LiveSupport.ME);
        // Picks up the activity that home started, so the test works on the real end page.
        Activity end = LiveSupport.startedBy(home);
        ViewGroup rooms = end.findViewById(R.id.mRoomList);
        // the user's own room is not offered
        assertTrue(LiveSupport.waitFor(() -> rooms.getChildCount() == 1));
        assertTrue(LiveSupport.describe(end).contains("\"bob plays\""));

        ((EditText) end.findViewById(R.id.mFeedbackEt)).setText("声音太小");
        end.findViewById(R.id.mFeedbackBtn).performClick();
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(end).contains(end.getString(R.string.live_end_feedback_sent))));
        // The first stored feedback for the ended room must hold the typed content and the
        // signed-in user's uid.
        assertEquals("声音太小", api.rooms.feedbacks(ended).get(0).get("content").getAsString());
        assertEquals(LiveSupport.ME, api.rooms.feedbacks(ended).get(0).get("uid").getAsLong());

        rooms.getChildAt(0).performClick();
        Intent next = shadowOf(end).getNextStartedActivity();
        assertEquals(LiveViewerActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to 0, so a missing "roomId" fails the comparison.
        assertEquals(other, next.getLongExtra("roomId", 0));
        assertTrue(end.isFinishing());
    }
}
