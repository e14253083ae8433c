/*
 * Shows the user's saved emoticons from EmoticonCache in a four-column grid, and deletes one when
 * it is tapped. Each deletion reloads the grid from the cache and turns the activity result's
 * "CHANGE" flag to true.
 */
package com.dalvebex.tongzhuogame.ui.add_emoticon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.tools.emoticon.EmoticonCache;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's own emoticons; a tap removes one. The result's "CHANGE" tells whether any was removed.
 */
public class EditEmoticonActivity extends BaseTZActivity {

    private EmoticonCache cache;
    private SimpleRowAdapter<EmoticonInfo> adapter;

    @Override
    protected void initComponent() {
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s10_list);
        cache = new EmoticonCache(this, getApplicationComponent().gson());
        // A default result is set first, so leaving the screen without a deletion still returns
        // RESULT_OK with CHANGE set to false.
        setResult(RESULT_OK, new Intent().putExtra("CHANGE", false));
        adapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<EmoticonInfo>() {
            @Override
            public String icon(EmoticonInfo emoticon) {
                return emoticon.url();
            }

            @Override
            public CharSequence title(EmoticonInfo emoticon) {
                // With no title, each cell of the grid shows the emoticon image alone.
                return null;
            }
        }, emoticon -> {
            // The cache is changed first and then read back in full. The grid shows what the cache
            // holds, not a list edited in place.
            cache.remove(emoticon);
            adapter.setItems(cache.getAll());
            // This replaces the default result. After one deletion the flag stays true, even if
            // the user deletes nothing more.
            setResult(RESULT_OK, new Intent().putExtra("CHANGE", true));
        });
        RecyclerView list = findViewById(R.id.mList);
        // Four columns: with eight emoticons, for example, the grid has two full rows.
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(adapter);
        adapter.setItems(cache.getAll());
    }
}
