/*
 * Holds a loyalty member's profile as Gson reads it from JSON, with each SerializedName pairing a
 * snake_case key to a camelCase property and unannotated properties matched by their own names.
 * Every constructor property defaults to null, so Kotlin also generates a no-argument constructor,
 * and keys missing from the JSON stay null. Properties typed Any take whatever Gson's generic
 * handling produces for that key, so a JSON number arrives as a Double and an object as a map.
 */
package com.midavel.account.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance also needs MemberAttributesBean and any non-null Any values to
 * be Serializable, or it fails at runtime.
 */
data class MerkleUserBean(
    var channel: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    var email: String? = null,
    @SerializedName("enrolled_at")
    var enrolledAt: String? = null,
    @SerializedName("external_customer_id")
    var externalCustomerId: String? = null,
    var id: String? = null,
    @SerializedName("last_activity")
    var lastActivity: Any? = null,
    @SerializedName("last_reward_date")
    var lastRewardDate: Any? = null,
    @SerializedName("last_reward_event_id")
    var lastRewardEventId: Any? = null,
    @SerializedName("secure_customer_id")
    var secureCustomerId: String? = null,
    var status: String? = null,
    @SerializedName("sub_channel")
    var subChannel: Any? = null,
    @SerializedName("sub_channel_detail")
    var subChannelDetail: Any? = null,
    @SerializedName("subscription_type")
    var subscriptionType: Any? = null,
    var unsubscribed: Boolean? = null,
    @SerializedName("unsubscribed_sms")
    var unsubscribedSms: Boolean? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    var name: String? = null,
    var balance: Int? = null,
    @SerializedName("lifetime_balance")
    var lifetimeBalance: Int? = null,
    @SerializedName("image_url")
    var imageUrl: Any? = null,
    @SerializedName("top_tier_name")
    var topTierName: Any? = null,
    @SerializedName("top_tier_expiration_date")
    var topTierExpirationDate: Any? = null,

    @SerializedName("loyalty_id")
    var loyaltyId: String? = null,
    var nickname: String? = null,
    var birthdate: String? = null,
    var city: String? = null,
    var country:String? = null,
    @SerializedName("first_name")
    var firstName: Any? = null,
    @SerializedName("home_phone")
    var homePhone: Any? = null,
    @SerializedName("home_store")
    var homeStore: Any? = null,
    @SerializedName("last_name")
    var lastName: Any? = null,
    @SerializedName("last_visit_date")
    var lastVisitDate: Any? = null,
    @SerializedName("middle_name")
    var middleName: Any? = null,
    @SerializedName("mobile_phone")
    var mobilePhone: Any? = null,
    @SerializedName("postal_code")
    var postalCode: Any? = null,
    var state: String? = null,
    @SerializedName("work_phone")
    var workPhone: Any? = null,
    @SerializedName("address_line_1")
    var addressLine1: Any? = null,
    @SerializedName("address_line_2")
    var addressLine2: String? = null,

    @SerializedName("member_attributes")
    var memberAttributes: MemberAttributesBean? = null
) : BaseResponse(), Serializable{

    // extra properties
    var teamBg: String? = null;
    // These properties sit in the class body, so the generated equals, hashCode, toString and copy
    // ignore them, and copy leaves them null, although Gson still reads and writes them by these
    // exact names.
    var teamColorRes: Int? = null;
    var teamlogo: String? = null;
}
