package com.valtetec.photoframe.gardenphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.activity.ShareActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BottomBarView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CollageOperationView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.FilterBarView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.IconCollageView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.SinglePicBarView;
import com.valtetec.photoframe.gardenphoto.collagemod.act.ClgActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.act.CollagePerformActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.gpu.GPUFilterType;
import com.valtetec.photoframe.gardenphoto.collagemod.utilsss.GetAllData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The collage screen's tools, each used as a user would from the screen the picker starts: the bottom bar's
 * template, adjust, background, filter and shadow tools, and the one-picture bar. Each is checked on the collage
 * as Save renders it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CollageToolsTest {

    private static final int GREY = Color.rgb(128, 128, 128);
    private static final int RED = Color.rgb(220, 30, 30);
    private static final int GREEN = Color.rgb(40, 170, 60);
    private static final int BLUE = Color.rgb(30, 60, 210);
    private static final int YELLOW = Color.rgb(240, 220, 40);

    private MediaStoreHost store;
    private CollagePerformActivity collage;
    private CollageOperationView operation;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        Host.deviceStorage();
        store = MediaStoreHost.install();
        // Each test is a fresh start of the app: the shadow choice starts off and the picker's album cache empty.
        BottomBarView.ShadowSelected = false;
        GetAllData.fn_imagespath = new ArrayList<>();
    }

    // --- jobs ---

    /** The template list previews the photos in each template; tapping another template rebuilds the collage in it. */
    @Test
    public void templateSwitchesTheLayout() throws Exception {
        open(photo("grey.png", GREY), photo("red.png", RED));
        RecyclerView icons = collage.findViewById(R.id.icon_list_view);
        assertEquals(View.VISIBLE, icons.getVisibility());
        // The first template, side by side: grey left, red right; its preview shows the same.
        Bitmap preview = draw(((ViewGroup) icons.findViewHolderForAdapterPosition(0).itemView).getChildAt(0));
        assertNear(GREY, preview.getPixel(preview.getWidth() * 3 / 10, preview.getHeight() / 2));
        assertNear(RED, preview.getPixel(preview.getWidth() * 7 / 10, preview.getHeight() / 2));
        Bitmap before = operation.getResultBitmap();
        assertNear(RED, at(before, 0.75f, 0.2f));

        switchTemplate(1);
        // The second template puts the first photo in a band across the top, the second below it.
        Bitmap after = operation.getResultBitmap();
        assertNear(GREY, at(after, 0.75f, 0.15f));
        assertNear(RED, at(after, 0.25f, 0.8f));
        assertEquals(View.VISIBLE, icon(icons, 1).findViewById(R.id.selected_mask).getVisibility());
        assertEquals(View.INVISIBLE, icon(icons, 0).findViewById(R.id.selected_mask).getVisibility());
    }

    /** Spacing opens a gap of the background colour between the cells, rounding cuts the corners, margin mode closes the inner gap. */
    @Test
    public void adjustSetsSpacingRoundingAndMargin() throws Exception {
        open(photo("grey.png", GREY), photo("red.png", RED));
        collage.findViewById(R.id.btn_adjust).performClick();
        SeekBar spacing = collage.findViewById(R.id.adjust_seek_bar_in);
        SeekBar round = collage.findViewById(R.id.adjust_seek_bar_round);
        assertEquals(20, spacing.getProgress());
        int background = operation.getResultBitmap().getPixel(2, 2);

        spacing.setProgress(0);
        idle();
        Bitmap none = operation.getResultBitmap();
        // No spacing: the two photos meet in the middle.
        assertTrue(isPhoto(none.getPixel(none.getWidth() / 2, none.getHeight() / 2)));

        spacing.setProgress(60);
        idle();
        Bitmap wide = operation.getResultBitmap();
        assertNear(background, wide.getPixel(wide.getWidth() / 2, wide.getHeight() / 2));
        assertTrue(gapWidth(wide, background) > gapWidth(none, background) + 10);

        // Rounding: the corner of a cell shows the background, its middle still the photo.
        RectF cell = bounds(wide, GREY);
        assertNear(GREY, wide.getPixel((int) cell.left + 4, (int) cell.top + 4));
        round.setProgress(100);
        idle();
        Bitmap rounded = operation.getResultBitmap();
        assertNear(background, rounded.getPixel((int) cell.left + 4, (int) cell.top + 4));
        assertNear(GREY, rounded.getPixel((int) cell.centerX(), (int) cell.centerY()));

        // Margin mode off: the cells close up in the middle, the outer margin stays.
        View marginMode = collage.findViewById(R.id.btn_padding_model);
        assertFalse(marginMode.isSelected());
        marginMode.performClick();
        assertTrue(marginMode.isSelected());
        idle();
        Bitmap outerOnly = operation.getResultBitmap();
        assertEquals(0, gapWidth(outerOnly, background));
        assertNear(background, outerOnly.getPixel(3, outerOnly.getHeight() / 2));
    }

    /** The background bar sets a plain colour, a blur of one of the photos, and a texture, which outlasts a change of template. */
    @Test
    public void backgroundTakesColourBlurAndTexture() throws Exception {
        open(photo("grey.png", GREY), photo("red.png", RED));
        collage.findViewById(R.id.btn_blur).performClick();

        collage.findViewById(R.id.btn_color_bg).performClick();
        assertEquals(View.VISIBLE, collage.findViewById(R.id.bg_select_layout).getVisibility());
        // The third colour is #4285f4.
        tapItem(collage.findViewById(R.id.recycler_view), 2);
        assertNear(Color.parseColor("#4285f4"), operation.getResultBitmap().getPixel(2, 2));

        collage.findViewById(R.id.btn_finish).performClick();
        assertEquals(View.VISIBLE, collage.findViewById(R.id.bg_select_type_ll).getVisibility());
        collage.findViewById(R.id.btn_blur_bg).performClick();
        RecyclerView blurs = collage.findViewById(R.id.recycler_view);
        assertEquals(2, blurs.getAdapter().getItemCount());
        tapItem(blurs, 1);
        Host.waitUntil("the blurred red photo behind the collage",
                () -> Color.red(operation.getResultBitmap().getPixel(2, 2)) > 200);
        int blurred = operation.getResultBitmap().getPixel(2, 2);
        assertTrue(Color.green(blurred) < 120 && Color.blue(blurred) < 120);

        collage.findViewById(R.id.btn_finish).performClick();
        collage.findViewById(R.id.btn_texture_bg).performClick();
        tapItem(collage.findViewById(R.id.recycler_view), 0);
        Bitmap texture;
        try (InputStream in = collage.getAssets().open("backgrounds/texture/icon/texture_icon_01.jpg")) {
            texture = BitmapFactory.decodeStream(in);
        }
        assertNear(texture.getPixel(60, 60), operation.getResultBitmap().getPixel(2, 2));

        switchTemplate(1);
        assertNear(texture.getPixel(60, 60), operation.getResultBitmap().getPixel(2, 2));
    }

    /** A red tone on grey photos makes every cell redder; from the one-picture bar a tone goes to that cell alone. */
    @Test
    public void filterTintsAllCellsOrTheSelectedOne() throws Exception {
        open(photo("grey1.png", GREY), photo("grey2.png", GREY));
        collage.findViewById(R.id.btn_filter).performClick();
        FilterBarView bar = find(collage.findViewById(R.id.secondary_menu), FilterBarView.class);
        RecyclerView tones = bar.findViewById(R.id.recycler_view);
        // The thumbnails are the stock picture in each tone.
        Bitmap thumb = thumbnail(tones, 13);
        assertEquals(125, thumb.getWidth());
        assertTrue(Color.red(thumb.getPixel(5, 5)) > Color.green(thumb.getPixel(5, 5)) + 20);

        tapItem(tones, 13);
        waitFiltered(0, GPUFilterType.TONE_CHERRY);
        waitFiltered(1, GPUFilterType.TONE_CHERRY);
        Bitmap out = operation.getResultBitmap();
        for (int i = 0; i < 2; i++) {
            RectF cell = outRect(out, i);
            int c = out.getPixel((int) cell.centerX(), (int) cell.centerY());
            assertTrue(Color.red(c) > Color.green(c) + 20 && Color.red(c) > Color.blue(c) + 20);
        }

        // The second cell alone turns green.
        tapCell(1);
        FilterBarView own = find(collage.findViewById(R.id.secondary_menu), FilterBarView.class);
        tapItem(own.findViewById(R.id.recycler_view), 17);
        waitFiltered(1, GPUFilterType.TONE_HULK);
        out = operation.getResultBitmap();
        int first = out.getPixel((int) outRect(out, 0).centerX(), (int) outRect(out, 0).centerY());
        int second = out.getPixel((int) outRect(out, 1).centerX(), (int) outRect(out, 1).centerY());
        assertTrue(Color.red(first) > Color.green(first) + 20);
        assertTrue(Color.green(second) > Color.red(second) + 20 && Color.green(second) > Color.blue(second) + 20);
    }

    /** The shadow button casts a shadow below each cell onto the background, and takes it away again. */
    @Test
    public void shadowDarkensTheBackgroundUnderTheCells() throws Exception {
        open(photo("grey.png", GREY), photo("red.png", RED));
        Bitmap plain = operation.getResultBitmap();
        RectF cell = outRect(plain, 0);
        int x = (int) cell.centerX();
        int y = (int) cell.bottom + 2;
        assertNear(plain.getPixel(2, 2), plain.getPixel(x, y));

        collage.findViewById(R.id.btn_shadow).performClick();
        idle();
        assertTrue(BottomBarView.ShadowSelected);
        Bitmap shaded = operation.getResultBitmap();
        assertTrue(brightness(shaded.getPixel(x, y)) < brightness(plain.getPixel(x, y)) - 15);

        collage.findViewById(R.id.btn_shadow).performClick();
        idle();
        assertNear(plain.getPixel(x, y), operation.getResultBitmap().getPixel(x, y));

        // Once chosen, the shadow stays through a change of template.
        collage.findViewById(R.id.btn_shadow).performClick();
        switchTemplate(1);
        assertTrue(operation.isShadow());
        assertEquals(View.VISIBLE, operation.findViewById(R.id.shadow_view).getVisibility());
    }

    /** Tapping a cell swaps the bottom bar for the one-picture bar; hide gives the bottom bar back. */
    @Test
    public void onePictureBarOpensOnACellAndHides() throws Exception {
        open(photo("grey.png", GREY), photo("red.png", RED));
        ViewGroup toolbar = collage.findViewById(R.id.toor_layout);
        tapCell(0);
        assertNotNull(find(toolbar, SinglePicBarView.class));
        assertNull(find(toolbar, BottomBarView.class));
        assertEquals(View.VISIBLE, operation.getSelectedLayout().getVisibility());
        // The menu's close button only hides the menu while the one-picture bar is up.
        collage.findViewById(R.id.close_layout).performClick();
        assertEquals(View.INVISIBLE, collage.findViewById(R.id.secondary_menu).getVisibility());
        assertNotNull(find(toolbar, SinglePicBarView.class));

        collage.findViewById(R.id.btn_hide).performClick();
        assertNull(find(toolbar, SinglePicBarView.class));
        assertNotNull(find(toolbar, BottomBarView.class));
        assertEquals(View.INVISIBLE, operation.getSelectedLayout().getVisibility());
    }

    /** Flip turns the picture upside down, mirror left to right, rotate a quarter turn clockwise. */
    @Test
    public void onePictureBarFlipsMirrorsAndRotates() throws Exception {
        open(quarters("quarters.png"), photo("grey.png", GREY));
        tapCell(0);
        assertQuarters(RED, YELLOW);

        collage.findViewById(R.id.btn_flip).performClick();
        idle();
        assertQuarters(BLUE, GREEN);
        collage.findViewById(R.id.btn_flip).performClick();
        idle();
        assertQuarters(RED, YELLOW);

        collage.findViewById(R.id.btn_mirror).performClick();
        idle();
        assertQuarters(YELLOW, RED);
        collage.findViewById(R.id.btn_mirror).performClick();
        idle();

        collage.findViewById(R.id.btn_rotate).performClick();
        idle();
        assertQuarters(BLUE, RED);
    }

    /** Circular cuts the cell to a circle; zoom in enlarges the picture in its cell and zoom out shrinks it back. */
    @Test
    public void onePictureBarMakesCircularAndZooms() throws Exception {
        open(square("square.png"), photo("grey.png", GREY));
        Bitmap out = operation.getResultBitmap();
        RectF cell = bounds(out, GREY);
        int background = out.getPixel(2, 2);
        tapCell(0);

        collage.findViewById(R.id.btn_circular).performClick();
        idle();
        out = operation.getResultBitmap();
        assertNear(background, out.getPixel((int) cell.centerX(), (int) (cell.top + 6)));
        assertNear(RED, out.getPixel((int) cell.centerX(), (int) cell.centerY()));
        collage.findViewById(R.id.btn_circular).performClick();
        idle();

        // Zoom in shows the red square larger in its cell, zoom out as it was.
        int y = (int) cell.centerY();
        int width = redWidth(operation.getResultBitmap(), y);
        collage.findViewById(R.id.btn_zoom_in).performClick();
        idle();
        assertTrue(redWidth(operation.getResultBitmap(), y) > width * 1.1f);
        collage.findViewById(R.id.btn_zoom_out).performClick();
        idle();
        assertEquals(width, redWidth(operation.getResultBitmap(), y), 2);
    }

    /** Replace opens the picker for one photo; the photo picked there fills the selected cell, and stays there once the bar is closed and the collage saved. */
    @Test
    public void onePictureBarReplacesThePicture() throws Exception {
        open(photo("grey.png", GREY), photo("red.png", RED));
        // Small enough that the cell's bitmap is under the filter bar's 125 px thumbnail edge.
        Bitmap small = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        small.eraseColor(GREEN);
        File green = save("green.png", small);
        tapCell(0);
        collage.findViewById(R.id.btn_replace).performClick();

        ShadowActivity.IntentForResult request = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(ClgActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(3, request.intent.getIntExtra("start_activity_key", 0));
        // Backing out of the picker leaves the cell as it was.
        ClgActivity cancelled = Robolectric.buildActivity(ClgActivity.class, request.intent).setup().get();
        cancelled.onBackPressed();
        shadowOf(collage).receiveResult(request.intent, shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());
        idle();
        assertNear(GREY, cell(0).getmBitmap().getPixel(10, 10));

        collage.findViewById(R.id.btn_replace).performClick();
        request = shadowOf(collage).getNextStartedActivityForResult();
        ClgActivity picker = Robolectric.buildActivity(ClgActivity.class, request.intent).setup().get();
        pickInPicker(picker, green);
        assertTrue(picker.isFinishing());
        shadowOf(collage).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Host.waitUntil("the green photo in the first cell", () -> {
            Bitmap b = cell(0).getmBitmap();
            return b != null && !b.isRecycled() && near(GREEN, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        });
        idle();
        collage.findViewById(R.id.btn_hide).performClick();
        shadowOf(collage).clearNextStartedActivities();
        collage.findViewById(R.id.btnSave).performClick();
        ShareActivity share = Host.next(collage, ShareActivity.class);
        Bitmap out = BitmapFactory.decodeFile(share.getIntent().getStringExtra("imagePath"));
        assertNear(GREEN, out.getPixel((int) outRect(out, 0).centerX(), (int) outRect(out, 0).centerY()));
        assertNear(RED, out.getPixel((int) outRect(out, 1).centerX(), (int) outRect(out, 1).centerY()));
    }

    // --- the host's part and the user's gestures ---

    /** The picker's Next with these photos picked: it starts the collage screen with their provider Uris. */
    private void open(File... photos) {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<Uri> uris = new ArrayList<>();
        for (File photo : photos) {
            uris.add(FileProvider.getUriForFile(app, app.getPackageName() + ".Myprovider", photo));
        }
        Intent intent = new Intent(app, CollagePerformActivity.class)
                .putParcelableArrayListExtra("selectedImagePaths", uris)
                .putExtra("image_Number", uris.size());
        collage = Robolectric.buildActivity(CollagePerformActivity.class, intent).setup().get();
        operation = collage.findViewById(R.id.collage_operation);
        waitLoaded();
    }

    private void waitLoaded() {
        Host.waitUntil("the photos in their cells", () -> {
            if (operation.getPuzzle() == null) {
                return false;
            }
            for (ImageLayout cell : operation.getPuzzle().getImageLayouts()) {
                if (cell.getmBitmap() == null || cell.getWidth() == 0) {
                    return false;
                }
            }
            return operation.findViewById(R.id.collage_view).getVisibility() == View.VISIBLE
                    && collage.getSupportFragmentManager().findFragmentByTag("process_dialog") == null;
        });
        idle();
    }

    /** Opens the template list when it is hidden and taps a template. */
    private void switchTemplate(int position) {
        RecyclerView icons = collage.findViewById(R.id.icon_list_view);
        if (icons.getVisibility() != View.VISIBLE) {
            collage.findViewById(R.id.btn_template).performClick();
        }
        tapItem(icons, position);
        waitLoaded();
    }

    private void waitFiltered(int index, GPUFilterType type) {
        Host.waitUntil("the tone on cell " + index, () -> cell(index).getGpuFilterType() == type
                && collage.getSupportFragmentManager().findFragmentByTag("process_dialog") == null);
    }

    private ImageLayout cell(int index) {
        return operation.getPuzzle().getImageLayouts().get(index);
    }

    /** A finger down and up on the middle of a cell. */
    private void tapCell(int index) {
        RectF r = new RectF();
        cell(index).getShowLocationRect(r);
        View collageView = operation.findViewById(R.id.collage_view);
        float x = collageView.getLeft() + r.centerX();
        float y = collageView.getTop() + r.centerY();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0);
        operation.dispatchTouchEvent(down);
        operation.dispatchTouchEvent(up);
        idle();
    }

    /** In the picker: open the photos' album, then tap the photo. */
    private static void pickInPicker(ClgActivity picker, File photo) {
        RecyclerView albums = picker.findViewById(R.id.clg_folder_recyclerview);
        Host.waitUntil("the album list", () -> albums.findViewHolderForAdapterPosition(0) != null);
        albums.findViewHolderForAdapterPosition(0).itemView.performClick();
        GridView grid = picker.findViewById(R.id.clg_folderImgGridview);
        Host.waitUntil("the album's photos", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0
                && grid.getChildCount() == grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((ImageModel) grid.getAdapter().getItem(i)).getData().equals(photo.getAbsolutePath())) {
                grid.getChildAt(i).findViewById(R.id.item_image).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(photo + " is not in the album");
    }

    private static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.waitUntil("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static Bitmap thumbnail(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.waitUntil("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        android.widget.ImageView image = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.list_item_image);
        return ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static IconCollageView icon(RecyclerView icons, int position) {
        return (IconCollageView) ((ViewGroup) icons.findViewHolderForAdapterPosition(position).itemView).getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** A cell's rectangle in the saved collage: the screen rectangle scaled to the output, inside the outer margin. */
    private RectF outRect(Bitmap out, int index) {
        RectF r = new RectF();
        cell(index).getShowLocationRect(r);
        View collageView = operation.findViewById(R.id.collage_view);
        float sx = out.getWidth() / (float) collageView.getWidth();
        float sy = out.getHeight() / (float) collageView.getHeight();
        return new RectF(r.left * sx, r.top * sy, r.right * sx, r.bottom * sy);
    }

    /** Width of the background gap across the middle row between the two cells. */
    private static int gapWidth(Bitmap out, int background) {
        int y = out.getHeight() / 2;
        int width = 0;
        for (int x = out.getWidth() / 4; x < out.getWidth() * 3 / 4; x++) {
            if (near(background, out.getPixel(x, y))) {
                width++;
            }
        }
        return width;
    }

    /** The smallest rectangle holding every pixel of this colour in the left half (the first cell). */
    private static RectF bounds(Bitmap out, int colour) {
        RectF r = null;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth() / 2; x++) {
                if (near(colour, out.getPixel(x, y))) {
                    if (r == null) {
                        r = new RectF(x, y, x + 1, y + 1);
                    } else {
                        r.union(x, y);
                    }
                }
            }
        }
        assertNotNull("no such colour", r);
        return r;
    }

    private static int redWidth(Bitmap out, int y) {
        int width = 0;
        for (int x = 0; x < out.getWidth() / 2; x++) {
            if (near(RED, out.getPixel(x, y))) {
                width++;
            }
        }
        return width;
    }

    private void assertQuarters(int topLeft, int topRight) {
        Bitmap out = operation.getResultBitmap();
        RectF r = outRect(out, 0);
        assertNear(topLeft, out.getPixel((int) (r.left + r.width() * 0.3f), (int) (r.top + r.height() * 0.25f)));
        assertNear(topRight, out.getPixel((int) (r.left + r.width() * 0.7f), (int) (r.top + r.height() * 0.25f)));
    }

    private static int at(Bitmap b, float fx, float fy) {
        return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
    }

    private static boolean isPhoto(int c) {
        return near(GREY, c) || near(RED, c);
    }

    private static int brightness(int c) {
        return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
    }

    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) <= 12
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 12;
    }

    private static void assertNear(int expected, int actual) {
        assertTrue(String.format("expected #%06X, got #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF),
                near(expected, actual));
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A photo of one colour in the Pictures folder, listed by the media store. */
    private File photo(String name, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return save(name, bitmap);
    }

    /** Red top left, yellow top right, blue bottom left, green bottom right. */
    private File quarters(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int[] colours = {RED, YELLOW, BLUE, GREEN};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            canvas.drawRect(i % 2 * 200, i / 2 * 200, i % 2 * 200 + 200, i / 2 * 200 + 200, paint);
        }
        return save(name, bitmap);
    }

    /** A red square in the middle of a grey photo. */
    private File square(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(GREY);
        Paint paint = new Paint();
        paint.setColor(RED);
        new Canvas(bitmap).drawRect(160, 160, 240, 240, paint);
        return save(name, bitmap);
    }

    private File save(String name, Bitmap bitmap) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        store.addImage(file);
        return file;
    }
}
