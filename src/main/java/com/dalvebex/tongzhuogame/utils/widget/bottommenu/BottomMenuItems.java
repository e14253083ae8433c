package com.dalvebex.tongzhuogame.utils.widget.bottommenu;

/** A row of a bottom menu: its text and how it looks. */
public final class BottomMenuItems {

    static final int NORMAL = 0;
    static final int WARNING = 1;
    static final int CANCEL = 2;

    final int textRes;
    final int style;

    private BottomMenuItems(int textRes, int style) {
        this.textRes = textRes;
        this.style = style;
    }

    public static BottomMenuItems normal(int textRes) {
        return new BottomMenuItems(textRes, NORMAL);
    }

    /** A destructive action, shown in red. */
    public static BottomMenuItems warning(int textRes) {
        return new BottomMenuItems(textRes, WARNING);
    }

    public static BottomMenuItems cancel(int textRes) {
        return new BottomMenuItems(textRes, CANCEL);
    }
}
