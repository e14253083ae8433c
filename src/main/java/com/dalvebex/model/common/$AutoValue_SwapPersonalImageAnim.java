/*
 * Immutable value holding two nullable strings, m_anim and t_anim, set by the constructor and
 * returned by their accessors. equals, hashCode and toString all cover both fields and treat null
 * as an ordinary value.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $AutoValue_SwapPersonalImageAnim extends SwapPersonalImageAnim {
    private final String m_anim;
    private final String t_anim;

    $AutoValue_SwapPersonalImageAnim(
            @Nullable String m_anim,
            @Nullable String t_anim) {
        this.m_anim = m_anim;
        this.t_anim = t_anim;
    }

    @Nullable
    @Override
    public String m_anim() {
        return m_anim;
    }

    @Nullable
    @Override
    public String t_anim() {
        return t_anim;
    }

    @Override
    public String toString() {
        return "SwapPersonalImageAnim{"
                + "m_anim=" + m_anim + ", "
                + "t_anim=" + t_anim
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SwapPersonalImageAnim) {
            SwapPersonalImageAnim that = (SwapPersonalImageAnim) o;
            // Null matches only null; otherwise String.equals decides, so two instances with both
            // fields null are equal.
            return ((this.m_anim == null) ? (that.m_anim() == null) : this.m_anim.equals(that.m_anim()))
                && ((this.t_anim == null) ? (that.t_anim() == null) : this.t_anim.equals(that.t_anim()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null field contributes 0 to the hash. Each step multiplies by 1000003 before XORing,
        // so swapping the m_anim and t_anim values usually changes the result.
        h ^= (this.m_anim == null) ? 0 : this.m_anim.hashCode();
        h *= 1000003;
        h ^= (this.t_anim == null) ? 0 : this.t_anim.hashCode();
        return h;
    }
}
