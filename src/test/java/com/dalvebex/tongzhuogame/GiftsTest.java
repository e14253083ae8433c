package com.dalvebex.tongzhuogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.types.GiftRankInfo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuTabFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatView;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ContributionAndOnlineDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.ChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LiveSendRedEnvelopesFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.OpenRedenvelopFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.RedEnvelopeDetailView;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.LivePartyThemeAcitivty;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainInfo;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainResult;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Gifts in rooms against the API stand-in: the gift panel, gifts, lucky and backpack gifts, red
 * envelopes, red-envelope rains, the contribution and point ranks and the party danmu tab, through
 * the room's presenter and dialogs, hosted by a room-component screen with a room id.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

    /** The giver is the signed-in user. */
    static final long GIVER = AppStart.UID, RECEIVER = 30102;
    static long nextRoom = 900;

    LivePartyThemeAcitivty host;
    ScreenLiveComponent component;
    long roomId;
    /**
     * Holds each call on the proxy view as {method name, args}, in call order; called returns the
     * first match.
     */
    final List<Object[]> viewCalls = new ArrayList<>();

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
        AppStart.api.addUser(GIVER, AppStart.PHONE, AppStart.PASSWORD, "ann");
        AppStart.user(RECEIVER, "13900030002", "bob");
        AppStart.api.gifts.addLiveGift("live", "rose", "玫瑰", 30, null);
        AppStart.api.gifts.addLiveGift("live", "car", "跑车", 5000, null);
        AppStart.api.gifts.addLuckyGift("live", "clover", "四叶草", 10);
        AppStart.api.gifts.addLuckyPrize("clover", "金币 x25", 25);
        AppStart.api.rooms.addDanmuStyle("gold", "金色弹幕", "#FFD700", "", 5, false);
        AppStart.api.gifts.setRain(20, 1);
    }

    @Before
    public void signInAndOpenHost() throws Exception {
        AppStart.signIn(AppStart.api);
        AppStart.launch();
        // Sets the giver's balance to exactly 100, whatever earlier tests left: with 28 left, 72
        // are added; with 0 left, 100 are added.
        AppStart.api.addCoins(GIVER, 100 - coins(), "test start");
        roomId = nextRoom++;
        // Its component provides the presenter, and its window and fragments are where find looks.
        host = Robolectric.buildActivity(LivePartyThemeAcitivty.class).setup().get();
        component = host.getComponent();
    }

    // ---------------------------------------------------------------- gifts

    @Test
    public void giftFromThePanelSpendsCoinsAndRanksGiverAndReceiver() throws Exception {
        List<Gift> picked = new ArrayList<>();
        openGiftPanel(picked);
        // The tap reaches RoomFragment's gift callback, which adds the gift to picked.
        click(find("玫瑰 30 金币"));
        assertEquals("rose", picked.get(0).id());
        VoiceChatPresenter presenter = presenter();
        long receivedBefore = receivedFromGiver();

        // to a seat user, not the host (the room fragments pass 1 for that)
        presenter.sendGift(RECEIVER, picked.get(0), roomId, 2, 1, GIVER, false, null);
        // Two roses at 30 cost 60, so 100 − 60 = 40. waitFor's result is ignored so that the
        // assertion below reports the actual balance.
        AppStart.waitFor(() -> coins() == 40);
        assertEquals(40, coins());
        presenter.loadGiftRank(roomId);
        assertTrue(AppStart.waitFor(() -> called("updateGiftRank") != null));
        GiftRankInfo rank = (GiftRankInfo) called("updateGiftRank")[0];
        assertEquals(GIVER, rank.list().get(0).uid());
        assertEquals(60, rank.list().get(0).coin_amount());
        // The receiver's rank spans all rooms, so only the growth since receivedBefore is checked.
        assertEquals(receivedBefore + 60, receivedFromGiver());

        // a gift the coins don't cover is refused: nothing spent, the top-up tips asked for
        Gift car = retrofit(SelfInfoApi.class).getLiveGifts("live").toBlocking().first().get(1);
        presenter.sendGift(RECEIVER, car, roomId, 1, 0, RECEIVER, false, null);
        assertTrue(AppStart.waitFor(() -> called("showGoldNotEnoughTips") != null));
        assertEquals(40, coins());
    }

    @Test
    public void luckyGiftPaysItsPrizeAndBackpackGiftSpendsNoCoins() throws Exception {
        AppStart.api.gifts.addBackpackGift(GIVER, 7, "小熊", 50, 1);
        VoiceChatPresenter presenter = presenter();
        long receivedBefore = receivedFromGiver();
        Gift clover = retrofit(SelfInfoApi.class).getLuckyGifts("live").toBlocking().first().get(0);
        // Three clovers at 10 cost 30 and the prize pays 25 back: 100 − 30 + 25 = 95.
        presenter.sendMultiGift(RECEIVER, clover, roomId, multiSend(3), 0, RECEIVER, false);
        assertTrue(AppStart.waitFor(() -> coins() == 100 - 30 + 25));

        List<Gift> picked = new ArrayList<>();
        openGiftPanel(picked);
        // The bear's backpack entry may appear after the panel first shows, so it is waited for.
        assertTrue(AppStart.waitFor(() -> find("小熊 ×1（背包）") != null));
        click(find("小熊 ×1（背包）"));
        assertTrue(picked.get(0).isBackpack());
        presenter.sendGift(RECEIVER, picked.get(0), roomId, 1, 0, RECEIVER, false, null);
        assertTrue(AppStart.waitFor(() -> retrofit(SelfInfoApi.class).getBackpackGifts(GIVER, "live").toBlocking().first().isEmpty()));
        // The bear is paid from the backpack: the balance stays at 95 and the backpack empties,
        // yet the receiver's rank grows by 30 for the clovers and 50 for the bear.
        assertEquals(95, coins());
        assertEquals(receivedBefore + 30 + 50, receivedFromGiver());
    }

    // ---------------------------------------------------------------- red envelopes and rains

    @Test
    public void redEnvelopeIsSentSnatchedAndListed() throws Exception {
        // Dialogs shown in its child manager report the envelope detail to it.
        RoomFragment room = new RoomFragment();
        host.getSupportFragmentManager().beginTransaction().add(room, "room").commitNow();
        LiveSendRedEnvelopesFragment.newInstance(roomId, false).show(room.getChildFragmentManager(), "send");
        idle();
        // This is the first visible EditText, the coin amount.
        EditText coinsInput = find(null, EditText.class);
        coinsInput.setText("3");
        click(find("5 个"));
        click(find("Sure"));
        // 3 coins for 5 envelopes is refused, so the balance stays at 100.
        assertEquals(100, coins());

        coinsInput.setText("90");
        click(find("Sure"));
        assertTrue(AppStart.waitFor(() -> room.detail != null));
        // 90 coins for 5 envelopes leaves 100 − 90 = 10, and the detail counts 5 envelopes.
        assertEquals(10, coins());
        assertEquals(5, room.detail.count());

        OpenRedenvelopFragment.newInstance(GIVER, room.detail, false).show(room.getChildFragmentManager(), "open");
        idle();
        click(find("Sure"));
        assertTrue(AppStart.waitFor(() -> find("ann 18 金币") != null));
        // The giver snatches one share of 18 coins: 10 + 18 = 28, and the list names ann with that
        // share.
        assertEquals(28, coins());
    }

    @Test
    public void rainStartsForItsSenderAndPaysWhatWasCaught() throws Exception {
        VoiceChatPresenter presenter = presenter();
        presenter.sendRedEnvelopeRain(roomId);
        // The rain's start arrives through the view's onWsMessage; starting it cost the sender 20
        // coins, taking the balance from 100 to 80.
        assertTrue(AppStart.waitFor(() -> called("onWsMessage") != null));
        WsMessage<?> start = (WsMessage<?>) called("onWsMessage")[0];
        assertEquals("redenvelope_rain_start", start.getType());
        RedenvelopeRainInfo rain = (RedenvelopeRainInfo) start.getData();
        assertEquals(80, coins());

        // called returns the first match, so the start message is cleared away for the result
        // message to be found.
        viewCalls.clear();
        // 30 caught is reported, the result counts 20, and the balance returns to 100: the 20
        // spent came back.
        presenter.updateRedEnvelopeCount(roomId, rain.redenvelope_rain_id(), 30);
        assertTrue(AppStart.waitFor(() -> called("onWsMessage") != null));
        assertNotNull(called("showRedEnvelopeRainResult"));
        RedenvelopeRainResult result = (RedenvelopeRainResult) ((WsMessage<?>) called("onWsMessage")[0]).getData();
        assertEquals(20, result.redenvelope_count());
        assertEquals(100, coins());
    }

    // ---------------------------------------------------------------- ranks and danmu

    @Test
    public void contributionAndPointRanksListTheRoomsGiversAndReceivers() throws Exception {
        SelfInfoApi api = retrofit(SelfInfoApi.class);
        // Gifts given straight through the API, one rose to bob and one to ann herself at 30 each,
        // so ann's contribution is 60.
        api.giveGift(RECEIVER, "rose", roomId, 0, "live").toBlocking().first();
        api.giveGift(GIVER, "rose", roomId, 0, "live").toBlocking().first();
        ContributionAndOnlineDialog.newInstance(0, roomId, new ArrayList<>(), false)
                .show(host.getSupportFragmentManager(), "rank");
        assertTrue(AppStart.waitFor(() -> find("1. ann  60") != null));

        click(find("魅力榜"));
        // In the points tab, bob and ann each have 30 from one rose, and bob is listed first.
        assertTrue(AppStart.waitFor(() -> find("2. ann 30 积分 1 件礼物") != null));
        assertNotNull(find("1. bob 30 积分 1 件礼物"));
    }

    @Test
    public void danmuTabPaysTheStyleOfTheLineTyped() throws Exception {
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PartyDanmuTabFragment.newInstance(roomId)).commitNow();
        assertTrue(AppStart.waitFor(() -> find("金色弹幕 5 金币") != null));
        TextView style = find("金色弹幕 5 金币");
        // With nothing typed, tapping a style sends nothing and spends nothing.
        click(style);
        assertEquals(100, coins());

        EditText input = find(null, EditText.class);
        input.setText("加油");
        click(style);
        // A sent line clears the input and costs the style's 5 coins: 100 − 5 = 95.
        assertTrue(AppStart.waitFor(() -> input.getText().length() == 0));
        assertEquals(95, coins());

        // Empties the balance (95 − 95 = 0), so the next line cannot be paid.
        AppStart.api.addCoins(GIVER, -95, "test");
        input.setText("再来");
        click(style);
        // There is no change to wait for, so settle gives the refusal time to come back; the typed
        // text stays.
        AppStart.settle();
        assertEquals("再来", input.getText().toString());
        assertEquals(0, coins());
    }

    // ---------------------------------------------------------------- helpers

    /** A room screen's part the dialogs report to. */
    public static class RoomFragment extends Fragment implements ChatGiftDialog.GiftDialogCallback, RedEnvelopeDetailView {
        List<Gift> picked;
        /**
         * Set when a red-envelope dialog reports its detail; the envelope test waits for it.
         */
        RedEnvelopesDetailInfo detail;

        public void onGiftSend(long uid, Gift gift, int count, long[] uids) { picked.add(gift); }
        public void onMultiGiftSend(long uid, Gift gift, MultiSend multiSend, long[] uids) { picked.add(gift); }
        public void showRedEnvelopeDetail(RedEnvelopesDetailInfo info) { detail = info; }
        public void showLoading() {}
        public void hideLoading() {}
        public void onRedEnvelopeLoadFailed() {}
    }

    private void openGiftPanel(List<Gift> picked) throws Exception {
        RoomFragment room = new RoomFragment();
        room.picked = picked;
        host.getSupportFragmentManager().beginTransaction().add(room, "gifts").commitNow();
        ChatGiftDialog.newInstance(RECEIVER, null, "bob", 0, 0, false).show(room.getChildFragmentManager(), "panel");
        // Waits until the panel has loaded and shows the rose.
        assertTrue(AppStart.waitFor(() -> find("玫瑰 30 金币") != null));
    }

    private VoiceChatPresenter presenter() {
        VoiceChatPresenter presenter = component.voiceChatPresenter();
        presenter.attachView((VoiceChatView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VoiceChatView.class}, (proxy, method, args) -> {
                    // Calls without arguments get an empty array, so called never returns null for
                    // a call that was made; every view method answers null.
                    viewCalls.add(new Object[]{method.getName(), args == null ? new Object[0] : args});
                    return null;
                }));
        return presenter;
    }

    private Object[] called(String method) {
        for (Object[] call : viewCalls) {
            if (call[0].equals(method)) {
                return (Object[]) call[1];
            }
        }
        return null;
    }

    /** The coins' worth RECEIVER got from GIVER, by RECEIVER's gift rank. */
    private static long receivedFromGiver() {
        // This is RECEIVER's top-ten gift rank. In these tests only GIVER gives to RECEIVER, so
        // the first entry is GIVER's, and the list is empty before any gift.
        GiftRankInfo rank = retrofit(UserInfoApi.class).getGiftRank(RECEIVER, 10).toBlocking().first();
        return rank.list().isEmpty() ? 0 : rank.list().get(0).coin_amount();
    }

    private static MultiSend multiSend(int times) {
        // Built through the app's Gson, for example {"times":3} for three sends.
        return AppLike.getInstance().appComponent().gson().fromJson("{\"times\":" + times + "}", MultiSend.class);
    }

    private static <T> T retrofit(Class<T> api) {
        return AppLike.getInstance().appComponent().retrofit().create(api);
    }

    private static int coins() {
        return retrofit(SelfInfoApi.class).coinBalance(GIVER).toBlocking().first().amount();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void click(View view) {
        // Fails at the missing view rather than with a NullPointerException.
        assertNotNull(view);
        view.performClick();
        // Runs 50 ms of the main looper so the click's posted work takes effect.
        idle();
    }

    private TextView find(String text) {
        return find(text, TextView.class);
    }

    /** The first shown view of the type (with the text, if given) on the host or in a dialog it shows. */
    private <T extends View> T find(String text, Class<T> type) {
        // Searches the host's own window first, then each dialog's window.
        T found = search(host.getWindow().getDecorView(), text, type);
        List<Fragment> fragments = new ArrayList<>(host.getSupportFragmentManager().getFragments());
        for (int i = 0; found == null && i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Appends children while iterating, so nested fragments, such as dialogs shown in a
            // RoomFragment's child manager, are reached breadth-first.
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
            // Only a DialogFragment that has a dialog has its own window to search.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                found = search(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), text, type);
            }
        }
        return found;
    }

    private static <T extends View> T search(View view, String text, Class<T> type) {
        // An invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // When text is given, the view is read as a TextView, so type must be TextView or a
        // subclass of it.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = search(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
