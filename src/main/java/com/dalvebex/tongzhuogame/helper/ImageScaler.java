/*
 * Fits an image's dimensions into a square bound while keeping its aspect ratio, returning the
 * result as an immutable ScaledSize.
 */
package com.dalvebex.tongzhuogame.helper;

public final class ImageScaler {

    private ImageScaler() {
    }

    public static ScaledSize computeScaledSize(int width, int height, int maxSize) {
        float aspectRatio = width / (float) height;

        // The longer side becomes maxSize: 400x200 with maxSize 100 gives ratio 2 and 100x50;
        // square images take this branch, and smaller images are scaled up too.
        if (aspectRatio >= 1) {
            return new ScaledSize(maxSize, (int) (maxSize / aspectRatio));
        } else {
            return new ScaledSize((int) (maxSize * aspectRatio), maxSize);
        }
    }

    public static final class ScaledSize {
        private final int width;
        private final int height;

        ScaledSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }
}
