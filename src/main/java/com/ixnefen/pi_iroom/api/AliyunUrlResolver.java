package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Calls aliyun with the given url
 */
public interface AliyunUrlResolver {

    /**
     * Both the url and the domain name are passed, and the result comes back as a String.
     */
    @ObjectiveCName("callAliyunWithUrl:domainName:")
    String callAliyunWithUrl(String url, String domainName);
}
