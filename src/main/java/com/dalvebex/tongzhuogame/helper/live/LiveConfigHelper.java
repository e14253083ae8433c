/*
 * Holds the last LiveConfig in one process-wide instance and drives the party-room game fetch.
 * shouldShowPartyRoom stores the config and reports whether its game_url differs from the one
 * prepared or in flight. preparePartyRoom downloads that URL through GameResourceManager under the
 * name party_room, copies the unpacked folder to the party game directory and sets
 * PARTY_GAME_DOWNLOAD. preparedUrl is the state the two share.
 */
package com.dalvebex.tongzhuogame.helper.live;

import android.content.Context;
import android.text.TextUtils;

import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.common.utils.prefs.AppPrefs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.dalvebex.model.common.LiveConfig;
import com.dalvebex.model.common.PartyConfig;
import com.dalvebex.tongzhuogame.helper.game.GameResourceManager;
import com.dalvebex.tongzhuogame.helper.game.ResourceCallbacks;

/** The live config last fetched, and the party-room game it names (fetched ahead of use). */
public final class LiveConfigHelper {

    private static final String PARTY_ROOM = "party_room";
    private static final LiveConfigHelper instance = new LiveConfigHelper();

    private LiveConfig config;
    /**
     * URL of the party game fetched or in flight. It is cleared on failure so that the next
     * shouldShowPartyRoom offers the game again.
     */
    private String preparedUrl;

    private LiveConfigHelper() {
    }

    public static LiveConfigHelper getInstance() {
        return instance;
    }

    /** Keeps the config; false when there is none. */
    public boolean saveLiveConfig(Context context, LiveConfig config) {
        if (config == null) {
            return false;
        }
        this.config = config;
        return true;
    }

    /** The config names a party-room game not yet fetched. */
    public boolean shouldShowPartyRoom(Context context, LiveConfig config) {
        saveLiveConfig(context, config);
        PartyConfig party = config == null ? null : config.party_room_config();
        // False when there is no config, no party config or an empty URL. Also false once
        // preparePartyRoom has been called for the same URL, even before it finishes.
        return party != null && !TextUtils.isEmpty(party.game_url()) && !party.game_url().equals(preparedUrl);
    }

    /**
     * Fetches the party-room game; callback (may be null) hears when it is in place. The game is
     * put where the party room loads it from (FileUtils.getPartyGameDir), and marked as there.
     */
    public void preparePartyRoom(Context context, PartyConfig party, ResourceCallbacks.Callback callback) {
        if (party == null || TextUtils.isEmpty(party.game_url())) {
            if (callback != null) {
                callback.onError(new IllegalStateException("no party room game"));
            }
            return;
        }
        // Set before the download starts, so a repeated check during the fetch already returns
        // false.
        preparedUrl = party.game_url();
        GameResourceManager.getInstance().download(PARTY_ROOM, party.game_url(), new ResourceCallbacks.Callback() {
            @Override
            public void onSuccess(String name, String path) {
                try {
                    // The copy and the flag run on the main thread, where the download reports. A
                    // copy failure is routed to onError below, which resets preparedUrl.
                    copyTree(new File(path), new File(FileUtils.getPartyGameDir(context)));
                    AppPrefs.putBoolean("PARTY_GAME_DOWNLOAD", true);
                } catch (IOException e) {
                    onError(e);
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(name, path);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Clears only the URL this call set, so a failure of an older fetch does not undo
                // a newer preparePartyRoom.
                if (party.game_url().equals(preparedUrl)) {
                    preparedUrl = null;
                }
                if (callback != null) {
                    callback.onError(throwable);
                }
            }
        });
    }

    private static void copyTree(File from, File to) throws IOException {
        File[] files = from.listFiles();
        // The target folder is created even when the source lists nothing. Copied files overwrite
        // same-named ones, and files in the target that the source lacks stay.
        to.mkdirs();
        if (files == null) {
            return;
        }
        for (File file : files) {
            File target = new File(to, file.getName());
            if (file.isDirectory()) {
                copyTree(file, target);
            } else {
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
