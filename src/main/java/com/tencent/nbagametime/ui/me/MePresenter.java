/*
 * Drives the cache row of the me page: it subscribes to MeModel, observes on the main thread and
 * pushes the size text or clear result back to MeView. All subscriptions collect in one
 * CompositeSubscription.
 */
package com.tencent.nbagametime.ui.me;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MePresenter {
	private MeView view;
	private MeModel model;
	private CompositeSubscription subscriptions;

	public MePresenter(MeView view) {
		this.view = view;
		model = new MeModel();
		subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
	}

	public void refreshCacheSize() {
		subscriptions.add(model.loadCacheSize(view.getActivity())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showCacheSize, this::showCacheError));
	}

	private void showCacheSize(String cacheSize) {
		view.showCacheSize(cacheSize);
	}

	private void showCacheError(Throwable throwable) {
		// Any load failure shows "0MB", so a following clean tap gets the nothing-to-clean toast.
		view.showCacheSize("0MB");
	}

	public void clearCache(Activity activity, String cacheSize) {
		// Compares the displayed text exactly; for "12MB" the cache is cleared, the toast quotes
		// 12MB and the size reloads, while a clear error shows no toast and only reloads the size.
		if (!TextUtils.equals(cacheSize, "0MB")) {
			subscriptions.add(model.clearCache(activity)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(aBoolean -> onCacheCleared(cacheSize, aBoolean), throwable -> refreshCacheSize()));
		} else {
			Toastor.createCustomToast(view.getActivity(), view.getActivity().getResources().getString(R.string.more_no_cleaner_toaset)).show();
		}
	}

	/**
	 * Only a true result toasts and reloads; false leaves the old size on screen.
	 */
	private void onCacheCleared(String cacheSize, Boolean cleared) {
		if (cleared) {
			Toastor.createCustomToast(view.getActivity(), "共清理了" + cacheSize + "缓存").show();
			refreshCacheSize();
		}
	}
}
