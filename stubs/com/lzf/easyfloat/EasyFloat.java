// Stand-in for EasyFloat (com.lzf.easyfloat, not served): one floating window at a time. The
// stand-in inflates the layout and keeps it as the shown window (it adds no system window).
package com.lzf.easyfloat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public final class EasyFloat {

    private static View floatView;
    private static OnFloatCallbacks floatCallbacks;

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Closes the window, if one is shown. */
    public static void dismiss() {
        View view = floatView;
        OnFloatCallbacks callbacks = floatCallbacks;
        floatView = null;
        floatCallbacks = null;
        if (view != null && callbacks != null) {
            callbacks.dismiss();
        }
    }

    public static boolean isShow() {
        return floatView != null;
    }

    public static View getFloatView() {
        return floatView;
    }

    public static final class Builder {
        private final Context context;
        private int layoutId;
        private OnInvokeView invokeView;
        private OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /**
         * The pattern, side, gravity and drag setters ignore their arguments in this stub, while
         * EasyFloat uses them to decide where and when the window shows, where it sits and whether
         * it can be dragged. Here the inflated view is never attached anywhere.
         */
        public Builder setShowPattern(ShowPattern pattern) {
            return this;
        }

        public Builder setSidePattern(SidePattern pattern) {
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            return this;
        }

        public Builder setDragEnable(boolean enable) {
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            if (context == null || layoutId == 0) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "no context or layout", null);
                }
                return;
            }
            dismiss();
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            floatView = view;
            floatCallbacks = callbacks;
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            if (callbacks != null) {
                callbacks.createdResult(true, null, view);
                callbacks.show(view);
            }
        }
    }
}
