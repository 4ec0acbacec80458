/*
 * Bridges a uni-app JavaScript login call to the app's login state. login stores the JS callback
 * and subscribes to the default EventBus. A later login-state event, or an activity result with
 * request code 1212, answers the callback with a JSON object holding the user's cid. The
 * subscription ends after the first event is handled or when the activity is destroyed.
 */
package com.tencent.nbagametime.component.uniapp.bridgemodule;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.midavel.base.event.EventLoginState;
import com.tencent.nbagametime.nba.manager.login.LoginManager;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppLoginModule extends UniModule {
    /**
     * Replaced by each login call that passes a non-null callback.
     */
    UniJSCallback loginCallback = null;
    int LoginRequestCode = 1212;

    @UniJSMethod(uiThread = true)
    public void login(JSONObject options, UniJSCallback loginCallback) {
        Log.e("UniApp##", "module 登录回调" + options + "--" + loginCallback);
        if (loginCallback!=null) {
            this.loginCallback = loginCallback;
            // The isRegistered check stops repeated login calls from subscribing twice. Without an
            // SDK instance the callback is still stored, but no subscription is made.
            if (mUniSDKInstance!=null && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);

            }
        }
    }

    @Subscribe
    public void onUserLogin(EventLoginState state){
        String customId = LoginManager.getter().getLoginInfo().getCustomId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cid",customId);
        loginCallback.invoke(jsonObject);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onActivityDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录成功时
        if (requestCode == LoginRequestCode) {
            Log.e("UniApp##", "通过Module实现登录回调 isLogin =" + data.getBooleanExtra("isLogin",false)+"cid = "+data.getStringExtra("cid"));
            // Results with this code that are not logged in, or that arrive before any callback is
            // stored, get no reply.
            if (data.getBooleanExtra("isLogin",false) && loginCallback!=null){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cid",data.getStringExtra("cid"));
                loginCallback.invoke(jsonObject);
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
