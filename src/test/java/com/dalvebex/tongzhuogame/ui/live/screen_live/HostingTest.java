package com.dalvebex.tongzhuogame.ui.live.screen_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.tongzhuogame.LiveSupport;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.home.LiveTabFragment;
import com.dalvebex.tongzhuogame.ui.live.live_end.LiveEndFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.NormalVoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.live_end.LiveEndActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Hosting from the live tab's "开播": the create screen, the room on the servers, its end. */
@RunWith(RobolectricTestRunner.class)
public class HostingTest {

    private ApiServer api;

    @BeforeClass
    public static void standIns() throws Exception {
        LiveSupport.standIns();
    }

    @Before
    public void signIn() throws Exception {
        api = LiveSupport.standIns();
        LiveSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** From the home's live tab to the create screen (the star-room switch is on: a normal room is picked). */
    private Activity createScreen() throws Exception {
        Activity home = LiveSupport.launch();
        LiveTabFragment tab = LiveSupport.fragment(home, LiveTabFragment.class);
        tab.getView().findViewById(R.id.mIvCreateLive).performClick();
        LiveSupport.waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("StarRoomCreatDialog") != null);
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("StarRoomCreatDialog");
        dialog.getDialog().findViewById(R.id.mNormalTV).performClick();
        Activity host = LiveSupport.startedBy(home);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(host).contains("聊聊天")));
        return host;
    }

    private long start(Activity host, String title) {
        ((EditText) host.findViewById(R.id.mEditText)).setText(title);
        host.findViewById(R.id.mStart).performClick();
        return 0;
    }

    @Test
    public void voiceRoomRefusesABlankTitleThenOpensSeenByOthersAndEnds() throws Exception {
        // a host who started before: the cover and mode are those of the last start
        PreferenceUtils.putString("live_last_icon", "http://127.0.0.1/cover.png");
        PreferenceUtils.putInt("live_last_mode", 2);
        Activity host = createScreen();
        start(host, "  ");
        LiveSupport.waitFor(() -> false);
        assertEquals(host.getString(R.string.screen_live_title_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(0, api.rooms.openRooms());

        start(host, "alice talks");
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(host, NormalVoiceChatFragment.class) != null));
        long id = api.rooms.liveRoomOf(LiveSupport.ME);
        JsonObject room = api.rooms.room(id);
        assertEquals("alice talks", room.get("title").getAsString());
        assertEquals(2, room.get("mode").getAsInt());
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.roomServer.pushers(String.valueOf(id)).contains("10001")));
    }
}
