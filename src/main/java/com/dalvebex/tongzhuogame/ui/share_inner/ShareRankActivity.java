package com.dalvebex.tongzhuogame.ui.share_inner;

import android.content.Context;
import android.content.Intent;

import com.dalvebex.model.game_live.ShareInnerInfo;

/**
 * Shares a rank picture of a game into a friend's or a group's conversation.
 */
public class ShareRankActivity extends ShareBottomActivity {

    public static Intent getInstanse(Context context, ShareInnerInfo info, boolean isParty) {
        return new Intent(context, ShareRankActivity.class).putExtra(EXTRA_SHARE_INFO, info)
                .putExtra("mIsParty", isParty);
    }
}
