/*
 * Builds a translucent vertical overlay in code: a status line on top and a scroll view holding
 * the event log below. setLogText updates either part from Bundles read with TXLiveConstants keys,
 * and clearLog empties both parts and the accumulated event text.
 */
package com.ah.dolphintv.common.activity.videopreview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.rtmp.TXLiveConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug overlay of a video view: the latest network status on top, and below it a scrolling log
 * of player events with their times.
 */
public class TCLogView extends LinearLayout {

    private final TextView statusText;
    private final TextView eventText;
    private final ScrollView eventScroll;
    /**
     * Holds every event line since the last clearLog; nothing trims it, so it grows with each
     * event.
     */
    private final StringBuilder events = new StringBuilder();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA);

    public TCLogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 0x60000000 is black with alpha 0x60, about 38 percent opaque.
        setBackgroundColor(0x60000000);
        statusText = text(context);
        addView(statusText);
        eventText = text(context);
        eventScroll = new ScrollView(context);
        eventScroll.addView(eventText);
        // Height 0 with weight 1 lets the scroll view fill whatever height the status text leaves.
        addView(eventScroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private static TextView text(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(10);
        return view;
    }

    /**
     * status, when given, replaces the status block; event, when given, adds one log line for
     * eventId with its message.
     */
    public void setLogText(Bundle status, Bundle event, int eventId) {
        if (status != null) {
            // For width 1280, height 720, 25 fps, speed 900 and CPU "12%", the line reads
            // "1280x720  25fps  900kbps  CPU:12%"; missing int keys read 0.
            statusText.setText(String.format(Locale.CHINA, "%dx%d  %dfps  %dkbps  CPU:%s",
                    status.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH), status.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT),
                    status.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS), status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED),
                    status.getString(TXLiveConstants.NET_STATUS_CPU_USAGE)));
        }
        if (event != null) {
            // Each line looks like "[14:05:09.120] 2004 message"; a missing message appends
            // "null".
            events.append('[').append(timeFormat.format(new Date())).append("] ").append(eventId)
                    .append(' ').append(event.getString(TXLiveConstants.EVT_MSG)).append('\n');
            eventText.setText(events);
            // Scrolling is posted so it runs after the new text is laid out; scrolling at once
            // would stop at the old end.
            eventScroll.post(new Runnable() {
                @Override
                public void run() {
                    eventScroll.fullScroll(FOCUS_DOWN);
                }
            });
        }
    }

    public void clearLog() {
        events.setLength(0);
        statusText.setText("");
        eventText.setText("");
    }
}
