/*
 * A SimpleTextDialog that first shows a fixed rule title and text. Once SelfInfoApi.getGameLevel
 * answers, it replaces the title with a formatted line of the user's level and experience values.
 * On error, the title set here is left as it was.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;

import javax.inject.Inject;

/**
 * How game levels are earned, with the user's level and points.
 */
public class AchievementRuleDialog extends SimpleTextDialog {

    @Inject
    SelfInfoApi selfInfoApi;

    @Override
    protected void injectDependencies() {
        getComponent(DiscoverComponent.class).inject(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTitle.setText(R.string.achievement_rule_title);
        mContent.setText(R.string.achievement_rule_content);
        // Registered through addSubscription, and the level line overwrites the static title set
        // above. For example, level 3 with experience_point 120 and level_experience_point_line
        // 200 fills achievement_rule_level's three arguments in that order.
        addSubscription(selfInfoApi.getGameLevel()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(level -> mTitle.setText(getString(R.string.achievement_rule_level, level.level(),
                        level.experience_point(), level.level_experience_point_line())), RxUtils.IgnoreErrorProcessor));
    }
}
