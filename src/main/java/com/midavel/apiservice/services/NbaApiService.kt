/*
 * Builds request payloads for the NBA backend and forwards each call to
 * RetrofitManager.nbaRetrofitAPI. The one exception is fetchAdData, which uses nbaFastRetrofitAPI.
 * Responses go through parseNbaBase into Observable<NbaApiJson>, except
 * fetchMerkleUserInfoWithCustomId, which uses parseMerkleBase. Top-level helpers turn maps into
 * JSON bodies and wrap raw strings, booleans or ints in a success envelope with code 0, an empty
 * msg and a data field. NbaApiService keeps no state. Several methods read an isNewUser flag from
 * NbaApiConfig.appInfoProvider, falling back to 0 without a provider. Several convert string user
 * ids with toInt, which throws at call time rather than through the Observable.
 */
package com.midavel.apiservice.services

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.parseMerkleBase
import com.midavel.apiservice.tools.parseNbaBase
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * True only when the whole string parses as a decimal Int. For example, "42" and "-7" pass, while
 * "4.2" fails.
 */
fun String.isInt(): Boolean = toIntOrNull() != null

/**
 * Strict: only exactly "true" or "false" count, so "True" or "1" return false.
 */
fun String.isBoolean(): Boolean = toBooleanStrictOrNull() != null

/**
 * Picks an envelope by content. "true" becomes a boolean data field and "12" an int data field.
 * Any other text goes to wrapSuccessData, which hands it to Gson as a JSON object. The two checks
 * can never both match.
 */
fun String.wrapSuccessData2(): JsonObject = when {
    this.isBoolean() -> this.toBoolean().wrapSuccessData()
    this.isInt() -> this.toInt().wrapSuccessData()
    else -> wrapSuccessData()
}

/**
 * Produces {"code":0,"msg":"","data":{...}}, the same envelope shape the Boolean and Int overloads
 * below build with a primitive data value.
 */
fun String.wrapSuccessData(): JsonObject {
    val json = JsonObject()
    json.addProperty("code", 0)
    json.addProperty("msg", "")
    json.add("data", Gson().fromJson(this, JsonObject::class.java))
    return json
}

/**
 * Parses the string as a complete envelope itself and adds no code or msg.
 */
fun String.wrapSuccessBody(): JsonObject {
    return Gson().fromJson<JsonObject>(this, JsonObject::class.java)
}

fun Boolean.wrapSuccessData(): JsonObject {
    val json = JsonObject()
    json.addProperty("code", 0)
    json.addProperty("msg", "")
    json.addProperty("data", this)
    return json
}

fun Int.wrapSuccessData(): JsonObject {
    val json = JsonObject()
    json.addProperty("code", 0)
    json.addProperty("msg", "")
    json.addProperty("data", this)
    return json
}

/**
 * Serializes the map with a default Gson into an application/json body. With default Gson
 * settings, entries whose value is null are dropped from the JSON instead of being written as
 * null.
 */
fun Map<String, Any?>.toRequestBody(): RequestBody {
    val json = Gson().toJson(this)
    return RequestBody.create("application/json".toMediaTypeOrNull(), json)
}


/**
 * NBA Api业务请求
 */
class NbaApiService {
    fun getUrl(url: String): Observable<NbaApiJson> {
        // Fetches a caller-supplied URL through the same API and envelope parsing as the fixed
        // endpoints.
        return RetrofitManager.nbaRetrofitAPI.getUrl(url).parseNbaBase()
    }

    /**
     * 推送开关
     */
    fun fetchPushSwitch(
        installId: Long,
        pushType: Int,
        pushToken: String
    ): Observable<NbaApiJson> {
        // Passes the three identifiers as separate arguments. updatePushSwitch below sends the
        // same identifiers inside a JSON body instead.
        return RetrofitManager.nbaRetrofitAPI.fetchPushSwitch(
            installId,
            pushType,
            pushToken
        ).parseNbaBase()
    }

    /**
     * 更新推送
     */
    fun updatePushSwitch(
        installId: Long,
        pushType: Int,
        push_token: String,
        open: Boolean,
        switch_Type: Int,
        teamId: Int
    ): Observable<NbaApiJson> {
        // Parameters map to snake_case keys. For example, switch_Type is sent as switch_type and
        // teamId as team_id.
        val map = mapOf(
            "install_id" to installId,
            "push_type" to pushType,
            "push_token" to push_token,
            "open" to open,
            "switch_type" to switch_Type,
            "team_id" to teamId
        )
        val jsnBody = map.toRequestBody()

        return RetrofitManager.nbaRetrofitAPI.updatePushSwitch(jsnBody).parseNbaBase()
    }

    fun fetchSearchAll(kw: String, requestId: String): Observable<NbaApiJson> {
        // kw and requestId pass through unchanged. There is no trimming or empty-keyword check
        // here.
        return RetrofitManager.nbaRetrofitAPI.fetchSearchAll(kw, requestId).parseNbaBase()
    }

    fun attentionCommunityAuthor(userId: Int, status: Int): Observable<NbaApiJson> {
        // uid and status go in a JSON body, not as separate API arguments.
        val params = mapOf("uid" to userId, "status" to status)
        return RetrofitManager.nbaRetrofitAPI.attentionCommunityAuthor(params.toRequestBody())
            .parseNbaBase()
    }

    fun handleUserFollow(jsonBody: RequestBody): Observable<NbaApiJson> {
        // Takes a prebuilt body, so the caller decides its JSON shape. handleUserFollowAll below
        // does the same for handleUserFollowForALl.
        return RetrofitManager.nbaRetrofitAPI.handleUserFollow(jsonBody).parseNbaBase()
    }

    fun handleUserFollowAll(jsonBody: RequestBody): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.handleUserFollowForALl(jsonBody).parseNbaBase()
    }

    fun fetchAttentionList(
        startIdx: Long = 0,
        size: Int? = null,
        authorization: String? = null
    ): Observable<NbaApiJson> {
        // startIdx defaults to 0, and size and authorization default to null. authorization is
        // forwarded per call rather than added here.
        return RetrofitManager.nbaRetrofitAPI.fetchAttentionList(startIdx, size, authorization)
            .parseNbaBase()
    }

    /**
     * 首页最热新闻列表
     * @param pageNo 页码
     * @param menuId 频道ID
     */
    fun fetchHotNewsList(pageNo: Int, menuId: String, pageSize: Int): Observable<NbaApiJson> {
        // menuId goes first to the API method, then pageNo and pageSize, which differs from this
        // method's parameter order.
        return RetrofitManager.nbaRetrofitAPI.fetchHomeHotNewsList(menuId, pageNo, pageSize)
            .parseNbaBase()
    }

    /**
     * 获取聊球Topic数据
     * @param listType
     * @return
     */
    fun fetcAIChatTopics(listType: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchAITopics(listType).parseNbaBase()
    }

    /**
     * 作者文章列表
     * @param userId
     * @param pageNo
     * @param pageSize
     * @return
     */
    fun fetchAuthorPosts(userId: Int, pageNo: Int, pageSize: Int): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchCommunityPosts(userId, pageNo, pageSize)
            .parseNbaBase()
    }

    fun fetchCommunityFollowList(
        userId: Int,
        startIdx: Int,
        pageSize: Int
    ): Observable<NbaApiJson> {
        // Uses an Int start index, while fetchAttentionList and the message-list calls use Long.
        return RetrofitManager.nbaRetrofitAPI.fetchCommunityFollowList(userId, startIdx, pageSize)
            .parseNbaBase()
    }

    fun fetchCommunityFansList(userId: Int, startIdx: Int, pageSize: Int): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchCommunityFansList(userId, startIdx, pageSize)
            .parseNbaBase()
    }

    fun fetchAuthorInfo(userId: Int): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchCommunityAuthorInfo(userId).parseNbaBase()
    }

    /**
     * 获取新闻列表
     * @param columnId
     * @param pageNo
     * @param tag_type
     */
    fun fetchNews(
        columnId: Int? = null,
        pageNo: Int? = null,
        tag_type: Int? = null,
        tag_id: String? = null,
        team_ids: String? = null,
        news_ids: String? = null,
        last_time: String? = null
    ): Observable<NbaApiJson> {
        // The API method takes news_ids second and tag_id sixth, so the argument order differs
        // from this signature. Every filter is nullable and defaults to null.
        return RetrofitManager.nbaRetrofitAPI.getNewsList(
            columnId,
            news_ids,
            pageNo,
            tag_type,
            team_ids,
            tag_id,
            last_time
        ).parseNbaBase()
    }

    /**
     * 获取比赛视频信息
     * @param matchId
     * @param pageNo
     */
    fun fetchMatchVideo(matchId: String, pageNo: Int? = null): Observable<NbaApiJson> {
        // pageNo defaults to null for callers that do not page.
        return RetrofitManager.nbaRetrofitAPI.fetchMatchVideo(matchId, pageNo).parseNbaBase()
    }

    /**
     *
     * @param vid 视频ID
     * @param quality 视频质量
     * @param stream
     */
    fun fetchPlayData(vid: String, quality: String, stream: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.getPlayData(vid, quality, stream).parseNbaBase()
    }

    /**
     * 新闻详情
     * @param newsId
     */
    fun fetchNewsDetail(newsId: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.getNewsInfo(newsId).parseNbaBase()
    }

    /**
     * 直播间信息(实时数据)
     * @param newsId 新闻ID
     * @param category TEXT-API 获取直播文本列表，FET-API 直播间数据
     */
    fun fetchStreamDetail(newsId: String, category: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.getStreamInfo(newsId, category).parseNbaBase()
    }

    /**
     * 合集视频
     * @param gameId 比赛ID
     */
    fun fetchCollectionVideos(gameId: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.getCollectionVideos(gameId).parseNbaBase()
    }

    /**
     * 更新头像
     */
    fun updateAvatar(file: File): Observable<NbaApiJson> {
        // The file is streamed as application/octet-stream under the form field "file", with its
        // own name as filename. The whole MultipartBody is sent, not a single part.
        val requestBody = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        val filePart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, requestBody)
            .build()
        return RetrofitManager.nbaRetrofitAPI.updateAvatar(filePart).parseNbaBase()
    }

    /**
     * 更新用户昵称
     * @param name
     */
    fun updateNickName(name: String): Observable<NbaApiJson> {
        // The key is camelCase nickName, unlike the snake_case keys of most bodies here.
        val params = mapOf("nickName" to name)
        return RetrofitManager.nbaRetrofitAPI.updateNickName(params.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 获取用户信息
     */
    fun fetchUserDetail(): Observable<NbaApiJson> {
        // An empty map still serializes to "{}", so the request carries a JSON body with no
        // fields.
        val params = mapOf<String, Any>()
        return RetrofitManager.nbaRetrofitAPI.userDetail(params.toRequestBody()).parseNbaBase()
    }

    fun refreshToken(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.refreshToken().parseNbaBase()
    }

    /**
     * 内测登录信息
     */
    fun fetchLoginInfo(): Observable<NbaApiJson> {
        // doOnNext runs before parseNbaBase. The status code is therefore logged even for
        // responses that parseNbaBase later turns into errors.
        return RetrofitManager.nbaRetrofitAPI
            .fetchLoginInfo()
            .doOnNext { response ->
                Log.d("fetchLoginInfo", "response code: ${response.code()}")
            }
            .parseNbaBase()
    }

    /**
     * 一键登录
     * @param mobile_phone
     * @param sms_code 验证码
     * @param channel 渠道号
     * @param sub_channel 子渠道
     * @param sub_channel_detail 子渠道描述
     */
    fun login(
        mobile_phone: String,
        sms_code: String,
        channel: String,
        sub_channel: String,
        sub_channel_detail: String
    ): Observable<NbaApiJson> {
        // All five values are non-null strings, so every key is present in the body.
        val map = mapOf(
            "mobile_phone" to mobile_phone,
            "sms_code" to sms_code,
            "channel" to channel,
            "sub_channel" to sub_channel,
            "sub_channel_detail" to sub_channel_detail
        )
        return RetrofitManager.nbaRetrofitAPI.login(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 第三方登录
     */
    fun thirdLogin(
        provider: Int,
        code: String?,
        access_token: String?,
        qqOpenId: String?
    ): Observable<NbaApiJson> {
        // code, access_token and open_id are nullable. toRequestBody drops null entries, so a
        // caller can pass only the values it has. qqOpenId is sent under open_id.
        val map = mapOf(
            "provider" to provider,
            "code" to code,
            "access_token" to access_token,
            "open_id" to qqOpenId
        )
        return RetrofitManager.nbaRetrofitAPI.thirdLogin(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 重新激活
     * @param mobile_phone
     * @param smsCode
     */
    fun reactivate(
        mobile_phone: String,
        smsCode: String,
    ): Observable<NbaApiJson> {
        // smsCode is sent under the key sms_code.
        val map = mapOf(
            "mobile_phone" to mobile_phone,
            "sms_code" to smsCode
        )
        return RetrofitManager.nbaRetrofitAPI.reactivate(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 发送验证码
     * @param phone
     * @param scenario
     */
    fun sendSmsCode(
        phone: String,
        scenario: Int, // 1-登录；2-绑定手机号；3-解绑手机号；4-找回手机号；5-注销
    ): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.sendSmsCode(phone, scenario).parseNbaBase()
    }

    /**
     * 获取token
     */
    fun fetchToken(
        cid: Int,
        mobile_phone: String,
        provider: Int,
        open_id: String,
        vid: String,
        nick_name: String,
        avatar: String
    ): Observable<NbaApiJson> {

        // channel is always sent as an empty string. nick_name is sent under the key nickname.
        val map = mapOf(
            "cid" to cid,
            "mobile_phone" to mobile_phone,
            "provider" to provider,
            "vid" to vid,
            "channel" to "",
            "open_id" to open_id,
            "avatar" to avatar,
            "nickname" to nick_name,
        )
        return RetrofitManager.nbaRetrofitAPI.fetchToken(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 绑定手机号
     * @param mobile_phone
     * @param sms_code
     * @param subChannelDetail
     */
    fun bindPhone(
        mobile_phone: String,
        sms_code: String,
        subChannelDetail: String = ""
    ): Observable<NbaApiJson> {
        // subChannelDetail defaults to an empty string, so sub_channel_detail is present in every
        // body.
        val map = mapOf(
            "mobile_phone" to mobile_phone,
            "sms_code" to sms_code,
            "sub_channel_detail" to subChannelDetail
        )
        return RetrofitManager.nbaRetrofitAPI.bindPhone(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 收藏新闻
     */
    fun newsFav(newsId: String): Observable<NbaApiJson> {
        // newsFav posts only news_id to addFavNews. addCollectionNews below also sends a user id
        // and a collection type to addCollectNews.
        val map = mapOf("news_id" to newsId)
        return RetrofitManager.nbaRetrofitAPI.addFavNews(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 收藏列表
     * @param userId
     * @param newsId
     * @return
     */
    fun addCollectionNews(
        userId: String,
        newsId: String,
        collectionType: Int
    ): Observable<NbaApiJson> {
        // A non-numeric userId is sent as 0 instead of throwing. For example, "abc" becomes
        // user_id 0, unlike dealUserAttention below, which calls toInt.
        val map = mapOf(
            "user_id" to (userId.toIntOrNull() ?: 0),
            "news_id" to newsId,
            "collection" to collectionType
        )
        return RetrofitManager.nbaRetrofitAPI.addCollectNews(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 关注(取关/关注)
     * @param userId 用户id
     * @param followId 关注id
     * @param followType 1关注用户 2关注球员
     * @param isFollow 1关注 2取消
     */
    fun dealUserAttention(
        userId: String,
        followId: Int,
        followType: Int,
        isFollow: Int
    ): Observable<NbaApiJson> {
        // userId.toInt() throws NumberFormatException for non-numeric ids while the map is built,
        // so the caller gets the exception directly and no Observable is returned.
        val map = mapOf(
            "user_id" to userId.toInt(),
            "follow_id" to followId,
            "follow_type" to followType,
            "follow" to isFollow
        )
        return RetrofitManager.nbaRetrofitAPI.dealUserAttention(map.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 查询关注
     * @param userId
     * @param followedType
     * @return
     */
    fun fetchUserAttention(userId: String, followedType: String): Observable<NbaApiJson> {
        // Both values are strings passed straight through, with no numeric conversion of userId.
        return RetrofitManager.nbaRetrofitAPI.fetchUserAttention(userId, followedType)
            .parseNbaBase()
    }

    /**
     * 获取收藏新闻
     * @param userId 用户id
     */
    fun fetchUserCollectNews(userId: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchUserCollectNews(userId).parseNbaBase()
    }

    /**
     * 上报新闻阅读
     * @param news_id 新闻id
     */
    fun reportNewsRead(news_id: String): Observable<NbaApiJson> {
        val map = mapOf("news_id" to news_id)
        // news_id is the only field in the body.
        return RetrofitManager.nbaRetrofitAPI.reportNewsRead(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 获取浏览历史
     * @return
     */
    fun fetchBrowsHistory(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchBrowsHistory().parseNbaBase()
    }

    /**
     * 获取话题详情
     * @param uid
     * @return
     */
    fun fetchPickDetails(
        uid: String,
        getToUse: String
    ): Observable<NbaApiJson> {
        // The API method takes getToUse first and uid second, the reverse of this signature.
        // userPoint below does the same.
        return RetrofitManager.nbaRetrofitAPI.fetchPickDetails(getToUse, uid).parseNbaBase()
    }

    /**
     * 获取用户积分
     * @param uid
     */
    fun userPoint(
        uid: String,
        getToUse: String
    ): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.userPoint(getToUse, uid).parseNbaBase()
    }

    /**
     * 用户当前金币
     * @param uid
     * @return
     */
    fun fetchUserCoin(uid: String): Observable<NbaApiJson> {
        // Forwards to fetchPickCoin with uid unconverted.
        return RetrofitManager.nbaRetrofitAPI.fetchPickCoin(uid).parseNbaBase()
    }

    /**
     * 用户签到信息
     * @return
     */
    fun fetchSignInRole(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchSignInRole().parseNbaBase()
    }

    /**
     * 获取用户任务列表
     * @param uid
     * @return
     */
    fun fetchPickTaskList(uid: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchPickTaskList(uid).parseNbaBase()
    }

    fun fetchNewMessageNo(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchNewMessageNo().parseNbaBase()
    }

    /**
     * 清除未读消息
     * @param type
     * @return
     */
    fun clearUnReadMessage(type: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.clearUnReadMessage(type).parseNbaBase()
    }

    /**
     * 获取回复消息
     * @param startIdx
     * @return
     */
    fun getMessageReply(startIdx: Long): Observable<NbaApiJson> {
        // startIdx is a Long index. getMessageLikes below takes the same type.
        return RetrofitManager.nbaRetrofitAPI.getMessageReply(startIdx).parseNbaBase()
    }

    /**
     * 获取点赞消息
     * @param startIdx
     * @return
     */
    fun getMessageLikes(startIdx: Long): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.getMessageLikes(startIdx).parseNbaBase()
    }

    /**
     * 获取点赞/回复消息
     * @param pageNo
     * @param pageSize
     * @return
     */
    fun fetchUserMessage(pageNo: Int?, pageSize: Int): Observable<NbaApiJson> {
        // pageNo is nullable while pageSize is required.
        return RetrofitManager.nbaRetrofitAPI.fetchUserMessages(pageNo, pageSize).parseNbaBase()
    }


    /**
     * 上报任务金币
     * @param uid
     * @param taskType
     * @param newsId
     * @return
     */
    fun taskComplete(uid: String, taskType: String, newsId: String): Observable<NbaApiJson> {
        // All three values are forwarded as strings with no conversion.
        return RetrofitManager.nbaRetrofitAPI.taskComplete(uid, taskType, newsId).parseNbaBase()
    }

    /**
     * 用户签到
     * @param uid
     */
    fun signIn(
        uid: String
    ): Observable<NbaApiJson> {
        // uid.toInt() throws on non-numeric input before any request is made.
        val map = mapOf("user_id" to uid.toInt())
        return RetrofitManager.nbaRetrofitAPI.signIn(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 答题规则配置信息
     * @return
     */
    fun fetchDapianConfig(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchDapianConfig().parseNbaBase()
    }

    /**
     * 用户反馈提交接口
     * @param userId
     * @param installId
     * @param content
     * @param email
     * @return
     */
    fun submitFeedBack(
        userId: Int?, installId: Long, content: String, email: String
    ): Observable<NbaApiJson> {
        // A null userId is dropped from the JSON by toRequestBody instead of being sent as null.
        // installId is sent under installation_id.
        val map = mapOf(
            "user_id" to userId,
            "installation_id" to installId,
            "content" to content,
            "email" to email
        )
        return RetrofitManager.nbaRetrofitAPI.submitFeedBack(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 青少年模式时长
     * @param userId
     * @return
     */
    fun requestTeenagerTime(userId: String): Observable<NbaApiJson> {
        // userId is passed as a string here, while the password calls below convert it to Int.
        return RetrofitManager.nbaRetrofitAPI.requestTeenagerTime(userId).parseNbaBase()
    }

    /**
     * 获取弹窗样式
     * @return
     */
    fun requestTeenagerAlert(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.requestTeenagerAlert().parseNbaBase()
    }

    /**
     * 统计弹窗按钮点击情况
     * @return
     */
    fun uploadTeenagerAlert(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.uploadTeenagerAlert().parseNbaBase()
    }

    /**
     * 青少年模式密码修改
     * @param userId
     * @param oldPwd
     * @param newPwd
     * @return
     */
    fun requestChangeTeenagerPwd(
        userId: String, oldPwd: String, newPwd: String
    ): Observable<NbaApiJson> {
        // userId.toInt() throws on non-numeric ids. The old and new passwords are sent unchanged.
        val map =
            mapOf(
                "user_id" to userId.toInt(),
                "old_pwd" to oldPwd,
                "new_pwd" to newPwd
            )
        return RetrofitManager.nbaRetrofitAPI.requestChangeTeenagerPwd(map.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 青少年模式密码验证
     * @param userId
     * @param oldPwd
     * @return
     */
    fun requestCheckTeenagerPwd(
        userId: String, oldPwd: String
    ): Observable<NbaApiJson> {
        // The password is sent under the key pwd. userId.toInt() throws on non-numeric ids.
        val map = mapOf("user_id" to userId.toInt(), "pwd" to oldPwd)
        return RetrofitManager.nbaRetrofitAPI.requestCheckTeenagerPwd(map.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 运营配置接口
     * @param category
     * @return
     */
    fun fetchOperationConfig(category: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchOperationConfig(category).parseNbaBase()
    }

    /**
     * 获取广告物料
     * @param category
     * @return
     */
    fun fetchAdMaterial(category: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.getAdMaterial(category).parseNbaBase()
    }

    /**
     * 获取广告数据
     * @param category
     * @return
     */
    fun fetchAdData(category: String): Observable<NbaApiJson> {
        // Routed through nbaFastRetrofitAPI instead of nbaRetrofitAPI, the only method here that
        // does so.
        return RetrofitManager.nbaFastRetrofitAPI.getAdData(category).parseNbaBase()
    }

    /**
     * 新闻运营位配置
     * @param newsId
     * @return
     */
    fun fetchNewsOperationConfig(newsId: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchNewsOperationConfig(newsId).parseNbaBase()
    }

    /**
     * 获取cms配置最新信息
     * @param appVersionCode
     * @return
     */
    fun fetchCmsConfig(appVersionCode: String): Observable<NbaApiJson> {
        // versionCode is the only field. The version string is sent as is, without numeric
        // conversion.
        val request = mutableMapOf<String, String>()
        request["versionCode"] = appVersionCode

        val requestBody: RequestBody = request.toRequestBody()
        return RetrofitManager.nbaRetrofitAPI.fetchCmsConfig(requestBody).parseNbaBase()
    }

    /**
     * 拉取视频抓取配置
     * @return
     */
    fun fetchVideoCatchConfig(): Observable<NbaApiJson> {
        // Passes a fixed argument of 4, so callers cannot choose it.
        return RetrofitManager.nbaRetrofitAPI.fetchVideoCatchConfig(4)
            .parseNbaBase()
    }

    /**
     * @param install_id
     */
    fun fetchImsConfig(install_id: Long?): Observable<NbaApiJson> {
        // A null install_id leaves the map empty, so the body is "{}" rather than containing an
        // install_id key.
        val request = mutableMapOf<String, Any>()
        install_id?.let {
            request["install_id"] = it
        }

        val requestBody: RequestBody = request.toRequestBody()
        return RetrofitManager.nbaRetrofitAPI.fetchImsConfig(requestBody).parseNbaBase()
    }

    /**
     * ims设备安装
     */
    fun deviceInstall(
        push_id: String,
        push_type: Int,
        ua: String,
        dev_model: String,
        drm_id: String,
        oa_id: String,
        install_id: Long
    ): Observable<NbaApiJson> {
        // deviceInstall and deviceReport build the same seven-field body and differ only in the
        // API method called.
        val map = mapOf(
            "push_id" to push_id,
            "push_type" to push_type,
            "ua" to ua,
            "dev_model" to dev_model,
            "drm_id" to drm_id,
            "oa_id" to oa_id,
            "install_id" to install_id
        )
        return RetrofitManager.nbaRetrofitAPI.deviceInstall(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 更新push id
     * @param push_id
     * @param push_type
     * @return
     */
    fun updatePush(
        install_id: Long, push_id: String, push_type: Int, isTest: Boolean = false
    ): Observable<NbaApiJson> {
        // isTest defaults to false and is included in every body as a boolean.
        val map = mapOf(
            "push_id" to push_id,
            "push_type" to push_type,
            "install_id" to install_id,
            "isTest" to isTest
        )
        return RetrofitManager.nbaRetrofitAPI.updatePush(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 推送事件上报
     */
    fun uploadPushEvent(
        eventType: String,
        pushType: Int,
        notifyId: Long,
        eventTime: Long
    ): Observable<NbaApiJson> {
        // The two Long values are written as JSON numbers.
        val map = mapOf(
            "event_type" to eventType,
            "push_type" to pushType,
            "notify_id" to notifyId,
            "event_time" to eventTime
        )

        return RetrofitManager.nbaRetrofitAPI.uploadPushEvent(map.toRequestBody())
            .parseNbaBase()
    }

    /**
     * ims设备上报
     */
    fun deviceReport(
        push_id: String,
        push_type: Int,
        ua: String,
        dev_model: String,
        drm_id: String,
        oa_id: String,
        install_id: Long
    ): Observable<NbaApiJson> {
        val map = mapOf(
            "push_id" to push_id,
            "push_type" to push_type,
            "ua" to ua,
            "dev_model" to dev_model,
            "drm_id" to drm_id,
            "oa_id" to oa_id,
            "install_id" to install_id
        )
        return RetrofitManager.nbaRetrofitAPI.deviceReport(map.toRequestBody()).parseNbaBase()
    }

    /**
     * @param userId
     * @param password
     * @return
     */
    fun handleTeenagerSwitch(
        userId: String, password: String, open: Int
    ): Observable<NbaApiJson> {
        // userId.toInt() throws on non-numeric ids. open is sent as an Int.
        val map = mapOf(
            "user_id" to userId.toInt(),
            "pwd" to password,
            "open" to open
        )
        return RetrofitManager.nbaRetrofitAPI.handleTeenagerSwitch(map.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 退出登陆
     *
     * @param userId
     */
    fun userLogout(userId: String): Observable<NbaApiJson> {
        // user_id is the only field. userId.toInt() throws on non-numeric ids.
        val map = mapOf("user_id" to userId.toInt())
        return RetrofitManager.nbaRetrofitAPI.userLogout(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 获取用户奖励列表
     * @param userId
     * @param status 0 查所有未核销奖励 1  查所有已核销奖励
     * @return
     */
    fun fetchUserRewards(
        userId: String, status: Int
    ): Observable<NbaApiJson> {
        // userId is passed as a string, unlike deleteRewards below, which converts it.
        return RetrofitManager.nbaRetrofitAPI.fetchUserRewards(userId, status).parseNbaBase()
    }

    /**
     * 删除奖励
     * @param userId
     * @param rewardsId
     */
    fun deleteRewards(userId: String, rewardsId: String): Observable<NbaApiJson> {
        // The reward id stays a string under the key id, while user_id is converted with toInt and
        // throws on non-numeric input.
        val map = mapOf("user_id" to userId.toInt(), "id" to rewardsId)
        return RetrofitManager.nbaRetrofitAPI.deleteRewards(map.toRequestBody()).parseNbaBase()
    }

    /**
     * 获取找回密码手机号
     * @param cid 客户ID
     * @param phone 当前绑定的手机号
     * @return
     */
    fun checkGetBackPhoneStatus(
        cid: String,
        phone: String
    ): Observable<NbaApiJson> {
        // cid and phone are both passed through as strings.
        return RetrofitManager.nbaRetrofitAPI.checkGetBackPhoneStatus(cid, phone)
            .parseNbaBase()
    }

    /**
     * 修改手机号
     */
    fun userUpdatePhone(
        user_id: String,
        new_phone: String,
        smsCode: String,
        version: String
    ): Observable<NbaApiJson> {
        // version is passed as a separate first argument rather than inside the body.
        // user_id.toInt() throws on non-numeric ids.
        val map =
            mapOf("user_id" to user_id.toInt(), "new_phone" to new_phone, "sms_code" to smsCode)
        return RetrofitManager.nbaRetrofitAPI.userUpdatePhone(version, map.toRequestBody())
            .parseNbaBase()
    }
    /**
     * 注销功能
     */
    fun unRegister(
        customer_id: String,
        phone: String,
        smsCode: String
    ): Observable<NbaApiJson> {
        // A customer_id that fails toInt is replaced with an empty string, so the field becomes a
        // JSON string instead of a number. For example, "12" becomes 12, and "x" becomes "". The
        // phone is sent as external_customer_id.
        val map = mapOf("customer_id" to try{customer_id.toInt()}catch (e:Exception){""}, "external_customer_id" to phone, "sms_code" to smsCode)
        return RetrofitManager.nbaRetrofitAPI.logoff(map.toRequestBody()).parseNbaBase()
    }

    /**
     *
     * @param customer_id
     * @return
     */
    fun fetchMerkleUserInfoWithCustomId(customer_id: String): Observable<NbaApiJson> {
        // This is the only method here that parses with parseMerkleBase, although the request goes
        // through nbaRetrofitAPI. It asks for the same fields as the same-named method in
        // MerkleApiService.
        return RetrofitManager.nbaRetrofitAPI.fetchUserDetailForCustomId(
            customer_id,
            "detail,member_attributes",
            "loyalty_id,nickname,t_id,t_wxid"
        ).parseMerkleBase()

    }

    /**
     * 首页板块接口
     *
     * @param pageNo 图文即视频单个分页数量
     * @param pageSize 单个板块数量
     * @param rec_page_no 推荐图文分页页码
     * @param news_page_no 图文单个板块分页页码
     * @param recommend_enabled isRec
     * @return
     */
    fun fetchSectionList(
        pageNo: Int,
        pageSize: Int,
        rec_page_no: Int,
        news_page_no: Int,
        last_article_time: String,
        last_video_set_time: String,
        last_video_single_time: String,
        recommend_enabled: Boolean,
    ): Observable<NbaApiJson> {
        // Arguments are reordered for the API: pageSize moves after the two page numbers. A final
        // isNewUser flag comes from appInfoProvider and is 0 when none is configured.
        return RetrofitManager.nbaRetrofitAPI.fetchSectionList(
            pageNo,
            rec_page_no,
            news_page_no,
            pageSize,
            last_article_time,
            last_video_set_time,
            last_video_single_time,
            recommend_enabled,
            NbaApiConfig.appInfoProvider?.isNewUser() ?: 0
        )
            .parseNbaBase()
    }

    /**
     * 首页板块接口(重构版)
     *
     */
    fun fetchSectionListV3(
        recommendEnabled: Boolean
    ): Observable<NbaApiJson> {
        // recommendEnabled is passed with the same isNewUser flag and 0 fallback as
        // fetchSectionList.
        return RetrofitManager.nbaRetrofitAPI.fetchSectionListV3(
            recommendEnabled,
            NbaApiConfig.appInfoProvider?.isNewUser() ?: 0
        )
            .parseNbaBase()
    }

    fun fetchActivityPermission(isFirstDay: Boolean): Observable<NbaApiJson> {
        // isFirstDay is forwarded as a Boolean.
        return RetrofitManager.nbaRetrofitAPI.fetchActivityPermission(isFirstDay).parseNbaBase()
    }

    /**
     * 清洗爆款方案
     * @return
     */
    fun fetchHomeGuessCleanAward(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchHomeGuessCleanAward().parseNbaBase()
    }

    /**
     * 首页通过code获取用户信息
     * @param code
     * @return
     */
    fun fetchHomeGuessUserInfoByCode(code: String): Observable<NbaApiJson> {
        // Passes code directly, while fetchHomeGuessAccept below wraps it in a JSON body.
        return RetrofitManager.nbaRetrofitAPI.fetchHomeGuessUserInfoByCode(code).parseNbaBase()
    }

    fun fetchHomeGuessAccept(code: String): Observable<NbaApiJson> {
        // code is the only field in the body.
        val map = mapOf("code" to code)
        return RetrofitManager.nbaRetrofitAPI.fetchHomeGuessAccept(map.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 首页
     * @param status query状态 -1:结束 1:参加 0:可参加 空字符查全部
     * @return
     */
    fun fetchHomeGameCards(status: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchHomeGameCards(status).parseNbaBase()
    }

    fun fetchHomeGameCardsDetail(id: String): Observable<NbaApiJson> {
        // id is passed as a string.
        return RetrofitManager.nbaRetrofitAPI.fetchHomeGameCardsDetail(id).parseNbaBase()
    }

    /**
     * 参团记录列表
     * @return
     */
    fun fetchHomeGameData(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchHomeGameData().parseNbaBase()
    }

    /**
     * 首页用户奖励接口
     * @param pageNo
     * @param pageSize
     * @return
     */
    fun fetchUserReward(pageNo: Int, pageSize: Int): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.userReward(pageNo, pageSize).parseNbaBase()
    }

    /**
     * 获取每日之星
     * @return
     */
    fun fetchDailyVoteStar(uuid: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchDailyVoteStar(uuid).parseNbaBase()
    }

    /**
     * 明日之星详情
     * @param ids ids使用','逗号分隔 例如 autho_id:22,23,24
     * @return
     */
    fun fetchStarPlayerDetails(ids: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchStarPlayerDetails(ids).parseNbaBase()
    }

    /**
     * 明日之星赞助商
     * @param uuid
     * @return
     */
    fun fetchVoteSponsors(uuid: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchVoteSponsors(uuid).parseNbaBase()
    }

    /**
     * 赛程
     * @return
     */
    fun fetchGameScheduleList(startTime: String, endTime: String): Observable<NbaApiJson> {
        // startTime and endTime are passed as strings. Their format is not checked here.
        return RetrofitManager.nbaRetrofitAPI.fetchGameScheduleList(startTime, endTime)
            .parseNbaBase()
    }

    /**
     *评论列表
     * @param tid
     * @param topRid
     * @param stickyRid
     * @param startIdx
     * @param size
     */
    fun fetchCommentList(
        tid: Long?,
        topRid: Long? = null,
        stickyRid: Long? = null,
        stickyTopRid: Long? = null,
        size: Int? = null,
        startIdx: String? = null,
        authorization: String? = null
    ): Observable<NbaApiJson> {
        // startIdx and size swap places in the API call. startIdx is a String here, while most
        // other list calls take a numeric index.
        return RetrofitManager.nbaRetrofitAPI.fetchCommentList(
            tid,
            topRid,
            stickyRid,
            stickyTopRid,
            startIdx,
            size,
            authorization
        ).parseNbaBase()
    }

    /**
     * 首页球员botice混排
     * @param menuId 请求频道
     * @param playerId 球员id
     */
    fun fetchHomePlayerMixInfo(
        menuId: String,
        playerId: Long,
        teamId: Long
    ): Observable<NbaApiJson> {
        // menuId, playerId and teamId keep their order. Both ids are Long.
        return RetrofitManager.nbaRetrofitAPI.fetchHomePlayerMixInfo(menuId, playerId, teamId)
            .parseNbaBase()
    }

    /**
     * 首页球队botice混排
     * @param menuId 请求频道
     * @param teamId 球队id
     */
    fun fetchHomeTeamMixInfo(menuId: String, teamId: Long): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchHomeTeamMixInfo(menuId, teamId).parseNbaBase()
    }

    /**
     * 首页专题botice混排
     * @param menuTagId 专题id
     */
    fun fetchHomeSubjectMixInfo(menuTagId: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchHomeSubjectMixInfo(menuTagId).parseNbaBase()
    }

    /**
     * 最近球队botice混排
     * @param menuTagId
     */
    fun fetchHomeChoice(menuTagId: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchHomeChoice(menuTagId).parseNbaBase()
    }

    /**
     * 上报新闻阅读时长
     * @param news_id
     * @param user_id
     * @param readed_time
     * @param full_time
     */
    fun reportRead(
        news_id: String,
        user_id: Int,
        readed_time: Int?,
        full_time: Int?,
        event_type: Int,
        position: String?,
        a_type: String
    ): Observable<NbaApiJson> {
        // news_id, user_id and event_type go into every body. The remaining fields are added only
        // when they hold usable values.
        val params = mutableMapOf<String, Any>(
            "news_id" to news_id,
            "user_id" to user_id,
            "event_type" to event_type
        )
        // a_type is sent as atype only if it parses as Int. For example, "2" adds atype 2. For "x"
        // the stack trace is printed and atype is left out, so the request still goes ahead.
        try {
            params["atype"] = a_type.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null or empty position is omitted rather than sent as an empty string.
        if (!position.isNullOrEmpty()) {
            params["position"] = position
        }
        // Null durations are left out of the body, so a report can carry either duration, both or
        // neither.
        readed_time?.let {
            params["readed_time"] = it
        }
        full_time?.let {
            params["full_time"] = it
        }
        return RetrofitManager.nbaRetrofitAPI.reportRead(params.toRequestBody()).parseNbaBase()
    }

    /**
     * 推荐信息流接口
     * @param news_ids 首页新闻列表的新闻id
     * @param team_ids 球队ID
     * @param position 位置
     * @param atype  1，靠前 2，靠后；
     * @param video_orientation 1:横版 2:竖版
     * @param page_no 页码（首屏请求不带）
     * @param page_size 请求条数 （首屏无效）
     */
    fun fetchNewsRecommend(
        news_ids: String = "", team_ids: String? = null,
        position: String? = null,
        atype:Int? = null,
        video_orientation:Int? = null,
        page_no: Int,
        page_size: Int
    ): Observable<NbaApiJson> {
        // page_no and page_size move ahead of atype and video_orientation in the API call.
        // isNewUser is appended last, with 0 as the fallback.
        return RetrofitManager.nbaRetrofitAPI.fetchNewsRecommend(
            news_ids,
            team_ids,
            position,
            page_no,
            page_size,
            atype,
            video_orientation,
            NbaApiConfig.appInfoProvider?.isNewUser() ?: 0
        ).parseNbaBase()
    }

    /**
     * 首页视频botice混排
     * @param scene  精选视频
     * @param endInx 每页第一条数据的 musingsId
     * @param recommendEnabled
     * @param size
     * @return
     */
    fun fetchHomeVideoRecommend(
        scene: String, newsId: String,
        recommendEnabled: Boolean = false,
        endInx: Long = 0,
        size: Int = 10
    ): Observable<NbaApiJson> {
        // isNewUser is inserted third, between newsId and recommendEnabled. endInx defaults to 0
        // and size to 10.
        return RetrofitManager.nbaRetrofitAPI.fetchHomeVideoRecommend(
            scene,
            newsId,
            NbaApiConfig.appInfoProvider?.isNewUser() ?: 0,
            recommendEnabled,
            endInx,
            size
        )
            .parseNbaBase()
    }

    /**
     * 首页球员botice混排
     */
    fun fetchHomePlayerOrTeamGuide(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchHomePlayerOrTeamGuide().parseNbaBase()
    }

    /**
     * 球队/球员 视频/图文流页面
     */
    fun fetchDetailPlayerOrTeamGuide(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchDetailPlayerOrTeamGuide().parseNbaBase()
    }

    /**
     *  球队/球员 视频/图文流数据
     * @param newsIds
     * @param teamId
     */
    fun fetchTeamPlayerVideoDetail(newsIds: String, teamId: String): Observable<NbaApiJson> {
        // Both values are passed as strings.
        return RetrofitManager.nbaRetrofitAPI.fetchTeamPlayerVideoDetail(newsIds, teamId)
            .parseNbaBase()

    }

    /**
     * 点赞文章
     * @param news_id 新闻id
     * @return
     */
    fun likeArticle(news_id: String = ""): Observable<NbaApiJson> {
        // news_id goes in a JSON body here, while unLikeArticle below passes it straight to the
        // API method.
        val params = mutableMapOf<String, String>(
            "news_id" to news_id
        )
        return RetrofitManager.nbaRetrofitAPI.likeArticle(params.toRequestBody()).parseNbaBase()
    }

    /**
     * 取消点赞文章
     * @param news_id 新闻id
     * @return
     */
    fun unLikeArticle(news_id: String = ""): Observable<NbaApiJson> {
        // news_id defaults to an empty string and is passed directly.
        return RetrofitManager.nbaRetrofitAPI.unLikeArticle(news_id).parseNbaBase()
    }

    /**
     * 点赞列表
     * @return
     */
    fun likeArticlesList(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.likeArticlesList().parseNbaBase()
    }

    /**
     * 首页精选广告接口
     * @param newsId 文章ID
     */
    fun fetchNewsAds(newsId: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchNewsAds(newsId).parseNbaBase()
    }
    /**
     * app功能开关
     */
    fun queryAppFunctionSwitch(): Observable<NbaApiJson> {
        // The isNewUser flag is the only argument, and it falls back to 0 without a provider.
        return RetrofitManager.nbaRetrofitAPI.queryAppFunctionSwitch(NbaApiConfig.appInfoProvider?.isNewUser() ?: 0).parseNbaBase()
    }
    /**
     * 评论　回复
     * @param content 回复内容
     * @param tid 当前评论文章id
     * @param parentRid 要回复评论id
     * @return
     */
    fun replyComment(
        content: String = "",
        tid: Long,
        parentRid: Long
    ): Observable<NbaApiJson> {
        // The comment id is sent under camelCase parentRid, unlike the snake_case keys used by
        // most other bodies.
        val params = mutableMapOf<String, Any>(
            "content" to content,
            "tid" to tid,
            "parentRid" to parentRid
        )
        return RetrofitManager.nbaRetrofitAPI.replyComment(params.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 评论　删除
     * @param rid 当前评论id
     * @return
     */
    fun deleteComment(
        rid: Long
    ): Observable<NbaApiJson> {
        // rid is the only field and is written as a JSON number.
        val params = mutableMapOf<String, Any>(
            "rid" to rid
        )
        return RetrofitManager.nbaRetrofitAPI.deleteComment(params.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 评论　点赞
     * @param rid 当前回复id
     * @param status 2 点赞 　 3
     * @return
     */
    fun likeComment(
        rid: Long,
        status: Int,
    ): Observable<NbaApiJson> {
        // status is sent as given. Its values are described in the doc comment above.
        val params = mutableMapOf<String, Any>(
            "rid" to rid,
            "status" to status
        )
        return RetrofitManager.nbaRetrofitAPI.likeComment(params.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 评论 查询举报赛季
     *
     * @return
     */
    fun queryReportSeason(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.queryReportSeason().parseNbaBase()
    }

    /**
     * 评论 举报接口
     * @param rid 被举报id
     * @param code 1 营销广告 2 敏感内容 3 违法违规 4 色情低俗 5 恶意攻击谩骂 6 不实谣言 7 盗用冒用他人信息 8 不规范转载 9 其他类型
     * @return
     */
    fun ridReport(
        rid: Long,
        code: List<Int>
    ): Observable<NbaApiJson> {
        // Gson serializes the code list as a JSON array. For example, listOf(1, 3) becomes [1,3].
        val params = mutableMapOf<String, Any>(
            "rid" to rid,
            "code" to code
        )
        return RetrofitManager.nbaRetrofitAPI.ridReport(params.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 用户余额
     * @param type
     */
    fun getUserBalance(type: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.getUserBalance(type).parseNbaBase()
    }

    /**
     * 用户交易记录
     * @param type
     * @param startIdx
     * @param size
     */
    fun getUserTradeDetail(
        type: String,
        startIdx: Long,
        size: Int
    ): Observable<NbaApiJson> {
        // type, startIdx and size are forwarded in order.
        return RetrofitManager.nbaRetrofitAPI.getUserTradeDetail(type, startIdx, size)
            .parseNbaBase()
    }

    /**
     * 获取充值数据
     */
    fun getUserCashComposite(
        gameRequestId: String? = "",
        gamePartnerId: String? = ""
    ): Observable<NbaApiJson> {
        // Both ids default to empty strings but accept null.
        return RetrofitManager.nbaRetrofitAPI.getUserCashComposite(gameRequestId, gamePartnerId)
            .parseNbaBase()
    }

    /**
     * 订单请求
     * @param requestId 请求流水
     * @param amount 金额(分)
     * @param currency 币种
     * @param userId 用户ID
     * @param orderTime 下单时间 时间格式为 yyyy-MM-dd HH:mm:ss
     * @param goodInfo 商品名称
     * @param partnerId 商户号
     * @param memo 备注
     * @param sign 请求签名
     * @param extendInfo 延伸数据
     * @return
     */
    fun tradeOrderRequest(
        requestId: String? = "",
        amount: String? = "",
        currency: String? = "",
        userId: String? = "",
        orderTime: String? = "",
        goodInfo: String? = "",
        partnerId: String? = "",
        memo: String? = "",
        sign: String? = "",
        extendInfo: String? = ""
    ): Observable<NbaApiJson> {
        // All ten fields are nullable and default to empty strings. Defaults are sent as "", while
        // explicit nulls are dropped by toRequestBody.
        val params = mutableMapOf<String, Any?>(
            "requestId" to requestId,
            "amount" to amount,
            "currency" to currency,
            "userId" to userId,
            "orderTime" to orderTime,
            "goodInfo" to goodInfo,
            "partnerId" to partnerId,
            "memo" to memo,
            "sign" to sign,
            "extendInfo" to extendInfo
        )
        return RetrofitManager.nbaRetrofitAPI.tradeOrderRequest(params.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 订单支付 ios 传递:
     * @param orderId     订单号 内容：orderInfo.orderId
     * @param channelType 支付类型 取值范围:APPLE-IAP
     * @param paymentMemo 支付备注 取值范围:DOWNLOAD-DATA
     * @param amount      支付金额 内容：marketProduct.price*100
     * @param currency    货币类型 取值范围:CNY
     * @param userId      用户ID   内容：userId
     * @param paymentTime 支付时间 时间戳
     * @param receiptData 苹果IAP ID  内容：data
     * @return
     */
    fun tradePaymentRequest(
        orderId: String? = "",
        channelType: String? = "",
        paymentMemo: String? = "",
        amount: String? = "",
        currency: String? = "",
        userId: String? = "",
        paymentTime: String? = "",
        receiptData: String? = ""
    ): Observable<NbaApiJson> {
        // As in tradeOrderRequest, an omitted argument is sent as an empty string and an explicit
        // null is left out of the JSON.
        val params = mutableMapOf<String, Any?>(
            "orderId" to orderId,
            "channelType" to channelType,
            "paymentMemo" to paymentMemo,
            "amount" to amount,
            "currency" to currency,
            "userId" to userId,
            "paymentTime" to paymentTime,
            "receiptData" to receiptData
        )
        return RetrofitManager.nbaRetrofitAPI.tradePaymentRequest(params.toRequestBody())
            .parseNbaBase()
    }

    /**
     * * 付款状态查询 ios传递:
     * @param orderId     订单号
     * @return
     */
    fun tradeOrderQueryRequest(
        orderId: String
    ): Observable<NbaApiJson> {
        // orderId is the only field in the body.
        val params = mutableMapOf<String, Any?>(
            "orderId" to orderId
        )

        return RetrofitManager.nbaRetrofitAPI.tradeOrderQueryRequest(params.toRequestBody())
            .parseNbaBase()
    }

    fun tradeGameOrderRequest(jsonBody: RequestBody): Observable<NbaApiJson> {
        // Takes a prebuilt body, so the caller decides the order's JSON shape.
        return RetrofitManager.nbaRetrofitAPI.tradeGameOrderRequest(jsonBody).parseNbaBase()

    }

    /**
     * 横幅图
     * @return
     */
    fun tradeGameImageRequest(): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.tradeGameImageRequest().parseNbaBase()

    }

    /**
     * 搜索入口关键字接口
     * @param sw 相关搜索
     * @return
     */
    fun fetchsearchkeyWord(sw: String): Observable<NbaApiJson> {
        // sw is forwarded unchanged.
        return RetrofitManager.nbaRetrofitAPI.fetchsearchkeyWord(sw)
            .parseNbaBase()
    }

    /**
     * 图文列表里球员信息
     * @param playerId 球员id
     * @return
     */
    fun fetchPlayerGuideInfo(playerId: String): Observable<NbaApiJson> {
        // Forwards to fetchPlayerInfo with playerId as a string.
        return RetrofitManager.nbaRetrofitAPI.fetchPlayerInfo(playerId)
            .parseNbaBase()
    }

    /**
     * 获取关注的球队以及球员信息
     *
     * @return
     */
    fun fetchGuideFollowList(newsId: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchGuideFollowList(newsId)
            .parseNbaBase()
    }

    /**
     * 获取球员视频guide
     * @param playerId 球员id
     * @return
     */
    fun fetchPlayerGuideVideos(playerId: String): Observable<NbaApiJson> {
        return RetrofitManager.nbaRetrofitAPI.fetchPlayerGuidVideos(playerId)
            .parseNbaBase()
    }

    /**
     * 球员时间安心点
     * @return
     */
    fun followedClose(followedType: Int, followedId: Int): Observable<NbaApiJson> {
        // The keys are camelCase followedType and followedId, both sent as JSON numbers.
        val map = mutableMapOf<String, Any?>(
            "followedType" to followedType,
            "followedId" to followedId
        )
        return RetrofitManager.nbaRetrofitAPI.followedClose(map.toRequestBody())
            .parseNbaBase()
    }

    /**
     * 一键登录
     * @param accessToken
     * @return
     */
    fun quickLogin(accessToken: String): Observable<NbaApiJson> {

        // access_token is the only field in the body.
        val map = mapOf<String, String>(
            "access_token" to accessToken
        )
        return RetrofitManager.nbaRetrofitAPI.quickLogin(map.toRequestBody()).parseNbaBase()
    }

}
