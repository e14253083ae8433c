/*
 * Holds what a host enters to create a room and turns it into a String-keyed map whose keys are
 * snake_case; for example, partyName is stored under party_name.
 */
package com.dalvebex.model.game_live;

import java.util.HashMap;
import java.util.Map;

/**
 * The form a host opens a room with. map() holds only the fields given: a null or blank city, a
 * zero location and empty texts are left out.
 */
public class CreateRoomParams {

    private final String title;

    private final float lat;

    private final float lon;

    private final String city;

    private final int mode;

    private final String subtitle;

    private final String partyName;

    private final String partyBanner;

    private final String extraInfo;

    public CreateRoomParams(String title, float lat, float lon, String city, int mode, String subtitle,
                            String partyName, String partyBanner, String extraInfo) {
        this.title = title;
        this.lat = lat;
        this.lon = lon;
        this.city = city;
        this.mode = mode;
        this.subtitle = subtitle;
        this.partyName = partyName;
        this.partyBanner = partyBanner;
        this.extraInfo = extraInfo;
    }

    public Map<String, Object> map() {
        Map<String, Object> map = new HashMap<>();
        putText(map, "title", title);
        // Coordinates are kept or dropped as a pair. lat 0 with lon 116.4 still puts both, and
        // only 0 and 0 together count as no location.
        if (lat != 0 || lon != 0) {
            map.put("lat", lat);
            map.put("lon", lon);
        }
        putText(map, "city", city);
        // mode is always put, 0 included, boxed as an Integer.
        map.put("mode", mode);
        putText(map, "subtitle", subtitle);
        putText(map, "party_name", partyName);
        putText(map, "party_banner", partyBanner);
        putText(map, "extra_info", extraInfo);
        return map;
    }

    private static void putText(Map<String, Object> map, String key, String value) {
        // Trimming only decides emptiness, and the untrimmed value is what gets stored. So " Paris
        // " goes in with its spaces, while "   " is left out.
        if (value != null && !value.trim().isEmpty()) {
            map.put(key, value);
        }
    }
}
