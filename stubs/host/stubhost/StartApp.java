// Stands in for a phone starting the app: the stand-in API server, the launcher's start, a screenshot and the texts of each screen shown.
package stubhost;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/**
 * {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}: starts the app from the
 * manifest's launcher and lets it go on by itself; each screen it shows goes to target/screens/NN-Name.png,
 * its texts to target/screens/texts.txt (and the test's output).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static ApiServer server;
    private final File dir = new File("target/screens");
    private final List<String> out = new ArrayList<>();
    private int shots;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("dolphintv.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        Host host = new Host();
        host.launch();
        String shown = null;
        long shownAt = 0;
        while (shots < 20) {
            Activity top = quiet(host);
            String now = signature(top);
            if (!now.equals(shown)) {
                shoot(top);
                shown = now;
                shownAt = SystemClock.uptimeMillis();
            } else if (SystemClock.uptimeMillis() - shownAt > 5000) {
                break; // nothing new for five seconds: the app waits for its user
            }
            Host.idle(250);
        }
        try (PrintWriter w = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
            for (String line : out) {
                w.println(line);
                System.out.println(line);
            }
        }
    }

    /** Runs the app until no request is under way and what it shows has not changed for half a second. */
    private Activity quiet(Host host) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L;
        String last = null;
        int same = 0;
        while (same < 10 && System.nanoTime() < end) {
            Activity top = host.settle();
            String now = signature(top);
            boolean busy = OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0;
            same = busy || !now.equals(last) ? 0 : same + 1;
            last = now;
            Host.idle(50);
            Thread.sleep(10);
        }
        return host.settle();
    }

    /** The windows shown and the views shown in them, not what these show (texts, pictures). */
    private static String signature(Activity top) {
        StringBuilder b = new StringBuilder(String.valueOf(top));
        for (View root : windows()) {
            sign(root, b);
        }
        return b.toString();
    }

    private static void sign(View v, StringBuilder b) {
        if (!v.isShown()) {
            return;
        }
        b.append(v.getClass().getSimpleName()).append(v.getId());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sign(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The root views of the windows on screen, bottom first (the activity's, then dialogs and popups). */
    private static List<View> windows() {
        List<View> shown = new ArrayList<>();
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View v : all) {
            if (v.getWindowVisibility() == View.VISIBLE && v.isShown() && v.getWidth() > 0) {
                shown.add(v);
            }
        }
        return shown;
    }

    /** Draws the windows shown, as the screen composes them, into NN-Name.png; notes their texts. */
    private void shoot(Activity top) throws Exception {
        List<View> roots = windows();
        View screen = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        String name = String.format("%02d-%s.png", ++shots, top.getClass().getSimpleName());
        out.add("== " + name);
        for (View root : roots) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
            if (root != screen && (p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (p.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect(0, 0, root.getWidth(), root.getHeight());
            if (root != screen) {
                Gravity.apply(p.gravity, root.getWidth(), root.getHeight(),
                        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), p.x, p.y, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
            texts(root, out);
        }
        try (OutputStream f = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
