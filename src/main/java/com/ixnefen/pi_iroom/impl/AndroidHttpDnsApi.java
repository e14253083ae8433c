/*
 * Process-wide singleton that POSTs a string as a JSON body to a given endpoint through one shared
 * OkHttpClient and returns the response text. The request runs synchronously on the calling
 * thread, and an IOException is logged and turned into an empty string, so callers cannot tell a
 * failure from an empty response.
 */
package com.ixnefen.pi_iroom.impl;

import com.ixnefen.pi_iroom.api.AliyunUrlResolver;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class AndroidHttpDnsApi implements AliyunUrlResolver {

  private static final String TAG = "AndroidHttpDnsApi";
  private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

  private static final AndroidHttpDnsApi INSTANCE = new AndroidHttpDnsApi();

  public static AndroidHttpDnsApi getInstance() {
    return INSTANCE;
  }

  private AndroidPSLogger logger = AndroidPSLogger.getInstance();
  private final OkHttpClient client = new OkHttpClient();

  private AndroidHttpDnsApi() {
  }

  private String postRequest(String url, RequestBody body) throws IOException {
    Request request = new Request.Builder().url(url).post(body).build();
    ResponseBody response = client.newCall(request).execute().body();
    // A missing response body also yields an empty string.
    return response == null ? "": response.string();
  }

  @Override
  public String callAliyunWithUrl(String cdnUrl, String url) {
    try {
      logger.s(TAG, cdnUrl + " request "+url);
      // The url argument becomes the request body; cdnUrl is the address posted to.
      RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, url);
      String response = postRequest(cdnUrl, requestBody);
      logger.s(TAG, cdnUrl + " response "+response);
      return response;
    } catch (IOException e) {
      logger.s(TAG, e.toString());
      return "";
    }
  }

}
