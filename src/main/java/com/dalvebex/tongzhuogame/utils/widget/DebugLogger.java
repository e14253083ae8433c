/*
 * Appends a timestamped line to the app's log file. The work runs on RxJava's io scheduler, so the
 * caller returns at once and never waits on disk I/O.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import com.dalvebex.common.utils.file.FileDownloader;
import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.tongzhuogame.app.AppLike;

import java.io.File;

import org.threeten.bp.ZonedDateTime;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static void writeLog(String data) {
        Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            ZonedDateTime now = ZonedDateTime.now();
            // Only the last two digits of the year are kept, and every field is zero-padded to two
            // digits. Two spaces separate the stamp from the data, and a newline ends the line.
            String line = String.format("%02d/%02d/%02d %02d:%02d:%02d", now.getYear() % 100,
                    now.getMonthValue(), now.getDayOfMonth(), now.getHour(), now.getMinute(), now.getSecond()) + "  " + data + "\n";
            // The path is rebuilt from the application context on every call, and each entry is
            // written as one string.
            FileDownloader.writeText(new File(FileUtils.logFilePath(AppLike.getContext())), line, true);
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
