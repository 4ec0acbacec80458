// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served). The danmaku renderer is not rebuilt: makes danmaku.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }

    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        BaseDanmaku d = new BaseDanmaku(type);
        d.flags = context.mGlobalFlagValues;
        return d;
    }
}
