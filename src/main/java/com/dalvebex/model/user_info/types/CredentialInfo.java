/*
 * Credential and account accessors; is_new is the only primitive, so every other value may be
 * null, and need_verify and restricted can each be true, false or unset.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

public interface CredentialInfo {
    @Nullable
    String token();

    boolean is_new();

    @Nullable
    Boolean need_verify();

    @Nullable
    String mac_key();

    @Nullable
    Boolean restricted();

    @Nullable
    String im_password();

    @Nullable
    String phone();

    @Nullable
    String formatted_phone();

    @Nullable
    String alipay_account();

    @Nullable
    String alipay_real_name();

    @Nullable
    String wxpay_account();

    @Nullable
    String weixin_id();
}
