package com.dalvebex.common.utils.time;

import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The format of date-times written in the app: "yyyy-MM-dd HH:mm:ss", Beijing time.
 */
public final class TimeFormatHelper {

    private static final DateTimeFormatter FORMATTER =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai"));

    private TimeFormatHelper() {
    }

    public static DateTimeFormatter getFormatter() {
        return FORMATTER;
    }
}
