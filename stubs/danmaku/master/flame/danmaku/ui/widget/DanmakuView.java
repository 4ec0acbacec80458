// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served). The danmaku renderer is not rebuilt: this view holds the
// danmaku, runs their clock (play, pause, seek, show, hide) and draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * prepare parses at once and calls prepared() on the caller's thread, unlike the real view, which
 * prepares on a handler thread; updateTimer, danmakuShown and drawingFinished are never called
 * here.
 */
public class DanmakuView extends View {
    private final DanmakuTimer timer = new DanmakuTimer();
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean paused = true;
    private boolean shown = true;
    private long baseTime;
    private long startedAt;

    public DanmakuView(Context context) { super(context); }
    public DanmakuView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setCallback(DrawHandler.Callback callback) { this.callback = callback; }

    public void enableDanmakuDrawingCache(boolean enable) {}

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        parser.setConfig(config).setTimer(timer);
        danmakus.clear();
        danmakus.addAll(parser.getDanmakus().items());
        prepared = true;
        if (callback != null) callback.prepared();
    }

    public boolean isPrepared() { return prepared; }

    public void start() { start(0); }

    public void start(long position) {
        baseTime = position;
        resume();
    }

    public void pause() {
        if (!paused) baseTime = getCurrentTime();
        paused = true;
    }

    public void resume() {
        startedAt = SystemClock.uptimeMillis();
        paused = false;
    }

    public boolean isPaused() { return paused; }

    public void seekTo(Long ms) {
        baseTime = ms;
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentTime() {
        long now = paused ? baseTime : baseTime + SystemClock.uptimeMillis() - startedAt;
        timer.update(now);
        return now;
    }

    public void addDanmaku(BaseDanmaku item) { danmakus.add(item); }

    public List<BaseDanmaku> getDanmakus() { return danmakus; }

    public void show() { shown = true; setVisibility(VISIBLE); }

    public void hide() { shown = false; setVisibility(INVISIBLE); }

    @Override
    public boolean isShown() { return shown && super.isShown(); }

    /**
     * Does nothing here, as does clearDanmakusOnScreen, while the real view removes the danmaku on
     * screen.
     */
    public void clear() {}

    public void clearDanmakusOnScreen() {}

    public void release() {
        prepared = false;
        paused = true;
        danmakus.clear();
    }
}
