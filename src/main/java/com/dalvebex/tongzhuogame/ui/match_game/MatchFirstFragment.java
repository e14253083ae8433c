/*
 * Runs one match session. On view creation it takes the match and games presenters from the host's
 * home component, adds a game RecyclerView into the content view, attaches both presenters, starts
 * matching and the street socket service, then loads the games. Tapping a game, through the
 * adapter or openGame, reaches pick, which puts the match presenter into a matching state for that
 * game. A start_game_fight message is turned into a showFight call, and showMatchResult then posts
 * a MatchTimesEvent and launches the game. The running count lives in matches and is drawn by
 * show(); on view destruction matching is cancelled, both presenters are detached and a socket
 * stop event is posted.
 */
package com.dalvebex.tongzhuogame.ui.match_game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvebex.common.di.HasComponent;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.home_meet.HomeGameFightData;
import com.dalvebex.model.user_info.RoomGuideUser;
import com.dalvebex.model.user_info.types.DressScoreData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GameListView;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GamesPresenter;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameFragment;
import com.dalvebex.tongzhuogame.ui.home.adapter.SimpleListAdapter;
import com.dalvebex.tongzhuogame.ui.home.dialog.FilterEvent;
import com.dalvebex.tongzhuogame.ui.home.injection.HomeComponent;
import com.dalvebex.tongzhuogame.ui.home.presenter.MatchResultView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MatchView;
import com.dalvebex.tongzhuogame.ui.match_game.event.MatchTimesEvent;
import com.dalvebex.tongzhuogame.ui.play_game.util.GameLauncher;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;
import com.dalvebex.tongzhuogame.ws.messages.StreetGameData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.utils.SocketUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The first matching page: the two-player games to be matched on; picking one waits on the street
 * socket (MatchView) until another user takes the fight, then the game opens with them. Shows how
 * many matches were made.
 */
public class MatchFirstFragment extends SimpleGameFragment implements MatchResultView, GameListView {
    /**
     * Counts launched matches for the lifetime of this fragment instance. Only onMatchTimesEvent
     * raises it, and nothing shown resets it.
     */
    private int matches;
    private MatchView matchPresenter;
    private GamesPresenter gamesPresenter;
    private SimpleListAdapter<GameData> adapter;

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must implement HasComponent<HomeComponent>, as MatchActivity does; any
        // other host makes this cast throw ClassCastException.
        HomeComponent component = ((HasComponent<HomeComponent>) getActivity()).getComponent();
        matchPresenter = component.matchView();
        gamesPresenter = component.gamesPresenter();
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the name and id accessors, with pick as the per-item callback, so
        // list clicks and openGame end in the same method.
        adapter = new SimpleListAdapter<>(GameData::name, GameData::id, this::pick);
        list.setAdapter(adapter);
        ((ViewGroup) view.findViewById(R.id.content_view)).addView(list);
        // Both views are attached before onMatchStart and loadGames, the calls whose results are
        // reported back to this fragment.
        gamesPresenter.attachView(this);
        matchPresenter.attachView(this);
        matchPresenter.onMatchStart();
        // This is paired with the StopWsServiceEvent posted in onDestroyView.
        SocketUtils.startStreetServer(getContext());
        gamesPresenter.loadGames();
    }

    @Override
    public void onDestroyView() {
        // Matching is cancelled first, while the view is still attached, and only then are both
        // presenters detached.
        matchPresenter.onMatchCancel();
        matchPresenter.detachView(false);
        gamesPresenter.detachView(false);
        eventBus().post(new StopWsServiceEvent(11));
        super.onDestroyView();
    }

    /**
     * Hands the chosen game's mapped info to the match presenter and replaces the header text with
     * the matching notice, which stays until show() runs again.
     */
    private void pick(GameData game) {
        matchPresenter.showMatchState(game.mapInfo());
        textView.setText(R.string.game_matching);
    }

    @Override
    public void showGames(List<GameData> games) {
        adapter.setItems(games);
    }

    @Override
    public void showLoadFailed() {
        // After a failed game load the header shows the no-games message instead of the count. A
        // later show() call, for example after a filter event, overwrites it.
        textView.setText(R.string.match_no_games);
    }

    @Override
    public void openGame(BaseQuickAdapter quickAdapter, View view, int position) {
        // The position indexes the adapter's current items; a position outside that list throws
        // IndexOutOfBoundsException.
        pick(adapter.getItems().get(position));
    }

    /** Another user took the fight: its game is looked up, then showMatchResult opens it. */
    @Override
    public void showMessage(WsMessage message) {
        // Only start_game_fight messages are acted on. TextUtils.equals also accepts a null type,
        // which simply does not match, so the message is ignored.
        if (TextUtils.equals("start_game_fight", message.getType())) {
            // A payload of this type is cast to StreetGameData; any other payload class would
            // throw ClassCastException here.
            StreetGameData data = (StreetGameData) message.getData();
            // The sender's uid, name and avatar become the opponent, and the fight id, server url,
            // room id and game id are packed together for showFight.
            matchPresenter.showFight(MatchUser.create(message.getSender_info().uid(),
                    message.getSender_info().username(), message.getSender_info().avatar_url()),
                    HomeGameFightData.from(data.fight_id(), data.server_url(), data.room_id(), data.game_id()));
        }
    }

    /** The page shows no danmu. */
    @Override
    public void hideMessage(WsMessage message) {
    }

    @Override
    public void showMatchResult(MatchUser user, HomeGameFightData data, GameInfo gameInfo) {
        // The event is posted before the launch. When onMatchTimesEvent is subscribed on the same
        // bus, it raises the count and redraws the header.
        eventBus().post(new MatchTimesEvent());
        // The game launches with mode double_street and origin match, and passes null where
        // MatchGameActivity passes "real" for the opponent.
        GameLauncher.with(this).setGameInfo(gameInfo, "double_street", data.server_url(), 0L)
                .setOpponent(user, data.id(), data.room_id(), null)
                .setFrom("match").start();
    }

    @Override
    public void dismiss() {
        // Closing the page finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /** A matched game ended: the page is ready for the next match. */
    @Override
    public void showTimer(long time) {
        // Only the counter text is redrawn; the time value is ignored.
        show();
    }

    @Override
    public void showTitle(String title) {
        ((TextView) getView().findViewById(R.id.mTitle)).setText(title);
    }

    /** The match page recommends no room. */
    @Override
    public void showRoomGuide(RoomGuideUser user) {
    }

    /** The match page shows no dress score. */
    @Override
    public void showDressScore(DressScoreData dressScoreData) {
    }

    @Subscribe
    public void onFilterEvent(FilterEvent event) {
        // A filter change only redraws the counter and leaves the matching state untouched.
        show();
    }

    @Subscribe
    public void onMatchTimesEvent(MatchTimesEvent event) {
        // Adds one per event; for example, after two launched games the header reads the
        // match_times string formatted with 2.
        matches++;
        show();
    }

    private void show() {
        // The update is skipped while textView is null. The post puts setText on the view's UI
        // thread, because subscribers run on whichever thread posted the event.
        if (textView != null) textView.post(() -> textView.setText(getString(R.string.match_times, matches)));
    }
}
