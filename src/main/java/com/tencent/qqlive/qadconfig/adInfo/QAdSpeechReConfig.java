package com.tencent.qqlive.qadconfig.adInfo;

/**
 * 语音识别广告配置
 */
public class QAdSpeechReConfig {
    /** qad_speech_intelligent_valuation_token_proxy_api */
    public String voiceAdTokenUrl;
    /** qad_speech_intelligent_valuation_recognize_proxy_api */
    public  String voiceAdRecognizeUrl;
    /** qad_speech_intelligent_valuation_engine_config */
    public  String voiceAdConfig;
    /** qad_speech_intelligent_valuation_in_app_key_config */
    public  String voiceAdAppKeys;
}
