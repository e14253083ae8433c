/*
 * Value class holding one amount. equals compares it with any AmountResult through amount(), and
 * hashCode folds the long into an int.
 */
package com.dalvebex.model;

abstract class $AutoValue_AmountResult extends AmountResult {
    private final long amount;

    $AutoValue_AmountResult(
            long amount) {
        this.amount = amount;
    }

    @Override
    public long amount() {
        return this.amount;
    }

    @Override
    public String toString() {
        return "AmountResult{"
                + "amount=" + amount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AmountResult) {
            AmountResult that = (AmountResult) o;
            return (this.amount == that.amount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The high and low 32 bits are XORed together. For amount 5 that gives 5, so h is 1000003
        // ^ 5 = 1000006.
        h ^= (int) ((this.amount >>> 32) ^ this.amount);
        return h;
    }
}
