/*
 * Matches ad anchor points against the playback position on each timer tick. Items are split into
 * two lists. The to-replace list is kept sorted by anchorTime, and the replaced list holds items
 * ready to show. setAnchorList and updateAnchorList fill these lists. onTimeTick takes due
 * to-replace items out and sends them as immediate or prefetch update requests. It then reports
 * the replaced items that the position is inside or outside of. Both lists are guarded by this
 * object's monitor, and listener callbacks run only after that monitor is released. A listener
 * must be set before ticks or updates do anything.
 */
package com.tencent.qqlive.mediaad.poll;

import com.tencent.qqlive.mediaad.controller.QAdFrameUtils;
import com.tencent.qqlive.mediaad.player.QAdPlayerUtils;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 广告锚点轮询处理类
 *
 */

public class AdAnchorPollManager implements ITimerPoll {

    private static final String TAG = QAdPlayerUtils.getTag(AdAnchorPollManager.class.getSimpleName());

    private static final int BEGIN_REPLACED_INTERVAL ;

    private static final int END_REPLACED_INTERVAL;
    static {
        // Config intervals are multiplied by 1000. For example, a pre-update interval of 10 and a
        // batch step of 5 give BEGIN 10000 and END 15000. END is the look-ahead plus the batch
        // step, and both feed the prefetch scan in handlePreUpdateRequest.
        BEGIN_REPLACED_INTERVAL = QAdInsideConfigHelper.getAnchorAdPreUpdateInterval() * 1000;
        END_REPLACED_INTERVAL = BEGIN_REPLACED_INTERVAL + QAdInsideConfigHelper.getAnchorAdBatchUpdateStepInterval() * 1000;
    }

    /**
     * getPlayedPosition is the only source of the position that every range check compares
     * against, so it must use the same unit as rangeBegin, rangeEnd and anchorTime.
     */
    public interface IAnchorPollListener {
        /**
         * 请求更新点位
         *
         * @param isNow 是否是立即更新
         * @param anchorList 广告点位列表
         */
        void requestUpdateAnchor(boolean isNow, ArrayList<AdAnchorItem> anchorList);
        /**
         * 命中锚点
         *
         * @param adAnchorItem 广告点位
         */
        void onHitAnchor(AdAnchorItem adAnchorItem);
        /**
         * 离开锚点
         *
         * @param adAnchorItem 广告点位
         */
        void onOutAnchor(AdAnchorItem adAnchorItem);
        /**
         * do repeated work
         */
        void doRepeatedWork();
        /**
         * 获取播放进度
         *
         * @return 播放进度
         */
        long getPlayedPosition();
    }

    /**
     * 广告命中监听
     */
    private IAnchorPollListener mAnchorPollListener;

    /**
     * 待替换广告点位
     */
    private List<AdAnchorItem> mNeedToReplaceAnchorList = new LinkedList<>();

    /**
     * 已经替换完成数据列表，命中展现需对比该列表
     */
    private List<AdAnchorItem> mReplacedAnchorList = new LinkedList<>();

    /**
     * 构造函数
     *
     */
    public AdAnchorPollManager() {

    }

    /**
     * 设置广告监听
     *
     * @param anchorPollListener 广告监听
     */
    public void setAnchorPollListener(IAnchorPollListener anchorPollListener) {
        mAnchorPollListener = anchorPollListener;
    }

    /**
     * 设置点位数据
     *
     * @param anchorList 广告点位
     */
    public synchronized void setAnchorList(List<AdAnchorItem> anchorList){

        // Empty input leaves both lists as they were. Non-empty input is appended to the existing
        // items and never replaces them.
        if (Utils.isEmpty(anchorList)) {
            QAdLog.i(TAG,"setAnchorList, param is null");
            return;
        }

        QAdFrameUtils.printAdAnchorList(TAG,anchorList);

        List<AdAnchorItem> clone = new ArrayList<>(anchorList);
        for (AdAnchorItem item : clone) {
            // Items without a pointItem or with no templates are dropped here. This filter is what
            // lets the comparators and range checks read pointItem without null checks.
            if (item.pointItem==null || Utils.isEmpty(item.templetItemList)) {
                continue;
            }

            if (item.pointItem != null && item.pointItem.needReplace) {
                mNeedToReplaceAnchorList.add(item);
            } else {
                mReplacedAnchorList.add(item);
            }
        }

        // The list is sorted ascending by anchorTime because handlePreUpdateRequest opens its
        // batch at the first qualifying item and relies on that item being the earliest.
        Collections.sort(mNeedToReplaceAnchorList, new Comparator<AdAnchorItem>() {
            @Override
            public int compare(AdAnchorItem lhs, AdAnchorItem rhs) {
                if (lhs.pointItem.anchorTime < rhs.pointItem.anchorTime) {
                    return -1;
                } else if (lhs.pointItem.anchorTime > rhs.pointItem.anchorTime) {
                    return 1;
                }
                else
                    return 0;
            }
        });
    }

    /**
     * 替换广告数据
     *
     * @param anchorList 广告点位数据
     */
    public synchronized void updateAnchorList(List<AdAnchorItem> anchorList) {

        // Without a listener there is no played position to classify items against, so the update
        // is dropped.
        if (mAnchorPollListener == null) {
            return;
        }
        if (Utils.isEmpty(anchorList)) {
            return;
        }

        ArrayList<AdAnchorItem> toReplaceNow = new ArrayList<>();
        ArrayList<AdAnchorItem> toReplacedPre = new ArrayList<>();

        long position = mAnchorPollListener.getPlayedPosition();
        for(AdAnchorItem item : anchorList) {

            if (item.pointItem==null || Utils.isEmpty(item.templetItemList)) {
                continue;
            }

            boolean inToReplaceNow = false;

            // Range bounds are exclusive, so an item whose rangeBegin equals the position is not
            // treated as in range.
            if (item.pointItem.rangeBegin < position && item.pointItem.rangeEnd > position) {

                // 只要有一个模板的 viewType 不是 3，就立即替换
                for (AdTempletItem templetItem : item.templetItemList) {
                    if (templetItem.viewType != 3) {
                        inToReplaceNow = true;
                        toReplaceNow.add(item);
                        break;
                    }
                }

            }

            // Anything out of range, or in range with every template at viewType 3, waits in the
            // to-replace list. For example, an in-range item whose templates are all 3 is picked
            // up by handleNowUpdateRequest on the next tick and requested again with isNow true.
            if (!inToReplaceNow) {
                toReplacedPre.add(item);
            }
        }

        insertReplacedAnchorList(toReplaceNow);
        insertUnReplacedAnchorList(toReplacedPre);

    }

    /**
     * 添加已经替换完成的广告数据
     *
     * @param list 已经替换完成的广告点位集合
     */
    public synchronized void insertReplacedAnchorList(List<AdAnchorItem> list) {
        if (Utils.isEmpty(list)) {
            return;
        }

        // There is no duplicate check, so an item inserted twice appears twice; the show and hide
        // scans dedupe their result lists.
        mReplacedAnchorList.addAll(list);
    }

    /**
     * 添加待替换的广告数据
     *
     * @param list 待替换的广告点位集合
     */
    private synchronized void insertUnReplacedAnchorList(List<AdAnchorItem> list) {
        if (Utils.isEmpty(list)) {
            return;
        }

        mNeedToReplaceAnchorList.addAll(list);
        // The list is re-sorted after appending to keep the anchorTime order that the prefetch
        // scan needs.
        Collections.sort(mNeedToReplaceAnchorList, new Comparator<AdAnchorItem>() {
            @Override
            public int compare(AdAnchorItem lhs, AdAnchorItem rhs) {
                if (lhs.pointItem.anchorTime < rhs.pointItem.anchorTime) {
                    return -1;
                } else if (lhs.pointItem.anchorTime > rhs.pointItem.anchorTime) {
                    return 1;
                }
                else
                    return 0;
            }
        });
    }

    /**
     * 删除广告数据
     *
     * @param anchor 广告点位数据
     */
    public synchronized void removeAnchor(AdAnchorItem anchor) {
        // Removes only the first element equal to anchor, and only from the replaced list; items
        // still waiting for replacement are untouched.
        mReplacedAnchorList.remove(anchor);
    }

    @Override
    public void onTimeTick() {
        if (mAnchorPollListener == null) {
            return;
        }

        ArrayList<AdAnchorItem> replaceNowList;
        ArrayList<AdAnchorItem> replacePreList;
        ArrayList<AdAnchorItem> showList;
        ArrayList<AdAnchorItem> disShowList;

        // All four scans run under one lock so they see both lists in one state. Their order
        // matters: items due now are removed before the prefetch scan looks at what remains.
        synchronized (AdAnchorPollManager.this) {
            // 处理要立即更新的AdAnchorItem
            replaceNowList = handleNowUpdateRequest();

            // 处理异步预拉取的广告数据
            replacePreList = handlePreUpdateRequest();

            showList = handleShowAnchor();

            disShowList = handleHideAnchor();
        }

        // The notifications run after the lock is released, so listener code never holds this
        // manager's monitor. Immediate requests go first, then prefetches, hits, outs and finally
        // doRepeatedWork.
        notifyUpdateAnchorListNow(replaceNowList);
        notifyUpdateAnchorListPre(replacePreList);
        // Hits and outs are reported on every tick while the condition holds, not only on entry.
        // An item stays in onHitAnchor calls as long as the position remains inside its range, and
        // in onOutAnchor calls while it is outside.
        notifyHitAnchorList(showList);
        notifyOutAnchorList(disShowList);

        notifyTimeTick();
    }

    /**
     * 通知立即更新广告
     *
     * @param replaceList 待替换的广告点位集合
     */
    private void notifyUpdateAnchorListNow(ArrayList<AdAnchorItem> replaceList) {
        if (!Utils.isEmpty(replaceList))
            mAnchorPollListener.requestUpdateAnchor(true, replaceList);
    }

    /**
     * 通知异步预拉取广告数据
     *
     * @param list 待替换的广告点位集合
     */
    private void notifyUpdateAnchorListPre(ArrayList<AdAnchorItem> list) {
        if (!Utils.isEmpty(list)) {
            mAnchorPollListener.requestUpdateAnchor(false, list);
        }
    }

    /**
     * 通知命中广告点位
     *
     * @param list 已经替换完成的广告点位集合
     */
    private void notifyHitAnchorList(ArrayList<AdAnchorItem> list) {
        if (!Utils.isEmpty(list)) {
            for (AdAnchorItem item : list) {
                mAnchorPollListener.onHitAnchor(item);
            }
        }
    }

    /**
     * 通知离开广告点位
     *
     * @param list 已经替换完成的广告点位集合
     */
    private void notifyOutAnchorList(ArrayList<AdAnchorItem> list) {
        if (!Utils.isEmpty(list)) {
            for (AdAnchorItem item : list) {
                mAnchorPollListener.onOutAnchor(item);
            }
        }
    }

    /**
     * 通知每帧调用
     */
    private void notifyTimeTick() {
        if (mAnchorPollListener != null)
            mAnchorPollListener.doRepeatedWork();
    }

    /**
     * 处理立即更新锚点数据
     *
     * @return 立即更新锚点数据列表
     */
    private ArrayList<AdAnchorItem> handleNowUpdateRequest() {
        // Removes every to-replace item whose range already contains the position. Returns null
        // rather than an empty list when none match.
        Iterator<AdAnchorItem> iterator = mNeedToReplaceAnchorList.iterator();

        long position = mAnchorPollListener.getPlayedPosition();
        ArrayList<AdAnchorItem> replaceList = null;
        while(iterator.hasNext()) {
            AdAnchorItem item = iterator.next();
            if (item.pointItem.rangeBegin < position && item.pointItem.rangeEnd > position) {
                if (replaceList == null) {
                    replaceList = new ArrayList<>();
                }
                replaceList.add(item);
                iterator.remove();
            }
        }
        return replaceList;
    }

    /**
     * 处理可以异步拉取广告数据
     *
     * @return 可以异步拉取广告点位的数据列表
     */
    private ArrayList<AdAnchorItem> handlePreUpdateRequest() {

        long position = mAnchorPollListener.getPlayedPosition();

        Iterator<AdAnchorItem> iterator = mNeedToReplaceAnchorList.iterator();

        ArrayList<AdAnchorItem> replaceList = null;
        boolean isInUpdateRange = false;
        long rangeBegin = -1;
        long rangeEnd = -1;
        while(iterator.hasNext()) {
            AdAnchorItem item = iterator.next();
            if (!isInUpdateRange) {
                // The first item with anchorTime in (position, position + BEGIN) opens a batch
                // ending at the later of position + BEGIN and anchorTime + END. For example, with
                // BEGIN 10000, END 15000, position 100000 and anchors 105000, 112000 and 121000:
                // 105000 opens the batch with an end of max(110000, 120000) = 120000. 112000 joins
                // it, and 121000 waits for a later tick.
                if (item.pointItem.anchorTime > position && position + BEGIN_REPLACED_INTERVAL > item.pointItem.anchorTime) {
                    isInUpdateRange = true;
                    rangeBegin = item.pointItem.anchorTime;
                    rangeEnd = Math.max(position + BEGIN_REPLACED_INTERVAL, item.pointItem.anchorTime+END_REPLACED_INTERVAL);
                    if (replaceList == null) {
                        replaceList = new ArrayList<>();
                    }
                    replaceList.add(item);
                    iterator.remove();
                }
            } else {
                // Later items join only if they fall strictly between the batch bounds, so an item
                // with the same anchorTime as the opener is not taken on this tick. Only one batch
                // forms per tick.
                if (item.pointItem.anchorTime > rangeBegin && item.pointItem.anchorTime < rangeEnd) {
                    replaceList.add(item);
                    iterator.remove();
                }
            }
        }
        return replaceList;
    }

    /**
     * 处理展示点位数据
     *
     * @return 可以展示的锚点数据列表
     */
    private ArrayList<AdAnchorItem> handleShowAnchor() {
        ArrayList<AdAnchorItem> hitList = null;
        for(AdAnchorItem item : mReplacedAnchorList) {
            long position = mAnchorPollListener.getPlayedPosition();
            // With strict bounds, a position exactly at rangeBegin or rangeEnd counts neither as a
            // hit here nor as an out in handleHideAnchor.
            if (item.pointItem.rangeBegin < position && item.pointItem.rangeEnd > position) {
                if (hitList == null) {
                    hitList = new ArrayList<>();
                }
                // contains() uses AdAnchorItem equality, so an item listed twice in the replaced
                // list is reported once per tick.
                if (!hitList.contains(item)) {
                    hitList.add(item);
                }
            }
        }
        return hitList;
    }

    /**
     * 处理隐藏锚点数据
     *
     * @return 可以隐藏的锚点数据列表
     */
    private ArrayList<AdAnchorItem> handleHideAnchor() {
        ArrayList<AdAnchorItem> disHitList = null;
        for(AdAnchorItem item : mReplacedAnchorList) {
            long position = mAnchorPollListener.getPlayedPosition();
            // The position > 0 test suppresses out notifications until playback reports a positive
            // position. Otherwise, at position 0 every item would be reported as out.
            if (position > 0 && (position < item.pointItem.rangeBegin || position > item.pointItem.rangeEnd)) {
                if (disHitList == null) {
                    disHitList = new ArrayList<>();
                }
                if (!disHitList.contains(item)) {
                    disHitList.add(item);
                }
            }
        }
        return disHitList;
    }
}
