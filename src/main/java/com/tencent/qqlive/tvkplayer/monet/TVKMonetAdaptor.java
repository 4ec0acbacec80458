/*
 * Adapts the Monet video-processing plugin to the player's effect interface by keeping the active
 * effects keyed by effect type. Each add or remove that changes the set rebuilds a linear
 * processing chain and pushes it to the plugin. The chain runs from an input node through shared
 * intermediate names to an output node. The plugin is injected later through setPlugin, so every
 * plugin call is guarded for null, and prepare fails until one is set. Static helpers log device
 * details and report the OpenGL ES version for super-resolution checks.
 */
package com.tencent.qqlive.tvkplayer.monet;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;

import com.tencent.monet.ITPMonetPlayerProcess;
import com.tencent.monet.TPMonetProtocolUtils;
import com.tencent.monet.api.TPMonetSDKManager;
import com.tencent.monet.protocol.TPMonetProtocol;
import com.tencent.monet.utils.TPMonetLogListener;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerEffect;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class TVKMonetAdaptor implements ITVKPlayerProcess{
    private static String LOGTAG = "TVKMonetAdaptor";
    private ITPMonetPlayerProcess mMonetPlugin = null;
    private HashMap<Integer, TVKPlayerEffect> mEffectMap;

    /**
     * Names for the intermediate links between chained effects; its length caps how many effects
     * generateProtocol will chain (four).
     */
    private static String[] PREDEF_DATA = {"adaptor_data_1", "adaptor_data_2", "adaptor_data_3", "adaptor_data_4"};

    public TVKMonetAdaptor() {
        mEffectMap = new HashMap<Integer, TVKPlayerEffect>();
        // Routes the Monet SDK's logging into the player's log utility; this is a global listener
        // and is registered again by each new instance.
        TPMonetSDKManager.setLogListener(new TPMonetLogListener() {
            @Override
            public int v(String tag, String msg) {
                TVKLogUtil.v(tag, msg);
                return 0;
            }

            @Override
            public int d(String tag, String msg) {
                TVKLogUtil.d(tag, msg);
                return 0;
            }

            @Override
            public int i(String tag, String msg) {
                TVKLogUtil.i(tag, msg);
                return 0;
            }

            @Override
            public int w(String tag, String msg) {
                TVKLogUtil.w(tag, msg);
                return 0;
            }

            @Override
            public int e(String tag, String msg) {
                TVKLogUtil.e(tag, msg);
                return 0;
            }
        });
    }

    /**
     * Logs the Android release, model and CPU hardware name, then returns the device's required GL
     * ES version from ActivityManager. Per Android, the major version sits in the upper 16 bits,
     * so 0x30000 means 3.0.
     */
    public static int checkSRAbility() {
        TVKLogUtil.i(LOGTAG, "[Aphone Information]:安卓版本: " + Build.VERSION.RELEASE);
        TVKLogUtil.i(LOGTAG, "[Aphone Information]:手机型号: " + Build.MODEL);
        ActivityManager am = (ActivityManager) TVKCommParams.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        String hardware = getCpuName();
        TVKLogUtil.i(LOGTAG, "MonetCPU: " + hardware);
        TVKLogUtil.i(LOGTAG, "OpenGL Version is: " + Integer.toHexString(info.reqGlEsVersion));
        return info.reqGlEsVersion;
    }

    /**
     * Scans /proc/cpuinfo for the first line containing "Hardware" and returns the text after its
     * first colon, untrimmed, so it keeps any leading space. It returns null when no such line
     * exists, because the loop ends with line null, or when reading fails.
     */
    public static String getCpuName() {
        String line;
        BufferedReader br = null;
        FileReader fr;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            while (true) {
                line = br.readLine();
                if (line == null) {
                    break;
                } else if (line.contains("Hardware")) {
                    String[] kv = line.split(":");
                    line = kv[1];
                    break;
                }
            }
            return line;
        } catch (IOException e) {
            TVKLogUtil.e("TVKPlayer[TVKPlayerUtils.java]", e);
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e2) {
                    TVKLogUtil.e("TVKPlayer[TVKPlayerUtils.java]", e2);
                }
            }
        }
    }

    @Override
    public int prepare() {
        if (mMonetPlugin == null) {
            return 12000002;
        }

        if (mMonetPlugin.init() != 12000000) {
            return 12000002;
        }
        return 12000000;
    }

    @Override
    public void addEffect(TVKPlayerEffect effect) throws IllegalStateException {
        Boolean needUpdate = false;
        TVKLogUtil.i(LOGTAG, "add effect for monet: " + effect.getEffectName());

        // 色盲效果
        if (effect.getEffectType() == 1) {
            mEffectMap.put(effect.getEffectType(), effect);
            updateColorBlindnessParams((TVKPlayerEffect.TVKColorBlindnessParam)effect.getEffectParam());
            needUpdate = true;
        }

        // For any other type already present, only the log runs; the stored effect is not replaced
        // and no rebuild happens.
        if (mEffectMap.containsKey(effect.getEffectType())) {
            TVKLogUtil.i(LOGTAG, "update effect parameter: " + effect.getEffectName());
        } else {
            TVKLogUtil.i(LOGTAG, "apply new effect: " + effect.getEffectName());
            mEffectMap.put(effect.getEffectType(), effect);
            needUpdate = true;
        }

        if (needUpdate) {
            generateProtocol();
        }
    }

    @Override
    public void removeEffect(TVKPlayerEffect effect) throws IllegalStateException {
        Boolean needUpdate = false;
        if (mEffectMap.containsKey(effect.getEffectType())) {
            TVKLogUtil.i(LOGTAG, "remove effect: " + effect.getEffectName());
            mEffectMap.remove(effect.getEffectType());
            needUpdate = true;
        }

        // With no effects left, the plugin gets a null chain instead of a rebuild. Without a
        // plugin, needUpdate stays set, but generateProtocol returns at once on an empty map.
        if (mEffectMap.isEmpty() && (mMonetPlugin != null)) {
            TVKLogUtil.i(LOGTAG, "No effect left, entering render mode");
            mMonetPlugin.setProtocol((TPMonetProtocol.NetDef) null);
            needUpdate = false;
        }

        if (needUpdate) {
            generateProtocol();
        }
    }

    /**
     * True while at least one effect is registered.
     */
    public boolean checkEffectMap()
    {
        return !mEffectMap.isEmpty();
    }

    private void generateProtocol() {
        // Nothing is built for an empty map or for more effects than link names, so the plugin
        // keeps its previous chain.
        if (mEffectMap.size() == 0 || PREDEF_DATA.length < mEffectMap.size()) {
            return;
        }

        // The chain needs two names per effect. For two effects the array becomes {"_input",
        // PREDEF_DATA[1], PREDEF_DATA[1], "_output"}: the first effect's output name matches the
        // second effect's input. For one effect the loop does not run.
        String[] inputNodeNames = new String[mEffectMap.size() * 2];
        inputNodeNames[0] = "_input";
        inputNodeNames[inputNodeNames.length - 1] = "_output";
        for (int idx_1 = 1, data_idx = 0; idx_1 < inputNodeNames.length - 2; idx_1 += 2, data_idx++) {
            inputNodeNames[idx_1] = PREDEF_DATA[data_idx + 1];
            inputNodeNames[idx_1 + 1] = PREDEF_DATA[data_idx + 1];
        }

        ArrayList<TPMonetProtocolUtils.TVKMonetEffectNameDef> protocolNodeDef = new ArrayList<TPMonetProtocolUtils.TVKMonetEffectNameDef>();
        // Super resolution is moved to the front so it reads "_input". The rest follow HashMap
        // iteration order, which is not defined.
        for (TVKPlayerEffect playerEffect : mEffectMap.values()) {
            TPMonetProtocolUtils.TVKMonetEffectNameDef monetEffect = new TPMonetProtocolUtils.TVKMonetEffectNameDef();
            monetEffect.effectName = playerEffect.getEffectName();
            if (monetEffect.effectName.equals("TencentSuperResolution")) {
                protocolNodeDef.add(0, monetEffect);
            } else {
                protocolNodeDef.add(monetEffect);
            }
        }

        int idx_2 = 0;
        // The effect at position k takes names 2k and 2k+1, which links each effect's output to
        // the next effect's input.
        for (TPMonetProtocolUtils.TVKMonetEffectNameDef protocolNode : protocolNodeDef) {
            protocolNode.inputName = inputNodeNames[idx_2];
            protocolNode.outputName = inputNodeNames[idx_2 + 1];
            idx_2 += 2;
        }

        if (mMonetPlugin != null) {
            mMonetPlugin.setProtocol(TPMonetProtocolUtils.buildNetDef(protocolNodeDef));
        }
    }

    private void updateColorBlindnessParams(TVKPlayerEffect.TVKColorBlindnessParam colorBlindnessParams) {
        if (colorBlindnessParams == null) {
            return;
        }

        // Only the TRITANOPIA mode sends arguments to the plugin. Other modes still register the
        // effect but pass no resource path.
        if (colorBlindnessParams.getBlindnessMode().equals("TRITANOPIA") && (mMonetPlugin != null)) {
            mMonetPlugin.setArguments(TPMonetProtocolUtils.buildColorBlindnessArguments(colorBlindnessParams.getBlindnessResPath()));
        }
    }

    /**
     * Only the stored map changes here; no chain is pushed to the new plugin until the next add or
     * remove triggers a rebuild.
     */
    public void setPlugin(ITPMonetPlayerProcess plugin) {
        mMonetPlugin = plugin;
        if (plugin == null) {
            // plugin为null时，清除类型为4的效果
            mEffectMap.remove(Integer.valueOf(4));
        }
    }
}
