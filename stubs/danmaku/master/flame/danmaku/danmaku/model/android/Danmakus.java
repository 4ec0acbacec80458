// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served). The danmaku renderer is not rebuilt: an ordered
// set of danmaku.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Ignores sortType and duplicate merging and keeps equal items, so addItem always returns true.
 */
public class Danmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Comparator<BaseDanmaku> comparator;

    public Danmakus(int sortType, boolean duplicateMergingEnabled, Comparator<BaseDanmaku> comparator) {
        this.comparator = comparator;
    }

    public boolean addItem(BaseDanmaku item) {
        items.add(item);
        if (comparator != null) Collections.sort(items, comparator);
        return true;
    }

    public int size() { return items.size(); }

    public List<BaseDanmaku> items() { return items; }

    public void clear() { items.clear(); }
}
