/*
 * Adjusts every frame drawn for the encoder by the current EncodeParams, then hands the drawing to
 * an inner GlRectDrawer. drawOes and drawRgb both go through adjust, which returns a new texture
 * matrix and may also shrink the viewport passed on to the inner drawer. Rotation and flip are
 * always applied when params are set. Letterboxing moves the viewport, while fill and crop narrow
 * the sampled part of the texture. With no params set, frames pass through unchanged.
 */
package com.ixnefen.third_party;

import android.opengl.Matrix;

import com.ixnefen.transcoder.params.EncodeParams;

/**
 * A GlDrawer for encoder input: turns, flips, crops or letterboxes each frame as the current
 * EncodeParams say, then draws it like GlRectDrawer.
 */
public class EncodeGlDrawer implements RendererCommon.GlDrawer {
    private final GlRectDrawer drawer = new GlRectDrawer();
    /**
     * Volatile because setEncodeParams may be called from a thread other than the GL thread that
     * draws; a new value takes effect on the next draw.
     */
    private volatile EncodeParams encodeParams;

    public void setEncodeParams(EncodeParams encodeParams) {
        this.encodeParams = encodeParams;
    }

    @Override
    public void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX,
                        int viewportY, int viewportWidth, int viewportHeight) {
        // adjust edits this array in place when fitting, so the inner drawer gets the letterboxed
        // viewport, not the caller's values.
        int[] viewport = {viewportX, viewportY, viewportWidth, viewportHeight};
        float[] matrix = adjust(texMatrix, viewport);
        drawer.drawOes(oesTextureId, matrix, frameWidth, frameHeight, viewport[0], viewport[1], viewport[2],
                viewport[3]);
    }

    @Override
    public void drawRgb(int textureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX,
                        int viewportY, int viewportWidth, int viewportHeight) {
        int[] viewport = {viewportX, viewportY, viewportWidth, viewportHeight};
        float[] matrix = adjust(texMatrix, viewport);
        drawer.drawRgb(textureId, matrix, frameWidth, frameHeight, viewport[0], viewport[1], viewport[2],
                viewport[3]);
    }

    private float[] adjust(float[] texMatrix, int[] viewport) {
        // Read once so a single draw uses one consistent params object even if the field changes
        // during adjust.
        EncodeParams params = encodeParams;
        if (params == null) {
            return texMatrix;
        }
        // android.opengl.Matrix post-multiplies, so a coordinate is first shifted to be centred on
        // 0.5, then cropped or scaled, then flipped, then rotated, then shifted back. Every
        // transform therefore pivots on the texture centre.
        float[] adjustment = new float[16];
        Matrix.setIdentityM(adjustment, 0);
        Matrix.translateM(adjustment, 0, 0.5f, 0.5f, 0);
        Matrix.rotateM(adjustment, 0, params.getRotation(), 0, 0, 1);
        if (params.getFlipMode() == EncodeParams.FLIP_HORIZONTAL) {
            Matrix.scaleM(adjustment, 0, -1, 1, 1);
        } else if (params.getFlipMode() == EncodeParams.FLIP_VERTICAL) {
            Matrix.scaleM(adjustment, 0, 1, -1, 1);
        }
        EncodeParams.Size source = params.getSourceSize();
        EncodeParams.Size output = params.getOutputSize();
        // If any size is zero or negative, scaling is skipped, but rotation and flip still apply.
        if (source.width > 0 && source.height > 0 && output.width > 0 && output.height > 0) {
            float sourceAspect = source.width / (float) source.height;
            float outputAspect = output.width / (float) output.height;
            switch (params.getScaleType()) {
                case EncodeParams.SCALE_STRETCH:
                    break;
                case EncodeParams.SCALE_FIT:
                    // Example: a 1080x1920 source (aspect 0.5625) in a 1280x720 viewport takes
                    // this else branch. The width becomes 720*0.5625=405, and x moves right by
                    // (1280-405)/2=437.
                    if (sourceAspect > outputAspect) {
                        int height = (int) (viewport[2] / sourceAspect);
                        viewport[1] += (viewport[3] - height) / 2;
                        viewport[3] = height;
                    } else {
                        int width = (int) (viewport[3] * sourceAspect);
                        viewport[0] += (viewport[2] - width) / 2;
                        viewport[2] = width;
                    }
                    break;
                case EncodeParams.SCALE_CUSTOM_CROP: {
                    // The flags value is the number of rows to crop, clamped to 0..height-1.
                    // Example: 108 of 1080 rows gives cropTop 0.1 and visible 0.9, so t is sampled
                    // over 0..0.9 only, dropping the band at high t.
                    float cropTop = Math.max(0, Math.min(params.getFlags(), source.height - 1)) / (float) source.height;
                    float visible = 1f - cropTop;
                    Matrix.translateM(adjustment, 0, 0, -cropTop / 2, 0);
                    Matrix.scaleM(adjustment, 0, 1, visible, 1);
                    // The aspect is recomputed over only the rows still visible, so the fill step
                    // below crops the remaining area correctly.
                    sourceAspect = source.width / (source.height * visible);
                    scaleToFill(adjustment, sourceAspect, outputAspect);
                    break;
                }
                default:
                    // Any other scale type crops to fill the output, the same as the custom crop
                    // but without cutting rows first.
                    scaleToFill(adjustment, sourceAspect, outputAspect);
                    break;
            }
        }
        Matrix.translateM(adjustment, 0, -0.5f, -0.5f, 0);
        return RendererCommon.multiplyMatrices(texMatrix, adjustment);
    }

    /**
     * Shrinks the sampled range in one axis so the source fills the output with no bars. Example:
     * source 1920x1080 (1.78) to output 720x1280 (0.5625) gives an x scale of 0.5625/1.78≈0.32,
     * which samples the centre third of the width.
     */
    private static void scaleToFill(float[] adjustment, float sourceAspect, float outputAspect) {
        if (sourceAspect > outputAspect) {
            Matrix.scaleM(adjustment, 0, outputAspect / sourceAspect, 1, 1);
        } else {
            Matrix.scaleM(adjustment, 0, 1, sourceAspect / outputAspect, 1);
        }
    }

    @Override
    public void release() {
        drawer.release();
    }
}
