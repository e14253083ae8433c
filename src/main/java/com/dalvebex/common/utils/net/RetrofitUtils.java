package com.dalvebex.common.utils.net;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Reads the API server's error answers: JSON {"error_code": n, "error": text}.
 */
public final class RetrofitUtils {

    private RetrofitUtils() {
    }

    /** The server's error_code of a failed request, -1 when throwable carries none. */
    public static int getErrorCode(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return -1;
        }
        try {
            retrofit2.Response<?> response = ((HttpException) throwable).response();
            if (response == null || response.errorBody() == null) {
                return -1;
            }
            return new JSONObject(response.errorBody().string()).optInt("error_code", -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
