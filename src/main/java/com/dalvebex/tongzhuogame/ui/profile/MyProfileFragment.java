/*
 * Shows the signed-in user's own profile on top of ProfileFragment. It adds a dress-up entry, an
 * edit icon and a one-time profile-completion guide, and it shows the username in place of a
 * remark. Returning from the edit screen or receiving a DecorationUpdateEvent reloads the profile
 * through presenter.followUser. Each showUserInfo also copies the fresh model into the app-wide
 * self info. initView must run after the parent's setup because it relies on views the parent
 * binds.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvebex.model.user_info.types.ExtraVariable;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.guide.GuideState;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.event.DecorationUpdateEvent;
import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileActivity;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyProfileFragment extends ProfileFragment {

    /**
     * Tags the edit-profile launch so onActivityResult can recognize its result.
     */
    private static final int REQUEST_CODE_EDIT_PROFILE = 243;

    @BindView(R.id.mGuide)
    ViewStub mGuide;
    @BindView(R.id.mDressUpTv)
    TextView mDressUpTv;

    /**
     * Shows the profile-completion guide at most once. The guide is marked shown before inflating,
     * so a later initView skips the single-use ViewStub. For example, a profile percent of 60 sets
     * the bar's progress to 60 and the label to "60%".
     */
    private void readArguments() {
        if (GuideState.shouldShowGuide()) {
            GuideState.markGuideShown();
            View view = mGuide.inflate();
            ImageView mIconCloseIv = (ImageView) view.findViewById(R.id.mGuideCloseIv);
            ProgressBar mProgress = (ProgressBar) view.findViewById(R.id.mProgress);
            TextView mProgressText = (TextView) view.findViewById(R.id.mProgressText);
            // Closing only hides the inflated guide, and the stub is never inflated again.
            mIconCloseIv.setOnClickListener(v -> view.setVisibility(View.GONE));
            mProgress.setProgress(GuideState.getProfilePercent());
            mProgressText.setText(GuideState.getProfilePercent() + "%");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Only the own profile shows dress-up. A click opens the decoration web page and records a
        // track event.
        mDressUpTv.setVisibility(View.VISIBLE);
        mDressUpTv.setOnClickListener(v -> {
            startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.dressUrl()));
            AppLike.getTrackManager().track("click_dress_in_my_profile");
        });
        mEditIV.setImageResource(R.drawable.icon_edit);
        // Runs last, after super.initView and the button setup.
        readArguments();
    }

    @Override
    protected void bindProfile(UserInfoModel userInfoModel) {
        username.setVisibility(View.GONE);
        remark.setText(userInfoModel.username());
    }

    @Override
    protected void openEditProfile() {
        startActivityForResult(EditProfileActivity.getInstanse(getContext(), false, 0), REQUEST_CODE_EDIT_PROFILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT_PROFILE) {
            presenter.followUser(userId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDecorationUpdate(DecorationUpdateEvent event) {
        presenter.followUser(userId);
    }

    @Override
    public void showUserInfo(UserInfoModel user) {
        super.showUserInfo(user);
        AppLike.getInstance().updateBasicInfo(
                user,
                AppLike.selfInfo().latest_location(),
                ((ExtraVariable) user).pretty_id(),
                ((ExtraVariable) user).username_effect(),
                ((ExtraVariable) user).username_cool(),
                ((ExtraVariable) user).username_gold()
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_profile;
    }
}
