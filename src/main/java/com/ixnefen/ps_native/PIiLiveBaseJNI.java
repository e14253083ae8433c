package com.ixnefen.ps_native;

/**
 * The Java face of the native base library (PIiLiveBase), behind PIiLiveBaseLib.
 */
public final class PIiLiveBaseJNI {

    private PIiLiveBaseJNI() {
    }

    public static String Get_Base_Version() {
        return PIiLiveBaseLib.getVersion();
    }

    /**
     * 0 when the PZB data can be used, otherwise the reason it cannot.
     */
    public static int checkPZBDataAvailability(String data, int source) {
        return PIiLiveBaseLib.checkPzbDataAvailability(data, source);
    }

    /**
     * Asks PIS whether the USB sound card (vendor and product id in hex) may be used; 0 forbids
     * it.
     */
    public static int checkSoundCardSupport(String vendorIdHex, String productIdHex, int ndSelect, int timeoutMs) {
        return PIiLiveBaseLib.checkSoundCardSupport(vendorIdHex, productIdHex, ndSelect, timeoutMs);
    }

    /**
     * The IP versions the device has (see DeviceUtil.getNetworkType).
     */
    public static void setNetworkIpvx(int ipVersions) {
        PIiLiveBaseLib.setNetworkIpvx(ipVersions);
    }

    /**
     * The device policy PIS answered (JSON), or null while there is none.
     */
    public static String getPisResponse() {
        return PIiLiveBaseLib.getPisResponse();
    }
}
