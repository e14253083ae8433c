/*
 * Immutable holder behind VisitorInfo with two int counts; equals and hashCode both use exactly
 * those two, so equal values hash alike.
 */
package com.dalvebex.model.visitor;

abstract class $AutoValue_VisitorInfo extends VisitorInfo {
    private final int visitor_count;
    private final int visitor_newly_count;

    $AutoValue_VisitorInfo(
            int visitor_count,
            int visitor_newly_count) {
        this.visitor_count = visitor_count;
        this.visitor_newly_count = visitor_newly_count;
    }

    @Override
    public int visitor_count() {
        return this.visitor_count;
    }

    @Override
    public int visitor_newly_count() {
        return this.visitor_newly_count;
    }

    @Override
    public String toString() {
        return "VisitorInfo{"
                + "visitor_count=" + visitor_count
                + ", visitor_newly_count=" + visitor_newly_count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VisitorInfo) {
            VisitorInfo that = (VisitorInfo) o;
            // Any VisitorInfo with the same two counts is equal, whatever its subclass.
            return (this.visitor_count == that.visitor_count())
                    && (this.visitor_newly_count == that.visitor_newly_count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For counts 2 and 3: 1 × 1000003 = 1000003, XOR 2 gives 1000001, × 1000003 wraps to
        // -723379965, and XOR 3 gives -723379968.
        int h = 1;
        h *= 1000003;
        h ^= this.visitor_count;
        h *= 1000003;
        h ^= this.visitor_newly_count;
        return h;
    }
}
