/*
 * Connects a video player to the Monet pipeline: the player decodes into a SurfaceTexture backed
 * by an OES texture from a plugin, and each frame is then rendered to a target Surface, either
 * directly or after running through the registered protocol. The constructor creates the process
 * core. init starts the SDK and, through prepareCore, builds the process model, the render model,
 * the OES plugin and the SurfaceTexture on that core. stop releases all of them, the core
 * included. The protocol, arguments and event callback are stored and replayed into newly created
 * models, and the render surface and sizes may be set at any time. Frame handling, definition
 * switches, protocol changes and stop are serialized on frameLock, while init, prepareCore,
 * getRenderObject and stop also share the instance monitor.
 */
package com.tencent.monet;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.tencent.monet.api.ITPMonetEventCallback;
import com.tencent.monet.api.ITPMonetPlugin;
import com.tencent.monet.api.ITPMonetProcessCore;
import com.tencent.monet.api.ITPMonetProcessModel;
import com.tencent.monet.api.ITPMonetRenderModel;
import com.tencent.monet.api.TPMonetFactory;
import com.tencent.monet.api.TPMonetSDKManager;
import com.tencent.monet.core.TPMonetData;
import com.tencent.monet.core.TPMonetTexture;
import com.tencent.monet.plugin.TPMonetOES2CommonPlugin;
import com.tencent.monet.protocol.TPMonetProtocol;
import com.tencent.monet.utils.TPMonetLog;
import com.tencent.monet.utils.TPMonetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TPMonetPlayerProcess implements ITPMonetPlayerProcessInner {
    /**
     * In SwitchDefintion, processFrame skips the protocol and renders the input texture;
     * onDefinitionEvent moves between the two states.
     */
    private enum PlayerState {
        Ready,                  // player is ready for play
        SwitchDefintion         // player is switching  definition
    }
    private static final String TAG = "[Monet]TPMonetPlayerProcess";
    private Context context = null;
    /**
     * Null when EGL setup failed in the constructor or after stop; prepareCore then returns false,
     * so init fails.
     */
    private ITPMonetProcessCore processCore = null;
    private ITPMonetRenderModel renderModel = null;
    private ITPMonetProcessModel processModel = null;
    private TPMonetTexture inputTexture = null;
    private TPMonetTexture outputTexture = null;
    /**
     * OES texture created by the plugin; its id backs surfaceTexture, which getRenderObject hands
     * out.
     */
    private TPMonetTexture playerTexture = null;
    /**
     * Data buffers keyed by protocol data name; the "_input" and "_output" entries supply
     * inputTexture and outputTexture.
     */
    private HashMap<String, TPMonetData> dataMap = new HashMap();
    private ITPMonetPlugin oesPlugin = null;
    private SurfaceTexture surfaceTexture = null;
    private boolean inited = false;
    private Surface renderSurface = null;
    private int width = 0;
    private int height = 0;
    private TPMonetProtocol.NetDef protocol = null;
    /**
     * Kept until stop clears it; prepareCore applies it to a newly created process model.
     */
    private HashMap<String, TPMonetProtocol.Argument> arguments = new HashMap();
    private TPMonetOES2CommonPlugin.ClipInfo clipInfo = null;
    private ITPMonetEventCallback eventCallback;
    /**
     * Stays true until the first frame with a positive size is handled; until then,
     * setRenderSurface only stores the surface and setProtocol builds no textures.
     */
    private boolean firstFrame = true;
    /**
     * Held while a frame is processed so that definition events, protocol changes and stop cannot
     * swap textures or models in the middle of a frame.
     */
    private Object frameLock = new Object();
    private PlayerState state = PlayerState.Ready;
    /**
     * Static, so the frame counter is shared by every instance of this class.
     */
    private static int frameCheckInterval = 50;
    private static int frameCount = 0;

    /**
     * Creates the player process and its process core.
     * @param context Android Context.
     */
    public TPMonetPlayerProcess(Context context) {
        this.context = context;
        this.processCore = TPMonetFactory.createProcessCore(this.context);
        // Without an EGL context the core is released and set to null, and every later init
        // returns the failure code.
        if (this.processCore.initEGLContext(null) == null) {
            TPMonetLog.error(TAG, "Process model init error!");
            this.processCore.release();
            this.processCore = null;
        }
    }
    /**
     * Order matters: the process model must exist before the stored callback, protocol and
     * arguments can be replayed, and the plugin must exist before the OES texture can be made. On
     * a failure, objects already created stay in their fields until stop releases them.
     */
    private synchronized boolean prepareCore() {
        if (this.processCore == null) {
            return false;
        } else {
            this.processModel = this.processCore.createProcessModel();
            if (this.processModel == null) {
                TPMonetLog.error(TAG, "Monet: MonetProcessModel init failed");
                return false;
            } else {
                if (this.eventCallback != null) {
                    this.processModel.setEventCallback(this.eventCallback);
                }
                if (this.protocol != null) {
                    this.processModel.registerProtocol(this.protocol.getName(), this.protocol);
                }
                for (Map.Entry<String, TPMonetProtocol.Argument> entry : this.arguments.entrySet()) {
                    this.processModel.setArgument(entry.getKey(), entry.getValue());
                }
                this.renderModel = this.processCore.createRenderModel();
                if (this.renderModel == null) {
                    TPMonetLog.error(TAG, "Monet: MonetRenderModel init failed");
                    return false;
                } else {
                    // A stored surface that is no longer valid is skipped here; onFirstFrame
                    // applies the surface again later.
                    if (this.renderSurface != null && this.renderSurface.isValid()) {
                        this.renderModel.setSurface(this.renderSurface);
                    }
                    this.oesPlugin = this.processCore.createPlugin(10201);
                    if (this.oesPlugin == null) {
                        TPMonetLog.error(TAG, "Monet: MonetOESPlugin init failed");
                        return false;
                    } else {
                        // The plugin's events drive frameListener, which latches the newest
                        // decoded image into the OES texture.
                        this.oesPlugin.setEventCallback(this.frameListener);
                        return this.prepareOesTexture();
                    }
                }
            }
        }
    }

    /**
     * Init process center
     * @return 12000000 on success or when already inited, otherwise 12000002
     */
    @Override
    public synchronized int init() {
        // The SDK must start first; a second call after success returns the success code without
        // rebuilding anything.
        if (!TPMonetSDKManager.init((Context)null)) {
            return 12000002;
        } else {
            // A null core is only logged here; prepareCore then returns false, so the call ends
            // with 12000002.
            if (this.processCore == null) {
                TPMonetLog.info(TAG, "Monet prepare failed");
            }
            if (this.inited) {
                TPMonetLog.info(TAG, "Monet has already inited!");
                return 12000000;
            }
            // inited becomes true only when every step of prepareCore succeeded, and
            // onFrameAvailable ignores frames until then.
            if (this.prepareCore()) {
                this.inited = true;
                TPMonetLog.info(TAG, "init success!");
                return 12000000;
            }
            TPMonetLog.info(TAG, "Monet prepare core failed");

            return 12000002;
        }
    }
    /**
     * Creates "_input" once at the current size; it does nothing if the texture exists or there is
     * no process model yet.
     */
    private void prepareInputTexture() {
        if (this.inputTexture == null && this.processModel != null) {
            this.inputTexture = this.processModel.createTexture("_input", 0, 3, this.width, this.height);
            TPMonetData data = new TPMonetData();
            data.texture = this.inputTexture;
            this.dataMap.put("_input", data);
        }

    }
    private boolean prepareOesTexture() {
        this.playerTexture = this.oesPlugin.createTexture("player", 10101, 0, 0);
        // A non-positive id means the plugin could not create the GL texture, so no SurfaceTexture
        // is built.
        if (this.playerTexture.textureId <= 0) {
            TPMonetLog.info(TAG, "prepareOesTexture surfaceTexture create Failed!");
            return false;
        } else {
            this.surfaceTexture = new SurfaceTexture(this.playerTexture.textureId);
            this.surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    try {
                        // Frames that arrive before init finishes, or after stop, are dropped
                        // without being latched.
                        if (!TPMonetPlayerProcess.this.inited) {
                            return;
                        }

                        // Until setFixSize supplies a positive size, frames are still latched by
                        // posting updateTexImage to the process core, but nothing is rendered.
                        if (TPMonetPlayerProcess.this.height > 0 && TPMonetPlayerProcess.this.width > 0) {
                            // onFirstFrame runs before the flag is cleared, so a throw inside it
                            // leaves firstFrame set and the first-frame setup runs again on the
                            // next frame.
                            if (TPMonetPlayerProcess.this.firstFrame) {
                                TPMonetPlayerProcess.this.onFirstFrame();
                                TPMonetPlayerProcess.this.firstFrame = false;
                            }

                            TPMonetPlayerProcess.this.processFrame();
                        } else {
                            // size not known yet: only consume the frame
                            TPMonetPlayerProcess.this.processCore.post(new Runnable() {
                                @Override
                                public void run() {
                                    TPMonetPlayerProcess.this.surfaceTexture.updateTexImage();
                                }
                            }, true);
                        }
                    } catch (Throwable e) {
                        TPMonetLog.error(TAG, "Monet: on new frame available failed");
                    }

                }
            });
            return true;
        }
    }
    /**
     * Applies the stored render surface (null is accepted), sizes the SurfaceTexture buffer,
     * creates the input texture, builds the data textures when Ready, and asks the plugin to
     * render into inputTexture.
     */
    private void onFirstFrame() {
        if (this.renderModel != null && (this.renderSurface == null || this.renderSurface != null && this.renderSurface.isValid())) {
            this.renderModel.setSurface(this.renderSurface);
        }

        this.surfaceTexture.setDefaultBufferSize(this.width, this.height);
        TPMonetLog.error("Monet", "Dealfirstframe: w" + this.width + "h:" + this.height);
        this.prepareInputTexture();
        // During a definition switch, the data textures are left for onDefinitionEvent to build
        // once the switch ends.
        if (this.width > 0 && this.height > 0 && this.state == TPMonetPlayerProcess.PlayerState.Ready) {
            this.prepareDataTextures();
        }

        if (this.dataMap.containsKey("_output")) {
            this.outputTexture = this.dataMap.get("_output").texture;
        }

        if (this.oesPlugin != null) {
            this.oesPlugin.render(this.inputTexture);
        }

    }
    private void processFrame() {
        synchronized(this.frameLock) {
            // Keeps the counter between 1 and 50: at 50, it resets to 0 and is then incremented
            // back to 1.
            if (frameCount % frameCheckInterval == 0) {
                frameCount = 0;
            }

            ++frameCount;
            if (this.oesPlugin == null) {
                TPMonetLog.error(TAG, "mMonetOESPlugin is null, early return");
            } else {
                // The plugin takes the player's OES texture first; one of three render paths
                // follows.
                this.oesPlugin.consumeTexture(this.playerTexture);
                if (this.state == TPMonetPlayerProcess.PlayerState.SwitchDefintion) {
                    this.renderModel.render(this.inputTexture);
                } else if (this.protocol != null && this.outputTexture != null) {
                    this.processModel.run2(this.protocol.getName());
                    this.renderModel.render(this.outputTexture);
                    // Because frameCount never exceeds 50, this check is true whenever frameCount
                    // is 1, so timing is logged once every 50 frames.
                    if (frameCount % 100 == 1) {
                        TPMonetLog.info(TAG, " PlayerPostProcess time(frame) = " + (this.renderModel.getTimestamp() + this.processModel.getRunTime()) + "ms");
                    }
                } else {
                    this.renderModel.render(this.inputTexture);
                }

            }
        }
    }
    /**
     * Walks each operator's inputs and then its outputs and creates one data entry per distinct
     * name, overwriting any earlier entry with the same key. The local list starts empty on every
     * call, so all entries are rebuilt at the current size. "yassemble" inputs, and the outputs of
     * "Assemble" and "YUV2RGB" operators, are doubled in both dimensions: at 960x540 they get
     * 1920x1080.
     */
    private void prepareDataTextures() {
        if (this.protocol != null) {
            List<String> list = new ArrayList();

            for(int i = 0; i < this.protocol.getOperatorCount(); ++i) {
                int j;
                for(j = 0; j < this.protocol.getOperator(i).getInputCount(); ++j) {
                    int width = this.width;
                    int height = this.height;
                    TPMonetProtocol.DataDef dataDef = this.protocol.getOperator(i).getInput(j);
                    String key = dataDef.getName();
                    if ("yassemble".equals(key)) {
                        width = this.width * 2;
                        height = this.height * 2;
                    }

                    // A name shared by several operators is created once, with the size computed
                    // where it first appears.
                    if (!list.contains(key)) {
                        TPMonetData data = this.processModel.createData(key, dataDef, width, height, 0);
                        list.add(key);
                        this.dataMap.put(key, data);
                    }
                }

                for(j = 0; j < this.protocol.getOperator(i).getOutputCount(); ++j) {
                    int width = this.width;
                    int height = this.height;
                    TPMonetProtocol.DataDef dataDef = this.protocol.getOperator(i).getOutput(j);
                    String key = dataDef.getName();
                    String stageName = this.protocol.getOperator(i).getType();
                    if ("Assemble".equals(stageName) || "YUV2RGB".equals(stageName)) {
                        width = this.width * 2;
                        height = this.height * 2;
                    }

                    if (!list.contains(key)) {
                        TPMonetData data = this.processModel.createData(key, dataDef, width, height, 0);
                        list.add(key);
                        this.dataMap.put(key, data);
                    }
                }
            }
        } else {
            // With no protocol, only an RGBA8888 "_input" entry is built here.
            TPMonetProtocol.DataDef.Builder builder = TPMonetProtocol.DataDef.newBuilder();
            builder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA8888);
            builder.setId(0L);
            builder.setName("_input");
            TPMonetData data = this.processModel.createData("_input", (TPMonetProtocol.DataDef)builder.build(), this.width, this.height, 0);
            this.dataMap.put("_input",data);
        }

        // If the map has no "_output", outputTexture keeps its previous value.
        if (this.dataMap.containsKey("_input")) {
            this.inputTexture = this.dataMap.get("_input").texture;
        }

        if (this.dataMap.containsKey("_output")) {
            this.outputTexture = this.dataMap.get("_output").texture;
        }

    }
    /**
     * eventID 0 starts a switch. 1 ends it and rebuilds the data textures at the current size. 2
     * ends it without a rebuild. Any other id is ignored. After 1 or 2 the plugin renders into
     * inputTexture again.
     */
    public void onDefinitionEvent(int eventID, int arg1, int arg2) {
        synchronized(this.frameLock) {
            if (eventID == 0) {
                TPMonetLog.info(TAG, "Switching definition start");
                this.state = PlayerState.SwitchDefintion;
            }

            if (eventID == 1 || eventID == 2) {
                TPMonetLog.info(TAG, "Switching definition end or need refresh player : eventID " + eventID);
                this.state = PlayerState.Ready;
                if (this.processModel != null && eventID == 1) {
                    this.prepareDataTextures();
                }

                if (this.oesPlugin != null) {
                    this.oesPlugin.render(this.inputTexture);
                }
            }

        }
    }
    /**
     * The SurfaceTexture the player should decode into; it is null before init and after stop.
     */
    public synchronized Object getRenderObject() {
        TPMonetLog.info(TAG, "getRenderObject " + this.surfaceTexture);
        return this.surfaceTexture;
    }

    /**
     * Set render surface.
     * @param surface the render surface
     */
    public void setRenderSurface(Surface surface) {
        // Before the first frame the surface is only stored and onFirstFrame applies it. After
        // that, an invalid non-null surface is stored but not passed to the render model.
        TPMonetLog.info(TAG, "setRenderSurface " + surface);
        if (this.firstFrame) {
            this.renderSurface = surface;
        } else {
            if (this.renderModel != null) {
                if (surface == null || surface != null && surface.isValid()) {
                    this.renderModel.setSurface(surface);
                }
            }

            this.renderSurface = surface;
        }

    }
    /**
     * Set render width and height
     * @param width  the width of render surface
     * @param height the height of render surface
     */
    public void setFixSize(int width, int height) {
        // The SurfaceTexture buffer is resized at once. Data textures built earlier are not
        // rebuilt until the next setProtocol or definition event 1.
        TPMonetLog.info(TAG, "setFixSize width=" + width + "height = " + height + " current width and height" + this.width + ", " + this.height);
        if (this.surfaceTexture != null) {
            this.surfaceTexture.setDefaultBufferSize(width, height);
        }

        this.width = width;
        this.height = height;
    }

    /**
     * Set the input texture crop params
     * @param width     texture original width
     * @param height    texture original height
     * @param cropLeft  crop param
     * @param cropRight crop param
     * @param cropTop   crop param
     * @param cropBottom crop param
     * @param extraInfo extra info; a String accepted by TPMonetUtils.isModelInBlacklist makes this call do nothing.
     */
    public void setExtraInfo(int width, int height, int cropLeft, int cropRight, int cropTop, int cropBottom, Object extraInfo) {
        TPMonetLog.info(TAG, "setExtraInfo width=" + width + "height=" + height +
                "cropLeft=" + cropLeft + "cropRight=" + cropRight +
                "cropTop=" + cropTop + "cropBottom=" + cropBottom);
        // A blacklisted extraInfo leaves the crop settings unchanged.
        if (extraInfo != null && extraInfo instanceof String && TPMonetUtils.isModelInBlacklist((String)extraInfo)) {
            return;
        }

        // Crop values reach the plugin only after init; if there is no plugin yet they are
        // discarded, not stored.
        if (this.oesPlugin != null) {
            if (this.clipInfo == null) {
                this.clipInfo = new TPMonetOES2CommonPlugin.ClipInfo();
            }

            this.clipInfo.width = width;
            this.clipInfo.height = height;
            this.clipInfo.cropLeft = cropLeft;
            this.clipInfo.cropRight = cropRight;
            this.clipInfo.cropBottom = cropBottom;
            this.clipInfo.cropTop = cropTop;
            this.oesPlugin.setParams(this.clipInfo);
        }

    }
    /**
     * Holds both the monitor and frameLock so that no frame or setup runs during teardown. inited
     * is cleared and the listener is detached before anything is released, and the core goes last.
     * The stored protocol is kept, while the arguments are cleared.
     */
    public synchronized void stop() {
        synchronized(this.frameLock) {
            TPMonetLog.info(TAG, "stop start");
            this.inited = false;
            if (this.surfaceTexture != null) {
                this.surfaceTexture.setOnFrameAvailableListener(null);
            }

            if (this.processModel != null) {
                this.processModel.release();
                this.processModel = null;
            }

            if (this.renderModel != null) {
                this.renderModel.release();
                this.renderModel = null;
            }

            if (this.oesPlugin != null) {
                this.oesPlugin.release();
                this.oesPlugin = null;
            }

            if (this.surfaceTexture != null) {
                this.surfaceTexture.release();
                this.surfaceTexture = null;
            }

            this.dataMap.clear();
            this.arguments.clear();
            if (this.processCore != null) {
                this.processCore.release();
                this.processCore = null;
            }

            TPMonetLog.info(TAG, "stop end");
        }
    }
    @Override
    public void setProtocol(TPMonetProtocol.NetDef netDef) {
        synchronized(this.frameLock) {
            TPMonetLog.info(TAG, "setProtocol");
            this.protocol = netDef;
            if (this.protocol == null) {
                return;
            }

            if (this.processModel != null) {
                this.processModel.registerProtocol(netDef.getName(), this.protocol);
            }

            if (this.width > 0 && this.height > 0 && !this.firstFrame) {
                if (this.processModel != null) {
                    this.prepareDataTextures();
                }

                if (this.oesPlugin != null) {
                    this.oesPlugin.render(this.inputTexture);
                }
            }

        }
    }
    @Override
    public void setArguments(Map<String, TPMonetProtocol.Argument> map) {
        this.arguments.putAll(map);
        if (this.processModel != null) {
            Iterator<Map.Entry<String, TPMonetProtocol.Argument>> iterator = map.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, TPMonetProtocol.Argument> entry = iterator.next();
                this.processModel.setArgument(entry.getKey(), entry.getValue());
            }
        }

    }

    /**
     * The event arguments are ignored: any plugin event latches the latest image, and a
     * RuntimeException from updateTexImage is only logged.
     */
    private ITPMonetEventCallback frameListener = new ITPMonetEventCallback() {
        @Override
        public void onEvent(int i, long l, long l1, Object obj) {
            try {
                if (TPMonetPlayerProcess.this.surfaceTexture != null) {
                    TPMonetPlayerProcess.this.surfaceTexture.updateTexImage();
                }
            } catch (RuntimeException e) {
                TPMonetLog.error(TAG, "Monet: on Event callback failed");
            }
        }
    };

}
