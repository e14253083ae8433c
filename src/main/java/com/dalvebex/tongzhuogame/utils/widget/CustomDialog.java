package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;

/** The two-button notice dialog (a TipsFragment) as built from VIP and follow prompts. */
public class CustomDialog extends TipsFragment {

    public static class Builder extends TipsFragment.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
