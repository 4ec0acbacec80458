/*
 * Turns every rich-media API call into a Message for a handler on the given looper, which forwards
 * it to a TVKRichMediaProcessInternal instance, so that instance is driven from the looper thread.
 * A call made on that looper thread skips the queue and the locks and runs inline. The two calls
 * that return values, requestMediaInfo and getAllRichMediaInfos, take the write lock, post their
 * message and wait up to API_CALL_TIME_OUT_MS. The handler stores the result in a field, counts
 * the answer and signals, and the caller then returns that field. Every other call posts its
 * message and returns at once.
 */
package com.tencent.qqlive.tvkplayer.richmedia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.richmedia.ITVKRichMediaProcess;
import com.tencent.qqlive.tvkplayer.api.richmedia.requestinfo.TVKRichMediaRequestInfo;
import com.tencent.qqlive.tvkplayer.api.richmedia.richmediainfo.TVKRichMediaInfo;
import com.tencent.qqlive.tvkplayer.richmedia.utils.TVKRichMediaParamValidator;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKReadWriteLock;

import java.util.ArrayList;
import java.util.HashMap;

public class TVKRichMediaProcess implements ITVKRichMediaProcess, ITVKInnerRichMediaProcess
{
    private static final String     TAG                                       = "TVKRichMedia[TVKRichMediaProcess.java]";
    /**
     * Longest total wait, in milliseconds, of a synchronous call; once it passes, the caller
     * returns whatever its result field holds at that moment.
     */
    private static final int        API_CALL_TIME_OUT_MS                      = 500;

    private static final boolean    ENV_DEBUG                                 = false;

    /**
     * Message codes run from MSG_INDEX + 1 to MSG_INDEX + 11, one per API call; handleEventMessage
     * dispatches on them and sMassgeNameMap only supplies their names for log lines.
     */
    private static final int        MSG_INDEX                                 = 16;
    private static final int        MSG_RETURN_REQUEST_MEDIA_INFO             = MSG_INDEX + 1;
    private static final int        MSG_NO_RETURN_STOP_REQUEST                = MSG_INDEX + 2;
    private static final int        MSG_NO_RETURN_SET_ON_INNER_RICH_MEDIA_PROCESS_LISTENER = MSG_INDEX + 3;
    private static final int        MSG_NO_RETURN_SET_VIDEO_INFO              = MSG_INDEX + 4;
    private static final int        MSG_NO_RETURN_SET_VIDEO_WIDTH_AND_HEIGHT = MSG_INDEX + 5;
    private static final int        MSG_NO_RETURN_SET_VIEW_WIDTH_AND_HEIGHT   = MSG_INDEX + 6;
    private static final int        MSG_NO_RETURN_SET_X_YAXIS                 = MSG_INDEX + 7;
    private static final int        MSG_NO_RETURN_UPDATE_POSITION_MS          = MSG_INDEX + 8;
    private static final int        MSG_NO_RETURN_SET_ON_RICH_MEDIA_PROCESS_LISTENER = MSG_INDEX + 9;
    private static final int        MSG_RETURN_GET_ALL_RICH_MEDIA_INFOS       = MSG_INDEX + 10;
    private static final int        MSG_NO_RETURN_SET_FLOW_ID                 = MSG_INDEX + 11;

    private static HashMap<Integer, String> sMassgeNameMap                    = new HashMap<Integer, String>();

    static
    {
        sMassgeNameMap.put(MSG_RETURN_REQUEST_MEDIA_INFO, "requestMediaInfo");
        sMassgeNameMap.put(MSG_NO_RETURN_STOP_REQUEST, "stopRequest");
        sMassgeNameMap.put(MSG_NO_RETURN_SET_ON_INNER_RICH_MEDIA_PROCESS_LISTENER, "setOnInnerRichMediaProcessListener");
        sMassgeNameMap.put(MSG_NO_RETURN_SET_VIDEO_INFO, "setVideoInfo");
        sMassgeNameMap.put(MSG_NO_RETURN_SET_VIDEO_WIDTH_AND_HEIGHT, "setVideoWidthAndHeight");
        sMassgeNameMap.put(MSG_NO_RETURN_SET_VIEW_WIDTH_AND_HEIGHT, "setViewWidthAndHeight");
        sMassgeNameMap.put(MSG_NO_RETURN_SET_X_YAXIS, "setXYaxis");
        sMassgeNameMap.put(MSG_NO_RETURN_UPDATE_POSITION_MS, "updatePositionMs");
        sMassgeNameMap.put(MSG_NO_RETURN_SET_ON_RICH_MEDIA_PROCESS_LISTENER, "setOnRichMediaProcessListener");
        sMassgeNameMap.put(MSG_RETURN_GET_ALL_RICH_MEDIA_INFOS, "getAllRichMediaInfos");
        sMassgeNameMap.put(MSG_NO_RETURN_SET_FLOW_ID, "setFlowId");
    }

    /**
     * Thread that runs the internal calls; isSameLooper compares the caller's looper with this one
     * to choose between running inline and posting.
     */
    private Looper                  mLooper;
    private EventHandler            mEventHandler;
    /**
     * The read lock is held while a message is built and posted; the write lock is held by a
     * synchronous caller for its whole call and briefly by the handler while it counts an answer
     * and signals.
     */
    private TVKReadWriteLock        mLock;
    /**
     * Result slot for getAllRichMediaInfos, written by the handler; it ends up holding the
     * internal instance's own list object, not a copy.
     */
    private ArrayList<TVKRichMediaInfo> mRichMediaInfos;
    /**
     * Result slot for requestMediaInfo, reset to 0 before each request so that a call that times
     * out returns 0.
     */
    private int                     mRequestId;
    // Synchronous calls posted and answered so far, both in the looper's order, so a caller waits
    // for the answer to its own call. Guarded by the write lock.
    private long                    mSyncCallsPosted;
    /**
     * Example: a call posted as number 3 times out, and its late answer lifts this count to 3; the
     * next call, number 4, keeps waiting until its own answer makes the count 4.
     */
    private long                    mSyncCallsAnswered;

    private TVKRichMediaProcessInternal mRichMediaProcessInternal;

    public TVKRichMediaProcess(Looper looper)
    {
        mLooper            = looper;
        mEventHandler      = new EventHandler(mLooper);
        mLock              = new TVKReadWriteLock();
        mRichMediaInfos    = new ArrayList<TVKRichMediaInfo>();
        // Built on the same looper, so the wrappers it creates post their work to the same thread.
        mRichMediaProcessInternal = new TVKRichMediaProcessInternal(mLooper);
    }

    @Override
    public void setOnRichMediaProcessListener(OnRichMediaProcessListener listener)
    {
        TVKLogUtil.i(TAG, "api call : setOnRichMediaProcessListener:" + listener);
        internalMessage(MSG_NO_RETURN_SET_ON_RICH_MEDIA_PROCESS_LISTENER, 0, 0, listener, false, false, 0);
    }

    @Override
    public ArrayList<TVKRichMediaInfo> getAllRichMediaInfos()
    {
        TVKLogUtil.i(TAG, "api call : getAllRichMediaInfos");
        // From another thread this takes the write lock, posts, waits for the handler's answer and
        // releases the lock; on the looper thread all three steps are skipped and the message runs
        // inline, so the field is already set on return.
        writeLockIfNeed();
        internalMessage(MSG_RETURN_GET_ALL_RICH_MEDIA_INFOS, 0, 0, null, false, false, 0);
        internalWLockWait("api call : getAllRichMediaInfos", API_CALL_TIME_OUT_MS);
        unWriteLockIfNeed();
        // After a timeout this is the list stored by an earlier call, or the empty list made by
        // the constructor if no call has been answered yet.
        return mRichMediaInfos;
    }

    @Override
    public int requestMediaInfo(TVKRichMediaRequestInfo requestInfo) throws IllegalArgumentException
    {
        TVKLogUtil.i(TAG, "api call : requestMediaInfo:" + requestInfo);
        // Runs before any lock is taken, so if it throws, no lock is held and nothing is posted.
        TVKRichMediaParamValidator.validRequestInfo(requestInfo);
        writeLockIfNeed();
        mRequestId = 0;
        internalMessage(MSG_RETURN_REQUEST_MEDIA_INFO, 0, 0, requestInfo, false, false, 0);
        internalWLockWait("api call : requestMediaInfo", API_CALL_TIME_OUT_MS);
        unWriteLockIfNeed();
        // Either the id set by the handler or 0 if no answer arrived within the timeout.
        return mRequestId;
    }

    @Override
    public void stopRequest(int requestId)
    {
        TVKLogUtil.i(TAG, "api call : stopRequest:" + requestId);
        // Asynchronous: the id travels in arg1 and the call returns before the request is
        // cancelled.
        internalMessage(MSG_NO_RETURN_STOP_REQUEST, requestId, 0, null, false, false, 0);
    }

    @Override
    public void setOnInnerRichMediaProcessListener(OnInnerRichMediaProcessListener listener)
    {
        TVKLogUtil.i(TAG, "api call : setOnInnerRichMediaProcessListener:" + listener);
        internalMessage(MSG_NO_RETURN_SET_ON_INNER_RICH_MEDIA_PROCESS_LISTENER, 0, 0, listener, false, false,
                0);
    }

    @Override
    public void setVideoInfo(TVKNetVideoInfo videoInfo)
    {
        TVKLogUtil.i(TAG, "api call : setVideoInfo:" + videoInfo);
        internalMessage(MSG_NO_RETURN_SET_VIDEO_INFO, 0, 0, videoInfo, false, false, 0);
    }

    @Override
    public void setVideoWidthAndHeight(int videoWidth, int videoHeight)
    {
        TVKLogUtil.i(TAG, "api call : setVideoWidthAndHeight:" + videoWidth + ", " + videoHeight);
        internalMessage(MSG_NO_RETURN_SET_VIDEO_WIDTH_AND_HEIGHT, videoWidth, videoHeight, null, false, false,
                0);
    }

    @Override
    public void setViewWidthAndHeight(int viewWidth, int viewHeight)
    {
        TVKLogUtil.i(TAG, "api call : setViewWidthAndHeight:" + viewWidth + ", " + viewHeight);
        internalMessage(MSG_NO_RETURN_SET_VIEW_WIDTH_AND_HEIGHT, viewWidth, viewHeight, null, false, false, 0);
    }

    @Override
    public void setXYaxis(int xyAxis)
    {
        TVKLogUtil.i(TAG, "api call : setXYaxis:" + xyAxis);
        internalMessage(MSG_NO_RETURN_SET_X_YAXIS, xyAxis, 0, null, false, false, 0);
    }

    @Override
    public void setFlowId(String flowId)
    {
        TVKLogUtil.i(TAG, "api call : setFlowId:" + flowId);
        internalMessage(MSG_NO_RETURN_SET_FLOW_ID, 0, 0, flowId, false, false, 0);
    }

    @Override
    public void updatePositionMs(long position) {
        TVKLogUtil.i(TAG, "api call : updatePositionMs:" + position);
        // The position is a long, so it is boxed into msg.obj as a Long because arg1 and arg2 only
        // hold ints; the handler unboxes it.
        internalMessage(MSG_NO_RETURN_UPDATE_POSITION_MS, 0, 0, position, false, false, 0);
    }

    private void internalSetOnRichMediaProcessListener(OnRichMediaProcessListener listener)
    {
        mRichMediaProcessInternal.setOnRichMediaProcessListener(listener);
    }

    private void internalGetAllRichMediaInfos()
    {
        // Reached only through handleEventMessage, so it runs on the looper thread or inline on
        // it.
        mRichMediaInfos = mRichMediaProcessInternal.getAllRichMediaInfos();
    }

    private void internalRequestMediaInfo(TVKRichMediaRequestInfo requestInfo)
    {
        mRequestId = mRichMediaProcessInternal.requestMediaInfo(requestInfo);
    }

    private void internalStopRequest(int requestId)
    {
        mRichMediaProcessInternal.stopRequest(requestId);
    }

    private void internalSetOnInnerRichMediaProcessListener(OnInnerRichMediaProcessListener listener)
    {
        mRichMediaProcessInternal.setOnInnerRichMediaProcessListener(listener);
    }

    private void internalSetVideoInfo(TVKNetVideoInfo videoInfo)
    {
        mRichMediaProcessInternal.setVideoInfo(videoInfo);
    }

    private void internalSetVideoWidthAndHeight(int videoWidth, int videoHeight)
    {
        mRichMediaProcessInternal.setVideoWidthAndHeight(videoWidth, videoHeight);
    }

    private void internalSetViewWidthAndHeight(int viewWidth, int viewHeight)
    {
        mRichMediaProcessInternal.setViewWidthAndHeight(viewWidth, viewHeight);
    }

    private void internalSetXYaxis(int xyAxis)
    {
        mRichMediaProcessInternal.setXYaxis(xyAxis);
    }

    private void internalSetFlowId(String flowId)
    {
        mRichMediaProcessInternal.setFlowId(flowId);
    }

    private void internalUpdatePositionMs(long position) {
        mRichMediaProcessInternal.updatePositionMs(position);
    }

    /**
     * isIn is true when EventHandler delivers the message and false when it runs inline; only the
     * two returning cases signal a waiter, and only when isIn is true.
     */
    private void handleEventMessage(Message msg, boolean isIn)
    {
        switch (msg.what)
        {
            case MSG_RETURN_REQUEST_MEDIA_INFO:
                internalRequestMediaInfo((TVKRichMediaRequestInfo) msg.obj);
                // Signals only after mRequestId is set, so the woken caller reads the new id.
                unWriteLockAndConditionIfFromEventHandler(isIn);
                break;
            case MSG_NO_RETURN_STOP_REQUEST:
                internalStopRequest(msg.arg1);
                break;
            case MSG_NO_RETURN_SET_ON_INNER_RICH_MEDIA_PROCESS_LISTENER:
                internalSetOnInnerRichMediaProcessListener((OnInnerRichMediaProcessListener) msg.obj);
                break;
            case MSG_NO_RETURN_SET_VIDEO_INFO:
                internalSetVideoInfo((TVKNetVideoInfo) msg.obj);
                break;
            case MSG_NO_RETURN_SET_VIDEO_WIDTH_AND_HEIGHT:
                internalSetVideoWidthAndHeight(msg.arg1, msg.arg2);
                break;
            case MSG_NO_RETURN_SET_VIEW_WIDTH_AND_HEIGHT:
                internalSetViewWidthAndHeight(msg.arg1, msg.arg2);
                break;
            case MSG_NO_RETURN_SET_X_YAXIS:
                internalSetXYaxis(msg.arg1);
                break;
            case MSG_NO_RETURN_UPDATE_POSITION_MS:
                internalUpdatePositionMs((Long) msg.obj);
                break;
            case MSG_NO_RETURN_SET_ON_RICH_MEDIA_PROCESS_LISTENER:
                internalSetOnRichMediaProcessListener((OnRichMediaProcessListener) msg.obj);
                break;
            case MSG_RETURN_GET_ALL_RICH_MEDIA_INFOS:
                internalGetAllRichMediaInfos();
                unWriteLockAndConditionIfFromEventHandler(isIn);
                break;
            case MSG_NO_RETURN_SET_FLOW_ID:
                internalSetFlowId((String) msg.obj);
                break;
            default:
                TVKLogUtil.e(TAG, msg.what + " not implement");
                break;
        }
    }

    /**
     * Delivers queued messages on mLooper and marks them as coming from the queue, so the
     * returning cases signal their waiting caller.
     */
    private class EventHandler extends Handler
    {
        public EventHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            handleEventMessage(msg, true);
        }
    }

    /**
     * Every call in this class passes false, false and 0 for the last three arguments, so messages
     * are sent at once, null objects are allowed and pending messages of the same code are kept.
     */
    private void internalMessage(int msgId, int arg0, int arg1, Object obj, boolean needCheckReturnCode,
                                 boolean removePendingMsg, long time)
    {
        readLockIfNeed();
        // Releases the read lock before returning so no path leaves it held.
        if (mEventHandler == null)
        {
            TVKLogUtil.i(TAG, stringOfMsg(msgId) + " , send failed , handler null");
            unReadLockIfNeed();
            return;
        }
        // When enabled, a null obj makes the send fail and is logged.
        if (needCheckReturnCode)
        {
            if (obj == null)
            {
                TVKLogUtil.i(TAG, stringOfMsg(msgId) + ", send failed , params null");
                unReadLockIfNeed();
                return;
            }
        }

        if (removePendingMsg)
        {
            mEventHandler.removeMessages(msgId);
        }

        Message msg = mEventHandler.obtainMessage();
        msg.what    = msgId;
        msg.arg1    = arg0;
        msg.arg2    = arg1;
        msg.obj     = obj;
        // On the looper thread the message runs inline with isIn false; it is never queued, so it
        // runs before any messages still waiting in the queue.
        if (isSameLooper())
        {
            handleEventMessage(msg, false);
        }
        else
        {
            mEventHandler.sendMessageDelayed(msg, time);
        }
        unReadLockIfNeed();
    }

    private void internalWLockWait(String id, long timeOutMS)
    {
        // On the looper thread the answer was already computed inline, and waiting here would
        // block the very thread that has to answer.
        if (isSameLooper())
        {
            return;
        }
        internalWLockWaitNormal(timeOutMS);
    }

    /**
     * Same wait as internalWLockWaitNormal, but also logs the elapsed time and whether it timed
     * out.
     */
    private void internalWLockWaitDebug(String id, long timeOutMS)
    {
        long beforeWrite = System.currentTimeMillis();
        boolean success  = internalWLockWaitNormal(timeOutMS);
        TVKLogUtil.i(TAG, "api ：" + id + " , notified , coast time : " + (System.currentTimeMillis() - beforeWrite) + ", is timeout :'" + !success);
    }

    /**
     * Numbers this call after the ones already posted and waits until the answered count reaches
     * that number or the deadline passes; it returns true if answered and false on timeout.
     */
    private boolean internalWLockWaitNormal(long timeOutMS)
    {
        long call     = ++mSyncCallsPosted;
        long deadline = SystemClock.elapsedRealtime() + timeOutMS;
        long leftMS   = timeOutMS;
        // A wake-up for another call, or any other early return, loops back with the time still
        // left, so the total wait never grows past timeOutMS.
        while (mSyncCallsAnswered < call && leftMS > 0)
        {
            mLock.writeLockCondWait(leftMS);
            // Example: with a 500 ms timeout and a wake-up after 200 ms, the next wait is limited
            // to 300 ms.
            leftMS = deadline - SystemClock.elapsedRealtime();
        }
        return mSyncCallsAnswered >= call;
    }

    /**
     * Looper.myLooper() returns null on threads without a looper, so those always count as other
     * threads and take the locking path.
     */
    private boolean isSameLooper()
    {
        return (Looper.myLooper() == mLooper);
    }

    /**
     * The lock and unlock helpers all decide by the same test on the current thread, so a lock
     * taken on one path is always released by its matching helper on the same thread.
     */
    private void unReadLockIfNeed()
    {
        if (!isSameLooper())
        {
            mLock.readLock().unlock();
        }
    }

    private void readLockIfNeed()
    {
        if (!isSameLooper())
        {
            mLock.readLock().lock();
        }
    }

    private void writeLockIfNeed()
    {
        if (!isSameLooper())
        {
            mLock.write();
        }
    }

    private void unWriteLockIfNeed()
    {
        if (!isSameLooper())
        {
            mLock.unWriteLock();
        }
    }

    /**
     * The three helpers below act only for messages delivered by EventHandler; inline runs have no
     * waiting caller and take no lock.
     */
    private void writeLockIfFromEventHandler(boolean isFromEventHandler)
    {
        if (isFromEventHandler)
        {
            mLock.write();
        }
    }

    private void writeLockCondSignalAllIfFromEventHandler(boolean isFromEventHandler)
    {
        if (isFromEventHandler)
        {
            mSyncCallsAnswered++;
            mLock.writeLockCondSignalAll();
        }
    }

    private void unWriteLockIfFromeEventHandler(boolean isFromEventHandler)
    {
        if (isFromEventHandler)
        {
            mLock.unWriteLock();
        }
    }

    /**
     * Order matters: the answered count changes and the signal is sent while the write lock is
     * held, and the lock is released afterwards.
     */
    private void unWriteLockAndConditionIfFromEventHandler(boolean isFromEventHandler)
    {
        writeLockIfFromEventHandler(isFromEventHandler);
        writeLockCondSignalAllIfFromEventHandler(isFromEventHandler);
        unWriteLockIfFromeEventHandler(isFromEventHandler);
    }

    /**
     * Example: MSG_INDEX + 1 gives "requestMediaInfo", while a code missing from the map is
     * printed as its decimal number.
     */
    private String stringOfMsg(int msg)
    {
        if (!sMassgeNameMap.containsKey(msg))
        {
            return String.format("%s", Integer.valueOf(msg));
        }
        return sMassgeNameMap.get(msg);
    }

}
