// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: one request and its converter,
// run when executed.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

public interface Call<T> {
    /** Runs the request on the calling thread; an HTTP error status or a failed conversion throws. */
    Response<T> execute() throws Exception;
}
