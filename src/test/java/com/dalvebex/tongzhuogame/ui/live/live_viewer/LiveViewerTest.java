/*
 * Tests entering live rooms from the home list and what happens once inside. Before each test, two
 * users each open a room: a video room and a voice room. enter launches home, waits until
 * LiveFragment's list shows two rows, taps one and returns the activity it started. It also keeps
 * home in a field, so later tests can catch a restart from it. Membership is checked on the room
 * server by the app user's id "10001". Chat and bullet comments are checked through a room socket
 * opened as uid 20002.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dalvebex.tongzhuogame.LiveSupport;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.home.LiveFragment;
import com.dalvebex.tongzhuogame.utils.widget.VerticalViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Watching rooms entered from the live list: a video room, a voice room, swiping between them. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewerTest {

    private ApiServer api;
    private long videoRoom;
    private long voiceRoom;

    @BeforeClass
    public static void standIns() throws Exception {
        LiveSupport.standIns();
    }

    @Before
    public void twoRooms() throws Exception {
        api = LiveSupport.standIns();
        LiveSupport.signIn();
        LiveSupport.addUser(20001, "13900000001", "bob");
        LiveSupport.addUser(20002, "13900000002", "carol");
        videoRoom = api.rooms.openRoom(20001, "bob plays", 1);
        voiceRoom = api.rooms.openRoom(20002, "carol talks", 2);
    }

    /**
     * Set by enter; the minimize test uses it to see the viewer started again from home.
     */
    private Activity home;

    /** Enters the list's room at position (newest first: 0 is the voice room, 1 the video room). */
    private Activity enter(int position) throws Exception {
        home = LiveSupport.launch();
        RecyclerView hot = LiveSupport.fragment(home, LiveFragment.class).getView().findViewById(R.id.mRecyclerView);
        // Both rooms must be laid out before a row is tapped, because position indexes the visible
        // children.
        assertTrue(LiveSupport.waitFor(() -> hot.getChildCount() == 2));
        hot.getChildAt(position).performClick();
        return LiveSupport.startedBy(home);
    }

    @After
    public void leave() throws Exception {
        LiveSupport.finishAll();
    }

    @Test
    public void watchesTheVideoRoomThenSwipesToTheVoiceRoom() throws Exception {
        Activity viewer = enter(1);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, LiveViewerFragment.class) != null
                && LiveSupport.describe(viewer).contains("\"bob\"")));
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.roomServer.members(String.valueOf(videoRoom)).contains("10001")));

        VerticalViewPager pager = viewer.findViewById(R.id.viewPager);
        // Entering row 1 leaves the pager on item 1, so the pager follows the list's order;
        // setting item 0 moves to the voice room.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, NormalVoiceChatFragment.class) != null
                && LiveSupport.describe(viewer).contains("\"carol talks\"")));
        // After swiping away, the first recorded duration entry names the video room and uid
        // 10001.
        assertEquals(videoRoom, api.rooms.durations().get(0).get("room_id").getAsLong());
        assertEquals(10001, api.rooms.durations().get(0).get("uid").getAsLong());
    }

    @Test
    public void watchesTheVoiceRoom() throws Exception {
        Activity viewer = enter(0);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, NormalVoiceChatFragment.class) != null
                && LiveSupport.describe(viewer).contains("\"carol\"")));
        assertNotNull(viewer.findViewById(R.id.viewPager));
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.roomServer.members(String.valueOf(voiceRoom)).contains("10001")));
    }

    /** The room's chat list as "name: text" lines. */
    static String chatLines(Activity viewer) {
        android.support.v7.widget.RecyclerView list = viewer.findViewById(R.id.mLiveViewerChat);
        StringBuilder lines = new StringBuilder();
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            com.dalvebex.tongzhuogame.ws.messages.WsMessage<?> message = (com.dalvebex.tongzhuogame.ws.messages.WsMessage<?>) item;
            if (message.getData() instanceof com.dalvebex.tongzhuogame.ws.messages.Text) {
                lines.append(message.getSender_info().username()).append(": ")
                        .append(((com.dalvebex.tongzhuogame.ws.messages.Text) message.getData()).text()).append('\n');
            }
        }
        return lines.toString();
    }

    @Test
    public void roomChatShowsOwnAndOthersLines() throws Exception {
        Activity viewer = enter(0);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, NormalVoiceChatFragment.class) != null));
        // Services are run before the socket as uid 20002 joins the voice room, and the test
        // settles before sending.
        LiveSupport.runServices();
        LiveSupport.RoomSocket carol = LiveSupport.roomSocket(20002, voiceRoom);
        LiveSupport.settle();

        ((android.widget.EditText) viewer.findViewById(R.id.mEditText)).setText("hello room");
        viewer.findViewById(R.id.mChat).performClick();
        // The app's own line shows in the description with a full-width colon, while the other
        // user's line is checked through chatLines with ": ".
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("alice：hello room")));
        assertTrue(carol.received.toString().contains("hello room"));

        // A "chat" frame with data.text, sent from uid 20002's socket, must show as that user's
        // line.
        carol.send("{\"type\":\"chat\",\"data\":{\"text\":\"hi alice\"}}");
        assertTrue(LiveSupport.waitFor(() -> chatLines(viewer).contains("carol: hi alice")));
        carol.closeBlocking();
    }

    @Test
    public void bulletCommentIsSentInTheChosenStyleAndShown() throws Exception {
        Activity viewer = enter(0);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, NormalVoiceChatFragment.class) != null));
        LiveSupport.runServices();
        LiveSupport.RoomSocket carol = LiveSupport.roomSocket(20002, voiceRoom);

        viewer.findViewById(R.id.mIvSendDanMu).performClick();
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, PartyDanmuDialog.class) != null));
        PartyDanmuDialog dialog = LiveSupport.fragment(viewer, PartyDanmuDialog.class);
        android.view.ViewGroup styles = dialog.getDialog().findViewById(R.id.live_dialog_list);
        // Exactly one bullet style is offered, and its label must match the expected text.
        assertTrue(LiveSupport.waitFor(() -> styles.getChildCount() == 1));
        assertEquals("普通弹幕", ((android.widget.TextView) styles.getChildAt(0)).getText().toString());
        ((android.widget.EditText) dialog.getDialog().findViewById(R.id.live_dialog_input)).setText("好热闹");
        dialog.getDialog().findViewById(R.id.live_dialog_confirm).performClick();
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("好热闹")));
        // The socket's received text must carry the comment in its "danmu_txt" field, and the
        // received text is also the failure message.
        assertTrue(carol.received.toString(), carol.received.toString().contains("\"danmu_txt\":\"好热闹\""));
        carol.closeBlocking();
    }

    @Test
    public void minimizedRoomRunsOnInTheFloatingBubbleAndReopens() throws Exception {
        Activity viewer = enter(0);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.roomServer.members(String.valueOf(voiceRoom)).contains("10001")));
        // Allows overlays so the floating bubble can be shown when the room is minimized.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);

        viewer.findViewById(R.id.live_header_minimize).performClick();
        LiveSupport.settle();
        // Minimizing finishes the viewer but keeps the user a member of the room, shown by the
        // bubble and the member list.
        assertTrue(viewer.isFinishing());
        assertTrue(com.lzf.easyfloat.EasyFloat.isShow());
        assertTrue(LiveSupport.roomServer.members(String.valueOf(voiceRoom)).contains("10001"));

        com.lzf.easyfloat.EasyFloat.getFloatView().findViewById(R.id.mAvatar).performClick();
        // Peeks without consuming, so startedBy can still take the restarted activity. Reopening
        // must show the voice room again and hide the bubble.
        assertTrue(LiveSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Activity again = LiveSupport.startedBy(home);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(again, NormalVoiceChatFragment.class) != null
                && LiveSupport.describe(again).contains("carol talks")));
        assertTrue(!com.lzf.easyfloat.EasyFloat.isShow());
    }
}
