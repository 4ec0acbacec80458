/*
 * Holds static helpers for the leaderboard screens. resolveKey chooses a key string from a year
 * code and a month code, createDimension wraps one filter pair, valueOrHash gives a display name,
 * toIntegerString rounds numeric text for display, and toChineseMonth turns a month number into
 * its Chinese name. None of them keeps state, but resolveKey also reads MerkleApi.useStage.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.text.TextUtils;

import com.jalmetec.library.utils.Md5;
import com.tencent.nbagametime.network.MerkleApi;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

public class LeadBoarderUtils {

    /**
     * The two codes are concatenated before matching, so only pairs of "0" to "2" reach a case:
     * year "1" with month "2" gives "12". Any other text, including a pair that concatenates to
     * something else, returns the initial empty string.
     */
    public static String resolveKey(String year, String month) {
        String key = "";
        switch (year + month) {
            case "00":
                // MerkleApi.useStage selects the stage variant. It is read on each call, so
                // switching the flag takes effect on the next lookup.
                key = MerkleApi.useStage ? "YOUR_STAGE_KEY_00" : "YOUR_KEY_00";
                break;
            case "01":
                key = MerkleApi.useStage ? "YOUR_STAGE_KEY_01" : "YOUR_KEY_01";
                break;
            case "02":
                key = MerkleApi.useStage ? "YOUR_STAGE_KEY_02" : "YOUR_KEY_02";
                break;
            case "10":
                key = MerkleApi.useStage ? "YOUR_STAGE_KEY_10" : "YOUR_KEY_10";
                break;
            case "11":
                key = MerkleApi.useStage ? "YOUR_STAGE_KEY_11" : "YOUR_KEY_11";
                break;
            case "12":
                key = MerkleApi.useStage ? "YOUR_STAGE_KEY_12" : "YOUR_KEY_12";
                break;
            case "20":
                key = MerkleApi.useStage ? "YOUR_STAGE_KEY_20" : "YOUR_KEY_20";
                break;
            case "21":
                key = MerkleApi.useStage ? "YOUR_STAGE_KEY_21" : "YOUR_KEY_21";
                break;
            case "22":
                key = MerkleApi.useStage ? "YOUR_STAGE_KEY_22" : "YOUR_KEY_22";
                break;
            default:
                break;
        }
        return key;
    }

    /**
     * One filter of a leaderboard request: a map of the dimension's key to its value (the form is
     * inferred from the callers, which put these into the request's dimension list).
     */
    public static Map<String, String> createDimension(String key, String value) {
        // Collections.singletonMap returns an immutable one-entry map, so a caller's put on it
        // throws UnsupportedOperationException.
        return Collections.singletonMap(key, value);
    }

    /**
     * A nickname is returned as is unless it is empty or the literal text "null". Otherwise the
     * result is the first 8 characters of Md5.hash of String.valueOf(id), so a null id is hashed
     * as the text "null".
     */
    public static String valueOrHash(String nickname, Object id) {
        if (!TextUtils.isEmpty(nickname)
                && !TextUtils.equals("null", nickname)) {
            return nickname;
        } else {
            String friendHash = "";
            // Both branches hash the same text. The second catches any exception from the hash,
            // and friendHash then stays empty.
            if (id instanceof String) {
                friendHash = Md5.hash(String.valueOf(id));
            } else {
                try {
                    friendHash = Md5.hash(String.valueOf(id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (friendHash.length() > 8) {
                friendHash = friendHash.substring(0, 8);
            }
            return friendHash;
        }
    }

    public static String toIntegerString(String value) {
        String outString = value;
        // Null, empty, "null" and "-" all become "0". TextUtils.isEmpty also counts null as empty.
        if (TextUtils.isEmpty(value)
                || TextUtils.equals(value, "null")
                || TextUtils.equals(value, "-")) {
            outString = "0";
        } else {
            try {
                BigDecimal bigDecimal = new BigDecimal(value);
                // ROUND_HALF_UP rounds halves away from zero: "12.5" gives "13" and "-2.5" gives
                // "-3". longValue keeps only the low 64 bits of values beyond the long range, and
                // text that is not a number falls into the catch and is returned unchanged.
                outString = String.valueOf(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).longValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outString;
    }

    /**
     * Months 1 to 12 map to their Chinese names, and every other number returns "-".
     */
    public static String toChineseMonth(int month) {
        String text = "-";
        switch (month) {
            case 1:
                text = "一月";
                break;
            case 2:
                text = "二月";
                break;
            case 3:
                text = "三月";
                break;
            case 4:
                text = "四月";
                break;
            case 5:
                text = "五月";
                break;
            case 6:
                text = "六月";
                break;
            case 7:
                text = "七月";
                break;
            case 8:
                text = "八月";
                break;
            case 9:
                text = "九月";
                break;
            case 10:
                text = "十月";
                break;
            case 11:
                text = "十一月";
                break;
            case 12:
                text = "十二月";
                break;
        }
        return text;
    }
}
