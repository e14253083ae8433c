/*
 * Base holder for a single activity icon. Subclasses pass the view id, and bind stores the info
 * and toggles visibility. A tap routes the info's url through DeepLinkRouter with the fragment's
 * context. end() is bind(null), which hides the icon and turns the tap into a no-op.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.game_live.RoomActivityInfo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The entry of a room activity (dice, lucky card, countdown): its icon shows while the activity
 * runs, and a tap opens its page.
 */
public class RoomActivityEntryHolder extends BaseViewHolder2 {

    private final VoiceChatFragment fragment;
    private final DeepLinkRouter router;
    private final View entry;
    private RoomActivityInfo info;

    RoomActivityEntryHolder(VoiceChatFragment fragment, View view, DeepLinkRouter router, int entryId) {
        super(view);
        this.fragment = fragment;
        this.router = router;
        entry = view.findViewById(entryId);
        if (entry != null) {
            entry.setOnClickListener(v -> {
                // Reads the latest bound info at tap time; null info or an empty url makes the tap
                // do nothing.
                if (info != null && !TextUtils.isEmpty(info.url())) {
                    router.handleUrl(fragment.getContext(), info.url());
                }
            });
        }
    }

    public void bind(RoomActivityInfo activityInfo) {
        info = activityInfo;
        if (entry == null) {
            return;
        }
        entry.setVisibility(activityInfo != null ? View.VISIBLE : View.GONE);
        // The icon url is loaded only when the entry is a SimpleDraweeView; other views are just
        // shown or hidden.
        if (activityInfo != null && entry instanceof SimpleDraweeView) {
            ((SimpleDraweeView) entry).setImageURI(activityInfo.icon());
        }
    }

    public void end() {
        bind(null);
    }
}
