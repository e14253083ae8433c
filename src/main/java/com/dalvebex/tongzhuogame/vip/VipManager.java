/*
 * Caches the current user's VIP state and first-recharge package fetched from VipApi, and
 * broadcasts each VIP update through a replaying subject. refreshVipData starts one batch of
 * requests (VIP info, own profile, first-recharge package) and ignores further calls until reset;
 * refreshVipInfo fetches VIP info again unconditionally. Both deliver results on the main thread
 * to setVipInfo, which updates the field read by the getters and emits to observeVipInfo
 * subscribers. The getters fall back to false, 0 or null while no info is held.
 */
package com.dalvebex.tongzhuogame.vip;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.vip.VipFirstPackage;
import com.dalvebex.model.vip.VipInfo;
import com.dalvebex.tongzhuogame.app.AppLike;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

import rx.schedulers.Schedulers;

@Singleton
public class VipManager {
    private VipInfo vipInfo;
    private VipFirstPackage firstVipPackage;
    /**
     * Guards refreshVipData; it stays true after the requests finish or fail and is cleared only
     * by reset.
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
     * A BehaviorSubject replays the latest value to new subscribers, and nothing before the first
     * setVipInfo; toSerialized serializes concurrent onNext calls.
     */
    private Subject<VipInfo, VipInfo> vipInfoSubject = BehaviorSubject.<VipInfo>create().toSerialized();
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

    public void refreshVipData() {
        if (fetchStarted) return;
        fetchStarted = true;
        // The three requests run independently with no ordering between them; a failed VIP fetch
        // stores and emits null, so observers also see the info being lost.
        vipApi.getVipInfo().subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(vipInfo -> {
                    setVipInfo(vipInfo);
                }, throwable -> {
                    setVipInfo(null);
                });
        userRepo.refreshSelf(AppLike.selfUid()).compose(RxUtils.rxSchedulerHelper()).subscribe(self -> {
            AppLike.getInstance().updateBasicInfo(self);
        }, RxUtils.NetErrorProcessor);

        // A failed package fetch leaves the previous value in place.
        vipApi.getFirstVipPackage().subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(firstVipPackage -> {
                    this.firstVipPackage = firstVipPackage;
                }, RxUtils.IgnoreErrorProcessor);
    }

    public boolean isVip() {
        return vipInfo != null && vipInfo.is_vip();
    }

    public Observable<VipInfo> observeVipInfo() {
        return vipInfoSubject;
    }

    public void refreshVipInfo() {
        vipApi.getVipInfo().subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(vipInfo -> {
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

    public int getVipLevel(){
        return vipInfo != null ? vipInfo.vip_level() : 0;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
        vipInfoSubject.onNext(vipInfo);
    }

    public VipFirstPackage getFirstVipPackage() {
        return firstVipPackage;
    }

    /**
     * Clears the cached info without emitting, so subscribers keep the last value until the next
     * setVipInfo; firstVipPackage is kept.
     */
    public void reset() {
        vipInfo = null;
        fetchStarted = false;
    }
}
