/*
 * Tests deep links arriving from outside the app. follow sends the link as a view intent, waits
 * for the advert's skip label on the splash screen, taps it, and returns whatever activity comes
 * to the top. A video, topic or live link must open its page carrying the linked id, while a video
 * link with an empty id opens only the main screen.
 */
package com.ah.dolphintv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;
import com.ah.dolphintv.ui.SpecialDetialActivity;
import com.ah.dolphintv.ui.SplashActivity;
import com.ah.dolphintv.ui.VodActivityNew;
import com.ah.dolphintv.ui.newactivity.NewLiveDetailActivity;

import org.junit.Test;

import stubhost.Host;

/** A shared link opens the app on what it links to. */
public class DeepLinkTest extends AppTest {
    /** The link is tapped outside the app; the user skips the advert. */
    private Activity follow(String link) {
        // The link arrives as an ACTION_VIEW intent, and the splash screen shows first.
        SplashActivity splash = (SplashActivity) host.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        TextView skip = view(splash, R.id.tv_seconds);
        Host.await("the advert", () -> skip.getVisibility() == View.VISIBLE);
        // tap returns the activity on top after the skip, which is the linked page.
        return tap(skip);
    }

    @Test
    public void aVideoLinkOpensTheVideo() {
        VodActivityNew vod = (VodActivityNew) follow("dolphintv://share?type=1&id=3");
        TextView title = view(vod, R.id.tv_head);
        Host.await("the video's title", () -> "深海探秘纪录片".equals(title.getText().toString()));
        host.back();
        // Back from the linked video lands on the main screen, so the deep-linked page sits above
        // the main screen.
        assertTrue(host.settle() instanceof MainActivity);
    }

    @Test
    public void topicAndLiveLinksOpenTheirPagesAnEmptyIdOnlyTheMainScreen() {
        follow("dolphintv://share?type=2&topic_id=1");
        assertEquals("1", host.top(SpecialDetialActivity.class).getIntent().getStringExtra("topic_id"));
        follow("dolphintv://share?type=3&stream_id=101");
        assertEquals("101", host.top(NewLiveDetailActivity.class).getIntent().getStringExtra("stream_id"));
        // An empty id is expected to open nothing beyond the main screen.
        assertTrue(follow("dolphintv://share?type=1&id=") instanceof MainActivity);
    }
}
