package com.dalvebex.model.utils;

/**
 * A country of phone numbers: its region code ("CN") and calling code ("86").
 */
public final class Country {

    private static final Country DEFAULT = new Country("CN", "86");

    private final String region;
    private final String code;

    public Country(String region, String code) {
        this.region = region;
        this.code = code;
    }

    /**
     * The country a phone number belongs to when none is chosen.
     */
    public static Country getDefault() {
        return DEFAULT;
    }

    public String getRegion() {
        return region;
    }

    public String getCode() {
        return code;
    }
}
