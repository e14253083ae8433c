/*
 * Rewrites a URL so its host is replaced by an IP address from an HTTP DNS resolver, caching each
 * host's address for the time-to-live the resolver reports. resolveUrl extracts the host and
 * checks the nested TtlCache first. Only on a miss does it call queryDomainInfo, which fetches and
 * parses the resolver's JSON, and then it stores the first address in the cache. The cache is
 * keyed by the host string's hash code, and each parsed resolver answer resets the cache's cleanup
 * interval to that answer's TTL.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.aosp.SparseArrayCompat;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.AliyunUrlResolver;
import com.ixnefen.pi_iroom.data.AliyunDNSResponse;
import com.ixnefen.pi_iroom.data.DomainInfo;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.utils.KeyUtils;
import com.ixnefen.pi_iroom.utils.ResponseParser;

import java.util.ArrayList;
import java.util.List;

public class CdnCacheManager {
  private static final String TAG = "CdnCacheManager";
  // maximum number of cached hosts
  private static final int MAX_CACHE_SIZE = 256;

  private final AliyunUrlResolver httpDnsApi;
  private final TtlCache dnsCache;
  private final Logger logger;
  private final JsonConverter jsonConverter;

  @ObjectiveCName("initWithHttpDnsApi:withJsonConverter:withLogger:")
  public CdnCacheManager(AliyunUrlResolver aliyunCallback, JsonConverter jsonConverter, Logger logger) {
    httpDnsApi = aliyunCallback;
    this.logger = logger;
    this.jsonConverter = jsonConverter;
    // The cache starts with a cleanup interval of zero, so its first eviction pass scans every
    // entry.
    dnsCache = new TtlCache(MAX_CACHE_SIZE);
  }

  /**
   * Returns null when no resolver URL is configured, the response is empty, or the parsed answer
   * has no DNS result or no address; only the first result and its first address are used.
   */
  private DomainInfo queryDomainInfo(String host) {
    String resolverUrl = PIiRoomShared.getHttpDnsUrl();
    if (TextUtils.isEmpty(resolverUrl)) {
      return null;
    }
    String response = httpDnsApi.callAliyunWithUrl(resolverUrl, host);
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    AliyunDNSResponse dnsResponse = jsonConverter.parseAliyunDNSResponse(response);
    if (dnsResponse != null && dnsResponse.dns() != null && dnsResponse.dns().size() > 0) {
      AliyunDNSResponse.DnsResult dns = dnsResponse.dns().get(0);
      // TTL is in seconds; e.g. a ttl of 60 lets expired-entry scans run at most once every 60000
      // ms.
      dnsCache.setCleanupIntervalMillis(dns.ttl() * 1000L);
      List<AliyunDNSResponse.IPAddress> ips = dns.ips();
      if (ips != null && ips.size() > 0) {
        return DomainInfo.create(ips.get(0).ip(), dns.port(), dns.ttl());
      }
    }
    return null;
  }

  /**
   * Returns null when the host is neither cached nor resolvable, so callers must handle a missing
   * rewrite.
   */
  public String resolveUrl(String url) {
    String host = extractHost(url);
    String ip = dnsCache.get(host);
    if (ip == null) {
      DomainInfo domainInfo = queryDomainInfo(host);
      if (domainInfo == null) {
        return null;
      }
      ip = domainInfo.ip();
      dnsCache.put(host, ip, domainInfo.ttl());
    }
    String rep = KeyUtils.replaceHost(url, ip);
    logger.s(TAG, "resolve " + url + " to " + rep);
    return rep;
  }

  public String extractHost(String url) {
    if (TextUtils.isEmpty(url)) {
      return "";
    }
    int prefixIndex = url.indexOf("//") + 2;
    int suffixIndex = url.indexOf("/", prefixIndex);
    // Without "//", prefixIndex is 1, so a URL with no slash keeps suffixIndex at -1 and yields an
    // empty host.
    if (suffixIndex < 0 && prefixIndex > 1) {
      suffixIndex = url.length();
    }
    if (prefixIndex < suffixIndex) {
      return url.substring(prefixIndex, suffixIndex);
    }
    return "";
  }

  /**
   * Keeps the host alongside the address so a lookup can tell a real hit from another host with
   * the same hash code.
   */
  static class CacheEntry {
    final String key;
    final String ip;
    final long expireAtMillis;

    CacheEntry(String ip, long expireAtMillis) {
      this(null, ip, expireAtMillis);
    }

    CacheEntry(String key, String ip, long expireAtMillis) {
      this.key = key;
      this.ip = ip;
      this.expireAtMillis = expireAtMillis;
    }
  }

  /**
   * Two hosts with equal hash codes share one slot, and the later put replaces the earlier entry.
   */
  static class TtlCache {
    final ResponseParser<CacheEntry, Boolean> isExpired = new ResponseParser<CacheEntry, Boolean>() {
      @Override
      public Boolean call(CacheEntry input) {
        return input.expireAtMillis <= System.currentTimeMillis();
      }
    };
    final SparseArrayCompat<CacheEntry> entries;
    int maxSize;
    long lastCleanupMillis;
    long cleanupIntervalMillis;

    TtlCache(int maxEntryCount) {
      entries = new SparseArrayCompat<>();
      maxSize = maxEntryCount;
    }

    synchronized String get(String key) {
      int i = key.hashCode();
      CacheEntry entry = entries.get(i);
      if (entry == null || !key.equals(entry.key)) {
        return null;
      }
      if (isExpired.call(entry)) {
        entries.remove(i);
        evictExpired();
        return null;
      }
      return entry.ip;
    }

    // ttl in seconds, as the resolver gives it
    synchronized void put(String key, String ip, long ttl) {
      evictExpired();
      CacheEntry entry = new CacheEntry(key, ip, System.currentTimeMillis() + ttl * 1000L);
      entries.put(key.hashCode(), entry);
    }

    // trims the cache below maxSize, then drops expired entries at most once per interval
    synchronized void evictExpired() {
      // SparseArrayCompat keeps keys sorted, so this drops the entries with the lowest hash codes,
      // not the oldest, until a slot is free for the next put.
      while (entries.size() >= maxSize && entries.size() > 0) {
        entries.removeAt(0);
      }

      // The full expiry scan runs only once cleanupIntervalMillis has passed since the last one.
      if (lastCleanupMillis + cleanupIntervalMillis > System.currentTimeMillis()) {
        return;
      }
      lastCleanupMillis = System.currentTimeMillis();
      // Keys are collected first and removed afterwards, so removal does not shift indices during
      // the loop.
      List<Integer> expired = new ArrayList<>();
      for (int i = 0, n = entries.size(); i < n; ++i) {
        if (isExpired.call(entries.valueAt(i))) {
          expired.add(entries.keyAt(i));
        }
      }
      for (int key : expired) {
        entries.remove(key);
      }
    }

    synchronized void setMaxSize(int maxSize) {
      this.maxSize = maxSize;
      evictExpired();
    }

    synchronized void setCleanupIntervalMillis(long cleanupIntervalMillis) {
      this.cleanupIntervalMillis = cleanupIntervalMillis;
    }
  }
}
