/*
 * Lets the user pick a report reason from a resource list and sends it as a text notice through
 * the app's IM provider, together with a text naming what is reported. Every intent factory
 * funnels into one overload that encodes the reported ids into a single "about" extra. A tapped
 * reason reads that extra. A successful send shows a toast and closes the screen.
 */
package com.dalvebex.tongzhuogame.ui.report_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports a user (with the feed, comment or room concerned): the picked reason goes as a message
 * to the service account, as no report endpoint exists.
 */
public class ReportUserActivity extends BaseTZActivity {

    /** The conversation of the service account. */
    private static final String SERVICE_ACCOUNT = "7750016114";

    /**
     * The short overloads pass 0 for every id they lack, false for the flags and null for feedId.
     * The full overload then leaves all of those out of the string.
     */
    public static Intent getInstanse(Context context, long uid, String feedId) {
        return getInstanse(context, uid, 0L, false, false, false, 0L, feedId, 0L, 0L, 0L);
    }

    public static Intent getInstanse(Context context, long uid, boolean needImage) {
        return getInstanse(context, uid, 0L, needImage, false, false, 0L, null, 0L, 0L, 0L);
    }

    public static Intent getInstanse(Context context, long uid, String feedId, long commentId) {
        return getInstanse(context, uid, 0L, false, false, false, 0L, feedId, commentId, 0L, 0L);
    }

    public static Intent getInstanse(Context context, long uid, long roomId, boolean needImage) {
        return getInstanse(context, uid, roomId, needImage, false, false, 0L, null, 0L, 0L, 0L);
    }

    /** isGroup / isDiscussion: groupId names a group or a discussion group reported with the user. */
    public static Intent getInstanse(Context context, long uid, long roomId, boolean needImage, boolean isGroup,
                                     boolean isDiscussion, long groupId, String feedId, long commentId, long postId,
                                     long replyId) {
        // uid is always written, even when it is 0, while other ids appear only when positive. For
        // example, uid 5, room 12 and feed "abc" give "uid=5 room=12 feed=abc".
        StringBuilder about = new StringBuilder("uid=" + uid);
        append(about, "room", roomId);
        // isDiscussion chooses the key, and with groupId 0 neither key appears.
        append(about, isDiscussion ? "discussion" : "group", groupId);
        if (!TextUtils.isEmpty(feedId)) {
            about.append(" feed=").append(feedId);
        }
        append(about, "comment", commentId);
        append(about, "post", postId);
        append(about, "reply", replyId);
        return new Intent(context, ReportUserActivity.class).putExtra("about", about.toString())
                .putExtra("needImage", needImage);
    }

    private static void append(StringBuilder about, String key, long id) {
        // Zero and negative ids are skipped, which lets 0 mean absent in the overloads above.
        if (id > 0) {
            about.append(' ').append(key).append('=').append(id);
        }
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
        setTitle(R.string.text_inform);
        ListView list = new ListView(this);
        // The rows shown and the reason sent both come from this array, so reasons[position] is
        // the row the user tapped.
        String[] reasons = getResources().getStringArray(R.array.s9_report_reasons);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reasons));
        setContentView(list);
        // Failures go to NetErrorProcessor and leave the screen open, so the user can pick a
        // reason again.
        list.setOnItemClickListener((parent, view, position, id) -> addSubscription(AppLike.getInstance()
                .appComponent().imProvider().sendTextNotice(SERVICE_ACCOUNT,
                        getString(R.string.s9_report_message, getIntent().getStringExtra("about"), reasons[position]),
                        AppLike.selfName(), false)
                .compose(RxUtils.rxSchedulerHelper()).subscribe(result -> {
                    ToastUtils.show(R.string.s9_report_done);
                    finish();
                }, RxUtils.NetErrorProcessor)));
    }
}
