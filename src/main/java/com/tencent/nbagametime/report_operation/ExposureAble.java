/*
 * Contract for objects that can report an exposure and say whether they may do so now.
 */
package com.tencent.nbagametime.report_operation;

public interface ExposureAble {
    void exposure();
    boolean canExposure();
}
