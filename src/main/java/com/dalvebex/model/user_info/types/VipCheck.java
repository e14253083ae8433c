package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

/**
 * VIP state of a user. is_vip is boxed, so null means the server sent no VIP flag; check it for
 * null before unboxing. vip_level 0 means no VIP level.
 */
public interface VipCheck {

    @Nullable
    Boolean is_vip();

    @Nullable
    String vip_icon_url();

    int vip_level();
}
