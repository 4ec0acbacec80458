/*
 * Int constant groups declared inside source-retention annotation types. The same number means
 * different things in different groups: VIDEO is 2 under DISPLAY_ID but 1 under
 * DISPLAY_ID_LIVECORNER, so a value must be read against the group it came from.
 */
package com.tencent.qqlive.report.video_ad.dp3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Dp3Constants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface DISPLAY_ID {
        int PICTURE = 0; //图片
        int RICH_MEDIA = 1; //统一返回富媒体
        int VIDEO = 2;  //视频
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DISPLAY_ID_LIVECORNER {
        int PICTURE = 0; //图片
        int VIDEO = 1; //视频
    }

    /**
     * 区分空广告类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EMPTY_TYPE {
        int NOT_EMPTY = 0;
        int EMPTY_ORDER = 1;
        int SPA_ORDER = 2;
    }
}
