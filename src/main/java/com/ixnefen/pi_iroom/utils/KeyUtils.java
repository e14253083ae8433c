package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.aosp.Pair;
import com.ixnefen.pi_iroom.data.PushTargetSpec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for stream keys, ids, versions and URLs.
 * <p>
 * A stream key names one push or play stream. The streams of several ve's of one peer share a base
 * key, and each adds "@" and its ve name: "1001:u1:0@front" has the base key "1001:u1:0".
 */
public final class KeyUtils {

    public static final String VE_SEPARATOR = "@";
    public static final String DELAY_BASE_PARAM = "delay_base";
    public static final String DELAY_EXTRA_PARAM = "delay_extra";

    private static final Pattern VERSION = Pattern.compile("^\\s*v?(\\d+(?:\\.\\d+)*)");

    private KeyUtils() {
    }

    public static String toBaseKey(String key) {
        if (key == null) {
            return "";
        }
        int index = key.indexOf(VE_SEPARATOR);
        return index < 0 ? key : key.substring(0, index);
    }

    /**
     * The form keys are compared in: trimmed and lower case.
     */
    public static String normalize(String key) {
        return key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * A capability as one of the ax levels it reaches: 500 (A50), 300 (ADL), 100 (none); 0 below
     * that.
     */
    public static int normalizeCap(int cap) {
        if (cap >= 500) {
            return 500;
        }
        if (cap >= 300) {
            return 300;
        }
        return cap >= 100 ? 100 : 0;
    }

    /**
     * The leading dotted number of a version: "1.9.2.0-20200924-1000R" gives "1.9.2.0". A version
     * without one is returned trimmed.
     */
    public static String normalizeVersion(String version) {
        if (version == null) {
            return "";
        }
        Matcher matcher = VERSION.matcher(version);
        return matcher.find() ? matcher.group(1) : version.trim();
    }

    public static boolean contains(List<String> list, String value) {
        if (list == null) {
            return false;
        }
        for (String item : list) {
            if (TextUtils.equals(item, value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The number a string id stands for, or 0 when it is not a number.
     */
    public static long parseLongId(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseRidLong(String rid) {
        return parseLongId(rid);
    }

    public static String decodePzbData(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            return URLDecoder.decode(data, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return data;
        }
    }

    public static String encodePzbData(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            return URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return data;
        }
    }

    /**
     * Adds query parameters ("a=1&b=2") to a URL. Empty params leave the URL as it is.
     */
    public static String appendUrlParams(String url, String params) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(params)) {
            return url;
        }
        String trimmed = params;
        while (trimmed.startsWith("?") || trimmed.startsWith("&")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("&")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        if (trimmed.isEmpty()) {
            return url;
        }
        if (url.indexOf('?') < 0) {
            return url + "?" + trimmed;
        }
        return url + (url.endsWith("?") || url.endsWith("&") ? "" : "&") + trimmed;
    }

    /**
     * Sets one query parameter, given as "&NAME=value": its value is replaced where the URL has it,
     * otherwise it is added.
     */
    public static String replaceParam(String url, String param) {
        if (url == null || TextUtils.isEmpty(param)) {
            return url;
        }
        String pair = param.startsWith("&") || param.startsWith("?") ? param.substring(1) : param;
        int eq = pair.indexOf('=');
        String name = eq < 0 ? pair : pair.substring(0, eq);
        Matcher matcher = Pattern.compile("([?&])" + Pattern.quote(name) + "=[^&]*").matcher(url);
        if (matcher.find()) {
            return url.substring(0, matcher.start()) + matcher.group(1) + pair + url.substring(matcher.end());
        }
        return appendUrlParams(url, pair);
    }

    /**
     * Puts host in place of the URL's host; the scheme, port, path and query stay.
     */
    public static String replaceHost(String url, String host) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host)) {
            return url;
        }
        int start = url.indexOf("//");
        start = start < 0 ? 0 : start + 2;
        int end = start;
        while (end < url.length() && url.charAt(end) != ':' && url.charAt(end) != '/' && url.charAt(end) != '?') {
            end++;
        }
        return url.substring(0, start) + host + url.substring(end);
    }

    /**
     * The play URL to reach through another host (the stream's pzb entry), or "" when either is
     * missing.
     */
    public static String combine(String url, String host) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host)) {
            return "";
        }
        return replaceHost(url, host);
    }

    /**
     * Takes the delay parameters out of the push URL. Returns the target with the cleaned URL and
     * the values of delay_base and delay_extra (null where absent).
     */
    public static Pair<PushTargetSpec, List<String>> splitDelayParams(PushTargetSpec target) {
        List<String> values = new ArrayList<>();
        values.add(null);
        values.add(null);
        String url = target.url();
        if (TextUtils.isEmpty(url) || url.indexOf('?') < 0) {
            return Pair.create(target, values);
        }
        int query = url.indexOf('?');
        StringBuilder kept = new StringBuilder();
        for (String pair : url.substring(query + 1).split("&")) {
            if (pair.startsWith(DELAY_BASE_PARAM + "=")) {
                values.set(0, pair.substring(DELAY_BASE_PARAM.length() + 1));
            } else if (pair.startsWith(DELAY_EXTRA_PARAM + "=")) {
                values.set(1, pair.substring(DELAY_EXTRA_PARAM.length() + 1));
            } else if (!pair.isEmpty()) {
                kept.append(kept.length() == 0 ? "" : "&").append(pair);
            }
        }
        if (values.get(0) == null && values.get(1) == null) {
            return Pair.create(target, values);
        }
        String newUrl = url.substring(0, query) + (kept.length() == 0 ? "" : "?" + kept);
        return Pair.create(target.toBuilder().url(newUrl).build(), values);
    }
}
