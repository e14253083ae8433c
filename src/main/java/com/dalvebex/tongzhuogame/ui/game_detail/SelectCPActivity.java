/*
 * Hosts the partner-picking screen for a game. newIntent stores the GameInfo as an intent extra,
 * and initComponent builds a GameDetailComponent on top of the application component and injects
 * the activity. On a fresh start, onCreate reads the game back from the intent and adds a
 * SelectCPFragment for it to the content area. The activity exposes the component through
 * HasComponent, so the fragments it hosts can inject themselves from the same graph.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.component.DaggerGameDetailComponent;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/** Picks the partner for a game two players play together. */
public class SelectCPActivity extends BaseTZActivity implements HasComponent<GameDetailComponent> {
    @Inject
    EventBus eventBus;
    /**
     * Set in initComponent and returned by getComponent; it stays null until initComponent has
     * run.
     */
    private GameDetailComponent component;

    public static Intent newIntent(Context context, GameInfo gameInfo) {
        // Uses GameDetailFragment's argument key, so onCreate must read the extra back under that
        // same key.
        return new Intent(context, SelectCPActivity.class).putExtra(GameDetailFragment.ARG_GAME, gameInfo);
    }

    @Override
    protected void initComponent() {
        component = DaggerGameDetailComponent.builder().applicationComponent(getApplicationComponent()).build();
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only when there is no saved state. After a restore, the fragment
        // manager brings back the existing fragment, and adding another here would stack a
        // duplicate.
        if (savedInstanceState == null) {
            GameInfo gameInfo = getIntent().getParcelableExtra(GameDetailFragment.ARG_GAME);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SelectCPFragment.newInstance(gameInfo)).commit();
        }
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public GameDetailComponent getComponent() {
        // Fragments inside this activity obtain the graph here to inject themselves.
        return component;
    }
}
