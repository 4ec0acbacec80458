/*
 * Wraps the account, login, teenager-mode, task and article endpoints of RetrofitManager's
 * services in RxJava Observables that emit parsed beans or plain values. Each public method calls
 * one service endpoint and flatMaps the NbaApiJson it emits. A parsed value goes out through
 * Observable.just, and a missing or unparsable value is turned into a ParseJsonError. Most methods
 * then apply ioToMain. The two private extensions read either the "data" field (toData) or the
 * whole response (toBean), and both go through parseJson, which never throws and returns null on
 * failure.
 */
package com.midavel.account.manager.repository

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.midavel.account.bean.LoginResult
import com.midavel.account.bean.MerkleUserBean
import com.midavel.account.bean.MerkleUserStatusBean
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
import com.midavel.account.bean.TeenagerAlertStatus
import com.midavel.account.bean.TeenagerUsedInfo
import com.midavel.account.bean.TokenResult
import com.midavel.account.bean.UserAttention
import com.midavel.account.bean.UserAttentionItem
import com.midavel.account.bean.UserBrowsHistory
import com.midavel.account.bean.UserCollections
import com.midavel.account.bean.UserInfo
import com.midavel.account.bean.UserLikes
import com.midavel.account.bean.UserRewards
import com.midavel.account.bean.getback.UserGetBackStatus
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.BusinessError
import com.midavel.apiservice.services.NbaApiJson
import com.midavel.apiservice.tools.ioToMain
import io.reactivex.Observable
import java.io.File

/** Parses the "data" field of the response, which may be an object or an array. */
private inline fun <reified T> NbaApiJson.toData(): T? {
    // The "data" element is read first so that an array payload can be told apart from an object
    // payload; other values go through getJson.
    val jsonElement = getJsonElement("data")
    // An array is serialized straight back to text so that toData<List<X>> can parse it. Object
    // payloads take the getJson route below.
    val json = if (jsonElement is JsonArray) {
        jsonElement.toString()
    } else {
        // A null from getJson returns null from toData, and callers map that to
        // AccountRequestError.ParseJsonError rather than emitting null.
        getJson("data")?.toString() ?: return null
    }
    // For example, data = [1,2] becomes the text "[1,2]", which parseJson<List<Int>> reads as
    // listOf(1, 2).
    return parseJson<T>(json)
}

/** Parses the whole response. */
private inline fun <reified T> NbaApiJson.toBean(): T? = parseJson<T>(toString())

/**
 * Shared by toData and toBean. It turns JSON text into T, or returns null when Gson fails.
 */
private inline fun <reified T> parseJson(json: String): T? {
    // The anonymous TypeToken subclass, with reified T, keeps the full generic type such as
    // List<TaskItem>, so Gson can build element objects and not just raw maps.
    val type = object : TypeToken<T>() {}.type
    return try {
        // A new Gson instance is built on every call, so no parser state is shared between
        // concurrent requests.
        GsonBuilder().disableHtmlEscaping().create().fromJson<T>(json, type)
    } catch (e: Throwable) {
        // The type's name is the log message, which shows which bean failed to parse. The
        // exception is caught here and goes no further.
        Log.e("JSON_PARSE_ERROR", type.toString(), e)
        // Null is the only failure signal; every caller in this file turns it into an
        // Observable.error.
        null
    }
}

/**
 * Holds no fields, so instances are interchangeable and each method only builds a new Observable
 * from a service call.
 */
class AccountRepository {

    /**
     * This is the only method that calls merkleApiService; every other method uses nbaApiService.
     */
    fun checkUserLogin(vendor: String, vendorId: String): Observable<MerkleUserStatusBean> {
        val result = RetrofitManager.merkleApiService.checkUserLogin(vendor, vendorId).flatMap { apiJson ->
            apiJson.toData<MerkleUserStatusBean>()?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<MerkleUserStatusBean>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun updateNotification(vendor: String, vendorId: String, isAllow: Boolean): Observable<Unit> {
        // The Boolean is sent as 1 for true and 0 for false. The response body is ignored and Unit
        // is emitted on success.
        val result = RetrofitManager.merkleApiService.updateNotification(vendor, vendorId, if (isAllow) 1 else 0).flatMap { apiJson ->
            Observable.just(Unit)
        }
        return result.ioToMain()
    }

    fun sendSmsCode(phone: String, scenario: Int): Observable<Boolean> {
        // A "data" value of false is still emitted as a normal item. Only a missing boolean
        // becomes ParseJsonError.
        val result = RetrofitManager.nbaApiService.sendSmsCode(phone, scenario).flatMap { apiJson ->
            apiJson.getBoolean("data")?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<Boolean>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun updateNickName(name: String): Observable<Boolean> {
        // Emits the boolean "data" value, so a false result reaches onNext and not onError.
        val result = RetrofitManager.nbaApiService.updateNickName(name).flatMap { apiJson ->
            apiJson.getBoolean("data")?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<Boolean>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun updateAvatar(file: File): Observable<String> {
        // Emits the string "data" value of the upload response. A missing value becomes
        // ParseJsonError.
        val result = RetrofitManager.nbaApiService.updateAvatar(file).flatMap { apiJson ->
            apiJson.getString("data")?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<String>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun fetchUserInfo(): Observable<UserInfo> {
        // Parses the "data" object of the user-detail response as UserInfo.
        val result = RetrofitManager.nbaApiService.fetchUserDetail().flatMap { apiJson ->
            apiJson.toData<UserInfo>()?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<UserInfo>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun fetchUserLoginInfo(): Observable<LoginResult> {
        // Uses the same LoginResult parsing as login and reActivate, so a change to that bean
        // affects all three.
        val result = RetrofitManager.nbaApiService.fetchLoginInfo().flatMap { apiJson ->
            apiJson.toData<LoginResult>()?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<LoginResult>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun refreshToken(): Observable<TokenResult> {
        // Emits the TokenResult parsed from "data". A missing or malformed payload fails the
        // stream.
        val result = RetrofitManager.nbaApiService.refreshToken().flatMap { apiJson ->
            apiJson.toData<TokenResult>()?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<TokenResult>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun login(
        mobile_phone: String,
        sms_code: String,
        channel: String,
        sub_channel: String,
        subChannelDetail: String
    ): Observable<LoginResult> {
        // The five arguments are passed to the service in the order given, and "data" is parsed as
        // LoginResult.
        val result = RetrofitManager.nbaApiService.login(mobile_phone, sms_code, channel, sub_channel, subChannelDetail)
            .flatMap { apiJson ->
                apiJson.toData<LoginResult>()?.let { bean ->
                    return@flatMap Observable.just(bean)
                }?: return@flatMap Observable.error<LoginResult>(AccountRequestError.ParseJsonError)
            }
        return result.ioToMain()
    }

    fun reActivate(
        phone: String,
        code: String
    ): Observable<LoginResult> {
        // Sends the phone and code to the reactivate endpoint and parses the same LoginResult bean
        // as login.
        val result = RetrofitManager.nbaApiService.reactivate(phone, code)
            .flatMap { apiJson ->
                apiJson.toData<LoginResult>()?.let { bean ->
                    return@flatMap Observable.just(bean)
                }?: return@flatMap Observable.error<LoginResult>(AccountRequestError.ParseJsonError)
            }
        return result.ioToMain()
    }

    fun thirdLogin(provider: Int,
                   code: String?,
                   access_token: String?,
                   qqOpenId: String?): Observable<NbaThirdLogin.LoginResult> {
        // The nullable code, access_token and qqOpenId are forwarded unchanged, so nulls are
        // handled by the service layer.
        val result = RetrofitManager.nbaApiService.thirdLogin(provider, code, access_token, qqOpenId)
            .flatMap { apiJson ->
                apiJson.toData<NbaThirdLogin.LoginResult>()?.let { bean ->
                    return@flatMap Observable.just(bean)
                }?: return@flatMap Observable.error<NbaThirdLogin.LoginResult>(AccountRequestError.ParseJsonError)
            }
        return result.ioToMain()
    }

    fun fetchToken(cid: Int,
                   mobile_phone: String,
                   provider: Int,
                   open_id: String,
                   vid: String,
                   nick_name: String,
                   avatar: String): Observable<NbaToken.ServerToken> {
        // Forwards all seven arguments in order and parses "data" as NbaToken.ServerToken.
        val result = RetrofitManager.nbaApiService.fetchToken(cid, mobile_phone, provider, open_id, vid, nick_name, avatar)
            .flatMap { apiJson ->
                apiJson.toData<NbaToken.ServerToken>()?.let { bean ->
                    return@flatMap Observable.just(bean)
                }?: return@flatMap Observable.error<NbaToken.ServerToken>(AccountRequestError.ParseJsonError)
            }
        return result.ioToMain()
    }

    fun bindPhone(
        mobile_phone: String,
        sms_code: String,
        subChannelDetail: String = ""
    ): Observable<NbaBindPhone.BindRes> {
        // subChannelDetail defaults to "" when callers leave it out. The result is parsed as
        // NbaBindPhone.BindRes.
        val result = RetrofitManager.nbaApiService.bindPhone(mobile_phone, sms_code, subChannelDetail)
            .flatMap { apiJson ->
                apiJson.toData<NbaBindPhone.BindRes>()?.let { bean ->
                    return@flatMap Observable.just(bean)
                }?: return@flatMap Observable.error<NbaBindPhone.BindRes>(AccountRequestError.ParseJsonError)
            }
        return result.ioToMain()
    }

    fun newFav(newsId: String): Observable<Unit> {
        // Calls newsFav and emits Unit whatever the response body holds.
        val result = RetrofitManager.nbaApiService.newsFav(newsId)
            .flatMap { apiJson ->
                Observable.just(Unit)
            }
        return result.ioToMain()
    }

    fun fetchUserRewards(userId: String, status: Int): Observable<UserRewards> {
        // Uses toBean, so UserRewards models the whole response, and failure is reported as
        // BusinessError.ParseJsonError rather than AccountRequestError.
        return RetrofitManager.nbaApiService.fetchUserRewards(userId, status).flatMap { apiJson ->
            apiJson.toBean<UserRewards>()?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<UserRewards>(BusinessError.ParseJsonError)
        }.ioToMain()
    }

    fun deleteRewards(userId: String, rewardsId: String): Observable<Boolean> {
        // Reports a missing boolean with BusinessError.ParseJsonError, the same error type as
        // fetchUserRewards, unlike the account methods.
        return RetrofitManager.nbaApiService.deleteRewards(userId, rewardsId).flatMap { apiJson ->
            apiJson.getBoolean("data")?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<Boolean>(BusinessError.ParseJsonError)
        }.ioToMain()
    }

    fun collectionNews(userId: String, newsId: String, collectionType: Int): Observable<Unit> {
        // Emits Unit once the add-collection call emits, and ignores its body.
        return RetrofitManager.nbaApiService.addCollectionNews(userId, newsId, collectionType).flatMap { apiJson ->
            Observable.just(Unit)
        }.ioToMain()
    }

    fun reportNewsRead(newsId: String): Observable<Unit> {
        // ioToMain is applied before flatMap here, so the Unit mapping runs downstream of it.
        // doOnError comes last and logs under TAG without swallowing the error.
        return RetrofitManager.nbaApiService.reportNewsRead(newsId)
            .ioToMain().flatMap { apiJson ->
            Observable.just(Unit)
        }.doOnError {
            Log.e(AccountRepository.TAG, "fetchUserCollectNews", it)
        }
    }

    fun fetchBrowsHistory(): Observable<UserBrowsHistory> {
        // ioToMain comes first, so toBean parsing runs after ioToMain's scheduling. Any failure,
        // including ParseJsonError, is logged by doOnError and then passed on.
        return RetrofitManager.nbaApiService.fetchBrowsHistory().ioToMain().flatMap { apiJson ->
            apiJson.toBean<UserBrowsHistory>()?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<UserBrowsHistory>(BusinessError.ParseJsonError)
        }.doOnError {
            Log.e(AccountRepository.TAG, "fetchUserCollectNews", it)
        }
    }

    fun fetchUserCollectNews(userId: String): Observable<List<String>> {
        // A null data list in UserCollections becomes an empty list, so subscribers see [] rather
        // than an error. No ioToMain is applied in this chain.
        return RetrofitManager.nbaApiService.fetchUserCollectNews(userId).flatMap { apiJson ->
            apiJson.toBean<UserCollections>()?.let { bean ->
                return@flatMap Observable.just(bean.data ?: emptyList())
            }?: return@flatMap Observable.error<List<String>>(BusinessError.ParseJsonError)
        }.doOnError {
            Log.e(AccountRepository.TAG, "fetchUserCollectNews", it)
        }
    }

    fun fetchUserAttentionList(userId: String, followType: Int): Observable<List<UserAttentionItem>> {
        // followType is sent as its string form, for example 2 becomes "2". A null data list
        // becomes an empty list.
        return RetrofitManager.nbaApiService.fetchUserAttention(userId, followType.toString()).flatMap { apiJson ->
            apiJson.toBean<UserAttention>()?.let { bean ->
                return@flatMap Observable.just(bean.data ?: emptyList())
            }?: return@flatMap Observable.error<List<UserAttentionItem>>(AccountRequestError.ParseJsonError)
        }.ioToMain()
    }

    fun dealUserAttention(userId: String, followId: Int, followType: Int, isFollow: Int): Observable<NbaApiJson> {
        // Returns the raw NbaApiJson with no parsing, so callers inspect the response themselves.
        return RetrofitManager.nbaApiService.dealUserAttention(userId, followId, followType, isFollow).ioToMain()
    }

    fun fetchPickTaskList(uid: String): Observable<List<TaskItem>> {
        // A null data list in PickTasks becomes an empty list, and the result is cast to
        // List<TaskItem>.
        return RetrofitManager.nbaApiService.fetchPickTaskList(uid).flatMap { apiJson ->
            apiJson.toBean<PickTasks>()?.let { bean ->
                return@flatMap Observable.just((bean.data ?: emptyList()) as List<TaskItem>)
            } ?: return@flatMap Observable.error<List<TaskItem>>(AccountRequestError.ParseJsonError)
        }.ioToMain()
    }

    fun fetchUserCoin(uid: String): Observable<PickCoin> {
        // Parses the "data" object as PickCoin for the given uid.
        val result = RetrofitManager.nbaApiService.fetchUserCoin(uid)
            .flatMap { apiJson ->
                apiJson.toData<PickCoin>()?.let { bean ->
                    return@flatMap Observable.just(bean)
                }?: return@flatMap Observable.error<PickCoin>(AccountRequestError.ParseJsonError)
            }
        return result.ioToMain()
    }

    fun fetchSignInRole(): Observable<List<Int>> {
        // The SignRole data list is emitted as List<Int>, with a null list replaced by an empty
        // one.
        return RetrofitManager.nbaApiService.fetchSignInRole().flatMap { apiJson ->
            apiJson.toBean<SignRole>()?.let { bean ->
                return@flatMap Observable.just((bean.data ?: emptyList()) as List<Int>)
            } ?: return@flatMap Observable.error<List<Int>>(AccountRequestError.ParseJsonError)
        }.ioToMain()
    }

    fun fetchPickDetails(uid: String, goToUser: String): Observable<List<TaskDetails>> {
        // Shares the PickDetails bean with userPoint. Both emit its data list or [] when that list
        // is null.
        return RetrofitManager.nbaApiService.fetchPickDetails(uid, goToUser).flatMap { apiJson ->
            apiJson.toBean<PickDetails>()?.let { bean ->
                return@flatMap Observable.just((bean.data ?: emptyList()) as List<TaskDetails>)
            } ?: return@flatMap Observable.error<List<TaskDetails>>(AccountRequestError.ParseJsonError)
        }.ioToMain()
    }

    fun userPoint(uid: String, goToUser: String): Observable<List<TaskDetails>> {
        // Same parsing as fetchPickDetails against the userPoint endpoint.
        return RetrofitManager.nbaApiService.userPoint(uid, goToUser).flatMap { apiJson ->
            apiJson.toBean<PickDetails>()?.let { bean ->
                return@flatMap Observable.just((bean.data ?: emptyList()) as List<TaskDetails>)
            } ?: return@flatMap Observable.error<List<TaskDetails>>(AccountRequestError.ParseJsonError)
        }.ioToMain()
    }

    fun taskComplete(uid: String, taskType: String, newsId: String): Observable<Unit> {
        // ioToMain is applied before flatMap. Unit is emitted whatever the body holds.
        return RetrofitManager.nbaApiService.taskComplete(uid, taskType, newsId).ioToMain().flatMap { apiJson ->
            Observable.just(Unit)
        }
    }

    fun signIn(userId: String): Observable<SignInData> {
        // ioToMain precedes the toData parsing, and the resulting Observable is returned without a
        // further ioToMain.
        val result = RetrofitManager.nbaApiService.signIn(userId)
            .ioToMain()
            .flatMap { apiJson ->
                apiJson.toData<SignInData>()?.let { bean ->
                    return@flatMap Observable.just(bean)
                }?: return@flatMap Observable.error<SignInData>(AccountRequestError.ParseJsonError)
            }
        return result
    }

    fun handleTeenagerSwitch(userId: String, password: String, open: Int): Observable<Unit> {
        // open is passed through as an Int. Success emits Unit and ignores the response body.
        val result = RetrofitManager.nbaApiService.handleTeenagerSwitch(userId, password, open)
            .flatMap { apiJson ->
                Observable.just(Unit)
            }
        return result.ioToMain()
    }

    fun requestTeenagerTime(userId: String): Observable<TeenagerUsedInfo> {
        // Parses the "data" object as TeenagerUsedInfo.
        val result = RetrofitManager.nbaApiService.requestTeenagerTime(userId)
            .flatMap { apiJson ->
                apiJson.toData<TeenagerUsedInfo>()?.let { bean ->
                    return@flatMap Observable.just(bean)
                }?: return@flatMap Observable.error<TeenagerUsedInfo>(AccountRequestError.ParseJsonError)
            }
        return result.ioToMain()
    }

    fun requestTeenagerAlert(): Observable<TeenagerAlertStatus> {
        // requestTeenagerAlert and uploadTeenagerAlert both parse TeenagerAlertStatus from "data",
        // so that bean must fit both responses.
        val result = RetrofitManager.nbaApiService.requestTeenagerAlert()
            .flatMap { apiJson ->
                apiJson.toData<TeenagerAlertStatus>()?.let { bean ->
                    return@flatMap Observable.just(bean)
                }?: return@flatMap Observable.error<TeenagerAlertStatus>(AccountRequestError.ParseJsonError)
            }
        return result.ioToMain()
    }

    fun uploadTeenagerAlert(): Observable<TeenagerAlertStatus> {
        // Same parsing as requestTeenagerAlert, but against the upload endpoint.
        val result = RetrofitManager.nbaApiService.uploadTeenagerAlert()
            .flatMap { apiJson ->
                apiJson.toData<TeenagerAlertStatus>()?.let { bean ->
                    return@flatMap Observable.just(bean)
                }?: return@flatMap Observable.error<TeenagerAlertStatus>(AccountRequestError.ParseJsonError)
            }
        return result.ioToMain()
    }

    fun requestChangeTeenagerPwd(userId: String,
                                 oldPwd: String,
                                 newPwd: String): Observable<Boolean> {
        // Emits the boolean "data" value, so false arrives as an item. Only its absence becomes
        // ParseJsonError.
        val result = RetrofitManager.nbaApiService.requestChangeTeenagerPwd(userId, oldPwd, newPwd).flatMap {
            it.getBoolean("data")?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<Boolean>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun requestCheckTeenagerPwd(userId: String,
                                pwd: String): Observable<Boolean> {
        // Emits the boolean "data" value, so false arrives as an item, not as an error.
        val result = RetrofitManager.nbaApiService.requestCheckTeenagerPwd(userId, pwd).flatMap {
            it.getBoolean("data")?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<Boolean>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun customIdForUserInfo(cid: String): Observable<MerkleUserBean> {
        // Inside the let block, it refers to the parsed MerkleUserBean and shadows the outer
        // NbaApiJson.
        val result = RetrofitManager.nbaApiService.fetchMerkleUserInfoWithCustomId(cid).flatMap {
            it.toData<MerkleUserBean>()?.let {
                return@flatMap Observable.just(it)
            }?: return@flatMap Observable.error<MerkleUserBean>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun userUpdatePhone(user_id: String,
                        new_phone: String,
                        smsCode: String, version: String = "v2"): Observable<Boolean> {
        // version defaults to "v2" and is forwarded with the other arguments. The boolean "data"
        // result is emitted.
        val result = RetrofitManager.nbaApiService.userUpdatePhone(user_id, new_phone, smsCode, version).flatMap {
            it.getBoolean("data")?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<Boolean>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun logout(userId: String): Observable<Unit> {
        // Emits Unit once the logout call emits, and ignores the body.
        val result = RetrofitManager.nbaApiService.userLogout(userId).flatMap {
            Observable.just(Unit)
        }
        return result.ioToMain()
    }

    fun unRegister(customer_id: String, phone: String, smsCode: String): Observable<Boolean> {
        // Emits the boolean "data" value of the unregister call. A missing value becomes
        // ParseJsonError.
        val result = RetrofitManager.nbaApiService.unRegister(customer_id, phone, smsCode).flatMap {
            it.getBoolean("data")?.let { bean ->
                return@flatMap Observable.just(bean)
            }?: return@flatMap Observable.error<Boolean>(AccountRequestError.ParseJsonError)
        }
        return result.ioToMain()
    }

    fun checkGetBackPhoneStatus(cid: String, phone: String): Observable<UserGetBackStatus> {
        // Plain let on the nullable result runs for every response, and the inner check sends null
        // to ParseJsonError. The outcome matches the ?.let ... ?: pattern used elsewhere.
        val result = RetrofitManager.nbaApiService.checkGetBackPhoneStatus(cid, phone).flatMap {
            it.toData<UserGetBackStatus>().let {  user ->
                return@flatMap user?.let { bean ->
                    Observable.just(bean)
                }?: Observable.error<UserGetBackStatus>(AccountRequestError.ParseJsonError)
            }
        }
        return result.ioToMain()
    }

    fun likeArticle(news_id: String = ""): Observable<Boolean> {
        // Emits true for any emitted response, without reading its body. news_id defaults to "".
        return RetrofitManager.nbaApiService.likeArticle(news_id).flatMap {
            Observable.just(true)
        }.ioToMain()
    }

    fun unLikeArticle(news_id: String ="" ): Observable<Boolean> {
        // Like likeArticle, this emits true whenever the call emits and never reads the body.
        return RetrofitManager.nbaApiService.unLikeArticle(news_id).flatMap {
            Observable.just(true)
        }.ioToMain()
    }

    fun likeArticlesList(): Observable<List<String>> {
        // ioToMain is applied before parsing. bean.data is emitted as parsed, with no empty-list
        // substitution.
        return RetrofitManager.nbaApiService.likeArticlesList().ioToMain().flatMap { apiJson ->
            apiJson.toBean<UserLikes>()?.let { bean ->
                return@flatMap Observable.just(bean.data)
            } ?: return@flatMap Observable.error<List<String>>(AccountRequestError.ParseJsonError)
        }
    }

    companion object {
        /**
         * Evaluates to "UserGet AccountRepository" and is the log tag used by the doOnError
         * handlers above.
         */
        val TAG = "UserGet " + AccountRepository::class.java.simpleName
    }
}
