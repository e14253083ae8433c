/*
 * Builds a three-row bottom menu for a ShareInfo: share, copy link and cancel. The share row hands
 * off to ShareInfo.show. The copy row puts the info's url on the clipboard, using the info's
 * context.
 */
package com.dalvebex.tongzhuogame.utils.widget.bottommenu;

import android.support.v4.app.FragmentManager;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.ClipboardHelper;

/** The share sheet: share the link through another app, or copy it. */
public final class BottomShareFragment {

    /**
     * Only the nested Builder is used, and the outer class cannot be instantiated.
     */
    private BottomShareFragment() {
    }

    public static class Builder {
        private final FragmentManager fm;
        private ShareInfo shareInfo;

        public Builder(FragmentManager fm) {
            this.fm = fm;
        }

        public Builder setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
            return this;
        }

        /**
         * A ShareMenu is a ShareInfo, so this just stores it.
         */
        public Builder setShareMenu(ShareMenu shareMenu) {
            return setShareInfo(shareMenu);
        }

        public void show() {
            ShareInfo info = shareInfo;
            new BottomMenuFragment.BottomMenuBuilder(fm)
                    .addItem(BottomMenuItems.normal(R.string.c3_share))
                    .addItem(BottomMenuItems.normal(R.string.c3_copy_link))
                    .addItem(BottomMenuItems.cancel(android.R.string.cancel))
                    .setOnItemClickListener(index -> {
                        // Index 0 is the share row and 1 is the copy row. The cancel row never
                        // reaches this listener.
                        if (index == 0) {
                            info.show(0);
                        } else {
                            ClipboardHelper.copy(info.context, info.url, R.string.c3_link_copied);
                        }
                    })
                    .show();
        }
    }
}
