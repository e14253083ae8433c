package com.dalvebex.tongzhuogame.helper;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import java.util.List;

/** Paints a user name with a colour gradient (a VIP name effect), or removes it. */
public final class NameEffectUtils {

    private NameEffectUtils() {
    }

    /** colors are "#AARRGGBB" strings; fewer than two leave the name plain. */
    public static void apply(TextView view, List<String> colors) {
        if (view == null || colors == null || colors.size() < 2) {
            reset(view);
            return;
        }
        int[] parsed = new int[colors.size()];
        for (int i = 0; i < parsed.length; i++) {
            parsed[i] = Color.parseColor(colors.get(i));
        }
        float width = view.getPaint().measureText(String.valueOf(view.getText()));
        view.getPaint().setShader(new LinearGradient(0, 0, Math.max(width, 1f), 0, parsed, null,
                Shader.TileMode.CLAMP));
        view.invalidate();
    }

    public static void reset(TextView view) {
        if (view != null) {
            view.getPaint().setShader(null);
            view.invalidate();
        }
    }
}
