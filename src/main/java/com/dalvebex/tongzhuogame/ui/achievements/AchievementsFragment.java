/*
 * Lists the achievement records of one user in a RecyclerView, and loads them from the achievement
 * API. The list is filled through load(), both on view creation and after each change. If the uid
 * is the signed-in user's own, tapping a row asks the server to switch to that achievement and
 * then loads the list again. Each request is registered with addSubscription.
 */
package com.dalvebex.tongzhuogame.ui.achievements;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.achievement.AchievementApi;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.achievement.types.AchievementRecord;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/** The achievements a user earned; on the own list a tap wears one. */
public class AchievementsFragment extends BaseTZFragment {

    long mUid;
    String refer;
    private AchievementApi achievementApi;
    private BaseQuickAdapter<AchievementRecord, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_s9_list;
    }

    @Override
    protected void injectDependencies() {
        // Binding comes first, so mUid and refer are set before onViewCreated reads them.
        AchievementsFragmentAutoBundle.bind(this);
        achievementApi = AppLike.getInstance().appComponent().retrofit().create(AchievementApi.class);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onViewCreated(View view) {
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, and load() fills it in later.
        adapter = new BaseQuickAdapter<AchievementRecord, BaseViewHolder>(R.layout.item_s9_row, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, AchievementRecord record) {
                AchievementInfo info = record.achievement();
                ((SimpleDraweeView) helper.getView(R.id.mAvatar)).setImageURI(info.icon_url());
                // The achievement the user is currently wearing has its name wrapped in the
                // s9_achievement_using string. Every other row shows the bare name.
                helper.setText(R.id.mNameTv, info.using() ? getString(R.string.s9_achievement_using, info.name())
                        : info.name());
                helper.setText(R.id.mContentTv, info.description());
            }
        };
        // Other users' lists get no click listener, so only the owner can switch achievements.
        if (AppLike.isMyself(mUid)) {
            // After changeAchievement succeeds, the list is loaded again from the server, so the
            // "using" mark moves to the new one. If it fails, NetErrorProcessor handles it and the
            // list stays as it was.
            adapter.setOnItemClickListener((a, v, position) -> addSubscription(achievementApi
                    .changeAchievement(adapter.getData().get(position).achievement().id())
                    .compose(RxUtils.rxSchedulerHelper()).subscribe(result -> load(), RxUtils.NetErrorProcessor)));
        }
        adapter.bindToRecyclerView(list);
        load();
    }

    /**
     * Asks for mUid's records and replaces the adapter's whole list with them, so nothing is
     * appended. On an error the previous rows are kept.
     */
    private void load() {
        addSubscription(achievementApi.getAchievementsRecord(mUid).compose(RxUtils.rxSchedulerHelper())
                .subscribe(records -> adapter.replaceData(records), RxUtils.NetErrorProcessor));
    }
}
