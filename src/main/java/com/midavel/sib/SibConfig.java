package com.midavel.sib;

/**
 * Build settings of the stats module. The server addresses come from the JVM system property
 * {@code sib.baseUrl} (default this machine, {@code http://127.0.0.1:18080/sib/}); the image
 * addresses are under it.
 */
public final class SibConfig {

    public static final String baseUrl = System.getProperty("sib.baseUrl", "http://127.0.0.1:18080/sib/");

    public static final String playerFullLogoUrl = baseUrl + "media/players/full/";

    public static final String playerImageUrl = baseUrl + "media/players/head/";

    public static final String teamLogoUrl = baseUrl + "media/teams/logo/";

    /** Whether the endpoints are static files (arguments as path segments) or live queries. */
    public static final boolean staticData = Boolean.parseBoolean(System.getProperty("sib.staticData", "false"));

    public static final boolean translatePlayerNames = false;

    public static final boolean translateTeamNames = false;

    public static final int leagueLeaderMaxContent = 5;

    public static final String simLivePath = "simlive/";

    public static final boolean usingCode = false;

    private SibConfig() {
    }
}
