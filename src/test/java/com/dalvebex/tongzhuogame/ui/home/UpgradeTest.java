package com.dalvebex.tongzhuogame.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Home's version check against the version the stand-in publishes, and the upgrade dialog's download. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void aNewerVersionOpensTheUpgradeDialogWhichDownloadsIt() throws Exception {
        String url = AppStart.api.baseUrl() + "common/latest_version";
        AppStart.api.accounts.setLatestVersion(300, "7.0.0", "New games", "Faster rooms", url, false);
        AppStart.signIn(AppStart.api);
        Activity dialog = AppStart.launch();
        assertEquals(UpgradeDialogActivity.class, dialog.getClass());
        assertEquals("New games", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("7.0.0", ((TextView) dialog.findViewById(R.id.mTvVersion)).getText().toString());
        assertEquals("Faster rooms", ((TextView) dialog.findViewById(R.id.mContent)).getText().toString());

        dialog.findViewById(R.id.mSureBtn).performClick();
        assertTrue(dialog.isFinishing());
        // The file name carries the same 300 that was passed first to setLatestVersion, under the
        // app's Download directory.
        File apk = new File(FileUtils.getDirPath(dialog.getApplicationContext(), "Download"), "version_300.apk");
        assertTrue(AppStart.waitFor(() -> apk.length() > 0));
    }
}
