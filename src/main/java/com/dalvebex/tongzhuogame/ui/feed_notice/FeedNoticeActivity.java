/*
 * Shows the stored feed notices as a plain text list, highest ID first, and opens a feed's list
 * screen when a row with a feed id is tapped. onCreate builds the ListView and a string adapter in
 * code, then reads the notice table inside a subscription handed to addSubscription. Each row's
 * INFO column is JSON that Gson turns into a FeedNoticeInfo. The parsed notices go into a local
 * list in the same order as their content strings go into the adapter, so a tapped position
 * indexes both.
 */
package com.dalvebex.tongzhuogame.ui.feed_notice;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.feed_notice.FeedNoticeInfo;
import com.dalvebex.model.feed_notice.FeedNoticeModel;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/** The notices received about the user's feeds, newest first; a tap opens the feed. */
public class FeedNoticeActivity extends BaseTZActivity {

    /**
     * Plain launch: the same Intent as getInstanse with fromPush set to false.
     */
    public static Intent newIntent(Context context) {
        return getInstanse(context, false);
    }

    /** fromPush: opened from a notification. */
    public static Intent getInstanse(Context context, boolean fromPush) {
        // Stores the flag as the boolean extra "fromPush" on an Intent aimed at this activity.
        return new Intent(context, FeedNoticeActivity.class).putExtra("fromPush", fromPush);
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
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        setContentView(list);
        // Filled in the same callback and order as the adapter, so a row's position is also its
        // index here; until the query returns both are empty, so there is no row to tap.
        List<FeedNoticeInfo> notices = new ArrayList<>();
        list.setOnItemClickListener((parent, view, position, id) -> {
            String feedId = notices.get(position).feed_uniq_id();
            // A notice with a null or empty feed id opens nothing.
            if (!TextUtils.isEmpty(feedId)) {
                startActivity(FeedListActivity.getInstanse(this, feedId));
            }
        });
        ApplicationComponent app = AppLike.getInstance().appComponent();
        addSubscription(Observable.fromCallable(() -> {
            List<FeedNoticeInfo> rows = new ArrayList<>();
            // Reads only the INFO column, highest ID first; try-with-resources closes the cursor
            // even if parsing a row throws, and that error then reaches NetErrorProcessor below.
            try (Cursor cursor = app.briteDatabase().query("SELECT " + FeedNoticeModel.INFO + " FROM "
                    + FeedNoticeModel.TABLE_NAME + " ORDER BY " + FeedNoticeModel.ID + " DESC")) {
                while (cursor.moveToNext()) {
                    // Column 0 is the INFO text, parsed as JSON into a FeedNoticeInfo.
                    rows.add(app.gson().fromJson(cursor.getString(0), FeedNoticeInfo.class));
                }
            }
            return rows;
        }).compose(RxUtils.rxSchedulerHelper()).subscribe(rows -> {
            notices.addAll(rows);
            for (FeedNoticeInfo notice : rows) {
                adapter.add(notice.content());
            }
        }, RxUtils.NetErrorProcessor));
    }
}
