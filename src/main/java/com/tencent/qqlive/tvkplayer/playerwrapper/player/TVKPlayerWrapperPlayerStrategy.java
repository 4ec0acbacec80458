/*
 * Picks a numeric player engine type, and then a numeric decoder type, for one playback. It reads
 * the request's config map, the current definition and audio track of the net video info, and
 * global TVKMediaPlayerConfig values. Each chooser runs a fixed chain of rule methods in priority
 * order: a rule returns -1 to defer to the next one and any other value to end the chain. The
 * outer static methods delegate to APhonePlayerStrategy. The decoder choice takes the player type
 * as input, so choosePlayerStrategy has to run first for the same inputs. TVPlayerStrategy holds a
 * parallel chain that adds Dolby, HDR10 and Dolby-track rules and uses different numeric mappings.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKUtils;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;
import com.tencent.thumbplayer.api.TPPlayerMgr;

/**
 * Player/decoder strategy of the TVKPlayerWrapper.
 *
 * Each strategy branch (call it a "rule function") behaves as follows:
 *   - Matched: return the current choice, skip the other rules
 *   - Not matched: return -1, deferred to the following rule functions
 *
 * Two entry points:
 *   choosePlayerStrategy(...)     → pick the player engine
 *   chooseDecoderStrategy(...)    → pick the decoder engine
 */
class TVKPlayerWrapperPlayerStrategy
{
    /**
     * Config values are matched against these constants with equalsIgnoreCase, so "System" or
     * "SELF" match too. Any other value, including an empty one, falls to each rule's default
     * branch.
     */
    private static final String PLAYER_SYSTEM = "system";
    private static final String PLAYER_SELF = "self";
    private static final String PLAYER_SELF_SOFT = "self_soft";
    private static final String PLAYER_AUTO = "auto";
    /**
     * Unlike the other four constants, this one is compared with case-sensitive equals against the
     * "playmode" config entry, so "Video_Capture" does not match.
     */
    private static final String PLAYER_VIDEO_CAPTURE = "video_capture";

    // ========================================================================
    //  Public API
    // ========================================================================

    /**
     * Choose the player engine.
     *
     * @param playerVideoInfo current playback info
     * @param info            current video info (nullable)
     * @return player type
     */
    static int choosePlayerStrategy(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info)
    {
        // The phone chain tries play mode, DRM, the app force type, H265 and then global config,
        // in that order. When TPPlayerMgr.b() is false it yields 3 before reading any input.
        return APhonePlayerStrategy.choosePlayerStrategy(playerVideoInfo,info);
    }

    /**
     * Choose the decoder engine.
     *
     * @param playerType      the engine already chosen by choosePlayerStrategy()
     * @param playerVideoInfo current playback info
     * @param info            current video info (nullable)
     * @return decoder type
     */
    static int chooseDecoderStrategy(int playerType, TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info)
    {
        // playerType should be the value choosePlayerStrategy returned for the same inputs. Types
        // 3 and 4 short-circuit to decoder 2 without reading playerVideoInfo or info.
        return APhonePlayerStrategy.chooseDecoderStrategy(playerType,playerVideoInfo,info);
    }
    /**
     * Alternative chain that puts rules for Dolby video or audio, HDR10 and a Dolby audio track
     * ahead of the H265, app and config rules. Its player rules map "system" to 4 and
     * "self"/"self_soft" to 2, where the phone chain maps them to 3 and 1.
     */
    static class TVPlayerStrategy{
        static int choosePlayerStrategy(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            int playerType = 0;
            // 0.TPPlayerMgr未就绪时直接返回3
            if (!TPPlayerMgr.b()) {
                // On this path no argument is read, so null arguments are tolerated here only.
                playerType = 3;
                return playerType;
            }
            int result = -1;
            // 1.播放模式（video_capture）
            result = getPlayModePlayer(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            // 2.检测工具场景
            result = getDetectToolsPlayer(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            // 3.dolby相关
            result = getDolbyPlayer(playerVideoInfo,info);
            if (result != -1) {
                return result;
            }

            // 4.hdr10相关
            result = getHDR10Player(playerVideoInfo,info);
            if (result != -1) {
                return result;
            }
            // 5.杜比声道配置
            result = getDolbyAudioTrackForcePlayer(info);
            if (result != -1) {
                return result;
            }
            // 6.h265相关
            result = getH265Player(playerVideoInfo,info);
            if (result != -1) {
                return result;
            }
            // 7.App选择
            result = getAppForcePlayer(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            // 8.Config选择
            result = getConfigPlayer(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            return playerType;
        }


        static int chooseDecoderStrategy(int playerType, TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {

            // The default here is 2, whereas the phone chain's default is 0.
            int decoderType = 2;
            // 0.播放器类型为3或4时直接返回2
            if (playerType == 3) {
                return 2;
            }
            if (playerType == 4) {
                return 2;
            }
            int result = -1;

            // 1.播放模式（video_capture）
            result = getPlayModeDecoder(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            // 2.检测工具场景
            result = getDetectToolsDecoder(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            // 3.dolby相关
            result = getDolbyDecoder(playerVideoInfo,info);
            if (result != -1) {
                return result;
            }

            // 4.hdr10相关
            result = getHDR10Decoder(playerVideoInfo,info);
            if (result != -1) {
                return result;
            }

            // 5.杜比声道配置
            result = getDolbyAudioTrackForceDecoder(info);
            if (result != -1) {
                return result;
            }

            // 6.h265相关
            result = getH265Decoder(playerVideoInfo,info);
            if (result != -1) {
                return result;
            }
            // 7.App选择
            result = getAppForceDecoder(playerVideoInfo);
            if (result != -1) {
                return result;
            }
            // 8.Config选择
            result = getConfigDecoder(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            return decoderType;
        }

        // ========================================================================
        //  Rule functions — each returns the result directly
        // ========================================================================

        // ---------- 播放模式 ----------
        static int getPlayModePlayer(TVKPlayerVideoInfo playerVideoInfo) {
            // A missing playmode entry defaults to "", so it never matches and the rule defers.
            String playMode = playerVideoInfo.getConfigMapValue("playmode", "");

            if (PLAYER_VIDEO_CAPTURE.equals(playMode)) {
                return 1;
            }
            return -1;
        }
        static int getDetectToolsPlayer(TVKPlayerVideoInfo playerVideoInfo) {
            // switch_player defaults to "true", so only an explicit value other than the exact
            // string "true" clears it. encode_forcetype defaults to "100", so the rule applies
            // only when that entry is exactly "0" or "1".
            boolean isSwitchPlayer = playerVideoInfo.getConfigMapValue("switch_player", "true").equals("true");
            boolean isEncodeForce1 = playerVideoInfo.getConfigMapValue("encode_forcetype", "100").equals("1");
            boolean isEncodeForceValid = playerVideoInfo.getConfigMapValue("encode_forcetype", "100").equals("0") ||
                    isEncodeForce1;
            // Example: player_forcetype "1", encode_forcetype "0" and no switch_player entry reach
            // the final else and return 4; with switch_player "false" the result is 3. Forced
            // types 2 and 3 both give 2, or 1 when switching is off.
            int playerType = getForcePlayer(playerVideoInfo);
            if (isEncodeForceValid && playerType != 0) {
                if (2 == playerType && isSwitchPlayer) {
                    return 2;
                } else if (2 == playerType && !isSwitchPlayer) {
                    return 1;
                } else if (3 == playerType && isSwitchPlayer) {
                    return 2;
                } else if (3 == playerType && !isSwitchPlayer) {
                    return 1;
                } else {
                    if (isSwitchPlayer) {
                        return 4;
                    } else {
                        return 3;
                    }
                }
            }
            return -1;

        }



        static boolean isDolbyVideo(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            // Play types 2 and 3 take the VOD branch and 1 takes the live branch; any other play
            // type yields false. Both branches call info.getCurDefinition() without a null check,
            // so a current definition must be present.
            boolean isVod = playerVideoInfo.getPlayType() == 2
                    || playerVideoInfo.getPlayType() == 3;
            boolean isLive = playerVideoInfo.getPlayType() == 1;
            if(isVod){
                return info.getCurDefinition().getVideoCodec() == 4
                        || info.getCurDefinition().getVideoCodec() == 6
                        || info.getCurDefinition().getVideoCodec() == 7;
            }else if(isLive){
                return  info.getCurDefinition().getVideoCodec() == 22
                        || info.getCurDefinition().getVideoCodec() == 23
                        || info.getCurDefinition().getVideoCodec() == 4;
            }
            return false;
        }

        /**
         * Uses the same play-type split as isDolbyVideo, but tests the audio codec: VOD accepts 2
         * or 3, while live accepts only 2.
         */
        static boolean isDolbyAudio(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            boolean isVod = playerVideoInfo.getPlayType() == 2
                    || playerVideoInfo.getPlayType() == 3;
            boolean isLive = playerVideoInfo.getPlayType() == 1;
            if(isVod){
                return info.getCurDefinition().getAudioCodec() == 3
                        || info.getCurDefinition().getAudioCodec() == 2;

            }else if(isLive){
                return info.getCurDefinition().getAudioCodec() == 2;
            }
            return false;
        }

        /**
         * Returns the VOD or live Dolby player config string. Other play types give "", which
         * matches no constant and so lands in each caller's final else, returning 0.
         */
        static String getDolbyConfig(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {

            boolean isVod = playerVideoInfo.getPlayType() == 2
                    || playerVideoInfo.getPlayType() == 3;
            boolean isLive = playerVideoInfo.getPlayType() == 1;
            if (isVod) {
                return TVKMediaPlayerConfig.PlayerConfig.dolby_player.getValue();
            } else if (isLive) {
                return TVKMediaPlayerConfig.PlayerConfig.live_dolby_player.getValue();
            }
            return "";
        }
        static int getDolbyPlayer(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            if(playerVideoInfo == null || info == null){
                return -1;
            }

            boolean dolbyVideo = isDolbyVideo(playerVideoInfo, info);
            boolean dolbyAudio = isDolbyAudio(playerVideoInfo, info);
            String dolbyConfig = getDolbyConfig(playerVideoInfo, info);
            // Either Dolby video or Dolby audio is enough to end the chain. Example: a VOD
            // definition with audio codec 3 and dolby_player "self_soft" returns 2. An
            // unrecognised config value returns 0, never -1.
            if(!dolbyAudio && !dolbyVideo){
                return -1;

            }else{
                if (PLAYER_SYSTEM.equalsIgnoreCase(dolbyConfig)) {
                    return 4;
                } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(dolbyConfig)) {
                    return 2;
                } else if (PLAYER_SELF.equalsIgnoreCase(dolbyConfig)) {
                    return 2;
                } else if (PLAYER_AUTO.equalsIgnoreCase(dolbyConfig)) {
                    return 0;
                }else{
                    return 0;
                }
            }
        }
        /**
         * Reads the same dolby_player and live_dolby_player entries as getDolbyConfig, so the
         * HDR10 rules follow the Dolby setting. Play types other than 1, 2 and 3 give "".
         */
        static String getHDR10PlayerConfig(TVKPlayerVideoInfo playerVideoInfo) {

            boolean isVod = playerVideoInfo.getPlayType() == 2
                    || playerVideoInfo.getPlayType() == 3;
            boolean isLive = playerVideoInfo.getPlayType() == 1;
            if (isVod) {
                return TVKMediaPlayerConfig.PlayerConfig.dolby_player.getValue();
            } else if (isLive) {
                return TVKMediaPlayerConfig.PlayerConfig.live_dolby_player.getValue();
            }
            return "";
        }

        static boolean isHDR10(TVKNetVideoInfo info) {
            // Both conditions are required: the definition name must equal "hdr10" exactly,
            // case-sensitive, and the video codec must be 3. getDefn() is dereferenced, so a null
            // definition name or a null current definition throws a NullPointerException.
            boolean hdr10 = info.getCurDefinition().getDefn().equals("hdr10");
            boolean code = (info.getCurDefinition().getVideoCodec() == 3);
            return hdr10 && code;
        }
        static int getHDR10Player(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            if(playerVideoInfo == null || info == null){
                return -1;
            }

            boolean hdr10Video = isHDR10(info);
            // Uses the same mapping as the Dolby player rule: system gives 4, self and self_soft
            // give 2, and auto or anything else gives 0.
            if(hdr10Video){
                String HDR10Config = getHDR10PlayerConfig(playerVideoInfo);
                if (PLAYER_SYSTEM.equalsIgnoreCase(HDR10Config)) {
                    return 4;
                } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(HDR10Config)) {
                    return 2;

                } else if (PLAYER_SELF.equalsIgnoreCase(HDR10Config)) {
                    return 2;
                } else if (PLAYER_AUTO.equalsIgnoreCase(HDR10Config)) {
                    return 0;
                }else{
                    return 0;
                }
            }else{
                return  -1;
            }
        }



        /**
         * The rule defers when info, the current audio track or its name is null, or when the name
         * does not equal "db" in any case.
         */
        static int getDolbyAudioTrackForcePlayer(TVKNetVideoInfo info) {
            if(info == null ){
                return -1;
            }
            if(info.getCurAudioTrack() == null){
                return -1;
            }
            if(info.getCurAudioTrack().getAudioTrack() == null){
                return -1;
            }

            boolean isDolbySound = info.getCurAudioTrack().getAudioTrack().equalsIgnoreCase("db");
            if(!isDolbySound){
                return -1;
            }

            // Only an audio track named "db" (in any case) reaches this mapping, and the mapping
            // never returns -1. So the H265, app and config rules after this one run only when the
            // track name is null or not "db".
            String DolbyTrack = TVKMediaPlayerConfig.PlayerConfig.dolby_track_player.getValue();
            // System gives 4, self and self_soft give 2, and auto or any other value gives 0.
            if (PLAYER_SYSTEM.equalsIgnoreCase(DolbyTrack)) {
                return 4;
            } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(DolbyTrack)) {
                return 2;

            } else if (PLAYER_SELF.equalsIgnoreCase(DolbyTrack)) {
                return 2;
            } else if (PLAYER_AUTO.equalsIgnoreCase(DolbyTrack)) {
                return 0;
            }else{
                return 0;
            }
        }

        // ---------- H265编码 ----------
        private static int getH265Player(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            // For play types other than 1, 2 and 3 the rule returns 0 rather than deferring. A
            // config value outside the four constants breaks out to the final return 0. So once
            // info reports HEVC, the chain ends here.
            if(playerVideoInfo == null || info == null){
                return -1;
            }
            if(!info.isHevc()){
                return -1;
            }
            switch (playerVideoInfo.getPlayType()) {
                case 2:
                case 3:
                    // VOD play types read hevc_player and the live case below reads
                    // live_hevc_player. System gives 4, while self and self_soft give 2.
                    if (PLAYER_SYSTEM.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 4;
                    } else if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 2;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 2;

                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 0;
                    }
                    break;
                case 1:
                    if (PLAYER_SYSTEM.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 4;
                    } else if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 2;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 2;

                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 0;
                    }
                    break;
                default:
                    return 0;
            }
            return 0;
        }

        private static int getAppForcePlayer(TVKPlayerVideoInfo playerVideoInfo) {
            int forceType;
            // Any of the forced types 1, 2 or 3 selects 4. Here the entry is parsed as an int,
            // whereas getForcePlayer compares it as exact strings.
            forceType = TVKUtils.optInt(playerVideoInfo.getConfigMapValue("player_forcetype", String.valueOf(0)), 0);
            if (forceType == 1 ||
                    forceType == 2 ||
                    forceType == 3) {
               return 4;
            }
            return -1;

        }

        private static int getConfigPlayer(TVKPlayerVideoInfo playerVideoInfo) {
            // The system, self and self_soft checks read live_player for play type 1, vod_player
            // for 2 and 3, and loop_player for 8. Any other play type returns 0 directly. Within a
            // case an unmatched value breaks out to return 0, so this rule never defers.
            switch (playerVideoInfo.getPlayType()) {
                case 1:
                    if (PLAYER_SYSTEM.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 4;
                    } else if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 2;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 2;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 0;
                    }
                    break;
                case 2:
                case 3:
                    if (PLAYER_SYSTEM.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 4;
                    } else if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 2;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 2;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 0;
                    }
                    break;
                case 8:
                    if (PLAYER_SYSTEM.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.loop_player.getValue())) {
                        return 4;
                    } else if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.loop_player.getValue())) {
                        return 2;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.loop_player.getValue())) {
                        return 2;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 0;
                    }
                    break;
                default:
                    return 0;
            }
            return 0;
        }

        // ---------- 播放模式（解码器） ----------
        static int getPlayModeDecoder(TVKPlayerVideoInfo playerVideoInfo) {
            // Video-capture mode gives decoder 3, alongside player 1 from getPlayModePlayer.
            String playMode = playerVideoInfo.getConfigMapValue("playmode", "");
            if (PLAYER_VIDEO_CAPTURE.equals(playMode)) {
                return 3;
            }
            return -1;
        }

        // ---------- 设置强制播放类型 ----------
        static int getForcePlayer(TVKPlayerVideoInfo playerVideoInfo) {
            // Only the exact strings "1", "2" and "3" are recognised. A missing entry (default
            // "0"), an empty string or any other text yields 0, which the detect-tools rules treat
            // as no forced player.
            String forceplayer = playerVideoInfo.getConfigMapValue("player_forcetype",
                    String.valueOf(0));
            //force player
            int nForcePlayer = 0;
            if (!TextUtils.isEmpty(forceplayer)) {
                if (forceplayer.equalsIgnoreCase(String.valueOf(1))) {
                    nForcePlayer = 1;
                } else if (forceplayer.equalsIgnoreCase(
                        String.valueOf(2))) {
                    nForcePlayer = 2;
                } else if (forceplayer.equalsIgnoreCase(
                        String.valueOf(3))) {
                    nForcePlayer = 3;
                }
            }
            return nForcePlayer;

        }

        // ---------- 检测工具 ----------
        static int getDetectToolsDecoder(TVKPlayerVideoInfo playerVideoInfo) {
            boolean isSwitchPlayer = playerVideoInfo.getConfigMapValue("switch_player", "true").equals("true");
            boolean isEncodeForce1 = playerVideoInfo.getConfigMapValue("encode_forcetype", "100").equals("1");
            boolean isEncodeForceValid = playerVideoInfo.getConfigMapValue("encode_forcetype", "100").equals("0") ||
                    isEncodeForce1;
            // Same preconditions as getDetectToolsPlayer. Forced type 1 matches no branch here and
            // defers with -1, while the player rule maps it to 4 or 3. Example: forced 3 with
            // switch_player "true" gives 4, and with "false" it gives 3.
            int playerType = getForcePlayer(playerVideoInfo);
            if (isEncodeForceValid && playerType != 0) {
                if (2 == playerType && isSwitchPlayer) {
                    return 2;
                } else if (2 == playerType && !isSwitchPlayer) {
                    return 1;
                } else if (3 == playerType && isSwitchPlayer) {
                    return 4;
                } else if (3 == playerType && !isSwitchPlayer) {
                    return 3;
                }
            }
            return -1;
        }


        static int getDolbyDecoder(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            if(playerVideoInfo == null || info == null){
                return -1;
            }
            boolean dolbyVideo = isDolbyVideo(playerVideoInfo, info);
            boolean dolbyAudio = isDolbyAudio(playerVideoInfo, info);
            String dolbyConfig = getDolbyConfig(playerVideoInfo, info);
            if(!dolbyAudio && !dolbyVideo){
                return -1;
            }else{
                // The decoder mapping differs from the player rule: self_soft gives 4 and self
                // gives 2. "system" is not checked, so it lands in the final else with auto and
                // unknown values and returns 0.
                if(PLAYER_SELF_SOFT.equalsIgnoreCase(dolbyConfig)){
                    return  4;

                }else if (PLAYER_SELF.equalsIgnoreCase(dolbyConfig)) {
                    return  2;
                }else if (PLAYER_AUTO.equalsIgnoreCase(dolbyConfig)) {
                    return  0;
                }else{
                    return  0;
                }
            }
        }
        static int getHDR10Decoder(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            if(playerVideoInfo == null || info == null){
                return -1;
            }

            boolean hdr10Video = isHDR10(info);
            if(hdr10Video){
                // Uses the same config entries and mapping as getDolbyDecoder: self_soft gives 4,
                // self gives 2, and everything else, system included, gives 0.
                String HDR10Config = getHDR10PlayerConfig(playerVideoInfo);
                if (PLAYER_SELF_SOFT.equalsIgnoreCase(HDR10Config)) {
                    return 4;

                } else if (PLAYER_SELF.equalsIgnoreCase(HDR10Config)) {
                    return  2;
                } else if (PLAYER_AUTO.equalsIgnoreCase(HDR10Config)) {
                    return  0;

                }else{
                    return 0;
                }
            }else{
                return  -1;
            }
        }




        /**
         * This mirrors the player rule. A track named "db" (in any case) ends the decoder chain
         * here: "self_soft" gives 4, "self" gives 2, and everything else gives 0.
         */
        static int getDolbyAudioTrackForceDecoder(TVKNetVideoInfo info) {
            if(info == null ){
                return -1;
            }
            if(info.getCurAudioTrack() == null){
                return -1;
            }
            if(info.getCurAudioTrack().getAudioTrack() == null){
                return -1;
            }

            boolean isDolbySound = info.getCurAudioTrack().getAudioTrack().equalsIgnoreCase("db");
            if(!isDolbySound){
                return -1;
            }

            String DolbyTrack = TVKMediaPlayerConfig.PlayerConfig.dolby_track_player.getValue();
            if (PLAYER_SELF_SOFT.equalsIgnoreCase(DolbyTrack)) {
                return 4;
            } else if (PLAYER_SELF.equalsIgnoreCase(DolbyTrack)) {
                return  2;
            } else if (PLAYER_AUTO.equalsIgnoreCase(DolbyTrack)) {
                return  0;
            }

            return  0;
        }

        static int getH265Decoder(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            if(playerVideoInfo == null || info == null){
                return -1;
            }
            if(!info.isHevc()){
                return -1;
            }
            switch (playerVideoInfo.getPlayType()) {
                case 2:
                case 3:
                    // Decoder mapping: self gives 2, self_soft gives 4 and auto gives 0. System
                    // and unrecognised values break out to the final return 0, so HEVC content
                    // never defers past this rule.
                    if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 2;

                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 4;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 0;
                    }
                    break;
                case 1:
                    if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 2;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return  4;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 0;
                    }
                    break;
                default:
                    return 0;
            }
            return 0;
        }

        static int getAppForceDecoder(TVKPlayerVideoInfo playerVideoInfo) {
            // Forced type 2 gives 2 and 3 gives 4; types 1, 0 and anything else defer. Example:
            // player_forcetype "3" with encode_forcetype left at its default skips the
            // detect-tools rule. If the Dolby, HDR10, track and H265 rules also defer, it returns
            // 4 here.
            int forceType = TVKUtils.optInt(playerVideoInfo.getConfigMapValue("player_forcetype", String.valueOf(0)), 0);
            if (forceType == 2) {
                return 2;
            } else if (forceType == 3){
                return 4;
            }else {
                return -1;
            }

        }

        static int getConfigDecoder(TVKPlayerVideoInfo playerVideoInfo) {
            // Decoder config mapping: self gives 1, self_soft gives 3 and auto gives 0. System is
            // not checked and, like any unmatched value, ends in return 0. Play types outside 1,
            // 2, 3 and 8 return 0 directly, so this last rule never defers.
            switch (playerVideoInfo.getPlayType()) {
                case 1:
                    if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 1;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 3;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 0;
                    }
                    break;
                case 2:
                case 3:
                    if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 1;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 3;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 0;
                    }
                    break;
                case 8:
                    if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.loop_player.getValue())) {
                        return 1;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.loop_player.getValue())) {
                        return 3;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 0;
                    }
                    break;
                default:
                    return 0;
            }
            return 0;
        }

    }

    /**
     * Chain used by the outer entry points. Its player rules map "system" to 3 and
     * "self"/"self_soft" to 1. Its decoder rules add a KitKat low-resolution blacklist and a
     * hardware-decoding switch ahead of the H265 and config rules.
     */
    static  class APhonePlayerStrategy{
        static int choosePlayerStrategy(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            int playerType = 0;
            // 0.TPPlayerMgr未就绪时直接返回3
            if (!TPPlayerMgr.b() ) {
                // On this path no argument is read, so null inputs do not fail here.
                playerType = 3;
                return playerType;
            }
            int result = -1;

            // 1.播放模式（video_capture）
            result = getPlayModePlayer(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            // 2.drm视频
            result = getDrmPlayer(playerVideoInfo,info);
            if (result != -1) {
                return result;
            }

            // 3.App选择
            result = getAppForcePlayer(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            // 4.h265相关
            result = getH265Player(playerVideoInfo,info);
            if (result != -1) {
                return result;
            }

            // 5.Config选择
            result = getConfigPlayer(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            return playerType;
        }


        static int chooseDecoderStrategy(int playerType, TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {

            int decoderType = 0;
            // 0.播放器类型为3或4时直接返回2
            if (playerType == 3) {
                return 2;
            }
            if(playerType == 4){
                return 2;
            }
            int result = -1;

            // 1.黑名单判断
            result = getPlayModeByBlacklist(info);
            if (result != -1) {
                return result;
            }

            // 2.播放模式（video_capture）
            result = getPlayModeDecoder(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            // 3.App强制类型
            result = getAppForceDecoder(playerVideoInfo);
            if (result != -1) {
                return result;
            }
            // 4.判断用户配置开关
            result = getAppConfigDecoder(TVKCommParams.getApplicationContext());
            if (result != -1) {
                return result;
            }

            // 5.h265相关
            result = getH265Decoder(playerVideoInfo,info);
            if (result != -1) {
                return result;
            }

            // 6.Config选择
            result = getConfigDecoder(playerVideoInfo);
            if (result != -1) {
                return result;
            }

            return decoderType;
        }

        // ========================================================================
        //  Rule functions — each returns the result directly
        // ========================================================================

        // ---------- 播放模式 ----------
        private static int getPlayModePlayer(TVKPlayerVideoInfo playerVideoInfo) {
            // Same case-sensitive video_capture check as the TV chain's rule. A missing entry
            // defaults to "" and the rule defers.
            String playMode = playerVideoInfo.getConfigMapValue("playmode", "");
            if (PLAYER_VIDEO_CAPTURE.equals(playMode)) {
                return 1;
            }
            return -1;
        }

        // ---------- 强制播放类型（app forcetype） ----------
        private static int getAppForcePlayer(TVKPlayerVideoInfo playerVideoInfo) {
            // Forced types 2 and 3 give player 1 and forced type 1 gives 3. Anything else,
            // including 0, defers.
            int forceType = TVKUtils.optInt(playerVideoInfo.getConfigMapValue("player_forcetype", String.valueOf(0)), 0);
            if (forceType == 2 || forceType == 3) {
                return 1;
            } else if (forceType == 1){
                return 3;
            }
            return -1;
        }

        // ---------- H265编码 ----------
        private static int getH265Player(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            if(playerVideoInfo == null || info == null){
                return -1;
            }
            if(!info.isHevc()){
                return -1;
            }
            // For HEVC content, system gives 3, self and self_soft give 1, and auto gives 0.
            // Unmatched values and play types other than 1, 2 and 3 also give 0, so HEVC content
            // ends the chain here.
            switch (playerVideoInfo.getPlayType()) {
                case 2:
                case 3:
                    if (PLAYER_SYSTEM.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 3;
                    } else if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 1;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 1;

                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 0;
                    }
                    break;
                case 1:
                    if (PLAYER_SYSTEM.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 3;
                    } else if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 1;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 1;

                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 0;
                    }
                    break;
                default:
                    return 0;
            }
            return 0;
        }

        // ---------- Config配置 ----------
        private static int getConfigPlayer(TVKPlayerVideoInfo playerVideoInfo) {
            // System gives 3, while self and self_soft give 1. Play type 1 reads live_player, 2
            // and 3 read vod_player, and 8 reads loop_player for the first three checks. Unmatched
            // values break to return 0 and unknown play types return 0, so this rule never defers.
            switch (playerVideoInfo.getPlayType()) {
                case 1:
                    if (PLAYER_SYSTEM.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 3;
                    } else if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 1;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 1;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 0;
                    }
                    break;
                case 2:
                case 3:
                    if (PLAYER_SYSTEM.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 3;
                    } else if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 1;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 1;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 0;
                    }
                    break;
                case 8:
                    if (PLAYER_SYSTEM.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.loop_player.getValue())) {
                        return 3;
                    } else if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.loop_player.getValue())) {
                        return 1;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.loop_player.getValue())) {
                        return 1;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 0;
                    }
                    break;
                default:
                    return 0;
            }
            return 0;
        }

        // ---------- 播放模式（解码器） ----------
        private static int getPlayModeDecoder(TVKPlayerVideoInfo playerVideoInfo) {
            String playMode = playerVideoInfo.getConfigMapValue("playmode", "");
            // Video-capture mode gives decoder 3 here too. This rule is reached only when the
            // blacklist deferred and the player type is neither 3 nor 4.
            if (PLAYER_VIDEO_CAPTURE.equals(playMode)) {
                return 3;
            }
            return -1;
        }
        // ---------- 小黑名单（解码器） ----------
        private static int getPlayModeByBlacklist(TVKNetVideoInfo info) {
            // Three conditions must all hold: the is_api19_480p_below_force_soft switch is on, the
            // SDK level equals KitKat exactly rather than being at most KitKat, and the dimensions
            // are known and non-zero.
            if(TVKMediaPlayerConfig.PlayerConfig.is_api19_480p_below_force_soft.getValue()){
                // 检查当前设备的系统版本是否为 19
                if (Build.VERSION_CODES.KITKAT == Build.VERSION.SDK_INT) {
                    int videoWidth = 0;
                    int videoHeight = 0;
                    // Only a TVKVideoInfo carries width and height. Any other TVKNetVideoInfo, or
                    // null, leaves both at 0, and the rule defers.
                    if (info != null && info instanceof TVKVideoInfo) {
                        videoWidth = ((TVKVideoInfo)info).getWidth();
                        videoHeight =((TVKVideoInfo)info).getHeight();
                    }
                    if(videoWidth != 0 && videoHeight != 0){
                        // Example: 854x480 gives 409920, which is below the threshold, so the
                        // result is 3. Exactly 1280x720 gives 921600, which is not below it, so
                        // the rule defers.
                        int videoResolution = videoWidth * videoHeight;
                        if (videoResolution < 921600) {
                            // 像素数低于 1280x720 时返回 3
                            return 3;
                        }
                    }
                }
            }
            return  -1;
        }

        // ---------- App强制解码类型（解码器） ----------
        private static int getAppForceDecoder(TVKPlayerVideoInfo playerVideoInfo) {
            // Forced types 1 and 2 give 2, 3 gives 3, and others defer. When forced type 1 made
            // the player 3, the decoder chooser returns 2 earlier and never gets here. Forced 1
            // reaches this rule only when an earlier player rule, such as DRM, decided the player.
            int forceType = TVKUtils.optInt(playerVideoInfo.getConfigMapValue("player_forcetype", String.valueOf(0)), 0);
            if (forceType == 1 || forceType == 2) {
                return 2;
            }  else if (forceType == 3){
                return 3;
            } else {
                return -1;
            }
        }
        private static int getAppConfigDecoder(Context context) {
            // isEnabledHWDec is evaluated first, and the is_use_mediacodec switch is read only
            // when it returns true.
            if (TVKPlayerStrategy.isEnabledHWDec(context) && TVKMediaPlayerConfig.PlayerConfig.is_use_mediacodec.getValue()) {
                return -1; // 交由后续规则选择
            }else{
                return 3;
            }
        }

        private static int getH265Decoder(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            if(playerVideoInfo == null || info == null){
                return -1;
            }
            if(!info.isHevc()){
                return -1;
            }
            // Decoder mapping for HEVC: self gives 2, self_soft gives 3 and auto gives 0. System
            // and unmatched values fall to return 0, so HEVC content ends the chain here.
            switch (playerVideoInfo.getPlayType()) {
                case 2:
                case 3:
                    if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 2;

                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 3;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.hevc_player.getValue())) {
                        return 0;
                    }
                    break;
                case 1:
                    if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 2;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return  3;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_hevc_player.getValue())) {
                        return 0;
                    }
                    break;
                default:
                    return 0;
            }
            return 0;
        }

        // ---------- Config配置 ----------
        private static int getConfigDecoder(TVKPlayerVideoInfo playerVideoInfo) {
            // self gives 2 and self_soft gives 3 for every play type; only the VOD case also maps
            // system, to 1. Live reads live_player, VOD reads vod_player and play type 8 reads
            // loop_player. Unmatched values and other play types give 0, so the chain never falls
            // through this rule.
            switch (playerVideoInfo.getPlayType()) {
                case 1:
                    if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 2;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 3;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.live_player.getValue())) {
                        return 0;
                    }
                    break;
                case 2:
                case 3:
                    if (PLAYER_SYSTEM.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 1;
                    } else if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 2;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 3;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue())) {
                        return 0;
                    }
                    break;
                case 8:
                    if (PLAYER_SELF.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.loop_player.getValue())) {
                        return 2;
                    } else if (PLAYER_SELF_SOFT.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.loop_player.getValue())) {
                        return 3;
                    } else if (PLAYER_AUTO.equalsIgnoreCase(TVKMediaPlayerConfig.PlayerConfig.loop_player.getValue())) {
                        return 0;
                    }
                    break;
                default:
                    return 0;
            }
            return 0;
        }
        // ---------- drm相关 ----------
        static int getDrmPlayer(TVKPlayerVideoInfo playerVideoInfo, TVKNetVideoInfo info) {
            if(playerVideoInfo == null || info == null){
                return -1;
            }
            // Any DRM value accepted by isDrmVideo gives player 1. Since info is non-null here, a
            // null current definition simply defers.
            boolean DrmVideo = isDrmVideo(info);
            if(!DrmVideo){
                return -1;
            }else{
                return 1;
            }
        }



        static boolean isDrmVideo(TVKNetVideoInfo info) {
            // Guards getCurDefinition() so that a missing definition counts as not DRM instead of
            // throwing. Only drm values 2, 5 and 6 qualify.
            if(info.getCurDefinition() == null){
                return false;
            }
            return info.getCurDefinition().getDrm() == 2 || info.getCurDefinition().getDrm() == 5 || info.getCurDefinition().getDrm() == 6;
        }
    }
}
