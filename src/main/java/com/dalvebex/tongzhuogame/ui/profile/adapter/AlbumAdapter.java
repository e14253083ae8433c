/*
 * Shows a list of image URL strings as photo tiles. BaseQuickAdapter holds the list and calls
 * convert once for each row it binds, passing a VH made from the row layout.
 */
package com.dalvebex.tongzhuogame.ui.profile.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.tongzhuogame.R;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<String, AlbumAdapter.VH> {

    public AlbumAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(VH holder, String url) {
        // The item URL and the size dp2px(140) both go to ImageUrlUtils.thumbnail, and the view
        // loads whatever URL comes back.
        holder.photoView.setImageURI(ImageUrlUtils.thumbnail(url, DensityUtils.dp2px(140)));
    }

    public static final class VH extends BaseViewHolder {

        SimpleDraweeView photoView;

        public VH(View view) {
            super(view);
            // The view lookup runs once per holder, when it is created, so binding a row does not
            // search the layout again.
            photoView = (SimpleDraweeView) view.findViewById(R.id.mPhotoView);
        }
    }
}
