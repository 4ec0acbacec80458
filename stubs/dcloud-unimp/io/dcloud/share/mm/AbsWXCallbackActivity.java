// Stand-in for the DCloud SDK's AbsWXCallbackActivity (the mini-program runtime is not served): the WeChat
// callback activity that would pass WeChat's requests and responses on to a mini-program's process; with no
// mini-program process it passes nothing on.
package io.dcloud.share.mm;

import android.app.Activity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
