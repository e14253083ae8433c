/*
 * Confirmation dialog that shows a title string and an image from the resource ids passed to
 * newInstance, and offers to open notification settings. The left button only dismisses it, and
 * the right one starts NotificationSettingActivity before dismissing. Back presses and outside
 * touches do not close it. Views arrive through ButterKnife bindings, and onCreate reads the
 * arguments before initView applies them.
 */
package com.dalvebex.tongzhuogame.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.notification_setting.NotificationSettingActivity;

public class DialogNotifyFragment extends BaseDialogFragment {

    @BindView(R.id.mTitleTv)
    TextView mContentTV;

    @BindView(R.id.mGameIcon)
    ImageView mGameIcon;

    int titleId;
    int imageId;

    public static DialogNotifyFragment newInstance(int titleId, int imageResId) {
        DialogNotifyFragment fragment = new DialogNotifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mTitleId", titleId);
        bundle.putInt("mImageId", imageResId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_notify;
    }

    @Override
    protected int getDialogWidth() {
        // A fixed 282 dp width regardless of screen size, while the height follows the content.
        return DensityUtils.dp2px(282);
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected float getDimAmount() {
        // Dims the screen behind the dialog to 60 percent.
        return 0.6f;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.fade_dialog_anim;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with isCanceledOnTouchOutside returning false, this leaves the two buttons as
        // the only way out.
        setCancelable(false);
        Bundle bundle = getArguments();
        titleId = bundle.getInt("mTitleId");
        imageId = bundle.getInt("mImageId");
    }

    @Override
    protected void injectDependencies() {

    }

    @Override
    protected void initView(View view) {
        mContentTV.setText(titleId);
        mGameIcon.setImageResource(imageId);
    }

    @OnClick(R.id.mLeftBtn)
    public void onLeftClick() {
        // dismissAllowingStateLoss avoids an exception if the state was already saved, at the cost
        // that the dismiss may not survive a restore.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.mRightBtn)
    public void onRightClick() {
        startActivity(new Intent(getContext(), NotificationSettingActivity.class));
        // Dismissed after the settings screen starts, so the dialog is gone when the user returns.
        dismissAllowingStateLoss();
    }

}
