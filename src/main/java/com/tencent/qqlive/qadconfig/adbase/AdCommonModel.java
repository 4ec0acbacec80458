/*
 * Bridges protocol responses into BaseModel: request ids cancel requests through QAdRequestHelper,
 * and finished responses go to updateData.
 */
package com.tencent.qqlive.qadconfig.adbase;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.model.BaseModel;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

/**
 * Base model: cancels requests by id and hands protocol responses to updateData.
 */
public abstract class AdCommonModel<T> extends BaseModel<T> implements IQAdProtocolListener {

    @Override
    protected void cancelRequest(Object obj) {
        // The object must be the Integer request id, or the cast throws ClassCastException.
        QAdRequestHelper.cancelRequest((Integer) obj);
    }

    @Override
    public void onProtocolRequestFinish(int i, int errCode, JceStruct jceStructRequest, JceStruct jceStructResponse) {
        // The request and its id are ignored, and the unchecked cast to T fails only where T is
        // used.
        updateData(errCode, (T)jceStructResponse);
    }
}
