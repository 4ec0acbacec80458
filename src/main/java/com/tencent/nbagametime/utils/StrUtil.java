package com.tencent.nbagametime.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.nbagametime.R;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

public class StrUtil {
    private StrUtil() {
        throw new UnsupportedOperationException("StrUtil cannot be instantiated");
    }

    public static boolean isBlank(String str) {
        // Whitespace-only text counts as blank, as do null and "".
        return TextUtils.isEmpty(str) || str.trim().length() == 0;
    }

    // Null, "null", empty text, empty collections/maps and arrays whose elements are all empty count as empty.
    public static boolean isEmpty(Object obj) {
        boolean empty;
        // The literal text "null" counts as empty, like null itself.
        if ((obj == null) || (((obj instanceof CharSequence)) && (((CharSequence) obj).equals("null") || (((CharSequence) obj).length() == 0)))) {
            empty = true;
        } else if ((obj instanceof Collection)) {
            empty = ((Collection) obj).isEmpty();
        } else if ((obj instanceof Map)) {
            empty = ((Map) obj).isEmpty();
        } else if ((obj instanceof Object[])) {
            // Checked recursively: {"", null, {}} is empty, {"", "a"} is not, and a zero-length
            // array is empty. Primitive arrays are not Object[] and count as not empty.
            Object[] items = (Object[]) obj;
            empty = true;
            for (int i = 0; i < items.length; i++) {
                if (!isEmpty(items[i])) {
                    empty = false;
                    break;
                }
            }
        } else {
            empty = false;
        }
        return empty;
    }

    /**
     * The match screen's tab ("page_tab") for a schedule row's tab type: 1 data, 2 stat,
     * 3 foresight, 4 live, 5 video; any other type gives null (the screen's first tab).
     */
    public static String toDetailTab(String tabType) {
        if ("1".equals(tabType)) {
            return "data";
        } else if ("2".equals(tabType)) {
            return "stat";
        } else if ("3".equals(tabType)) {
            return "foresight";
        } else if ("4".equals(tabType)) {
            return "live";
        } else if ("5".equals(tabType)) {
            return "video";
        }
        return null;
    }

    // Builds "?name=value&..." from the object's declared fields.
    public static String toQueryString(Object obj) {
        // Empty input, or an object with no declared fields, gives just "?".
        String query = "?";
        if (!isEmpty(obj)) {
            Field[] fields = obj.getClass().getDeclaredFields();
            if (fields.length != 0) {
                int count = fields.length;
                for (int j = 0; j < count; j++) {
                    Field field = fields[j];
                    // Needed so private fields can be read.
                    field.setAccessible(true);
                    try {
                        if (!field.equals(null)) {
                            // A null value gives "name=". Values are not URL-encoded. Example:
                            // fields a=1 and b=null give "?a=1&b=".
                            String value = "";
                            if (field.get(obj) != null) {
                                value = field.get(obj).toString();
                            }
                            query = query + field.getName() + "=" + value + "&";
                        }
                    } catch (IllegalArgumentException e) {
                        // A field that cannot be read is left out of the query.
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // Drops the trailing "&" left by the loop.
                String lastChar = String.valueOf(query.charAt(-1 + query.length()));
                if (lastChar.equals("&")) {
                    query = query.substring(0, -1 + query.length());
                }
            }
        }
        return query;
    }

    /**
     * The legacy detail screens' page switcher: on the article it shows the comment count and
     * leads to the comments.
     */
    public static String getCommentText(Context context, String commentNum) {
        return context.getString(R.string.comment_num, commentNum);
    }

    /**
     * On the comment page the switcher leads back to the article.
     */
    public static String getCommentText(Context context) {
        return context.getString(R.string.detail_switch_article);
    }
}
