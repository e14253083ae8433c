package com.dalvebex.tongzhuogame.utils.widget.bottommenu;

import android.content.Context;
import android.content.Intent;

import com.dalvebex.tongzhuogame.utils.widget.WebUrls;

import org.greenrobot.eventbus.EventBus;

/** What a room share carries: its title and web link; it can also open the system share sheet. */
public class ShareInfo {

    final Context context;
    final String title;
    final String url;

    /** A voice or party room, shared by its host or a viewer. */
    public ShareInfo(Context context, String title, long roomId, boolean ownRoom, String avatarUrl,
                     String imageUrl, String roomKey, boolean screenshot, boolean alignRight, boolean party,
                     String username) {
        this.context = context;
        this.title = title;
        this.url = party ? WebUrls.partyRoomShareUrl(roomId) : WebUrls.chatRoomShareUrl(roomId);
    }

    /** A game room, shared by a player. */
    public ShareInfo(Context context, long roomId, String iconUrl, String imageUrl, EventBus bus, String username) {
        this.context = context;
        this.title = username;
        this.url = WebUrls.gameRoomShareUrl(roomId);
    }

    ShareInfo(Context context, String title, String url) {
        this.context = context;
        this.title = title;
        this.url = url;
    }

    /** Opens the system share sheet; channel is accepted for the callers (every channel goes there). */
    public void show(int channel) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title == null ? url : title + " " + url);
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
