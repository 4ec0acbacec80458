/*
 * Callbacks through which DsrManager reports recording timeout, failure and success, recognition
 * results or errors, live volume in decibels, and whether authorization succeeded.
 */
package com.tencent.qqlive.qadcore.tad.service.dsr;

import com.tencent.qqlive.qadcore.tad.serverproxy.DsrServerProxy;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;

import java.util.ArrayList;

public interface IDsrStatusListener {

    void onRecordTimeOut();

    void onRecordFailed(String errCode,String msg);

    void onRecordSuccess(AdAudioRecorder.RecordParam param, byte[] pcmData);

    void onDsrFinished(ArrayList<DsrServerProxy.DsrResult> category);

    void onDsrFailed(String errCode,String msg);

    void onDsrVolumeUpdate(double volume);

    void onAuthorized(boolean ok);
}
