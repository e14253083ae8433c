package com.dalvebex.tongzhuogame.helper;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;

import rx.functions.Action0;

/** Gates actions that need a signed-in, unrestricted account. */
public final class LoginChecker {

    private LoginChecker() {
    }

    /** Runs action when signed in and not restricted; else asks to sign in, or tells of the restriction. */
    public static void check(Context context, FragmentManager fm, Self self, Action0 action) {
        if (self == null || !AppLike.isLogin()) {
            new TipsFragment.Builder(context)
                    .setContent(R.string.c3_login_first)
                    .setNegativeText(android.R.string.cancel)
                    .setPositiveText(R.string.c3_login)
                    .setPositiveListener(v -> context.startActivity(LoginActivity.newIntent(context, false)))
                    .show(fm);
            return;
        }
        if (isRestricted(self)) {
            ToastUtils.showWarning(R.string.c3_account_restricted);
            return;
        }
        action.call();
    }

    public static boolean isRestricted(Self self) {
        return self != null && Boolean.TRUE.equals(self.restricted());
    }

    /** The server asks this account to pass a captcha before it goes on. */
    public static boolean needsCaptcha(Self self) {
        return self != null && Boolean.TRUE.equals(self.need_verify());
    }
}
