package com.tencent.odk;

/**
 * 数据上报策略：
 * <p/>
 * INSTANT 实时上报；ONLY_WIFI 仅在WIFI环境下上报；APP_LAUNCH 随应用启动上报；BATCH 按间隔上传
 */
public enum OdkStatReportStrategy {
    INSTANT(0),
    ONLY_WIFI(1),
    APP_LAUNCH(2),
    BATCH(3);

    /**
     * Codes 0–3 follow declaration order. The field is package-visible and not final.
     */
    int code;

    OdkStatReportStrategy(int code) {
        this.code = code;
    }
}
