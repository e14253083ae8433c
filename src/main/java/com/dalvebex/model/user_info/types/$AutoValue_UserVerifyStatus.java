/*
 * Holds one int verification status. Two instances are equal exactly when their status numbers are
 * equal.
 */
package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of UserVerifyStatus, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_UserVerifyStatus extends UserVerifyStatus {
    private final int status;

    $AutoValue_UserVerifyStatus(
            int status) {
        this.status = status;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public String toString() {
        return "UserVerifyStatus{"
                + "status=" + status
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserVerifyStatus) {
            UserVerifyStatus that = (UserVerifyStatus) o;
            return (this.status == that.status());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // XORs the status straight into 1000003, so status 0 hashes to 1000003 and status 2 to
        // 1000001. Distinct statuses always get distinct hashes.
        h ^= status;
        return h;
    }
}
