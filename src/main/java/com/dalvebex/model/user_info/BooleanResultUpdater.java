package com.dalvebex.model.user_info;

import com.dalvebex.model.BooleanResult;

import rx.functions.Func1;

/**
 * The function FollowRepo.addFollowing maps the refreshed user with: it returns the held result,
 * not the argument.
 */
public final class BooleanResultUpdater implements Func1 {
    private final BooleanResult booleanResult;

    public BooleanResultUpdater(BooleanResult booleanResult) {
        this.booleanResult = booleanResult;
    }

    @Override
    public final Object call(Object obj) {
        BooleanResult booleanResult = this.booleanResult;
        return booleanResult;
    }
}
