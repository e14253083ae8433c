package com.ixnefen.third_party;

/**
 * The EglRenderer of a local preview view: scale type (1001 fit, 1002 fill, 1003 stretch), the
 * display orientation (applied when the preview turns with the display), a forced landscape
 * picture, forced rotation and flip (-1 none), and a black picture while only audio is sent.
 */
public class PreviewEglRenderer extends EglRenderer {
    private int layoutWidth;
    private int layoutHeight;

    private final boolean rotateDisplay;

    public PreviewEglRenderer(String name, int scaleType, boolean rotateDisplay, boolean forceLandscape) {
        super(name);
        this.scaleType = scaleType;
        this.rotateDisplay = rotateDisplay;
        this.forceLandscape = forceLandscape;
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
                     int[] configAttributes, RendererCommon.GlDrawer drawer) {
        this.rendererEvents = rendererEvents;
        init(sharedContext, configAttributes, drawer);
    }

    /**
     * The size the view was laid out at; the picture takes its aspect ratio.
     */
    public void setLayoutSize(int width, int height) {
        layoutWidth = width;
        layoutHeight = height;
        setLayoutAspectRatio(height == 0 ? 0f : width / (float) height);
    }

    public void setBlackFrame(boolean blackFrame) {
        this.blackFrame = blackFrame;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Turns the picture by the activity's orientation in degrees, if it turns with the display.
     */
    public void updateOrientation(int orientation) {
        if (rotateDisplay) {
            this.extraRotation = ((orientation % 360) + 360) % 360;
        }
    }

    public void updateVideoForceParam(int forcedRotation, int forcedFlip) {
        this.forcedRotation = forcedRotation;
        this.forcedFlip = forcedFlip;
    }

    @Override
    public String toString() {
        return "PreviewEglRenderer{" + name + ", " + layoutWidth + "x" + layoutHeight + "}";
    }
}
