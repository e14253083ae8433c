package com.dalvebex.tongzhuogame.utils.widget.bottommenu;

import android.content.Context;

import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;

/** The "invite friends" share: the user's invitation page. */
public class ShareMenu extends ShareInfo {

    public ShareMenu(Context context) {
        super(context, AppLike.selfName(), WebUrls.inviteFriendsUrl(AppLike.selfInfo()));
    }
}
