/*
 * A dialog with two buttons that hands the chosen channel number to its opener: the parent
 * fragment if there is one, else the activity.
 */
package com.dalvebex.tongzhuogame.ui.top_up;

import android.view.View;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.tongzhuogame.R;

/**
 * Picks the payment channel (0 Alipay, 1 WeChat) for the fragment or activity that opened it.
 */
public class SelectChannelDialogFragment extends BaseDialogFragment {

    public interface ChannelSelectListener {
        void onChooseChannel(int channel);
    }

    public static SelectChannelDialogFragment newInstance() {
        return new SelectChannelDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_channel;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.mAlipayBtn).setOnClickListener(v -> choose(0));
        view.findViewById(R.id.mWechatBtn).setOnClickListener(v -> choose(1));
    }

    private void choose(int channel) {
        // Dismisses first, allowing state loss, so a tap after state has been saved doesn't throw.
        dismissAllowingStateLoss();
        Object listener = getParentFragment() != null ? getParentFragment() : getActivity();
        // If the opener doesn't implement ChannelSelectListener, the choice is dropped silently.
        if (listener instanceof ChannelSelectListener) {
            ((ChannelSelectListener) listener).onChooseChannel(channel);
        }
    }
}
