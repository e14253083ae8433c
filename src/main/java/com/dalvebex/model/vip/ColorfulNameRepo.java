package com.dalvebex.model.vip;

import javax.inject.Inject;

/**
 * Colourful name decorations, over VipApi.
 */
public class ColorfulNameRepo {

    private final VipApi mVipApi;

    @Inject
    public ColorfulNameRepo(VipApi vipApi) {
        mVipApi = vipApi;
    }
}
