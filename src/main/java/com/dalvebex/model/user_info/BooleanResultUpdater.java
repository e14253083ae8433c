package com.dalvebex.model.user_info;

import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.user_info.types.UserInfoModel;

import rx.functions.Func1;

/**
 * Passes the held BooleanResult and the model to FollowRepo.access$11300. It returns the held
 * result, not the argument.
 */
public final class BooleanResultUpdater implements Func1 {
    private final BooleanResult booleanResult;

    public BooleanResultUpdater(BooleanResult booleanResult) {
        this.booleanResult = booleanResult;
    }

    @Override
    public final Object call(Object obj) {
        BooleanResult booleanResult = this.booleanResult;
        FollowRepo.access$11300(booleanResult, (UserInfoModel) obj);
        return booleanResult;
    }
}
