// Stand-in for OkRx (com.lzy.okrx, OkGo's RxJava 1 adapter), which no registry serves in the version
// the code calls: the call becomes an Observable that runs it when subscribed and emits its body.
package com.lzy.okrx;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;

import rx.Observable;

public class RxAdapter<T> implements CallAdapter<Observable<T>> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> Observable<T> adapt(final Call<R> call) {
        return Observable.fromCallable(() -> (T) call.execute().body());
    }
}
