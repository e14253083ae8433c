/*
 * Immutable place with public final name fields; nothing is checked, so any field may be null or
 * empty.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.location;

/** A place as the profile names it. */
public class LocationInfo {

    public final String country;
    public final String province;
    public final String city;

    public LocationInfo(String country, String province, String city) {
        this.country = country;
        this.province = province;
        this.city = city;
    }
}
