/*
 * Refreshes the ad templates of a set of anchor points with a real-time request and writes the new
 * templates back into the caller's anchor list. doRequest keeps the anchor list and builds the
 * request from each anchor's point item, the video, platform and free-flow info, and the saved
 * filter history. It sends the request only if the load checker raises no objection. onLoadFinish
 * first applies an optional timeout measured from sendRequest; on success it saves the returned
 * filter map under the request id and replaces templates by matching index. Both callbacks receive
 * the same anchor list object that was passed in.
 */
package com.tencent.qqlive.mediaad.model;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.cache.AdInsideRequestFilterManager;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateResponse;
import com.tencent.qqlive.ona.protocol.jce.AdPauseResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QAdAnchorUpdateModel extends AdCommonModel<AdPauseResponse> implements AbstractModel.IModelListener
{
    private static final String                                  TAG                    = "QAdAnchorUpdateModel";
    /**
     * 锚点实时请求超时时间,单位为毫秒,由云控配置的秒数换算
     */
    private int                                                  ANCHOR_UPDATE_REQUESET_TIME_OUT = QAdInsideConfigHelper.getAnchorAdUpdateTimeOutInterval() * 1000;
    private OnModelLoadFinishCallback                            mListener              = null;
    private AdInsideAnchorUpdateResponse                         mResponse              = null;
    private AdInsideAnchorUpdateRequest                          mRequest               = null;
    /**
     * 本次请求的id,用于保存请求历史
     */
    private int                                                  mRequestId;
    /**
     * The same list object the caller passed in; templates are replaced inside it, so the caller's
     * list changes in place.
     */
    private ArrayList<AdAnchorItem>                              mAnchorItemList;
    /**
     * Set in sendRequest just before sending; onLoadFinish measures the elapsed time from it.
     */
    private long                                                 mStartRequestTime;
    private boolean                                              mNeedTimeout;

    public QAdAnchorUpdateModel(OnModelLoadFinishCallback listener)
    {
        mListener = listener;
        this.register(this);
    }

    /**
     * 在此入口处做如下事情 1.组包，保证request中的adAnchorPointItem始终和adAnchor一致
     */
    public void doRequest(QAdRequestInfo adRequestInfo, ArrayList<AdAnchorItem> anchorItemList, boolean needTimeout)
    {
        QAdLog.d(TAG, "doRequest");
        mAnchorItemList = anchorItemList;
        mNeedTimeout = needTimeout;
        // Point items are collected in anchor order, so position i of the request and of the
        // response both refer to mAnchorItemList.get(i), which handleResponse relies on.
        ArrayList<AdAnchorPointItem> anchorPointItemList = new ArrayList<AdAnchorPointItem>();
        for (AdAnchorItem itemTmp : anchorItemList)
        {
            anchorPointItemList.add(itemTmp.pointItem);
        }
        // For an empty anchor list or null request info nothing is built or sent, and the listener
        // is not called either.
        if (anchorPointItemList.size() > 0 && adRequestInfo != null)
        {
            mRequest = getUpdateRequest(anchorPointItemList, adRequestInfo.adVideoInfo, adRequestInfo.adVideoPlatformInfo,
                    adRequestInfo.adFreeFlowInfo);
            // The request is built even when the checker refuses, but it is then not sent and
            // mRequestId keeps its old value.
            if (isShouldRequest(adRequestInfo))
            {
                mRequestId = (Integer) this.sendRequest();
            }
        }
    }

    private AdInsideAnchorUpdateRequest getUpdateRequest(ArrayList<AdAnchorPointItem> pointItemList, AdVideoInfo videoInfo,
            AdVideoPlatformInfo adVideoPlatformInfo, AdFreeFlowItem adFreeFlowItem)
    {
        AdInsideAnchorUpdateRequest request = new AdInsideAnchorUpdateRequest();
        request.anchorPointItemList = pointItemList;
        request.adVideoInfo = videoInfo;
        request.adVideoPlatformInfo = adVideoPlatformInfo;
        request.freeFlowItem = adFreeFlowItem;
        // Attaches the filter history kept by AdInsideRequestFilterManager, which saveRequestCache
        // feeds from earlier responses.
        request.filterMap = AdInsideRequestFilterManager.getInstance().getHistory();
        return request;
    }

    private boolean isShouldRequest(QAdRequestInfo adRequestInfo)
    {
        // A null result from the checker means there is no reason to block, so only then is the
        // request sent.
        return QAdLoadCheckerFactory.buildLoadCheckerWithRequestType(1).check(null, adRequestInfo) == null;
    }

    @Override
    protected Object sendRequest()
    {
        QAdLog.d(TAG, "sendRequest");
        int requestId = 0;
        mStartRequestTime = System.currentTimeMillis();
        requestId = QAdRequestHelper.sendJceRequest(mRequest, this);
        return requestId;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errorCode, boolean isCache, Object obj)
    {
        long currentTime = System.currentTimeMillis();
        // Timeout example: with a 3000 ms limit, a reply arriving 3500 ms after sendRequest goes
        // to onUpdateAnchorTimeout and nothing in it is applied. With mNeedTimeout false, or with
        // no listener, the reply is handled normally however late it is.
        if (mNeedTimeout && currentTime - mStartRequestTime > ANCHOR_UPDATE_REQUESET_TIME_OUT && mListener != null)
        {
            QAdLog.d(TAG, "request is timeout");
            mListener.onUpdateAnchorTimeout(mAnchorItemList);
            return;
        }
        QAdLog.d(TAG, "onLoadFinish errCode = " + errorCode + " isCache = " + isCache);
        // A transport success can still carry a server error: a nonzero errCode in the response
        // replaces errorCode, so the callback sees the server's code and the anchors stay
        // unchanged.
        if (errorCode == 0 && obj != null && obj instanceof AdInsideAnchorUpdateResponse)
        {
            mResponse = (AdInsideAnchorUpdateResponse) obj;
            if (mResponse.errCode == 0)
            {
                handleResponse(mResponse);
            } else
            {
                errorCode = mResponse.errCode;
            }
            // Overwrites the response's own list with the local anchor list, updated or not, so
            // mResponse then refers to the same objects the caller holds.
            mResponse.anchorItemList = mAnchorItemList;
        }
        if (mListener != null)
        {
            mListener.onUpdateAnchorLoadFinish(errorCode, mAnchorItemList);
        }
    }

    /**
     * 实时回包后维护现有的AdAnchorItem数组,将新的templetItem数据按index替换到现有的templetItem上
     * 回包的数量必须和请求时带上的数量一致
     */

    private void handleResponse(AdInsideAnchorUpdateResponse insideAnchorUpdateResponse)
    {
        // The response must hold exactly one entry per requested anchor, since entries are matched
        // by position; for example, if 3 anchors were requested and 2 returned, no template is
        // replaced and no filter history is saved.
        if (insideAnchorUpdateResponse == null || null == insideAnchorUpdateResponse.anchorItemList || mAnchorItemList == null
                || insideAnchorUpdateResponse.anchorItemList.size() != mAnchorItemList.size())
        {
            QAdLog.e(TAG, "实时请求回包数 与 请求数不一致");
            return;
        }
        // History is saved only after the count check passes, and before any replacement.
        saveRequestCache(insideAnchorUpdateResponse);
        ArrayList<AdAnchorItem> anchorItemList = insideAnchorUpdateResponse.anchorItemList;
        // A null item or null templetItemList is skipped, so anchors after it are still updated.
        for (int i = 0; i < anchorItemList.size(); i++)
        {
            if (null == anchorItemList.get(i) || null == anchorItemList.get(i).templetItemList)
            {
                continue;
            }
            for (AdTempletItem templetItem : anchorItemList.get(i).templetItemList)
            {
                if (templetItem == null)
                {
                    continue;
                }
                doTempletItemReplace(i, templetItem);
            }
        }
    }

    /**
     * Looks in anchor i for the template whose index field equals the new template's index and
     * replaces it at that position; for example, with existing indexes 0, 1, 2, a new template
     * with index 2 replaces position 2. Only the first match is replaced, and a new template whose
     * index matches none is dropped.
     */
    private void doTempletItemReplace(int i, AdTempletItem templetItem)
    {
        for (int j = 0; j < getAdTempletItemSize(mAnchorItemList.get(i)); j++)
        {
            if (templetItem.index == getNeedReplaceIndex(i, j))
            {
                mAnchorItemList.get(i).templetItemList.set(j, templetItem);
                break;
            }
        }
    }

    /**
     * Returns -1 for any missing anchor, list or template, so a null slot never matches unless the
     * new template's index is also -1.
     */
    private int getNeedReplaceIndex(int i, int j)
    {
        if (mAnchorItemList == null || mAnchorItemList.get(i) == null || mAnchorItemList.get(i).templetItemList == null
                || mAnchorItemList.get(i).templetItemList.get(j) == null)
        {
            return -1;
        }
        return mAnchorItemList.get(i).templetItemList.get(j).index;
    }

    /**
     * Treats a missing anchor or template list as empty, so the replace loop does nothing for it.
     */
    private int getAdTempletItemSize(AdAnchorItem adAnchorItem)
    {
        if (adAnchorItem == null || adAnchorItem.templetItemList == null)
        {
            return 0;
        } else
        {
            return adAnchorItem.templetItemList.size();
        }
    }

    /**
     * 将回包中的filterMap作为本次请求的历史保存下来
     */
    private void saveRequestCache(AdInsideAnchorUpdateResponse response)
    {
        // An empty or missing filter map leaves the stored history untouched.
        if (response == null || Utils.isEmpty(response.filterMap))
        {
            return;
        }
        AdInsideRequestFilterManager.getInstance().saveHistory(mRequestId, response.filterMap);
    }

    public interface OnModelLoadFinishCallback
    {
        void onUpdateAnchorLoadFinish(int errCode, List<AdAnchorItem> anchorItemList);

        void onUpdateAnchorTimeout(List<AdAnchorItem> anchorItemList);
    }
}
