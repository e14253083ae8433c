/*
 * Reads the game data and result from arguments set by withArgs, and casts the parent fragment to
 * GameDetailCallback for every navigation action. It takes its presenter from GameDetailComponent
 * after field injection, then shows the outcome text. When matchUid is positive, it asks the
 * presenter for the opponent, and the answer comes back through showOpponent and onFollowed.
 * EventBus events drive three flows: a recommended game goes to callback.nextGame, a new friend
 * reloads the opponent, and a rematch for the same opponent and game replays.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.model.game.GameData;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.push.NewFriendsEvent;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.game_detail.event.RecommendGameEvent;
import com.dalvebex.tongzhuogame.ui.game_detail.event.RematchEvent;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameResultPresenter;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Result page of a played game: the outcome, the opponent with a follow button, play again and
 * the next recommended game.
 */
public class BaseGameResultFragment extends BaseTZFragment implements GameResultPresenter.View {
    /**
     * Argument keys shared by withArgs and onCreate.
     */
    static final String ARG_GAME_DATA = "GAME_DATA";
    static final String ARG_RESULT = "GAME_RESULT";

    @Inject
    Resources resources;
    @Inject
    EventBus eventBus;
    @Inject
    DeepLinkRouter router;
    @Inject
    StatisticRepo statisticRepo;

    protected GameData gameData;
    protected GameResultEvent result;
    protected GameDetailCallback callback;
    GameResultPresenter presenter;
    private TextView opponentView;
    private View followView;

    /**
     * The method is generic, so each subclass's newInstance gets its own type back. Both
     * parcelables must be present, because onCreate reads them without a null check.
     */
    static <F extends BaseGameResultFragment> F withArgs(F fragment, GameData gameData, GameResultEvent result) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_GAME_DATA, gameData);
        args.putParcelable(ARG_RESULT, result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameData = getArguments().getParcelable(ARG_GAME_DATA);
        result = getArguments().getParcelable(ARG_RESULT);
        // The parent fragment must implement GameDetailCallback, or this cast throws
        // ClassCastException.
        callback = (GameDetailCallback) getParentFragment();
    }

    @Override
    protected void injectDependencies() {
        // Injection runs first, so the injected fields are set before the presenter is taken from
        // the same component.
        GameDetailComponent component = (GameDetailComponent) getComponent(GameDetailComponent.class);
        component.inject(this);
        presenter = component.gameResultPresenter();
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_result;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        ((TextView) view.findViewById(R.id.mResult)).setText(resultText());
        opponentView = (TextView) view.findViewById(R.id.mOpponent);
        followView = view.findViewById(R.id.mFollow);
        // The follow button stays hidden until showOpponent reports that the user is not yet
        // following the opponent.
        followView.setVisibility(View.GONE);
        view.findViewById(R.id.mAgain).setOnClickListener(v -> playAgain());
        view.findViewById(R.id.mNext).setOnClickListener(v -> callback.getRecommendGame(gameData.id()));
        // The view is attached before loadOpponent, so showOpponent can reach this fragment.
        presenter.attachView(this);
        // A matchUid of zero or less means there is no opponent to load, so the follow button
        // stays hidden.
        if (result.matchUid() > 0) {
            presenter.loadOpponent(result.matchUid());
        }
    }

    /**
     * This method maps resultData to a label, and TextUtils.equals tolerates null. For example,
     * "win" gives game_result_win and "lose" gives game_result_lose; anything else, including
     * null, gives game_result_draw.
     */
    protected String resultText() {
        String data = result.resultData();
        if (TextUtils.equals("win", data)) return getString(R.string.game_result_win);
        if (TextUtils.equals("lose", data)) return getString(R.string.game_result_lose);
        return getString(R.string.game_result_draw);
    }

    protected void playAgain() {
        // startMatch(false) only runs through callback.safeAction, not directly.
        callback.safeAction(() -> callback.startMatch(false));
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view hierarchy goes away.
        presenter.detachView(false);
        super.onDestroyView();
    }

    @Override
    public void showOpponent(UserInfoModel user, boolean following) {
        // This guards against a reply that arrives before onViewCreated has found the views.
        if (opponentView == null) return;
        opponentView.setText(user.username());
        followView.setVisibility(following ? View.GONE : View.VISIBLE);
        // The listener captures this user's uid and is replaced on every reload.
        followView.setOnClickListener(v -> presenter.follow(user.uid()));
    }

    @Override
    public void onFollowed(boolean success) {
        // On failure, the button stays visible so the user can tap it again.
        if (success && followView != null) followView.setVisibility(View.GONE);
    }

    @Subscribe
    public void onRecommendGameEvent(RecommendGameEvent event) {
        // Events can arrive while the fragment is not added, and callback use is skipped then.
        if (isAdded() && event.getGameData() != null) {
            callback.nextGame(event.getGameData());
        }
    }

    @Subscribe
    public void onNewFriend(NewFriendsEvent event) {
        // Reloading the opponent refreshes the following flag, so the follow button can hide after
        // a new friendship.
        if (isAdded() && result.matchUid() > 0) {
            presenter.loadOpponent(result.matchUid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRematch(RematchEvent event) {
        // A rematch replays only when both the sender uid and the game id match this result. MAIN
        // delivery keeps playAgain on the UI thread.
        if (isAdded() && event.getUid() == result.matchUid() && TextUtils.equals(event.getGameId(), gameData.id())) {
            playAgain();
        }
    }
}
