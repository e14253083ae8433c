package com.dalvebex.common.utils.date;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Duration;
import org.threeten.bp.Period;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date and time helpers.
 */
public final class BirthdayUtils {

    /**
     * How long a stored time stays fresh: one day.
     */
    private static final long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(1);

    /** A birthday before this year means none was set. */
    private static final int FIRST_YEAR = 1900;

    /** Each sign starts on the day in SIGN_START_DAYS of the month at its index (0 = January). */
    private static final String[] SIGNS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");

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

    public static boolean isUnset(ZonedDateTime birthday) {
        return birthday == null || birthday.getYear() < FIRST_YEAR;
    }

    /** Full years from birthday to today, -1 when no birthday is set. */
    public static int getAge(ZonedDateTime birthday) {
        if (isUnset(birthday)) {
            return -1;
        }
        ZonedDateTime now = ZonedDateTime.now(birthday.getZone());
        return Math.max(0, Period.between(birthday.toLocalDate(), now.toLocalDate()).getYears());
    }

    public static ZonedDateTime fromDate(Date date) {
        return ZonedDateTime.ofInstant(DateTimeUtils.toInstant(date), ZoneId.systemDefault());
    }

    /** The date as "yyyy-MM-dd", the form the server takes birthdays in. */
    public static String format(ZonedDateTime date) {
        return DATE.format(date);
    }

    /** The name of the star sign of birthday, "" when none is set. */
    public static String getConstellation(ZonedDateTime birthday) {
        if (isUnset(birthday)) {
            return "";
        }
        int month = birthday.getMonthValue() - 1;
        return birthday.getDayOfMonth() >= SIGN_START_DAYS[month] ? SIGNS[month] : SIGNS[(month + 11) % 12];
    }

    /** The star sign name followed by "_female" for gender 2 or "_male" otherwise, "" when unset. */
    public static String getConstellation(ZonedDateTime birthday, int gender) {
        String sign = getConstellation(birthday);
        return sign.isEmpty() ? sign : sign + (gender == 2 ? "_female" : "_male");
    }

    /** How long ago time was, seen at now: 刚刚, n分钟前, n小时前, n天前, then the date. */
    public static String formatTime(ZonedDateTime now, ZonedDateTime time) {
        if (time == null) {
            return "";
        }
        long seconds = secondsBetween(now, time);
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 30 * 86400L) {
            return seconds / 86400 + "天前";
        }
        return (time.getYear() == now.getYear() ? MONTH_DAY : DATE).format(time);
    }

    /** The time of day as "HH:mm" in the device's zone. */
    public static String formatTime(ZonedDateTime time) {
        return time == null ? "" : CLOCK.format(time.withZoneSameInstant(ZoneId.systemDefault()));
    }

    /** Whole seconds from start to end. */
    public static long secondsBetween(ZonedDateTime end, ZonedDateTime start) {
        return Duration.between(start, end).getSeconds();
    }

    /** True when more than amount units have passed from time to now. */
    public static boolean isOver(ZonedDateTime now, ZonedDateTime time, TimeUnit unit, long amount) {
        return Duration.between(time, now).toMillis() > unit.toMillis(amount);
    }
}
