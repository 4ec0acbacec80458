/*
 * Builds emoticon entities from lines of the form "image,text". Each non-empty line is trimmed and
 * split on commas. Only lines with exactly two parts become an entity, whose path is the first
 * part turned into a URI by the given scheme and whose text is the second part.
 */
package com.tencent.nbagametime.ui.match.detail.keyboard.filter;

import android.text.TextUtils;

import java.util.ArrayList;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.utils.imageloader.ImageBase;

public class ParseDataUtils {

    public static ArrayList<EmoticonEntity> parseEmoticons(String[] datas, ImageBase.Scheme datasoure) {
        try {
            ArrayList<EmoticonEntity> emoticons = new ArrayList<EmoticonEntity>();
            for (int i = 0; i < datas.length; i++) {
                if (!TextUtils.isEmpty(datas[i])) {
                    String str = datas[i].trim().toString();
                    String[] ss = str.split(",");
                    // Lines with more or fewer than two comma parts, such as "a,b,c", are skipped
                    // without notice.
                    if (ss != null && ss.length == 2) {
                        String path = null;
                        String emoji_str = null;
                        if (datasoure == ImageBase.Scheme.DRAWABLE) {
                            String s = ss[0];
                            // For drawable sources the extension after the last dot is dropped, so
                            // "smile.png" becomes "smile" before the URI is built.
                            if (s.contains(".")) {
                                s = s.substring(0, s.lastIndexOf("."));
                                path = datasoure.toUri(s);
                            } else {
                                path = datasoure.toUri(ss[0]);
                            }
                        } else {
                            path = datasoure.toUri(ss[0]);
                        }
                        emoji_str = ss[1];
                        emoticons.add(new EmoticonEntity(path, emoji_str));
                    }
                }
            }
            return emoticons;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
