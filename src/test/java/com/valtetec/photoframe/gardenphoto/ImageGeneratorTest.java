/*
 * Runs the app's AI image generator from Home's tile through the prompt screen and the generation
 * screen to the share screen, under Robolectric with native graphics, against a local image server
 * that is started before each test and stopped after it. Each test opens screens in order by
 * clicking a view and handing the started intent to Host.next, which builds the next screen. Since
 * replies arrive on their own schedule, results are awaited with Host.waitUntil on a visible state
 * or on a pixel colour. The pixel helpers at the end read colours from what an image view draws
 * and from the saved JPEG.
 */
package com.valtetec.photoframe.gardenphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.activity.GenerateActivity;
import com.valtetec.photoframe.gardenphoto.activity.HomeActivity;
import com.valtetec.photoframe.gardenphoto.activity.ImageGeneratorActivity;
import com.valtetec.photoframe.gardenphoto.activity.ShareActivity;
import com.valtetec.photoframe.gardenphoto.adapter.PrefManager;
import com.valtetec.photoframe.gardenphoto.dialogs.RateDialogs;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import stubserver.StubServer;

/** The AI image generator, from Home's AI tile to the share screen, against the local image server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ImageGeneratorTest {

    /** Half way down, the local server's "anime" picture has this colour (its pink, shaded). */
    private static final int ANIME_MIDDLE = Color.rgb(205, 104, 170);

    /**
     * The test application, set in setUp; used for permissions, preferences, the share intent and
     * the package name that the store link and provider authority are built from.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so screens that check these permissions find them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The toast texts the tests compare are English, so the language preference is fixed
        // before any screen reads it.
        app.getSharedPreferences(Common.PREF_NAME, 0).edit().putString("langs", "en").commit();
        // Must come before any file is written or shared, so the saved-images folder lies under
        // FileProvider's external root and the provider's cache holds no roots from an earlier
        // test.
        Host.deviceStorage();
        StubServer.start();
    }

    @After
    public void tearDown() {
        // The failed-request test restarts the server itself before it ends, so there is still a
        // running server to stop here.
        StubServer.stop();
    }


    /** Home's AI tile opens the prompt screen. */
    private ImageGeneratorActivity openGenerator() {
        // setup() runs the full create, start and resume sequence, so the tile's view exists and
        // handles the click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.imageGenerator).performClick();
        return Host.next(home, ImageGeneratorActivity.class);
    }

    /**
     * Only sets the text and presses Generate; each caller checks the outcome itself, either a
     * toast or a started screen.
     */
    private static void type(ImageGeneratorActivity screen, String prompt) {
        ((EditText) screen.findViewById(R.id.editPrompt)).setText(prompt);
        screen.findViewById(R.id.btnGenerate).performClick();
    }

    @Test
    public void promptAndStyleGiveASavedImageThatTheShareScreenShows() throws Exception {
        ImageGeneratorActivity screen = openGenerator();
        RecyclerView styles = screen.findViewById(R.id.recyclerViewImgStyle);
        assertEquals(8, styles.getAdapter().getItemCount());
        // The second style of the grid is Anime.
        styles.findViewHolderForAdapterPosition(1).itemView.performClick();
        type(screen, "a red rose in the garden");

        // peek leaves the intent queued so that Host.next below can still take it;
        // getNextStartedActivity would remove it and Host.next would time out.
        Intent asked = shadowOf(screen).peekNextStartedActivity();
        assertEquals("a red rose in the garden", asked.getStringExtra("prompt"));
        assertEquals("Anime", asked.getStringExtra("type"));
        GenerateActivity generate = Host.next(screen, GenerateActivity.class);
        View download = generate.findViewById(R.id.btnDownload);
        ImageView shown = generate.findViewById(R.id.generatedImage);
        // The image arrives asynchronously, so the wait is on its colour rather than on a view's
        // visibility.
        Host.waitUntil("the generated image", () -> isAnime(leftMiddle(shown)));
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals(View.GONE, generate.findViewById(R.id.loadingView).getVisibility());

        // Regenerate asks the server again, in the same style.
        generate.findViewById(R.id.btnRegenerate).performClick();
        // These flip at once on the click, before the server has replied.
        assertEquals(View.VISIBLE, generate.findViewById(R.id.loadingView).getVisibility());
        assertEquals(View.GONE, download.getVisibility());
        Host.waitUntil("the generated image again", () -> download.getVisibility() == View.VISIBLE);
        Host.waitUntil("the second image in the same style", () -> isAnime(leftMiddle(shown)));

        download.performClick();
        ShareActivity share = Host.next(generate, ShareActivity.class);
        assertTrue(generate.isFinishing());
        File saved = new File(share.getIntent().getStringExtra("imagePath"));
        // The file name is a date and a time, as in IMG_20240101_120000.jpg: eight digits, then
        // six.
        assertEquals(new File(CommonUtils.getFolderDirImagePathCompine()), saved.getParentFile());
        assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertNotNull("the saved JPEG decodes", image);
        assertEquals(512, image.getWidth());
        // The server painted the Anime colour and wrote the prompt in white across the middle.
        assertTrue(isAnime(image.getPixel(8, 256)));
        // Rows 200 to 311 are a band across the middle where the text lies; rows 20 to 59 near the
        // top must hold no white at all.
        assertTrue("the prompt is drawn", whitePixels(image, 200, 312) > 200);
        assertEquals(0, whitePixels(image, 20, 60));

        ImageView preview = share.findViewById(R.id.img_final_image);
        Host.waitUntil("the share preview", () -> isAnime(leftMiddle(preview)));
    }

    @Test
    public void emptyAndFilteredPromptsAreRefused() {
        ImageGeneratorActivity screen = openGenerator();
        type(screen, "");
        assertEquals("Type the prompt to generate image.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Spaces alone count as empty.
        type(screen, "   ");
        // Only the absence of a started screen is checked here; the latest toast may still be the
        // one from the empty prompt.
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, "a nude statue");
        assertEquals("Contains inappropriate word", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A refused prompt is not stored, so the saved prompt stays empty.
        assertEquals("", new PrefManager(screen).getString("prompt"));
    }

    @Test
    public void aFailedRequestEndsTheWaitAndRegenerateAsksAgain() throws Exception {
        ImageGeneratorActivity screen = openGenerator();
        // Stopped before Generate is pressed, so the generation request cannot reach the server
        // and fails.
        StubServer.stop();
        type(screen, "a red rose in the garden");
        GenerateActivity generate = Host.next(screen, GenerateActivity.class);
        View regenerate = generate.findViewById(R.id.btnRegenerate);
        // Regenerate becoming visible is the sign that the error has been handled.
        Host.waitUntil("the request's error", () -> regenerate.getVisibility() == View.VISIBLE);
        assertEquals("Image not generated, try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, generate.findViewById(R.id.loadingView).getVisibility());
        assertEquals(View.GONE, generate.findViewById(R.id.btnDownload).getVisibility());

        StubServer.start();
        regenerate.performClick();
        ImageView shown = generate.findViewById(R.id.generatedImage);
        // Any non-zero pixel counts, because this test chose no style and only needs some picture
        // to have been drawn.
        Host.waitUntil("the generated image", () -> leftMiddle(shown) != 0);
    }

    /** Back while the image is still being made: the screen closes, and no reply that comes later is taken up. */
    @Test
    public void leavingWhileTheImageIsMadeDropsTheLateReplies() {
        ImageGeneratorActivity screen = openGenerator();
        type(screen, "a red rose in the garden");
        // A one-element array, because the listener lambda can only change a captured value
        // through a holder.
        int[] finished = new int[1];
        // Registered before the generation screen is built, so the job request it sends during
        // setup is counted too.
        MyApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> finished[0]++);
        // Built here rather than through Host.next so that the controller is kept and can drive
        // the lifecycle to destroy.
        ActivityController<GenerateActivity> generate = Robolectric.buildActivity(GenerateActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        generate.get().findViewById(R.id.back_generate).performClick();
        generate.pause().stop().destroy();

        // The job request and the one poll it still sends finish; no poll reply is read.
        Host.waitUntil("the job request and its poll", () -> finished[0] == 2);
        // Checked only after both requests have finished, so a late reply would already have been
        // logged under this tag.
        assertTrue(ShadowLog.getLogsForTag("ymgss").isEmpty());
    }

    @Test
    public void shareScreenRatesSharesAndGoesHome() throws Exception {
        // A saved creation, as the editor, the collage or the generator leaves it.
        File saved = new File(CommonUtils.getFolderDirImagePathCompine(), "IMG_20240101_120000.jpg");
        // A plain 64-pixel image, so the width read back through the provider proves it is this
        // file.
        Bitmap plain = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            plain.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("imagePath", saved.getAbsolutePath())).setup().get();

        // The rate dialog opens with the screen; a star fills itself and the ones before it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is shown during the share screen's setup, without any click.
        assertTrue(dialog instanceof RateDialogs && dialog.isShowing());
        dialog.findViewById(R.id.rate_3).performClick();
        assertEquals(R.drawable.icn_filled_star, starOf(dialog, R.id.rate_3));
        assertEquals(R.drawable.icn_filled_star, starOf(dialog, R.id.rate_1));
        assertEquals(R.drawable.icn_unfilled_star, starOf(dialog, R.id.rate_4));
        // Rate opens the app's store page and closes the dialog.
        dialog.findViewById(R.id.btn_rate).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".Myprovider", uri.getAuthority());
        // Reading through the content resolver goes through FileProvider, which resolves the file
        // against the roots set in setUp.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            Bitmap read = BitmapFactory.decodeStream(in);
            assertEquals(64, read.getWidth());
        }

        share.findViewById(R.id.btn_home).performClick();
        assertTrue(share.isFinishing());
        // Home is started as a new screen while the share screen finishes.
        assertEquals(HomeActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Robolectric's shadow records the resource a drawable was loaded from, so the star state is
     * compared as a resource id.
     */
    private static int starOf(Dialog dialog, int id) {
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The pixel near the left edge, half way down the picture an image view shows; 0 while it shows none. */
    private static int leftMiddle(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Returns 0 when there is nothing to draw, so a picture whose sampled pixel is fully
        // transparent black cannot be told apart from an empty view.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return 0;
        }
        // Renders the drawable at its intrinsic size into a new bitmap, so the sample does not
        // depend on the view's layout; a 512 by 512 picture is read at (2, 256).
        Bitmap drawn = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        drawable.draw(new Canvas(drawn));
        return drawn.getPixel(2, drawn.getHeight() / 2);
    }

    /**
     * Sums the red, green and blue distances from the expected pink and ignores alpha; rgb(200,
     * 110, 170) gives 5 + 6 + 0 = 11, under 60, so it counts as Anime.
     */
    private static boolean isAnime(int pixel) {
        return Math.abs(Color.red(pixel) - Color.red(ANIME_MIDDLE)) + Math.abs(Color.green(pixel) - Color.green(ANIME_MIDDLE))
                + Math.abs(Color.blue(pixel) - Color.blue(ANIME_MIDDLE)) < 60;
    }

    /**
     * Counts pixels whose three channels are all above 240, over rows fromY inclusive to toY
     * exclusive, across the full width; 200 to 312 covers 112 rows.
     */
    private static int whitePixels(Bitmap image, int fromY, int toY) {
        int count = 0;
        for (int y = fromY; y < toY; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getPixel(x, y);
                if (Color.red(p) > 240 && Color.green(p) > 240 && Color.blue(p) > 240) {
                    count++;
                }
            }
        }
        return count;
    }
}
