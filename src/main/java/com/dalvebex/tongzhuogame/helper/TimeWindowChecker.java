/*
 * Decides whether a time-restricted feature may be used right now, in the device's default time
 * zone. Restrictions apply only during one hour of the day; inside it, Friday to Sunday and two
 * fixed date ranges are blocked, and any parsing failure falls back to allowing use.
 */
package com.dalvebex.tongzhuogame.helper;

import com.dalvebex.common.utils.time.TimeFormatHelper;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;

/**
 * Checks the current time against fixed restriction windows.
 **/
public final class TimeWindowChecker {
    private TimeWindowChecker() {
    }

    public static boolean isAllowedToday() {
        final ZonedDateTime now = ZonedDateTime.now();
        DayOfWeek dayOfWeek = now.getDayOfWeek();
        // Restrictions apply only when getHour() equals 20, or 11 in debug builds. Any other value
        // allows use.
        if (now.getHour() != (AppConfigModule.IS_DEBUG ? 11 : 20)){
            return true;
        }
        //周五、周六、周日不允许使用
        if (dayOfWeek == DayOfWeek.FRIDAY || dayOfWeek == DayOfWeek.SATURDAY || dayOfWeek == DayOfWeek.SUNDAY) {
            return false;
        }
        // The ranges are parsed again on every call, and any exception from parsing makes the
        // method answer true.
        try {
            if (isInRange(now, "2021-09-19 00:00:00", "2021-09-22 00:00:00")) {
                return false;
            }
            if (isInRange(now, "2021-10-01 00:00:00", "2021-10-08 00:00:00")) {
                return false;
            }

            return true;
        } catch (Exception ex) {
            return true;
        }
    }

    private static boolean isInRange(ZonedDateTime now, String startTimeTxt, String endTimeTxt) {
        ChronoZonedDateTime startTime = ZonedDateTime.parse(startTimeTxt, TimeFormatHelper.getFormatter());
        ChronoZonedDateTime endTime = ZonedDateTime.parse(endTimeTxt, TimeFormatHelper.getFormatter());
        // Both bounds are exclusive and compared as epoch seconds, so a time exactly at the start
        // or end counts as outside the range.
        return now.toEpochSecond() > startTime.toEpochSecond() && now.toEpochSecond() < endTime.toEpochSecond();
    }
}
