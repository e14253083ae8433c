/*
 * Blurs the bitmap in place. It reads the pixels into an array, runs a horizontal box average into
 * a scratch array and then a vertical one back, once per pass, and finally writes the pixels back.
 */
package com.dalvebex.tongzhuogame.helper.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

/** A Fresco postprocessor that blurs the image: a box blur of the given radius, run passes times. */
public class BlurTransformation extends BasePostprocessor {

    private final int radius;
    private final int passes;

    public BlurTransformation(Context context, int radius, int passes) {
        // A radius or pass count below 1 is raised to 1, so the blur always changes the image.
        this.radius = Math.max(1, radius);
        this.passes = Math.max(1, passes);
    }

    @Override
    public void process(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int p = 0; p < passes; p++) {
            blur(pixels, tmp, w, h, true);
            blur(tmp, pixels, w, h, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private void blur(int[] in, int[] out, int w, int h, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there. With radius 2, pixel 0
                // averages pixels 0 to 2 and n = 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    // >>> takes the alpha byte without sign extension. Each channel is averaged on
                    // its own with truncating integer division.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
