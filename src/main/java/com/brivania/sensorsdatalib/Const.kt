/*
 * Log tag used by the Log.i calls in SensorsDataTreatingHelper.
 */
package com.brivania.sensorsdatalib

const val DataTreatingLogTag = "SAAnalytics#"
