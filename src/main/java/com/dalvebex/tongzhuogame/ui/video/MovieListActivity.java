package com.dalvebex.tongzhuogame.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The movie rooms. No endpoint lists movies, so the list shows its empty text.
 */
public class MovieListActivity extends BaseTZActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MovieListActivity.class);
    }

    @Override
    protected void initComponent() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_simple_list);
        findViewById(R.id.mEmptyView).setVisibility(android.view.View.VISIBLE);
    }
}
