// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served). The danmaku renderer is not rebuilt: the display
// settings, kept as set.
package master.flame.danmaku.danmaku.model.android;

import java.util.Comparator;
import java.util.Map;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.GlobalFlagValues;

/**
 * The setters only store their values and tell no one, whereas the real context passes each change
 * on to the views that draw; overlapping, maximum lines and margin have no getter here.
 */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public final GlobalFlagValues mGlobalFlagValues = new GlobalFlagValues();
    public final Comparator<BaseDanmaku> baseComparator = (a, b) -> Long.compare(a.getTime(), b.getTime());
    public int updateMethod;
    private boolean duplicateMergingEnabled;
    private Map<Integer, Boolean> overlapping;
    private Map<Integer, Integer> maximumLines;
    private int margin;
    private float scaleTextSize = 1f;
    private float scrollSpeedFactor = 1f;
    private float transparency = 1f;

    public static DanmakuContext create() { return new DanmakuContext(); }

    public boolean isDuplicateMergingEnabled() { return duplicateMergingEnabled; }
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) { duplicateMergingEnabled = enabled; return this; }
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) { overlapping = pairs; return this; }
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) { maximumLines = pairs; return this; }
    public DanmakuContext setDanmakuMargin(int margin) { this.margin = margin; return this; }
    public DanmakuContext setScaleTextSize(float scale) { scaleTextSize = scale; return this; }
    public DanmakuContext setScrollSpeedFactor(float factor) { scrollSpeedFactor = factor; return this; }
    public DanmakuContext setDanmakuTransparency(float alpha) { transparency = alpha; return this; }
    public float getScaleTextSize() { return scaleTextSize; }
    public float getScrollSpeedFactor() { return scrollSpeedFactor; }
    public float getDanmakuTransparency() { return transparency; }
}
