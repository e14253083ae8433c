package com.dalvebex.tongzhuogame.ui.home;

/**
 * Whether the home screen is in front; HomeActivity keeps it.
 */
public final class HomeVisibility {

    private static volatile boolean visible;

    private HomeVisibility() {
    }

    public static boolean isVisible() {
        return visible;
    }

    static void setVisible(boolean isVisible) {
        visible = isVisible;
    }
}
