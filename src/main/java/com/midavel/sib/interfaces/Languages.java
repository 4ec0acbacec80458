/*
 * Holds language and locale code strings as constants; the annotation has source retention, so the
 * compiler discards it after compiling.
 */
package com.midavel.sib.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Languages {

    String ENGLISH = "en";
    String GERMAN = "de";
    String SPANISH = "es";
    String SPANISH_AR = "es_AR";
    String FRENCH = "fr";
    String ITALIAN = "it";
    String ITALIAN_LT = "lt_LT";
    String TURKISH = "tr";
    String PORTUGUESE = "pt_BR";
    String GREEK = "el";
    String RUSSIAN = "ru";
    /**
     * Shares the value "tr" with TURKISH, so comparing by value cannot tell the two apart.
     */
    String THURK = "tr";
    String CHINESE_CN = "zh_CN";
    String CHINESE_TW = "zh_TW";
    String JAPANESE = "ja_JP";
    String ARABIC  = "ar";
    String INDONESIAN = "id";
    String KOREAN = "ko";
    String MALAY = "ms";
    String THAI = "th";
}
