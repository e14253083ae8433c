package com.dalvebex.common.utils.file;

import android.content.Context;

import com.dalvebex.common.utils.ActivityStackUtils;
import com.dalvebex.common.utils.hash.HashUtil;

import java.io.File;

/**
 * Where the app keeps its files: named directories under the app's external files directory (its
 * internal one when there is no external storage), and downloads cached by URL in the cache
 * directory.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** The directory name under the storage directory, created if missing. */
    public static String getDirPath(Context context, String name) {
        File dir = new File(getStorageDir(context), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The app's cache directory (the JVM's temp directory before the app has started). */
    public static String getCachePath() {
        Context context = ActivityStackUtils.appContext();
        return context != null ? context.getCacheDir().getAbsolutePath() : System.getProperty("java.io.tmpdir");
    }

    /** The file a download of url is cached in: its MD5 with the URL's extension. */
    public static String getCacheFilePath(Context context, String url) {
        String name = url.replaceFirst("[?#].*$", "");
        int dot = name.lastIndexOf('.');
        String ext = dot > name.lastIndexOf('/') ? name.substring(dot) : "";
        return new File(context.getCacheDir(), HashUtil.hash(url) + ext).getAbsolutePath();
    }

    public static boolean isCached(Context context, String url) {
        return new File(getCacheFilePath(context, url)).exists();
    }

    /** The directory of the chat files of one conversation of user uid. */
    public static String getChatDir(Context context, long uid, String conversationId) {
        return getDirPath(context, "chat") + File.separator + uid + File.separator + conversationId;
    }

    /** The image file of the QR code of url. */
    public static String getQrCodePath(Context context, String url) {
        return getDirPath(context, "qrcode") + File.separator + HashUtil.hash(url) + ".png";
    }

    /** The directory the party game's downloaded pages are unpacked to. */
    public static String getPartyGameDir(Context context) {
        return getDirPath(context, "party_game");
    }

    public static String logFilePath(Context context) {
        return getDirPath(context, "log") + File.separator + "debug.log";
    }
}
