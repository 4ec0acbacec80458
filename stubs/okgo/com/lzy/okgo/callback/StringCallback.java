// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: hands the answer's body on as text.
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
