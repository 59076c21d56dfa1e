package com.valtetec.photoframe.gardenphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.activity.HomeActivity;
import com.valtetec.photoframe.gardenphoto.activity.ShareActivity;
import com.valtetec.photoframe.gardenphoto.adss.PrefFile;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CollageOperationView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CollageView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.SinglePicBarView;
import com.valtetec.photoframe.gardenphoto.collagemod.act.ClgActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.act.CollagePerformActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.ImageAdapter;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.utilsss.GetAllData;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The collage maker's jobs, each from Home's collage tile: pick photos from an album, build the collage from the
 * first template for their count, move a divider, and save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CollageTest {

    private static final int RED = Color.rgb(220, 30, 30);
    private static final int GREEN = Color.rgb(40, 170, 60);
    private static final int BLUE = Color.rgb(30, 60, 210);
    private static final String ALBUM = "Colours";

    private MediaStoreHost mediaStore;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        mediaStore = MediaStoreHost.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        // Each test is a fresh start of the app, whose album cache and file-sharing roots begin empty (the roots
        // change from test to test here).
        GetAllData.fn_imagespath = new ArrayList<>();
        Host.deviceStorage();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Pick: the album lists its photos; picks fill the strip and the count, a strip delete and Clear undo them. */
    @Test
    public void picksPhotosFromAnAlbum() throws Exception {
        File red = photo("red.jpg", RED);
        File green = photo("green.jpg", GREEN);
        // A file named after its album still lists with it.
        File blue = photo(ALBUM + "_blue.jpg", BLUE);
        ClgActivity picker = openAlbum();
        GridView grid = picker.findViewById(R.id.clg_folderImgGridview);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(ALBUM, ((TextView) picker.findViewById(R.id.folderName)).getText().toString());

        pick(picker, red, green, blue);
        RecyclerView strip = picker.findViewById(R.id.clg_selectedImgRecycler);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.selected_lay).getVisibility());
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("3", count(picker));

        // The strip's delete takes the green one out.
        Host.waitUntil("the strip rows", () -> strip.findViewHolderForAdapterPosition(1) != null);
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_img).performClick();
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals("2", count(picker));

        // Back leaves the folder for the album list, and Clear empties the choice.
        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.clg_folder_recyclerview).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        picker.findViewById(R.id.clgClear).performClick();
        assertEquals(View.GONE, picker.findViewById(R.id.selected_lay).getVisibility());
        assertEquals(0, strip.getAdapter().getItemCount());
        assertEquals("0", count(picker));

        // Picked again, red then blue go to the collage screen as shareable URIs, with their count.
        openFolder(picker);
        pick(picker, red, blue);
        picker.findViewById(R.id.nextBtn).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollagePerformActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Uri> uris = next.getParcelableArrayListExtra("selectedImagePaths");
        assertEquals(2, uris.size());
        assertEquals(2, next.getIntExtra("image_Number", 0));
        assertEquals("content", uris.get(0).getScheme());
        assertEquals(red.length(), size(uris.get(0)));
        assertEquals(blue.length(), size(uris.get(1)));
    }

    /** Next with one photo is refused with a message, and the picker stays. */
    @Test
    public void nextWithOnePhotoIsRefused() throws Exception {
        File red = photo("red.jpg", RED);
        photo("green.jpg", GREEN);
        ClgActivity picker = openAlbum();
        pick(picker, red);
        picker.findViewById(R.id.nextBtn).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals("Please select more than 1 image", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Build: the first template for three photos puts each in its own cell, in the order they were picked. The
     * banner the config asked for takes the ad SDK's no-fill path, which hides the banner strip.
     */
    @Test
    public void buildsTheCollageFromTheFirstTemplate() throws Exception {
        PrefFile.setTextInSharedPref(RuntimeEnvironment.getApplication(), "n_banner_CollagePerformActivity", "yes");
        PrefFile.setTextInSharedPref(RuntimeEnvironment.getApplication(), "n_g_n_banner_CollagePerformActivity", "unit");
        CollagePerformActivity collage = collageOf(RED, GREEN, BLUE);
        assertEquals(View.GONE, collage.findViewById(R.id.lay_parent).getVisibility());
        assertEquals(0, ((ViewGroup) collage.findViewById(R.id.banner_lay)).getChildCount());
        List<ImageLayout> cells = cells(collage);
        assertEquals(3, cells.size());
        Bitmap shown = render(collageView(collage));
        int[] colours = {RED, GREEN, BLUE};
        for (int i = 0; i < 3; i++) {
            RectF r = rect(cells.get(i));
            assertTrue("cell " + i + " has no size", r.width() > 100 && r.height() > 100);
            assertNear(colours[i], shown.getPixel((int) r.centerX(), (int) r.centerY()));
        }
        // The template list offers every template for three photos.
        RecyclerView templates = collage.findViewById(R.id.icon_list_view);
        assertEquals(15, templates.getAdapter().getItemCount());
    }

    /** Resize: dragging the divider between two cells widens one and narrows the other; the third stays. */
    @Test
    public void draggingADividerResizesTheCells() throws Exception {
        CollagePerformActivity collage = collageOf(RED, GREEN, BLUE);
        CollageView view = collageView(collage);
        List<ImageLayout> cells = cells(collage);
        RectF a = rect(cells.get(0));
        RectF b = rect(cells.get(1));
        RectF c = rect(cells.get(2));
        // The first template for three photos is three columns; the divider is the edge between the first two.
        assertEquals(a.right, b.left, 1f);
        float dx = view.getWidth() / 8f;
        drag(view, a.right, a.centerY(), a.right + dx, a.centerY());

        RectF a2 = rect(cells.get(0));
        RectF b2 = rect(cells.get(1));
        assertEquals(a.width() + dx, a2.width(), 2f);
        assertEquals(b.width() - dx, b2.width(), 2f);
        assertEquals(a2.right, b2.left, 1f);
        assertEquals(c, rect(cells.get(2)));
        // What was green just right of the old divider is now red.
        Host.waitUntil("the cells to lay out", () -> {
            RectF shownRect = new RectF();
            cells.get(0).getShowLocationRect(shownRect);
            return Math.abs(cells.get(0).getWidth() - shownRect.width()) <= 1;
        });
        Bitmap shown = render(view);
        assertNear(RED, shown.getPixel((int) (a.right + dx / 2), (int) a.centerY()));
        assertNear(GREEN, shown.getPixel((int) b2.centerX(), (int) b2.centerY()));

        // A tap inside a cell, away from the dividers, selects it and swaps in the one-picture bar.
        CollageOperationView operation = collage.findViewById(R.id.collage_operation);
        drag(view, c.centerX(), c.centerY(), c.centerX(), c.centerY());
        assertEquals(cells.get(2), operation.getSelectedLayout().getSelectedImageLayout());
        ViewGroup bar = collage.findViewById(R.id.toor_layout);
        assertTrue(bar.getChildAt(bar.getChildCount() - 1) instanceof SinglePicBarView);
        assertEquals(c, rect(cells.get(2)));

        // No cell is made narrower than the minimum size, 50 layout units in screen pixels.
        float minimum = CollageConfig.getSingleton().layout2screen(50);
        drag(view, a2.right, a2.centerY(), a2.left + minimum - 2, a2.centerY());
        assertTrue(rect(cells.get(0)).width() >= minimum);
    }

    /** Save: the collage is written as a JPEG into the app's folder, holding each photo in its cell, and shared. */
    @Test
    public void savesTheCollageAndOpensShare() throws Exception {
        CollagePerformActivity collage = collageOf(RED, GREEN, BLUE);
        CollageView view = collageView(collage);
        List<ImageLayout> cells = cells(collage);
        collage.findViewById(R.id.btnSave).performClick();
        ShareActivity share = Host.next(collage, ShareActivity.class);
        String path = share.getIntent().getStringExtra("imagePath");
        assertNotNull(path);
        File saved = new File(path);
        assertEquals(new File(CommonUtils.getFolderDirImagePathCompine()), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap out = BitmapFactory.decodeFile(path);
        assertNotNull(out);
        assertTrue(collage.isFinishing());

        int[] colours = {RED, GREEN, BLUE};
        float sx = out.getWidth() / (float) view.getWidth();
        float sy = out.getHeight() / (float) view.getHeight();
        for (int i = 0; i < 3; i++) {
            RectF r = rect(cells.get(i));
            assertNear(colours[i], out.getPixel((int) (r.centerX() * sx), (int) (r.centerY() * sy)));
        }
    }

    // --- the host's part and the user's gestures ---


    /** A photo of one colour, saved in the album folder and listed by the media store. */
    private File photo(String name, int colour) throws IOException {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), ALBUM);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        mediaStore.addImage(file);
        return file;
    }

    private static ClgActivity openAlbum() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.collageMaker).performClick();
        ClgActivity picker = Host.next(home, ClgActivity.class);
        openFolder(picker);
        return picker;
    }

    private static void openFolder(ClgActivity picker) {
        RecyclerView albums = picker.findViewById(R.id.clg_folder_recyclerview);
        Host.waitUntil("the album list", () -> albums.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, albums.getAdapter().getItemCount());
        View album = albums.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(ALBUM, ((TextView) album.findViewById(R.id.txt_album_name)).getText().toString());
        GridView grid = picker.findViewById(R.id.clg_folderImgGridview);
        // The folder's list loads in the background; until then the grid may still hold the last one.
        Object before = grid.getAdapter();
        album.performClick();
        Host.waitUntil("the album's photos", () -> grid.getAdapter() != null && grid.getAdapter() != before
                && grid.getVisibility() == View.VISIBLE && grid.getChildCount() == grid.getAdapter().getCount());
    }

    /** Taps the photos of these files in the open folder, in this order. */
    private static void pick(ClgActivity picker, File... files) {
        GridView grid = picker.findViewById(R.id.clg_folderImgGridview);
        ImageAdapter adapter = (ImageAdapter) grid.getAdapter();
        for (File file : files) {
            int position = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).getData().equals(file.getAbsolutePath())) {
                    position = i;
                }
            }
            assertTrue(file + " is not in the folder", position >= 0);
            assertTrue(grid.getChildAt(position).findViewById(R.id.item_image).performClick());
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks photos of these colours and goes on to the collage screen, waiting until each cell shows its photo. */
    private CollagePerformActivity collageOf(int... colours) throws IOException {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < colours.length; i++) {
            files.add(photo("photo" + i + ".jpg", colours[i]));
        }
        ClgActivity picker = openAlbum();
        pick(picker, files.toArray(new File[0]));
        picker.findViewById(R.id.nextBtn).performClick();
        CollagePerformActivity collage = Host.next(picker, CollagePerformActivity.class);
        Host.waitUntil("the photos in their cells", () -> {
            List<ImageLayout> cells = cells(collage);
            for (ImageLayout cell : cells) {
                if (cell.getmBitmap() == null || cell.getWidth() == 0) {
                    return false;
                }
            }
            return !cells.isEmpty() && collage.getSupportFragmentManager().findFragmentByTag("process_dialog") == null;
        });
        return collage;
    }

    private static CollageView collageView(CollagePerformActivity collage) {
        CollageOperationView operation = collage.findViewById(R.id.collage_operation);
        return operation.findViewById(R.id.collage_view);
    }

    private static List<ImageLayout> cells(CollagePerformActivity collage) {
        CollageOperationView operation = collage.findViewById(R.id.collage_operation);
        return operation.getPuzzle() == null ? new ArrayList<>() : operation.getPuzzle().getImageLayouts();
    }

    private static RectF rect(ImageLayout cell) {
        RectF r = new RectF();
        cell.getLocationRect(r);
        return r;
    }

    private static String count(ClgActivity picker) {
        return ((TextView) picker.findViewById(R.id.selectedImgNum)).getText().toString();
    }

    private static long size(Uri uri) throws IOException {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            long n = 0;
            while (in.read() != -1) {
                n++;
            }
            return n;
        }
    }

    /** A finger pressed on one point of the view, moved in steps to another, and lifted. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x1, y1));
        for (int i = 1; i <= 10; i++) {
            float t = i / 10f;
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * t, y1 + (y2 - y1) * t));
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x2, y2));
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 30
                && Math.abs(Color.green(expected) - Color.green(actual)) < 30
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 30;
    }

    private static void assertNear(int expected, int actual) {
        assertTrue(String.format("expected #%06X, got #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF),
                near(expected, actual));
    }
}
