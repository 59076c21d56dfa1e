/*
 * Exercises the photo editor's filter, overlay and adjustment panels end to end on a small
 * two-tone PNG, running under Robolectric with native graphics so that pixels can be measured.
 * Each test opens EditImageActivity on that file and opens a panel by finding its tool in the tool
 * strip by caption. It then taps a tile or moves a slider and saves the panel. Next it waits for
 * the PhotoEditorView to hold a new bitmap object and checks colour spread and luma. Several tests
 * also press the editor's save button and decode the file passed to ShareActivity, so both the
 * on-screen result and the written file are checked. setUp rebuilds the application handle and the
 * photo file before every test.
 */
package com.valtetec.photoframe.gardenphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.activity.ShareActivity;
import com.valtetec.photoframe.gardenphoto.editor.activities.EditImageActivity;
import com.valtetec.photoframe.gardenphoto.editor.filters.FilterUtils;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.PhotoEditorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The editor's filters, overlays and adjustments, from its tool strip to the saved file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorFiltersTest {

    /**
     * Application from Robolectric, used to build intents and resolve string resources such as
     * tool labels.
     */
    private Application app;
    /**
     * The PNG written in setUp, whose absolute path is passed to the editor in every test.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tiles are matched by caption text, including literal English captions such as "B&W" and
        // "Light", so the language preference is set to en before any activity is built.
        app.getSharedPreferences(Common.PREF_NAME, 0).edit().putString("langs", "en").commit();
        // A photo as the camera leaves it: an orange half and a blue half, both mid-tones.
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Blue fills the whole canvas first, and the rectangle then paints x 0 to 119 orange. Blue
        // has luma (40*299+110*587+190*114)/1000 = 98 and orange has 130. Both have a channel
        // spread of 150, which the colour checks depend on.
        canvas.drawColor(Color.rgb(40, 110, 190));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(200, 110, 50));
        canvas.drawRect(0, 0, 120, 160, paint);
        // PNG at quality 100 is lossless, so the editor starts from exactly these two colours.
        photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_test.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A filter tile applies its config; saving the panel and then the photo keeps a black-and-white image. */
    @Test
    public void blackAndWhiteFilterTakesTheColourOutAndTheSavedFileKeepsIt() {
        EditImageActivity editor = openEditor();
        Bitmap before = current(editor);
        // Before any edit the spread is 150 (200-50 in the orange half, 190-40 in the blue half),
        // well above 100.
        assertTrue(colour(before) > 100);

        tapTool(editor, R.string.filter);
        RecyclerView filters = editor.findViewById(R.id.rvFilterView);
        tapTile(filters, "B&W");
        // The filter list shows one tile per entry of EFFECT_CONFIGS.
        assertEquals(FilterUtils.EFFECT_CONFIGS.length, filters.getAdapter().getItemCount());
        editor.findViewById(R.id.imgSaveFilter).performClick();
        // Saving the panel installs a new bitmap object rather than drawing into the old one, and
        // waitForNewImage detects that by identity.
        Bitmap after = waitForNewImage(editor, before);

        assertEquals(240, after.getWidth());
        // A limit of 1 rather than 0 allows for rounding in the grey conversion.
        assertTrue("grey everywhere", colour(after) <= 1);
        // x=60 lies in the orange half and x=180 in the blue half. The original lumas are 130 and
        // 98, a gap of 32, so a grey result that keeps brightness must still differ by more than
        // 20.
        assertTrue("the blue half stays darker", luma(after, 60, 80) > luma(after, 180, 80) + 20);
        // After the save and reload round trip, a slightly looser limit of 2 is allowed.
        assertTrue(colour(saveAndRead(editor)) <= 2);
    }

    /** The light overlay screens a light texture over the photo, at the strength the bar sets on picking it. */
    @Test
    public void lightOverlayBrightensThePhoto() {
        EditImageActivity editor = openEditor();
        Bitmap before = current(editor);

        tapTool(editor, R.string.overlay);
        tapTile(editor.findViewById(R.id.rvOverlayView), "Light");
        // Picking the overlay tile sets the strength bar to 70, and the save below uses that
        // value.
        assertEquals(70, ((SeekBar) editor.findViewById(R.id.overlayIntensity)).getProgress());
        editor.findViewById(R.id.imgSaveOverlay).performClick();
        Bitmap after = waitForNewImage(editor, before);

        // The original mean luma is about 114 (half 130, half 98), so the result must exceed about
        // 144.
        assertTrue(meanLuma(after) > meanLuma(before) + 30);
        assertTrue(meanLuma(saveAndRead(editor)) > meanLuma(before) + 30);
    }

    /** Brightness up and saturation down apply together, as one adjustment. */
    @Test
    public void brightnessAndSaturationSlidersBrightenAndGreyThePhoto() {
        EditImageActivity editor = openEditor();
        Bitmap before = current(editor);

        tapTool(editor, R.string.adjust);
        SeekBar level = editor.findViewById(R.id.adjustLevel);
        RecyclerView adjustments = editor.findViewById(R.id.rvAdjustView);
        // Brightness is picked first, with its slider where it changes nothing.
        assertEquals(level.getMax() / 2, level.getProgress());
        // Brightness goes to the maximum. Tapping the saturation tile then resets the shared bar
        // to its middle, and 0 there drains the colour.
        level.setProgress(level.getMax());
        tapTile(adjustments, app.getString(R.string.saturation));
        assertEquals(level.getMax() / 2, level.getProgress());
        level.setProgress(0);
        // A single save commits both settings and produces one new bitmap.
        editor.findViewById(R.id.imgSaveAdjust).performClick();
        Bitmap after = waitForNewImage(editor, before);

        // With the original mean near 114, the brightened and greyed result must pass about 174.
        assertTrue(meanLuma(after) > meanLuma(before) + 60);
        assertTrue(colour(after) <= 1);
        Bitmap saved = saveAndRead(editor);
        assertTrue(meanLuma(saved) > meanLuma(before) + 60);
        assertTrue(colour(saved) <= 2);
    }

    /** At intensity 0 a filter leaves every pixel as it was; the next tool's effect still applies in full. */
    @Test
    public void zeroIntensityLeavesThePhotoAsItWas() {
        EditImageActivity editor = openEditor();
        Bitmap before = current(editor);

        tapTool(editor, R.string.filter);
        tapTile(editor.findViewById(R.id.rvFilterView), "Invert");
        ((SeekBar) editor.findViewById(R.id.filterIntensity)).setProgress(0);
        editor.findViewById(R.id.imgSaveFilter).performClick();
        Bitmap after = waitForNewImage(editor, before);
        // sameAs compares size, config and every pixel, so a new bitmap object with identical
        // content passes.
        assertTrue(after.sameAs(before));

        tapTool(editor, R.string.adjust);
        SeekBar level = editor.findViewById(R.id.adjustLevel);
        // The adjust panel opens on brightness, as the previous test shows. Maximum brightness
        // must still lift the mean above about 214, which proves the zero-intensity filter left
        // nothing that blocks the next tool.
        level.setProgress(level.getMax());
        editor.findViewById(R.id.imgSaveAdjust).performClick();
        assertTrue(meanLuma(waitForNewImage(editor, after)) > meanLuma(before) + 100);
    }

    /** Closing the filter panel drops the preview: the screen and the saved file show the colour again. */
    @Test
    public void closingTheFilterPanelDropsThePreview() {
        EditImageActivity editor = openEditor();
        Bitmap before = current(editor);

        tapTool(editor, R.string.filter);
        tapTile(editor.findViewById(R.id.rvFilterView), "B&W");
        // The preview is read from what the view draws, because only the screen shows it while the
        // panel is open.
        assertTrue(colour(shown(editor)) <= 1);
        editor.findViewById(R.id.imgCloseFilter).performClick();

        assertTrue(colour(shown(editor)) > 100);
        // assertSame proves that closing the panel committed no new bitmap.
        assertSame(before, current(editor));
        assertTrue(colour(saveAndRead(editor)) > 100);
    }

    /** Starts the editor on the photo, as Home does once the camera or gallery hands it one. */
    private EditImageActivity openEditor() {
        // The editor takes the photo's file path in the SELECTED_PHOTOS extra, as a plain string.
        Intent intent = new Intent(app, EditImageActivity.class).putExtra("SELECTED_PHOTOS", photo.getAbsolutePath());
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // setup() drives the activity through its start-up calls, but the photo may arrive later,
        // so the test waits for a committed bitmap.
        Host.waitUntil("the photo in the editor", () -> current(editor) != null);
        return editor;
    }

    /**
     * The committed photo that saving a panel replaces; filter previews are not part of it until
     * saved.
     */
    private static Bitmap current(EditImageActivity editor) {
        return ((PhotoEditorView) editor.findViewById(R.id.photoEditorView)).getCurrentBitmap();
    }

    /** What the photo view shows, as drawn on the screen. */
    private static Bitmap shown(EditImageActivity editor) {
        View view = editor.findViewById(R.id.photoEditorView);
        // Layout must have produced a width first, because creating a bitmap with zero width
        // throws.
        Host.waitUntil("the photo laid out", () -> view.getWidth() > 0);
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    /**
     * The comparison is by identity: the loop ends only when the view holds a different, non-null
     * bitmap object than old.
     */
    private static Bitmap waitForNewImage(EditImageActivity editor, Bitmap old) {
        Host.waitUntil("the saved result", () -> current(editor) != old && current(editor) != null);
        return current(editor);
    }

    /** Scrolls the tool strip to the tool of that name and taps it. */
    private void tapTool(EditImageActivity editor, int name) {
        RecyclerView tools = editor.findViewById(R.id.rvConstraintTools);
        String label = app.getString(name);
        View[] found = new View[1];
        // A RecyclerView binds holders only near the visible range, so each position is scrolled
        // to and waited for before it is read. The loop stops at the first matching label.
        for (int i = 0; i < tools.getAdapter().getItemCount() && found[0] == null; i++) {
            int position = i;
            tools.scrollToPosition(position);
            Host.waitUntil("tool " + position, () -> tools.findViewHolderForAdapterPosition(position) != null);
            View item = tools.findViewHolderForAdapterPosition(position).itemView;
            if (label.contentEquals(((TextView) item.findViewById(R.id.txtTool)).getText())) {
                found[0] = item;
            }
        }
        // A missing tool fails here with its label instead of failing later on a null.
        assertNotNull("no tool " + label, found[0]);
        found[0].performClick();
    }

    /** Waits for the panel's list, then taps the tile whose caption reads name. */
    private static void tapTile(RecyclerView list, String name) {
        // Waits until the list has an adapter and at least one laid-out child before walking the
        // positions.
        Host.waitUntil("the tiles", () -> list.getAdapter() != null && list.getChildCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            Host.waitUntil("tile " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
            View item = list.findViewHolderForAdapterPosition(position).itemView;
            TextView caption = item.findViewById(R.id.txtFilterName);
            // Tile layouts carry their caption under one of two ids, so the second id is tried
            // when the first is absent.
            if (caption == null) {
                caption = item.findViewById(R.id.tool_name);
            }
            if (name.contentEquals(caption.getText())) {
                item.performClick();
                return;
            }
        }
        // Reached only when no position's caption equals name.
        throw new AssertionError("no tile " + name);
    }

    /** Saves the photo as the editor's save button does and reads back the file the share screen gets. */
    private static Bitmap saveAndRead(EditImageActivity editor) {
        editor.findViewById(R.id.save).performClick();
        Intent[] share = new Intent[1];
        // The assignment inside the condition keeps the started intent once it appears, so no
        // second read of the queue is needed.
        Host.waitUntil("the share screen", () -> (share[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share[0].getStringExtra("imagePath"));
        assertNotNull(saved);
        // Width 240 shows that the file was written at the photo's original size.
        assertEquals(240, saved.getWidth());
        return saved;
    }

    /** The largest channel spread of any pixel: 0 for a grey image. */
    private static int colour(Bitmap bitmap) {
        int max = 0;
        // Only every fourth pixel in each direction is sampled: 60 by 40, or 2400 pixels for the
        // 240x160 photo.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int p = bitmap.getPixel(x, y);
                int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
                max = Math.max(max, Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)));
            }
        }
        return max;
    }

    private static int luma(Bitmap bitmap, int x, int y) {
        int p = bitmap.getPixel(x, y);
        // Integer luma with weights 0.299, 0.587 and 0.114. For example, rgb(200,110,50) gives
        // 130070/1000 = 130.
        return (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
    }

    private static double meanLuma(Bitmap bitmap) {
        long sum = 0;
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                sum += luma(bitmap, x, y);
                n++;
            }
        }
        // n counts the sampled pixels, 2400 for the 240x160 photo, so the division averages over
        // the sample grid.
        return sum / (double) n;
    }
}
