/*
 * A combo gift button. Each tap raises a counter, shows it as x plus the count, passes it to
 * onSend, and restarts a three-second timer. When the timer runs out, a BatterMessageEvent is
 * posted on the bound bus. The view also subscribes to that bus, so the event resets its own
 * counter whoever posts it. Taps do nothing until bind is called. Registration then follows attach
 * and detach.
 */
package com.dalvebex.tongzhuogame.utils.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * A combo gift button: each tap sends the gift with the running combo count; three seconds after
 * the last tap the combo ends (BatterMessageEvent), and any ended combo resets the count.
 */
public class BatterMenuView extends FrameLayout {

    private static final long COMBO_MS = 3000L;
    private final ImageView icon;
    private final TextView count;
    private EventBus bus;
    private int combo;
    /**
     * Posts on whichever bus is bound when the timer fires; with no bus bound, nothing is posted.
     */
    private final Runnable endCombo = () -> {
        if (bus != null) {
            bus.post(new BatterMessageEvent());
        }
    };

    public BatterMenuView(Context context) {
        this(context, null);
    }

    public BatterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        count = new TextView(context);
        addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPlaceHolderImage(int drawableRes) {
        icon.setImageResource(drawableRes);
    }

    public void bind(EventBus bus, Action1<Integer> onSend) {
        // Rebinding first drops the old bus registration, so the view never listens on two buses.
        if (this.bus != null && this.bus.isRegistered(this)) {
            this.bus.unregister(this);
        }
        this.bus = bus;
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        setOnClickListener(v -> {
            // Three quick taps call onSend with 1, 2 and 3. The count returns to 0 only when the
            // event arrives.
            combo++;
            count.setText("x" + combo);
            // Removing the pending end before posting a new one makes the three seconds count from
            // the last tap.
            removeCallbacks(endCombo);
            postDelayed(endCombo, COMBO_MS);
            onSend.call(combo);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BatterMessageEvent event) {
        combo = 0;
        count.setText(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bus != null && !bus.isRegistered(this)) {
            bus.register(this);
        }
        // Detaching dropped the pending end, so a view reattached mid-combo gets a fresh three
        // seconds.
        if (combo > 0) {
            removeCallbacks(endCombo);
            postDelayed(endCombo, COMBO_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the combo end could still be posted after the view has left the window.
        removeCallbacks(endCombo);
        if (bus != null && bus.isRegistered(this)) {
            bus.unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
