/*
 * Builds a vertical pair of texts for a game level and its experience line, created lazily by
 * init. setLevel may come before or after init: it stores the level and fills the texts only once
 * they exist, and init replays a stored level. Tapping toggles the detail line, and showing it
 * stores a per-user preference flag that shouldShowDetail reads.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.user_info.types.GameLevel;
import com.dalvebex.tongzhuogame.R;

/** The user's game level (dan), with a detail line of experience that opens once per user. */
public class GameDanDetailView extends LinearLayout {

    /**
     * Prefix joined with the user id, so each account on the device has its own flag.
     */
    private static final String KEY_SHOWN = "GAME_DAN_DETAIL_SHOWN_";
    private TextView levelText;
    private TextView detailText;
    private GameLevel level;

    public GameDanDetailView(Context context) {
        this(context, null);
    }

    public GameDanDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** True until the detail was shown once for this user. */
    public static boolean shouldShowDetail(long uid) {
        return !PreferenceUtils.getBoolean(KEY_SHOWN + uid, false);
    }

    public void init() {
        // Returns early on later calls so the children and the click listener are added only once.
        if (levelText != null) {
            return;
        }
        levelText = new TextView(getContext());
        detailText = new TextView(getContext());
        detailText.setVisibility(GONE);
        addView(levelText);
        addView(detailText);
        setOnClickListener(v -> {
            if (detailText.getVisibility() == VISIBLE) {
                hideDetail();
            } else {
                showDetail();
            }
        });
        if (level != null) {
            setLevel(level);
        }
    }

    public void setLevel(GameLevel level) {
        this.level = level;
        if (levelText == null) {
            return;
        }
        levelText.setText(getContext().getString(R.string.c3_game_level, level.level()));
        detailText.setText(getContext().getString(R.string.c3_game_level_detail, level.experience_point(),
                level.level_experience_point_line()));
    }

    public void showDetail() {
        // Calls init first, so showDetail works even before init was called.
        init();
        detailText.setVisibility(VISIBLE);
        // Written on every show and keyed by the signed-in user, not by the owner of the shown
        // level.
        PreferenceUtils.putBoolean(KEY_SHOWN + com.dalvebex.tongzhuogame.app.AppLike.selfUid(), true);
    }

    public void hideDetail() {
        if (detailText != null) {
            detailText.setVisibility(View.GONE);
        }
    }
}
