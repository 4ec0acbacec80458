/*
 * Groups fixed values for the account feature: page addresses built on one shared base, and the
 * integer scenario codes sent with an SMS code request.
 */
package com.midavel.account.manager

object AccountBusinessConst {

    object Url {
        private const val BaseUrl = "https://res.sports-app.example"

        const val QMQ_USED_POLICY = "$BaseUrl/static/client_static/terms.html"
        const val LOGOFF_POLICY = "$BaseUrl/static/client_static/privacy-new.html"
        const val ACCOUNT_LOGOFF_STEP = "$BaseUrl/static/client_static/logoff_desc.html"
    }

    /**
     * Values for the scenario argument of sendSmsCode, which passes the Int on without checking it
     * against these.
     */
    object SmsCodeType {
        /**
         * 默认,未指定
         */
        const val TYPE_DEFAULT = 0

        /**
         * 修改密码场景
         */
        const val TYPE_CHANGE_PASSWORD = 1

        /**
         * 注销账号场景
         */
        const val TYPE_LOGOFF = 2

        /**
         * 复原账号场景（冷静期）
         */
        const val TYPE_REACTIVE = 3
    }
}
