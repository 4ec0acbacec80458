/*
 * Drives the P value task screen: it fetches sign-in progress, turns it into seven SingDay rows
 * with their P values, signs in, and loads daily tasks and the total P value. dayLabels and
 * pointValues are state shared by loadSignData and buildInitialDays. pointValues is
 * ServerConfig.tabTitles itself, so loadSignRule writes the fetched daily values back into it.
 * Each sign request ends by reloading sign data and passes on whether the sign succeeded.
 */
package com.tencent.nbagametime.ui.more.pValue

import com.jalmetec.library.mvp.rx.RxPresenter
import com.jalmetec.library.utils.Md5
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.global.ServerConfig
import com.tencent.nbagametime.model.CenterP
import com.tencent.nbagametime.model.PValueSign
import com.tencent.nbagametime.model.SingDay
import com.tencent.nbagametime.network.NBASubscriber
import com.tencent.nbagametime.network.RxTransformer
import com.tencent.nbagametime.network.TencentApi
import com.tencent.nbagametime.network.currentTimestamp
import com.tencent.nbagametime.network.launchNewTask
import com.tencent.nbagametime.network.loginTypeKey
import com.tencent.nbagametime.network.uuid
import com.tencent.nbagametime.network.vendorId
import com.tencent.nbagametime.network.retrofit.ApiServices

class TaskPresenter : RxPresenter<TaskView>() {

    // 总天数提示, 依次显示: 第1~7天, 当天显示: 今天
    val dayLabels = mutableListOf("第1天", "第2天", "第3天", "第4天", "第5天", "第6天", "第7天")

    // 每日P值显示
    val pointValues = ServerConfig.tabTitles

    /**
     * signSuccess is false only after a failed sign. Then days is bumped by one, so the day after
     * the last signed one shows as 今天 with a false result, and the row lets the user tap it to
     * retry.
     */
    fun loadSignData(signSuccess: Boolean = true) {
        launchNewTask(this, view, {
            ApiServices.vipService.fetchSignData(loginTypeKey(), vendorId())
        }, {
            if (it.code == 0) {
                if (it.data.isNotEmpty()) {

                    // 签到数据
                    val sign = it.data[0]

                    // 签到失败时天数加一
                    if (!signSuccess) {
                        sign.days += 1
                    }

                    // 天数/P值显示集合
                    val singDays = arrayListOf<SingDay>()
                    for (index in dayLabels) {
                        var dayText = index
                        val dayIndex = dayLabels.indexOf(dayText) + 1
                        // With days = 3, rows 1–2 become 已签到 and true, row 3 becomes 今天 with
                        // signSuccess, and rows 4–7 keep their labels and get false.
                        val dayResult = if (dayIndex < sign.days) {       // 之前的
                            dayText = "已签到"
                            true
                        } else if (dayIndex == sign.days) {               // 当天的
                            dayText = "今天"
                            // 签到是否成功
                            signSuccess
                        } else {                                          // 未来的
                            false
                        }
                        singDays.add(SingDay(dayText, pointValues[dayIndex - 1], sign.days, dayIndex, dayResult))
                    }

                    sign.daysDesc = singDays
                    // 判断P值是否都已配置
                    if (isAllZeroPoints(pointValues)) {
                        var index = 0
                        for (dayP in sign.daysDesc) {
                            // 对应显示P值
                            val value = pointValues[index].toInt()
                            // Positive values get a plus sign: 5 gives +5, 0 gives 0 and -2 gives
                            // -2.
                            dayP.pValue = "${if (value > 0) "+" else ""}$value"
                            index += 1
                        }
                        view?.showPValueSign(sign)
                    } else {
                        loadSignRule(sign)
                    }
                }
            }
        })
    }

    // 获取签到规则中的每日P值
    fun loadSignRule(pValueSign: PValueSign) {
        launchNewTask(this, view, {
            ApiServices.vipService.fetchSignRule(loginTypeKey(), vendorId())
        }, {
            if (it.code == 0) {
                if (it.data != null && it.data.isNotEmpty()) {

                    var index = 0
                    for (dayP in pValueSign.daysDesc) {
                        // 对应显示P值
                        val dayValue = it.data.getOrNull(index) ?: break
                        // 保存每日对应P值
                        pointValues[index] = "${if (dayValue > 0) "+" else ""}$dayValue"
                        dayP.pValue = "${if (dayValue > 0) "+" else ""}$dayValue"
                        index += 1
                    }
                }
            }
            // This call sits outside the code check, so the strip is shown even when the rule
            // request returns an error code.
            view?.showPValueSign(pValueSign)
        })
    }

    fun signPValue() {

        // 判断网络状态, 若无网置灰状态
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            view?.setSignEnabled(false)
            return
        }

        val time = currentTimestamp()
        // The signature is the MD5 of uuid, vendorId, the literal /p/sign and time joined
        // together. The same time is sent with the request.
        val sig = Md5.encode(String.format("%s%s/p/sign%s", uuid(), vendorId(), time))

        launchNewTask(this, view, {
            ApiServices.vipService.signIn(sig, loginTypeKey(), vendorId(), time, uuid())
        }, {
            if (it.code == 0 && it.data != null) {
                view?.showSignResult(it.data)
                //签到成功后刷新签到数据
                loadSignData()
            } else {
                view?.showSignFailed()
                // 签到失败后刷新签到数据
                loadSignData(false)
            }
        })
    }

    fun loadTaskInfo() {
        launchNewTask(this, null, {
            ApiServices.vipService.fetchDailyTasks(loginTypeKey(), vendorId())
        }, {
            if (it.code == 0) {
                if (it.data.isNotEmpty()) {
                    view?.showTasks(it.data)
                }
            }
        })
    }

    // 加载总P值
    fun loadCenterP() {
        // Loading display is tied to view through RxTransformer.withLoading. Failures go only to
        // NBASubscriber's default handling.
        val subscription = TencentApi.getTotalCoin().compose(RxTransformer.withLoading(view))
                .subscribe(object : NBASubscriber<CenterP>(this@TaskPresenter) {
                    override fun onSuccess(item: CenterP) {
                        view?.showCenterP(item)
                    }

                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                    }
                })
        addSubscription(subscription)
    }

    /**
     * 构建初始的天数/P值显示集合
     */
    fun buildInitialDays(): ArrayList<SingDay> {
        val singDays = arrayListOf<SingDay>()
        // Renames day 1 to 今天 before building the rows. Every row starts with days 0, unsigned,
        // and its pointValues entry as text.
        dayLabels[0] = "今天"
        for (index in dayLabels) {
            val dayIndex = dayLabels.indexOf(index) + 1
            val dayResult = false
            singDays.add(SingDay(index, pointValues[dayIndex -1], 0, dayIndex, dayResult))
        }
        return singDays
    }
}
