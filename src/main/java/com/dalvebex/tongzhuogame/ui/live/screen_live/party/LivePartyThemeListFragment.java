/*
 * Lists the party themes that PartyThemePresenter loads as one text row each, and posts the tapped
 * LivePartyThemeInfo object itself on the injected EventBus. The presenter comes from the
 * ScreenLiveComponent during injection. It is attached and asked to load when the view is created,
 * and detached when the view is destroyed.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.model.game_live.LivePartyThemeInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The party themes (PartyThemePresenter), one row each; a tap posts the theme on the bus.
 */
public class LivePartyThemeListFragment extends BaseTZFragment implements PartyThemeView {

    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;

    private PartyThemePresenter presenter;
    private LinearLayout list;

    @Override
    protected int getLayoutId() {
        return R.layout.live_list_page;
    }

    @Override
    protected void injectDependencies() {
        // presenter is assigned only here, so onViewCreated relies on injection having run first.
        ScreenLiveComponent component = getComponent(ScreenLiveComponent.class);
        component.inject(this);
        presenter = component.partyThemePresenter();
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onViewCreated(View view) {
        list = view.findViewById(R.id.live_list);
        presenter.attachView(this);
        presenter.loadThemes();
    }

    @Override
    protected void onViewDestroyed() {
        presenter.detachView(false);
    }

    @Override
    public void showThemes(List<LivePartyThemeInfo> themes) {
        // Clearing first makes a repeated load replace the rows instead of appending to them; an
        // empty list leaves the layout empty.
        list.removeAllViews();
        for (LivePartyThemeInfo theme : themes) {
            // The row is inflated against list without attaching, so it gets the container's
            // layout params and is added only once, by addView.
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_row, list, false);
            row.setText(theme.name());
            row.setOnClickListener(v -> eventBus.post(theme));
            list.addView(row);
        }
    }
}
