/*
 * Public facade over the package-private IMExtraDbAccessor: it observes the IMExtra row for a uid,
 * which may be null, and stores a row.
 */
package com.dalvebex.model.user_info;

import javax.inject.Inject;

import rx.Observable;

public class IMExtraRepo {
    private final IMExtraDbAccessor mDbAccessor;

    @Inject
    public IMExtraRepo(IMExtraDbAccessor dbAccessor) {
        mDbAccessor = dbAccessor;
    }

    public Observable<IMExtraInfo> observeIMExtraInfo(long uid) {
        return mDbAccessor.observeIMExtraInfo(uid);
    }

    public void put(IMExtraInfo info) {
        mDbAccessor.put(info);
    }
}
