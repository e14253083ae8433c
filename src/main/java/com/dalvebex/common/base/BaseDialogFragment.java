/*
 * Shows a layout as a dialog and shapes its window from the subclass's hooks. onCreate drops the
 * title and injects dependencies, onViewCreated binds views with ButterKnife and then calls
 * initView. onStart runs on every start and re-applies size, gravity, dim, animation and
 * outside-touch cancelling. When the arguments come from buildArguments, the anchor position
 * overrides the gravity hook. Subscriptions are cleared with the view and ended for good in
 * onDestroy.
 */
package com.dalvebex.common.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.net.RxUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Dialog fragment whose window takes the size, gravity, dim and animation the subclass gives.
 * Hooks as in {@link BaseFragment}: {@link #injectDependencies()}, {@link #getLayoutId()},
 * {@link #initView(View)}, {@link #release()}.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * onStart switches to anchored placement only when ARG_ANCHOR_X is in the arguments;
     * ARG_ANCHOR_Y is then read alongside it.
     */
    private static final String ARG_ANCHOR_X = "base_dialog_anchor_x";
    private static final String ARG_ANCHOR_Y = "base_dialog_anchor_y";

    private Unbinder unbinder;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Arguments that place the dialog's top-left corner under anchor: marginDp below its bottom
     * edge, moved by offsetX and offsetY pixels.
     */
    public static Bundle buildArguments(View anchor, int marginDp, int offsetX, int offsetY) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        float density = anchor.getResources().getDisplayMetrics().density;
        Bundle args = new Bundle();
        args.putInt(ARG_ANCHOR_X, location[0] + offsetX);
        // The margin is turned from dp to pixels. Example: anchor top at 300 px, height 100,
        // marginDp 8 at density 2 and offsetY 0 gives y = 300 + 100 + 16 = 416.
        args.putInt(ARG_ANCHOR_Y, location[1] + anchor.getHeight() + Math.round(marginDp * density) + offsetY);
        return args;
    }

    protected abstract int getLayoutId();

    protected void injectDependencies() {
    }

    protected void initView(View view) {
    }

    /** Runs when the view is destroyed. */
    protected void release() {
    }

    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected float getDimAmount() {
        return 0.6f;
    }

    /** A window animation style, or 0 for none. */
    protected int getAnimationStyle() {
        return 0;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme while removing its title area.
        setStyle(STYLE_NO_TITLE, 0);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here, because DialogFragment places the returned
        // view into the dialog itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // No dialog exists when the fragment is not shown as a dialog, so the window settings are
        // skipped.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setLayout writes the size into the window attributes, so the params read on the next
        // line already carry it.
        window.setLayout(getDialogWidth(), getDialogHeight());
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.gravity = getGravity();
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_ANCHOR_X)) {
            // With TOP | START, x and y are offsets from the top-left corner, so the dialog's
            // corner lands at the point buildArguments computed.
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = args.getInt(ARG_ANCHOR_X);
            params.y = args.getInt(ARG_ANCHOR_Y);
        }
        // 0 leaves the window's default animations in place instead of clearing them.
        if (getAnimationStyle() != 0) {
            params.windowAnimations = getAnimationStyle();
        }
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        release();
        // clear() rather than unsubscribe() keeps the composite usable if the view is created
        // again; onDestroy ends it for good.
        subscriptions.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /** Dismisses the dialog if it is shown, also after the host saved its state. */
    public void dismissSafely() {
        if (isAdded()) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host
            // saved its state.
            dismissAllowingStateLoss();
        }
    }

    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        // The host activity must implement HasComponent, or this cast throws ClassCastException.
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Runs action on clicks of view, at most one per half second, while the view exists. */
    protected void setClickListener(View view, Action1<Void> action) {
        // throttleFirst passes the first click and drops the others within the next 500 ms. Errors
        // go to RxUtils.IgnoreErrorProcessor, and the subscription is cleared in onDestroyView.
        addSubscription(RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(action, RxUtils.IgnoreErrorProcessor));
    }
}
