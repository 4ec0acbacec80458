/*
 * Turns failures and player messages into wrapper-level actions. A failed video-info request and
 * an error from the underlying player are each turned into a TVKPlayerWrapperException and handed
 * to processException. A table maps player message ids to handler calls. A bitrate report (message
 * 211) picks a definition and starts a switch task through mSwitcher, which ends in a new CGI
 * request. If that request later fails, handleOnVideoInfoError asks the switcher what to do, using
 * the task id kept in the request's extraInt. mState and mPlaybackInfo.requestInfo() are shared
 * and changed in place along these paths.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;

import android.text.TextUtils;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.logic.ITVKMediaPlayerPrivate;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKCommonErrorCodeUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.thumbplayer.api.TPPlayerMsg;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVKPlayerWrapper implements ITVKMediaPlayerPrivate, ITVKPlayerLogged,
        ITVKPlayerWrapper {
    /**
     * One message handler; every executor receives all four raw message values and uses only the
     * ones its target method needs.
     */
    interface MessageExecutor {
        void execute(int what, long arg1, long arg2, Object obj);
    }

    /**
     * Message id to executor. The table is filled only by msgFunctionInit, so that method has to
     * run before any lookup in it; registering the same id again replaces the earlier executor.
     */
    private Map<Integer, MessageExecutor> mMessageHandler = new HashMap<>();
    private TVKTPPlayer mPlayer;

    private TVKPlayerState mState;
    private TVKPlayerWrapperParam mPlaybackParams;

    private TVKPlayerWrapperListeners mWrapperListener;
    private TVKPlayerWrapperInfo mPlaybackInfo;
    private TVKPlayerWrapperCGIModel mWrapperCGI;
    private TVKPlayerWrapperSwitchModel mSwitcher;
    private TVKPlayerWrapperHelper.ReportHelper mReportHelper;

    /**
     * Fallback tag until logContext replaces it with one built from the logger context's prefix,
     * life-cycle id and play-task id.
     */
    private String mTag = "TVKPlayer[TVKPlayerWrapper]";

    @Override
    public void logContext(TVKPlayerLogContext loggerContext) {
        // The tag is built from the same three identifiers as the context stored on
        // mPlaybackParams below, so this class's log lines match those of its collaborators.
        mTag = TVKPlayerLogContext.commonPlayerTag(loggerContext.tagPrefix(),
                loggerContext.lifeCycleId(), loggerContext.playTaskId(),
                "TVKPlayerWrapper");
        // This has to come first, because every following line reads mPlaybackParams.logContext()
        // and would otherwise get the previous or unset context.
        mPlaybackParams.setLoggerContext(new TVKPlayerLogContext(loggerContext.tagPrefix(),
                loggerContext.lifeCycleId(),
                loggerContext.playTaskId(), "TVKPlayerWrapper"));
        // Hands the same context object to the listeners, state, params, info, CGI model, switcher
        // and the static helper, so their log lines share one tag.
        mWrapperListener.logContext(mPlaybackParams.logContext());
        mState.logContext(mPlaybackParams.logContext());
        mPlaybackParams.logContext(mPlaybackParams.logContext());
        mPlaybackInfo.logContext(mPlaybackParams.logContext());
        mWrapperCGI.logContext(mPlaybackParams.logContext());
        mSwitcher.logContext(mPlaybackParams.logContext());
        TVKPlayerWrapperHelper.logContext(mPlaybackParams.logContext());
    }

    private void handleOnVideoInfoError(int succeed, TVKPlayerWrapperInfo.RequestInfo req,
            int errCodeModule, int errCodeDomain, String errCodeExtra, String errMsg) {
        // Every failure, whatever its succeed value, is first reported to listeners as info 521
        // carrying errCodeExtra as the error code, then to the report helper; only then does the
        // switch decide what exception, if any, follows.
        TVKEventParams.GetVInfoResponseParam paramOnInfo =
                new TVKEventParams.GetVInfoResponseParam();
        paramOnInfo.errorCode = errCodeExtra;
        mWrapperListener.onInfo(this, 521, 0L, 0L,
                paramOnInfo);

        mReportHelper.cgiRequestFinish(mState, "", errCodeExtra);

        // Most cases (0, 2, 4, 5, 6, 8, 9, 16) raise a level-2 exception carrying module, domain
        // and code. Cases 3 and 7 raise level 1, and case 1 defers to the switcher.
        switch (succeed) {
            case 0: {
                TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                err.commInfo.level = 2;
                err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                errCodeExtra, errMsg);
                err.commInfo.state = mState.copy();
                err.errInfo.model = errCodeModule;
                err.errInfo.type = errCodeDomain;
                err.errInfo.code = errCodeDomain;
                processException(err);
                break;
            }
            case 1: {
                // Lets the switcher resolve the failure for the task whose id is in
                // req.extraInt(); switchDefinitionWithSelfAdaption stores that id in the current
                // request info before sending the CGI request.
                TVKPlayerWrapperSwitchModel.Ret ret = mSwitcher.driveTaskWhenVideoInfoFailed(0,
                        req.extraInt());
                // retCode 2 and 3 both give a level-1 exception with no error model, type or code.
                // A retCode other than 0, 2 or 3 raises nothing at all.
                if (ret.retCode == 2) {
                    TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                    err.commInfo.level = 1;
                    err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                            .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                    errCodeExtra, errMsg);
                    err.commInfo.state = mState.copy();
                    processException(err);
                } else if (ret.retCode == 3) {
                    TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                    err.commInfo.level = 1;
                    err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                            .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                    errCodeExtra, errMsg);
                    err.commInfo.state = mState.copy();
                    processException(err);
                } else if (ret.retCode == 0) {
                    // The suspend state changes before mState.copy() below, so the snapshot in
                    // this exception already shows suspend state 100.
                    mState.changeSuspendState(100);
                    TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                    err.commInfo.level = 2;
                    err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                            .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                    errCodeExtra, errMsg);
                    err.commInfo.state = mState.copy();
                    err.errInfo.model = errCodeModule;
                    err.errInfo.type = errCodeDomain;
                    err.errInfo.code = errCodeDomain;
                    processException(err);
                }
                break;
            }
            case 2: {
                TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                err.commInfo.level = 2;
                err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                errCodeExtra, errMsg);
                err.commInfo.state = mState.copy();
                err.errInfo.model = errCodeModule;
                err.errInfo.type = errCodeDomain;
                err.errInfo.code = errCodeDomain;
                processException(err);
                break;
            }
            // Unlike the retCode 0 branch above, the snapshot here is taken before
            // changeSuspendState(100), so the exception carries the earlier suspend state.
            case 3: {
                TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                err.commInfo.level = 1;
                err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                errCodeExtra, errMsg);
                err.commInfo.state = mState.copy();
                processException(err);
                mState.changeSuspendState(100);
                break;
            }
            case 4: {
                TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                err.commInfo.level = 2;
                err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                errCodeExtra, errMsg);
                err.commInfo.state = mState.copy();
                err.errInfo.model = errCodeModule;
                err.errInfo.type = errCodeDomain;
                err.errInfo.code = errCodeDomain;
                processException(err);
                break;
            }
            case 5: {
                TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                err.commInfo.level = 2;
                err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                errCodeExtra, errMsg);
                err.commInfo.state = mState.copy();
                err.errInfo.model = errCodeModule;
                err.errInfo.type = errCodeDomain;
                err.errInfo.code = errCodeDomain;
                processException(err);
                break;
            }
            case 6: {
                TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                err.commInfo.level = 2;
                err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                errCodeExtra, errMsg);
                err.commInfo.state = mState.copy();
                err.errInfo.model = errCodeModule;
                err.errInfo.type = errCodeDomain;
                err.errInfo.code = errCodeDomain;
                processException(err);
                break;
            }
            // Level 1 like case 3, but it still carries model and code; errInfo.type is not set
            // here.
            case 7: {
                TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                err.commInfo.level = 1;
                err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                errCodeExtra, errMsg);
                err.commInfo.state = mState.copy();
                err.errInfo.model = errCodeModule;
                err.errInfo.code = errCodeDomain;
                processException(err);
                break;
            }
            case 8: {
                TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                err.commInfo.level = 2;
                err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                errCodeExtra, errMsg);
                err.commInfo.state = mState.copy();
                err.errInfo.model = errCodeModule;
                err.errInfo.type = errCodeDomain;
                err.errInfo.code = errCodeDomain;
                processException(err);
                break;
            }
            case 9: {
                TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                err.commInfo.level = 2;
                err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                errCodeExtra, errMsg);
                err.commInfo.state = mState.copy();
                err.errInfo.model = errCodeModule;
                err.errInfo.type = errCodeDomain;
                err.errInfo.code = errCodeDomain;
                processException(err);
                break;
            }
            case 16: {
                TVKPlayerWrapperException err = new TVKPlayerWrapperException();
                err.commInfo.level = 2;
                err.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpVideoInfoError(succeed, errCodeModule, errCodeDomain,
                                errCodeExtra, errMsg);
                err.commInfo.state = mState.copy();
                err.errInfo.model = errCodeModule;
                err.errInfo.type = errCodeDomain;
                err.errInfo.code = errCodeDomain;
                processException(err);
                break;
            }
            // Values not listed (10 to 15, above 16, negatives) end after the 521 info and the
            // report, with no exception.
            default:
                break;
        }
    }

    /**
     * Turns a (category, code) player error into a single exception.
     * TVKPlayerWrapperRetryModel.actionForPlayerError chooses the branch, and every branch records
     * the current position, a state snapshot, model 200 and the raw category and code.
     */
    private void handleOnPlayerError(int category, int code) {
        TVKPlayerWrapperException ex;
        switch (TVKPlayerWrapperRetryModel.actionForPlayerError(category, code, mPlaybackParams,
                mPlaybackInfo)) {
            // Action 1 and any unlisted action give a level-2 exception with no retry information.
            case 1: {
                ex = new TVKPlayerWrapperException();
                ex.commInfo.level = 2;
                ex.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpTpPlayerError(category, code);
                // The position is read from mPlayer when the error is handled, not when the player
                // raised it.
                ex.commInfo.position = mPlayer.getCurrentPositionMs();
                ex.commInfo.state = mState.copy();
                ex.errInfo.model = 200;
                ex.errInfo.type = category;
                ex.errInfo.code = code;
                break;
            }
            // Actions 2, 3, 5, 4 and 6 are retries: level 4, retry mode 1, and a copy of the
            // current request info with exactly one setting changed. Action 2 turns off H.265, 3
            // Dolby, 5 HDR10, 4 replaces the DRM capability and 6 the definition.
            case 2: {
                ex = new TVKPlayerWrapperException();
                ex.commInfo.level = 4;
                ex.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpTpPlayerError(category, code);
                ex.commInfo.position = mPlayer.getCurrentPositionMs();
                ex.commInfo.state = mState.copy();
                ex.errInfo.model = 200;
                ex.errInfo.type = category;
                ex.errInfo.code = code;
                ex.retryInfo.mode = 1;
                // copyFrom is followed by the change, so only the retry's copy is changed;
                // mPlaybackInfo.requestInfo() itself is left as it was.
                ex.retryInfo.sourceInfo.copyFrom(mPlaybackInfo.requestInfo());
                ex.retryInfo.sourceInfo.h265Enable(false);
                break;
            }
            case 3: {
                ex = new TVKPlayerWrapperException();
                ex.commInfo.level = 4;
                ex.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpTpPlayerError(category, code);
                ex.commInfo.position = mPlayer.getCurrentPositionMs();
                ex.commInfo.state = mState.copy();
                ex.errInfo.model = 200;
                ex.errInfo.type = category;
                ex.errInfo.code = code;
                ex.retryInfo.mode = 1;
                ex.retryInfo.sourceInfo.copyFrom(mPlaybackInfo.requestInfo());
                ex.retryInfo.sourceInfo.dolbyEnable(false);
                break;
            }
            case 5: {
                ex = new TVKPlayerWrapperException();
                ex.commInfo.level = 4;
                ex.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpTpPlayerError(category, code);
                ex.commInfo.position = mPlayer.getCurrentPositionMs();
                ex.commInfo.state = mState.copy();
                ex.errInfo.model = 200;
                ex.errInfo.type = category;
                ex.errInfo.code = code;
                ex.retryInfo.mode = 1;
                ex.retryInfo.sourceInfo.copyFrom(mPlaybackInfo.requestInfo());
                ex.retryInfo.sourceInfo.hdr10Enable(false);
                break;
            }
            case 4: {
                // The replacement DRM capability comes from the retry model using the current
                // params and playback info, and is applied to the copied request below.
                int newDrmCap = TVKPlayerWrapperRetryModel
                        .drmCapForPlayerErrorRetry(mPlaybackParams, mPlaybackInfo);
                ex = new TVKPlayerWrapperException();
                ex.commInfo.level = 4;
                ex.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpTpPlayerError(category, code);
                ex.commInfo.position = mPlayer.getCurrentPositionMs();
                ex.commInfo.state = mState.copy();
                ex.errInfo.model = 200;
                ex.errInfo.type = category;
                ex.errInfo.code = code;
                ex.retryInfo.mode = 1;
                ex.retryInfo.sourceInfo.copyFrom(mPlaybackInfo.requestInfo());
                ex.retryInfo.sourceInfo.drmCap(newDrmCap);
                break;
            }
            case 6: {
                // May return null; that case is handled after the copy is filled in.
                String newDef = TVKPlayerWrapperRetryModel
                        .definitionForPlayerErrorRetry(mPlaybackParams, mPlaybackInfo);
                ex = new TVKPlayerWrapperException();
                ex.commInfo.level = 4;
                ex.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpTpPlayerError(category, code);
                ex.commInfo.position = mPlayer.getCurrentPositionMs();
                ex.commInfo.state = mState.copy();
                ex.errInfo.model = 200;
                ex.errInfo.type = category;
                ex.errInfo.code = code;
                ex.retryInfo.mode = 1;
                ex.retryInfo.sourceInfo.copyFrom(mPlaybackInfo.requestInfo());
                ex.retryInfo.sourceInfo.definition(newDef);
                // no fallback definition: stop retrying
                if (newDef == null) {
                    ex.commInfo.level = 2;
                }
                break;
            }
            default: {
                ex = new TVKPlayerWrapperException();
                ex.commInfo.level = 2;
                ex.commInfo.msg = TVKPlayerWrapperHelper.LogHelper
                        .dumpTpPlayerError(category, code);
                ex.commInfo.position = mPlayer.getCurrentPositionMs();
                ex.commInfo.state = mState.copy();
                ex.errInfo.model = 200;
                ex.errInfo.type = category;
                ex.errInfo.code = code;
                break;
            }
        }
        // Exactly one exception is passed on per player error; ex is assigned in every branch,
        // including default.
        processException(ex);
    }

    /**
     * Fills mMessageHandler with one executor per player message id. Ids that share a handler
     * (112/113, 114/115, 116 to 119) pass what through, so the handler can tell which message it
     * got.
     */
    private void msgFunctionInit() {
        mMessageHandler.put(111,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerSwitchDefinition(arg1, obj);
                    }
                });
        mMessageHandler.put(130,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerSelectTrack(arg1, obj);
                    }
                });
        // 112 and 113 both go to handlePlayerBuffer; only the message id tells them apart.
        mMessageHandler.put(112,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerBuffer(what);
                    }
                });
        mMessageHandler.put(113,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerBuffer(what);
                    }
                });
        // arg1 is cast from long to int, so values outside the int range would be truncated.
        mMessageHandler.put(114, new MessageExecutor() {
            @Override
            public void execute(int what, long arg1, long arg2, Object obj) {
                handlePlayerDecoderType(what, (int) arg1);
            }
        });
        mMessageHandler.put(115, new MessageExecutor() {
            @Override
            public void execute(int what, long arg1, long arg2, Object obj) {
                handlePlayerDecoderType(what, (int) arg1);
            }
        });
        // 116, 117, 118 and 119 all reach handlePlayerDecodingSlow with their own id.
        mMessageHandler
                .put(116, new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerDecodingSlow(what);
                    }
                });

        mMessageHandler
                .put(117, new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerDecodingSlow(what);
                    }
                });
        mMessageHandler.put(118,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerDecodingSlow(what);
                    }
                });
        mMessageHandler.put(119,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerDecodingSlow(what);
                    }
                });

        mMessageHandler.put(121,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerSurfaceRotate((int) arg1);
                    }
                });

        // obj must be a TPPlayerMsg.TPVideoCropInfo; any other object type makes the cast throw
        // ClassCastException.
        mMessageHandler.put(122, new MessageExecutor() {
            @Override
            public void execute(int what, long arg1, long arg2, Object obj) {
                handlePlayerVideoCrop((TPPlayerMsg.TPVideoCropInfo) obj);
            }
        });

        mMessageHandler.put(123,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerHlsTag((String) obj);
                    }
                });

        mMessageHandler.put(124,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerType((int) arg1);
                    }
                });

        mMessageHandler.put(207,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handleDownloadProgress(what, arg1, arg2, obj);
                    }
                });

        // The timeout messages ignore their arguments and feed the same constant in as both
        // category and code, so they go through the same retry decision as real player errors.
        mMessageHandler.put(526,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handleOnPlayerError(TVKCommonErrorCodeUtil.PLAYER_ERR_PREPARED_TIMEOUT,
                                TVKCommonErrorCodeUtil.PLAYER_ERR_PREPARED_TIMEOUT);
                    }
                });

        mMessageHandler.put(527,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handleOnPlayerError(TVKCommonErrorCodeUtil.PLAYER_ERR_BUFFERING_TIMEOUT,
                                TVKCommonErrorCodeUtil.PLAYER_ERR_BUFFERING_TIMEOUT);
                    }
                });

        // The unchecked cast to Map<String, String> is not checked at runtime here; a wrong
        // element type would only fail later, where the map's values are read.
        mMessageHandler.put(208, new MessageExecutor() {
            @Override
            public void execute(int what, long arg1, long arg2, Object obj) {
                handlePlayerUrlExpired((Map<String, String>) obj);
            }
        });

        mMessageHandler.put(209,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handlePlayerProxyNoMoreData((Map<String, String>) obj);
                    }
                });

        // For 211, arg1 is taken as the current bitrate and cast to int.
        mMessageHandler.put(211,
                new MessageExecutor() {
                    @Override
                    public void execute(int what, long arg1, long arg2, Object obj) {
                        handleSwitchDefinitionWithSelfAdaption((int) arg1);
                    }
                });
    }

    /**
     * Picks the highest definition whose estimated bitrate does not exceed the reported bitrate,
     * or the lowest one if all exceed it. It then starts the switch through
     * switchDefinitionWithSelfAdaption.
     */
    private void handleSwitchDefinitionWithSelfAdaption(int info) {
        TVKLogUtil.i(mTag, "handleSwitchDefinitionWithSelfAdaption bitrate:" + info);
        TVKNetVideoInfo netVideoInfo = mPlaybackInfo.netVideoInfo();
        // Duration is the divisor in the bitrate estimate below, so zero or negative durations are
        // rejected before any division.
        if (netVideoInfo == null || netVideoInfo.getDuration() <= 0) {
            TVKLogUtil.w(mTag, "handleSwitchDefinitionSelfAdaption, netVideo is empty.");
            return;
        }
        String ret = null;
        List<TVKNetVideoInfo.DefnInfo> definitionList = netVideoInfo.getDefinitionList();
        if (definitionList == null || definitionList.isEmpty()) {
            TVKLogUtil.w(mTag, "handleSwitchDefinitionSelfAdaption, definition list is empty.");
            return;
        }
        // approximate bitrate of each definition: file size / duration
        Map<String, Integer> map = new HashMap<>();
        for (TVKNetVideoInfo.DefnInfo item : definitionList) {
            // Entries with an empty name or named "audio" (in any case) are left out, so they can
            // never be chosen as the target definition.
            if (TextUtils.isEmpty(item.getDefn())) {
                continue;
            }
            if (item.getDefn().equalsIgnoreCase("audio")) {
                continue;
            }
            // If two entries share a name, the later one replaces the earlier estimate in the map.
            map.put(item.getDefn(), (int) (item.getFileSize() / netVideoInfo.getDuration()));
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>();
        list.addAll(map.entrySet());
        // highest bitrate first
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                // Sorts by estimate in descending order. Ties keep no guaranteed order between
                // them, because the map's iteration order is not defined.
                return o2.getValue() - o1.getValue();
            }
        });
        // ret takes each key in turn and the loop stops at the first estimate at or below info.
        // Example: fhd 500, hd 300, sd 100 with info 350 skips fhd and stops at hd. With info 50
        // no entry matches, so ret ends as sd, the last and lowest.
        for (Map.Entry<String, Integer> entry : list) {
            ret = entry.getKey();
            if (info >= entry.getValue()) {
                break;
            }
        }
        // ret stays null only when every definition was skipped above and the map is empty.
        if (TextUtils.isEmpty(ret)) {
            TVKLogUtil.w(mTag, "handleSwitchDefinitionSelfAdaption, err, def:" + ret);
            return;
        }
        TVKLogUtil.i(mTag, "handleSwitchDefinitionSelfAdaption, switch to:" + ret);
        switchDefinitionWithSelfAdaption(ret);
    }


    /**
     * The new task is built from the current request info, refreshed with the flow id from
     * mPlaybackParams and the given definition, which is also used in the 511 events.
     */
    private void switchDefinitionWithSelfAdaption(String definition) throws
            TVKPlayerWrapperException {
        // A rejected call gives a level-3 exception with model 200 and code 111003 and returns
        // before anything is changed.
        if (invalidCall(11)) {
            TVKPlayerWrapperException ex = new TVKPlayerWrapperException();
            ex.commInfo.level = 3;
            ex.commInfo.state = mState.copy();
            ex.commInfo.msg =
                    "switch definition with self adaption, but state is error : " + mState;
            ex.errInfo.model = 200;
            ex.errInfo.code = 111003;
            processException(ex);
            return;
        }

        // Same exception as above, for a switch attempted before any video info is present.
        if (mPlaybackInfo.netVideoInfo() == null) {
            TVKPlayerWrapperException ex = new TVKPlayerWrapperException();
            ex.commInfo.level = 3;
            ex.commInfo.state = mState.copy();
            ex.commInfo.msg =
                    "switch definition with self adaption, but state error, net video info null";
            ex.errInfo.model = 200;
            ex.errInfo.code = 111003;
            processException(ex);
            return;
        }

        // The shared request info is changed in place, so the new flow id and definition stay in
        // place whatever the switcher returns below.
        mPlaybackInfo.requestInfo().flowId(mPlaybackParams.flowId());
        mPlaybackInfo.requestInfo().definition(definition);

        // The suspend state changes to 101 before the switcher is asked, so it is in effect for
        // both outcomes below and for any other retCode.
        mState.changeSuspendState(101);

        // Adds a switch task of type 3 built from the changed request info; retCode and taskId in
        // the result decide the next step.
        TVKPlayerWrapperSwitchModel.Ret ret = mSwitcher.driveAddOneNewTask(3
                , mPlaybackInfo.requestInfo());
        if (ret.retCode == 0) {
            notifyDefinitionEvent(511, definition);

            // Stores the new task id in extraInt before the request goes out; if the request
            // fails, handleOnVideoInfoError passes this id back to the switcher.
            mPlaybackInfo.requestInfo().extraInt(ret.taskId);
            sendCGIRequest(1);
        } else if (ret.retCode == 1) {
            TVKPlayerWrapperException ex = new TVKPlayerWrapperException();
            ex.commInfo.level = 1;
            ex.commInfo.state = mState.copy();
            ex.commInfo.msg =
                    "switch definition with self adaption: add task, but duplicate, no re video info";
            processException(ex);

            notifyDefinitionEvent(511, definition);
        }
    }
}
