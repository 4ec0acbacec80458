// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: turns a Call into what the caller
// returns (an Observable with OkRx's RxAdapter).
package com.lzy.okgo.adapter;

public interface CallAdapter<R> {
    <T> R adapt(Call<T> call);
}
