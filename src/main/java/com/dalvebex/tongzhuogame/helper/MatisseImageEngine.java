/*
 * Image loader for the Matisse picker that sets each content URI directly on the ImageView, with
 * no caching and no use of the resize sizes. GIFs are handled like still images, and
 * supportAnimatedGif returning false tells the picker that they do not animate.
 */
package com.dalvebex.tongzhuogame.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.zhihu.matisse.engine.ImageEngine;

/** Shows the picker's thumbnails and previews straight from their content URIs. */
public class MatisseImageEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // The placeholder is set first so the view is not blank if setImageURI cannot decode the
        // URI.
        imageView.setImageDrawable(placeholder);
        imageView.setImageURI(uri);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // GIF thumbnails go through the still-image path, showing a single frame.
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        imageView.setImageURI(uri);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        imageView.setImageURI(uri);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Reports to Matisse that animated GIFs are not played.
        return false;
    }
}
