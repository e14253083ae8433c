package com.dalvebex.common.utils.file;

import java.io.File;

/**
 * Deletes files and whole directory trees.
 */
public final class FileDeleter {

    private FileDeleter() {
    }

    /** Deletes file, or directory with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
