/*
 * Turns changes in MediaStore images into an Observable of screenshot paths. Each subscription
 * registers a ContentObserver on external images, and on every change the newest row added since
 * subscribing is queried. Its path is emitted when it contains "screenshot" and differs from the
 * last one emitted, and unsubscribing unregisters the observer.
 */
package com.dalvebex.tongzhuogame.helper;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import rx.Emitter;
import rx.Observable;

/** Emits the file path of each screenshot saved while subscribed. */
public final class ScreenshotHelper {

    private ScreenshotHelper() {
    }

    public static Observable<String> observe(Activity activity) {
        return Observable.create(emitter -> {
            // DATE_ADDED is stored in seconds, so the start time is converted and moved back by 1
            // to include a shot saved in the same second.
            long since = System.currentTimeMillis() / 1000 - 1;
            // Changes are delivered on the main thread, so the query and emission also run there.
            ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                // One insert can trigger several onChange calls; remembering the last path keeps
                // the same screenshot from being emitted twice.
                private String lastPath;

                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    String path = latestScreenshot(activity, since);
                    if (path != null && !path.equals(lastPath)) {
                        lastPath = path;
                        emitter.onNext(path);
                    }
                }
            };
            // true also reports changes to rows below this URI, where individual new images
            // appear.
            activity.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            // Unsubscribing unregisters the observer, so it does not outlive the subscription.
            emitter.setCancellation(() -> activity.getContentResolver().unregisterContentObserver(observer));
        }, Emitter.BackpressureMode.LATEST);
    }

    private static String latestScreenshot(Activity activity, long sinceSeconds) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Gets the newest image added after sinceSeconds, sorted by DATE_ADDED descending.
        try (Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.DATE_ADDED + ">?",
                new String[]{String.valueOf(sinceSeconds)}, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (c != null && c.moveToFirst()) {
                String path = c.getString(0);
                // The match on "screenshot" ignores case, so both "Screenshots/" and "screenshot_"
                // paths count.
                if (path != null && path.toLowerCase().contains("screenshot")) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // A failing query, for example a denied storage permission, is treated as "no
            // screenshot".
            return null;
        }
        return null;
    }
}
