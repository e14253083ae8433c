/*
 * Keeps the text passed to newInstance in the fragment's arguments and shows it in mContentTV once
 * BaseDialogFragment builds the view. The dialog spans the full width and sits at the top. Closing
 * it means finishing the host activity. The same Runnable is both posted and removed in release,
 * so a pending timeout is cancelled along with the fragment.
 */
package com.dalvebex.tongzhuogame.ui.notify;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.tongzhuogame.R;

/**
 * Small top banner of notifications of types 5 and 7: an icon and the content. A tap or a few
 * seconds close it and its host.
 */
public class TopNotifyWithIconFragment extends BaseDialogFragment {

    private static final long SHOW_MILLIS = 3000L;

    /**
     * Kept in one field because removeCallbacks matches by instance; a new lambda passed there
     * would not cancel the posted one.
     */
    private final Runnable closeAction = this::close;
    private View root;

    public static TopNotifyWithIconFragment newInstance(String content, int type) {
        TopNotifyWithIconFragment fragment = new TopNotifyWithIconFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mContent", content);
        bundle.putInt("mType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s10_fragment_top_notify_with_icon;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }

    @Override
    protected void initView(View view) {
        root = view;
        ((TextView) view.findViewById(R.id.mContentTV)).setText(getArguments().getString("mContent"));
        view.setOnClickListener(v -> close());
        // SHOW_MILLIS of 3000 means the close runs three seconds after initView unless release
        // removes it first.
        view.postDelayed(closeAction, SHOW_MILLIS);
    }

    @Override
    protected void release() {
        root.removeCallbacks(closeAction);
    }

    private void close() {
        // getActivity is null once the fragment is detached, and then finish is skipped.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
