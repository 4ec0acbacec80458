// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served). The danmaku renderer is not rebuilt: one danmaku
// (its text, style and time).
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;
    public static final int TYPE_SCROLL_LR = 6;

    public final int type;
    public CharSequence text;
    public float textSize;
    public int textColor;
    public int borderColor;
    public int padding;
    public byte priority;
    public boolean isLive;
    public GlobalFlagValues flags;
    private long time;
    private DanmakuTimer timer;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public DanmakuTimer getTimer() { return timer; }
    public void setTimer(DanmakuTimer timer) { this.timer = timer; }
}
