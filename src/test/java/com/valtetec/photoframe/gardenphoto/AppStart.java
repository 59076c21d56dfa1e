package com.valtetec.photoframe.gardenphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valtetec.photoframe.gardenphoto.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app as Android does for a user, with the local servers of stubs/ in place of the outside ones. It is
 * an example, not a test: `mvn -q test -Dtest=AppStart` runs it. Robolectric creates MyApplication from the
 * manifest; this class does the host's part: it launches SplashActivity, lets its delayed steps run, follows each
 * screen it starts, then prints the activity in front and writes a PNG of it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        try {
            Activity front = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Until nothing new has started for three seconds: the splash waits for the config server.
            for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 3000; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = shadowOf(front).getNextStartedActivity();
                if (next != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    front = Robolectric.buildActivity(type, next).setup().get();
                    quiet = System.currentTimeMillis();
                }
            }
            System.out.println("In front: " + front.getClass().getName());
            View decor = front.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(shot));
            File png = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png.getAbsolutePath());
        } finally {
            StubServer.stop();
        }
    }
}
