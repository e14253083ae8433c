package com.dalvebex.tongzhuogame.vip;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.vip.VipFirstPackage;
import com.dalvebex.model.vip.VipInfo;
import com.dalvebex.tongzhuogame.app.AppLike;

import javax.inject.Inject;
import javax.inject.Singleton;

import q.g_2;
import q.x.b_2;
import q.x.f_2;

import rx.schedulers.Schedulers;

@Singleton
public class VipManager {
    private VipInfo vipInfo;
    private VipFirstPackage firstVipPackage;
    /**
     * Guards refreshVipData so only one round of fetches runs until reset clears it.
     */
    private boolean fetchStarted = false;

    public static class VipInfoHolder {
        private VipInfo vipInfo;

        VipInfoHolder(VipInfo vipInfo) {
            this.vipInfo = vipInfo;
        }

        public VipInfo getVipInfo() {
            return vipInfo;
        }
    }

    private final UserRepo userRepo;
    /**
     * Receives every value passed to setVipInfo, including null.
     */
    private f_2<VipInfo, VipInfo> vipInfoSubject = b_2.<VipInfo>k0().c0();
    private final VipApi vipApi;

    @Inject
    public VipManager(VipApi vipApi, UserRepo userRepo) {
        this.vipApi = vipApi;
        this.userRepo = userRepo;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }


    public boolean hasFirstRechargePackage() {
        return firstVipPackage != null && firstVipPackage.has_first_recharge_package();
    }

    /**
     * Fetches VIP info, the user's own profile and the first-recharge package. Repeated calls do
     * nothing until reset is called.
     */
    public void refreshVipData() {
        if (fetchStarted) return;
        fetchStarted = true;
        vipApi.getVipInfo().d(Schedulers.io())
                .a(q.p.e.a_2.b())
                .b(vipInfo -> {
                    setVipInfo(vipInfo);
                }, throwable -> {
                    // A failed fetch clears the cached info and pushes null to subscribers. The
                    // getters then fall back to their defaults.
                    setVipInfo(null);
                });
        userRepo.refreshSelf(AppLike.selfUid()).a(RxUtils.rxSchedulerHelper()).b(self -> {
            AppLike.getInstance().updateBasicInfo(self);
        }, RxUtils.NetErrorProcessor);

        // Errors are ignored, so any previously fetched package is kept.
        vipApi.getFirstVipPackage().d(Schedulers.io())
                .a(q.p.e.a_2.b())
                .b(firstVipPackage -> {
                    this.firstVipPackage = firstVipPackage;
                }, RxUtils.IgnoreErrorProcessor);
    }

    public boolean isVip() {
        return vipInfo != null && vipInfo.is_vip();
    }

    public g_2<VipInfo> getVipInfoSubject() {
        return vipInfoSubject;
    }

    /**
     * Not guarded by fetchStarted, so every call issues a request.
     */
    public void refreshVipInfo() {
        vipApi.getVipInfo().d(Schedulers.io())
                .a(q.p.e.a_2.b())
                .b(vipInfo -> {
                    setVipInfo(vipInfo);
                }, throwable -> {
                    setVipInfo(null);
                });
    }


    public boolean isUsernameCool() {
        if (vipInfo != null)
            return vipInfo.username_cool();
        else
            return false;
    }

    public boolean isUsernameGold() {
        if(vipInfo != null) return vipInfo.username_gold();
        else return false;
    }

    public String getVipIconUrl(){
        return vipInfo != null ? vipInfo.vip_icon_url() : null;
    }

    /**
     * 0 when no VIP info is cached.
     */
    public int getVipLevel(){
        return vipInfo != null ? vipInfo.vip_level() : 0;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
        vipInfoSubject.a(vipInfo);
    }

    public VipFirstPackage getFirstVipPackage() {
        return firstVipPackage;
    }

    /**
     * Clears the cached info without notifying subscribers. The first-recharge package is kept.
     */
    public void reset() {
        vipInfo = null;
        fetchStarted = false;
    }
}
