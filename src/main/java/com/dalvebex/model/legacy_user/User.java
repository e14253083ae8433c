package com.dalvebex.model.legacy_user;

/**
 * A user that lists sort by name.
 */
public interface User {

    /**
     * The initial letter of the user's name, upper-case A-Z, or '#' when the name does not start
     * with a letter.
     */
    char getFirstLetterOfName();
}
