/*
 * Each method calls RetrofitManager.merkleRetrofitApi and pipes the result through
 * parseMerkleBase, so callers get Observable<NbaApiJson> rather than raw responses. The service
 * holds no state. Its methods only fill in request arguments, including fixed field-selection
 * strings for the user-detail lookups.
 */
package com.midavel.apiservice.services

import android.text.TextUtils
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.parseMerkleBase
import io.reactivex.Observable

class MerkleApiService {

    fun fetchMerkleUserInfo(vendor: String, vendorId: String): Observable<NbaApiJson> {
        // Asks for the detail and member_attributes sections, and only the loyalty_id and nickname
        // attributes. The customer-id variant below also asks for t_id and t_wxid.
        return RetrofitManager.merkleRetrofitApi.fetchUserDetailForVendor(vendor, vendorId, "detail,member_attributes", "loyalty_id,nickname").parseMerkleBase()
    }

    // loyalty_id,nickname,t_id,t_wxid
    fun fetchMerkleUserInfoWithCustomId(customer_id: String): Observable<NbaApiJson> {
        return RetrofitManager.merkleRetrofitApi.fetchUserDetailForCustomId(customer_id, "detail,member_attributes", "loyalty_id,nickname,t_id,t_wxid").parseMerkleBase()
    }

    fun bindPhone(vendor: String, vendorId: String, phone: String, code: String): Observable<NbaApiJson> {
        // Sent to enrollOrActivate. changePhone below sends the same four values to its own
        // endpoint.
        return RetrofitManager.merkleRetrofitApi.enrollOrActivate(vendor, vendorId, phone, code).parseMerkleBase()
    }

    /** 修改手机号 */
    fun changePhone(vendor: String, vendorId: String, phone: String, code: String): Observable<NbaApiJson> {
        return RetrofitManager.merkleRetrofitApi.changePhone(vendor, vendorId, phone, code).parseMerkleBase()
    }

    fun sendSmsCode(phone: String): Observable<NbaApiJson> {
        return RetrofitManager.merkleRetrofitApi.sendSmsCode(phone).parseMerkleBase()
    }

    fun unRegister(external_customer_id: String?): Observable<NbaApiJson> {
        // A null or empty id fails the returned Observable with an Exception and sends no request.
        // The !! below therefore never sees null.
        return if (TextUtils.isEmpty(external_customer_id)) {
            Observable.error(Exception("external_customer_id is empty"))
        } else RetrofitManager.merkleRetrofitApi.unRegister(
                external_customer_id!!).parseMerkleBase()
    }

    /**
     * 消息设置
     */
    fun updateNotification(vendor: String, vendorId: String, allow_app_notification: Int): Observable<NbaApiJson> {
        // The API method takes the flag first, then vendor and vendorId, which is a different
        // order from this method's parameters.
        return RetrofitManager.merkleRetrofitApi.updateNotification(allow_app_notification, vendor, vendorId).parseMerkleBase()
    }


    fun checkUserLogin(vendor: String, vendorId: String): Observable<NbaApiJson> {
        // Named arguments pick the vendor form of checkUserStatus. The overload below fills only
        // customer_id.
        return RetrofitManager.merkleRetrofitApi.checkUserStatus(vendor = vendor, vendor_id = vendorId).parseMerkleBase()
    }


    fun checkUserLogin(customer_id: String): Observable<NbaApiJson> {
        return RetrofitManager.merkleRetrofitApi.checkUserStatus(customer_id = customer_id).parseMerkleBase()
    }
}
