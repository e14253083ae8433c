/*
 * Holds win, lose and draw counts and gives WinLoseRecord value semantics through toString, equals
 * and hashCode.
 */
package com.dalvebex.model.challenge;

abstract class $AutoValue_WinLoseRecord extends WinLoseRecord {
    private final int win;
    private final int lose;
    private final int draw;

    $AutoValue_WinLoseRecord(
            int win,
            int lose,
            int draw) {
        this.win = win;
        this.lose = lose;
        this.draw = draw;
    }

    @Override
    public int win() {
        return this.win;
    }

    @Override
    public int lose() {
        return this.lose;
    }

    @Override
    public int draw() {
        return this.draw;
    }

    @Override
    public String toString() {
        return "WinLoseRecord{"
                + "win=" + win
                + ", lose=" + lose
                + ", draw=" + draw
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WinLoseRecord) {
            WinLoseRecord that = (WinLoseRecord) o;
            // Equal only when all three counts match. The other side is read through its
            // accessors, so any WinLoseRecord implementation can compare equal.
            return (this.win == that.win())
                    && (this.lose == that.lose())
                    && (this.draw == that.draw());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplying by 1000003 before each XOR makes the position of each count matter. For win
        // 1, the first step gives 1000003 ^ 1 = 1000002 before the further multiplications, so
        // records (1,0,0) and (0,1,0) hash differently.
        int h = 1;
        h *= 1000003;
        h ^= this.win;
        h *= 1000003;
        h ^= this.lose;
        h *= 1000003;
        h ^= this.draw;
        return h;
    }
}
