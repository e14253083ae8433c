package com.dalvebex.model.vip;

import javax.inject.Inject;

/**
 * VIP state of the signed-in user, over VipApi.
 */
public class VipRepo {

    private final VipApi mVipApi;

    @Inject
    public VipRepo(VipApi vipApi) {
        mVipApi = vipApi;
    }
}
