/*
 * Drives a rewards screen by checking connectivity, fetching the reward list from one of two
 * endpoints, deleting one or all rewards, and claiming a reward with delivery details. The list
 * and delete calls are Rx streams wrapped by RxTransformer.withLoading(view) and registered
 * through addSubscription. Their results go back to the view held by RxPresenter. Claiming runs in
 * a coroutine instead and reports progress, result and errors through the same view. Delete
 * callbacks carry a position, and clearRewards passes -1 where removeReward passes the row index.
 */
package com.tencent.nbagametime.ui.more.me.center.rewards

import com.jalmetec.library.mvp.IView
import com.jalmetec.library.mvp.rx.RxPresenter
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.RewardsBean
import com.tencent.nbagametime.model.RewardsRemove
import com.tencent.nbagametime.network.KTencentApi
import com.tencent.nbagametime.network.NBASubscriber
import com.tencent.nbagametime.network.RxTransformer
import com.tencent.nbagametime.network.TencentApi
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

class MyRewardsPresenter : RxPresenter<IMyRewardsView>() {

    /**
     * With no connection, neither request is made and the view shows its error state. Otherwise
     * refresh true loads through getCouponsOfType and false loads through getCoupons.
     */
    fun refreshRewards(refresh: Boolean) {
        if (!NetworkUtil.isConnected(Utils.getContext())) { // no network
            view?.showError()
            return
        }
        if (refresh) {
            loadOrderedRewards()
            return
        }
        loadRewards()
    }

    fun loadRewards() {
        val subscription = TencentApi.getCoupons()
                .compose(RxTransformer.withLoading(view))
                .subscribe(object : NBASubscriber<List<RewardsBean>>(this) {
                    // A null or empty list only hides loading and never reaches showRewards. A
                    // non-empty list is handed over as is.
                    override fun onSuccess(rewardsBeen: List<RewardsBean>?) {
                        if (rewardsBeen == null || rewardsBeen.isEmpty()) {
                            view?.hideLoading()
                        } else {
                            view?.showRewards(rewardsBeen)
                        }
                    }

                    // Failures only hide loading, and the throwable itself is not passed to the
                    // view.
                    override fun onFailure(e: Throwable?) {
                        view?.hideLoading()
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Same handling as loadRewards; only the source call, getCouponsOfType, differs.
     */
    fun loadOrderedRewards() {
        val subscription = TencentApi.getCouponsOfType()
                .compose(RxTransformer.withLoading(view))
                .subscribe(object : NBASubscriber<List<RewardsBean>>(this) {
                    override fun onSuccess(rewardsBeen: List<RewardsBean>?) {
                        if (rewardsBeen == null || rewardsBeen.isEmpty()) {
                            view?.hideLoading()
                        } else {
                            view?.showRewards(rewardsBeen)
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        view?.hideLoading()
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Offline, only a toast is shown and no request is sent. Both callbacks pass -1 as the
     * position instead of a row index.
     */
    fun clearRewards() {
        if (!NetworkUtil.isConnected(Utils.getContext())) {
            ToastUtils.showToast("网络不给力")
            return
        }
        val subscription = TencentApi.deleteCoupons()
                .compose(RxTransformer.withLoading(view))
                .subscribe(object : NBASubscriber<RewardsRemove>(this) {
                    override fun onSuccess(rewardsRemove: RewardsRemove?) {
                        view?.onRewardsRemoved(true, -1)
                    }

                    override fun onFailure(e: Throwable?) {
                        view?.showDeleteFailure(-1)
                    }
                })
        addSubscription(subscription)
    }

    /**
     * The position is not part of the request. It is echoed back to onRewardsRemoved or
     * showDeleteFailure so the view knows which row the result belongs to.
     */
    fun removeReward(recordId: String, position: Int) {
        if (!NetworkUtil.isConnected(Utils.getContext())) {
            ToastUtils.showToast("网络不给力")
            return
        }
        val subscription = TencentApi.deleteCoupon(recordId)
                .compose(RxTransformer.withLoading(view))
                .subscribe(object : NBASubscriber<RewardsRemove>(this) {
                    override fun onSuccess(rewardsRemove: RewardsRemove?) {
                        view?.onRewardsRemoved(true, position)
                    }

                    override fun onFailure(e: Throwable?) {
                        view?.showDeleteFailure(position)
                    }
                })
        addSubscription(subscription)
    }

    /**
     * rid may be null and is passed unchanged to KTencentApi.takeReward. needToast only controls
     * the message shown for failures that are neither network errors nor cancellation.
     */
    fun takeReward(rid: String?, address: String, phone: String, name: String, needToast: Boolean) {
        // the view is captured once, before the task starts
        val v: IView? = view
        launch {
            v?.showLoading()
            try {
                // This suspends until the call returns. Success goes to the current view, while
                // showLoading and showError use the captured v.
                val extra = KTencentApi.takeReward(rid, address, phone, name)
                view?.onRefreshDone(true)
                view?.showRewardsExtra(extra)
            } catch (ex: Exception) {
                ex.printStackTrace()
                if (hasView) {
                    // Connection, unknown-host and timeout errors get a no-network toast only when
                    // isPresenterRequired is false. Cancellation gets neither a toast nor
                    // onRefreshDone.
                    if (ex is ConnectException || ex is UnknownHostException || ex is TimeoutException) {
                        if (!v!!.isPresenterRequired()) {
                            ToastUtils.showToastRes(R.string.no_net_work)
                        }
                    } else if (ex !is CancellationException) {
                        view?.onRefreshDone(true)
                        if (needToast) {
                            ToastUtils.showMessage("领取失败，请重新填写")
                        }
                    }
                    // This is reached for every exception type while hasView holds, cancellation
                    // included.
                    v?.showError()
                }
            } finally {
                // called when all jobs done
                if (isActive) v?.onRetry()
            }
        }
    }
}
