// Stand-in for the Alibaba speech SDK (com.alibaba.idst.nui, not served): its model workspace.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    /** The model workspace under the app's files; the stand-in's models are empty. */
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "asr_my").getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        return new File(getModelPath(context)).mkdirs() || new File(getModelPath(context)).isDirectory();
    }
}
