/*
 * Runs the background remover end to end under Robolectric. setUp starts StubServer, which feeds
 * the background categories and images, and installs a MediaStoreHost as the device gallery. A
 * photo is a red disc (SUBJECT) on a light ground (GROUND), saved in DCIM and registered in that
 * store. answerPick then answers the chooser a screen opened, as the system would. Tests follow
 * each started screen with Host.next and poll with Host.waitUntil. They check the state the
 * screens hand over: Common.cats, Common.curBgs and the "removeBgImg" preference in MyPrefs. The
 * helpers near the end build the cut-out screen, pick backgrounds, and read pixels back for
 * comparison.
 */
package com.valtetec.photoframe.gardenphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtetec.photoframe.gardenphoto.activity.BgChangeActivity;
import com.valtetec.photoframe.gardenphoto.activity.BgRemoveActivity;
import com.valtetec.photoframe.gardenphoto.activity.CatItemShowActivity;
import com.valtetec.photoframe.gardenphoto.activity.CutImgShowActivity;
import com.valtetec.photoframe.gardenphoto.activity.CutWithBgActivity;
import com.valtetec.photoframe.gardenphoto.activity.HomeActivity;
import com.valtetec.photoframe.gardenphoto.activity.ShareActivity;
import com.valtetec.photoframe.gardenphoto.adss.PrefFile;
import com.valtetec.photoframe.gardenphoto.dialogs.ImageProgressDialog;
import com.valtetec.photoframe.gardenphoto.dialogs.Progress_Dialog;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import stubserver.StubServer;

/** The background remover, from Home: cut out, place on a background, change it, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BgRemoverTest {

    /**
     * The light grey ground of every test photo. The remover must turn it transparent.
     */
    private static final int GROUND = Color.rgb(240, 240, 240);
    /**
     * The red disc that must survive the cut-out unchanged.
     */
    private static final int SUBJECT = Color.rgb(220, 20, 20);
    /**
     * A plain blue photo, used as a gallery background.
     */
    private static final int BEACH = Color.rgb(30, 60, 200);

    private Application app;
    private MediaStoreHost store;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        app.getSharedPreferences(Common.PREF_NAME, Context.MODE_PRIVATE).edit().putString("langs", "en").commit();
        Host.deviceStorage();
        store = MediaStoreHost.install();
        // These static hand-over fields keep their values between tests, so each test clears them
        // before any screen reads them.
        Common.cats = null;
        Common.curBgs = null;
        CommonUtils.isFromHome = false;
        // Started for each test and stopped in tearDown, so no server outlives a test.
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
        Glide.tearDown();
    }

    /** Home's tile, a gallery pick, Remove BG: the wait dialog shows, the cut-out keeps the subject only. */
    @Test
    public void removesTheBackgroundOfAPickedPhoto() throws Exception {
        // The config server's flags for the wait dialog's native ad, which the ad SDK then answers with no fill.
        app.getSharedPreferences(Common.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(PrefFile.n_native_Progress_Dialog, "yes")
                .putString(PrefFile.n_g_n_native_Progress_Dialog, "unit-progress").commit();
        // A 600x800 PNG with the disc at its centre, as photoInGallery draws it.
        Uri photo = photoInGallery("subject.png");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bgRemover).performClick();
        // Home opens its chooser with request code 908, and answerPick checks that code before
        // answering.
        answerPick(home, 908, photo);
        BgRemoveActivity remove = Host.next(home, BgRemoveActivity.class);
        assertNotNull(((ImageView) remove.findViewById(R.id.imgBgRemove)).getDrawable());

        remove.findViewById(R.id.btnBgRemove).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog is the Progress_Dialog type and shows during the removal.
        assertTrue(wait instanceof Progress_Dialog);
        assertTrue(wait.isShowing());
        CutImgShowActivity cut = Host.next(remove, CutImgShowActivity.class);
        // By the time the cut-out screen has started, the wait dialog is closed.
        assertFalse(wait.isShowing());
        assertEquals(View.GONE, wait.findViewById(R.id.native_lay).getVisibility());

        Bitmap out = cutOut(remove);
        // The 600x800 photo comes out 1000 wide. 800 * 1000 / 600 = 1333.3, so the height is 1333.
        assertEquals(1000, out.getWidth());
        assertEquals(1333, out.getHeight());
        // Corner points on the grey ground must be fully transparent.
        assertEquals(0, Color.alpha(out.getPixel(20, 20)));
        assertEquals(0, Color.alpha(out.getPixel(980, 1300)));
        // The disc centre (300, 400) scales by 5/3 to (500, 666.5), so pixel (500, 666) must keep
        // the exact red.
        assertEquals(SUBJECT, out.getPixel(500, 666));
        assertNotNull(((ImageView) cut.findViewById(R.id.cutBgImg)).getDrawable());
    }

    /** A category thumbnail on Home, then a photo: the cut-out shows on that background and saves as one PNG. */
    @Test
    public void placesTheCutOutOnAHomeBackgroundAndSaves() throws Exception {
        Uri photo = photoInGallery("subject.png");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.categoryRecycle);
        // Home's categories come from the server, so the test waits until the first row shows a
        // thumbnail.
        Host.waitUntil("Home's background categories", () -> firstThumb(rows) != null);
        firstThumb(rows).performClick();
        // The tapped background is held in Common.cats until the photo has been picked.
        assertNotNull(Common.cats);
        answerPick(home, 908, photo);
        BgRemoveActivity remove = Host.next(home, BgRemoveActivity.class);
        remove.findViewById(R.id.btnBgRemove).performClick();
        CutImgShowActivity cut = Host.next(remove, CutImgShowActivity.class);

        ImageView background = cut.findViewById(R.id.backgroudsImg);
        Host.waitUntil("the background from the server", () -> background.getDrawable() != null);
        // The cut-out screen clears Common.cats once it has used it, so a later visit does not
        // reuse it.
        assertNull(Common.cats);
        // The colour the background image shows at (5, 5), compared later with the saved file.
        int ground = ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(5, 5);

        int before = store.count();
        cut.findViewById(R.id.cutDownload).performClick();
        String saved = cut.getString(R.string.successfully_downloaded);
        Host.waitUntil("the save", () -> saved.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The save adds exactly one row to the media store.
        assertEquals(before + 1, store.count());
        // lastSavedPath takes the row with the highest _ID, which is the save just made.
        File file = new File(lastSavedPath(cut));
        // The name follows getTimeNow's yyyyMMdd_HHmmss pattern, between IMG_ and .png.
        assertTrue(file.getName().matches("IMG_\\d{8}_\\d{6}\\.png"));
        Bitmap composite = BitmapFactory.decodeFile(file.getPath());
        View layer = cut.findViewById(R.id.imgBgLay);
        // The saved image has the size of the imgBgLay layer, so the whole layer is saved,
        // background and cut-out together.
        assertEquals(layer.getWidth(), composite.getWidth());
        assertEquals(layer.getHeight(), composite.getHeight());
        assertEquals(ground, composite.getPixel(5, 5));
        float[] middle = subjectOnScreen(cut.findViewById(R.id.cutBgImg));
        // The disc centre, mapped into the view, must show the exact red in the saved PNG.
        assertEquals(SUBJECT, composite.getPixel((int) middle[0], (int) middle[1]));
    }

    /** The same from a category's "see all": the picked background travels as the bgImg extra. */
    @Test
    public void aBackgroundPickedBeforeThePhotoIsShownBehindTheCutOut() throws Exception {
        Uri photo = photoInGallery("subject.png");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.categoryRecycle);
        Host.waitUntil("Home's background categories", () -> firstThumb(rows) != null);
        // getAll is the "see all" control of the first category row.
        rows.getChildAt(0).findViewById(R.id.getAll).performClick();
        CatItemShowActivity items = Host.next(home, CatItemShowActivity.class);
        RecyclerView grid = items.findViewById(R.id.catImgRecyclerview);
        Host.waitUntil("the category's backgrounds", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.item_image).performClick();
        // The category screen opens its own chooser, with request code 1908 instead of Home's 908.
        answerPick(items, 1908, photo);
        BgRemoveActivity remove = Host.next(items, BgRemoveActivity.class);
        String chosen = remove.getIntent().getStringExtra("clickedBg");
        // The background is a URL on the bgdata host that StubServer answers.
        assertTrue(chosen, chosen.startsWith("https://bgdata.example/bgdata/images/"));
        remove.findViewById(R.id.btnBgRemove).performClick();
        CutImgShowActivity cut = Host.next(remove, CutImgShowActivity.class);
        // The URL travels unchanged from clickedBg on BgRemoveActivity to bgImg on the cut-out
        // screen.
        assertEquals(chosen, cut.getIntent().getStringExtra("bgImg"));
        ImageView background = cut.findViewById(R.id.backgroudsImg);
        Host.waitUntil("the chosen background", () -> background.getDrawable() != null);
    }

    /** Change Background lists the categories; a pick there comes back to the cut-out screen. */
    @Test
    public void changesTheBackgroundFromTheCategories() throws Exception {
        // The controller is kept so that the test can drive the cut-out screen's lifecycle when it
        // is returned to.
        ActivityController<CutImgShowActivity> cutScreen = cutOutFromHome();
        CutImgShowActivity cut = cutScreen.get();
        cut.findViewById(R.id.cutBgChange).performClick();
        BgChangeActivity change = Host.next(cut, BgChangeActivity.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.bgRecyclerview).getVisibility());
        // Change Background opens on its category list, with the gallery list hidden.
        assertEquals(View.GONE, change.findViewById(R.id.galRecyclerview).getVisibility());
        String picked = pickInACategory(change);

        // Back on the cut-out screen, which applies the pick once.
        cutScreen.pause().stop().restart().start().resume();
        // The screen clears Common.curBgs once it has applied it, so a later resume does not apply
        // it again.
        assertNull(Common.curBgs);
        ImageView background = cut.findViewById(R.id.backgroudsImg);
        Host.waitUntil("the new background", () -> background.getDrawable() != null);
        // The shown background's centre must match the pixel of the file the server holds for the
        // picked URL.
        assertEquals(served(picked), centre(background.getDrawable()));
    }

    /** On the gallery photo's screen, Change Background again: a category's background replaces the photo. */
    @Test
    public void aCategoryBackgroundReplacesTheGalleryPhoto() throws Exception {
        ActivityController<CutImgShowActivity> cutScreen = cutOutFromHome();
        // A second gallery photo, added after the subject photo, so it is the newest one that
        // pickNewestInGallery taps.
        store.addImage(saveInCamera(plain(BEACH), "beach.png"));
        BgChangeActivity change = pickNewestInGallery(cutScreen.get());
        // The intent Change Background started is built directly, so the controller can resume
        // this screen later.
        ActivityController<CutWithBgActivity> withBgScreen =
                Robolectric.buildActivity(CutWithBgActivity.class, shadowOf(change).getNextStartedActivity()).setup();
        View layer = withBgScreen.get().findViewById(R.id.cut_cwBgLayout);
        Host.waitUntil("the photo behind the cut-out", () -> layer.getBackground() != null);

        withBgScreen.get().findViewById(R.id.cutBgBackChange).performClick();
        String picked = pickInACategory(Host.next(withBgScreen.get(), BgChangeActivity.class));
        // Back on this screen, which loads the pick; nothing is left for the cut-out screen under it.
        withBgScreen.pause().stop().restart().start().resume();
        assertNull(Common.curBgs);
        // The test polls until the layer's background centre shows the served colour, replacing
        // the blue photo.
        Host.waitUntil("the category's background", () -> centre(layer.getBackground()) == served(picked));
    }

    /** The gallery tab's photo becomes the background, saved as a JPEG into the album folder, then Share. */
    @Test
    public void placesTheCutOutOnAGalleryPhotoAndSaves() throws Exception {
        ActivityController<CutImgShowActivity> cutScreen = cutOutFromHome();
        File beach = saveInCamera(plain(BEACH), "beach.png");
        store.addImage(beach);
        BgChangeActivity change = pickNewestInGallery(cutScreen.get());
        assertEquals(View.VISIBLE, change.findViewById(R.id.stroke_gal).getVisibility());
        // The gallery tab is shown and the category list is hidden.
        assertEquals(View.GONE, change.findViewById(R.id.bgRecyclerview).getVisibility());

        CutWithBgActivity withBg = Host.next(change, CutWithBgActivity.class);
        // The picked gallery photo is passed as a file path, not a URI.
        assertEquals(beach.getPath(), withBg.getIntent().getStringExtra("imageUrl"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ImageProgressDialog);
        View layer = withBg.findViewById(R.id.cut_cwBgLayout);
        Host.waitUntil("the photo behind the cut-out", () -> layer.getBackground() != null);
        // The ImageProgressDialog stays open until the photo is set behind the cut-out.
        assertFalse(loading.isShowing());

        // While a file stands where the album folder goes, saving fails: it says so and opens no share screen.
        File album = new File(CommonUtils.getFolderDirImagePathCompine());
        // The folder is replaced by a plain file of the same name. getFolderDirImagePathCompine
        // then sees that something exists and skips mkdirs, so writing into that path fails.
        assertTrue(album.delete() && album.createNewFile());
        withBg.findViewById(R.id.cutBgDownload).performClick();
        Host.waitUntil("the failed save", () -> app.getString(R.string.failed_to_download).equals(ShadowToast.getTextOfLatestToast()));
        // A failed save starts no other screen.
        assertNull(shadowOf(withBg).getNextStartedActivity());
        // With the file gone, the next getFolderDirImagePathCompine call creates the folder again.
        assertTrue(album.delete());

        withBg.findViewById(R.id.cutBgDownload).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        // The saving dialog is told apart from the loading dialog by its downLottie view.
        assertNotNull(saving.findViewById(R.id.downLottie));
        ShareActivity share = Host.next(withBg, ShareActivity.class);
        assertFalse(saving.isShowing());
        // Opening Share finishes this screen.
        assertTrue(withBg.isFinishing());
        File jpeg = new File(share.getIntent().getStringExtra("imagePath"));
        // A saved JPEG goes into the same folder My Album lists.
        assertEquals(CommonUtils.getFolderDirImagePathCompine(), jpeg.getParent());
        assertTrue(jpeg.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        Bitmap composite = BitmapFactory.decodeFile(jpeg.getPath());
        assertEquals(layer.getWidth(), composite.getWidth());
        // JPEG shifts colours, so the check allows a small difference instead of exact equality.
        assertNear(BEACH, composite.getPixel(5, 5));
        float[] middle = subjectOnScreen(withBg.findViewById(R.id.cutBgImg));
        assertNear(SUBJECT, composite.getPixel((int) middle[0], (int) middle[1]));
    }

    /** Mistakes the screens check for: a cancelled pick opens nothing, a file that is no image ends in the error toast. */
    @Test
    public void aCancelledPickOrAFileThatIsNoImageGoesNowhere() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bgRemover).performClick();
        // Two intents are queued: the pick for result and the chooser. Both are taken off the
        // queue, so the later null check sees only new starts.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // Idling runs any work posted after the cancelled result before the test asserts that
        // nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());

        // The file has a .png name but holds text, so no bitmap can be decoded from it.
        File notes = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.png");
        notes.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("not a picture".getBytes());
        }
        home.findViewById(R.id.bgRemover).performClick();
        // addImage returns the URI of the new row, which the pick answers with.
        answerPick(home, 908, store.addImage(notes));
        BgRemoveActivity remove = Host.next(home, BgRemoveActivity.class);
        remove.findViewById(R.id.btnBgRemove).performClick();
        // Nothing decodes, so the removal reports its error.
        Host.waitUntil("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        // The wait dialog is closed on the error path as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(remove).getNextStartedActivity());
        // A failed removal stores no cut-out, so later screens find nothing under removeBgImg.
        assertNull(remove.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("removeBgImg", null));
    }

    /** Home's tile, the photo, Remove BG: the cut-out screen, as the later jobs start from it. */
    private ActivityController<CutImgShowActivity> cutOutFromHome() throws Exception {
        // Each call saves and registers a new subject photo.
        Uri photo = photoInGallery("subject.png");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home caches the categories that Change Background lists.
        Host.waitUntil("Home's background categories", () -> firstThumb(home.findViewById(R.id.categoryRecycle)) != null);
        home.findViewById(R.id.bgRemover).performClick();
        answerPick(home, 908, photo);
        BgRemoveActivity remove = Host.next(home, BgRemoveActivity.class);
        remove.findViewById(R.id.btnBgRemove).performClick();
        // A one-slot array lets the lambda keep the intent. getNextStartedActivity removes the
        // intent from the queue, so it can be read only once.
        Intent[] started = new Intent[1];
        Host.waitUntil("the cut-out screen", () -> (started[0] = shadowOf(remove).getNextStartedActivity()) != null);
        assertEquals(CutImgShowActivity.class.getName(), started[0].getComponent().getClassName());
        // setup() runs the screen through create, start and resume, and the controller is returned
        // so callers can drive the lifecycle further.
        return Robolectric.buildActivity(CutImgShowActivity.class, started[0]).setup();
    }

    /** Change Background's gallery tab, opened from the cut-out screen: taps the newest of the two photos there. */
    private static BgChangeActivity pickNewestInGallery(CutImgShowActivity cut) {
        // The gallery tab must list exactly two photos, the subject and the beach. Child 0 is the
        // newer of the two.
        cut.findViewById(R.id.cutBgChange).performClick();
        BgChangeActivity change = Host.next(cut, BgChangeActivity.class);
        change.findViewById(R.id.bgcGallery).performClick();
        RecyclerView photos = change.findViewById(R.id.galRecyclerview);
        Host.waitUntil("the device's photos", () -> photos.getChildCount() == 2);
        photos.getChildAt(0).performClick();
        return change;
    }

    /** In Change Background, the first category's second background; returns the URL handed back. */
    private static String pickInACategory(BgChangeActivity change) {
        RecyclerView categories = change.findViewById(R.id.bgRecyclerview);
        // The categories come from what Home stored earlier, and three are expected.
        Host.waitUntil("the cached categories", () -> categories.getChildCount() == 3);
        categories.getChildAt(0).findViewById(R.id.catImg).performClick();
        CatItemShowActivity items = Host.next(change, CatItemShowActivity.class);
        // Opening a category finishes Change Background, so the pick returns to the screen under
        // it.
        assertTrue(change.isFinishing());
        RecyclerView grid = items.findViewById(R.id.catImgRecyclerview);
        Host.waitUntil("the category's backgrounds", () -> grid.getChildCount() == 3);
        // Child 1 is tapped, so a pick that ignored the position and took the first background
        // would fail the colour checks.
        grid.getChildAt(1).findViewById(R.id.item_image).performClick();
        assertTrue(items.isFinishing());
        // The pick comes back through Common.curBgs and not through an intent result.
        String picked = Common.curBgs;
        assertTrue(picked, picked.startsWith("https://bgdata.example/bgdata/images/"));
        return picked;
    }

    /** The colour of a plain background image as the bgdata server holds it. */
    private static int served(String url) {
        // The file name starts 8 characters after "/images/", that is, after the marker itself.
        // Only %20 is turned back into a space, so "a%20b.png" maps to stubs/server/bgdata/a
        // b.png.
        Bitmap served = BitmapFactory.decodeFile(new File("stubs/server/bgdata",
                url.substring(url.indexOf("/images/") + 8).replace("%20", " ")).getPath());
        return served.getPixel(0, 0);
    }

    /** The first thumbnail of Home's first category row, once the rows are laid out. */
    private static View firstThumb(RecyclerView rows) {
        // The result stays null until both the outer row and its inner thumbnail list have laid
        // out children, which makes it fit as a waitUntil condition.
        if (rows.getChildCount() == 0) {
            return null;
        }
        RecyclerView thumbs = rows.getChildAt(0).findViewById(R.id.items_recycler_view);
        return thumbs.getChildCount() == 0 ? null : thumbs.getChildAt(0);
    }

    /** The cut-out that BgRemoveActivity stored, read through its FileProvider URI. */
    private static Bitmap cutOut(Context context) throws IOException {
        // BgRemoveActivity stores the cut-out's URI as a string in MyPrefs, and it must be
        // present.
        String stored = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("removeBgImg", null);
        assertNotNull(stored);
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(stored))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The path of the newest image in the media store. */
    private static String lastSavedPath(Context context) {
        // Ordering by _ID descending puts the most recently added row first.
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns._ID + " DESC")) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /** Where the middle of the subject lies inside the view, through the view's image matrix. */
    private static float[] subjectOnScreen(ImageView view) {
        Drawable d = view.getDrawable();
        // 666/1333 is the disc centre's height ratio in the cut-out, and half the width is its x.
        float[] point = {d.getIntrinsicWidth() / 2f, d.getIntrinsicHeight() * 666f / 1333f};
        // The image matrix converts drawable coordinates into view coordinates, where the saved
        // composite is sampled.
        view.getImageMatrix().mapPoints(point);
        return point;
    }

    /** The colour at the middle of a drawable as drawn. */
    private static int centre(Drawable d) {
        // The drawable is drawn at its intrinsic size, so this works for any drawable type, not
        // only BitmapDrawable.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** JPEG shifts colours a little. */
    private static void assertNear(int expected, int actual) {
        // Each of red, green and blue may differ by at most 11. Alpha is not compared.
        assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    /** A red disc on a plain ground, saved where a camera would and listed by the media store. */
    private Uri photoInGallery(String name) throws Exception {
        Bitmap bitmap = plain(GROUND);
        Paint paint = new Paint();
        paint.setColor(SUBJECT);
        // Radius 180 at (300, 400) is centred on the 600x800 image, leaving grey ground in every
        // corner.
        new Canvas(bitmap).drawCircle(300, 400, 180, paint);
        return store.addImage(saveInCamera(bitmap, name));
    }

    private static Bitmap plain(int colour) {
        // Every test image is 600x800 ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private static File saveInCamera(Bitmap bitmap, String name) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the plain colours are stored exactly; the quality value does not
            // change a PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The host's gallery: the chooser the screen opened answers with the photo. */
    private static void answerPick(Activity activity, int requestCode, Uri photo) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The screen must have asked for the result with the given request code.
        assertEquals(requestCode, pick.requestCode);
        // Besides the for-result intent, a chooser is queued as a started activity, and this call
        // takes it off the queue.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // The pick's answer carries the photo URI as its data, with RESULT_OK.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

}
