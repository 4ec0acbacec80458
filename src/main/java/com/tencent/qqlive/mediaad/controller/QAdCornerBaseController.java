/*
 * Base controller for corner anchor ads. It takes an anchor item, picks its template, lets a
 * subclass parse the template, then downloads the creative itself as an image or a file. The
 * downloaded creative goes into mPlayerInfo, and subclasses hear of it through
 * onFetchFodderSuccess or onFetchFodderFail. Subclasses then call doReceiveAd to push the data
 * into the view, attach it, report and count the exposure. Start, pause, resume and close of the
 * view are posted through HandlerUtils, and every path that gives up tells the anchor listener to
 * close this anchor.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorCornerInfo;
import com.tencent.qqlive.mediaad.event.IEventHandler;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;

public abstract class QAdCornerBaseController extends QAdAnchorBaseController implements
        QAdAnchorBaseView.QAdAnchorViewEventListener
{
    private static final String TAG = "QAdCornerBaseController";
    /**
     * Container the ad view is attached to in doReceiveAd. It is kept from the last loadAd call,
     * so if it is null no view is attached.
     */
    protected ViewGroup           mDispView;
    QAdRequestInfo                mQAdRequestInfo;
    QAdAnchorReportDataWrapper    mDp3ReportWrapper;
    protected QAdCornerPlayerInfo mPlayerInfo;
    /**
     * The order, resource and point items are not set from loadAd alone. Subclass template
     * handlers fill the order and resource items, and handlerAdResponse fills the point item.
     */
    AdOrderItem                   mAdOrderItem;
    AdCornerResourceInfo          mAdCornerResourceInfo;
    AdAnchorPointItem             mAdAnchorPointItem;
    AdAnchorItem                  mAdAnchorItem;
    /**
     * True only after a creative download succeeds. It is reset to false on a failed fetch and
     * when the view is closed.
     */
    boolean isAdLoadFinish = false;
    private QAdFileFetcher mQAdFileFetcher;
    /**
     * A value of -1 means no position has been seen yet, so the first isPositionChange call can
     * never report a change.
     */
    private long           lastMoviePos    = -1L;

    QAdCornerBaseController(Context context, IEventHandler eventHandler)
    {
        super(context, eventHandler);
        // The fetcher is created here because fetchFodder needs it. A subclass that overrides
        // initController without calling super leaves it null, and every fetch then closes the ad.
        initController();
    }

    protected void initController()
    {
        mQAdFileFetcher = new QAdFileFetcher();
    }

    private QAdAnchorCornerInfo initAnchorCornerInfo()
    {
        // Packs the current order, request and player info into one object for the view. A field
        // that is still null at this point is passed on as null.
        QAdAnchorCornerInfo adCornerInfo = new QAdAnchorCornerInfo();
        adCornerInfo.adOrderItem = mAdOrderItem;
        adCornerInfo.adRequestInfo = mQAdRequestInfo;
        adCornerInfo.adCornerPlayerInfo = mPlayerInfo;

        return adCornerInfo;
    }

    @Override
    public void loadAd(ViewGroup dispView, AdAnchorItem info, QAdRequestInfo requestInfo)
    {
        super.loadAd(dispView, info, requestInfo);
        QAdLog.d(TAG, "[CORNER] loadAd");

        // These fields are stored before the null check. A null item therefore still replaces any
        // earlier item and request.
        mDispView = dispView;
        mQAdRequestInfo = requestInfo;
        mAdAnchorItem = info;
        if (info == null)
        {
            QAdLog.d(TAG, "[CORNER] loadAd fail: anchorItem is null");
            notifyCloseAd();
            return;
        }
        handlerAdResponse(info);

    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo()
    {
        // A new info object is built on each call. Its order id is null while no order item is
        // set.
        return new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId, getSubType());
    }

    private void handlerAdResponse(AdAnchorItem anchorItem)
    {
        if (anchorItem != null)
        {
            mAdAnchorPointItem = anchorItem.pointItem;
            // Only the template that QAdAnchorDataHelper picks for this item's adType is handled;
            // the rest of the list is ignored.
            AdTempletItem adTempletItem =
                    QAdAnchorDataHelper.getTempletItem(anchorItem.adType, anchorItem.templetItemList);
            handlerTempletResponse(adTempletItem);
        } else
        {
            QAdLog.i(TAG, "handlerAdResponse fail: anchorItem is null");
        }
    }

    protected void handlerTempletResponse(AdTempletItem templetItem)
    {
        // A null template or null template data is only logged. No close is sent to the listener
        // in that case.
        if (templetItem != null && templetItem.data != null)
        {
            QAdLog.d(TAG, "handlerTempletResponse start");
            switch (templetItem.viewType)
            {
                // View types other than 3, 5 and 6 do nothing, so neither a fetch nor a close
                // notification follows.
                default:
                    break;
                case 3:
                    QAdLog.d(TAG, "[empty] handlerTempletResponse");
                    handleEmptyAdResponse(templetItem);
                    // An empty response is handled and then closed right away, and no creative is
                    // fetched.
                    notifyCloseAd();
                    break;
                case 5:
                    QAdLog.d(TAG, "[WSJ] handlerTempletResponse");
                    // The subclass handler must set mAdCornerResourceInfo before fetchFodder runs,
                    // because fetchFodder reads it.
                    handleSuperCornerResponse(templetItem);
                    // 角标SDK侧自己拉取素材
                    fetchFodder();
                    break;
                case 6:
                    QAdLog.d(TAG, "[WJ] handlerTempletResponse");
                    handleCornerResponse(templetItem);
                    // 角标SDK侧自己拉取素材
                    fetchFodder();
                    break;
            }
        } else
        {
            QAdLog.d(TAG, "handlerTempletResponse fail: templetItem is null");
        }
    }

    protected void handleCornerResponse(AdTempletItem templetItem)
    {
    };

    protected void handleSuperCornerResponse(AdTempletItem templetItem)
    {

    };

    protected void onFetchFodderSuccess()
    {

    }

    protected void onFetchFodderFail()
    {

    }

    boolean isPositionChange(long moviePos)
    {
        boolean ret = false;
        if (lastMoviePos != -1L && moviePos != lastMoviePos)
        {
            ret = true;
        }
        lastMoviePos = moviePos;
        return ret;
    }

    void initDP3Params(AdInSideExtraReportItem reportInfo, AdOrderItem adOrderItem,
            AdAnchorItem anchorItem, QAdRequestInfo requestInfo)
    {
        // The wrapper built here is what doReceiveAd later passes to the start-ad report. It stays
        // null if a subclass never calls this method.
        mDp3ReportWrapper = QAdAnchorReportDataWrapper
                .getDp3ReportWrapper(reportInfo, adOrderItem,
                        anchorItem, requestInfo);
    }

    /**
     * 拉素材
     * resourceType 资源类型，2 为图片，1 为视频
     * url 素材url
     */
    private void fetchFodder()
    {
        // With no resource info the method returns quietly, without a close notification.
        if (mAdCornerResourceInfo == null)
        {
            return;
        }
        final int resourceType = mAdCornerResourceInfo.type;
        final String url = mAdCornerResourceInfo.url;
        final String md5 = mAdCornerResourceInfo.md5;

        // A null md5 closes the ad, but an empty md5 is let through. Only the url is checked for
        // emptiness.
        if (TextUtils.isEmpty(url) || md5 == null || mQAdFileFetcher == null)
        {
            QAdLog.w(TAG, "[RESPONSE]fetchFodder fail, url or md5 or mQAdFileFetcher is empty");
            notifyCloseAd();
            return;
        }

        // The listener is set before the fetch starts, so it is in place for the result callbacks.
        // It replaces any listener set on this fetcher before.
        mQAdFileFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener()
        {

            @Override
            public void onFetchFileSuccessed(File file, String fileUrl)
            {
                // A success callback with a null file is ignored. Neither the success hook nor a
                // close is triggered.
                if (file != null)
                {
                    QAdLog.d(TAG, "[CORNER] fetch file success");
                    if (mPlayerInfo != null)
                    {
                        mPlayerInfo.setVideo(file);
                    }
                    isAdLoadFinish = true;
                    onFetchFodderSuccess();
                }
            }

            @Override
            public void onFetchImgSuccessed(Bitmap bitmap, String imgUrl,
                    String imgMd5)
            {
                if (bitmap != null)
                {
                    QAdLog.d(TAG, "[CORNER] fetch img success");
                    if (mPlayerInfo != null)
                    {
                        mPlayerInfo.setBitmap(bitmap);
                    }
                    isAdLoadFinish = true;
                    onFetchFodderSuccess();
                }
            }

            @Override
            public void onFetchFailed(int id, String msg, int errorId, String errorMsg,
                    String url)
            {
                QAdLog.d(TAG, "[CORNER] fetch fodder failed");
                // The subclass hook runs before the listener is told to close, and the load flag
                // is cleared last.
                onFetchFodderFail();
                notifyCloseAd();
                isAdLoadFinish = false;
            }
        });
        // An unknown resource type is only logged. The ad is not closed and the load flag keeps
        // its previous value.
        if (resourceType == 2)
        {
            // 拉图片素材
            mQAdFileFetcher.fetchImg(url, md5);
        } else if (resourceType == 1)
        {
            // 拉视频素材
            mQAdFileFetcher.fetchFile(url, md5);
        } else
        {
            QAdLog.d(TAG, "[RESPONSE]fetchFodder fail, resourceType is wrong");
        }
    }

    void doReceiveAd()
    {
        // Nothing happens until the base class holds a view. The data is set on it before the
        // listener hears of the received ad.
        if (mQAdAnchorBaseView != null)
        {
            QAdLog.d(TAG, "[CORNER] doReceiveAd");
            mQAdAnchorBaseView.setData(initAnchorCornerInfo());
            IAnchorAdListener listener = getIAnchorAdListener();
            if (listener != null)
            {
                listener.onReceiveAd(mAnchorId);
            }
            // start load ad view
            if (mDispView != null)
            {
                QAdLog.d(TAG, "[CORNER] doReceiveAd, start load view");
                // The event is sent only if an order item is set, as sendEvent requires. The start
                // report and the exposure follow only after the view is attached.
                sendEvent(10001);
                attachTo(mDispView);
                doDp3reportStartAd(mDp3ReportWrapper, null);
                onAdExposure();
            }
        }
    }

    void notifyCloseAd()
    {
        IAnchorAdListener listener = getIAnchorAdListener();
        if (listener != null)
        {
            QAdLog.d(TAG, "[CORNER] notifyCloseAd, close ad");
            listener.onClose(mAnchorId);
        }
    }

    @Override
    public void closeAd()
    {
        // The close event goes out before the base close runs. The view itself is torn down later,
        // in a posted task.
        sendEvent(10002);
        super.closeAd();
        QAdLog.d(TAG, "[CORNER] [CLOSE] cornerAd Close");
        HandlerUtils.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mQAdAnchorBaseView != null)
                {
                    // The view's event listener is cleared before the view is closed.
                    mQAdAnchorBaseView.setEventListener(null);
                    isAdLoadFinish = false;
                    mQAdAnchorBaseView.close();
                }
            }
        });
    }

    protected void sendEvent(int msgid)
    {
        // With no order item the event is silently dropped, since the order id comes from that
        // item.
        if (mAdOrderItem != null)
        {
            QAdLog.d(TAG, "[CORNER] sendEvent: msg is" + msgid);
            sendEvent(msgid, new QAdAnchorAdInfo(getAdType(), mAdOrderItem.orderId,
                    mAnchorId, getSubType()));
        }
    }

    protected String getOrderId()
    {
        String orderId = null;
        if (mAdOrderItem != null)
        {
            orderId = mAdOrderItem.orderId;
        }
        return orderId;
    }

    protected abstract int getAdType();

    /**
     * Defaults to 0; subclasses with a sub type override it.
     */
    protected int getSubType()
    {
        return 0;
    }

    @Override
    public void pauseAd()
    {
        QAdLog.d(TAG, "[CORNER][PAUSE] cornerAd pause");
        // Like start and resume, pause is posted through HandlerUtils and does nothing if no view
        // exists when the task runs.
        HandlerUtils.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mQAdAnchorBaseView != null)
                {
                    mQAdAnchorBaseView.pause();
                }
            }
        });
    }

    @Override
    public void resumeAd()
    {
        QAdLog.d(TAG, "[CORNER][RESUME] cornerAd resume");
        HandlerUtils.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mQAdAnchorBaseView != null)
                {
                    mQAdAnchorBaseView.resume();
                }
            }
        });
    }

    @Override
    public void startAd()
    {
        QAdLog.d(TAG, "[CORNER][START] cornerAd resume");
        HandlerUtils.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mQAdAnchorBaseView != null)
                {
                    mQAdAnchorBaseView.start();
                }
            }
        });
    }

    @Override
    public void onCloseClick()
    {
        QAdLog.d(TAG, "[CORNER] cornerAd CloseClick");
        IAnchorAdListener listener = getIAnchorAdListener();
        if (listener != null)
        {
            listener.onClose(mAnchorId);
        }
    }

    @Override
    public void onAdComplete()
    {
        QAdLog.d(TAG, "[CORNER] cornerAd complete");
    }

    @Override
    public void onAdPlay()
    {
        QAdLog.d(TAG, "[CORNER] cornerAd onAdPlay");
    }
}
