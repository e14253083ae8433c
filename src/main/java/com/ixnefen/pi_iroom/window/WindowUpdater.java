package com.ixnefen.pi_iroom.window;

import android.view.View;

import com.ixnefen.pi_iroom.api.RoomManagerApi;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.transcoder.Transcoder;

/**
 * Moves the main (full size) window of the SDK layout to another stream.
 */
public final class WindowUpdater {

    private WindowUpdater() {
    }

    /**
     * Makes the window of uid (ve name) main; an empty uid means this peer's own window (selfUid,
     * selfVeName). The preview is laid out again when its window moved.
     */
    public static void toggleFullscreen(RoomManagerApi roomManager, WindowManager2 windowManager, MediaLayout mediaLayout,
                                        Transcoder transcoder, String selfUid, String selfVeName, String uid,
                                        String veName) {
        boolean self = TextUtils.isEmpty(uid);
        windowManager.switchMainWindow(self ? selfUid : uid, self ? selfVeName : veName);
        if (transcoder != null) {
            View preview = transcoder.getPreviewParentView();
            if (preview != null && preview.getTag() instanceof UserWindow && preview.getParent() != mediaLayout) {
                UserWindow window = (UserWindow) preview.getTag();
                android.view.ViewGroup.LayoutParams params = preview.getLayoutParams();
                if (params != null) {
                    params.width = window.getWidth();
                    params.height = window.getHeight();
                    preview.setLayoutParams(params);
                }
            }
        }
    }
}
