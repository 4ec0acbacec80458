/*
 * Wraps the account, sign-in, task, reward and content endpoints of RetrofitManager.nbaApiService
 * so that each one yields a typed Observable. Most methods read the "data" field of the response,
 * turn it back into JSON text and parse it into a bean with a Gson built for that call. They emit
 * the bean, or emit ParseJsonError when the field is absent or parsing throws. List endpoints
 * instead parse the whole response into a wrapper bean and emit its data list. Action endpoints
 * drop the body and emit Unit or true. The class keeps no fields besides a log tag, so no call
 * here depends on an earlier one, and every chain except fetchUserCollectNews goes through
 * applyApiTransform.
 */
package com.midavel.account.manager

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.midavel.account.bean.LoginResult
import com.midavel.account.bean.MerkleUserBean
import com.midavel.account.bean.NbaBindPhone
import com.midavel.account.bean.NbaThirdLogin
import com.midavel.account.bean.NbaToken
import com.midavel.account.bean.PickCoin
import com.midavel.account.bean.PickDetails
import com.midavel.account.bean.PickTasks
import com.midavel.account.bean.SignInData
import com.midavel.account.bean.SignRole
import com.midavel.account.bean.TaskDetails
import com.midavel.account.bean.TaskItem
import com.midavel.account.bean.TeenagerUsedInfo
import com.midavel.account.bean.TokenResult
import com.midavel.account.bean.UserAttention
import com.midavel.account.bean.UserAttentionItem
import com.midavel.account.bean.UserBrowsHistory
import com.midavel.account.bean.UserCollections
import com.midavel.account.bean.UserLikes
import com.midavel.account.bean.UserRewards
import com.midavel.account.bean.getback.UserGetBackStatus
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.BusinessError
import com.midavel.apiservice.services.NbaApiJson
import com.midavel.apiservice.tools.applyApiTransform
import io.reactivex.Observable
import java.io.File

/**
 * Silences unused-declaration warnings for the class and every member it declares.
 */
@Suppress("unused")
class AccountRepository {

    companion object {
        /**
         * Resolves to "UserGet AccountRepository"; only the doOnError steps of the last two
         * methods log with it.
         */
        private val TAG = "UserGet ${AccountRepository::class.java.simpleName}"
    }

    /**
     * Emits one LoginResult parsed from the "data" field. It emits
     * AccountRequestError.ParseJsonError when that field is null or cannot be read as a
     * LoginResult, and failures from the service call reach the subscriber as stream errors.
     */
    fun fetchLoginInfo(): Observable<LoginResult> {
        return RetrofitManager.nbaApiService.fetchLoginInfo().flatMap { response ->
            val jsonData = response.getJson("data")
            // A null from getJson skips the let block, so loginData stays null and the error
            // branch below is taken without any parse attempt.
            val loginData = jsonData?.let { json ->
                try {
                    // The element is turned back into text because this fromJson overload reads a
                    // String, so each call costs one serialize and one parse.
                    val jsonString = json.toString()
                    // The anonymous TypeToken subclass records LoginResult as the target type; for
                    // a non-generic bean this gives Gson the same type as LoginResult::class.java
                    // would.
                    val type = object : TypeToken<LoginResult>() {}.type
                    // disableHtmlEscaping only changes how Gson writes JSON, so it has no effect
                    // on what this fromJson reads. If the text is the literal null, fromJson
                    // returns null, and that case also ends in ParseJsonError.
                    GsonBuilder().disableHtmlEscaping().create().fromJson<LoginResult>(
                        jsonString,
                        type
                    )
                } catch (e: Throwable) {
                    // Only the target type is logged, e.g. "class
                    // com.midavel.account.bean.LoginResult", not the payload.
                    Log.e("JSON_PARSE_ERROR", "${object : TypeToken<LoginResult>() {}.type}", e)
                    // Catching Throwable turns every failure here, Errors included, into a null,
                    // so the raw exception never reaches the subscriber; only its log entry
                    // remains.
                    null
                }
            }
            // Observable.just rejects null in RxJava 2, so the null case needs its own branch;
            // subscribers then see ParseJsonError instead of a crash from just(null).
            if (loginData != null) {
                Observable.just(loginData)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    /**
     * Sends the action and emits Unit once for each response, discarding its body, so failures
     * reach the subscriber only as stream errors.
     */
    fun recordNewsAction(
        userId: String,
        newsId: String,
        actionType: Int
    ): Observable<Unit> {
        return RetrofitManager.nbaApiService
            .recordNewsAction(userId, newsId, actionType)
            .flatMap { Observable.just(Unit) }
            .applyApiTransform()
    }

    /**
     * The nullable openId, accessToken and nickname are handed to the service unchanged. The
     * result is parsed like fetchLoginInfo's, but into NbaThirdLogin.LoginResult, a different type
     * from the imported LoginResult.
     */
    fun thirdPartyLogin(type: Int,
                        openId: String?,
                        accessToken: String?,
                        nickname: String?): Observable<NbaThirdLogin.LoginResult> {
        return RetrofitManager.nbaApiService.thirdPartyLogin(type, openId, accessToken, nickname).flatMap { response ->
            val jsonData = response.getJson("data")
            val loginData = jsonData?.let { json ->
                try {
                    val jsonString = json.toString()
                    val type = object : TypeToken<NbaThirdLogin.LoginResult>() {}.type
                    GsonBuilder().disableHtmlEscaping().create().fromJson<NbaThirdLogin.LoginResult>(
                        jsonString,
                        type
                    )
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", "${object : TypeToken<NbaThirdLogin.LoginResult>() {}.type}", e)
                    null
                }
            }
            if (loginData != null) {
                Observable.just(loginData)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    // 完成任务
    fun completeTask(
        uid: String,
        taskType: String,
        newsId: String
    ): Observable<Unit> {
        // Here applyApiTransform runs before the flatMap, the reverse of recordNewsAction, so the
        // transform sees the raw service response and the Unit mapping comes after it.
        return RetrofitManager.nbaApiService
            .completeTask(uid, taskType, newsId)
            .applyApiTransform()
            .flatMap { Observable.just(Unit) }
    }

    // 签到
    fun fetchSignInData(userId: String): Observable<SignInData> {
        // applyApiTransform sits before parsing here. A ParseJsonError raised in the flatMap below
        // is therefore emitted downstream of the transform and never passes through it, unlike in
        // the methods that apply the transform last.
        return RetrofitManager.nbaApiService
            .fetchSignInData(userId)
            .applyApiTransform()
            .flatMap { response ->
                val jsonData = response.getJson("data")
                val signData = jsonData?.let { json ->
                    try {
                        val jsonString = json.toString()
                        val type = object : TypeToken<SignInData>() {}.type
                        GsonBuilder().disableHtmlEscaping().create().fromJson<SignInData>(
                            jsonString,
                            type
                        )
                    } catch (e: Throwable) {
                        Log.e("JSON_PARSE_ERROR", "${object : TypeToken<SignInData>() {}.type}", e)
                        null
                    }
                }
                if (signData != null) {
                    Observable.just(signData)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }
    }


    // 录入Merkle用户信息
    fun fetchMerkleUser(cid: String): Observable<MerkleUserBean> {
        // Follows the same data-field parse path as fetchLoginInfo, with MerkleUserBean as the
        // target and cid as the only request argument.
        return RetrofitManager.nbaApiService
            .fetchMerkleUser(cid)
            .flatMap { response ->
                val jsonData = response.getJson("data")
                val userData = jsonData?.let { json ->
                    try {
                        val jsonString = json.toString()
                        val type = object : TypeToken<MerkleUserBean>() {}.type
                        GsonBuilder().disableHtmlEscaping().create().fromJson<MerkleUserBean>(
                            jsonString,
                            type
                        )
                    } catch (e: Throwable) {
                        Log.e("JSON_PARSE_ERROR", "${object : TypeToken<MerkleUserBean>() {}.type}", e)
                        null
                    }
                }
                if (userData != null) {
                    Observable.just(userData)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }.applyApiTransform()
    }

    // 检查找回状态
    fun checkGetBackStatus(cid: String,
                           phone: String): Observable<UserGetBackStatus> {
        // Sends cid and phone, then parses the data field into UserGetBackStatus; a missing or
        // unreadable field gives AccountRequestError.ParseJsonError.
        return RetrofitManager.nbaApiService.checkGetBackStatus(cid, phone).flatMap { response ->
            val jsonData = response.getJson("data")
            val statusData = jsonData?.let { json ->
                try {
                    val jsonString = json.toString()
                    val type = object : TypeToken<UserGetBackStatus>() {}.type
                    GsonBuilder().disableHtmlEscaping().create().fromJson<UserGetBackStatus>(
                        jsonString,
                        type
                    )
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", "${object : TypeToken<UserGetBackStatus>() {}.type}", e)
                    null
                }
            }
            if (statusData != null) {
                Observable.just(statusData)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }



    // 发送验证码
    fun sendSmsCode(phone: String,
                    type: Int): Observable<Boolean> {
        // A false under data is emitted as a normal value, not an error. Only a null from
        // getBoolean becomes ParseJsonError, so callers must check the emitted Boolean and not
        // just whether the call succeeded.
        return RetrofitManager.nbaApiService.sendSmsCode(phone, type).flatMap { response ->
            val jsonStatus = response.getBoolean("data")
            if (jsonStatus != null) {
                Observable.just(jsonStatus)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    // 登录
    fun loginWithSms(phone: String,
                     code: String): Observable<LoginResult> {
        // Sends phone and code, then parses the data field into the same LoginResult type that
        // fetchLoginInfo and loginWithChannel emit.
        return RetrofitManager.nbaApiService.loginWithSms(phone, code).flatMap { response ->
            val jsonData = response.getJson("data")
            val loginData = jsonData?.let { json ->
                try {
                    val jsonString = json.toString()
                    val type = object : TypeToken<LoginResult>() {}.type
                    GsonBuilder().disableHtmlEscaping().create().fromJson<LoginResult>(
                        jsonString,
                        type
                    )
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", "${object : TypeToken<LoginResult>() {}.type}", e)
                    null
                }
            }
            if (loginData != null) {
                Observable.just(loginData)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    // 上传头像
    fun uploadAvatar(file: File): Observable<String> {
        // Passes the File straight to the service and emits the string found under data; only a
        // null from getString yields ParseJsonError.
        return RetrofitManager.nbaApiService
            .uploadAvatar(file)
            .flatMap { response ->
                val avatarUrl = response.getString("data")
                if (avatarUrl != null) {
                    Observable.just(avatarUrl)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }
            .applyApiTransform()
    }


    // 绑定手机号
    fun bindPhone(mobile_phone: String,
                  sms_code: String,
                  subChannelDetail: String): Observable<NbaBindPhone.BindRes> {
        // All three strings go to the service as given; the data field is parsed into
        // NbaBindPhone.BindRes.
        return RetrofitManager.nbaApiService.bindPhone(mobile_phone, sms_code, subChannelDetail).flatMap { response ->
            val jsonData = response.getJson("data")
            val bindData = jsonData?.let { json ->
                try {
                    val jsonString = json.toString()
                    val type = object : TypeToken<NbaBindPhone.BindRes>() {}.type
                    GsonBuilder().disableHtmlEscaping().create().fromJson<NbaBindPhone.BindRes>(
                        jsonString,
                        type
                    )
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", "${object : TypeToken<NbaBindPhone.BindRes>() {}.type}", e)
                    null
                }
            }
            if (bindData != null) {
                Observable.just(bindData)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    /**
     * Emits the server's Boolean as a value in both the true and false cases; only a null from
     * getBoolean becomes an error.
     */
    fun checkNameAvailable(name: String): Observable<Boolean> {
        return RetrofitManager.nbaApiService
            .checkNameAvailable(name)
            .flatMap { response ->
                val jsonStatus = response.getBoolean("data")
                if (jsonStatus != null) {
                    Observable.just(jsonStatus)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }
            .applyApiTransform()
    }

    // 校验身份
    fun verifyPhoneCode(customer_id: String,
                        phone: String,
                        smsCode: String): Observable<Boolean> {
        // Same Boolean rule as sendSmsCode: a false result is an emitted value, not a stream
        // error.
        return RetrofitManager.nbaApiService.verifyPhoneCode(customer_id, phone, smsCode).flatMap { response ->
            val jsonStatus = response.getBoolean("data")
            if (jsonStatus != null) {
                Observable.just(jsonStatus)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    // 换手机号
    fun changePhone(user_id: String,
                    new_phone: String,
                    smsCode: String,
                    version: String = "v2"): Observable<Boolean> {
        // version is sent as "v2" unless the caller passes another value, so existing call sites
        // change behaviour if this default changes.
        return RetrofitManager.nbaApiService.changePhone(user_id, new_phone, smsCode, version).flatMap { response ->
            val jsonStatus = response.getBoolean("data")
            if (jsonStatus != null) {
                Observable.just(jsonStatus)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    /**
     * Parses into LoginResult like loginWithSms, but also forwards channel, sub_channel and
     * subChannelDetail to the service.
     */
    fun loginWithChannel(mobile_phone: String,
                         sms_code: String,
                         channel: String,
                         sub_channel: String,
                         subChannelDetail: String): Observable<LoginResult> {
        return RetrofitManager.nbaApiService.loginWithChannel(mobile_phone, sms_code, channel, sub_channel, subChannelDetail)
            .flatMap { response ->
                val jsonData = response.getJson("data")
                val result = jsonData?.let { data ->
                    try {
                        val jsonString = data.toString()
                        val type = object : TypeToken<LoginResult>() {}.type
                        GsonBuilder().disableHtmlEscaping().create().fromJson<LoginResult>(jsonString, type)
                    } catch (e: Throwable) {
                        Log.e("JSON_PARSE_ERROR", "${object : TypeToken<LoginResult>() {}.type}", e)
                        null
                    }
                }
                if (result != null) {
                    Observable.just(result)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }.applyApiTransform()
    }


    // 修改密码
    fun changePassword(
        userId: String,
        oldPwd: String,
        newPwd: String
    ): Observable<Boolean> {
        // Emits the data Boolean of the response; a false here is delivered as a value.
        return RetrofitManager.nbaApiService.changePassword(userId, oldPwd, newPwd).flatMap { response ->
            val jsonStatus = response.getBoolean("data")
            if (jsonStatus != null) {
                Observable.just(jsonStatus)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    // 校验密码
    fun verifyPassword(userId: String,
                       pwd: String): Observable<Boolean> {
        // Same pattern as changePassword: the Boolean is emitted as is, and only a null becomes
        // ParseJsonError.
        return RetrofitManager.nbaApiService.verifyPassword(userId, pwd).flatMap { response ->
            val jsonStatus = response.getBoolean("data")
            if (jsonStatus != null) {
                Observable.just(jsonStatus)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    // 重置密码
    fun resetPassword(userId: String,
                      password: String,
                      type: Int): Observable<Unit> {
        // Emits Unit for each response and ignores its body; type is forwarded without being
        // checked.
        return RetrofitManager.nbaApiService.resetPassword(userId, password, type).flatMap { Observable.just(Unit) }.applyApiTransform()
    }

    // 三方自助登录生成token
    fun registerThirdParty(platform: Int,
                           mobile_phone: String,
                           sex: Int,
                           open_id: String,
                           vid: String,
                           nick_name: String,
                           avatar: String): Observable<NbaToken.ServerToken> {
        // Forwards all seven fields to the service and parses the data field into
        // NbaToken.ServerToken.
        return RetrofitManager.nbaApiService.registerThirdParty(platform, mobile_phone, sex, open_id, vid, nick_name, avatar)
            .flatMap { response ->
                val jsonData = response.getJson("data")
                val token = jsonData?.let { data ->
                    try {
                        val jsonString = data.toString()
                        val type = object : TypeToken<NbaToken.ServerToken>() {}.type
                        GsonBuilder().disableHtmlEscaping().create().fromJson<NbaToken.ServerToken>(jsonString, type)
                    } catch (e: Throwable) {
                        Log.e("JSON_PARSE_ERROR", "${object : TypeToken<NbaToken.ServerToken>() {}.type}", e)
                        null
                    }
                }
                if (token != null) {
                    Observable.just(token)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }.applyApiTransform()
    }

    // 区分青少年方法
    fun fetchTeenagerInfo(userId: String): Observable<TeenagerUsedInfo> {
        // Parses the data field into TeenagerUsedInfo; a missing field and a parse failure both
        // end as AccountRequestError.ParseJsonError.
        return RetrofitManager.nbaApiService.fetchTeenagerInfo(userId).flatMap { response ->
            val data = response.getJson("data")
            val teenagerInfo = data?.let { jsonObj ->
                try {
                    val jsonString = jsonObj.toString()
                    val type = object : TypeToken<TeenagerUsedInfo>() {}.type
                    GsonBuilder().disableHtmlEscaping().create().fromJson<TeenagerUsedInfo>(jsonString, type)
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", "${object : TypeToken<TeenagerUsedInfo>() {}.type}", e)
                    null
                }
            }
            if (teenagerInfo != null) {
                Observable.just(teenagerInfo)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    // 拉取Token
    fun fetchAccessToken(): Observable<TokenResult> {
        // Takes no arguments; the data field is parsed into TokenResult along the same path as
        // fetchLoginInfo.
        return RetrofitManager.nbaApiService.fetchAccessToken().flatMap { response ->
            val data = response.getJson("data")
            val tokenResult = data?.let { jsonElement ->
                try {
                    val dataRaw = jsonElement.toString()
                    val type = object : TypeToken<TokenResult>() {}.type
                    GsonBuilder().disableHtmlEscaping().create().fromJson<TokenResult>(dataRaw, type)
                } catch (throwable: Throwable) {
                    Log.e("JSON_PARSE_ERROR", "${object : TypeToken<TokenResult>() {}.type}", throwable)
                    null
                }
            }
            if (tokenResult != null) {
                Observable.just(tokenResult)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    // 删除账号
    // 注销账号
    fun deleteAccount(userId: String): Observable<Unit> {
        // Emits Unit once for each response; the response body is not inspected.
        return RetrofitManager.nbaApiService.deleteAccount(userId).flatMap { Observable.just(Unit) }.applyApiTransform()
    }

    // 拉取点赞ID
    fun fetchLikeIds(): Observable<List<String>> {
        // Parses the whole response text, not only its data field, into UserLikes and emits
        // likes.data. applyApiTransform runs first here, and unlike the later list methods there
        // is no emptyList fallback for data.
        return RetrofitManager.nbaApiService
            .fetchLikeIds()
            .applyApiTransform()
            .flatMap { response ->
                val likes = try {
                    // The parse relies on response.toString() producing the JSON text of the whole
                    // response, which UserLikes then maps.
                    val jsonString = response.toString()
                    GsonBuilder().disableHtmlEscaping().create().fromJson<UserLikes>(
                        jsonString,
                        object : TypeToken<UserLikes>() {}.type
                    )
                } catch (e: Throwable) {
                    Log.e("JSON_PARSE_ERROR", "${object : TypeToken<UserLikes>() {}.type}", e)
                    null
                }
                if (likes != null) {
                    Observable.just(likes.data)
                } else {
                    Observable.error(AccountRequestError.ParseJsonError)
                }
            }
    }

    /**
     * Returns the service response unparsed, leaving the meaning of type, page and size and all
     * parsing to the caller.
     */
    fun fetchRawUserData(
        userId: String,
        type: Int,
        page: Int,
        size: Int
    ): Observable<NbaApiJson> {
        return RetrofitManager.nbaApiService
            .fetchRawUserData(userId, type, page, size)
            .applyApiTransform()
    }

    /**
     * Parses the full response into UserRewards and emits the wrapper itself. A failure is
     * reported as BusinessError.ParseJsonError rather than AccountRequestError.
     */
    fun fetchRewards(
        userId: String,
        type: Int
    ): Observable<UserRewards> {
        return RetrofitManager.nbaApiService.fetchRewards(userId, type).flatMap { response ->
            val userRewards = runCatching {
                GsonBuilder().disableHtmlEscaping().create().fromJson<UserRewards>(
                    response.toString(),
                    object : TypeToken<UserRewards>() {}.type
                )
            }.getOrElse { throwable ->
                Log.e(
                    "JSON_PARSE_ERROR",
                    "${object : TypeToken<UserRewards>() {}.type}",
                    throwable
                )
                null
            }
            if (userRewards == null) {
                Observable.error(BusinessError.ParseJsonError)
            } else {
                Observable.just(userRewards)
            }
        }.applyApiTransform()
    }
    // 领取奖励
    fun claimRewards(userId: String,
                     rewardsId: String): Observable<Boolean> {
        // Emits the data Boolean; a null gives BusinessError.ParseJsonError, not the
        // AccountRequestError variant used by sendSmsCode.
        return RetrofitManager.nbaApiService.claimRewards(userId, rewardsId).flatMap { response ->
            val status = response.getBoolean("data")
            if (status == null) {
                Observable.error(BusinessError.ParseJsonError)
            } else {
                Observable.just(status)
            }
        }.applyApiTransform()
    }

    fun fetchPickCoin(uid: String): Observable<PickCoin> {
        // Reads only the data field, like the login methods, and parses it into PickCoin; a null
        // field skips parsing and gives ParseJsonError.
        return RetrofitManager.nbaApiService.fetchPickCoin(uid).flatMap { response ->
            val jsonData = response.getJson("data")
            val result = jsonData?.let { json ->
                runCatching {
                    GsonBuilder().disableHtmlEscaping().create().fromJson<PickCoin>(
                        json.toString(),
                        object : TypeToken<PickCoin>() {}.type
                    )
                }.getOrElse { error ->
                    Log.e("JSON_PARSE_ERROR", "${object : TypeToken<PickCoin>() {}.type}", error)
                    null
                }
            }
            if (result != null) {
                Observable.just(result)
            } else {
                Observable.error(AccountRequestError.ParseJsonError)
            }
        }.applyApiTransform()
    }

    fun fetchPickTasks(uid: String): Observable<List<TaskItem>> {
        // A parse failure becomes an error, but a wrapper whose data is null emits an empty list.
        // Callers therefore cannot tell an absent task list from an empty one.
        return RetrofitManager.nbaApiService.fetchPickTasks(uid).flatMap { response ->
            val tasks = runCatching {
                GsonBuilder().disableHtmlEscaping().create().fromJson<PickTasks>(
                    response.toString(),
                    object : TypeToken<PickTasks>() {}.type
                )
            }.getOrElse { error ->
                Log.e("JSON_PARSE_ERROR", "${object : TypeToken<PickTasks>() {}.type}", error)
                null
            }
            if (tasks == null) {
                Observable.error(AccountRequestError.ParseJsonError)
            } else {
                Observable.just(tasks.data ?: emptyList())
            }
        }.applyApiTransform()
    }

    // 拉取收益页面信息
    fun fetchPickDetailsPage(
        uid: String,
        goToUser: String
    ): Observable<List<TaskDetails>> {
        // Parses the whole response into PickDetails and emits its data, or an empty list when
        // data is null.
        return RetrofitManager.nbaApiService.fetchPickDetailsPage(uid, goToUser).flatMap { response ->
            val details = runCatching {
                GsonBuilder().disableHtmlEscaping().create().fromJson<PickDetails>(
                    response.toString(),
                    object : TypeToken<PickDetails>() {}.type
                )
            }.getOrElse { error ->
                Log.e("JSON_PARSE_ERROR", "${object : TypeToken<PickDetails>() {}.type}", error)
                null
            }
            if (details == null) {
                Observable.error(AccountRequestError.ParseJsonError)
            } else {
                Observable.just(details.data ?: emptyList())
            }
        }.applyApiTransform()
    }

    fun fetchPickDetails(
        uid: String,
        goToUser: String
    ): Observable<List<TaskDetails>> {
        // Same parse and empty-list rule as fetchPickDetailsPage, but it calls fetchPickDetails on
        // the service.
        return RetrofitManager.nbaApiService.fetchPickDetails(uid, goToUser).flatMap { response ->
            val details = runCatching {
                GsonBuilder().disableHtmlEscaping().create().fromJson<PickDetails>(
                    response.toString(),
                    object : TypeToken<PickDetails>() {}.type
                )
            }.getOrElse { error ->
                Log.e("JSON_PARSE_ERROR", "${object : TypeToken<PickDetails>() {}.type}", error)
                null
            }
            if (details == null) {
                Observable.error(AccountRequestError.ParseJsonError)
            } else {
                Observable.just(details.data ?: emptyList())
            }
        }.applyApiTransform()
    }

    // 获取权益
    fun fetchSignRoles(): Observable<List<Int>> {
        // Parses the whole response into SignRole and emits its list of Int values, with null data
        // becoming an empty list.
        return RetrofitManager.nbaApiService.fetchSignRoles().flatMap { response ->
            val data = runCatching {
                GsonBuilder().disableHtmlEscaping().create().fromJson<SignRole>(response.toString(), object: TypeToken<SignRole>(){}.type)
            }.getOrElse { error ->
                Log.e("JSON_PARSE_ERROR", "${object : TypeToken<SignRole>() {}.type}", error)
                null
            }
            if (data == null) {
                Observable.error(AccountRequestError.ParseJsonError)
            } else {
                Observable.just(data.data ?: emptyList())
            }
        }.applyApiTransform()
    }

    // 获取关注
    fun fetchAttentionList(userId: String): Observable<List<UserAttentionItem>> {
        // Parses the full response into UserAttention and emits its items, falling back to an
        // empty list when data is null.
        return RetrofitManager.nbaApiService.fetchAttentionList(userId).flatMap { response ->
            val attention = runCatching {
                GsonBuilder().disableHtmlEscaping().create().fromJson<UserAttention>(
                    response.toString(),
                    object : TypeToken<UserAttention>() {}.type
                )
            }.getOrElse { error ->
                Log.e("JSON_PARSE_ERROR", "${object : TypeToken<UserAttention>() {}.type}", error)
                null
            }
            if (attention == null) {
                Observable.error(AccountRequestError.ParseJsonError)
            } else {
                Observable.just(attention.data ?: emptyList())
            }
        }.applyApiTransform()
    }



    // 收藏文章
    fun favoriteNews(news_id: String): Observable<Boolean> {
        // Emits true for every response the service produces and never emits false, so a failure
        // shows only as a stream error.
        return RetrofitManager.nbaApiService.favoriteNews(news_id).flatMap { Observable.just(true) }.applyApiTransform()
    }

    // 取消收藏
    fun unfavoriteNews(news_id: String): Observable<Boolean> {
        // Like favoriteNews, the body is ignored and each response maps to true.
        return RetrofitManager.nbaApiService.unfavoriteNews(news_id).flatMap { Observable.just(true) }.applyApiTransform()
    }

    // 拉去用户收藏文章列表
    fun fetchUserCollectNews(userId: String): Observable<List<String>> {
        // This chain has no applyApiTransform step. Service errors and parse errors, the latter as
        // BusinessError.ParseJsonError, are logged under TAG by doOnError and still passed on to
        // the subscriber, because doOnError does not consume them.
        return RetrofitManager.nbaApiService
            .fetchUserCollectNews(userId)
            .flatMap { response ->
                val collections = runCatching {
                    GsonBuilder().disableHtmlEscaping().create().fromJson<UserCollections>(response.toString(), object : TypeToken<UserCollections>() {}.type)
                }.getOrElse { error ->
                    Log.e("JSON_PARSE_ERROR", "${object : TypeToken<UserCollections>() {}.type}", error)
                    null
                }
                if (collections != null) {
                    Observable.just(collections.data ?: emptyList())
                } else {
                    Observable.error(BusinessError.ParseJsonError)
                }
            }
            .doOnError { Log.e(TAG, "fetchUserCollectNews", it) }
    }

    /**
     * Runs applyApiTransform before parsing the full response into UserBrowsHistory, then emits
     * the wrapper whole. doOnError only logs errors under TAG and lets them continue downstream.
     */
    fun fetchBrowseHistory(): Observable<UserBrowsHistory> {
        return RetrofitManager.nbaApiService.fetchBrowseHistory()
            .applyApiTransform()
            .flatMap { response ->
                val browseHistory = runCatching {
                    GsonBuilder()
                        .disableHtmlEscaping()
                        .create()
                        .fromJson<UserBrowsHistory>(
                            response.toString(),
                            object : TypeToken<UserBrowsHistory>() {}.type
                        )
                }.getOrElse { error ->
                    Log.e(
                        "JSON_PARSE_ERROR",
                        "${object : TypeToken<UserBrowsHistory>() {}.type}",
                        error
                    )
                    null
                }

                if (browseHistory != null) {
                    Observable.just(browseHistory)
                } else {
                    Observable.error(BusinessError.ParseJsonError)
                }
            }
            .doOnError { Log.e(TAG, "fetchUserCollectNews", it) }
    }
}
