package com.dalvebex.common.utils.phone;

/**
 * Checks and normalises phone numbers typed by the user.
 */
public final class PhoneFormatter {

    private PhoneFormatter() {
    }

    /**
     * The digits of number without the country code, or "" when it is no valid number of region:
     * for "CN" 11 digits starting with 1, elsewhere 5 to 15 digits.
     */
    public static String formatNumber(String number, String region) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        if ("CN".equalsIgnoreCase(region)) {
            if (digits.length() == 13 && digits.startsWith("86")) {
                digits = digits.substring(2);
            }
            return digits.matches("1\\d{10}") ? digits : "";
        }
        return digits.length() >= 5 && digits.length() <= 15 ? digits : "";
    }
}
