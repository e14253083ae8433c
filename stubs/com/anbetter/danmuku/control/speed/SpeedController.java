// Stand-in for the DanMu library (com.anbetter.danmuku, not served): the items' speed.
package com.anbetter.danmuku.control.speed;

public interface SpeedController {

    void setWidthPixels(int width);

    float getSpeed();
}
