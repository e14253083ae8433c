package com.ixnefen.pi_iroom.utils;

/**
 * Gives the container (a FrameLayout on Android) for the window of one stream, for layout type 2.
 */
public interface LayoutController {
    Object createWindowContainer(String rid, String uid, String veName);
}
