/*
 * Fetches a zip over HTTP on the io scheduler, wipes the target folder, unpacks the entries into
 * it and writes the source URL into a marker file last, then reports on the main thread.
 * isResourceReady compares that marker with the game's current zip_url. A changed URL therefore
 * counts as not ready, and so does an interrupted unpack, which leaves no marker because the old
 * one was deleted. The single lazily created instance holds one OkHttpClient and the set of URLs
 * in flight, which lets the GameInfo download ignore a second request for the same URL until the
 * first ends.
 */
package com.dalvebex.tongzhuogame.helper.game;

import android.content.Context;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.tongzhuogame.app.AppLike;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads a game's zip (GameInfo.zip_url) and unpacks it into files/games/{id}. A game is ready
 * when its folder holds the marker of the current zip URL, so a new zip replaces the old files.
 */
public final class GameResourceManager {

    private static final String MARKER = ".zip_url";
    private static GameResourceManager instance;

    /**
     * Keyed by zip URL, not by game id. It is synchronized because add happens on the caller's
     * thread and remove on the main thread.
     */
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());
    private final OkHttpClient client = new OkHttpClient();
    private final Context context;

    private GameResourceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GameResourceManager getInstance() {
        if (instance == null) {
            instance = new GameResourceManager(AppLike.getContext());
        }
        return instance;
    }

    public interface GameDownloadListener {
        void onProgress(int progress);

        void onSuccess();

        void onError(Throwable throwable);
    }

    public String getGameDir(String gameId) {
        return new File(context.getFilesDir(), "games" + File.separator + gameId).getAbsolutePath();
    }

    public boolean isDownloading(String zipUrl) {
        return zipUrl != null && downloading.contains(zipUrl);
    }

    /** isJsbGame is accepted for the callers; JSB (Cocos) games unpack the same way. */
    public boolean isResourceReady(GameInfo game, String gameId, boolean isJsbGame) {
        File marker = new File(getGameDir(gameId), MARKER);
        // A null zip_url is never ready. A missing or unreadable marker makes readText return
        // null, which matches no URL.
        return game.zip_url() != null && marker.exists() && game.zip_url().equals(readText(marker));
    }

    /**
     * Fetches and unpacks the game's zip off the main thread; the listener (may be null) hears of it
     * on the main thread. priority and retry are accepted for the callers and not used.
     */
    public void download(GameInfo game, String gameId, int priority, GameDownloadListener listener,
                         int retry, boolean isJsbGame) {
        String url = game.zip_url();
        // Set.add returns false when the URL is already in flight, so a duplicate call returns
        // without ever calling its listener.
        if (url == null || !downloading.add(url)) {
            return;
        }
        Observable.fromCallable(() -> {
            fetchAndUnzip(url, new File(getGameDir(gameId)));
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> downloading.remove(url))
                .subscribe(ok -> {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }, error -> {
                    if (listener != null) {
                        listener.onError(error);
                    }
                });
    }

    /** The same download for a resource of a live-room feature, reported through ResourceCallbacks. */
    public void download(String name, String url, ResourceCallbacks.Callback callback) {
        Observable.fromCallable(() -> {
            File dir = new File(getGameDir(name));
            // Unlike the GameInfo overload, this checks the marker itself and skips the network
            // when the folder already holds this URL, still reporting success with the folder
            // path.
            if (!url.equals(readText(new File(dir, MARKER)))) {
                fetchAndUnzip(url, dir);
            }
            return dir.getAbsolutePath();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    if (callback != null) {
                        callback.onSuccess(name, path);
                    }
                }, error -> {
                    if (callback != null) {
                        callback.onError(error);
                    }
                });
    }

    private void fetchAndUnzip(String url, File dir) throws IOException {
        // try-with-resources closes the response, and with it the body stream, whether the unpack
        // ends normally or throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // The old tree, marker included, is removed only after a successful HTTP status, so a
            // failed request leaves the previous files in place.
            deleteTree(dir);
            dir.mkdirs();
            try (ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    File out = new File(dir, entry.getName());
                    // An entry whose canonical path does not start with the folder's, such as one
                    // named ../x, stops the unpack with an IOException.
                    if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
                        throw new IOException("Bad zip entry " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                    } else {
                        // Parent folders are created for file entries because a zip need not list
                        // directory entries before their files.
                        out.getParentFile().mkdirs();
                        copy(zip, out);
                    }
                }
            }
            // Written only after every entry is unpacked. Its presence is what isResourceReady and
            // the name-based download treat as a complete unpack.
            try (OutputStream os = new FileOutputStream(new File(dir, MARKER))) {
                os.write(url.getBytes("UTF-8"));
            }
        }
    }

    private static void copy(InputStream in, File out) throws IOException {
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
    }

    /**
     * Returns null both when the file is absent and when reading fails, so callers cannot tell the
     * two apart.
     */
    private static String readText(File file) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new java.io.FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Works depth-first, deleting children before their folder, since File.delete removes only
     * empty directories. A missing path does nothing.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
