/*
 * Immutable value holding one float zoom ratio, with equality, hashing and text all built from
 * that single value.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_CameraZoom extends CameraZoom {

    private final float ratio;

    $AutoValue_CameraZoom(final float ratio) {
        this.ratio = ratio;
    }

    @SerializedName("a")
    @Override
    public float ratio() {
        return ratio;
    }

    @Override
    public String toString() {
        return "CameraZoom{"
                + "ratio=" + ratio
                + "}";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CameraZoom) {
            final CameraZoom that = (CameraZoom) o;
            // Compares raw float bits, so NaN equals NaN while 0.0f and -0.0f are unequal, which
            // keeps equals consistent with hashCode.
            return (Float.floatToIntBits(this.ratio) == Float.floatToIntBits(that.ratio()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // For ratio 1.0f the hash is 1000003 ^ 0x3F800000 = 1066353219.
        h$ ^= Float.floatToIntBits(ratio);
        return h$;
    }

}
