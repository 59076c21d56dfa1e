/*
 * Runs each editor feature the way a user would. The photo is opened through Home's editor tile by
 * feeding a gallery or camera result, and then the editor is driven with real views, synthetic
 * touches and clicks. openFromGallery and openFromCamera answer Home's chooser or capture request,
 * take the EditImageActivity that Home starts next and wait until the photo is shown with the
 * loading view gone. Tools are opened by their fixed position in the tool strip. Two kinds of
 * check are used: render captures what the view draws, which includes strokes, stickers and
 * previews, and getCurrentBitmap holds only what has been saved. Colours are compared within a
 * tolerance because the photos pass through JPEG.
 */
package com.valtetec.photoframe.gardenphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtetec.photoframe.gardenphoto.activity.HomeActivity;
import com.valtetec.photoframe.gardenphoto.activity.ShareActivity;
import com.valtetec.photoframe.gardenphoto.editor.activities.EditImageActivity;
import com.valtetec.photoframe.gardenphoto.editor.features.addtext.TextEditorDialogFragment;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.PhotoEditorView;
import com.valtetec.photoframe.gardenphoto.editor.sticker.TextSticker;
import com.valtetec.photoframe.gardenphoto.editor.tools.ToolType;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The photo editor's jobs, each from Home's editor tile: the photo is picked in the gallery (or taken with the
 * camera), opened in the editor, edited with the real views and saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorTest {

    /**
     * The plain test photo's colour, and the colour at most sampled points that no edit covers.
     */
    private static final int GREEN = Color.rgb(40, 160, 60);
    /**
     * Fills the right half of the sideways photo, so that rotation can be told apart from no
     * rotation.
     */
    private static final int BLUE = Color.rgb(30, 60, 200);

    /**
     * Set up before each test; it turns a file into the content Uri that the gallery pick returns.
     */
    private MediaStoreHost mediaStore;

    @Before
    public void setUp() throws Exception {
        // A stub server is started before each test and stopped after it, in tearDown.
        StubServer.start();
        mediaStore = MediaStoreHost.install();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Open: a large photo taken sideways opens downscaled to 1280 and turned upright by its EXIF tag. */
    @Test
    public void opensThePickedPhotoDownscaledAndUpright() throws Exception {
        // Stored 2000x1000 with the left half green and the right half blue, to be shown turned 90° clockwise.
        Bitmap photo = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREEN);
        Canvas right = new Canvas(photo);
        right.clipRect(1000, 0, 2000, 1000);
        right.drawColor(BLUE);
        // Written as JPEG because the EXIF orientation tag is stored in the JPEG file itself.
        File file = writeJpeg(photo, "sideways.jpg");
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        EditImageActivity editor = openFromGallery(file);
        Bitmap shown = editor.mPhotoEditorView.getCurrentBitmap();
        // Rotated 90 degrees, the stored 2000x1000 becomes 1000x2000. Scaling the longer side to
        // 1280 gives 1280/2000 = 0.64, so the photo is 640x1280.
        assertEquals(640, shown.getWidth());
        assertEquals(1280, shown.getHeight());
        // Turned clockwise, the stored left (green) half is now on top.
        assertNear(GREEN, shown.getPixel(320, 200));
        assertNear(BLUE, shown.getPixel(320, 1080));
        assertEquals(View.VISIBLE, editor.mPhotoEditorView.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.loadingView).getVisibility());
        // The tool strip lists the tools, and the photo view shows the photo.
        RecyclerView tools = editor.findViewById(R.id.rvConstraintTools);
        // Thirteen tools are expected; tapTool in the other tests relies on their fixed positions.
        assertEquals(13, tools.getAdapter().getItemCount());
        // Ten pixels down from the view's top centre lies in the green top half, so the view draws
        // the upright photo.
        assertNear(GREEN, render(editor.mPhotoEditorView).getPixel(editor.mPhotoEditorView.getWidth() / 2, 10));
    }

    /** Brush: strokes of the colour and magic brushes, undo, redo and the eraser; save flattens what is left. */
    @Test
    public void brushStrokesAreDrawnIntoThePhoto() throws Exception {
        EditImageActivity editor = openFromCamera(plain(800, 600));
        Bitmap before = editor.mPhotoEditorView.getCurrentBitmap();
        // Position 4 of the tool strip is the brush.
        tapTool(editor, 4);
        assertEquals(ToolType.BRUSH, editor.currentMode);
        PhotoEditorView view = editor.mPhotoEditorView;
        int w = view.getWidth();
        int h = view.getHeight();
        // The colour brush starts with the second colour of the palette, red.
        stroke(view, 0.2f, 0.5f, 0.8f, 0.5f);
        int red = Color.parseColor("#F44336");
        assertNear(red, render(view).getPixel(w / 2, h / 2));
        // Undo removes the stroke, so the centre shows the photo's green again; redo brings the
        // stroke back.
        click(editor, R.id.undo);
        assertNear(GREEN, render(view).getPixel(w / 2, h / 2));
        click(editor, R.id.redo);
        assertNear(red, render(view).getPixel(w / 2, h / 2));

        // The magic brush stamps its first pattern's images (blue discs) along the finger.
        click(editor, R.id.brush_magic);
        // A vertical stroke at 30% of the width, from 20% to 80% of the height. It is sampled at
        // its start point (0.3w, 0.2h).
        stroke(view, 0.3f, 0.2f, 0.3f, 0.8f);
        assertNear(Color.parseColor("#42A5F5"), render(view).getPixel(w * 3 / 10, h / 5));
        // The eraser clears the strokes under it, not the photo.
        click(editor, R.id.erase);
        // The eraser runs over the whole magic stroke, from 10% to 90% of the height. It crosses
        // the red stroke only at x=0.3w, so the centre stays red.
        stroke(view, 0.3f, 0.1f, 0.3f, 0.9f);
        assertNear(GREEN, render(view).getPixel(w * 3 / 10, h / 5));
        assertNear(red, render(view).getPixel(w / 2, h / 2));

        click(editor, R.id.imgSaveBrush);
        // Saving produces a new bitmap, and the wait also covers the loading view hiding again.
        Host.waitUntil("the brush saved", () -> view.getCurrentBitmap() != before
                && editor.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        Bitmap after = view.getCurrentBitmap();
        assertEquals(ToolType.NONE, editor.currentMode);
        // In photo pixels (800x600), (400,300) is the centre where the red stroke was. (240,120)
        // is 0.3 by 0.2 of the photo, where the magic stroke was erased. (400,100) was never drawn
        // on.
        assertNear(red, after.getPixel(400, 300));
        assertNear(GREEN, after.getPixel(240, 120));
        assertNear(GREEN, after.getPixel(400, 100));
        // The bitmap from before the save is unchanged, so saving made a new bitmap instead of
        // painting into the old one.
        assertNear(GREEN, before.getPixel(400, 300));

        // Back in brush mode throws a new stroke away.
        tapTool(editor, 4);
        // A new stroke at 70% of the width; back then leaves brush mode without committing it.
        stroke(view, 0.7f, 0.1f, 0.7f, 0.9f);
        editor.onBackPressed();
        settle();
        assertEquals(ToolType.NONE, editor.currentMode);
        // The committed bitmap is still the one from the earlier save, and the screen no longer
        // shows the thrown-away stroke.
        assertEquals(after, view.getCurrentBitmap());
        assertNear(GREEN, render(view).getPixel(view.getWidth() * 7 / 10, view.getHeight() / 5));
    }

    /** Text: a typed text, in the colour and font picked in the dialog and then edited, is drawn into the photo. */
    @Test
    public void textIsAddedEditedAndDrawnIntoThePhoto() throws Exception {
        EditImageActivity editor = openFromGallery(plainPhoto(800, 600));
        Bitmap before = editor.mPhotoEditorView.getCurrentBitmap();
        // Position 5 of the tool strip opens the text dialog for a new text.
        tapTool(editor, 5);
        View root = textDialog(editor, null).requireView();
        ((EditText) root.findViewById(R.id.add_text_edit_text)).setText("HELLO");
        root.findViewById(R.id.changeColor).performClick();
        RecyclerView colors = root.findViewById(R.id.rv_colors);
        // Colour position 1 is the red that the letters are checked against below.
        colors.findViewHolderForAdapterPosition(1).itemView.performClick();
        root.findViewById(R.id.changeFont).performClick();
        RecyclerView fonts = root.findViewById(R.id.fonts);
        Host.waitUntil("the fonts", () -> fonts.findViewHolderForAdapterPosition(2) != null);
        // Font position 2; the edited sticker's properties later report the font file name 7.ttf.
        fonts.findViewHolderForAdapterPosition(2).itemView.performClick();
        root.findViewById(R.id.saveChange).performClick();
        Host.waitUntil("the text sticker", () -> editor.mPhotoEditorView.getStickers().size() == 1);
        settle();

        // The edit icon on the right-top corner opens the text again; the edited copy takes its place.
        TextSticker first = (TextSticker) editor.mPhotoEditorView.getStickers().get(0);
        float[] corners = new float[8];
        first.getMappedBoundPoints(corners);
        // In mapped bound points, the pairs run left-top, right-top and onward, so indices 2 and 3
        // are the right-top corner where the edit icon sits.
        tap(editor.mPhotoEditorView, corners[2], corners[3]);
        // Waiting until the first sticker is not shown ensures that this dialog is the one opened
        // for editing it, not the earlier one.
        TextEditorDialogFragment edit = textDialog(editor, first);
        EditText typed = edit.requireView().findViewById(R.id.add_text_edit_text);
        assertEquals("HELLO", typed.getText().toString());
        typed.setText("HELLO AGAIN");
        edit.requireView().findViewById(R.id.saveChange).performClick();
        // Saving the edit replaces the sticker object: the count stays 1, but the sticker is a
        // different instance.
        Host.waitUntil("the edited text", () -> editor.mPhotoEditorView.getStickers().size() == 1
                && editor.mPhotoEditorView.getStickers().get(0) != first);
        TextSticker edited = (TextSticker) editor.mPhotoEditorView.getStickers().get(0);
        assertEquals("HELLO AGAIN", edited.getAddTextProperties().getText());
        assertEquals("7.ttf", edited.getAddTextProperties().getFontName());
        settle();
        // A tap on the text itself keeps its colour.
        edited.getMappedBoundPoints(corners);
        // The averages of the four corners' x and y give the sticker's centre.
        tap(editor.mPhotoEditorView, (corners[0] + corners[2] + corners[4] + corners[6]) / 4,
                (corners[1] + corners[3] + corners[5] + corners[7]) / 4);
        settle();

        click(editor, R.id.imgSaveText);
        // The save also removes the sticker, since its text is now part of the bitmap.
        Host.waitUntil("the text saved", () -> editor.mPhotoEditorView.getCurrentBitmap() != before
                && editor.mPhotoEditorView.getStickers().isEmpty()
                && editor.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        Bitmap after = editor.mPhotoEditorView.getCurrentBitmap();
        // Red letters in the middle, where the plain photo had none.
        assertTrue(countNear(after, Color.parseColor("#F44336"), 200, 250, 600, 350) > 200);
        assertEquals(0, countNear(before, Color.parseColor("#F44336"), 200, 250, 600, 350));
        assertNear(GREEN, after.getPixel(20, 20));
    }

    /** Stickers: a tapped sticker lands in the middle, its corner icon deletes it, and save flattens it. */
    @Test
    public void stickerIsAddedDeletedAndDrawnIntoThePhoto() throws Exception {
        EditImageActivity editor = openFromGallery(plainPhoto(800, 600));
        Bitmap before = editor.mPhotoEditorView.getCurrentBitmap();
        // Position 6 of the tool strip is the sticker tool.
        tapTool(editor, 6);
        assertEquals(ToolType.STICKER, editor.currentMode);
        RecyclerView emoji = firstStickerPage(editor);
        emoji.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.waitUntil("the sticker", () -> editor.mPhotoEditorView.getStickers().size() == 1);
        settle();
        // The alpha control appears once a sticker is on the photo.
        assertEquals(View.VISIBLE, editor.stickerAlpha.getVisibility());

        // The delete icon sits on the sticker's left-top corner.
        float[] corners = new float[8];
        editor.mPhotoEditorView.getStickers().get(0).getMappedBoundPoints(corners);
        // Indices 0 and 1 are the left-top corner's x and y.
        tap(editor.mPhotoEditorView, corners[0], corners[1]);
        assertTrue(editor.mPhotoEditorView.getStickers().isEmpty());

        // The same emoji is added again so that the save has something to flatten.
        emoji.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.waitUntil("the sticker again", () -> editor.mPhotoEditorView.getStickers().size() == 1);
        click(editor, R.id.imgSaveSticker);
        Host.waitUntil("the sticker saved", () -> editor.mPhotoEditorView.getCurrentBitmap() != before
                && editor.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        Bitmap after = editor.mPhotoEditorView.getCurrentBitmap();
        // The first emoji is a yellow disc, drawn at half the view's size in its middle.
        assertNear(Color.parseColor("#FFD600"), after.getPixel(400, 200));
        assertNear(GREEN, after.getPixel(20, 20));
        assertNear(GREEN, before.getPixel(400, 200));
    }

    /** Compare: holding the compare button shows the original under an adjustment; letting go shows the edit. */
    @Test
    public void holdingCompareShowsTheOriginal() throws Exception {
        EditImageActivity editor = openFromGallery(plainPhoto(800, 600));
        // Position 2 of the tool strip is the adjust tool, which opens on brightness; the maximum
        // level visibly changes the green.
        tapTool(editor, 2);
        SeekBar level = editor.findViewById(R.id.adjustLevel);
        level.setProgress(level.getMax());
        View compare = editor.findViewById(R.id.compareAdjust);
        assertEquals(View.VISIBLE, compare.getVisibility());
        PhotoEditorView view = editor.mPhotoEditorView;
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        int edited = render(view).getPixel(cx, cy);
        assertFalse(near(GREEN, edited));

        // Coordinates are in the button's own frame; only the down and up actions matter here.
        compare.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        assertNear(GREEN, render(view).getPixel(cx, cy));
        compare.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10, 10));
        // Exact equality shows that letting go restores the same rendered edit.
        assertEquals(edited, render(view).getPixel(cx, cy));
    }

    /** Discard: back asks first; cancel keeps the editor, discard closes it. */
    @Test
    public void backAsksBeforeDiscarding() throws Exception {
        EditImageActivity editor = openFromGallery(plainPhoto(800, 600));
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog and the editor stays open.
        dialog.findViewById(R.id.discard_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // Discard finishes the editor.
        again.findViewById(R.id.discard_dis).performClick();
        assertTrue(editor.isFinishing());
    }

    /** Save: the photo is written as a JPEG into the app's folder, and the share screen opens with it. */
    @Test
    public void saveWritesTheJpegAndOpensShare() throws Exception {
        EditImageActivity editor = openFromGallery(plainPhoto(800, 600));
        click(editor, R.id.save);
        // Pressing save both finishes the editor and starts the share screen with the file's path.
        ShareActivity share = Host.next(editor, ShareActivity.class);
        assertTrue(editor.isFinishing());
        File saved = new File(share.getIntent().getStringExtra("imagePath"));
        // The file is written into the folder that CommonUtils reports for the app's images.
        assertEquals(new File(CommonUtils.getFolderDirImagePathCompine()), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap decoded = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertNotNull(decoded);
        // 800x600 is below the 1280 limit on opening, so the file keeps the photo's full size.
        assertEquals(800, decoded.getWidth());
        assertEquals(600, decoded.getHeight());
        assertNear(GREEN, decoded.getPixel(20, 20));
    }

    /** A path that no longer holds an image leaves the editor open with no photo and says so, not stuck loading. */
    @Test
    public void unreadablePhotoPathOpensNoPhoto() throws Exception {
        File notAnImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            // Plain text under a .jpg name, so the path exists but decoding it gives no image.
            out.write("not an image".getBytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class);
        intent.putExtra("SELECTED_PHOTOS", notAnImage.getAbsolutePath());
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // The load must end by hiding the loading view even though no bitmap was produced.
        Host.waitUntil("the load to end", () -> editor.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        assertNull(editor.mPhotoEditorView.getCurrentBitmap());
        assertFalse(editor.isFinishing());
        // The error is reported as a toast while the editor stays open.
        assertEquals("Error: Can not open image", ShadowToast.getTextOfLatestToast());
    }

    // --- the host's part and the user's gestures ---



    private EditImageActivity openFromGallery(File photo) {
        // The gallery hands back a content Uri, not a file path, so the file is registered first.
        Uri uri = mediaStore.addImage(photo);
        HomeActivity home = openEditorTile("GAL");
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // The gallery choice starts a chooser, launched for a result.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // Robolectric records a for-result start in the plain started-activities queue as well.
        // Reading that entry here clears it, so the next started activity read afterwards is the
        // editor.
        shadowOf(home).getNextStartedActivity();
        // Delivers the picked Uri as the chooser's result.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        return waitForPhoto(Host.next(home, EditImageActivity.class));
    }

    private EditImageActivity openFromCamera(Bitmap photo) throws IOException {
        HomeActivity home = openEditorTile("CAM");
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(home).getNextStartedActivity();
        // The camera writes its picture where it was asked to.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // A camera result carries no data; the picture is read from the output Uri given earlier.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        return waitForPhoto(Host.next(home, EditImageActivity.class));
    }

    private static HomeActivity openEditorTile(String choice) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.photoEditor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any choice other than "CAM" presses the gallery button.
        dialog.findViewById("CAM".equals(choice) ? R.id.btn_cam : R.id.btn_gal).performClick();
        return home;
    }

    private static EditImageActivity waitForPhoto(EditImageActivity editor) {
        // All three conditions must hold: a bitmap, the view visible and the loading view gone.
        Host.waitUntil("the photo to open", () -> editor.mPhotoEditorView.getCurrentBitmap() != null
                && editor.mPhotoEditorView.getVisibility() == View.VISIBLE
                && editor.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        // Lets the panels finish sliding off-screen.
        settle();
        return editor;
    }

    private static void tapTool(EditImageActivity editor, int position) {
        RecyclerView tools = editor.findViewById(R.id.rvConstraintTools);
        // Scrolling to the position makes the list bind its holder, which is then waited for
        // before the tap.
        tools.scrollToPosition(position);
        Host.waitUntil("tool " + position, () -> tools.findViewHolderForAdapterPosition(position) != null);
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        // Some tools show the loading view while opening, so the tap counts as done only once it
        // is hidden again.
        Host.waitUntil("the tool to open", () -> editor.findViewById(R.id.loadingView).getVisibility() == View.GONE);
    }

    /** Lets the panels slide and the photo's delayed re-layout run. */
    private static void settle() {
        // Advances the main looper's clock by one second and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener handled the click, so a dead button
        // fails here.
        assertTrue(activity.findViewById(id).performClick());
    }

    /** The text dialog the editor shows, opened for the given text sticker (null for a new text). */
    private static TextEditorDialogFragment textDialog(EditImageActivity editor, TextSticker sticker) {
        // For a new text, sticker is null and only the dialog's view is needed. When editing, the
        // sticker must also be hidden, which marks the dialog opened for it.
        Host.waitUntil("the text dialog", () -> editor.textEditorDialogFragment != null
                && editor.textEditorDialogFragment.getView() != null
                && (sticker == null || !sticker.isShow()));
        return editor.textEditorDialogFragment;
    }

    private static RecyclerView firstStickerPage(EditImageActivity editor) {
        ViewPager pager = editor.findViewById(R.id.sticker_viewpaper);
        RecyclerView[] page = new RecyclerView[1];
        // The pager's first child is the first page; its list is usable once position 0 has a
        // holder.
        Host.waitUntil("the emoji page", () -> {
            View first = pager.getChildAt(0);
            page[0] = first == null ? null : first.findViewById(R.id.rv);
            return page[0] != null && page[0].findViewHolderForAdapterPosition(0) != null;
        });
        return page[0];
    }

    /** A finger drawn from one point to another, given as fractions of the view. */
    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        float w = view.getWidth();
        float h = view.getHeight();
        // One down event, ten moves at 10% steps ending exactly on the end point, then an up
        // event. From 0.2 to 0.8, the fifth move lands at 0.5.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x1 * w, y1 * h));
        for (int i = 1; i <= 10; i++) {
            float t = i / 10f;
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, (x1 + (x2 - x1) * t) * w, (y1 + (y2 - y1) * t) * h));
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x2 * w, y2 * h));
    }

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and meta state is 0.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static Bitmap render(View view) {
        // Captures what the view draws, including unsaved strokes, stickers and previews that
        // getCurrentBitmap does not hold.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap plain(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // An all-GREEN bitmap, so any pixel that differs from GREEN was put there by an edit.
        photo.eraseColor(GREEN);
        return photo;
    }

    private static File plainPhoto(int width, int height) throws IOException {
        // Every call writes to the same plain.jpg, overwriting the previous one.
        return writeJpeg(plain(width, height), "plain.jpg");
    }

    private static File writeJpeg(Bitmap bitmap, String name) throws IOException {
        // The public DCIM folder is created if missing before the file is written.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private static int countNear(Bitmap bitmap, int color, int left, int top, int right, int bottom) {
        int count = 0;
        // Counts over the half-open rectangle: left and top are included, right and bottom are
        // not.
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (near(color, bitmap.getPixel(x, y))) {
                    count++;
                }
            }
        }
        return count;
    }

    private static boolean near(int expected, int actual) {
        // Each channel may differ by up to 23, which absorbs JPEG shifts; alpha is ignored. GREEN
        // (40,160,60) matches (55,170,50), but not (70,160,60).
        return Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24;
    }

    private static void assertNear(int expected, int actual) {
        // The message shows both colours as six hex digits, with alpha masked off.
        assertTrue(String.format("expected #%06X, got #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF),
                near(expected, actual));
    }
}
