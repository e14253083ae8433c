package com.dalvebex.common.utils.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking file writes and downloads, for use off the main thread. Failures are thrown as
 * unchecked exceptions, so that Rx chains get them as errors.
 */
public final class FileDownloader {

    private FileDownloader() {
    }

    /** Downloads url into path (through a ".temp" file beside it) and returns the file. */
    public static File download(OkHttpClient client, String url, String path) {
        File file = new File(path);
        File temp = new File(path + ".temp");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("download of " + url + " failed: " + response.code());
            }
            writeBytes(temp, response.body().bytes());
        } catch (IOException e) {
            throw new IllegalStateException("download of " + url + " failed", e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("cannot move " + temp + " to " + file);
        }
        return file;
    }

    public static void writeBytes(File file, byte[] bytes) {
        write(file, bytes, false);
    }

    public static void writeText(File file, String text, boolean append) {
        write(file, text.getBytes(Charset.forName("UTF-8")), append);
    }

    private static void write(File file, byte[] bytes, boolean append) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }
}
