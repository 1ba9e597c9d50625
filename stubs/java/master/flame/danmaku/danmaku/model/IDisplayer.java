// Stand-in for DanmakuFlameMaster (not served): display settings.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;
}
