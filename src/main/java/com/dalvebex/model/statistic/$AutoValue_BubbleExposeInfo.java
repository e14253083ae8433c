/*
 * Holds the three BubbleExposeInfo values in final fields and gives them value semantics. The
 * accessors return the fields, toString lists them, and equals and hashCode use the same three
 * values, so equal instances hash alike.
 */
package com.dalvebex.model.statistic;

abstract class $AutoValue_BubbleExposeInfo extends BubbleExposeInfo {
    private final long uid;
    private final int position;
    private final int expose;

    $AutoValue_BubbleExposeInfo(
            long uid,
            int position,
            int expose) {
        this.uid = uid;
        this.position = position;
        this.expose = expose;
    }

    @Override
    public long uid() {
        return this.uid;
    }

    @Override
    public int position() {
        return this.position;
    }

    @Override
    public int expose() {
        return this.expose;
    }

    @Override
    public String toString() {
        return "BubbleExposeInfo{"
                + "uid=" + uid
                + ", position=" + position
                + ", expose=" + expose
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BubbleExposeInfo) {
            BubbleExposeInfo that = (BubbleExposeInfo) o;
            return (this.uid == that.uid())
                    && (this.position == that.position())
                    && (this.expose == that.expose());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The long uid is folded to an int by XORing its high and low 32 bits. For example, uid
        // 0x100000002 gives 1 ^ 0x100000002, which casts to 3.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        h ^= this.position;
        h *= 1000003;
        h ^= this.expose;
        return h;
    }
}
