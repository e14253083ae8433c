/*
 * Shows the icon of a HomeDialogData. Tapping the image dismisses the dialog and then passes the
 * data's url to the listener, while the close button only dismisses. The data travels in the
 * fragment arguments under the key "data", so the dialog must be created with newInstance. The
 * listener is a plain field and is not kept in the arguments, so it must be set again on a
 * recreated dialog.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.model.common.HomeDialogData;
import com.dalvebex.tongzhuogame.R;

/**
 * An activity's window on home: its picture; a tap hands its link to the listener.
 */
public class ActWindowDialog extends BaseDialogFragment {

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

    /**
     * May be null, in which case tapping the image only dismisses the dialog.
     */
    private OnUrlClickListener listener;

    public static ActWindowDialog newInstance(HomeDialogData data) {
        ActWindowDialog dialog = new ActWindowDialog();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnUrlClickListener(OnUrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_act_window;
    }

    @Override
    protected void initView(View view) {
        // Relies on newInstance having set the arguments; without them getArguments() returns null
        // and this line throws.
        HomeDialogData data = getArguments().getParcelable("data");
        SimpleDraweeView image = view.findViewById(R.id.mImage);
        // With a null icon the image view keeps whatever its layout shows.
        if (data.icon() != null) {
            image.setImageURI(data.icon());
        }
        image.setOnClickListener(v -> {
            // Dismissal comes first and uses the state-loss variant, so a tap after the state is
            // saved does not throw. The url is passed on only when both a listener and a url
            // exist.
            dismissAllowingStateLoss();
            if (listener != null && data.url() != null) {
                listener.onUrlClick(data.url());
            }
        });
        view.findViewById(R.id.mCloseBtn).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
