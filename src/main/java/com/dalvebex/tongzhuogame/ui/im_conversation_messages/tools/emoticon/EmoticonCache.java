/*
 * Keeps a user's custom emoticons as one JSON array string in a private SharedPreferences file,
 * newest first, capped at MAX_COUNT entries. Each call reads and decodes the whole list, changes
 * it, then writes all of it back, so no copy is held in memory between calls. The url is the
 * identity used both for spotting duplicates and for removal.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.tools.emoticon;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalvebex.model.emoticon.EmoticonInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The user's own emoticons, kept on the device (newest first).
 */
public class EmoticonCache {

    public static final int MAX_COUNT = 100;
    private static final String PREFS = "custom_emoticons";
    private static final String KEY = "list";

    private final SharedPreferences prefs;
    private final Gson gson;

    @Inject
    public EmoticonCache(Context context, Gson gson) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    public List<EmoticonInfo> getAll() {
        String json = prefs.getString(KEY, null);
        List<EmoticonInfo> list = TextUtils.isEmpty(json) ? null
                : gson.fromJson(json, new TypeToken<List<EmoticonInfo>>() { }.getType());
        // Missing or empty JSON gives a new empty ArrayList, so callers can always add to the
        // result without a null check.
        return list == null ? new ArrayList<>() : list;
    }

    /** Adds an emoticon with this url; false when one is there already or the list is full. */
    public boolean add(String url) {
        List<EmoticonInfo> list = getAll();
        // The cap is checked before inserting, so with 100 entries stored even a new, unique url
        // is refused.
        if (list.size() >= MAX_COUNT || contains(list, url)) {
            return false;
        }
        // Index 0 keeps the list newest first.
        list.add(0, EmoticonInfo.fromCustom(url, "custom", null));
        save(list);
        return true;
    }

    public void remove(EmoticonInfo emoticon) {
        List<EmoticonInfo> list = getAll();
        // Walking backwards keeps the indexes still to check from shifting after a removal. Every
        // entry with a matching url goes, and the list is saved even when nothing matched.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).url(), emoticon.url())) {
                list.remove(i);
            }
        }
        save(list);
    }

    private static boolean contains(List<EmoticonInfo> list, String url) {
        for (EmoticonInfo info : list) {
            if (TextUtils.equals(info.url(), url)) {
                return true;
            }
        }
        return false;
    }

    private void save(List<EmoticonInfo> list) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so a following getAll already sees the new list.
        prefs.edit().putString(KEY, gson.toJson(list)).apply();
    }
}
