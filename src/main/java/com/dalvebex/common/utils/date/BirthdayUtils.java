package com.dalvebex.common.utils.date;

import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;

import java.util.concurrent.TimeUnit;

/**
 * Date and time helpers.
 */
public final class BirthdayUtils {

    /**
     * How long a stored time stays fresh: one day.
     */
    private static final long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private BirthdayUtils() {
    }

    /**
     * True when more than a day has passed since timeMillis (wall-clock milliseconds). Used for
     * the last message of a stranger chat and for the time a following was added.
     */
    public static boolean isExpired(long timeMillis) {
        return System.currentTimeMillis() - timeMillis > EXPIRY_MILLIS;
    }

    /**
     * Milliseconds from end back to start (end - start): 0 for the same instant whatever the
     * zones, and 0 when both are null. When only one is null, the null side is taken as the
     * earliest time.
     */
    public static long timeDiff(ZonedDateTime end, ZonedDateTime start) {
        if (end == null || start == null) {
            return end == start ? 0 : (end == null ? Long.MIN_VALUE : Long.MAX_VALUE);
        }
        return Duration.between(start, end).toMillis();
    }
}
