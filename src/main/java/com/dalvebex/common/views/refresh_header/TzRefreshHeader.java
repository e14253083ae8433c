/*
 * A pull-to-refresh header for the refresh layout library that stacks a status text and a
 * RefreshLoadView in the same space and shows exactly one of them at a time. onStateChanged
 * switches between them and sets the pull or release prompt, onStartAnimator starts the dots, and
 * onFinish puts up a success or failure message. The loader stops whenever it is made invisible,
 * because RefreshLoadView ends its running animator on any non-visible state.
 */
package com.dalvebex.common.views.refresh_header;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.dalvebex.common.R;
import com.dalvebex.common.utils.ui.DensityUtils;

public class TzRefreshHeader extends FrameLayout implements RefreshHeader {
    private TextView tipView;

    private RefreshLoadView loadView;


    public TzRefreshHeader(@NonNull Context context) {
        this(context, null);
    }

    public TzRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TzRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The header is at least 60 dp tall, which easily holds the 16 dp minimum height of
        // RefreshLoadView.
        setMinimumHeight(DensityUtils.dp2px(60));
        tipView = new TextView(getContext());
        tipView.setTextColor(Color.parseColor("#767D8D"));
        tipView.setTextSize(12);
        tipView.setGravity(Gravity.CENTER);
        tipView.setText(R.string.pull_down_to_refresh);
        addView(tipView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        loadView = new RefreshLoadView(getContext());
        // Starts hidden; only the Refreshing state shows it.
        loadView.setVisibility(INVISIBLE);
        addView(loadView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content as it is dragged, instead of
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Starts the dots; they are made visible separately, by the Refreshing branch of
        // onStateChanged.
        loadView.startAnimation();
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state without a case here leaves both views and the text unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                tipView.setVisibility(VISIBLE);
                loadView.setVisibility(INVISIBLE);
                // The prompt is reset because the text may still hold the release or finish
                // message from an earlier state.
                tipView.setText(R.string.pull_down_to_refresh);
                break;
            case Refreshing:
                tipView.setVisibility(INVISIBLE);
                loadView.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                tipView.setVisibility(VISIBLE);
                loadView.setVisibility(INVISIBLE);
                tipView.setText(R.string.release_immediately_refresh);
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        tipView.setVisibility(VISIBLE);
        // Hiding the loader here also ends its animator, through RefreshLoadView.setVisibility.
        loadView.setVisibility(INVISIBLE);
        if (success) {
            tipView.setText(R.string.refresh_success);
        } else {
            tipView.setText(R.string.refresh_fail);
        }
        // The library waits this many milliseconds after onFinish before closing the header, so
        // the success or failure text stays on screen for 400 ms.
        return 400;
    }
}
