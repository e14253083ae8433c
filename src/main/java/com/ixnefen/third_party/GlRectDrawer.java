/*
 * Draws one textured quad that covers the whole given viewport. OES (external) and 2D RGB textures
 * each get their own shader program. Each program is compiled lazily on its first draw in the
 * current GL context and is kept until release. Both programs share one vertex shader that maps
 * unit-square texture coordinates through the caller's texMatrix, so all cropping, rotating and
 * flipping happens in that matrix.
 */
package com.ixnefen.third_party;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws OES or RGB textures onto a full-viewport rectangle.
 */
public class GlRectDrawer implements RendererCommon.GlDrawer {
    private static final String VERTEX_SHADER =
            "varying vec2 interp_tc;\n"
                    + "attribute vec4 in_pos;\n"
                    + "attribute vec4 in_tc;\n"
                    + "uniform mat4 texMatrix;\n"
                    + "void main() {\n"
                    + "    gl_Position = in_pos;\n"
                    + "    interp_tc = (texMatrix * in_tc).xy;\n"
                    + "}\n";
    private static final String RGB_FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 interp_tc;\n"
                    + "uniform sampler2D tex;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(tex, interp_tc);\n"
                    + "}\n";
    private static final String OES_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 interp_tc;\n"
                    + "uniform samplerExternalOES tex;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(tex, interp_tc);\n"
                    + "}\n";
    /**
     * Clip-space corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right),
     * which spans the full viewport.
     */
    private static final FloatBuffer FULL_RECTANGLE_BUF =
            GlUtil.createFloatBuffer(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
    /**
     * Texture coordinates in the same corner order as the positions, before texMatrix transforms
     * them in the shader.
     */
    private static final FloatBuffer FULL_RECTANGLE_TEX_BUF =
            GlUtil.createFloatBuffer(new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});

    private int oesProgram;
    private int rgbProgram;

    @Override
    public void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX,
                        int viewportY, int viewportWidth, int viewportHeight) {
        // Created on first use because a GL context must be current. A draw after release
        // recompiles the program.
        if (oesProgram == 0) {
            oesProgram = GlUtil.createProgram(VERTEX_SHADER, OES_FRAGMENT_SHADER);
        }
        draw(oesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId, texMatrix, viewportX, viewportY,
                viewportWidth, viewportHeight);
    }

    @Override
    public void drawRgb(int textureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX,
                        int viewportY, int viewportWidth, int viewportHeight) {
        if (rgbProgram == 0) {
            rgbProgram = GlUtil.createProgram(VERTEX_SHADER, RGB_FRAGMENT_SHADER);
        }
        draw(rgbProgram, GLES20.GL_TEXTURE_2D, textureId, texMatrix, viewportX, viewportY, viewportWidth,
                viewportHeight);
    }

    private void draw(int program, int target, int textureId, float[] texMatrix, int x, int y, int width,
                      int height) {
        GLES20.glUseProgram(program);
        // The locations are looked up on every draw rather than cached, so the same code works for
        // either program.
        int posLocation = GLES20.glGetAttribLocation(program, "in_pos");
        int tcLocation = GLES20.glGetAttribLocation(program, "in_tc");
        GLES20.glEnableVertexAttribArray(posLocation);
        GLES20.glVertexAttribPointer(posLocation, 2, GLES20.GL_FLOAT, false, 0, FULL_RECTANGLE_BUF);
        GLES20.glEnableVertexAttribArray(tcLocation);
        GLES20.glVertexAttribPointer(tcLocation, 2, GLES20.GL_FLOAT, false, 0, FULL_RECTANGLE_TEX_BUF);
        // texMatrix must hold at least 16 floats in column-major order; GL reads it untransposed.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "texMatrix"), 1, false, texMatrix, 0);
        // The sampler uniform is never set, so it keeps its default of unit 0, which matches the
        // texture unit bound here.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        // The viewport alone decides where the quad lands; an encoder drawer can shrink it to
        // letterbox.
        GLES20.glViewport(x, y, width, height);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Unbinding leaves no texture bound on unit 0 after the draw.
        GLES20.glBindTexture(target, 0);
    }

    @Override
    public void release() {
        // Each program is deleted only if it was created, and its id is reset to 0 so a later draw
        // builds it again.
        if (oesProgram != 0) {
            GLES20.glDeleteProgram(oesProgram);
            oesProgram = 0;
        }
        if (rgbProgram != 0) {
            GLES20.glDeleteProgram(rgbProgram);
            rgbProgram = 0;
        }
    }
}
