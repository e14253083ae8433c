/*
 * Takes an AchievementInfo through the fragment arguments and shows its name under a fixed title.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.tongzhuogame.R;

/**
 * Tells the user of an achievement just reached.
 */
public class NewAchievementDialog extends SimpleTextDialog {

    /**
     * The info goes into the arguments Bundle under "achievement", so it is still there if the
     * fragment is recreated; a constructor argument would be lost.
     */
    public static NewAchievementDialog newInstance(AchievementInfo info) {
        NewAchievementDialog dialog = new NewAchievementDialog();
        Bundle args = new Bundle();
        args.putParcelable("achievement", info);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Reads back the key that newInstance wrote.
        AchievementInfo info = getArguments().getParcelable("achievement");
        mTitle.setText(R.string.new_achievement_title);
        mContent.setText(info.name());
    }
}
