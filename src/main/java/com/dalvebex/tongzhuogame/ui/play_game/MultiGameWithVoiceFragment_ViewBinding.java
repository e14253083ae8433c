/*
 * ButterKnife binding that, after the parent's bindings, looks up the required SDK container for
 * MultiGameWithVoiceFragment and clears it on unbind before the parent does.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

public class MultiGameWithVoiceFragment_ViewBinding extends PlayGameFragment_ViewBinding {
    private MultiGameWithVoiceFragment target;

    @UiThread
    public MultiGameWithVoiceFragment_ViewBinding(MultiGameWithVoiceFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSdkLayout = Utils.findRequiredViewAsType(source, R.id.mSdkLayout, "field 'mSdkLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        MultiGameWithVoiceFragment target = this.target;
        // Throws if bindings were already cleared, so unbind runs at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mSdkLayout = null;

        super.unbind();
    }
}
