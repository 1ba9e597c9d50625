package com.ah.dolphintv.live;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.ah.dolphintv.AppTest;
import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.MainActivity;

import java.util.Arrays;
import java.util.List;

import stubhost.Host;

/** The app started and brought to its main screen, and finders for the nested screens. */
abstract class LiveBase extends AppTest {
    MainActivity main() {
        host.launch();
        Host.idle(3100);
        return awaitTop(MainActivity.class);
    }

    /**
     * The first fragment of the class, searched through the activity's fragments and their children.
     * Waits for the fragment: pages made from a server's answer come when it does.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        Host.await(cls.getSimpleName() + " in " + a, () -> find(a.getSupportFragmentManager().getFragments(), cls) != null);
        return find(a.getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T find(List<Fragment> list, Class<T> cls) {
        for (Fragment f : list) {
            if (cls.isInstance(f)) return cls.cast(f);
            T in = find(f.getChildFragmentManager().getFragments(), cls);
            if (in != null) return in;
        }
        return null;
    }

    static <T extends View> T in(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** Waits until the screen shows all the texts. */
    static void awaitTexts(Activity a, String... wanted) {
        awaitTexts(a.getWindow().getDecorView(), wanted);
    }

    static void awaitTexts(View v, String... wanted) {
        try {
            Host.await("texts", () -> texts(v).containsAll(Arrays.asList(wanted)));
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + Arrays.asList(wanted) + ", shown " + texts(v));
        }
    }


    /** Waits until the comment's like icon shows liked, with no picture drawn over it. */
    static void awaitLikedIcon(View comment) {
        ImageView icon = comment.findViewById(R.id.iv_zan);
        Host.await("the liked icon", () -> icon.getBackground() != null
                && shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.ht_icon_good_pre);
        assertNull("a picture over the like icon", icon.getDrawable());
    }

    /** Taps the row (the nearest view that handles taps) showing the text. */
    Activity tapRow(View root, String text) {
        View v = shown(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return tap(v);
    }
}
