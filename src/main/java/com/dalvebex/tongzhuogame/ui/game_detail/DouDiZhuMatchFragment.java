/*
 * Match screen for dou-di-zhu that shows the player's talent score and avatar, then opens
 * PlayDouDiZhuActivity after GameMatchFragment.OPEN_DELAY_MS. The game info and talent come from
 * the arguments, and the parent fragment serves as GameDetailCallback for leaving. The opened flag
 * links the delayed launch to onResume, so returning from the card table pops this screen. The
 * delayed launch is removed with the view, so it cannot fire after the view is destroyed.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.match_game.view.AvatarContainerLayer;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.PlayDouDiZhuActivity;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/** Three-player match of dou-di-zhu: shows the player's talent score, then opens the card table. */
public class DouDiZhuMatchFragment extends BaseTZFragment {
    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;
    @Inject
    SelfInfoApi selfInfoApi;

    private GameInfo gameInfo;
    private int talent;
    private GameDetailCallback callback;
    /**
     * opened is set when the card table is launched, and onResume reads it to leave the screen.
     */
    private boolean opened;
    private View root;

    public static DouDiZhuMatchFragment newInstance(GameInfo gameInfo, int talent) {
        DouDiZhuMatchFragment fragment = GameMatchFragment.withGame(new DouDiZhuMatchFragment(), gameInfo);
        // This relies on withGame having set an arguments Bundle; otherwise getArguments() returns
        // null and this line throws.
        fragment.getArguments().putInt("talent", talent);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameInfo = getArguments().getParcelable(GameDetailFragment.ARG_GAME);
        talent = getArguments().getInt("talent");
        // The parent fragment must implement GameDetailCallback, or this cast throws.
        callback = (GameDetailCallback) getParentFragment();
    }

    @Override
    protected void injectDependencies() {
        ((GameDetailComponent) getComponent(GameDetailComponent.class)).inject(this);
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_match;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // The root view is kept so onDestroyView can remove the pending openGame callback.
        root = view;
        ((TextView) view.findViewById(R.id.mName)).setText(resources.getString(R.string.doudizhu_talent, talent));
        ((AvatarContainerLayer) view.findViewById(R.id.mAvatarLayer))
                .init(String.valueOf(AppLike.selfInfo().avatar_url()), null, true);
        view.findViewById(R.id.mCancel).setOnClickListener(v -> callback.popBackStack());
        // The card table opens after the delay unless the user cancels first or the view is
        // destroyed.
        view.postDelayed(openGame, GameMatchFragment.OPEN_DELAY_MS);
    }

    private final Runnable openGame = () -> {
        // A callback that runs after the fragment was removed does nothing.
        if (!isAdded()) return;
        // opened is set before launching, so the onResume that follows the user's return pops this
        // screen.
        opened = true;
        startActivity(PlayDouDiZhuActivity.newIntent(
                com.dalvebex.model.game.GameInfo.typeAdapter(new Gson()).toJson(gameInfo), "doudizhu", 0L));
    };

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume, before launch, sees opened false and keeps the screen.
        if (opened) callback.popBackStack();
    }

    @Override
    public void onDestroyView() {
        // root is null when no view was ever created, so the removal is skipped.
        if (root != null) root.removeCallbacks(openGame);
        super.onDestroyView();
    }
}
