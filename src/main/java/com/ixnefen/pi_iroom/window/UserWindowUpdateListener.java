package com.ixnefen.pi_iroom.window;

import android.view.View;

/**
 * Changes of the video windows and the user's touches on them, delivered on the UI thread.
 */
public interface UserWindowUpdateListener {

    void onWindowAdded(UserWindow window);

    void onWindowRemoved(UserWindow window);

    /**
     * The main (full size) window changed from oldMainWindow to newMainWindow.
     */
    void onWindowMoved(UserWindow newMainWindow, UserWindow oldMainWindow);

    void onWindowClick(View view, String uid);

    void onWindowLongPress(View view, String uid);
}
