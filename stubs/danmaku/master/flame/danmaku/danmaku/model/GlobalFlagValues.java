// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served). The danmaku renderer is not rebuilt: the flags
// a danmaku carries.
package master.flame.danmaku.danmaku.model;

public class GlobalFlagValues {
    public int MEASURE_RESET_FLAG;
    public int VISIBLE_RESET_FLAG;
}
