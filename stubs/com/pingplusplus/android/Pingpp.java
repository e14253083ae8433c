// Stand-in for the Ping++ payment SDK, which no registry serves. A payment is never made: the
// requesting fragment gets the result "cancel" (Activity.RESULT_OK, extras pay_result/error_msg),
// unless a test has set another answer with setPayResultForTest.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

public final class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1010;
    public static boolean DEBUG;

    private static String payResult = "cancel";

    private Pingpp() {
    }

    /** For tests only: the pay_result the next payments answer ("success", "fail", "cancel"). */
    public static void setPayResultForTest(String result) {
        payResult = result;
    }

    public static void createPayment(Fragment fragment, String charge) {
        Intent data = new Intent()
                .putExtra("pay_result", payResult)
                .putExtra("error_msg", "success".equals(payResult) ? "" : "user_cancelled");
        new Handler(Looper.getMainLooper()).post(() ->
                fragment.onActivityResult(REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data));
    }
}
