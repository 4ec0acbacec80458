/*
 * Holds a member's profile attributes as read from JSON with Gson, where each @SerializedName maps
 * a snake_case key onto a camelCase property and unannotated properties such as hobby, education
 * or gender match keys of the same name. Every property is nullable and defaults to null, so a key
 * absent from the payload leaves its property null. Properties typed Any? take whatever JSON value
 * arrives; Gson turns a JSON number there into a Double and an object into a map.
 */
package com.midavel.account.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can call so the null defaults hold before parsing. The data-class equals, hashCode,
 * toString and copy cover only these constructor properties, never fields inherited from
 * BaseResponse.
 */
data class MemberAttributesBean(
    @SerializedName("fav_players")
    var favPlayers: List<Any?>? = null,
    var hobby: List<String?>? = null,
    @SerializedName("in_beta")
    var inBeta: Any? = null,
    @SerializedName("enroll_cate")
    var enrollCate: Any? = null,
    @SerializedName("enroll_subcate")
    var enrollSubcate: Any? = null,
    @SerializedName("mktrend_points")
    var mktrendPoints: Any? = null,
    @SerializedName("jd_1")
    var jd1: Any? = null,
    @SerializedName("jd_2")
    var jd2: Any? = null,
    @SerializedName("jd_3")
    var jd3: Any? = null,
    @SerializedName("beta_tier")
    var betaTier: Any? = null,
    @SerializedName("tmall_member")
    var tmallMember: Any? = null,
    @SerializedName("r_name")
    var rName: Any? = null,
    @SerializedName("r_province")
    var rProvince: Any? = null,
    var education: Int? = null,
    var career: Int? = null,
    var income: Int? = null,
    var marriage: Int? = null,
    var kid: Int? = null,
    @SerializedName("conversion_points")
    var conversionPoints: Any? = null,
    @SerializedName("historical_points")
    var historicalPoints: Any? = null,
    @SerializedName("allow_app_notification")
    var allowAppNotification: Int? = null,
    @SerializedName("qq_music_monthly_card_202105")
    var qqMusicMonthlyCard202105: Any? = null,
    @SerializedName("home_team")
    var homeTeam: String? = null,
    @SerializedName("qq_music_yearly_card_202105")
    var qqMusicYearlyCard202105: Any? = null,
    @SerializedName("r_city")
    var rCity: Any? = null,
    @SerializedName("r_district")
    var rDistrict: Any? = null,
    @SerializedName("r_address")
    var rAddress: Any? = null,
    @SerializedName("b_r")
    var bR: Any? = null,
    @SerializedName("wechat_no")
    var wechatNo: Any? = null,
    @SerializedName("b_n_en")
    var bNEn: Any? = null,
    @SerializedName("b_n_zh")
    var bNZh: Any? = null,
    @SerializedName("b_gender")
    var bGender: Any? = null,
    @SerializedName("b_birth")
    var bBirth: Any? = null,
    @SerializedName("img_url")
    var imgUrl: Any? = null,
    @SerializedName("watch_year")
    var watchYear: String? = null,
    var gender: String? = null,
    @SerializedName("total_rewards")
    var totalRewards: Any? = null,
    @SerializedName("total_badges")
    var totalBadges: Any? = null,
    var star: Any? = null
) : BaseResponse(), Serializable
