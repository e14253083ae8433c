/*
 * Computes the great-circle distance with the haversine formula on a sphere of radius 6371 km.
 * Note that the arguments take longitude before latitude.
 */
package com.dalvebex.tongzhuogame.helper.location;

import java.util.Locale;

/** The distance between two points, for display ("850m", "3.2km"). */
public final class DistanceUtils {

    private static final double EARTH_RADIUS_M = 6371000d;

    private DistanceUtils() {
    }

    public static String formatDistance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double meters = EARTH_RADIUS_M * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // Below 1000 m the distance prints in whole metres, otherwise in kilometres with one
        // decimal. Example: points 0.01 degrees of latitude apart are about 1112 m, shown as
        // 1.1km, while 850.4 m shows as 850m.
        return meters < 1000 ? String.format(Locale.US, "%dm", Math.round(meters))
                : String.format(Locale.US, "%.1fkm", meters / 1000);
    }
}
