/*
 * Replies to the page with a device identifier: the Sensors Data device ID, or the UMID from
 * QtConfigure when that ID is empty. Any exception yields an empty string, which is still sent
 * back.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.content.Context

import com.quick.qt.commonsdk.QtConfigure
import com.brivania.sensorsdatalib.SensorsDataTreatingHelper
import com.tencent.mm.opensdk.utils.Log
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

/*
   h5神策数据统计
     */
class SADeviceIdHandler(var context: Context) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        var identifier: String = try {
            SensorsDataTreatingHelper.sensorsDataDeviceId.let {
                if (it.isEmpty()) QtConfigure.getUMIDString(context)
                else it
            }
        } catch (e: Exception) {
            ""
        }
        Log.e("DeviceIdHandler", "identifier = $identifier")

        function?.onCallBack(identifier)

    }
}
