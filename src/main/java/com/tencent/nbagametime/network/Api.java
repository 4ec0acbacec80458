package com.tencent.nbagametime.network;

import com.midavel.apiservice.config.NbaApiConfig;
import com.tencent.nbagametime.model.KbsResponse;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.beans.BaseBean;

/**
 * The legacy API's addresses and answer checks. The base address comes from the API setting
 * (NbaApiConfig); a debug screen may point baseUrl elsewhere. An answer is valid when it came and
 * its status says success (code 0, or errCode 0 for the KBS envelope).
 */
public final class Api {
    public static final String BASE_URL = NbaApiConfig.NBA_BASE_URL;
    public static String baseUrl = NbaApiConfig.NBA_BASE_URL;
    public static String host = NbaApiConfig.NBA_BASE_URL;

    /**
     * The legacy match detail requests (formatted with the match id): header, data tab, stats tab
     * and preview tab. No source names their paths; these follow the other legacy match paths.
     */
    public static final String MATCH_DETAIL_HEADER = "match/baseInfo?mid=%s";
    public static final String MATCH_DETAIL_DATA = "match/playerStats?mid=%s";
    public static final String MATCH_DETAIL_STATS = "match/teamStats?mid=%s";
    public static final String MATCH_DETAIL_FORESIGHT = "match/preview?mid=%s";

    private Api() {
    }

    public static String serverBaseUrl() {
        return baseUrl;
    }

    public static String buildUrl(String path) {
        return baseUrl + path;
    }

    public static String getUrl(String path) {
        return buildUrl(path);
    }

    public static String url(String path) {
        return buildUrl(path);
    }

    public static String buildMerkleUrl(String path) {
        return NbaApiConfig.MK_BASE_URL + path;
    }

    public static boolean isValid(Object result) {
        if (result instanceof NBAResponse) {
            return ((NBAResponse<?>) result).code == 0;
        }
        if (result instanceof KbsResponse) {
            return ((KbsResponse<?>) result).errCode == 0;
        }
        if (result instanceof BaseBean) {
            return ((BaseBean) result).code == 0;
        }
        return result != null;
    }

    public static boolean isResultValid(Object result) {
        return isValid(result);
    }

    public static boolean isValidResult(Object result) {
        return isValid(result);
    }

    public static boolean isSuccess(Object result) {
        return isValid(result);
    }
}
