/*
 * Holds the privacy policy web page address as a single constant.
 */
package com.midavel.account.manager

object PrivacyPolicyConst {
    const val QMQ_PRIVACY_POLICY = "https://res.example/static/client_static/privacy-wap.html"
}
