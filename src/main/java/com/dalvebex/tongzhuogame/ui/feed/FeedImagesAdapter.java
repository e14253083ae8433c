/*
 * Binds a grid of feed pictures, each a path or URI string, plus an optional add tile marked by
 * FeedPublishFragment.ADD_PLACEHOLDER. Taps, close buttons and the add tile go to the
 * ImageActionListener, and a long press starts a drag through the ItemTouchHelper set afterwards.
 * moveImage and removeImage change the data list in place, turning adapter positions into list
 * indices by subtracting header rows, and never move or remove the add tile.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import android.net.Uri;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.tongzhuogame.R;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The pictures of a feed being written; the last entry may be FeedPublishFragment.ADD_PLACEHOLDER,
 * the add tile. A long press drags a picture.
 */
public class FeedImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public interface ImageActionListener {

        void openImagePreview(String path);

        void requestPickImages();

        void removeImageAt(int position);
    }

    private final ImageActionListener listener;
    /**
     * Upper bound on entries; removeImage restores the add tile only while the list is shorter
     * than this.
     */
    private final int maxImages;
    /**
     * May stay null, in which case a long press is still consumed but no drag starts.
     */
    private ItemTouchHelper itemTouchHelper;

    public FeedImagesAdapter(List<String> images, ImageActionListener listener, int maxImages) {
        super(R.layout.item_feed_image, images);
        this.listener = listener;
        this.maxImages = maxImages;
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        SimpleDraweeView image = helper.getView(R.id.mImage);
        View close = helper.getView(R.id.mIvClose);
        if (FeedPublishFragment.ADD_PLACEHOLDER.equals(path)) {
            image.setActualImageResource(R.drawable.s9_add_image);
            close.setVisibility(View.GONE);
            image.setOnClickListener(v -> listener.requestPickImages());
            // Clears a long-press handler that a recycled view may still carry from a picture row.
            image.setOnLongClickListener(null);
            return;
        }
        image.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        close.setVisibility(View.VISIBLE);
        // The position is read at click time, not bind time, so it stays right after drags and
        // removals.
        close.setOnClickListener(v -> listener.removeImageAt(helper.getAdapterPosition()));
        image.setOnClickListener(v -> listener.openImagePreview(path));
        image.setOnLongClickListener(v -> {
            if (itemTouchHelper != null) {
                itemTouchHelper.startDrag(helper);
            }
            return true;
        });
    }

    public void setImages(List<String> images) {
        setNewData(images);
    }

    /** Adapter positions; the add tile neither moves nor is passed over. */
    public boolean moveImage(int fromPos, int toPos) {
        // Adapter positions count header rows and list indices do not; with one header, fromPos 3
        // is index 2.
        int from = fromPos - getHeaderLayoutCount();
        int to = toPos - getHeaderLayoutCount();
        List<String> data = getData();
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()
                || FeedPublishFragment.ADD_PLACEHOLDER.equals(data.get(from))
                || FeedPublishFragment.ADD_PLACEHOLDER.equals(data.get(to))) {
            return false;
        }
        Collections.swap(data, from, to);
        notifyItemMoved(fromPos, toPos);
        return true;
    }

    /** Removes the picture at the adapter position; the add tile comes back below the limit. */
    public void removeImage(int position) {
        int index = position - getHeaderLayoutCount();
        List<String> data = getData();
        if (index < 0 || index >= data.size() || FeedPublishFragment.ADD_PLACEHOLDER.equals(data.get(index))) {
            return;
        }
        data.remove(index);
        // With a limit of 9, removing one of 9 pictures leaves 8, so the tile is appended; the
        // contains check stops a second tile when one is already there.
        if (!data.contains(FeedPublishFragment.ADD_PLACEHOLDER) && data.size() < maxImages) {
            data.add(FeedPublishFragment.ADD_PLACEHOLDER);
        }
        notifyDataSetChanged();
    }
}
