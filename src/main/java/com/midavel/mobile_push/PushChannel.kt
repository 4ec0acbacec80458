/*
 * Lists the vendor channels, each with the intent data host that PushParserManager routes on, a
 * numeric type, and a platform name.
 */
package com.midavel.mobile_push

import com.mixpush.core.PushPlatformsEnum

enum class PushChannel(val host: String, val type: Int, val platform: String) {
    vivo("com.tencent.nbagametime.push.vivo", 6, PushPlatformsEnum.vivo.name),//vivo
    oppo("com.tencent.nbagametime.push.oppo", 5, PushPlatformsEnum.oppo.name),//oppo
    xiaomi("com.tencent.nbagametime.push.xiaomi", 2, PushPlatformsEnum.mi.name),//小米
    huawei("com.tencent.nbagametime.push.huawei", 4, PushPlatformsEnum.huawei.name),//华为
    /**
     * Honor's platform is a literal string, the same one HonorIntentParser sets on its messages.
     */
    honor("com.tencent.nbagametime.push.honor", 7, "honor");//荣耀
}
