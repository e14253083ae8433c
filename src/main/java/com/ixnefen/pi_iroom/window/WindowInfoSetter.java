package com.ixnefen.pi_iroom.window;

import java.util.List;

/**
 * Hands out the windows of the streams and keeps track of which one is main.
 */
public interface WindowInfoSetter {

    /**
     * The window for a stream: the one it already has, else a free place. Null when no place is
     * free. asMain asks for the main place.
     */
    UserWindow allocWindow(String rid, String uid, String veName, boolean asMain);

    /**
     * The stream's view is in its window now.
     */
    void attachWindow(UserWindow window);

    /**
     * Takes the window from its stream, and returns it (null if the stream had none).
     */
    UserWindow releaseWindow(String uid, String veName);

    /**
     * Makes a released window's place free again.
     */
    void recycleWindow(UserWindow window);

    UserWindow getWindow(String uid, String veName);

    boolean isMainWindow(String uid, String veName);

    String getMainUid();

    void setMediaLayout(MediaLayout mediaLayout);

    /**
     * Sets the places of the layout (layout type 1).
     */
    void updateWindows(List<UserWindow> windows);

    List<UserWindow> getUsedWindows();

    void resetWindows(List<UserWindow> windows);

    /**
     * True when the window manager itself handled it.
     */
    boolean toggleFullscreen(String uid, String veName);
}
