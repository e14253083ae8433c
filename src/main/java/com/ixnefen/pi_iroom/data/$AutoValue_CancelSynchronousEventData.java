/*
 * Immutable value wrapping a single int id; any two CancelSynchronousEventData objects are equal
 * exactly when their ids match.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_CancelSynchronousEventData extends CancelSynchronousEventData {
    private final int id;

    $AutoValue_CancelSynchronousEventData(final int id) {
        this.id = id;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public String toString() {
        return "CancelSynchronousEventData{"
                + "id=" + id
                + "}";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CancelSynchronousEventData) {
            final CancelSynchronousEventData that = (CancelSynchronousEventData) o;
            return (this.id == that.id());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is 1000003 XOR id, so id 5 gives 1000006, and equal ids always hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= id;
        return h$;
    }

}
