/*
 * Turns up to nine image URLs into Fresco views. They are shown either as one picture sized by a
 * height/width ratio or as square cells in three columns. setImages or setSingleImage rebuilds the
 * children through bind. onMeasure sizes them from the given width minus paddingSize, and onLayout
 * places them left to right, then top to bottom. A tap on a picture hands the listener that view,
 * a copy of the URL list and the picture's index.
 */
package com.dalvebex.tongzhuogame.utils.widget.circleoffriends;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/** A feed's pictures: one large picture, or up to nine in a three-column grid. */
public class NineGridLayout extends ViewGroup {

    public interface OnImageClickListener {
        void onImageClick(ImageView imageView, List<String> urls, int index);
    }

    private static final int COLUMNS = 3;
    private final List<String> urls = new ArrayList<>();
    private OnImageClickListener listener;
    private int paddingSize;
    /**
     * Height/width ratio for a lone picture. A value of 0 means the grid layout, even when there
     * is only one URL.
     */
    private float singleScale;
    private final int gap;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is 4 dp, converted to pixels once; at density 2 that is 8 pixels.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /** Space kept free beside the grid (e.g. for an avatar column), in pixels. */
    public void setPaddingSize(int paddingSize) {
        this.paddingSize = paddingSize;
        requestLayout();
    }

    public void setImages(List<String> images) {
        // Resetting the ratio means a one-picture list sent here gets a grid cell, not the size
        // left over from an earlier setSingleImage.
        singleScale = 0f;
        bind(images);
    }

    /** One picture shown with its height/width ratio. */
    public void setSingleImage(List<String> images, float scale) {
        singleScale = scale;
        bind(images);
    }

    private void bind(List<String> images) {
        // Old views and URLs are dropped first, so each bind replaces the pictures instead of
        // adding to them.
        removeAllViews();
        urls.clear();
        if (images != null) {
            // Only the first nine URLs are kept. A null list leaves no children and a height of 0.
            urls.addAll(images.subList(0, Math.min(9, images.size())));
        }
        for (int i = 0; i < urls.size(); i++) {
            SimpleDraweeView view = new SimpleDraweeView(getContext());
            view.setImageURI(Uri.parse(urls.get(i)));
            // A per-iteration copy of i, so each click lambda keeps its own index.
            int index = i;
            view.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener gets a copy of the URLs, so changing that list does not touch
                    // the grid's own.
                    listener.onImageClick(view, new ArrayList<>(urls), index);
                }
            });
            addView(view);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // Three cells share the width left after two gaps. With width 320 and gap 8, (320 - 16) /
        // 3 gives 101 pixels each; integer division drops the remainder.
        return (width - (COLUMNS - 1) * gap) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - paddingSize;
        int height;
        // The single layout needs exactly one URL and a positive ratio. It takes two thirds of the
        // width: width 300 with ratio 1.5 gives a 200 by 300 picture.
        if (urls.size() == 1 && singleScale > 0) {
            int w = width * 2 / 3;
            int h = (int) (w * singleScale);
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else {
            int cell = cellSize(width);
            // Rows round up, so 4 pictures give (4 + 2) / 3 = 2 rows.
            int rows = (urls.size() + COLUMNS - 1) / COLUMNS;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            // Gaps are counted only between rows, so 2 rows of 101-pixel cells with gap 8 give
            // 210. No pictures means height 0.
            height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        }
        // The view reports the full given width. Children start at the left edge, so the
        // paddingSize pixels stay free on the right.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell is recomputed from the measured width so it matches onMeasure. A single picture
        // lands at 0,0 with its own measured size.
        int cell = cellSize(getMeasuredWidth() - paddingSize);
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 sits in column 1 of row 1, so both left and top are one cell plus one gap.
            int left = (i % COLUMNS) * (cell + gap);
            int top = (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + getChildAt(i).getMeasuredWidth(),
                    top + getChildAt(i).getMeasuredHeight());
        }
    }
}
