/*
 * Loads the badge catalogue, then the user's earned badges, then progress toward the next badge,
 * starting each request from the previous one's success. All results collect in the shared
 * badgeData object, which is then handed to the view. The catalogue is read first from the local
 * Store and fetched from the server only when that read fails. A fetched catalogue is filtered,
 * sorted by id and written back to the Store. A failed server request in this chain ends in
 * showError. checkIn stands apart and only reports its outcome in a toast.
 */
package com.tencent.nbagametime.ui.more.me.checkin;

import com.google.gson.reflect.TypeToken;
import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.model.CustomerBadges;
import com.tencent.nbagametime.model.CustomerNextBean;
import com.tencent.nbagametime.model.FullBadgeRes;
import com.tencent.nbagametime.model.MerkleError;
import com.tencent.nbagametime.model.MerkleResponse;
import com.tencent.nbagametime.network.GsonDecoder;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.QMQApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CKPresenter extends RxPresenter<CKView> {
    /**
     * Shared by the whole chain: the catalogue stage sets it, and bindCustomerBadges and
     * loadCheckinProgress then change it in place. Those later stages dereference it, so they must
     * run only after it is set.
     */
    public FullBadgeRes badgeData;

    /**
     * Reads the cached catalogue on the main thread. On success it skips the server and goes
     * straight to the customer badges.
     */
    public void loadBadges() {
        addSubscription(Store.get(FullBadgeRes.VERSION, FullBadgeRes.class)
                .toObservable()
                .doOnSubscribe(() -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<FullBadgeRes>(this) {
                    @Override
                    public void onSuccess(FullBadgeRes data) {
                        badgeData = data;
                        loadCustomerBadges();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // super.onFailure runs first, then the network fetch supplies the
                        // catalogue instead.
                        loadBadgesFromServer();
                    }
                }));
    }

    private void showLoading() {
        getView().showLoading();
    }

    public void loadBadgesFromServer() {
        addSubscription(QMQApi.getAllBadges()
                .subscribeOn(Schedulers.io())
                .subscribe(new NBASubscriber<MerkleResponse>(CKPresenter.this) {
                    @Override
                    public void onSuccess(MerkleResponse data) {
                        // An unsuccessful response or a payload that is not a list returns
                        // quietly, with no showError and no further loading.
                        if (!data.success) {
                            return;
                        }

                        if (!(data.data instanceof ArrayList)) {
                            return;
                        }

                        FullBadgeRes res = new FullBadgeRes();
                        // The untyped data field is serialised back to JSON and decoded again to
                        // get typed Badge objects.
                        List<FullBadgeRes.Badge> badges = GsonDecoder.fromJson(GsonDecoder.toJson(data.data), new TypeToken<List<FullBadgeRes.Badge>>() {
                        }.getType());
                        for (FullBadgeRes.Badge badge : badges) {
                            // Only badges whose tags contain "nbaapp" enter the catalogue.
                            if (badge.tags.contains("nbaapp")) {
                                res.nbabadges.add(badge);
                            }
                        }

                        // Sorting by id makes index order match id order. bindCustomerBadges
                        // relies on this when it takes the entry after the current badge as the
                        // next one.
                        Collections.sort(res.nbabadges, (o1, o2) -> compareById(o1, o2));
                        // Stored under FullBadgeRes.VERSION, so a later loadBadges reads it from
                        // the Store.
                        Store.put(FullBadgeRes.VERSION, res).apply();
                        badgeData = res;
                        loadCustomerBadges();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));
    }

    /**
     * bindCustomerBadges runs in doOnNext, before onSuccess, so nextBadge is already settled when
     * onSuccess checks it.
     */
    public void loadCustomerBadges() {
        addSubscription(QMQApi.getCustomerBadges()
                .doOnNext((Action1<MerkleResponse<CustomerBadges>>) response -> bindCustomerBadges(response))
                .subscribe(new NBASubscriber<MerkleResponse<CustomerBadges>>(CKPresenter.this) {
                    @Override
                    public void onSuccess(MerkleResponse<CustomerBadges> data) {
                        if (!data.success) {
                            getView().showError();
                            return;
                        }

                        // bindCustomerBadges leaves nextBadge unset when the catalogue list is
                        // empty; that case shows an error instead of requesting progress.
                        if (badgeData.nextBadge != null) {
                            loadCheckinProgress(badgeData.nextBadge.id);
                        } else {
                            getView().showError();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));
    }

    /**
     * Derives currentBadge, nextBadge and the row position markers from the user's earned badges.
     * It returns without changes on an unsuccessful response.
     */
    private void bindCustomerBadges(MerkleResponse<CustomerBadges> data) {
        if (!data.success) {
            return;
        }

        // With no earned badges, the first catalogue badge becomes the next target, and
        // currentBadge and customerBadges are left untouched.
        if (ListUtil.isEmpty(data.data.customer_badges)) {
            if (!ListUtil.isEmpty(badgeData.nbabadges)) {
                badgeData.nextBadge = badgeData.nbabadges.get(0);
            }
        } else {
            // After sorting, the last element is the earned badge with the highest id, which
            // becomes currentBadge.
            Collections.sort(data.data.customer_badges, (o1, o2) -> compareById(o1, o2));
            // Only the list is copied; the Badge objects are shared, so the markers set below also
            // show through data.data.customer_badges.
            badgeData.customerBadges = new ArrayList<>(data.data.customer_badges);
            // Markers read by BadgesProvider: 1 on the first row and 2 on the last. A single row
            // gets 1 plus onlyOne, so it draws no lines at all.
            badgeData.customerBadges.get(0).postionType = 1;
            if (badgeData.customerBadges.size() == 1) {
                badgeData.customerBadges.get(0).onlyOne = true;
            } else {
                badgeData.customerBadges.get(badgeData.customerBadges.size() - 1).postionType = 2;
            }

            badgeData.currentBadge = data.data.customer_badges.get(data.data.customer_badges.size() - 1);

            if (!ListUtil.isEmpty(badgeData.nbabadges)) {
                // For example, catalogue ids [1,2,3] with current id 2 give nextBadge id 3. With
                // current id 3, the last entry, nextBadge is the current badge itself.
                for (int i = 0; i < badgeData.nbabadges.size(); i++) {
                    FullBadgeRes.Badge badge = badgeData.nbabadges.get(i);
                    if (badge.id == badgeData.currentBadge.id) {
                        if(i == badgeData.nbabadges.size() - 1) {
                            badgeData.nextBadge = badgeData.currentBadge;
                        } else {
                            badgeData.nextBadge = badgeData.nbabadges.get(i + 1);
                        }
                    }
                }

                // When no catalogue entry matched the current id and nextBadge is still unset, the
                // first catalogue badge is used.
                if (badgeData.nextBadge == null) {
                    badgeData.nextBadge = badgeData.nbabadges.get(0);
                }
            }
        }
    }

    /**
     * Orders badges by ascending id. Equal ids compare as 0, and Collections.sort is stable, so
     * their relative order is kept.
     */
    private static int compareById(FullBadgeRes.Badge l, FullBadgeRes.Badge r) {
        if (l.id > r.id) {
            return 1;
        } else if (l.id == r.id) {
            return 0;
        }

        return -1;
    }

    public void loadCheckinProgress(int badgeId) {
        addSubscription(QMQApi.getBadgeProgress(badgeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<MerkleResponse<CustomerNextBean>>(CKPresenter.this) {
                    @Override
                    public void onSuccess(MerkleResponse<CustomerNextBean> data) {
                        if (data.success) {
                            badgeData.totleDays = data.data.actions.checkin_events.required;
                            // Days done equal required minus pending. For example, required 7 and
                            // pending 3 give totleDays 7 and alreadyDays 4, so the activity shows
                            // 3 days left.
                            badgeData.alreadyDays = badgeData.totleDays - data.data.actions.checkin_events.pending;
                            // The view reads currentBadge, nextBadge and customerBadges from the
                            // object it is handed here.
                            getView().showBadges(badgeData);
                        } else {
                            getView().showError();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));
    }

    /**
     * Reports the result only as a toast: success shows a fixed message, and otherwise the payload
     * is decoded as MerkleError and shown as code:message. It neither reloads the badges nor
     * changes the activity's check-in state.
     */
    public void checkIn() {
        addSubscription(QMQApi.checkIn()
                .subscribe(new NBASubscriber<MerkleResponse>(CKPresenter.this) {
                    @Override
                    public void onSuccess(MerkleResponse data) {
                        if (data.success) {
                            ToastUtils.show("签到成功");
                        } else {
                            MerkleError err = GsonDecoder.fromJson(GsonDecoder.toJson(data.data), MerkleError.class);
                            ToastUtils.show(err.code + ":" + err.message);
                        }
                    }
                }));
    }
}
