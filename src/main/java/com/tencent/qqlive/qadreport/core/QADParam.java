/*
 * Holds a shared query fragment whose leading '&' means it is appended to a URL that already has a
 * query.
 */
package com.tencent.qqlive.qadreport.core;

/** 上报参数常量 */
class QADParam {
    static final String PARAM_RT = "&rt=";
}
