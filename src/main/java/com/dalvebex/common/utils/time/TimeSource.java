package com.dalvebex.common.utils.time;

import com.squareup.sqldelight.ColumnAdapter;

import org.threeten.bp.Clock;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Stores a date-time column as ISO-8601 text with its offset, e.g. "2020-05-01T08:30:00+08:00".
 * Values read back are the same instants, shown in the zone of the given clock. Null stays null.
 */
public class TimeSource implements ColumnAdapter<ZonedDateTime, String> {

    private final Clock mClock;

    public TimeSource(Clock clock) {
        mClock = clock;
    }

    @Override
    public ZonedDateTime decode(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return ZonedDateTime.parse(databaseValue, DateTimeFormatter.ISO_ZONED_DATE_TIME)
                .withZoneSameInstant(mClock.getZone());
    }

    @Override
    public String encode(ZonedDateTime value) {
        return value == null ? null : DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value);
    }
}
