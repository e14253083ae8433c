package com.dalvebex.tongzhuogame.helper;

import android.widget.TextView;

import com.dalvebex.tongzhuogame.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Arrays;
import java.util.List;

/** How VIP users' names and level icons look. */
public final class VipUtils {

    private static final int VIP_NAME_COLOR = 0xFFFF3B50;
    private static final List<String> GOLD_EFFECT = Arrays.asList("#FFFFE08A", "#FFFFB300", "#FFFFE08A");

    private VipUtils() {
    }

    public static List<String> goldNameEffect() {
        return GOLD_EFFECT;
    }

    public static int vipNameColor() {
        return VIP_NAME_COLOR;
    }

    /** The level badge; 0 (none) below level 1. */
    public static int vipLevelIcon(int level) {
        return level > 0 ? R.drawable.c3_vip_level : 0;
    }

    /** Width of a level badge relative to a 14dp square (two-digit levels are wider). */
    public static float vipIconScale(int level) {
        return level >= 10 ? 2.2f : 1.8f;
    }

    /** Starts the shimmer of a "cool" name, or stops it. */
    public static void applyCoolName(ShimmerFrameLayout shimmer, boolean cool) {
        if (shimmer == null) {
            return;
        }
        if (cool) {
            shimmer.showShimmer(true);
        } else {
            shimmer.hideShimmer();
        }
    }

    /** VIP users' names in the VIP colour, others in normalColor. */
    public static void setVipName(TextView view, Boolean isVip, int normalColor) {
        view.setTextColor(Boolean.TRUE.equals(isVip) ? VIP_NAME_COLOR : normalColor);
    }

    public static void applyNameStyle(TextView view, int level) {
        NameEffectUtils.reset(view);
        if (level > 0) {
            view.setTextColor(VIP_NAME_COLOR);
        }
    }

    /**
     * Gold names get the gold gradient, else a custom effect, else VIP levels the VIP colour and
     * others normalColor (0 keeps the current colour); cool names shimmer.
     */
    public static void applyVipNameStyle(TextView view, int level, boolean gold, boolean cool,
                                         List<String> effect, ShimmerFrameLayout shimmer, int normalColor) {
        if (gold) {
            NameEffectUtils.apply(view, GOLD_EFFECT);
        } else if (effect != null && effect.size() > 1) {
            NameEffectUtils.apply(view, effect);
        } else {
            NameEffectUtils.reset(view);
            if (level > 0) {
                view.setTextColor(VIP_NAME_COLOR);
            } else if (normalColor != 0) {
                view.setTextColor(normalColor);
            }
        }
        applyCoolName(shimmer, cool);
    }
}
