/*
 * Counts one IM conversation in static state. start stamps the start time and makes a fresh
 * IMRecords for the two user ids. Each count method replaces records with what the matching plus
 * call returns. recordsWithDuration hands back those counts with the elapsed seconds bound in.
 * Until start has run, every count call does nothing and recordsWithDuration returns null.
 */
package com.dalvebex.tongzhuogame.track;

import android.support.annotation.Nullable;

import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.model.statistic.types.IMRecords;

import org.threeten.bp.ZonedDateTime;

public final class ImRecordTracker {

    private static IMRecords records;

    private static ZonedDateTime startTime;

    private ImRecordTracker() {
    }

    public static void start(long fromUid, String toUid) {
        startTime = ZonedDateTime.now();
        // Calling start again drops the counts gathered so far and restarts the clock.
        records = IMRecords.create(fromUid, toUid);
    }

    /*
    以下为IM时长和次数统计
     */
    public static void countReceivedImage() {
        if (records != null) {
            // Reassigned because the count lives in the value the plus call returns; the same
            // pattern holds for every count method below.
            records = records.plusReceiveImageCount();
        }
    }

    public static void countReceivedText() {
        if (records != null) {
            records = records.plusReceiveTxtCount();
        }
    }

    public static void countReceivedVoice() {
        if (records != null) {
            records = records.plusReceiveVoiceCount();
        }
    }

    public static void countSentImage() {
        if (records != null) {
            records = records.plusSendImageCount();
        }
    }

    public static void countSentText() {
        if (records != null) {
            records = records.plusSendTxtCount();
        }
    }

    public static void countSentVoice() {
        if (records != null) {
            records = records.plusSendVoiceCount();
        }
    }


    @Nullable
    public static IMRecords recordsWithDuration() {
        if (records != null) {
            long seconds = BirthdayUtils.secondsBetween(ZonedDateTime.now(), startTime);
            // The result is returned but not stored, so records keeps no duration and each call
            // measures afresh; the (int) cast keeps only the low 32 bits of the long.
            return records.bindDuration((int) seconds);
        }
        return null;
    }

    public static void countDoubleGame() {
        if (records != null) {
            records = records.plusDoubleGameCount();
        }
    }

}
