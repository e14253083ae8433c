/*
 * ButterKnife binding for DoubleGameWithVoiceFragment: after the parent binding, it looks up the
 * mic icon, label and container, failing if any is missing, and routes container clicks to
 * onMicClicked. unbind clears these and then lets the parent clear its own.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

public class DoubleGameWithVoiceFragment_ViewBinding extends PlayGameFragment_ViewBinding {
    private DoubleGameWithVoiceFragment target;

    private View micParentView;

    @UiThread
    public DoubleGameWithVoiceFragment_ViewBinding(final DoubleGameWithVoiceFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mIvMic = Utils.findRequiredViewAsType(source, R.id.mIvMic, "field 'mIvMic'", ImageView.class);
        target.mTvMic = Utils.findRequiredViewAsType(source, R.id.mTvMic, "field 'mTvMic'", TextView.class);
        micParentView = Utils.findRequiredView(source, R.id.mGameMicParent, "field 'mGameMicParent' and method 'onMicClicked'");
        target.mGameMicParent = micParentView;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one's
        // frame has run.
        micParentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMicClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DoubleGameWithVoiceFragment target = this.target;
        // A second unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIvMic = null;
        target.mTvMic = null;
        target.mGameMicParent = null;

        // Removing the listener stops the view from holding the fragment.
        micParentView.setOnClickListener(null);
        micParentView = null;

        super.unbind();
    }
}
