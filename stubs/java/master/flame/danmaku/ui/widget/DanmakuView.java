// Stand-in for DanmakuFlameMaster (not served): the danmaku view; keeps the added items and play state, draws nothing.
// getDanmakus() lets a host read what was added.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext context;
    private boolean prepared, started, paused, shown = true, drawingCache;
    private long startTime, pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        context = config;
        IDanmakus initial = parser.getDanmakus();
        if (initial != null) danmakus.addAll(initial.getCollection());
        // Only prepared() is ever called back here; updateTimer, danmakuShown and drawingFinished
        // never fire, while the library's view calls them as it draws.
        new Handler(Looper.getMainLooper()).post(() -> {
            prepared = true;
            if (callback != null) callback.prepared();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        started = true;
        paused = false;
        startTime = SystemClock.uptimeMillis();
    }

    public void show() {
        shown = true;
    }

    public void pause() {
        if (started && !paused) pausedAt = SystemClock.uptimeMillis();
        paused = true;
    }

    public void resume() {
        if (started && paused) startTime += SystemClock.uptimeMillis() - pausedAt;
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void release() {
        started = prepared = false;
    }

    public long getCurrentTime() {
        if (!started) return 0;
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startTime;
    }

    /**
     * The item is only kept in the list here, while the library shows it on screen when the clock
     * reaches its time.
     */
    public void addDanmaku(BaseDanmaku item) {
        danmakus.add(item);
    }

    public List<BaseDanmaku> getDanmakus() {
        return danmakus;
    }
}
