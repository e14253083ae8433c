/*
 * Holds a rename entry with a required id, username and creation time, plus a day count. The class
 * is abstract and defines no equals or hashCode, so those come from RenameRecord or its
 * supertypes.
 */
package com.dalvebex.model.user_info;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable properties of RenameRecord and their toString; equals and hashCode are RenameRecord's
 * own.
 * The constructor rejects a null id, username, created_at.
 */
abstract class $$AutoValue_RenameRecord extends RenameRecord {
    private final String id;
    private final String username;
    private final int continue_days;
    private final ZonedDateTime created_at;

    $$AutoValue_RenameRecord(
            String id,
            String username,
            int continue_days,
            ZonedDateTime created_at) {
        // The checks run in field order, so if both id and username are null, the exception names
        // id.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (username == null) {
            throw new NullPointerException("Null username");
        }
        this.username = username;
        // A primitive int, so it takes any value, including zero or negative, without a check.
        this.continue_days = continue_days;
        if (created_at == null) {
            throw new NullPointerException("Null created_at");
        }
        this.created_at = created_at;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String username() {
        return username;
    }

    @Override
    public int continue_days() {
        return continue_days;
    }

    @Override
    public ZonedDateTime created_at() {
        return created_at;
    }

    @Override
    public String toString() {
        // Because of the constructor checks, no field here prints as null except through its own
        // toString.
        return "RenameRecord{"
                + "id=" + id + ", "
                + "username=" + username + ", "
                + "continue_days=" + continue_days + ", "
                + "created_at=" + created_at
                + "}";
    }
}
