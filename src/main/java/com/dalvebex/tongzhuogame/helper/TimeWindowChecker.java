package com.dalvebex.tongzhuogame.helper;

import com.dalvebex.common.utils.time.TimeFormatHelper;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;

import n.e.a.d_2;
import n.e.a.u;
import n.e.a.v.h_2;

/**
 * Checks the current time against fixed restriction windows.
 **/
public final class TimeWindowChecker {
    private TimeWindowChecker() {
    }

    public static boolean isAllowedToday() {
        final u now = u.y();
        d_2 dayOfWeek = now.n();
        // Restrictions apply only when p() equals 20, or 11 in debug builds. Any other value
        // allows use.
        if (now.p() != (AppConfigModule.IS_DEBUG ? 11 : 20)){
            return true;
        }
        //周五、周六、周日不允许使用
        if (dayOfWeek == d_2.FRIDAY || dayOfWeek == d_2.SATURDAY || dayOfWeek == d_2.SUNDAY) {
            return false;
        }
        // Any parse or comparison error lets the check pass, so a malformed date string allows
        // use.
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

    /**
     * Both ends are exclusive, so an instant exactly at the start or end counts as outside the
     * range.
     */
    private static boolean isInRange(u now, String startTimeTxt, String endTimeTxt) {
        h_2 startTime = u.a(startTimeTxt, TimeFormatHelper.getFormatter());
        h_2 endTime = u.a(endTimeTxt, TimeFormatHelper.getFormatter());
        return now.d() > startTime.d() && now.d() < endTime.d();
    }
}
