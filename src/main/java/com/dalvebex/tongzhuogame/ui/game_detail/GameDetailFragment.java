/*
 * Reads a GameInfo and a first-page flag from its arguments, fills in the name and large icon, and
 * wires the start button through the parent's safeAction. Starting always calls the presenter's
 * startGame first, and then the game id picks the path. The id "Doudizhu" posts a ready
 * DouDiZhuReadyState on the event bus, and any other id asks the parent to start a match, random
 * only for "RandomGame". The parent fragment must implement GameDetailCallback, and the arguments
 * must come from newInstance or withArgs.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.doudizhu.DouDiZhuApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameDetailPresenter;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.result.DouDiZhuReadyState;
import com.facebook.drawee.view.SimpleDraweeView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/** Detail page of a two-player game: its name and picture, and the button that starts a match. */
public class GameDetailFragment extends BaseTZFragment {
    /**
     * Argument key for the GameInfo parcelable; GameMatchFragment reads its game under the same
     * key.
     */
    static final String ARG_GAME = "GAME_DATA_KEY";
    static final String ARG_FIRST_PAGE = "first_page";

    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;
    @Inject
    GameApi gameApi;
    @Inject
    DouDiZhuApi douDiZhuApi;
    @Inject
    StatisticRepo statisticRepo;

    protected GameInfo gameInfo;
    protected boolean firstPage;
    protected GameDetailCallback callback;
    GameDetailPresenter presenter;

    public static GameDetailFragment newInstance(GameInfo gameInfo, boolean firstPage) {
        return withArgs(new GameDetailFragment(), gameInfo, firstPage);
    }

    /**
     * Generic so a subclass gets the same two arguments and is still returned as its own type.
     */
    static <F extends GameDetailFragment> F withArgs(F fragment, GameInfo gameInfo, boolean firstPage) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_GAME, gameInfo);
        args.putBoolean(ARG_FIRST_PAGE, firstPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null, so a fragment made without withArgs fails here; a
        // missing flag reads as false.
        gameInfo = getArguments().getParcelable(ARG_GAME);
        firstPage = getArguments().getBoolean(ARG_FIRST_PAGE);
        // Throws ClassCastException at once if the parent does not implement GameDetailCallback; a
        // null parent gives a null callback, which fails on first use.
        callback = (GameDetailCallback) getParentFragment();
    }

    @Override
    protected void injectDependencies() {
        GameDetailComponent component = (GameDetailComponent) getComponent(GameDetailComponent.class);
        // The @Inject fields are filled first, and then the presenter is taken from the same
        // component rather than injected into a field.
        component.inject(this);
        presenter = component.gameDetailPresenter();
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_detail_page;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        ((TextView) view.findViewById(R.id.mName)).setText(gameInfo.name());
        // With a null or empty large-icon URL the icon view is left as the layout sets it.
        if (!TextUtils.isEmpty(gameInfo.icon_big_url())) {
            ((SimpleDraweeView) view.findViewById(R.id.mIcon)).setImageURI(Uri.parse(gameInfo.icon_big_url()));
        }
        // The click goes through callback.safeAction, so the parent decides whether start runs
        // now.
        view.findViewById(R.id.mStart).setOnClickListener(v -> callback.safeAction(this::start));
        // Opened for this game from a link: the first page starts at once, only once.
        if (firstPage && callback.isFirst()) {
            callback.clearFirstFlag();
            callback.safeAction(this::start);
        }
    }

    protected void start() {
        presenter.startGame(gameInfo.id());
        // The constant is on the left, so a null id takes the else branch instead of throwing.
        if ("Doudizhu".equals(gameInfo.id())) {
            DouDiZhuReadyState state = new DouDiZhuReadyState();
            state.setReady(true);
            eventBus.post(state);
        } else {
            // For example, id "RandomGame" gives startMatch(true), and any other id, null
            // included, gives startMatch(false).
            callback.startMatch("RandomGame".equals(gameInfo.id()));
        }
    }
}
