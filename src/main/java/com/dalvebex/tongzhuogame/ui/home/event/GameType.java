/*
 * Wraps an int game type and tests it against the default of 1.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class GameType {

    private int type;

    private static final int DEFAULT_TYPE = 1;

    public GameType(int type) {
        this.type = type;
    }

    public static GameType ofDefault() {
        return new GameType(DEFAULT_TYPE);
    }

    public int getType() {
        return type;
    }

    /**
     * A null data throws NullPointerException; every ofDefault() result returns true.
     */
    public static boolean isDefault(GameType data) {
        return data.getType() == DEFAULT_TYPE;
    }
}
