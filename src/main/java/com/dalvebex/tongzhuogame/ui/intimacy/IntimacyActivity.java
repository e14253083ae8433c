/*
 * Lists the user's intimate relations as plain text rows and opens the other user's profile on
 * tap. When started with an "applyId" extra, it also fetches that relation application. If the
 * application targets the current user, a dialog asks whether to agree or refuse. relations and
 * the adapter rows are filled in the same order, so a clicked position maps straight to its
 * relation. An answer posts two update events on the app event bus and reloads the list.
 */
package com.dalvebex.tongzhuogame.ui.intimacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRelationApplyInfo;
import com.dalvebex.model.user_info.UserRelationData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.profile.RelationUpdateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * The user's intimate relations; a tap opens the other one's profile. With an application id, the
 * application is shown first, to be agreed to or refused.
 */
public class IntimacyActivity extends BaseTZActivity {

    private UserInfoApi userInfoApi;
    private ArrayAdapter<String> adapter;
    private final List<UserRelationData> relations = new ArrayList<>();

    public static Intent getInstance(Context context, String applyId) {
        return new Intent(context, IntimacyActivity.class).putExtra("applyId", applyId);
    }

    @Override
    protected void initComponent() {
        // The API is built from the app's Retrofit instance rather than being injected.
        userInfoApi = AppLike.getInstance().appComponent().retrofit().create(UserInfoApi.class);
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
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        setContentView(list);
        // position indexes relations directly, which holds only while loadRelations fills
        // relations and the adapter from the same data in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                ProfileActivity.getInstanse(this, relations.get(position).with_user().uid(), "intimacy")));
        // The list load and the application fetch run independently, and either may finish first.
        loadRelations();
        String applyId = getIntent().getStringExtra("applyId");
        if (!TextUtils.isEmpty(applyId)) {
            addSubscription(userInfoApi.getUserApplyInfo(applyId).compose(RxUtils.rxSchedulerHelper())
                    .subscribe(this::showApplication, RxUtils.NetErrorProcessor));
        }
    }

    private void loadRelations() {
        addSubscription(userInfoApi.getMyRelationship().compose(RxUtils.rxSchedulerHelper()).subscribe(data -> {
            // Clearing both first makes a reload replace the rows rather than append to them. A
            // row reads the tag, two spaces, then the username, so tag T and username U give "T
            // U".
            relations.clear();
            relations.addAll(data);
            adapter.clear();
            for (UserRelationData relation : data) {
                adapter.add(relation.tag() + "  " + relation.with_user().username());
            }
        }, RxUtils.NetErrorProcessor));
    }

    private void showApplication(UserRelationApplyInfo apply) {
        // Applications addressed to someone else are dropped silently, with no dialog.
        if (!AppLike.isMyself(apply.target_uid())) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.s9_relation_apply, apply.apply_user().username(), apply.tag()))
                .setNegativeButton(R.string.s9_refuse, (d, w) -> answer(apply, userInfoApi.rejectRelationship(apply.id())))
                .setPositiveButton(R.string.s9_agree, (d, w) -> answer(apply, userInfoApi.agreeRelationship(apply.id())))
                .show();
    }

    private void answer(UserRelationApplyInfo apply, Observable<BooleanResult> request) {
        // On success the events are posted before the list reloads, and apply_uid identifies the
        // applicant whose relation changed. On failure, nothing is posted or reloaded.
        addSubscription(request.compose(RxUtils.rxSchedulerHelper()).subscribe(result -> {
            EventBus eventBus = AppLike.getInstance().appComponent().eventBus();
            eventBus.post(new RelationshipUpdateEvent());
            eventBus.post(new RelationUpdateEvent(apply.apply_uid()));
            loadRelations();
        }, RxUtils.NetErrorProcessor));
    }
}
