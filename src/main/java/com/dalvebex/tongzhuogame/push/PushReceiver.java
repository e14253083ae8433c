/*
 * Handles the push broadcast. It ignores other actions and an empty payload, injects its
 * dependencies and parses the payload with Gson. It then turns the scheme into an Intent through
 * TzShcemeParser and posts a notification whose tap starts that Intent in a new task. On API 26
 * and up it first creates the channel the notification is built for.
 */
package com.dalvebex.tongzhuogame.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.push.di.DaggerPushServiceComponent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives a push message (action {@link #ACTION}, extra "payload": JSON with "title", "content" and
 * an optional app link "scheme") and shows it as a notification that opens the linked screen.
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.dalvebex.PUSH";
    private static final String CHANNEL_ID = "push";

    @Inject
    Gson gson;
    @Inject
    EventBus eventBus;
    @Inject
    UserRepo userRepo;
    @Inject
    ChatMessageRepo imProvider;
    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    Resources resources;
    @Inject
    GameInfoRepo gameInfoRepo;

    @Override
    public void onReceive(Context context, Intent intent) {
        String payload = intent.getStringExtra("payload");
        if (!ACTION.equals(intent.getAction()) || TextUtils.isEmpty(payload)) {
            return;
        }
        // Injection runs only after the action and payload checks pass, and it must come before
        // the first use of gson and eventBus below.
        DaggerPushServiceComponent.builder().applicationComponent(AppLike.getInstance().appComponent())
                .build().inject(this);
        // Malformed JSON makes Gson throw here. A payload of the JSON literal null yields a null
        // object, which text() turns into null fields.
        JsonObject message = gson.fromJson(payload, JsonObject.class);
        String title = text(message, "title");
        String content = text(message, "content");
        Intent target = TzShcemeParser.parseUrlToIntent(context, text(message, "scheme"), eventBus)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on each push is fine.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The low 32 bits of the clock serve as both request code and notification id. Each push
        // therefore gets its own notification and PendingIntent, but two pushes in the same
        // millisecond share one.
        int id = (int) System.currentTimeMillis();
        PendingIntent pi = PendingIntent.getActivity(context, id, target,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Falls back to a platform chat icon when the application declares no icon.
        int icon = context.getApplicationInfo().icon != 0
                ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        nm.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .build());
    }

    private static String text(JsonObject message, String key) {
        // A missing key and a JSON null both give null. Any other element is read with
        // getAsString.
        return message != null && message.has(key) && !message.get(key).isJsonNull()
                ? message.get(key).getAsString() : null;
    }
}
