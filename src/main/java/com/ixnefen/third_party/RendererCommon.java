/*
 * Holds what video renderers share: callbacks for the first frame and resolution changes, a drawer
 * interface that takes a texture matrix and a viewport, and layout math. VideoLayoutMeasure turns
 * Android measure specs and a frame size into a view size. It picks a scaling type from whether
 * frame and view have the same orientation, then passes it to getDisplaySize. getLayoutMatrix and
 * rotateTextureMatrix build 4x4 column-major texture matrices with android.opengl.Matrix. Both
 * pass through adjustOrigin, so scaling, mirroring and rotation act around the texture's middle
 * rather than its corner.
 */
package com.ixnefen.third_party;

import android.graphics.Point;
import android.opengl.Matrix;
import android.view.View;

/**
 * What video renderers share: their events, the drawer interface, scaling and layout.
 */
public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /**
     * Draws a texture into the current viewport. texMatrix maps unit square to texture
     * coordinates (column-major 4x4).
     */
    public interface GlDrawer {
        void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX,
                     int viewportY, int viewportWidth, int viewportHeight);

        void drawRgb(int textureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX,
                     int viewportY, int viewportWidth, int viewportHeight);

        void release();
    }

    public enum ScalingType {SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED}

    /**
     * Used for SCALE_ASPECT_BALANCED; getDisplaySize divides the bounds by it, so the view may
     * exceed the fitted video and crop it along one axis.
     */
    private static final float BALANCED_VISIBLE_FRACTION = 0.5625f;

    /**
     * Measures a video view for its frame size and scaling type.
     */
    public static class VideoLayoutMeasure {
        /**
         * Used when frame and view are both landscape or both not (a square counts as not
         * landscape); the mismatch field covers the other case.
         */
        private ScalingType scalingTypeMatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;
        private ScalingType scalingTypeMismatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;

        public void setScalingType(ScalingType scalingType) {
            this.scalingTypeMatchOrientation = scalingType;
            this.scalingTypeMismatchOrientation = scalingType;
        }

        public void setScalingType(ScalingType scalingTypeMatchOrientation,
                                   ScalingType scalingTypeMismatchOrientation) {
            this.scalingTypeMatchOrientation = scalingTypeMatchOrientation;
            this.scalingTypeMismatchOrientation = scalingTypeMismatchOrientation;
        }

        public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
            int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
            int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
            // With no frame size yet or a zero bound there is no aspect to work with, so the view
            // takes all it may.
            if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
                return new Point(maxWidth, maxHeight);
            }
            float frameAspect = frameWidth / (float) frameHeight;
            float displayAspect = maxWidth / (float) maxHeight;
            // Example: a 640x480 frame (1.33) in a 1080x1920 view (0.56) is a mismatch, so
            // scalingTypeMismatchOrientation is used.
            ScalingType scalingType = (frameAspect > 1f) == (displayAspect > 1f)
                    ? scalingTypeMatchOrientation : scalingTypeMismatchOrientation;
            Point layoutSize = getDisplaySize(scalingType, frameAspect, maxWidth, maxHeight);
            // An EXACTLY spec overrides the computed size on that axis, because the parent has
            // already fixed it.
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
                layoutSize.x = maxWidth;
            }
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
                layoutSize.y = maxHeight;
            }
            return layoutSize;
        }
    }

    /**
     * Example with a 16:9 video (1.778) in 1080x1920: FIT gives width min(1080, 3413) = 1080 and
     * height min(1920, round(1080 / 1.778)) = 608. BALANCED first divides by 0.5625, giving
     * 1080x1080. FILL returns 1080x1920 as is.
     */
    public static Point getDisplaySize(ScalingType scalingType, float videoAspectRatio, int maxDisplayWidth,
                                       int maxDisplayHeight) {
        float minVisibleFraction;
        switch (scalingType) {
            case SCALE_ASPECT_FIT:
                minVisibleFraction = 1.0f;
                break;
            case SCALE_ASPECT_FILL:
                minVisibleFraction = 0.0f;
                break;
            default:
                minVisibleFraction = BALANCED_VISIBLE_FRACTION;
                break;
        }
        // A zero aspect would divide by zero below, so it returns the bounds, as fill does.
        if (minVisibleFraction == 0 || videoAspectRatio == 0) {
            return new Point(maxDisplayWidth, maxDisplayHeight);
        }
        int width = Math.min(maxDisplayWidth, Math.round(maxDisplayHeight / minVisibleFraction * videoAspectRatio));
        int height = Math.min(maxDisplayHeight, Math.round(maxDisplayWidth / minVisibleFraction / videoAspectRatio));
        return new Point(width, height);
    }

    /**
     * Texture matrix that shows the middle of a frame of aspect frameAspect in a view of aspect
     * displayAspect: cropped (fill) or whole.
     */
    public static float[] getLayoutMatrix(boolean mirror, float videoAspectRatio, float displayAspectRatio) {
        float scaleX = 1;
        float scaleY = 1;
        // Only one axis shrinks, so a central part of the frame is sampled. Example: video 1.0 in
        // a 2.0 view gives scaleY 0.5, and after adjustOrigin y maps to 0.5y + 0.25, sampling 0.25
        // to 0.75.
        if (displayAspectRatio > videoAspectRatio) {
            scaleY = videoAspectRatio / displayAspectRatio;
        } else {
            scaleX = displayAspectRatio / videoAspectRatio;
        }
        // Once adjustOrigin has run, a negated x maps to 1 - x, which flips the picture left to
        // right.
        if (mirror) {
            scaleX *= -1;
        }
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        Matrix.scaleM(matrix, 0, scaleX, scaleY, 1);
        adjustOrigin(matrix);
        return matrix;
    }

    /**
     * Matrix that turns texture coordinates by rotationDegree around the middle.
     */
    public static float[] rotateTextureMatrix(float[] textureMatrix, float rotationDegree) {
        float[] rotationMatrix = new float[16];
        Matrix.setRotateM(rotationMatrix, 0, rotationDegree, 0, 0, 1);
        adjustOrigin(rotationMatrix);
        // multiplyMM computes textureMatrix x rotationMatrix, so a coordinate is rotated first and
        // then passed through textureMatrix.
        return multiplyMatrices(textureMatrix, rotationMatrix);
    }

    public static float[] multiplyMatrices(float[] a, float[] b) {
        float[] resultMatrix = new float[16];
        Matrix.multiplyMM(resultMatrix, 0, a, 0, b, 0);
        return resultMatrix;
    }

    /**
     * Indices 12 and 13 are the x and y translation in column-major order. For a matrix with no
     * translation, the point (0.5, 0.5) then maps back onto itself.
     */
    private static void adjustOrigin(float[] matrix) {
        matrix[12] -= 0.5f * (matrix[0] + matrix[4]);
        matrix[13] -= 0.5f * (matrix[1] + matrix[5]);
        matrix[12] += 0.5f;
        matrix[13] += 0.5f;
    }
}
