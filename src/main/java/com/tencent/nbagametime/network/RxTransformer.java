package com.tencent.nbagametime.network;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.KbsResponse;
import com.tencent.nbagametime.model.MerkleResponse;
import com.tencent.nbagametime.model.NBAResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The legacy presenters' request transformers. Most take the server's envelope (NBAResponse, the
 * comment server's KbsResponse or the points server's MerkleResponse) and hand on its data, failing
 * the stream when the envelope reports an error; withIoMain passes items as they are.
 * The "Io" ones run the request on the io scheduler; every one hands the results to the main thread; the "Loading" ones show the view's loading state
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


    /** The NBA envelope's data when its code is 0, else an error carrying its message. */
    private static <T> Observable.Transformer<NBAResponse<T>, T> nba(final Observable.Transformer<T, T> then) {
        return observable -> observable.map(r -> {
            if (r == null || r.code != 0) {
                throw new IllegalStateException(r == null ? "empty response" : r.msg);
            }
            return r.data;
        }).compose(then);
    }

    /** The comment (KBS) envelope's data when its errCode is 0, else an error naming the code. */
    private static <T> Observable.Transformer<KbsResponse<T>, T> kbs(final Observable.Transformer<T, T> then) {
        return observable -> observable.map(r -> {
            if (r == null || r.errCode != 0) {
                throw new IllegalStateException(r == null ? "empty response" : "errCode " + r.errCode);
            }
            return r.data;
        }).compose(then);
    }

    /** The points (Merkle) envelope's data when it says success, else an error. */
    private static <T> Observable.Transformer<MerkleResponse<T>, T> merkle(final Observable.Transformer<T, T> then) {
        return observable -> observable.map(r -> {
            if (r == null || !r.success) {
                throw new IllegalStateException("request not successful");
            }
            return r.data;
        }).compose(then);
    }

    public static <T> Observable.Transformer<NBAResponse<T>, T> withLoading(IView view) {
        return nba(main(view, false, true));
    }

    public static <T> Observable.Transformer<NBAResponse<T>, T> withLoadingIoThread(IView view) {
        return nba(main(view, true, true));
    }

    public static <T> Observable.Transformer<KbsResponse<T>, T> withKbsLoading(IView view) {
        return kbs(main(view, false, true));
    }

    public static <T> Observable.Transformer<KbsResponse<T>, T> withKbsLoadingIo(IView view) {
        return kbs(main(view, true, true));
    }

    public static <T> Observable.Transformer<MerkleResponse<T>, T> loadingTransformer(IView view) {
        return merkle(main(view, true, true));
    }

    public static <T> Observable.Transformer<NBAResponse<T>, T> withCache(IView view) {
        return nba(main(view, true, false));
    }

    /** The last data each cache key delivered, kept for the life of the process. */
    private static final java.util.Map<String, Object> CACHE = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * As withCache(view), and the data is kept under cacheKey: when a later request under the same
     * key fails, the kept data is delivered instead of the error.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<NBAResponse<T>, T> withCache(IView view, final String cacheKey) {
        final Observable.Transformer<NBAResponse<T>, T> unwrap = withCache(view);
        return observable -> observable.compose(unwrap)
                .doOnNext(data -> {
                    if (data != null) {
                        CACHE.put(cacheKey, data);
                    }
                })
                .onErrorResumeNext(e -> CACHE.containsKey(cacheKey)
                        ? Observable.just((T) CACHE.get(cacheKey)) : Observable.<T>error(e));
    }

    public static <T> Observable.Transformer<NBAResponse<T>, T> applySchedulers(IView view) {
        return nba(main(view, true, false));
    }

    public static <T> Observable.Transformer<NBAResponse<T>, T> applyListSchedulers(IView view) {
        return nba(main(view, true, false));
    }

    public static <T> Observable.Transformer<KbsResponse<T>, T> applyIoToMain(IView view) {
        return kbs(main(view, true, false));
    }

    public static <T> Observable.Transformer<T, T> withIoMain(IView view) {
        return main(view, true, false);
    }

    public static <T> Observable.Transformer<MerkleResponse<T>, T> withMerkleIo(IView view) {
        return merkle(main(view, true, false));
    }

    public static <T> Observable.Transformer<MerkleResponse<T>, T> silentTransformer(IView view) {
        return merkle(main(view, true, false));
    }

    public static <T> Observable.Transformer<KbsResponse<T>, T> applyIo(IView view) {
        return kbs(main(view, true, false));
    }

    public static <T> Observable.Transformer<NBAResponse<T>, T> bindToView(IView view) {
        return nba(main(view, false, false));
    }

    public static <T> Observable.Transformer<NBAResponse<T>, T> bindView(IView view) {
        return nba(main(view, false, false));
    }

    public static <T> Observable.Transformer<NBAResponse<T>, T> withView(IView view) {
        return nba(main(view, false, false));
    }

    public static <T> Observable.Transformer<MerkleResponse<T>, T> withMerkleMain(IView view) {
        return merkle(main(view, false, false));
    }

    public static <T> Observable.Transformer<NBAResponse<T>, T> forMainThread(IView view) {
        return nba(main(view, false, false));
    }

    public static <T> Observable.Transformer<NBAResponse<T>, T> bindLifecycle(IView view) {
        return nba(main(view, false, false));
    }

    /** Items as they are, handed to the main thread (its one caller pages a list it already holds). */
    public static <T> Observable.Transformer<T, T> bindLifecycleOnMain(IView view) {
        return main(view, false, false);
    }

    public static <T> Observable.Transformer<MerkleResponse<T>, T> unwrapData(IView view) {
        return merkle(main(view, true, false));
    }

    public static <T> Observable.Transformer<NBAResponse<T>, T> applyLifecycle(IView view) {
        return nba(main(view, false, false));
    }
}
