/*
 * Runs the screen's work on RxJava io threads and reports results to MyAgainstIView on the main
 * thread. loadAgainst restores saved answers from preferences, builds a team id map from the first
 * round, copies the saved picks into the pairing data, then calls showAgainst or hideLoading.
 * submitAnswer copies the user's answers into the same structure and stores them under the
 * preference key loadAgainst reads. saveShareImage composes the share bitmap with
 * AgainstShareHelper when storage write permission is held. answerRes and teamMap are written on
 * the io thread and read by later steps.
 */
package com.tencent.nbagametime.ui.against;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.model.AgainstRes;
import com.tencent.nbagametime.model.AnswerRes;
import com.tencent.nbagametime.model.GroupData;
import com.tencent.nbagametime.network.GsonDecoder;
import com.tencent.nbagametime.network.NBASubscriber;

import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.PermissionUtils;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyAgainstPresenter extends RxPresenter<MyAgainstIView>{
    /**
     * Only replaced when preferences hold a non-empty string, so an empty one keeps whatever an
     * earlier load stored.
     */
    AnswerRes answerRes;
    /**
     * Built by mergeTeamMap and passed to showAgainst; stays null until a load passes checkRounds.
     */
    Map<String, GroupData.TeamData> teamMap;

    public void saveShareImage(Context context, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4,
                               Bitmap bitmap5, Bitmap bitmap6){
        // Without the permission it returns at once and no view callback runs.
        if (!PermissionUtils.hasSelfPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            return;
        }
        // Arguments are reordered: the activity passes title, logo, against, QR, app logo,
        // background, and buildShareImage receives title, against, background, logo, QR, app logo.
        addSubscription(Observable.<Bitmap>create(emitter -> MyAgainstPresenter.generateShareImage(context,bitmap1,bitmap3,bitmap6,
                bitmap2,bitmap4,bitmap5,emitter), Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<Bitmap>(this) {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        getView().showShareImage(bitmap);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Removes the loading overlay that captureBitmaps put up before showing
                        // the error text.
                        getView().onRetry();
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    private static void generateShareImage(Context context, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4,
                                           Bitmap bitmap5, Bitmap bitmap6,Emitter emitter) {

        emitter.onNext(AgainstShareHelper.buildShareImage(context,bitmap1,bitmap2,bitmap3,bitmap4,bitmap5,bitmap6));
        emitter.onCompleted();
    }

    public void loadAgainst(AgainstRes res){
        // fetchAgainst emits the very res it received, so result in mergeTeamMap and res in
        // onSuccess are one object; nulling againstData there is what sends onSuccess to
        // hideLoading.
        addSubscription(Observable.<AgainstRes>create(emitter -> fetchAgainst(res, emitter), Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .doOnNext((Action1<? super AgainstRes>) (result) -> mergeTeamMap(res, result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<AgainstRes>(this) {
                    @Override
                    public void onSuccess(AgainstRes result) {
                        if (res != null && res.againstData != null) {
                            getView().showAgainst(res, teamMap);
                        } else {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }
    private void fetchAgainst(AgainstRes res, Emitter emitter) {

        // Reads what saveAnswer stored; an empty string means nothing was saved yet.
        String answerStr = Prefs.with(Utils.getContext()).getString("key_against_answer", "");
        if (!TextUtils.isEmpty(answerStr)) {
            answerRes = GsonDecoder.fromJson(answerStr, AnswerRes.class);
        }
        // A null res becomes an error, which the subscriber shows as a toast.
        if(res == null){
            emitter.onError(new Exception("空数据"));
        }else{
            emitter.onNext(res);
        }
        emitter.onCompleted();
    }
    /**
     * Example: if round 0 holds eight pairings of distinct teams, the map gets 16 entries; picks
     * in later rounds must use these ids, since fillMyPredict looks each one up.
     */
    private void mergeTeamMap(AgainstRes res, AgainstRes againstResResult) {
        if (againstResResult == null) {
            return;
        }
        if (AgainstUtil.checkRounds(againstResResult.againstData)) {
            teamMap = new HashMap<>();
            for (GroupData team : againstResResult.againstData.get(0)) {
                teamMap.put(team.teamLeft.id, team.teamLeft);
                teamMap.put(team.teamRight.id, team.teamRight);
            }
            if (answerRes != null) {
                fillMyPredict(answerRes, res, teamMap);
            }
        } else {
            // Failing checkRounds clears the data so onSuccess hides the loading view instead of
            // showing pairings.
            againstResResult.againstData = null;
        }
    }

    public void submitAnswer(AnswerRes my, AgainstRes res, Map<String, GroupData.TeamData> map) {
        addSubscription(Observable.<AnswerRes>create(emitter -> submitAnswerAsync(my, res, map, emitter), Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .doOnNext((Action1<? super AnswerRes>) (result) -> saveAnswer(my, result))

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<AnswerRes>(this) {
                    @Override
                    public void onSuccess(AnswerRes result) {
                        getView().onAnswerSubmitted(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void notifyCompleted() {
                        // Removes the loading overlay that onViewClick showed before submitting.
                        getView().onRetry();
                    }
                }));
    }

    private void submitAnswerAsync(AnswerRes my, AgainstRes res, Map teamDataMap, Emitter emitter) {
        fillMyPredict(my, res,teamDataMap);
        emitter.onNext(my);
        emitter.onCompleted();
    }

    private static void saveAnswer(AnswerRes req, AnswerRes result) {
        String s = GsonDecoder.toJson(req);
        Prefs.with(Utils.getContext()).putString("key_against_answer", s);
    }

    /**
     * Walks every pairing [i][j] of res and overwrites its left and right predicted team with the
     * answer at the same indices, copying rank, badge, name, simpleBadge and part from the map.
     * my.answers must be at least as large at each level and every id must be a key, or the
     * indexing or map.get(id) throws.
     */
    private void fillMyPredict(AnswerRes my, AgainstRes res, Map<String, GroupData.TeamData> map) {
        for (int i = 0; i < res.againstData.size(); i++) {
            for (int j = 0; j < res.againstData.get(i).size(); j++) {
                String id = my.answers.get(i).get(j).leftId;
                res.againstData.get(i).get(j).teamLeftMyPredict.goal = my.answers.get(i).get(j).leftGoal;
                res.againstData.get(i).get(j).teamLeftMyPredict.id = id;
                res.againstData.get(i).get(j).teamLeftMyPredict.rank = map.get(id).rank;
                res.againstData.get(i).get(j).teamLeftMyPredict.badge = map.get(id).badge;
                res.againstData.get(i).get(j).teamLeftMyPredict.name = map.get(id).name;
                res.againstData.get(i).get(j).teamLeftMyPredict.simpleBadge = map.get(id).simpleBadge;
                res.againstData.get(i).get(j).teamLeftMyPredict.part = map.get(id).part;
                id = my.answers.get(i).get(j).rightId;
                res.againstData.get(i).get(j).teamRightMyPredict.goal = my.answers.get(i).get(j).rightGoal;
                res.againstData.get(i).get(j).teamRightMyPredict.id = id;
                res.againstData.get(i).get(j).teamRightMyPredict.rank = map.get(id).rank;
                res.againstData.get(i).get(j).teamRightMyPredict.badge = map.get(id).badge;
                res.againstData.get(i).get(j).teamRightMyPredict.name = map.get(id).name;
                res.againstData.get(i).get(j).teamRightMyPredict.simpleBadge = map.get(id).simpleBadge;
                res.againstData.get(i).get(j).teamRightMyPredict.part = map.get(id).part;
            }
        }
    }
}
