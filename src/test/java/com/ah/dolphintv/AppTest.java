package com.ah.dolphintv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.Host;
import stubserver.ApiServer;

/** Runs the app under Robolectric against a stand-in API server of its own, started per class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;
    protected final Host host = new Host();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("dolphintv.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The user grants what the app asks for. */
    @Before
    public void grantPermissions() throws Exception {
        if (Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        PackageInfo info = Host.app().getPackageManager()
                .getPackageInfo(Host.app().getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(Host.app()).grantPermissions(info.requestedPermissions);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " on " + a);
        }
        return (T) v;
    }
}
