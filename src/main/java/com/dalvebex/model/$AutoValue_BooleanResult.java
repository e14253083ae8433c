/*
 * Value class holding one success flag. Two BooleanResult objects are equal when isSuccess()
 * matches, and the hash depends only on the flag.
 */
package com.dalvebex.model;

abstract class $AutoValue_BooleanResult extends BooleanResult {
    private final boolean isSuccess;

    $AutoValue_BooleanResult(
            boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public boolean isSuccess() {
        return this.isSuccess;
    }

    @Override
    public String toString() {
        return "BooleanResult{"
                + "isSuccess=" + isSuccess
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BooleanResult) {
            BooleanResult that = (BooleanResult) o;
            return (this.isSuccess == that.isSuccess());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the two states
        // hash apart: h is 1000003 ^ 1231 or 1000003 ^ 1237.
        h ^= this.isSuccess ? 1231 : 1237;
        return h;
    }
}
