/*
 * Posts chat-message notifications and keeps an in-memory unread count that drives the launcher
 * badge. show creates the channel, builds a tap intent to the splash screen carrying the
 * conversation URI, posts the notification and raises the count. clearBadge zeroes the count and
 * cancels all of the app's notifications, and clear also removes the launcher badge. The last two
 * methods read whether notifications are allowed and open the matching system settings page.
 */
package com.dalvebex.tongzhuogame.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.dalvebex.tongzhuogame.push.entity.PushLocalEvent;
import com.dalvebex.tongzhuogame.push.launcherbadgenumber.LauncherBadgeManager;
import com.dalvebex.tongzhuogame.ui.splash.NoInjectSplashActivity;

/** The app's message notifications and launcher badge: show, clear, and the system setting. */
public final class BadgeClearer {

    private static final String CHANNEL_ID = "im_message";
    /**
     * Messages notified since the last clearBadge; it is static, so it lasts only as long as the
     * process.
     */
    private static int unread;

    private BadgeClearer() {
    }

    /** Notifies a chat message from uid; a tap opens the conversation through the splash screen. */
    public static void show(Context context, String content, long uid, String username, String avatarUrl) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // From API 26 a notification without a channel is not shown; creating an existing channel
        // id again is accepted, so this runs before every post.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        PushLocalEvent.init(false, String.valueOf(uid), username, avatarUrl);
        Intent intent = new Intent(context, NoInjectSplashActivity.class)
                .setAction("com.dalvebex.NOTIFY")
                .setData(Uri.parse("dalvebex://users/" + uid + "/im"));
        // The uid cast to int is both request code and notification id, so a new message from the
        // same sender replaces its notification and FLAG_UPDATE_CURRENT refreshes the intent.
        PendingIntent pi = PendingIntent.getActivity(context, (int) uid, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // An application icon of 0 means none is set, so the platform chat icon is used instead.
        int icon = context.getApplicationInfo().icon != 0
                ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        nm.notify((int) uid, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(username)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .build());
        // Pre-increment: the first message after a clear sets the badge to 1, the third to 3.
        LauncherBadgeManager.setLauncherBadgeCount(context, ++unread);
    }

    /** Removes the app's notifications and its launcher badge. */
    public static void clear(Context context) {
        clearBadge(context);
        LauncherBadgeManager.removeLauncherBadge(context);
    }

    /** Removes the app's notifications (on launchers that tie the badge to them, the badge too). */
    public static void clearBadge(Context context) {
        unread = 0;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        // API 26 and up has a per-app notification page; older versions fall back to the app
        // details page.
        Intent intent = Build.VERSION.SDK_INT >= 26
                ? new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-Activity context, such as the application, start the settings
        // screen.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
