package com.tencent.nbagametime.network;

import com.midavel.apiservice.config.NbaApiConfig;
import com.tencent.nbagametime.model.KbsResponse;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.beans.BaseBean;
import com.tencent.nbagametime.model.beans.ColumnIndexItem;
import com.tencent.nbagametime.model.beans.LatestSMIndexRes;

import java.util.ArrayList;
import java.util.List;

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

    /** The legacy lists load their items by id, this many ids a page (as InfoPresent's pages). */
    public static final int PAGE_ID_COUNT = 20;

    private Api() {
    }

    /** The ids of one page (1 the first) of a column index, comma separated; "" past the end. */
    public static String getIds(List<ColumnIndexItem> items, int page) {
        List<String> ids = new ArrayList<>();
        if (items != null) {
            for (ColumnIndexItem item : items) {
                ids.add(item.getId());
            }
        }
        return pageOf(ids, page);
    }

    public static String getIdsForColumn(List<ColumnIndexItem> items, int page) {
        return getIds(items, page);
    }

    /** The same page of ids for the Weibo index. */
    public static String getPageIds(List<LatestSMIndexRes.Index> items, int page) {
        List<String> ids = new ArrayList<>();
        if (items != null) {
            for (LatestSMIndexRes.Index item : items) {
                ids.add(item.id);
            }
        }
        return pageOf(ids, page);
    }

    /** Every id of a team's news index, comma separated. */
    public static String joinIds(List<com.tencent.nbagametime.model.beans.TeamMsgColumnIndexItem> items) {
        List<String> ids = new ArrayList<>();
        if (items != null) {
            for (com.tencent.nbagametime.model.beans.TeamMsgColumnIndexItem item : items) {
                ids.add(item.getId());
            }
        }
        return android.text.TextUtils.join(",", ids);
    }

    /** The first limit ids of a match's text-live index, comma separated. */
    public static String getDetailIds(com.tencent.nbagametime.model.beans.MatchLiveIndexBean index, int limit) {
        List<String> ids = index.getData().getIndex();
        return android.text.TextUtils.join(",", ids.subList(0, Math.min(limit, ids.size())));
    }

    private static String pageOf(List<String> ids, int page) {
        int from = Math.max(page - 1, 0) * PAGE_ID_COUNT;
        if (from >= ids.size()) {
            return "";
        }
        return android.text.TextUtils.join(",", ids.subList(from, Math.min(from + PAGE_ID_COUNT, ids.size())));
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
