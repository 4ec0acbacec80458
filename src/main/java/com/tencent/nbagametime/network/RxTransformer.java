package com.tencent.nbagametime.network;

import com.jalmetec.library.mvp.IView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The legacy presenters' request transformers. The "Io" ones run the request on the io scheduler;
 * every one hands the results to the main thread; the "Loading" ones show the view's loading state
 * while the request runs (no view: no loading state). The presenters name them several ways.
 */
public final class RxTransformer {

    private RxTransformer() {
    }

    private static <T> Observable.Transformer<T, T> main(final IView view, final boolean io, final boolean loading) {
        return observable -> {
            Observable<T> o = io ? observable.subscribeOn(Schedulers.io()) : observable;
            o = o.observeOn(AndroidSchedulers.mainThread());
            if (loading && view != null) {
                o = o.doOnSubscribe(view::showLoading).doOnTerminate(view::hideLoading);
            }
            return o;
        };
    }

    public static <T> Observable.Transformer<T, T> withLoading(IView view) {
        return main(view, false, true);
    }

    public static <T> Observable.Transformer<T, T> withLoadingIoThread(IView view) {
        return main(view, true, true);
    }

    public static <T> Observable.Transformer<T, T> withKbsLoading(IView view) {
        return main(view, false, true);
    }

    public static <T> Observable.Transformer<T, T> withKbsLoadingIo(IView view) {
        return main(view, true, true);
    }

    public static <T> Observable.Transformer<T, T> loadingTransformer(IView view) {
        return main(view, true, true);
    }

    public static <T> Observable.Transformer<T, T> withCache(IView view) {
        return main(view, true, false);
    }

    public static <T> Observable.Transformer<T, T> applySchedulers(IView view) {
        return main(view, true, false);
    }

    public static <T> Observable.Transformer<T, T> applyListSchedulers(IView view) {
        return main(view, true, false);
    }

    public static <T> Observable.Transformer<T, T> applyIoToMain(IView view) {
        return main(view, true, false);
    }

    public static <T> Observable.Transformer<T, T> withIoMain(IView view) {
        return main(view, true, false);
    }

    public static <T> Observable.Transformer<T, T> withMerkleIo(IView view) {
        return main(view, true, false);
    }

    public static <T> Observable.Transformer<T, T> silentTransformer(IView view) {
        return main(view, true, false);
    }

    public static <T> Observable.Transformer<T, T> applyIo(IView view) {
        return main(view, true, false);
    }

    public static <T> Observable.Transformer<T, T> bindToView(IView view) {
        return main(view, false, false);
    }

    public static <T> Observable.Transformer<T, T> bindView(IView view) {
        return main(view, false, false);
    }

    public static <T> Observable.Transformer<T, T> withView(IView view) {
        return main(view, false, false);
    }

    public static <T> Observable.Transformer<T, T> withMerkleMain(IView view) {
        return main(view, false, false);
    }

    public static <T> Observable.Transformer<T, T> forMainThread(IView view) {
        return main(view, false, false);
    }

    public static <T> Observable.Transformer<T, T> bindLifecycle(IView view) {
        return main(view, false, false);
    }

    public static <T> Observable.Transformer<T, T> bindLifecycleOnMain(IView view) {
        return main(view, false, false);
    }

    public static <T> Observable.Transformer<T, T> applyLifecycle(IView view) {
        return main(view, false, false);
    }
}
