package com.tencent.nbagametime.bean;

/**
 * 上报数据类型
 */
public enum ReportType {
    /**
     * 流水数据
     */
    Flow,
    /**
     * 运营位数据
     */
    OperatingPosition
}
