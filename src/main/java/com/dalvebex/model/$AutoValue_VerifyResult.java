/*
 * Holds the one boolean of VerifyResult and derives equality, hashing and the text form from it,
 * while AutoValue_VerifyResult supplies the concrete type that its JSON reader builds.
 */
package com.dalvebex.model;

abstract class $AutoValue_VerifyResult extends VerifyResult {
    private final boolean isPass;

    $AutoValue_VerifyResult(
            boolean isPass) {
        this.isPass = isPass;
    }

    @Override
    public boolean isPass() {
        return this.isPass;
    }

    @Override
    public String toString() {
        return "VerifyResult{"
                + "isPass=" + isPass
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VerifyResult) {
            VerifyResult that = (VerifyResult) o;
            return (this.isPass == that.isPass());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. The result is
        // 1000003 ^ 1231 = 1001100 for a passing check and 1000003 ^ 1237 = 1001110 for a failing
        // one.
        h ^= this.isPass ? 1231 : 1237;
        return h;
    }
}
