/*
 * Shows an upgrade prompt for the VersionInfo passed in the "info" extra, then downloads the APK
 * into the app's Download directory as version_<code>.apk and launches the system installer. An
 * APK is installed only after isApkReady confirms the file's package name, version code and
 * signatures match this app. downloadState decides what the confirm button does,
 * checkDownloadState seeds it at startup, and a forced update hides cancel and keeps the activity
 * open while the download runs.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.model.common.VersionInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class UpgradeDialogActivity extends BaseTZActivity {
    VersionInfo versionInfo;
    View containerView;
    TextView sureButton;

    /**
     * In state 2, onSureClick starts nothing; it only closes the activity or hides the container.
     */
    private int downloadState;//0 待下载 1 已下载 2 下载中

    @Override
    protected void initComponent() {

    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    /**
     * For example, with version_code 120 the file …/Download/version_120.apk counts as ready only
     * if it exists, parses as an archive, reports versionCode 120 and passes hasOwnSignature.
     */
    private boolean isApkReady(String downloadPath) {
        File targetApkFile = new File(downloadPath);
        if (targetApkFile.exists()) {
            PackageInfo info = getPackageManager().getPackageArchiveInfo(downloadPath,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (info != null && info.versionCode == versionInfo.info().version_code()
                    && hasOwnSignature(info)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasOwnSignature(PackageInfo archiveInfo) {
        // A foreign package name, or a null or empty signature array, is rejected before the
        // installed package is queried.
        if (!getPackageName().equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo selfInfo = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element in order, so both
            // their lengths and their order must match.
            return Arrays.equals(selfInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void checkDownloadState() {
        String downloadPath = FileUtils.getDirPath(getApplicationContext(),
                "Download") + File.separator + "version_" + versionInfo.info().version_code() + ".apk";

        // The ready check runs first, but a leftover file with ".temp" appended is treated as an
        // unfinished download. That overrides the state to 2 and resumes the download.
        if (isApkReady(downloadPath)) {
            sureButton.setText("安装");
            downloadState = 1;
        }
        if (new File(downloadPath + ".temp").exists()) {
            downloadState = 2;
            sureButton.setText("下载中...");
            startDownload();
        }
    }

    /**
     * installApk re-verifies the file before launching, so a missing or mismatched APK makes it
     * return without any action.
     */
    private void installApk() {
        String fileName = "version_" + versionInfo.info().version_code() + ".apk";
        String canonicalDownloadPath =
                FileUtils.getDirPath(getApplicationContext(), "Download");
        String downloadPath = canonicalDownloadPath + File.separator + fileName;
        if (isApkReady(downloadPath)) {
            File targetApkFile = new File(downloadPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //provider authorities
                Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileProvider", targetApkFile);
                //Granting Temporary Permissions to a URI
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(targetApkFile), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    private void startDownload() {
        String fileName = "version_" + versionInfo.info().version_code() + ".apk";
        String canonicalDownloadPath =
                FileUtils.getDirPath(getApplicationContext(), "Download");
        String downloadPath = canonicalDownloadPath + File.separator + fileName;
        // Setup runs on every download start, using the application context.
        FileDownloader.setup(AppLike.getContext());
        FileDownloader.getImpl()
                .create(versionInfo.info().download_url())
                .setPath(downloadPath)
                .setAutoRetryTimes(1)
                .setCallbackProgressTimes(0)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Timber.d("download bgm completed");

                        Timber.d("UpgradeDialogActivity:" + downloadPath);
                        // On completion it installs straight away, and downloadState is not
                        // changed here.
                        installApk();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable throwable) {
                        Timber.e(throwable, "download update failed");
                        // On failure the state returns to 0 and the container is shown again, so
                        // the confirm button can start a fresh download.
                        downloadState = 0;
                        containerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
                        super.retry(task, e, retryingTimes, soFarBytes);
                        Timber.d(e, "retry download, times = " + retryingTimes);
                    }
                }).start();
    }

    public void onSureClick() {
        if (downloadState == 1) {
            installApk();
        } else if (downloadState == 0) {
            startDownload();
        }
        // A non-forced update finishes the activity right after starting the download or install.
        // A forced update only hides the container, leaving the activity open for the download
        // callbacks.
        if (!versionInfo.force_update()) {
            finish();
        } else {
            containerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        TextView title = (TextView) this.findViewById(R.id.title);
        TextView tvVersion = (TextView) this.findViewById(R.id.mTvVersion);
        TextView content = (TextView) this.findViewById(R.id.mContent);
        // The "info" extra is required, because every line below dereferences versionInfo.
        versionInfo = getIntent().getParcelableExtra("info");
        title.setText(versionInfo.info().title());
        content.setText(versionInfo.info().content());
        tvVersion.setText(versionInfo.info().version_name());

        View mCancel = findViewById(R.id.mCancel);
        mCancel.setOnClickListener(v -> onCancelClick());
        // For a forced update cancel is removed, and together with the empty onBackPressed this
        // leaves the confirm button as the only way forward.
        if (versionInfo.force_update()) {
            mCancel.setVisibility(View.GONE);
        }
        sureButton = (TextView) findViewById(R.id.mSureBtn);
        sureButton.setOnClickListener(v -> onSureClick());

        containerView = findViewById(R.id.mContainer);
        // Must run after sureButton and containerView are assigned, because checkDownloadState and
        // a resumed download use them.
        checkDownloadState();
    }

    /**
     * Ignores the back key so the dialog cannot be dismissed that way.
     */
    @Override
    public void onBackPressed() {
    }

    public void onCancelClick() {
        finish();
    }
}
