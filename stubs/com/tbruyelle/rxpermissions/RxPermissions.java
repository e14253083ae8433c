// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions, not served): runtime permissions
// as Observables. The stand-in answers from the permissions already granted; it shows no prompt.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One item: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> allGranted(permissions));
    }

    /** For compose(): each upstream item becomes whether every permission is granted. */
    public <T> Observable.Transformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.map(ignored -> allGranted(permissions));
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }
}
