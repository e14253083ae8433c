/*
 * Binds each FeatureItem to a Fresco SimpleDraweeView through BaseQuickAdapter.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.edit_profile.entity.FeatureItem;

import java.io.File;
import java.util.List;

/** The profile's photos; a just-uploaded one shows from its local file. */
public class FeatureAdapter extends BaseQuickAdapter<FeatureItem, BaseViewHolder> {

    public FeatureAdapter(int layoutResId, List<FeatureItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeatureItem item) {
        SimpleDraweeView photo = helper.getView(R.id.mPhotoView);
        // A non-empty local path wins, so a just-uploaded photo shows from disk; otherwise the
        // item's url is parsed and loaded.
        photo.setImageURI(item.hasLocalFile() ? Uri.fromFile(new File(item.filePath())) : Uri.parse(item.url()));
    }
}
