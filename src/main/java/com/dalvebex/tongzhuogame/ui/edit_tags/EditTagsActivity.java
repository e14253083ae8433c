/*
 * Edits a list of tag strings taken from the intent extra "tags": the add button appends the
 * trimmed input, tapping a chip removes it, and done sends the whole list for the signed-in user.
 * The tags field is the only state, and showTags redraws every chip from it after each change.
 * Only a successful save sets RESULT_OK and closes the screen; on a failed request the screen
 * stays open.
 */
package com.dalvebex.tongzhuogame.ui.edit_tags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.types.UserTags;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/** Edits the user's tags: a tap removes one, the input adds one, done saves them. */
public class EditTagsActivity extends BaseTZActivity {

    private ArrayList<String> tags;
    private FlexboxLayout tagsView;

    /**
     * The extra key "tags" must match the one onCreate reads.
     */
    public static Intent getInstanse(Context context, ArrayList<String> tags) {
        return new Intent(context, EditTagsActivity.class).putStringArrayListExtra("tags", tags);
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
        setContentView(R.layout.activity_edit_tags);
        ArrayList<String> given = getIntent().getStringArrayListExtra("tags");
        // Copies the passed list so edits never touch the caller's; a missing extra starts from an
        // empty list.
        tags = given == null ? new ArrayList<>() : new ArrayList<>(given);
        tagsView = findViewById(R.id.mTagsView);
        EditText input = findViewById(R.id.mEditText);
        findViewById(R.id.mAdd).setOnClickListener(v -> {
            String tag = input.getText().toString().trim();
            // Blank input and a tag already present are ignored, so entering "  game " adds "game"
            // once and entering it again does nothing.
            if (!TextUtils.isEmpty(tag) && !tags.contains(tag)) {
                tags.add(tag);
                input.setText("");
                showTags();
            }
        });
        findViewById(R.id.mDone).setOnClickListener(v -> save());
        showTags();
    }

    private void showTags() {
        // Removes all chips first so each redraw matches the list exactly, with no stale chips
        // left over.
        tagsView.removeAllViews();
        for (String tag : tags) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_edit_tag, tagsView, false);
            view.setText(tag);
            view.setOnClickListener(v -> {
                // Removes by value, the tag captured for this chip; since the add check keeps tags
                // unique, only that chip's tag goes.
                tags.remove(tag);
                showTags();
            });
            tagsView.addView(view);
        }
    }

    private void save() {
        addSubscription(AppLike.getInstance().appComponent().retrofit().create(UserInfoApi.class)
                .updateUserTags(AppLike.selfUid(), UserTags.create(tags)).compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    setResult(Activity.RESULT_OK);
                    finish();
                }, RxUtils.NetErrorProcessor));
    }
}
