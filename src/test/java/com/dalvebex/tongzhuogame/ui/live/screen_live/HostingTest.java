/*
 * Robolectric tests of hosting a room. The flow goes from the home live tab's create button,
 * through the normal-room choice in StarRoomCreatDialog, to the host screen, where a title is
 * typed and start is pressed. The preferences live_last_icon and live_last_mode are written before
 * createScreen, because the host screen reads them as the saved cover and mode. In these tests
 * mode 2 shows NormalVoiceChatFragment, mode 3 PartyFragment, and mode 1 ScreenLiveStartFragment
 * after a screen capture result. Each started room is checked on the ApiServer and on
 * LiveSupport.roomServer, ending goes through iv_cancel to LiveEndActivity, and the last test
 * reopens the host's own star room from a deep link while the live config is withheld on both
 * sides.
 */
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

import org.junit.After;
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
        // Microphone, camera and storage are granted up front, so no prompt interrupts the voice,
        // screen capture or picture paths.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** From the home's live tab to the create screen (the star-room switch is on: a normal room is picked). */
    private Activity createScreen() throws Exception {
        Activity home = LiveSupport.launch();
        LiveTabFragment tab = LiveSupport.fragment(home, LiveTabFragment.class);
        tab.getView().findViewById(R.id.mIvCreateLive).performClick();
        // The dialog is added to the tab's child fragment manager under the tag
        // "StarRoomCreatDialog", so it is looked up there.
        LiveSupport.waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("StarRoomCreatDialog") != null);
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("StarRoomCreatDialog");
        // mNormalTV picks a normal room; the host screen is the activity the home starts next.
        dialog.getDialog().findViewById(R.id.mNormalTV).performClick();
        Activity host = LiveSupport.startedBy(home);
        // the title box is filled from the app's own titles at once; the saved cover and mode are read when the
        // title config comes in, which also makes the VIP line a link: before that a start is refused for want of a cover
        assertTrue(LiveSupport.waitFor(() -> ((android.widget.TextView) host.findViewById(R.id.mVipTips)).getMovementMethod() != null));
        return host;
    }

    /**
     * Sets the title box, then presses start; whether a room opens is left to the caller to check.
     */
    private long start(Activity host, String title) {
        ((EditText) host.findViewById(R.id.mEditText)).setText(title);
        host.findViewById(R.id.mStart).performClick();
        return 0;
    }

    /** Gives the picker's answer (a picture on the phone) to what the host screen asked it for. */
    private static void pickPicture(Activity host) throws Exception {
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        // The file is written into the app's cache directory, so the app can open the picked Uri.
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        android.content.Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
    }

    @After
    public void leave() throws Exception {
        LiveSupport.finishAll();
    }

    @Test
    public void voiceRoomRefusesABlankTitleThenOpensSeenByOthersAndEnds() throws Exception {
        // a host who started before: the cover and mode are those of the last start
        PreferenceUtils.putString("live_last_icon", "http://127.0.0.1/cover.png");
        PreferenceUtils.putInt("live_last_mode", 2);
        Activity host = createScreen();
        // A title of only spaces counts as blank: start shows screen_live_title_tips and opens no
        // room.
        start(host, "  ");
        LiveSupport.settle();
        assertEquals(host.getString(R.string.screen_live_title_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(0, api.rooms.openRooms());

        // a cover picked from the phone: uploaded, and the room's picture
        host.findViewById(R.id.mIcon).performClick();
        LiveSupport.settle();
        pickPicture(host);
        start(host, "alice talks");
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(host, NormalVoiceChatFragment.class) != null));
        // The room is looked up as the one hosted by ME, not by an id from the app.
        long id = api.rooms.liveRoomOf(LiveSupport.ME);
        JsonObject room = api.rooms.room(id);
        assertEquals("alice talks", room.get("title").getAsString());
        String cover = PreferenceUtils.getString("live_last_icon", "");
        // The uploaded cover replaces the preset preference and lives under the server's
        // multimedia/pictures path.
        assertTrue(cover, cover.startsWith(api.baseUrl() + "multimedia/pictures/") && cover.endsWith(".png"));
        // The mode is the 2 saved in live_last_mode, since the screen does not change it.
        assertEquals(2, room.get("mode").getAsInt());
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.roomServer.pushers(String.valueOf(id)).contains("10001")));

        // a second user finds it in the list and enters it
        LiveSupport.addUser(20001, "13900000001", "bob");
        // Bob's room summaries list this room first.
        assertEquals(id, LiveSupport.getAs("13900000001", "rooms/summaries").getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsLong());
        JsonObject seen = LiveSupport.getAs("13900000001", "rooms/" + id).getAsJsonObject();
        assertEquals("alice", seen.get("user").getAsJsonObject().get("username").getAsString());
        // Others see the uploaded cover as the room's background.
        assertEquals(cover, seen.get("room_background_url").getAsString());

        // ending it: exit, confirm; the end page shows the room's figures
        host.findViewById(R.id.iv_cancel).performClick();
        LiveSupport.settle();
        // Exiting first shows LiveEndTipsFragment; the end page opens only after its confirm.
        DialogFragment tips = (DialogFragment) LiveSupport.fragment(host, LiveEndTipsFragment.class);
        tips.getDialog().findViewById(R.id.live_dialog_confirm).performClick();
        Activity end = LiveSupport.startedBy(host);
        assertEquals(LiveEndActivity.class, end.getClass());
        assertTrue(LiveSupport.waitFor(() -> end.findViewById(R.id.mLiveFiguresTv).isShown()));
        // After the end the server reports status 2 for the room.
        assertEquals(2, api.rooms.room(id).get("status").getAsInt());
        String screen = LiveSupport.describe(end);
        assertTrue(screen, screen.contains("\"alice talks\"") && screen.contains("观看 1 人"));
    }

    @Test
    public void partyRoomStartsWithTheChosenTheme() throws Exception {
        // No theme is saved, so the first start shows live_theme_tips and opens no room.
        PreferenceUtils.putInt("live_last_mode", 3);
        Activity host = createScreen();
        start(host, "alice's party");
        LiveSupport.settle();
        assertEquals(host.getString(R.string.live_theme_tips), ShadowToast.getTextOfLatestToast());

        // mAddBtn opens the theme list; the test waits until its "星空" item is listed.
        host.findViewById(R.id.mAddBtn).performClick();
        Activity themes = LiveSupport.startedBy(host);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(themes).contains("\"星空\"")));
        android.view.ViewGroup list = themes.findViewById(R.id.live_list);
        list.getChildAt(0).performClick();
        // Finishing the theme screen returns control to the host screen with the first theme
        // picked.
        themes.finish();
        start(host, "alice's party");
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyFragment.class) != null));
        long id = api.rooms.liveRoomOf(LiveSupport.ME);
        JsonObject room = api.rooms.room(id);
        assertEquals(3, room.get("mode").getAsInt());
        assertEquals("alice's party", room.get("title").getAsString());
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.roomServer.pushers(String.valueOf(id)).contains("10001")));

        // the party's web game: the package fetched at the start, loaded from where it was put
        android.view.ViewGroup games = host.findViewById(R.id.mGameViewContainer);
        // The game view is a WebView added into mGameViewContainer; the test waits until it has
        // loaded a URL.
        assertTrue(LiveSupport.waitFor(() -> games.getChildCount() > 0
                && ((com.tencent.smtt.sdk.WebView) games.getChildAt(0)).getUrl() != null));
        String url = ((com.tencent.smtt.sdk.WebView) games.getChildAt(0)).getUrl();
        assertTrue(url, url.startsWith("file://") && url.endsWith("/index.html"));
        // The URL must point at a file that actually exists on the device.
        assertTrue(new java.io.File(url.substring("file://".length())).isFile());
    }

    @Test
    public void videoRoomStartsAfterTheScreenCaptureIsGranted() throws Exception {
        PreferenceUtils.putString("live_last_icon", "http://127.0.0.1/cover.png");
        PreferenceUtils.putInt("live_last_mode", 1);
        Activity host = createScreen();
        start(host, "alice plays");
        LiveSupport.settle();
        // the permission tips show only the first time (the app remembers they were shown)
        DialogFragment tips = (DialogFragment) LiveSupport.fragment(host, DialogPermissionTipsFragment.class);
        if (tips != null) {
            tips.getDialog().findViewById(R.id.live_dialog_confirm).performClick();
        }
        LiveSupport.settle();
        // The capture request is answered RESULT_OK with an empty intent; only then does
        // ScreenLiveStartFragment appear.
        android.content.Intent capture = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, new android.content.Intent());
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(host, ScreenLiveStartFragment.class) != null));
        long id = api.rooms.liveRoomOf(LiveSupport.ME);
        assertEquals(1, api.rooms.room(id).get("mode").getAsInt());
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.roomServer.pushers(String.valueOf(id)).contains("10001")));

        // the host ends it: the end page (the next page opened after the capture) shows the room's figures
        shadowOf(host).clearNextStartedActivities();
        // Unlike the voice room, no confirm dialog stands between iv_cancel and the end page here.
        host.findViewById(R.id.iv_cancel).performClick();
        Activity end = LiveSupport.startedBy(host);
        assertEquals(LiveEndActivity.class, end.getClass());
        assertTrue(LiveSupport.waitFor(() -> end.findViewById(R.id.mLiveFiguresTv).isShown()));
        assertEquals(2, api.rooms.room(id).get("status").getAsInt());
    }

    @Test
    public void hostLocksASeatMutesStartsAPkSeesWhoIsOnlineAndDescribesTheRoom() throws Exception {
        PreferenceUtils.putString("live_last_icon", "http://127.0.0.1/cover.png");
        PreferenceUtils.putInt("live_last_mode", 2);
        Activity host = createScreen();
        start(host, "alice talks");
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(host, NormalVoiceChatFragment.class) != null));
        long id = api.rooms.liveRoomOf(LiveSupport.ME);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.roomServer.pushers(String.valueOf(id)).contains("10001")));
        LiveSupport.addUser(20001, "13900000001", "bob");
        LiveSupport.RoomSocket bob = LiveSupport.roomSocket(20001, id);
        // runServices is called after bob connects, and the test then waits for the online message
        // he receives.
        LiveSupport.runServices();
        assertTrue(LiveSupport.waitFor(() -> bob.received.toString().contains("\"type\":\"online\"")));
        // the room's user list, as the host's app asked for it, counts both
        assertTrue(LiveSupport.waitFor(() -> "2".contentEquals(((android.widget.TextView) host.findViewById(R.id.mViewerCount)).getText())));

        host.getWindow().getDecorView().findViewWithTag("seat_2").performClick();
        LiveSupport.settle();
        com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment menu =
                LiveSupport.fragment(host, com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment.class);
        // The lock entry is the first row of the seat's bottom menu; the test checks its text
        // before clicking it.
        android.widget.TextView lock = (android.widget.TextView) ((android.view.ViewGroup) menu.getView()).getChildAt(0);
        assertEquals(host.getString(R.string.voice_chat_lock_seat), lock.getText().toString());
        lock.performClick();
        // After the lock the server reports status 2 for the seat.
        assertTrue(LiveSupport.waitFor(() -> api.rooms.seat(id, "seat_2").get("status").getAsInt() == 2));

        // The log is cleared, so the check below sees only AndroidTranscoder entries from the mute
        // toggle.
        org.robolectric.shadows.ShadowLog.clear();
        boolean muted = ((ScreenLiveActivity) host).isMute();
        host.findViewById(R.id.mVoiceIv).performClick();
        LiveSupport.settle();
        assertEquals(!muted, ((ScreenLiveActivity) host).isMute());
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("AndroidTranscoder").toString(),
                org.robolectric.shadows.ShadowLog.getLogsForTag("AndroidTranscoder").isEmpty());

        // a PK from the tools
        host.findViewById(R.id.mToolsIv).performClick();
        LiveSupport.settle();
        ((android.view.ViewGroup) LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ToolsDialog.class)
                .getDialog().findViewById(R.id.live_dialog_list)).getChildAt(0).performClick();
        LiveSupport.settle();
        LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.CreatePkDialog.class)
                .getDialog().findViewById(R.id.live_dialog_confirm).performClick();
        // The PK must exist on the server and be shown as live_pk_running on the host screen.
        assertTrue(LiveSupport.waitFor(() -> api.rooms.pk(id) != null));
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(host).contains(host.getString(R.string.live_pk_running))));

        // the online list, from an empty seat's invite
        host.getWindow().getDecorView().findViewWithTag("seat_4").performClick();
        LiveSupport.settle();
        com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment invite =
                LiveSupport.fragment(host, com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment.class);
        ((android.view.ViewGroup) invite.getView()).getChildAt(1).performClick();
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.OnlineFragment.class) != null));
        com.dalvebex.tongzhuogame.ui.live.live_viewer.OnlineFragment online =
                LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.OnlineFragment.class);
        android.support.v7.widget.RecyclerView list = online.getView().findViewById(R.id.mOnlineRv);
        StringBuilder names = new StringBuilder();
        assertTrue(names.toString(), LiveSupport.waitFor(() -> {
            // waitFor polls the lambda, so the names are rebuilt from scratch on each call rather
            // than added to.
            names.setLength(0);
            if (list.getAdapter() != null) {
                for (Object user : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                    names.append(((com.dalvebex.model.user_info.types.UserInfoModel) user).username()).append(' ');
                }
            }
            return names.toString().contains("bob");
        }));
        // The dialog is dismissed, so the next taps reach the host screen.
        LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ContributionAndOnlineDialog.class).dismiss();

        // the host describes the room: saved, and told to who is in it
        host.findViewById(R.id.mTvOpenDesc).performClick();
        LiveSupport.settle();
        DialogFragment edit = LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.EditDescriptionDialog.class);
        ((EditText) edit.getDialog().findViewById(R.id.live_dialog_input)).setText("welcome all");
        edit.getDialog().findViewById(R.id.live_dialog_confirm).performClick();
        // The description must reach bob's socket and be stored on the room.
        assertTrue(LiveSupport.waitFor(() -> bob.received.toString().contains("\"room_description\":\"welcome all\"")));
        assertEquals("welcome all", api.rooms.room(id).get("room_description").getAsString());

        // the room's picture, taken on the phone: uploaded, kept on the room, told to who is in it
        host.findViewById(R.id.mToolsIv).performClick();
        LiveSupport.settle();
        ((android.view.ViewGroup) LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ToolsDialog.class)
                .getDialog().findViewById(R.id.live_dialog_list)).getChildAt(3).performClick();
        LiveSupport.settle();
        ((android.view.ViewGroup) LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.SelectPictureDialog.class)
                .getDialog().findViewById(R.id.live_dialog_list)).getChildAt(0).performClick();
        LiveSupport.settle();
        pickPicture(host);
        assertTrue(LiveSupport.waitFor(() -> bob.received.toString().contains("room_background_update")));
        String picture = api.rooms.room(id).get("room_background_url").getAsString();
        assertTrue(picture, picture.startsWith(api.baseUrl() + "multimedia/pictures/"));
        // Bob receives the same URL the server stored.
        assertTrue(bob.received.toString().contains("\"room_background_url\":\"" + picture + "\""));
        bob.closeBlocking();
    }

    @Test
    public void ownStarRoomReopenedFromALinkBeforeTheLiveConfigIsThereStillOpens() throws Exception {
        // The star room is created as the signed-in user before the app launches.
        long id = new com.google.gson.JsonParser().parse(LiveSupport.post("rooms/star", "title=stars&mode=2"))
                .getAsJsonObject().get("id").getAsLong();
        Activity home = LiveSupport.launch();
        // as on a cold start, the live config has not come in (the server holds it back for now)
        java.lang.reflect.Field config = apiserver.RoomRoutes.class.getDeclaredField("liveConfig");
        config.setAccessible(true);
        Object kept = config.get(api.rooms);
        config.set(api.rooms, null);
        try {
            // The app's own copy of the live config is cleared too.
            com.dalvebex.tongzhuogame.ui.live.LiveConfigHolder.set(null);
            LiveSupport.fragment(home, com.dalvebex.tongzhuogame.ui.home.HomeFragment.class)
                    .skipToUrl("dalvebex://rooms/" + id + "/which_door/share");
            // A one-element array lets the lambda store the intent it polled.
            android.content.Intent[] reopen = new android.content.Intent[1];
            assertTrue(LiveSupport.waitFor(() -> (reopen[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
            // The intent the link started is shown as ScreenLiveActivity. The voice fragment
            // appearing proves the mode 2 room opened even without the config.
            Activity host = LiveSupport.show(ScreenLiveActivity.class, reopen[0]);
            assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(host, NormalVoiceChatFragment.class) != null));
        } finally {
            config.set(api.rooms, kept);
        }
    }
}
