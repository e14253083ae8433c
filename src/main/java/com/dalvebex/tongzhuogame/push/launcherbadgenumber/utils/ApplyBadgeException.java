package com.dalvebex.tongzhuogame.push.launcherbadgenumber.utils;

/** The launcher refused or does not support the badge count. */
public class ApplyBadgeException extends Exception {

    public ApplyBadgeException(String message) {
        super(message);
    }

    public ApplyBadgeException(String message, Throwable cause) {
        super(message, cause);
    }
}
