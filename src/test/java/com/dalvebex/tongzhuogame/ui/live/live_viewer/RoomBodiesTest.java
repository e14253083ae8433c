/*
 * Drives the live viewer and host screens under Robolectric against the ApiServer that
 * LiveSupport.standIns returns, with room sockets and an in-memory IM client acting for the other
 * users. Each test first sets server state such as rooms, coins, envelopes, activities and the
 * often-visit threshold. It then opens a screen through enter or hostVoiceRoom and polls with
 * waitFor until the UI, the server or another user's socket shows the expected result. Rx
 * computation work is routed onto one TestScheduler, so timed room behaviour moves only when
 * waitFor or pass advances that clock. users runs before each test, and leave runs after it to put
 * back the server settings the tests change.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.LiveSupport;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.InMemoryImServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a room does on entering and for its host: the room's red envelope and running activities,
 * the follow state, the often viewer's introduction, the private chat count, the gift rank,
 * recommending the room, its manager and the silent room's reduction; and the home's tip of a
 * room with a red envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBodiesTest {

    /**
     * User ids of the two other users. users() registers them with the phone numbers below, which
     * postAs and getAs take to act as them.
     */
    private static final long BOB = 20001, CAROL = 20002;
    private static final String BOB_PHONE = "13900000001", CAROL_PHONE = "13900000002";

    /**
     * Set in users() from LiveSupport.standIns. The tests read and change room, coin and gift
     * state on it directly instead of going through screens.
     */
    private ApiServer api;
    /** The rooms' timers (the follower and follow-guide messages, the silence checks) run on it. */
    private final TestScheduler clock = new TestScheduler();

    /**
     * Calls standIns once before the class's tests, in addition to the per-test call in users(),
     * which keeps the returned server.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        LiveSupport.standIns();
    }

    @Before
    public void users() throws Exception {
        api = LiveSupport.standIns();
        LiveSupport.signIn();
        // Grants the microphone permission so the voice room screens can start without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveSupport.addUser(BOB, BOB_PHONE, "bob");
        LiveSupport.addUser(CAROL, CAROL_PHONE, "carol");
        // Every later request for the computation scheduler gets clock, so those timers fire only
        // when clock is advanced.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void leave() throws Exception {
        // Finishes the activities first, then removes the scheduler hook and puts back the
        // often-visit threshold of 3 and an empty envelope tip. Tests that call neither setter
        // then run with these values.
        LiveSupport.finishAll();
        RxJavaHooks.reset();
        api.rooms.setOftenVisits(3);
        api.rooms.setRedEnvelopeTip(null, null);
    }

    /**
     * Opens LiveViewerActivity for the room as the live list would, waits until a fragment of the
     * given type is attached, and runs LiveSupport.runServices before returning the activity. The
     * test fails if the fragment never appears within LiveSupport.waitFor's limit.
     */
    private Activity enter(long room, Class<? extends android.support.v4.app.Fragment> screen) throws Exception {
        Activity viewer = LiveSupport.show(LiveViewerActivity.class,
                LiveViewerActivity.newInstance(RuntimeEnvironment.getApplication(), room, "live_list"));
        assertTrue(waitFor(() -> LiveSupport.fragment(viewer, screen) != null));
        LiveSupport.runServices();
        return viewer;
    }

    /** As LiveSupport.waitFor, the rooms' clock going on as the looper runs. */
    private boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Each poll first moves clock by 50 ms and then checks the condition, so delayed Rx work
        // fires while waiting. For example, 400 polls advance the room timers by 20 s.
        return LiveSupport.waitFor(() -> {
            clock.advanceTimeBy(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Hosts a voice room as the live tab's "开播" does (the last start's cover and mode kept). */
    private Activity hostVoiceRoom(String title) throws Exception {
        // Pre-sets the last cover and mode 2, so the start screen opens set up for a voice room
        // like the one the tests expect.
        com.dalvebex.common.utils.prefs.PreferenceUtils.putString("live_last_icon", "http://127.0.0.1/cover.png");
        com.dalvebex.common.utils.prefs.PreferenceUtils.putInt("live_last_mode", 2);
        Activity home = LiveSupport.launch();
        com.dalvebex.tongzhuogame.ui.home.LiveTabFragment tab = LiveSupport.fragment(home, com.dalvebex.tongzhuogame.ui.home.LiveTabFragment.class);
        // Opens the creation dialog from the live tab and picks its mNormalTV option, which starts
        // the host's start screen that startedBy then returns.
        tab.getView().findViewById(R.id.mIvCreateLive).performClick();
        assertTrue(waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("StarRoomCreatDialog") != null));
        ((android.support.v4.app.DialogFragment) tab.getChildFragmentManager().findFragmentByTag("StarRoomCreatDialog"))
                .getDialog().findViewById(R.id.mNormalTV).performClick();
        Activity host = LiveSupport.startedBy(home);
        android.widget.EditText titleInput = host.findViewById(R.id.mEditText);
        // Waits until the screen has filled the title field before overwriting it with the test's
        // title.
        assertTrue(waitFor(() -> titleInput.length() > 0));
        titleInput.setText(title);
        host.findViewById(R.id.mStart).performClick();
        assertTrue(waitFor(() -> LiveSupport.fragment(host, NormalVoiceChatFragment.class) != null));
        LiveSupport.runServices();
        return host;
    }

    /**
     * Moves the room timers forward by whole seconds at once and then lets LiveSupport settle the
     * app, so work due within that span runs before the next assertion. For example, pass(20)
     * covers the 20 s follow guide.
     */
    private void pass(long seconds) throws InterruptedException {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        LiveSupport.settle();
    }

    /**
     * Scans the chat list adapter's data for a message with the given type. Every item is cast to
     * WsMessage, so an item of another type would throw ClassCastException.
     */
    private static boolean chatHolds(Activity viewer, String type) {
        RecyclerView list = viewer.findViewById(R.id.mLiveViewerChat);
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (type.equals(((WsMessage<?>) item).getType())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void voiceRoomShowsItsEnvelopeItsDiceTheFollowGuideAndTheUnreadCountAndIntroducesTheOftenViewer() throws Exception {
        // Carol's voice room gets bob's envelope of 60 coins in 2 parts and a running dice
        // activity. Setting the threshold to 1 makes a single entry enough for the signed-in user
        // to count as an often viewer.
        long room = api.rooms.openRoom(CAROL, "carol talks", 2);
        api.addCoins(BOB, 100, "test start");
        LiveSupport.postAs(BOB_PHONE, "rooms/" + room + "/red_envelopes", "coin_amount=60&count=2");
        api.rooms.startRoomActivity(room, "room_dice", "dice", "http://127.0.0.1/dice.png", "http://127.0.0.1/dice", 600);
        api.rooms.setOftenVisits(1);

        LiveSupport.launch(); // the app started: chat is signed in
        // Records what carol's room connection receives, so the test can check messages the room
        // sends to the host.
        LiveSupport.RoomSocket carol = LiveSupport.roomSocket(CAROL, room);
        Activity viewer = enter(room, NormalVoiceChatFragment.class);
        // An online message on carol's socket shows that the viewer's entry reached the room.
        assertTrue(waitFor(() -> carol.received.toString().contains("\"type\":\"online\"")));
        // the room's envelope, its detail loaded
        assertTrue(waitFor(() -> viewer.findViewById(R.id.mRedEnvelopes).getVisibility() == android.view.View.VISIBLE
                && "60".equals(((TextView) viewer.findViewById(R.id.mContent)).getText().toString())));
        // the room's running dice game
        assertTrue(waitFor(() -> viewer.findViewById(R.id.live_dice_iv).getVisibility() == android.view.View.VISIBLE));

        // alice follows no one: the follow guide comes after 20 s; she entered one of carol's rooms: carol is told
        pass(20);
        // With the threshold at 1, this one entry already counts, so after the 20 s the follower
        // message reaches carol.
        assertTrue(waitFor(() -> carol.received.toString().contains("\"type\":\"follower\"")));
        assertTrue(chatHolds(viewer, "follow_guide"));

        // a private message from carol: back in the room, its chat entry counts it
        InMemoryImServer.get().register(String.valueOf(CAROL), "pw");
        EMClient carolIm = InMemoryImServer.get().newClient();
        carolIm.login(String.valueOf(CAROL), "pw", null);
        carolIm.chatManager().sendMessage(EMMessage.createTxtSendMessage("come on seat", String.valueOf(LiveSupport.ME)));
        assertTrue(waitFor(() -> EMClient.getInstance().chatManager().getUnreadMessageCount() == 1));
        // Pauses and resumes the room screen so it shows the new count in mReceivedCountTv.
        LiveSupport.pauseAndResume(viewer);
        TextView unread = viewer.findViewById(R.id.mReceivedCountTv);
        assertTrue(waitFor(() -> unread.getVisibility() == android.view.View.VISIBLE && "1".equals(unread.getText().toString())));
        carol.closeBlocking();
    }

    @Test
    public void aViewerSeenOnceIsNotAnOftenViewer() throws Exception {
        // Does not call setOftenVisits, so the threshold stays at 3 after any earlier test's
        // leave, and one entry stays below it.
        long room = api.rooms.openRoom(CAROL, "carol talks", 2);
        LiveSupport.RoomSocket carol = LiveSupport.roomSocket(CAROL, room);
        enter(room, NormalVoiceChatFragment.class);
        assertTrue(waitFor(() -> carol.received.toString().contains("\"type\":\"online\"")));
        pass(20);
        // A plain check rather than a wait, since any follower message would already have come
        // within the 20 s just passed.
        assertFalse(carol.received.toString().contains("\"type\":\"follower\""));
        carol.closeBlocking();
    }

    @Test
    public void hostRecommendsTheRoomNamesAManagerAndTheSilentRoomGoesDownTheListTillItsUsersSpeak() throws Exception {
        // Makes the user VIP and allows one recommendation before hosting. Carol's room is opened
        // first, so it is the one listed first once the hosted room goes down the list.
        api.setVip(LiveSupport.ME, 1, null);
        AppLike.getVipManager().refreshVipData();
        // refreshVipData finishes in the background, so the test polls isVip before going on.
        assertTrue(waitFor(AppLike::isVip));
        api.rooms.setRecommendTimes(1);
        long other = api.rooms.openRoom(CAROL, "carol talks", 2);
        Activity host = hostVoiceRoom("alice talks");
        long room = api.rooms.liveRoomOf(LiveSupport.ME);
        NormalVoiceChatFragment fragment = LiveSupport.fragment(host, NormalVoiceChatFragment.class);

        // recommending: the tools' last row; the confirm dialog tells the one time left today
        host.findViewById(R.id.mToolsIv).performClick();
        assertTrue(waitFor(() -> LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ToolsDialog.class) != null));
        android.view.ViewGroup rows = LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ToolsDialog.class)
                .getDialog().findViewById(R.id.live_dialog_list);
        rows.getChildAt(6).performClick();
        assertTrue(waitFor(() -> LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.RecommendRoomConfirmDialog.class) != null));
        android.app.Dialog confirm = LiveSupport.fragment(host, com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.RecommendRoomConfirmDialog.class).getDialog();
        // The dialog's texts serve as the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(com.dalvebex.tongzhuogame.AppStart.texts(confirm.getWindow().getDecorView()), com.dalvebex.tongzhuogame.AppStart.texts(confirm.getWindow().getDecorView())
                .contains(host.getString(R.string.live_recommend_times, 1)));
        confirm.findViewById(R.id.live_dialog_confirm).performClick();
        // firstListed reads the summaries list as carol. The wait covers the recommend request,
        // and assertEquals repeats the read as a final check.
        assertTrue(waitFor(() -> firstListed() == room));
        assertEquals(room, firstListed());

        // bob made the manager from his card: the room's members are told
        LiveSupport.RoomSocket bob = LiveSupport.roomSocket(BOB, room);
        // Opens bob's user card by calling the fragment directly. settle lets the card finish
        // before mOperation2 is tapped.
        fragment.showUserInfoCard(BOB, room, true);
        assertTrue(waitFor(() -> LiveSupport.fragment(host, com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment.class) != null));
        LiveSupport.settle();
        LiveSupport.fragment(host, com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment.class).getView()
                .findViewById(R.id.mOperation2).performClick();
        // All three must hold together: the server's manager, VoiceChatFragment's static manager
        // id, and the update message on bob's socket.
        assertTrue(waitFor(() -> api.rooms.manager(room) == BOB && VoiceChatFragment.getManagerUid() == BOB
                && bob.received.toString().contains("\"type\":\"room_manager_update\"")));
        bob.closeBlocking();

        // nobody speaks for four checks: the room goes down the list; users speak for three: it comes back
        pass(4 * 180);
        assertTrue(waitFor(() -> api.rooms.reduced(room)));
        assertEquals(other, firstListed());
        // Each round posts one SpeakEvent for the host and then lets one 180 s check run. After
        // three such rounds the room must no longer be reduced.
        for (int i = 0; i < 3; i++) {
            AppLike.getInstance().appComponent().eventBus().post(SpeakEvent.create(LiveSupport.ME));
            pass(180);
        }
        assertTrue(waitFor(() -> !api.rooms.reduced(room)));
    }

    private long firstListed() {
        // Returns the id of the first entry in rooms/summaries as seen by carol. Any failure is
        // rethrown unchecked, because the method is called inside waitFor's BooleanSupplier, which
        // cannot throw checked exceptions.
        try {
            return LiveSupport.getAs(CAROL_PHONE, "rooms/summaries").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void videoRoomShowsItsTopGiversAndIntroducesTheOftenViewer() throws Exception {
        // Bob's room is opened with mode 1 and entered through LiveViewerFragment. Carol's one
        // 30-coin rose to bob is expected to show her name in mLiveScore.
        long room = api.rooms.openRoom(BOB, "bob plays", 1);
        api.gifts.addLiveGift("live", "rose", "玫瑰", 30, null);
        api.addCoins(CAROL, 30, "test start");
        LiveSupport.postAs(CAROL_PHONE, "users/" + BOB + "/gifts", "gift_id=rose&room_id=" + room + "&privacy=0&channel=live");
        api.rooms.setOftenVisits(1);

        LiveSupport.RoomSocket bob = LiveSupport.roomSocket(BOB, room);
        Activity viewer = enter(room, LiveViewerFragment.class);
        assertTrue(waitFor(() -> bob.received.toString().contains("\"type\":\"online\"")));
        assertTrue(waitFor(() -> "carol".equals(((TextView) viewer.findViewById(R.id.mLiveScore)).getText().toString())));
        // With the threshold at 1, bob's socket is expected to get the follower message within 15
        // s of clock time.
        pass(15);
        assertTrue(waitFor(() -> bob.received.toString().contains("\"type\":\"follower\"")));
        bob.closeBlocking();
    }

    @Test
    public void homeTipsTheRoomWithARedEnvelopeAndOpensIt() throws Exception {
        // Two rooms are open, but only carol's has an envelope. The tip text and colour set on the
        // server are what the home's popup must show, and tapping the popup must open carol's
        // room.
        long room = api.rooms.openRoom(CAROL, "carol talks", 2);
        api.rooms.openRoom(BOB, "bob plays", 1);
        api.addCoins(BOB, 100, "test start");
        LiveSupport.postAs(BOB_PHONE, "rooms/" + room + "/red_envelopes", "coin_amount=60&count=2");
        api.rooms.setRedEnvelopeTip("carol 的房间在发红包", "#FFE04040");

        // the home opened on the game tab, as the app's links open it
        Activity home = LiveSupport.show(com.dalvebex.tongzhuogame.ui.home.HomeActivity.class,
                com.dalvebex.tongzhuogame.ui.home.HomeActivity.newInstance(RuntimeEnvironment.getApplication(), 1));
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The tip is a popup window, so the test polls the shadow application's latest popup until
        // it is showing.
        assertTrue(waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing()));
        android.view.View tip = app.getLatestPopupWindow().getContentView();
        assertTrue(com.dalvebex.tongzhuogame.AppStart.texts(tip).contains("carol 的房间在发红包"));
        tip.performClick();
        // Reads the intent that the tap queued. Its roomId extra must be carol's room, and it
        // reads as 0 if missing.
        android.content.Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(room, next.getLongExtra("roomId", 0));
    }
}
