/*
 * Draws one VideoFrame through any GlDrawer. Texture frames are drawn with their own transform,
 * combined with an optional extra GL matrix. NV21 byte frames are first converted on the CPU to
 * RGBA and uploaded to a 2D texture that this object creates on first use and reuses. Frames of
 * any other buffer kind, and byte frames that are not NV21 or have no data, draw nothing. All
 * calls must run on the thread that owns the GL context, and release must be called on that thread
 * to free the texture.
 */
package com.ixnefen.third_party;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Draws a VideoFrame with a GlDrawer: texture frames directly, NV21 byte frames after converting
 * them into an RGB texture this drawer owns (release() frees it).
 */
public class FrameDrawer {
    /**
     * The lazily created RGBA texture for byte frames; 0 means none exists yet.
     */
    private int rgbTexture;
    /**
     * The conversion buffer, 4 bytes per pixel, kept between frames and reallocated only when the
     * frame size changes.
     */
    private byte[] rgbaScratch;

    /**
     * additionalRenderMatrix (may be null) is applied in unit-square texture space.
     */
    public void drawFrame(VideoFrame frame, RendererCommon.GlDrawer drawer, Matrix additionalRenderMatrix,
                          int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        // Converts the 3x3 graphics Matrix into a 4x4 GL matrix so both overloads share one path.
        drawFrameWithGlMatrix(frame, drawer,
                additionalRenderMatrix == null ? null : toGlMatrix(additionalRenderMatrix),
                viewportX, viewportY, viewportWidth, viewportHeight);
    }

    /**
     * The same with a GL (column-major 4x4) matrix, which may be null.
     */
    public void drawFrameWithGlMatrix(VideoFrame frame, RendererCommon.GlDrawer drawer, float[] additionalGlMatrix,
                          int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        VideoFrame.Buffer buffer = frame.getBuffer();
        float[] texMatrix;
        if (buffer instanceof VideoFrame.TextureBuffer) {
            VideoFrame.TextureBuffer textureBuffer = (VideoFrame.TextureBuffer) buffer;
            texMatrix = textureBuffer.getTransformMatrix();
            // A missing transform is treated as identity so the multiply below always has two
            // operands.
            if (texMatrix == null) {
                texMatrix = identity();
            }
            if (additionalGlMatrix != null) {
                texMatrix = RendererCommon.multiplyMatrices(texMatrix, additionalGlMatrix);
            }
            if (textureBuffer.getType() == VideoFrame.TextureBuffer.Type.OES) {
                drawer.drawOes(textureBuffer.getTextureId(), texMatrix, buffer.getWidth(), buffer.getHeight(),
                        viewportX, viewportY, viewportWidth, viewportHeight);
            } else {
                drawer.drawRgb(textureBuffer.getTextureId(), texMatrix, buffer.getWidth(), buffer.getHeight(),
                        viewportX, viewportY, viewportWidth, viewportHeight);
            }
        } else if (buffer instanceof ByteArrayBuffer) {
            ByteArrayBuffer bytes = (ByteArrayBuffer) buffer;
            if (bytes.getData() == null || bytes.getFormat() != ImageFormat.NV21) {
                return;
            }
            uploadNv21(bytes.getData(), bytes.getWidth(), bytes.getHeight());
            // The uploaded texture is already upright, so only the extra matrix applies, or
            // identity when there is none.
            texMatrix = additionalGlMatrix == null ? identity() : additionalGlMatrix;
            drawer.drawRgb(rgbTexture, texMatrix, buffer.getWidth(), buffer.getHeight(), viewportX, viewportY,
                    viewportWidth, viewportHeight);
        }
    }

    public void release() {
        if (rgbTexture != 0) {
            // After deleting, the id is set back to 0 so a later draw creates a fresh texture
            // instead of using a freed one.
            GLES20.glDeleteTextures(1, new int[]{rgbTexture}, 0);
            rgbTexture = 0;
        }
        rgbaScratch = null;
    }

    private static float[] identity() {
        float[] matrix = new float[16];
        android.opengl.Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    /**
     * getValues gives row-major x, y, w rows. These are placed in the x, y and w rows and columns
     * of a column-major 4x4, with z passed through unchanged, so a 2D affine or perspective
     * mapping keeps its effect on (s, t).
     */
    private static float[] toGlMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new float[]{
                values[0 * 3 + 0], values[1 * 3 + 0], 0, values[2 * 3 + 0],
                values[0 * 3 + 1], values[1 * 3 + 1], 0, values[2 * 3 + 1],
                0, 0, 1, 0,
                values[0 * 3 + 2], values[1 * 3 + 2], 0, values[2 * 3 + 2],
        };
    }

    private void uploadNv21(byte[] nv21, int width, int height) {
        if (rgbTexture == 0) {
            rgbTexture = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
        }
        int pixels = width * height;
        if (rgbaScratch == null || rgbaScratch.length != pixels * 4) {
            rgbaScratch = new byte[pixels * 4];
        }
        for (int j = 0; j < height; j++) {
            // NV21 stores a full-size Y plane followed by interleaved V/U pairs at half resolution
            // in both axes. Each chroma row therefore starts at pixels + (j/2)*width, and i&~1
            // picks the pair shared by columns i and i+1.
            int uvRow = pixels + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                // Fixed-point YUV-to-RGB conversion: each channel sum is shifted right by 10 bits,
                // then clamped to 0..255.
                int luma = Math.max((nv21[j * width + i] & 0xff) - 16, 0) * 1192;
                int uv = uvRow + (i & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                // Rows are written bottom-up because GL treats the first uploaded row as t=0, the
                // bottom of the viewport, so the image shows upright with an identity matrix.
                int out = ((height - 1 - j) * width + i) * 4;
                rgbaScratch[out] = (byte) clamp((luma + 1634 * v) >> 10);
                rgbaScratch[out + 1] = (byte) clamp((luma - 833 * v - 400 * u) >> 10);
                rgbaScratch[out + 2] = (byte) clamp((luma + 2066 * u) >> 10);
                rgbaScratch[out + 3] = (byte) 0xff;
            }
        }
        // Alignment 1 keeps GL from padding rows; RGBA rows are already 4-byte multiples, so this
        // only guards against a different earlier setting.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, rgbTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(rgbaScratch));
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
