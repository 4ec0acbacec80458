package com.tencent.nbagametime.network;

import com.midavel.apiservice.config.NbaApiConfig;

/**
 * The legacy code's switches and credentials for the Merkle (points / loyalty) service. The stage,
 * mock and test-account switches are off unless a debug screen turns them on; the app's own
 * credentials are taken from NbaApiConfig once the server config has arrived
 * (applyPointsCredentials).
 */
public final class MerkleApi {
    public static final String DEV_UUID = NbaApiConfig.MK_UUID;

    public static boolean isDev = false;
    public static boolean useStage = false;
    public static boolean useTestAccount = false;
    private static boolean mockEnabled = false;

    public static String appId = "";
    public static String appKey = "";
    public static String appSecret = "";

    public static String testUuid = "";
    public static String testSecret = "";
    public static String testVendorId = "";

    private MerkleApi() {
    }

    public static boolean isMockEnabled() {
        return mockEnabled;
    }

    public static boolean hasTestVendorId() {
        return testVendorId != null && !testVendorId.isEmpty();
    }

    public static void applyPointsCredentials() {
        appId = NbaApiConfig.MK_UUID;
        appKey = NbaApiConfig.MK_UUID;
        appSecret = NbaApiConfig.MK_SECRET_KEY;
    }
}
