package com.valtetec.photoframe.gardenphoto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtetec.photoframe.gardenphoto.activity.PermissionActivity;
import com.valtetec.photoframe.gardenphoto.activity.SplashActivity;
import com.valtetec.photoframe.gardenphoto.adss.PrefFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void servers() throws Exception {
        StubServer.start();
    }

    @After
    public void stopServers() {
        StubServer.stop();
    }

    /** A fresh install with no permission granted goes from the splash to the permission screen. */
    @Test
    public void freshInstallStartsOnSplashAndRoutesToPermissions() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PermissionActivity permission = Host.next(splash, PermissionActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(permission.isFinishing());
        // The config server's flags were stored on the way.
        assertTrue(PrefFile.getTextFromSharedPref(permission, "n_int_seconds", "").matches("\\d+"));
    }
}
