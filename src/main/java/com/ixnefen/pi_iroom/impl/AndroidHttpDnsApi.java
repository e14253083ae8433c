package com.ixnefen.pi_iroom.impl;

import com.ixnefen.pi_iroom.api.AliyunUrlResolver;

import java.io.IOException;

import l.c0;
import l.d0;
import l.f0;
import l.x;
import l.z;

public class AndroidHttpDnsApi implements AliyunUrlResolver {

  private static final String TAG = "AndroidHttpDnsApi";
  private static final x MEDIA_TYPE_JSON = x.a("application/json; charset=utf-8");

  /**
   * A single shared instance, so every caller uses the same client.
   */
  private static final AndroidHttpDnsApi INSTANCE = new AndroidHttpDnsApi();

  public static AndroidHttpDnsApi getInstance() {
    return INSTANCE;
  }

  private AndroidPSLogger logger = AndroidPSLogger.getInstance();
  private final z client = new z();

  private AndroidHttpDnsApi() {
  }

  private String postRequest(String url, d0 body) throws IOException {
    c0 request = new c0.a_2().b(url).b(body).a();
    f0 response = client.a(request).T().j();
    // Yields an empty string when there is no response.
    return response == null ? "": response.p();
  }

  @Override
  public String callAliyunWithUrl(String cdnUrl, String url) {
    try {
      logger.s(TAG, cdnUrl + " request "+url);
      d0 requestBody = d0.a(MEDIA_TYPE_JSON, url);
      String response = postRequest(cdnUrl, requestBody);
      logger.s(TAG, cdnUrl + " response "+response);
      return response;
    } catch (IOException e) {
      logger.s(TAG, e.toString());
      return "";
    }
  }

}
