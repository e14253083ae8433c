/*
 * Shows a five-tab bottom navigation bar inflated from a layout and drives a ViewPager from it.
 * Tab clicks go through selectTab, which asks the listener's shouldSelectTab and then moves the
 * pager. The pager's page-selected callback then repaints every tab's icon and text colour,
 * records selectedIndex and reports onTabSelected. Nothing happens on click until
 * setupWithViewPager is called. Detaching from the window unhooks the pager and drops the
 * listener. selectedIndex is saved and restored with the view's instance state.
 */
package com.dalvebex.tongzhuogame.utils.bottombar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.common.utils.statusbar.StatusBarUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.ChallengeModeSwitch;
import com.dalvebex.tongzhuogame.utils.reddot.RedDotView;

public class CenterFloatingBottomBar extends LinearLayout {

    /**
     * Updated only from onPageSelected, so it always mirrors the pager's last selected page rather
     * than the last tab clicked.
     */
    private int selectedIndex;
    private TabSelectedListener tabSelectedListener;

    private PageChangeListener pageListener;
    private ViewPager pager;

    /**
     * -1 means no page has been selected yet. It lets onPageSelected undo the centre tab's
     * selected look when the pager leaves page 2.
     */
    private int lastPage = -1;

    private Paint paint;

    private TextView feedUnreadText;
    private View feedContainer;
    private View liveContainer;
    private View chatContainer;
    private View gameContainer;
    private View centerGameContainer;
    private View liveBadge;
    private RedDotView redDot;

    private ImageView liveLabel;
    private TextView liveTitleText;
    private ImageView chatIcon;
    private TextView chatName;

    private ImageView centerIcon;
    private TextView centerText;

    private ImageView gameIcon;
    private TextView gameText;

    private ImageView feedIcon;
    private TextView feedText;

    /**
     * Both defaults are replaced in the constructor when challenge mode is on, and onPageSelected
     * reads these fields rather than fixed drawables.
     */
    private int gameIconNormal = R.drawable.ic_game_game_normal;
    private int gameIconSelected = R.drawable.ic_game_game_selected;


    public CenterFloatingBottomBar(Context context) {
        this(context, null);
    }

    public CenterFloatingBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterFloatingBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        // Turning clipping off lets child views draw outside their own bounds and this layout's
        // padding.
        setClipChildren(false);
        setClipToPadding(false);

        LayoutInflater.from(context).inflate(R.layout.game_bottom_bar, this);
        feedContainer = findViewById(R.id.mFeedContainer);
        liveContainer = findViewById(R.id.mLiveContainer);
        chatContainer = findViewById(R.id.mChatContainer);
        gameContainer = findViewById(R.id.mGameContainer);
        centerGameContainer = findViewById(R.id.mCenterGame);
        gameIcon = findViewById(R.id.mGameIcon);
        feedUnreadText = findViewById(R.id.mTvFeedUnread);
        liveBadge = findViewById(R.id.mLiveBadge);
        redDot = findViewById(R.id.mRedDot);

        liveLabel = findViewById(R.id.mLiveLable);
        liveTitleText = findViewById(R.id.mLiveTitleTv);
        chatIcon = findViewById(R.id.mChatIcon);
        chatName = findViewById(R.id.mChatName);

        centerIcon = findViewById(R.id.mCenterIcon);
        centerText = findViewById(R.id.mCenterText);

        gameText = findViewById(R.id.mGameText);
        feedIcon = findViewById(R.id.mFeedIcon);
        feedText = findViewById(R.id.mFeedText);
        // Tab indexes are live 0, game 1, centre 2, feed 3 and chat 4. They must match the pager's
        // page order and the branches in onPageSelected.
        liveContainer.setOnClickListener(v -> selectTab(0));
        gameContainer.setOnClickListener(v -> selectTab(1));
        centerGameContainer.setOnClickListener(v -> selectTab(2));

        feedContainer.setOnClickListener(v -> selectTab(3));
        chatContainer.setOnClickListener(v -> selectTab(4));
        // The red-dot callback is forwarded to the tab listener, if one is set.
        redDot.setExploredListener(() -> {
            if (tabSelectedListener != null) {
                tabSelectedListener.onRedDotExplored();
            }
        });
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);

        // Challenge mode swaps the game tab's icons and label. This runs in the constructor,
        // before any page can be selected, so the first repaint already uses the swapped icons.
        if (ChallengeModeSwitch.isOn()) {
            gameIconNormal = R.drawable.ic_strange_normal;
            gameIconSelected = R.drawable.ic_strange;
            gameText.setText(R.string.challenge_friend);
        }
    }

    private void selectTab(int index) {
        // Does nothing until a pager with an adapter is attached.
        if (pager != null && pager.getAdapter() != null) {
            if (pager.getCurrentItem() != index) {//选中其他
                if (tabSelectedListener != null) {
                    // The listener can veto a switch by returning false. Without a listener every
                    // switch is allowed.
                    if (tabSelectedListener.shouldSelectTab(index)) {
                        // An index past the adapter's page count refreshes the adapter instead of
                        // switching. For example, with 3 pages, tapping chat (4) only calls
                        // notifyDataSetChanged and the current page stays put.
                        if (index >= pager.getAdapter().getCount()) {
                            pager.getAdapter().notifyDataSetChanged();
                        } else {
                            setCurrentItem(index);
                        }
                    }
                } else {
                    if (index >= pager.getAdapter().getCount()) {
                        pager.getAdapter().notifyDataSetChanged();
                    } else {
                        setCurrentItem(index);
                    }
                }
            } else {
                //reselected
                if (tabSelectedListener != null) {
                    // Tapping the current tab only reports a reselect; it never moves the pager.
                    tabSelectedListener.onTabReselected(index);
                }
            }
        }
    }


    public void setOnTabSelectedListener(TabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setupWithViewPager(@NonNull ViewPager pager) {
        // Only the first pager is kept. Later calls are ignored until onDetachedFromWindow clears
        // it, after which this must be called again.
        if (this.pager == null) {
            this.pager = pager;
            pageListener = new PageChangeListener();
            this.pager.addOnPageChangeListener(pageListener);
        }
    }

    public void setRedDotDragEnabled(boolean enabled) {
        redDot.setDragEnabled(enabled);
    }

    public void setCurrentItem(int item) {
        if (pager != null) {
            // ViewPager calls onPageSelected only when the item actually changes, so the tab
            // colours update through PageChangeListener rather than here.
            pager.setCurrentItem(item);
        }
    }

    public void setCurrentItemAnimated(int itemIndex, boolean smooth) {
        if (pager != null) {
            pager.setCurrentItem(itemIndex, smooth);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detach, pager is null, so clicks and setCurrentItem do nothing until
        // setupWithViewPager runs again.
        if (pager != null && pageListener != null) {
            pager.removeOnPageChangeListener(pageListener);
            pager = null;
            pageListener = null;
        }
        tabSelectedListener = null;
        super.onDetachedFromWindow();
    }

    public void setLiveBadgeVisibility(int visibility) {
        liveBadge.setVisibility(visibility);
    }

    public void setChatTabUnreadCount(int count) {
        redDot.setUnreadCount(count);
    }

    public void setFeedUnreadCount(int feedUnreadCount) {

        // Counts from 100 up show as "99+", and any count below 100 shows as its own number, so 42
        // shows "42".
        if (feedUnreadCount < 100) {
            feedUnreadText.setText(String.valueOf(feedUnreadCount));
        } else {
            feedUnreadText.setText("99+");
        }

        if (feedUnreadCount == 0) {
            // INVISIBLE hides the zero count but keeps its space in the layout.
            feedUnreadText.setVisibility(View.INVISIBLE);
        } else {
            feedUnreadText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Parcelable that onSaveInstanceState produced. The restored page is
        // applied only if a pager is already attached.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedIndex = savedState.selectedIndex;
        setCurrentItem(selectedIndex);
    }

    public void onShown() {
    }

    public void onHidden() {
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.selectedIndex = selectedIndex;
        return savedState;
    }

    /**
     * shouldSelectTab runs before a click moves the pager. onTabSelected runs after the pager
     * reports the new page, whether a click or a swipe caused it.
     */
    public interface TabSelectedListener {

        void onTabSelected(int index);

        void onTabReselected(int index);

        void onRedDotExplored();

        boolean shouldSelectTab(int index);
    }

    /**
     * The parcel holds the superclass state followed by one int. The Parcel constructor must read
     * them back in that same order.
     */
    static class SavedState extends BaseSavedState {
        int selectedIndex;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel source) {
            super(source);
            this.selectedIndex = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedIndex);
        }

        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Runs before lastPage is overwritten below, so leaving the centre page restores its
            // normal icon and label.
            if (lastPage == 2) {
                centerIcon.setImageResource(R.drawable.ic_game_center_normal);
                centerText.setVisibility(VISIBLE);
            }

            // Selecting the centre page greys out the other four tabs and hides the centre label.
            // INVISIBLE keeps the label's space.
            if (position == 2) {
                gameIcon.setImageResource(gameIconNormal);
                gameText.setTextColor(0xffbebdc1);
                feedIcon.setImageResource(R.drawable.ic_game_feed_normal);
                feedText.setTextColor(0xffbebdc1);
                liveLabel.setImageResource(R.drawable.ic_game_live_normal);
                liveTitleText.setTextColor(0xffbebdc1);
                chatIcon.setImageResource(R.drawable.ic_game_chat_normal);
                chatName.setTextColor(0xffbebdc1);

                centerIcon.setImageResource(R.drawable.ic_game_center_selected);
                centerText.setVisibility(INVISIBLE);


            }
            lastPage = position;

            // Each of these branches marks its own tab selected and the other three normal. The
            // centre tab is reset only by the lastPage check above.
            if (position == 0) {//live
                gameIcon.setImageResource(gameIconNormal);
                gameText.setTextColor(0xffbebdc1);
                feedIcon.setImageResource(R.drawable.ic_game_feed_normal);
                feedText.setTextColor(0xffbebdc1);
                liveLabel.setImageResource(R.drawable.ic_game_live_selected);
                liveTitleText.setTextColor(0xff9a4dff);
                chatIcon.setImageResource(R.drawable.ic_game_chat_normal);
                chatName.setTextColor(0xffbebdc1);

            } else if (position == 1) {//game
                gameIcon.setImageResource(gameIconSelected);
                gameText.setTextColor(0xff9a4dff);
                feedIcon.setImageResource(R.drawable.ic_game_feed_normal);
                feedText.setTextColor(0xffbebdc1);
                liveLabel.setImageResource(R.drawable.ic_game_live_normal);
                liveTitleText.setTextColor(0xffbebdc1);
                chatIcon.setImageResource(R.drawable.ic_game_chat_normal);
                chatName.setTextColor(0xffbebdc1);
                // Only the game page changes the status bar colour, and no other page sets it
                // back. The cast throws unless this view's context is an Activity.
                StatusBarUtils.setColor((Activity) getContext(), Color.parseColor("#F7F9F8FF"), 0);

            } else if (position == 3) {//feed
                gameIcon.setImageResource(gameIconNormal);
                gameText.setTextColor(0xffbebdc1);
                feedIcon.setImageResource(R.drawable.ic_game_feed_selected);
                feedText.setTextColor(0xff9a4dff);
                liveLabel.setImageResource(R.drawable.ic_game_live_normal);
                liveTitleText.setTextColor(0xffbebdc1);
                chatIcon.setImageResource(R.drawable.ic_game_chat_normal);
                chatName.setTextColor(0xffbebdc1);

            } else if (position == 4) {//chat
                gameIcon.setImageResource(gameIconNormal);
                gameText.setTextColor(0xffbebdc1);
                feedIcon.setImageResource(R.drawable.ic_game_feed_normal);
                feedText.setTextColor(0xffbebdc1);
                liveLabel.setImageResource(R.drawable.ic_game_live_normal);
                liveTitleText.setTextColor(0xffbebdc1);
                chatIcon.setImageResource(R.drawable.ic_game_chat_selected);
                chatName.setTextColor(0xff9a4dff);
            }
            // This runs for every position, including ones outside 0 to 4 that matched no branch
            // above.
            selectedIndex = position;
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
