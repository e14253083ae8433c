package com.dalvebex.model.vip;

import com.dalvebex.model.user_info.types.ColorfulName;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * VIP state and name decoration. The batch checks send each uid as its own uids[] query
 * parameter.
 */
public interface VipApi {

    @GET("/vip/info")
    Observable<VipInfo> getVipInfo();

    @GET("/vip/first_package")
    Observable<VipFirstPackage> getFirstVipPackage();

    @GET("/vip/batch_info")
    Observable<List<VipInfo>> vipInfoCheck(@Query("uids[]") long... uids);

    @GET("/vip/colorful_names")
    Observable<List<ColorfulName>> nameCheck(@Query("uids[]") long... uids);

}
