/*
 * Hosts the match page as a SimpleGameActivity whose fragment is a MatchFirstFragment wrapped with
 * the match title. It also hands that fragment the home dependency graph through HasComponent.
 */
package com.dalvebex.tongzhuogame.ui.match_game;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameActivity;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameFragment;
import com.dalvebex.tongzhuogame.ui.home.injection.DaggerHomeComponent;
import com.dalvebex.tongzhuogame.ui.home.injection.HomeComponent;

/** Matching with a stranger to play: the home graph's match presenter over the street socket. */
public class MatchActivity extends SimpleGameActivity implements HasComponent<HomeComponent> {
    private HomeComponent component;

    public static Intent newIntent(Context context) {
        return new Intent(context, MatchActivity.class);
    }

    @Override
    public HomeComponent getComponent() {
        // The component is built lazily on first request, because the fragment asks for it from
        // onViewCreated. Later calls return the same component instance rather than building a new
        // graph.
        if (component == null) {
            component = DaggerHomeComponent.builder().applicationComponent(AppLike.getInstance().appComponent()).build();
        }
        return component;
    }

    @Override
    protected Fragment createFragment() {
        // The null third argument is passed through to SimpleGameFragment.withText as it stands.
        return SimpleGameFragment.withText(new MatchFirstFragment(), getString(R.string.match_title), null);
    }
}
