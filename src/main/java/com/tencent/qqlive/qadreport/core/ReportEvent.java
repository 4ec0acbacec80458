package com.tencent.qqlive.qadreport.core;

import java.util.HashMap;

/**
 * One ad report to send: its address, its parameters, the dp3 scenario it belongs to and how often
 * sending it has failed.
 */
public class ReportEvent {

    public final String reportUrl;
    public final HashMap<String, String> reportParams;
    public final int dp3Scenario;
    public int failedCount;

    public ReportEvent(String reportUrl, HashMap<String, String> reportParams, int dp3Scenario) {
        this.reportUrl = reportUrl;
        this.reportParams = reportParams;
        this.dp3Scenario = dp3Scenario;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public HashMap<String, String> getReportParams() {
        return reportParams;
    }

    public int getDp3Scenario() {
        return dp3Scenario;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public void increaseFailedCount() {
        failedCount++;
    }
}
