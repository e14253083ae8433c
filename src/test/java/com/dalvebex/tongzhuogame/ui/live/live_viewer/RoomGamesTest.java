/*
 * Plays party-room games in PartyFragment, while carol and bob act only through LiveSupport.postAs
 * calls and messages sent on carol's room socket. Most tests first call seatedInCarolsParty, which
 * opens and seats the room on the server, opens the viewer and taps seat 2 until the server holds
 * the signed-in user there. A test then drives the server with postAs and relays each server
 * result to the viewer by sending it on carol's socket as a typed message. It checks both the
 * viewer's texts and how many messages of a type carol's socket received. leave clears the web PK
 * setting and closes the socket.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.DialogFragment;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.LiveSupport;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.GuessWordStepDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ToolsDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song.PartySongCreateDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.UndercoverVoteDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song.PartySongResultDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song.PartySongStatusDialog;
import com.dalvebex.tongzhuogame.ui.live.viewholder.PartyWeatViewHolder;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A party room's games past their start, played by alice (a seated viewer) with carol (the host,
 * seat 1) and bob (seat 3), whose apps are their sockets and API calls: the song snatch, the
 * guess-word steps, the undercover vote, and the end of a gift PK.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGamesTest {

    /**
     * Phone numbers that postAs uses to act as carol and bob, whose ids appear in the code as
     * 20002 and 20001.
     */
    private static final String CAROL = "13900000002";
    private static final String BOB = "13900000001";

    @BeforeClass
    public static void standIns() throws Exception {
        LiveSupport.standIns();
    }

    @After
    public void leave() throws Exception {
        // Clears the web PK with nulls and zeros. carol is null only if a test ended before a
        // socket was opened.
        api.rooms.setWebPk(null, null, null, false, 0, 0);
        if (carol != null) {
            carol.closeBlocking();
        }
        LiveSupport.finishAll();
    }

    /**
     * Set by seatedInCarolsParty or by the hosting test. The helpers below read these fields, so
     * one of the two must have run first.
     */
    private ApiServer api;
    private long room;
    private Activity viewer;
    private LiveSupport.RoomSocket carol;

    /** Carol's party room, carol on seat 1, bob on seat 3, alice watching and taking seat 2 on the page. */
    private void seatedInCarolsParty() throws Exception {
        api = LiveSupport.standIns();
        LiveSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveSupport.addUser(20002, CAROL, "carol");
        LiveSupport.addUser(20001, BOB, "bob");
        // Mode 3 opens a party room, matching the PartyFragment the viewer waits for.
        room = api.rooms.openRoom(20002, "carol's party", 3);
        api.rooms.takeSeat(room, 20002, "seat_1");
        api.rooms.takeSeat(room, 20001, "seat_3");
        viewer = LiveSupport.show(LiveViewerActivity.class,
                LiveViewerActivity.newInstance(RuntimeEnvironment.getApplication(), room, "live_list"));
        assertTrue(LiveSupport.waitFor(() -> party() != null));
        LiveSupport.runServices();
        carol = LiveSupport.roomSocket(20002, room);
        // Waits until the page's static seat list shows carol on seat_1. uid is boxed, so it is
        // null-checked before the comparison.
        assertTrue(LiveSupport.waitFor(() -> PartyWeatViewHolder.getSeatInfos().stream()
                .anyMatch(seat -> "seat_1".equals(seat.seat_id()) && seat.uid() != null && seat.uid() == 20002)));
        // waited is an array so the lambda can count its polls. The seat tap is sent on poll 0 and
        // then every 40th poll (0, 40, 80…) until the server's seat_2 uid, compared as a string,
        // equals the signed-in user.
        int[] waited = {0};
        assertTrue(LiveSupport.waitFor(() -> {
            if (String.valueOf(LiveSupport.ME).equals(String.valueOf(api.rooms.seat(room, "seat_2").get("uid")))) {
                return true;
            }
            if (waited[0]++ % 40 == 0) {
                party().onSeatClick("seat_2");
            }
            return false;
        }));
    }

    private PartyFragment party() {
        return LiveSupport.fragment(viewer, PartyFragment.class);
    }

    private static String texts(DialogFragment dialog) {
        // Returns an empty string when the fragment or its dialog is absent, so callers can poll
        // contains without null checks.
        return dialog == null || dialog.getDialog() == null ? "" : AppStart.texts(dialog.getDialog().getWindow().getDecorView());
    }

    private String shown(Class<? extends DialogFragment> type) {
        return texts(LiveSupport.fragment(viewer, type));
    }

    private void confirm(Class<? extends DialogFragment> type) {
        // Throws if the dialog is not showing, which is why callers wait for its text or fragment
        // first.
        LiveSupport.fragment(viewer, type).getDialog().findViewById(R.id.live_dialog_confirm).performClick();
    }

    /** What carol's socket got of that type. */
    private long received(String type) {
        // Counts messages, not occurrences: each received message that contains the type field
        // counts once.
        return carol.received.stream().filter(m -> m.contains("\"type\":\"" + type + "\"")).count();
    }

    @Test
    public void aSnatchedSongIsSungScoredAndTheGameEndsWithItsResults() throws Exception {
        seatedInCarolsParty();
        // Two songs and a fixed score of 85 are set on the server. Carol's sing request starts the
        // game, and its result is relayed on her socket as party_room_new_sing.
        api.rooms.setSongs(Arrays.asList("晴天", "稻香"));
        api.rooms.setSongScore(85);
        JsonElement first = LiveSupport.postAs(CAROL, "rooms/" + room + "/sing", "");
        carol.send("{\"type\":\"party_room_new_sing\",\"data\":" + first + "}");
        assertTrue(LiveSupport.waitFor(() -> shown(PartySongStatusDialog.class).contains("歌曲：晴天")));

        // alice snatches the song: she sings it, her recording starts, the room is told
        confirm(PartySongStatusDialog.class);
        assertTrue(LiveSupport.waitFor(() -> received("party_room_snatch_sing_result") == 1));
        assertTrue(LiveSupport.waitFor(() -> api.rooms.recordings(room).containsKey(LiveSupport.ME)));
        // she sings a while, her microphone on
        assertTrue(LiveSupport.waitFor(() -> com.dalvebex.tongzhuogame.ui.home.LiveRoomManager2.getInstance().getPeer().getTranscoder() != null));
        LiveSupport.settle();
        // done: her recording is sent, the song is scored with it and the next one comes
        confirm(PartySongStatusDialog.class);
        // The next song's message on carol's socket shows the song was scored, with a recording
        // longer than 0 and the score of 85 in what carol received.
        assertTrue(LiveSupport.waitFor(() -> received("party_room_new_sing") == 1));
        assertTrue(api.rooms.recordings(room).get(LiveSupport.ME) > 0);
        assertTrue(carol.received.toString().contains("\"score\":85"));
        assertTrue(LiveSupport.waitFor(() -> shown(PartySongStatusDialog.class).contains("歌曲：稻香")));

        // carol snatches the last song first: alice's late snatch is refused, and she does not sing
        JsonElement snatch = LiveSupport.postAs(CAROL, "rooms/" + room + "/sing/snatch", "");
        confirm(PartySongStatusDialog.class);
        LiveSupport.settle();
        assertEquals(1, received("party_room_snatch_sing_result"));
        carol.send("{\"type\":\"party_room_snatch_sing_result\",\"data\":" + snatch + "}");
        assertTrue(LiveSupport.waitFor(() -> shown(PartySongStatusDialog.class).contains("演唱中 carol")));

        // carol, who recorded nothing, scores 0; the game ends with its results
        JsonElement end = LiveSupport.postAs(CAROL, "rooms/" + room + "/sing/finish", "");
        // Only the results field of the finish response is relayed as the end message's data.
        carol.send("{\"type\":\"party_room_end_sing\",\"data\":" + end.getAsJsonObject().get("results") + "}");
        assertTrue(LiveSupport.waitFor(() -> shown(PartySongResultDialog.class).contains("alice  85")));
        assertTrue(shown(PartySongResultDialog.class).contains("carol  0"));
        assertTrue(LiveSupport.describe(viewer).contains("本场抢唱结果"));
    }

    @Test
    public void theHostStartsTheSongSnatchFromItsToolsAndNoOtherGameMeanwhile() throws Exception {
        // Hosts the room instead of joining it, so seatedInCarolsParty is not used. Only carol is
        // added, and she takes part as a socket listener.
        api = LiveSupport.standIns();
        LiveSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveSupport.addUser(20002, CAROL, "carol");
        api.rooms.setSongs(Arrays.asList("晴天"));
        // alice hosts a party room from the live tab, with its theme
        com.dalvebex.common.utils.prefs.PreferenceUtils.putInt("live_last_mode", 3);
        Activity home = LiveSupport.launch();
        com.dalvebex.tongzhuogame.ui.home.LiveTabFragment tab = LiveSupport.fragment(home, com.dalvebex.tongzhuogame.ui.home.LiveTabFragment.class);
        tab.getView().findViewById(R.id.mIvCreateLive).performClick();
        assertTrue(LiveSupport.waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("StarRoomCreatDialog") != null));
        ((DialogFragment) tab.getChildFragmentManager().findFragmentByTag("StarRoomCreatDialog")).getDialog()
                .findViewById(R.id.mNormalTV).performClick();
        viewer = LiveSupport.startedBy(home);
        assertTrue(LiveSupport.waitFor(() -> ((android.widget.EditText) viewer.findViewById(R.id.mEditText)).length() > 0));
        // mAddBtn opens the theme list. Its first entry is picked and the list is finished before
        // start is tapped.
        viewer.findViewById(R.id.mAddBtn).performClick();
        Activity themes = LiveSupport.startedBy(viewer);
        assertTrue(LiveSupport.waitFor(() -> ((android.view.ViewGroup) themes.findViewById(R.id.live_list)).getChildCount() > 0));
        ((android.view.ViewGroup) themes.findViewById(R.id.live_list)).getChildAt(0).performClick();
        themes.finish();
        viewer.findViewById(R.id.mStart).performClick();
        // liveRoomOf gives 0 until the server holds a room for the user.
        assertTrue(LiveSupport.waitFor(() -> party() != null && api.rooms.liveRoomOf(LiveSupport.ME) != 0));
        room = api.rooms.liveRoomOf(LiveSupport.ME);
        LiveSupport.runServices();
        carol = LiveSupport.roomSocket(20002, room);
        LiveSupport.settle();

        // Tools row 2 opens the song creation dialog. The later tap on row 0 must be refused with
        // the party_song_get_on toast.
        tool(2);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, PartySongCreateDialog.class) != null));
        confirm(PartySongCreateDialog.class);
        assertTrue(LiveSupport.waitFor(() -> received("party_room_new_sing") == 1));
        assertTrue(LiveSupport.waitFor(() -> shown(PartySongStatusDialog.class).contains("歌曲：晴天")));
        // while it runs no other game starts
        tool(0);
        assertTrue(LiveSupport.waitFor(() -> viewer.getString(R.string.party_song_get_on).equals(ShadowToast.getTextOfLatestToast())));
    }

    private void tool(int index) throws Exception {
        // Opens the tools dialog from mTools and taps the row at that index in the order
        // ToolsDialog lays them out.
        viewer.findViewById(R.id.mTools).performClick();
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, ToolsDialog.class) != null));
        ((android.view.ViewGroup) LiveSupport.fragment(viewer, ToolsDialog.class).getDialog()
                .findViewById(R.id.live_dialog_list)).getChildAt(index).performClick();
    }

    /** The speaker's tap on their line, then on the step of that name. */
    private void step(int name) throws Exception {
        // After the matching row is tapped, the step dialog must close. If no row's text equals
        // the string, the final wait fails.
        viewer.findViewById(R.id.live_guess_word_tv).performClick();
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, GuessWordStepDialog.class) != null));
        android.view.ViewGroup rows = LiveSupport.fragment(viewer, GuessWordStepDialog.class).getDialog()
                .findViewById(R.id.live_dialog_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((android.widget.TextView) rows.getChildAt(i)).getText().toString().equals(viewer.getString(name))) {
                rows.getChildAt(i).performClick();
            }
        }
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, GuessWordStepDialog.class) == null));
    }

    @Test
    public void theSpeakerTakesAnotherWordShowsItAndPassesTheLastTurn() throws Exception {
        seatedInCarolsParty();
        // Sets three words. Carol's next request with round=0 makes alice the speaker of the
        // second word.
        api.rooms.setGuessWords(Arrays.asList("苹果", "香蕉", "橘子"));
        LiveSupport.postAs(CAROL, "rooms/" + room + "/guess_word", "");
        // carol (the first speaker) passes her turn: alice describes the second word
        JsonElement turn = LiveSupport.postAs(CAROL, "rooms/" + room + "/guess_word/next", "round=0");
        carol.send("{\"type\":\"game_guess_word_speak\",\"data\":" + turn + "}");
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("你来描述：香蕉")));

        step(R.string.live_guess_word_skip);
        assertTrue(LiveSupport.waitFor(() -> received("game_guess_word_skip_word") == 1));
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("你来描述：橘子")));
        // a step of a round that has passed (a late second tap) is refused
        party().nextWord(1, "香蕉");
        step(R.string.live_guess_word_reveal);
        assertTrue(LiveSupport.waitFor(() -> received("game_guess_word_reveal_word") == 1));
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("词语是：橘子")));
        assertEquals(1, received("game_guess_word_skip_word"));

        step(R.string.live_guess_word_pass);
        assertTrue(LiveSupport.waitFor(() -> received("game_guess_word_end") == 1));
        // Passing the last turn ends the game with no scores recorded on the server.
        assertTrue(api.rooms.guessWordScores(room).isEmpty());
    }

    private static String name(long uid) {
        // Maps ids to the names the screens show. Any id other than the user's and 20002 is taken
        // as bob.
        return uid == LiveSupport.ME ? "alice" : uid == 20002 ? "carol" : "bob";
    }

    /**
     * Carol, alice (who ends her turn with a tap on her line) and bob speak in turn; then the
     * vote: each votes for the one to go out (the undercover drawn, or else a civilian), who votes
     * for another; carol and bob vote first, alice last in her vote dialog. Returns the game's end toast.
     */
    private String voteOut(boolean theUndercover) throws Exception {
        // Carol starts the game and passes her turn on the server, relaying each result on her
        // socket. Alice's tap on her line must clear her turn text.
        api.rooms.setUndercoverWords("牛奶", "豆浆");
        JsonElement game = LiveSupport.postAs(CAROL, "rooms/" + room + "/undercover", "");
        carol.send("{\"type\":\"undercover_ready\",\"data\":" + game + "}");
        JsonElement next = LiveSupport.postAs(CAROL, "rooms/" + room + "/undercover/pass", "");
        carol.send("{\"type\":\"undercover_speaking\",\"data\":" + next + "}");
        String myTurn = viewer.getString(R.string.live_undercover_your_turn);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains(myTurn)));
        viewer.findViewById(R.id.live_undercover_tv).performClick();
        assertTrue(LiveSupport.waitFor(() -> received("undercover_speaking") == 1));
        assertFalse(LiveSupport.describe(viewer).contains(myTurn));

        JsonElement vote = LiveSupport.postAs(BOB, "rooms/" + room + "/undercover/pass", "");
        carol.send("{\"type\":\"undercover_vote_start\",\"data\":" + vote + "}");
        long undercover = api.rooms.undercoverOf(room);
        // out is the undercover, or else a civilian: carol if alice is the undercover, otherwise
        // alice. Every voter except out picks out, and out picks carol, or bob if out is carol.
        // Example: bob is the undercover and theUndercover is false, so out is alice; carol and
        // bob vote for alice, and alice votes for carol.
        long out = theUndercover ? undercover : undercover == LiveSupport.ME ? 20002 : LiveSupport.ME;
        java.util.function.LongUnaryOperator target = voter -> voter != out ? out : voter == 20002 ? 20001 : 20002;
        LiveSupport.postAs(CAROL, "rooms/" + room + "/undercover/vote", "target_uid=" + target.applyAsLong(20002));
        LiveSupport.postAs(BOB, "rooms/" + room + "/undercover/vote", "target_uid=" + target.applyAsLong(20001));
        String mine = name(target.applyAsLong(LiveSupport.ME));
        assertTrue(LiveSupport.waitFor(() -> shown(UndercoverVoteDialog.class).contains(mine)));
        android.view.ViewGroup rows = LiveSupport.fragment(viewer, UndercoverVoteDialog.class).getDialog()
                .findViewById(R.id.live_dialog_list);
        // With three players seated, the dialog must offer exactly two choices.
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((android.widget.TextView) rows.getChildAt(i)).getText().toString().equals(mine)) {
                rows.getChildAt(i).performClick();
            }
        }
        assertTrue(LiveSupport.waitFor(() -> received("undercover_end") == 1));
        assertTrue(LiveSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains(name(out) + " 出局")));
        // undercoverOf gives 0 once the game has ended.
        assertEquals(0, api.rooms.undercoverOf(room));
        // The undercover's name comes last, so callers read it back after the final space.
        return ShadowToast.getTextOfLatestToast() + " / undercover " + name(undercover);
    }

    @Test
    public void theUndercoverVotedOutLosesTheGame() throws Exception {
        seatedInCarolsParty();
        String end = voteOut(true);
        // The text after the last space is the undercover's name, taken from voteOut's suffix.
        assertTrue(end, end.contains("平民胜利，卧底是 " + end.substring(end.lastIndexOf(' ') + 1)));
    }

    @Test
    public void aCivilianVotedOutOfThreeLeavesTheUndercoverTheWinner() throws Exception {
        seatedInCarolsParty();
        String end = voteOut(false);
        assertTrue(end, end.contains("卧底 " + end.substring(end.lastIndexOf(' ') + 1) + " 胜利"));
    }

    @Test
    public void aGiftPkEndsWithItsRankingAndTheAppWidePkIsAnnounced() throws Exception {
        // Sets the web PK before seatedInCarolsParty calls standIns again. The test expects the
        // announcement to appear afterwards.
        LiveSupport.standIns().rooms.setWebPk("周末PK", "week", "20:00", false, 3600, 600);
        seatedInCarolsParty();
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("全站PK将于 20:00 开始")));

        JsonElement pk = LiveSupport.postAs(CAROL, "rooms/" + room + "/gift_fights", "duration=2");
        // gifts to the PK's players count for them
        api.gifts.addLiveGift("party", "rose", "玫瑰", 10, null);
        // Bob gets 30 coins for three 10-coin roses to carol, and carol gets 10 for one rose to
        // alice. These give the 30 and 10 points in the ranking asserted below.
        api.addCoins(20001, 30, "top-up");
        api.addCoins(20002, 10, "top-up");
        for (int i = 0; i < 3; i++) {
            LiveSupport.postAs(BOB, "users/20002/gifts", "gift_id=rose&room_id=" + room);
        }
        LiveSupport.postAs(CAROL, "users/" + LiveSupport.ME + "/gifts", "gift_id=rose&room_id=" + room);
        // Relays the PK start so the viewer shows the running label until its time is up.
        carol.send("{\"type\":\"room_gift_fight_new\",\"data\":" + pk + "}");
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains(viewer.getString(R.string.live_pk_running))));
        // once its time is up the room sees its ranking
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("计分牌已结束：\nTOP1：carol 30积分\nTOP2：alice 10积分")));
        // Once the ranking is shown, the running label must be gone.
        assertFalse(LiveSupport.describe(viewer).contains(viewer.getString(R.string.live_pk_running)));
    }
}
