/*
 * Robolectric tests that start the photo editor on a generated bitmap, tap one tool in its tool
 * strip, work that tool's dialog and then check pixels of the bitmap the editor shows. openEditor
 * saves the bitmap as a PNG, starts EditImageActivity and keeps its controller in a field, which
 * the rebuild test reads after openEditor returns. current reads the PhotoEditorView's bitmap, and
 * waitForNewImage waits until that bitmap is a different object. tapTool, dialogView, tapItem and
 * brush find and press views, and each first waits through Host.waitUntil until the view is there
 * or laid out. The test photos are red and blue halves, seeded grain or a gradient, so each
 * expected pixel can be worked out from the geometry alone.
 */
package com.valtetec.photoframe.gardenphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.editor.activities.EditImageActivity;
import com.valtetec.photoframe.gardenphoto.editor.features.beauty.BeautyDialog;
import com.valtetec.photoframe.gardenphoto.editor.features.crop.CropDialogFragment;
import com.valtetec.photoframe.gardenphoto.editor.features.insta.InstaDialog;
import com.valtetec.photoframe.gardenphoto.editor.features.mosaic.MosaicDialog;
import com.valtetec.photoframe.gardenphoto.editor.features.splash.SplashDialog;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.PhotoEditorView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/** The editor's dialog tools: crop, beauty, insta, splash and blur, mosaic and colour splash. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorToolsTest {

    /**
     * The two halves of halves(); several tests compare result pixels to these exact values, which
     * works because openEditor stores the photo as PNG, a lossless format.
     */
    private static final int RED = Color.rgb(200, 80, 50);
    private static final int BLUE = Color.rgb(40, 110, 190);

    private Application app;
    /** The editor that openEditor started last. */
    private ActivityController<EditImageActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants camera and media permissions before any editor starts, so each test runs as for a
        // user who has already allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Stores English under the "langs" key; tapTool compares the strip's text with labels read
        // from the app's resources, so both should be in one language.
        app.getSharedPreferences(Common.PREF_NAME, 0).edit().putString("langs", "en").commit();
    }

    /** Cropping at 1:1 gives the largest centred square of a landscape photo. */
    @Test
    public void cropOneToOneGivesASquare() {
        EditImageActivity editor = openEditor(halves());
        Bitmap before = current(editor);

        tapTool(editor, R.string.crop);
        View crop = dialogView(editor, CropDialogFragment.TAG);
        // Position 1 of the ratio list is the choice that yields the square this test checks.
        tapItem(crop.findViewById(R.id.fixed_ratio_list), 1);
        crop.findViewById(R.id.imgSave).performClick();
        Bitmap after = waitForNewImage(editor, before);

        // A 240x160 photo's largest square is 160 wide and starts (240 - 160) / 2 = 40 columns in,
        // so source column 40 (red) becomes column 0 and column 199 (blue) becomes column 159.
        assertEquals(160, after.getWidth());
        assertEquals(160, after.getHeight());
        assertEquals(before.getPixel(40, 80), after.getPixel(0, 80));
        assertEquals(before.getPixel(199, 80), after.getPixel(159, 80));
    }

    /** Closing a tool's dialog hands nothing back: the photo is the one from before. */
    @Test
    public void cancellingTheCropLeavesThePhotoUnchanged() {
        EditImageActivity editor = openEditor(halves());
        Bitmap before = current(editor);

        tapTool(editor, R.string.crop);
        View crop = dialogView(editor, CropDialogFragment.TAG);
        tapItem(crop.findViewById(R.id.fixed_ratio_list), 1);
        // Rotating before closing shows that a pending change made in the dialog is not applied
        // either.
        crop.findViewById(R.id.rotate).performClick();
        crop.findViewById(R.id.imgClose).performClick();
        // The dialog is removed after the click, so the test waits for its fragment to leave the
        // manager before reading the photo.
        Host.waitUntil("the crop closed", () -> editor.getSupportFragmentManager().findFragmentByTag(CropDialogFragment.TAG) == null);

        // assertSame checks the very same object, so even an unchanged copy would fail; width 240
        // confirms the rotation did not reach it.
        assertSame(before, current(editor));
        assertEquals(240, before.getWidth());
    }

    /** Face smoothing at full strength takes most of the grain out of the skin. */
    @Test
    public void beautySmoothsTheFace() {
        EditImageActivity editor = openEditor(grain());
        Bitmap before = current(editor);

        tapTool(editor, R.string.beauty);
        View beauty = dialogView(editor, BeautyDialog.TAG);
        SeekBar smooth = beauty.findViewById(R.id.intensitySmooth);
        // Full strength is the bar's maximum, whatever value that is.
        smooth.setProgress(smooth.getMax());
        beauty.findViewById(R.id.imgSave).performClick();
        Bitmap after = waitForNewImage(editor, before);

        assertEquals(before.getWidth(), after.getWidth());
        // grain() varies the red channel by up to ±12 between neighbours; the smoothed photo must
        // have less than half the original's mean neighbour difference.
        assertTrue(spread(after) < spread(before) / 2);
    }

    /** Insta puts the whole photo on a square of its longer side, here over white. */
    @Test
    public void instaPutsThePhotoOnAWhiteSquare() {
        EditImageActivity editor = openEditor(halves());
        Bitmap before = current(editor);

        tapTool(editor, R.string.fit);
        View insta = dialogView(editor, InstaDialog.TAG);
        // Position 1 of the background list is the white background this test expects.
        tapItem(insta.findViewById(R.id.rv_background), 1);
        insta.findViewById(R.id.imgSave).performClick();
        Bitmap after = waitForNewImage(editor, before);

        // The 160-high photo is centred on a 240 square, which leaves (240 - 160) / 2 = 40 white
        // rows above and below, so rows 10 and 230 are border and row 120 is photo row 80.
        assertEquals(240, after.getWidth());
        assertEquals(240, after.getHeight());
        assertEquals(Color.WHITE, after.getPixel(120, 10));
        assertEquals(Color.WHITE, after.getPixel(120, 230));
        assertEquals(RED, after.getPixel(60, 120));
        assertEquals(BLUE, after.getPixel(180, 120));
    }

    /** Splash starts black-and-white; the brush brings the colour back only where it went. */
    @Test
    public void splashBrushesTheColourBack() {
        EditImageActivity editor = openEditor(halves());
        Bitmap before = current(editor);

        tapTool(editor, R.string.splash);
        View splash = dialogView(editor, SplashDialog.TAG);
        // The stroke runs along row 80 from column 20 to 100, inside the red half.
        brush(splash.findViewById(R.id.splashView), before, 20, 80, 100, 80);
        splash.findViewById(R.id.imgSave).performClick();
        Bitmap after = waitForNewImage(editor, before);

        assertEquals(RED, after.getPixel(60, 80));
        // colour() of at most 1 means grey; (60, 10) is red but unbrushed and (180, 80) is on the
        // blue side.
        assertTrue(colour(after.getPixel(60, 10)) <= 1);
        assertTrue(colour(after.getPixel(180, 80)) <= 1);
    }

    /** Blur starts blurred; the brush brings the sharp edge back only where it went. */
    @Test
    public void blurBrushesTheSharpnessBack() {
        EditImageActivity editor = openEditor(halves());
        Bitmap before = current(editor);

        tapTool(editor, R.string.blur);
        View blur = dialogView(editor, SplashDialog.TAG);
        // A short vertical stroke over the red/blue edge between columns 119 and 120, rows 70 to
        // 90.
        brush(blur.findViewById(R.id.splashView), before, 120, 70, 120, 90);
        blur.findViewById(R.id.imgSave).performClick();
        Bitmap after = waitForNewImage(editor, before);

        // At row 80, where the brush went, the edge is exact again; at row 10 it stays blurred, so
        // both edge pixels differ from their original colours.
        assertEquals(RED, after.getPixel(119, 80));
        assertEquals(BLUE, after.getPixel(120, 80));
        assertNotEquals(RED, after.getPixel(119, 10));
        assertNotEquals(BLUE, after.getPixel(120, 10));
    }

    /** The mosaic brush turns what it covers into blocks of one colour; the rest stays as it was. */
    @Test
    public void mosaicMakesBlocksWhereBrushed() {
        EditImageActivity editor = openEditor(gradient());
        Bitmap before = current(editor);

        tapTool(editor, R.string.mosaic);
        View mosaic = dialogView(editor, MosaicDialog.TAG);
        // The stroke runs along row 81 from column 60 to 180 of the gradient photo.
        brush(mosaic.findViewById(R.id.mosaicView), before, 60, 81, 180, 81);
        mosaic.findViewById(R.id.imgSave).performClick();
        Bitmap after = waitForNewImage(editor, before);

        // Blocks are a fortieth of the longer side: 6 pixels here, laid from the top left.
        for (int left = 102; left <= 132; left += 6) {
            // 102 to 132 and row 78 are multiples of 6, so each pass checks one whole block from
            // (left, 78) to (left + 5, 83).
            int block = after.getPixel(left, 78);
            for (int y = 78; y < 84; y++) {
                for (int x = left; x < left + 6; x++) {
                    assertEquals(block, after.getPixel(x, y));
                }
            }
            // left + 6 starts the next block; the gradient's red rises across columns, so
            // neighbouring blocks differ here, which puts the block edge exactly there.
            assertNotEquals(block, after.getPixel(left + 6, 78));
        }
        // Row 10 was not brushed: it keeps its pixel, and 120 and 121 still differ because every
        // gradient column has its own red value.
        assertEquals(before.getPixel(120, 10), after.getPixel(120, 10));
        assertNotEquals(after.getPixel(120, 10), after.getPixel(121, 10));
    }

    /** Colour splash keeps the red half, the first colour offered, and greys the blue one. */
    @Test
    public void colourSplashGreysWhatIsNotTheKeptColour() {
        EditImageActivity editor = openEditor(halves());
        Bitmap before = current(editor);

        tapTool(editor, R.string.color);
        // The colour tool shows an AlertDialog, not a tagged DialogFragment, so it is found
        // through ShadowDialog instead of dialogView.
        Host.waitUntil("the colour dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Bitmap after = waitForNewImage(editor, before);

        assertEquals(RED, after.getPixel(60, 80));
        assertTrue(colour(after.getPixel(180, 80)) <= 1);
    }

    /** Each tool's result replaces the photo, so the next tool starts from it. */
    @Test
    public void theNextToolStartsFromTheCroppedPhoto() {
        EditImageActivity editor = openEditor(halves());
        Bitmap before = current(editor);
        tapTool(editor, R.string.crop);
        View crop = dialogView(editor, CropDialogFragment.TAG);
        tapItem(crop.findViewById(R.id.fixed_ratio_list), 1);
        crop.findViewById(R.id.imgSave).performClick();
        Bitmap cropped = waitForNewImage(editor, before);

        tapTool(editor, R.string.color);
        Host.waitUntil("the colour dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The old image passed here is the crop's result, so the wait ends only when the colour
        // tool's own result arrives.
        Bitmap after = waitForNewImage(editor, cropped);

        // The cropped square holds source columns 40 to 199, so its column 40 is source column 80
        // (red) and column 120 is source column 160 (blue).
        assertEquals(160, after.getWidth());
        assertEquals(160, after.getHeight());
        assertEquals(RED, after.getPixel(40, 80));
        assertTrue(colour(after.getPixel(120, 80)) <= 1);
    }

    /** A tool open while the screen is rebuilt, as on a rotation, closes; the editor shows the photo again. */
    @Test
    public void aToolOpenWhenTheScreenIsRebuiltCloses() {
        // tools and tags are parallel arrays, one index per tool; the colour tool is left out
        // because it shows no tagged fragment.
        int[] tools = {R.string.crop, R.string.beauty, R.string.fit, R.string.splash, R.string.mosaic};
        String[] tags = {CropDialogFragment.TAG, BeautyDialog.TAG, InstaDialog.TAG, SplashDialog.TAG, MosaicDialog.TAG};
        for (int i = 0; i < tools.length; i++) {
            tapTool(openEditor(halves()), tools[i]);
            // openEditor has just replaced the controller field, so controller.get() is the editor
            // that tapTool used.
            dialogView(controller.get(), tags[i]);
            // recreate destroys the activity and builds a new instance, as on a rotation.
            EditImageActivity rebuilt = controller.recreate().get();
            Host.waitUntil("the photo in the rebuilt editor", () -> current(rebuilt) != null);
            assertNull(rebuilt.getSupportFragmentManager().findFragmentByTag(tags[i]));
        }
    }

    /** A red left half and a blue right half, 240x160. */
    private static Bitmap halves() {
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        // Filling blue first and then painting columns 0 to 119 red puts the edge between columns
        // 119 and 120.
        bitmap.eraseColor(BLUE);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 120; x++) {
                bitmap.setPixel(x, y, RED);
            }
        }
        return bitmap;
    }

    /** A skin tone with fine grain of up to 12 levels. */
    private static Bitmap grain() {
        // The fixed seed gives every run the same grain; d lies in -12..12 and is added to all
        // three channels.
        Random random = new Random(7);
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 240; x++) {
                int d = random.nextInt(25) - 12;
                bitmap.setPixel(x, y, Color.rgb(200 + d, 150 + d, 130 + d));
            }
        }
        return bitmap;
    }

    /** Red rising to the right and green rising downwards, so no two pixels match. */
    private static Bitmap gradient() {
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 240; x++) {
                // Red is the column (0 to 239) and green the row (0 to 159), so every pixel has
                // its own colour.
                bitmap.setPixel(x, y, Color.rgb(x, y, 128));
            }
        }
        return bitmap;
    }

    /** Saves the photo where the camera would and starts the editor on it, as Home does. */
    private EditImageActivity openEditor(Bitmap bitmap) {
        // The same file name is reused, so each call overwrites the photo the previous call saved.
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_test.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            // A write failure fails the test instead of starting the editor on a missing file.
            throw new AssertionError(e);
        }
        Intent intent = new Intent(app, EditImageActivity.class).putExtra("SELECTED_PHOTOS", photo.getAbsolutePath());
        controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
        // setup returns before the photo is in the view, so the test waits until current() is
        // non-null.
        Host.waitUntil("the photo in the editor", () -> current(controller.get()) != null);
        return controller.get();
    }

    private static Bitmap current(EditImageActivity editor) {
        // Null until the editor has put a photo in the view; the wait helpers rely on that.
        return ((PhotoEditorView) editor.findViewById(R.id.photoEditorView)).getCurrentBitmap();
    }

    private static Bitmap waitForNewImage(EditImageActivity editor, Bitmap old) {
        // The check is by reference, so a tool that handed back the same bitmap object would never
        // end the wait.
        Host.waitUntil("the tool's result", () -> current(editor) != old && current(editor) != null);
        return current(editor);
    }

    /** Scrolls the tool strip to the tool of that name and taps it. */
    private void tapTool(EditImageActivity editor, int name) {
        // The strip only binds items near the screen, so each position is scrolled into view
        // before its holder is read.
        RecyclerView tools = editor.findViewById(R.id.rvConstraintTools);
        String label = app.getString(name);
        for (int i = 0; i < tools.getAdapter().getItemCount(); i++) {
            // A copy of i, because the lambda below can only capture an effectively final
            // variable.
            int position = i;
            tools.scrollToPosition(position);
            Host.waitUntil("tool " + position, () -> tools.findViewHolderForAdapterPosition(position) != null);
            View item = tools.findViewHolderForAdapterPosition(position).itemView;
            if (label.contentEquals(((TextView) item.findViewById(R.id.txtTool)).getText())) {
                item.performClick();
                return;
            }
        }
        // Reached only when no item's text matches the label.
        throw new AssertionError("no tool " + label);
    }

    /** The laid-out view of the tool's dialog, once it shows. */
    private static View dialogView(EditImageActivity editor, String tag) {
        // A one-element array lets the lambda hand the view back out.
        View[] view = new View[1];
        Host.waitUntil("the " + tag, () -> {
            DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
            view[0] = dialog == null ? null : dialog.getView();
            // Width above zero means the dialog is laid out, which brush needs to map photo pixels
            // to the view.
            return view[0] != null && view[0].getWidth() > 0;
        });
        return view[0];
    }

    private static void tapItem(RecyclerView list, int position) {
        Host.waitUntil("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Drags a finger over the view from one pixel of the photo to another; the view shows the
     * photo fitted and centred.
     */
    private static void brush(View view, Bitmap photo, int x0, int y0, int x1, int y1) {
        Host.waitUntil("the photo laid out", () -> view.getWidth() > 0);
        // Fit-centre mapping: with a 1080x1200 view and a 240x160 photo, scale = min(4.5, 7.5) =
        // 4.5, left = 0 and top = (1200 - 720) / 2 = 240.
        float scale = Math.min(view.getWidth() / (float) photo.getWidth(), view.getHeight() / (float) photo.getHeight());
        float left = (view.getWidth() - photo.getWidth() * scale) / 2;
        float top = (view.getHeight() - photo.getHeight() * scale) / 2;
        long time = SystemClock.uptimeMillis();
        int steps = 10;
        for (int i = 0; i <= steps + 1; i++) {
            // i = 0 sends DOWN, i = 1..10 MOVE, and i = 11 UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // t is clamped at 1, so the UP event lands on the stroke's end point.
            float t = Math.min(i, steps) / (float) steps;
            float x = left + (x0 + (x1 - x0) * t) * scale;
            float y = top + (y0 + (y1 - y0) * t) * scale;
            // Events are 16 ms apart, starting at the DOWN time.
            MotionEvent event = MotionEvent.obtain(time, time + i * 16L, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static int colour(int p) {
        int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
        // Largest minus smallest channel: 0 for any grey, 150 for RED.
        return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
    }

    /** The mean difference of each pixel from its right-hand neighbour, in the red channel. */
    private static double spread(Bitmap bitmap) {
        long sum = 0;
        int n = 0;
        // A 20-pixel border is skipped on each side; the last x is width - 22, so x + 1 stays
        // inside it.
        for (int y = 20; y < bitmap.getHeight() - 20; y++) {
            for (int x = 20; x < bitmap.getWidth() - 21; x++) {
                sum += Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x + 1, y)));
                n++;
            }
        }
        // The count n is 200 × 120 = 24000 for a 240x160 bitmap.
        return sum / (double) n;
    }
}
