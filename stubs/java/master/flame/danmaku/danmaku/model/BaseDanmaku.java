// Stand-in for DanmakuFlameMaster (not served): one danmaku item.
package master.flame.danmaku.danmaku.model;

/**
 * This class is concrete here, while the library's BaseDanmaku is abstract with a subclass for
 * each type.
 */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;
    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;
    public int borderColor;
    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
