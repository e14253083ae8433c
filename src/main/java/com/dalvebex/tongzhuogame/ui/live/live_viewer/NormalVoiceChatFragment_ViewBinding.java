/*
 * Connects NormalVoiceChatFragment to its layout, on top of the bindings made by the parent
 * binding class. It finds the required background view and sends clicks on the tools icon to
 * onToolsClick through a debouncing listener, which ignores rapid repeat clicks. Unbinding
 * reverses this in order and may happen only once.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.tongzhuogame.R;

public class NormalVoiceChatFragment_ViewBinding extends VoiceChatFragment_ViewBinding {
    private NormalVoiceChatFragment target;

    private View toolsView;

    @UiThread
    public NormalVoiceChatFragment_ViewBinding(final NormalVoiceChatFragment target, View source) {
        // The parent binding is made first, so the base fragment's fields exist before the extra
        // ones are set.
        super(target, source);

        this.target = target;

        target.mBackground = Utils.findRequiredViewAsType(source, R.id.mBackground, "field 'mBackground'", SimpleDraweeView.class);
        toolsView = Utils.findRequiredView(source, R.id.mToolsIv, "method 'onToolsClick'");
        toolsView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onToolsClick();
                    }
                });
    }

    @Override
    public void unbind() {
        NormalVoiceChatFragment target = this.target;
        // A second call fails loudly, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mBackground = null;

        // The listener is removed so the detached view no longer holds a reference to the
        // fragment.
        toolsView.setOnClickListener(null);
        toolsView = null;

        super.unbind();
    }
}
