/*
 * Robolectric tests that drive the collage screen the way a user would and check the saved image.
 * Each test first builds a collage from solid-colour photos by going Home, then the picker, then
 * the collage screen. It then adds text, menu stickers or cut-out DIY stickers, moves them with
 * synthesized touch events, saves, and reads pixels of the saved bitmap. Screens started for a
 * result are not launched on their own: startedBy reads the recorded intent, start builds that
 * screen from it, and returnResult hands its result back to the caller. Sticker positions are
 * found by mapping sticker-local points through makeTransform into layer coordinates, then scaling
 * them onto the saved bitmap. Queued main-thread work runs through idle or idleFor, so each
 * gesture ends with one of them.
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.activity.HomeActivity;
import com.valtetec.photoframe.gardenphoto.activity.ShareActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BannerRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CollageOperationView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CutoutActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.ImageSticker;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerTypeEnum;
import com.valtetec.photoframe.gardenphoto.collagemod.act.ClgActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.act.CollagePerformActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.act.SticMenuActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.ImageAdapter;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.manager.FontManager;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.sticker.core.SmallTextSticker;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.core.StickerRenderable;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.view.StickerCanvasView;
import com.valtetec.photoframe.gardenphoto.collagemod.utilsss.GetAllData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The collage's text, stickers and DIY stickers, each from the collage screen: what is placed is in the saved
 * collage where it was placed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CollageTextStickerTest {

    /**
     * Photo colours for the collage cells; sticker and text colours are chosen to stay far from
     * both.
     */
    private static final int GREY = Color.rgb(150, 150, 150);
    private static final int DARK = Color.rgb(60, 60, 60);
    /**
     * Fill of the photo the DIY tests cut from, so cut-out pixels are told apart from the grey and
     * dark cells.
     */
    private static final int ORANGE = Color.rgb(250, 140, 20);
    /** Swatches of the colour rows: red at 4, yellow at 16. */
    private static final int SWATCH_RED = 4;
    /**
     * Passed to chooseSwatch as Gallery positions, not colour values.
     */
    private static final int SWATCH_YELLOW = 16;
    /** The first and third stickers of the snap category: a red disc and a blue block. */
    private static final int SNAP_RED = Color.rgb(0xE5, 0x39, 0x35);
    private static final int SNAP_BLUE = Color.rgb(0x1E, 0x88, 0xE5);

    /**
     * Installed afresh in each setUp; its addImage gives the Uri that photo appends to the photos
     * list.
     */
    private MediaStoreHost mediaStore;
    /** The media store's rows of the photos, in the order they were saved. */
    private final List<Uri> photos = new ArrayList<>();

    /**
     * Runs before every test, so each starts with a new media store, an empty image-path list and
     * granted permissions.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        mediaStore = MediaStoreHost.install();
        // Granting these on the shadow application makes permission checks for camera and media
        // reads pass without a runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        // fn_imagespath is a static list, so it is replaced here to keep paths from an earlier
        // test from carrying over.
        GetAllData.fn_imagespath = new ArrayList<>();
        Host.deviceStorage();
    }

    @After
    public void tearDown() {
        // Stops the stub server that setUp started.
        StubServer.stop();
    }

    /** FONT: a typed, coloured text on a yellow box lands in the middle, is dragged down, and is saved there. */
    @Test
    public void textIsStyledMovedAndSaved() throws Exception {
        // Two photos, one grey and one dark, so the yellow and red checks below cannot be met by
        // the background.
        CollagePerformActivity collage = collageOf(GREY, DARK);
        StickerCanvasView layer = stickerLayer(collage);
        // Returns once editText1 exists in the screen.
        openTextEditor(collage);
        EditText box = collage.findViewById(R.id.editText1);
        box.setText("Garden");
        // The font list names every font the app loaded.
        collage.findViewById(R.id.bottom_typeface).performClick();
        idle();
        ListView fonts = collage.findViewById(R.id.font_list_view);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // The list's row count must equal what a fresh FontManager reports.
        assertEquals(new FontManager().getCount(), fonts.getAdapter().getCount());
        // Picks the row at position 2, which is why the finished text later reports font index 2.
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        collage.findViewById(R.id.bottom_color).performClick();
        assertEquals(View.VISIBLE, collage.findViewById(R.id.edit_color_view).getVisibility());
        // Sets the text colour, which is checked below as 0xFFE53935; the next line sets the box
        // colour that the margin checks expect.
        chooseSwatch(collage, R.id.text_color_gallery, SWATCH_RED);
        chooseSwatch(collage, R.id.bg_color_gallery, SWATCH_YELLOW);
        collage.findViewById(R.id.bottom_setting).performClick();
        collage.findViewById(R.id.alignment_left_fl).performClick();
        assertTrue(collage.findViewById(R.id.alignment_left_img).isSelected());
        // While the editor is up, the sticker layer is hidden as INVISIBLE; the finish button
        // makes it VISIBLE again.
        assertEquals(View.INVISIBLE, layer.getVisibility());
        collage.findViewById(R.id.bottom_finish).performClick();
        idle();

        // Finishing removes the editor from the view tree, so the lookup returns null.
        assertNull(collage.findViewById(R.id.editText1));
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals(1, layer.getStickersCount());
        StickerRenderable text = layer.getStickers().get(0);
        SmallTextSticker sticker = (SmallTextSticker) text.getSticker();
        assertEquals("Garden", sticker.getTextDrawer().getText());
        assertEquals(0xFFE53935, sticker.getTextDrawer().getTextColor());
        assertEquals(2, sticker.getTextDrawer().getFontIndex());
        // A new text is placed with its middle on the layer's middle, within 1 px.
        float[] centre = centre(text);
        assertEquals(layer.getWidth() / 2f, centre[0], 1);
        assertEquals(layer.getHeight() / 2f, centre[1], 1);

        // Moves the text down by a quarter of the layer height. For example, with a layer 1000 px
        // high the centre goes from y 500 to 750, checked within 2 px.
        drag(layer, centre[0], centre[1], centre[0], centre[1] + layer.getHeight() / 4f);
        float[] moved = centre(text);
        assertEquals(centre[1] + layer.getHeight() / 4f, moved[1], 2);

        Bitmap saved = save(collage);
        // The box's left and right margins are plain yellow, wherever the letters fall.
        float margin = sticker.getWidth() / 40f;
        assertNear(0xFFFDD835, savedPixel(saved, layer, text, margin, sticker.getHeight() / 2f));
        assertNear(0xFFFDD835, savedPixel(saved, layer, text, sticker.getWidth() - margin, sticker.getHeight() / 2f));
        // Where it first stood, the collage shows again.
        assertFalse(isNear(0xFFFDD835, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)));
    }

    /** FONT: a double tap reopens the text, the edit resizes it in place; its corner buttons scale and delete it. */
    @Test
    public void textIsEditedAgainAndDeleted() throws Exception {
        CollagePerformActivity collage = collageOf(GREY, DARK);
        StickerCanvasView layer = stickerLayer(collage);
        openTextEditor(collage);
        ((EditText) collage.findViewById(R.id.editText1)).setText("Garden");
        collage.findViewById(R.id.bottom_finish).performClick();
        idle();
        // The width is kept so the longer text can be shown to widen the sticker.
        StickerRenderable text = layer.getStickers().get(0);
        float[] centre = centre(text);
        float width = text.width;

        // Two quick taps on the text's middle, each 40 ms down and followed by 50 ms of idle, form
        // the double tap that reopens the editor.
        tap(layer, centre[0], centre[1]);
        tap(layer, centre[0], centre[1]);
        idle();
        EditText box = collage.findViewById(R.id.editText1);
        assertNotNull("a double tap opens the editor", box);
        assertEquals("Garden", box.getText().toString());
        box.setText("Garden party");
        collage.findViewById(R.id.bottom_finish).performClick();
        idle();
        assertEquals(1, layer.getStickersCount());
        assertEquals("Garden party", ((SmallTextSticker) text.getSticker()).getTextDrawer().getText());
        // The longer text makes the sticker's width grow, while its middle stays within 2 px of
        // where it was.
        assertTrue(text.width > width);
        float[] after = centre(text);
        assertEquals(centre[0], after[0], 2);
        assertEquals(centre[1], after[1], 2);

        // Its corner button scales it about its middle.
        render(layer);
        // The layer is drawn once first. The point 5 px beyond the bottom-right corner, in sticker
        // coordinates, is then mapped to where the scale button is hit on the layer.
        float[] handle = {text.width + 5, text.height + 5};
        text.makeTransform().mapPoints(handle);
        float shown = shownWidth(text);
        // Drags the handle to 1.5 times its distance from the centre. A shown width of 200 px
        // should then become 300 px, within 10 px.
        drag(layer, handle[0], handle[1], centre[0] + (handle[0] - centre[0]) * 1.5f,
                centre[1] + (handle[1] - centre[1]) * 1.5f);
        assertEquals(shown * 1.5f, shownWidth(text), shown * 0.05f);
        assertEquals(centre[0], centre(text)[0], 2);

        // Emptying the words keeps the old ones.
        tap(layer, centre[0], centre[1]);
        // The second tap lands 1 px lower and still counts as the double tap that reopens the
        // editor.
        tap(layer, centre[0], centre[1] + 1);
        idle();
        ((EditText) collage.findViewById(R.id.editText1)).setText("  ");
        collage.findViewById(R.id.bottom_finish).performClick();
        idle();
        assertEquals("Garden party", ((SmallTextSticker) text.getSticker()).getTextDrawer().getText());

        // The delete button sits on the selected text's top left corner.
        render(layer);
        // (-5, -5) lies just outside the top-left corner in sticker coordinates; the transform
        // moves it onto the layer.
        float[] corner = {-5, -5};
        text.makeTransform().mapPoints(corner);
        tap(layer, corner[0], corner[1]);
        idle();
        // The tap on the delete button leaves the layer with no stickers.
        assertEquals(0, layer.getStickersCount());
    }

    /** FONT: a new text left empty adds nothing. */
    @Test
    public void anEmptyNewTextAddsNothing() throws Exception {
        CollagePerformActivity collage = collageOf(GREY, DARK);
        openTextEditor(collage);
        // Finishing with nothing typed adds no sticker, but the layer is still made visible again.
        collage.findViewById(R.id.bottom_finish).performClick();
        idle();
        assertEquals(0, stickerLayer(collage).getStickersCount());
        assertEquals(View.VISIBLE, stickerLayer(collage).getVisibility());
    }

    /** STICKER: two stickers chosen in the menu come back on the collage; moved apart, each is saved where it is. */
    @Test
    public void chosenStickersAreSavedWhereTheyWereMoved() throws Exception {
        CollagePerformActivity collage = collageOf(GREY, DARK);
        StickerCanvasView layer = stickerLayer(collage);
        // The sticker button starts SticMenuActivity for a result; startedBy and start turn that
        // request into a running menu.
        collage.findViewById(R.id.btn_sticker).performClick();
        ShadowActivity.IntentForResult open = startedBy(collage);
        SticMenuActivity menu = start(SticMenuActivity.class, open);
        GridView grid = menu.findViewById(R.id.sticker_grid);
        // The snap category is the one shown first, so no drawer is opened here.
        Host.waitUntil("the snap stickers", () -> grid.getChildCount() == 3);
        // Items 0 and 2 are the red disc and blue block named by SNAP_RED and SNAP_BLUE.
        tapItem(grid, 0);
        tapItem(grid, 2);
        assertEquals("2", ((TextView) menu.findViewById(R.id.txt_selected_number)).getText().toString());
        // A second tap takes a sticker back out.
        tapItem(grid, 1);
        tapItem(grid, 1);
        assertEquals("2", ((TextView) menu.findViewById(R.id.txt_selected_number)).getText().toString());
        menu.findViewById(R.id.btn_selected).performClick();
        // Waits for the menu to finish, then delivers its result to the collage, which places the
        // stickers.
        returnResult(collage, open, menu);

        assertEquals(2, layer.getStickersCount());
        // Layer order follows the order of choice, so index 0 is the red disc and index 1 the blue
        // block.
        StickerRenderable red = layer.getStickers().get(0);
        StickerRenderable blue = layer.getStickers().get(1);
        assertTrue(red.getSticker() instanceof ImageSticker);
        // The later one lies on top, so it is moved first, to the left of where new stickers are put.
        float w = layer.getWidth();
        float h = layer.getHeight();
        float[] from = centre(blue);
        // The targets keep the two apart. On a 1080 px square layer the blue goes to (162, 918)
        // and the red to (756, 270), so each sampled centre shows only its own sticker.
        drag(layer, from[0], from[1], w * 0.15f, h * 0.85f);
        from = centre(red);
        drag(layer, from[0], from[1], w * 0.7f, h * 0.25f);
        assertEquals(w * 0.7f, centre(red)[0], 2);
        assertEquals(h * 0.85f, centre(blue)[1], 2);

        Bitmap saved = save(collage);
        // The sticker's own centre is mapped through its transform and scaled onto the saved
        // image.
        assertNear(SNAP_RED, savedPixel(saved, layer, red, red.width / 2, red.height / 2));
        assertNear(SNAP_BLUE, savedPixel(saved, layer, blue, blue.width / 2, blue.height / 2));

        // The delete button on the selected sticker's corner takes it off.
        render(layer);
        float[] corner = {-5, -5};
        red.makeTransform().mapPoints(corner);
        // Red was dragged last, so it is the selected one whose corner holds the delete button.
        tap(layer, corner[0], corner[1]);
        assertEquals(1, layer.getStickersCount());
        // The remaining sticker is the same blue object, now at index 0.
        assertEquals(blue, layer.getStickers().get(0));
    }

    /** STICKER: twenty at a time, a 21st tap is refused with a note; the ones used are offered again as recent. */
    @Test
    public void atMostTwentyStickersAndTheUsedOnesAreRecent() throws Exception {
        CollagePerformActivity collage = collageOf(GREY, DARK);
        collage.findViewById(R.id.btn_sticker).performClick();
        ShadowActivity.IntentForResult open = startedBy(collage);
        SticMenuActivity menu = start(SticMenuActivity.class, open);
        GridView grid = menu.findViewById(R.id.sticker_grid);
        TextView count = menu.findViewById(R.id.txt_selected_number);
        // Seven categories with three taps each make 21 taps, one more than the limit of 20.
        StickerTypeEnum[] types = {StickerTypeEnum.SNAP, StickerTypeEnum.EMOJI, StickerTypeEnum.QUEEN,
                StickerTypeEnum.TEXT, StickerTypeEnum.SUMMER, StickerTypeEnum.DECORATE, StickerTypeEnum.CARTOON};
        for (StickerTypeEnum type : types) {
            // SNAP is already showing when the menu opens, so only the other categories go through
            // the drawer.
            if (type != StickerTypeEnum.SNAP) {
                chooseCategory(menu, type);
            }
            Host.waitUntil(type + "'s stickers", () -> grid.getChildCount() == 3);
            for (int i = 0; i < 3; i++) {
                tapItem(grid, i);
            }
        }
        // The count stays at 20, and the refused tap raises the sticker_dialog_choose toast.
        assertEquals("20", count.getText().toString());
        assertEquals(menu.getString(R.string.sticker_dialog_choose), ShadowToast.getTextOfLatestToast());
        // The 21st tap was the third cartoon item, so its selection mark is not shown.
        assertFalse(grid.getChildAt(2).findViewById(R.id.item_selected).isShown());
        menu.findViewById(R.id.btn_selected).performClick();
        returnResult(collage, open, menu);
        // All 20 chosen stickers arrive on the layer.
        assertEquals(20, stickerLayer(collage).getStickersCount());

        collage.findViewById(R.id.btn_sticker).performClick();
        menu = start(SticMenuActivity.class, startedBy(collage));
        // The HISTORY category lists the stickers used before, read by name from the grid's
        // adapter.
        chooseCategory(menu, StickerTypeEnum.HISTORY);
        GridView recent = menu.findViewById(R.id.sticker_grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recent.getAdapter().getCount(); i++) {
            names.add(((StickerRes) recent.getAdapter().getItem(i)).getName());
        }
        // The first snap sticker and the second cartoon sticker were placed; the refused third
        // cartoon must not be listed.
        assertTrue(names.toString(), names.contains("history_stickers/snap_01.png"));
        assertTrue(names.toString(), names.contains("history_stickers/cartoon_02.png"));
        assertFalse(names.toString(), names.contains("history_stickers/cartoon_03.png"));
    }

    /** DIY sticker: a loop drawn round part of a gallery photo is cut out, saved, and comes back on the collage. */
    @Test
    public void diyStickerIsCutFromAPhotoAndSavedWithTheCollage() throws Exception {
        CollagePerformActivity collage = collageOf(GREY, DARK);
        StickerCanvasView layer = stickerLayer(collage);
        collage.findViewById(R.id.btn_sticker).performClick();
        ShadowActivity.IntentForResult openMenu = startedBy(collage);
        SticMenuActivity menu = start(SticMenuActivity.class, openMenu);
        chooseCategory(menu, StickerTypeEnum.DIY);
        GridView grid = menu.findViewById(R.id.sticker_grid);
        // The DIY list starts empty, with the add button showing.
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_add_diy).getVisibility());

        // Saved last, so openCutout answers the gallery pick with this orange photo.
        photo("orange.png", ORANGE);
        CutoutActivity cutout = openCutout(menu);
        View cut = cutout.findViewById(R.id.cutout_view);
        float cx = cut.getWidth() / 2f;
        float cy = cut.getHeight() / 2f;
        // The radius is a quarter of the view height, so the loop spans half of it. With a view
        // 1200 px high, r is 300 and the cut piece is about 600 px high, checked within 6 px.
        drawLoop(cut, cx, cy, cut.getHeight() / 4f);
        cutout.findViewById(R.id.btn_cutout).performClick();
        // The cut-out screen finishing is the sign that the piece was written.
        Host.waitUntil("the cut-out to be saved", cutout::isFinishing);

        File[] saved = diyFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("diy_\\d+\\.png"));
        Bitmap piece = BitmapFactory.decodeFile(saved[0].getPath());
        // The loop's inside is the photo; outside it, the corners are clear.
        assertNear(ORANGE, piece.getPixel(piece.getWidth() / 2, piece.getHeight() / 2));
        // Pixel (1, 1) is in the square bounds but outside the round loop, so it is fully
        // transparent.
        assertEquals(0, Color.alpha(piece.getPixel(1, 1)));
        assertEquals(cut.getHeight() / 2f, piece.getHeight(), 6);

        // The cut-out was started from the menu with this same intent, so its result goes back to
        // the menu first; the menu's result then goes to the collage.
        returnResult(menu, cutout.getIntent(), cutout);
        returnResult(collage, openMenu, menu);
        assertEquals(1, layer.getStickersCount());
        StickerRenderable diy = layer.getStickers().get(0);
        float[] from = centre(diy);
        // Moved off the layer's middle before saving, so the check also covers the sticker's new
        // place.
        drag(layer, from[0], from[1], layer.getWidth() * 0.3f, layer.getHeight() * 0.6f);
        Bitmap out = save(collage);
        assertNear(ORANGE, savedPixel(out, layer, diy, diy.width / 2, diy.height / 2));
    }

    /** DIY sticker: OK with no stroke drawn saves nothing and keeps the cut-out screen open. */
    @Test
    public void okWithNoStrokeSavesNothing() throws Exception {
        CollagePerformActivity collage = collageOf(GREY, DARK);
        collage.findViewById(R.id.btn_sticker).performClick();
        SticMenuActivity menu = start(SticMenuActivity.class, startedBy(collage));
        chooseCategory(menu, StickerTypeEnum.DIY);
        photo("orange.png", ORANGE);
        CutoutActivity cutout = openCutout(menu);

        // Pressing OK with no stroke: after a second of idle the screen is still open and no file
        // exists.
        cutout.findViewById(R.id.btn_cutout).performClick();
        idleFor(1000);
        assertFalse(cutout.isFinishing());
        // The folder may not exist yet, so an absent folder counts the same as an empty one.
        assertFalse(diyFolder().exists() && diyFolder().list().length > 0);

        // A stroke that does not come back to its start is no loop either.
        View cut = cutout.findViewById(R.id.cutout_view);
        // A straight stroke from 20% to 80% of the width at mid height, whose end is far from its
        // start.
        drag(cut, cut.getWidth() * 0.2f, cut.getHeight() * 0.5f, cut.getWidth() * 0.8f, cut.getHeight() * 0.5f);
        cutout.findViewById(R.id.btn_cutout).performClick();
        idleFor(1000);
        assertFalse(cutout.isFinishing());
        assertFalse(diyFolder().exists() && diyFolder().list().length > 0);
    }

    /** DIY sticker: the shape strip cuts the photo to the chosen shape; the sticker can be deleted from the list. */
    @Test
    public void shapeCutIsListedAndCanBeDeleted() throws Exception {
        CollagePerformActivity collage = collageOf(GREY, DARK);
        collage.findViewById(R.id.btn_sticker).performClick();
        ShadowActivity.IntentForResult openMenu = startedBy(collage);
        SticMenuActivity menu = start(SticMenuActivity.class, openMenu);
        chooseCategory(menu, StickerTypeEnum.DIY);
        photo("orange.png", ORANGE);
        CutoutActivity cutout = openCutout(menu);

        // Brush tapped right after Shape, before the shapes slide in, closes them again.
        cutout.findViewById(R.id.btn_shape).performClick();
        cutout.findViewById(R.id.btn_draw).performClick();
        idleFor(500);
        cutout.findViewById(R.id.btn_shape).performClick();
        idleFor(500);
        RecyclerView shapes = cutout.findViewById(R.id.shape_list);
        Host.waitUntil("the shapes", () -> shapes.findViewHolderForAdapterPosition(1) != null);
        // The strip offers ten shapes.
        assertEquals(10, shapes.getAdapter().getItemCount());
        // The second shape is a 300 px square, laid on the middle of the photo.
        shapes.findViewHolderForAdapterPosition(1).itemView.performClick();
        cutout.findViewById(R.id.btn_cutout).performClick();
        Host.waitUntil("the cut-out to be saved", cutout::isFinishing);
        Bitmap piece = BitmapFactory.decodeFile(diyFolder().listFiles()[0].getPath());
        // The square cut gives a piece 300 px each way, within 2 px.
        assertEquals(300, piece.getWidth(), 2);
        assertEquals(300, piece.getHeight(), 2);
        // A square has no cut-away corners, so even (3, 3) is photo colour, unlike the round
        // loop's clear corner.
        assertNear(ORANGE, piece.getPixel(3, 3));
        returnResult(menu, cutout.getIntent(), cutout);
        returnResult(collage, openMenu, menu);

        // The menu's DIY list shows it, and delete mode takes it out again.
        collage.findViewById(R.id.btn_sticker).performClick();
        menu = start(SticMenuActivity.class, startedBy(collage));
        chooseCategory(menu, StickerTypeEnum.DIY);
        GridView grid = menu.findViewById(R.id.sticker_grid);
        // The DIY list now holds the one saved piece.
        Host.waitUntil("the DIY sticker", () -> grid.getChildCount() == 1);
        // Delete mode shows a delete button on each listed piece.
        menu.findViewById(R.id.btn_delete).performClick();
        idle();
        View delete = grid.getChildAt(0).findViewById(R.id.item_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        idle();
        assertEquals(0, grid.getAdapter().getCount());
        // Deleting from the list also removes the file from the DIY folder.
        assertEquals(0, diyFolder().listFiles().length);
    }

    // --- the host's part and the user's gestures ---

    private void idle() {
        // Runs every task already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleFor(long millis) {
        // Moves the main looper's clock forward by this many milliseconds and runs tasks that fall
        // due meanwhile, such as delayed animations or tap timeouts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A photo of one colour, saved in the camera folder and listed by the media store. */
    private File photo(String name, int colour) throws IOException {
        // Photos go in a Garden folder under the public DCIM directory, created if needed.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Garden");
        dir.mkdirs();
        File file = new File(dir, name);
        // Every photo is 600 by 400 px of one colour, so any pixel of it has that colour.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The format follows the file extension; for PNG the quality argument of 95 is
            // ignored, as PNG is lossless.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Registers the file in the media store and keeps its Uri, in order, for openCutout.
        photos.add(mediaStore.addImage(file));
        return file;
    }

    /** From Home's collage tile: picks photos of these colours and goes on to the collage screen, once it is built. */
    private CollagePerformActivity collageOf(int... colours) throws IOException {
        // Files are named photo0.jpg, photo1.jpg and so on, one per colour in the given order.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < colours.length; i++) {
            files.add(photo("photo" + i + ".jpg", colours[i]));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.collageMaker).performClick();
        ClgActivity picker = Host.next(home, ClgActivity.class);
        RecyclerView albums = picker.findViewById(R.id.clg_folder_recyclerview);
        Host.waitUntil("the album list", () -> albums.findViewHolderForAdapterPosition(0) != null);
        // Opens the first album in the picker's folder list.
        albums.findViewHolderForAdapterPosition(0).itemView.performClick();
        GridView grid = picker.findViewById(R.id.clg_folderImgGridview);
        // Waits until every item of the album is laid out, so child index i matches adapter
        // position i in the loop below.
        Host.waitUntil("the album's photos", () -> grid.getAdapter() != null && grid.getVisibility() == View.VISIBLE
                && grid.getChildCount() == grid.getAdapter().getCount());
        ImageAdapter adapter = (ImageAdapter) grid.getAdapter();
        for (File file : files) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Matches rows by absolute path and taps that row's image. A file with no matching
                // row is skipped without a failure.
                if (adapter.getItem(i).getData().equals(file.getAbsolutePath())) {
                    grid.getChildAt(i).findViewById(R.id.item_image).performClick();
                }
            }
        }
        idle();
        picker.findViewById(R.id.nextBtn).performClick();
        CollagePerformActivity collage = Host.next(picker, CollagePerformActivity.class);
        // The collage is ready when its puzzle has cells, each cell has a bitmap and a nonzero
        // width, and the "process_dialog" fragment is gone.
        Host.waitUntil("the photos in their cells", () -> {
            CollageOperationView operation = collage.findViewById(R.id.collage_operation);
            if (operation.getPuzzle() == null || operation.getPuzzle().getImageLayouts().isEmpty()) {
                return false;
            }
            for (ImageLayout cell : operation.getPuzzle().getImageLayouts()) {
                if (cell.getmBitmap() == null || cell.getWidth() == 0) {
                    return false;
                }
            }
            return collage.getSupportFragmentManager().findFragmentByTag("process_dialog") == null;
        });
        return collage;
    }

    private static StickerCanvasView stickerLayer(CollagePerformActivity collage) {
        // Stickers are held by the surface view of the collage operation view.
        return ((CollageOperationView) collage.findViewById(R.id.collage_operation)).getSurfaceView();
    }

    private void openTextEditor(CollagePerformActivity collage) {
        collage.findViewById(R.id.btn_font).performClick();
        Host.waitUntil("the text editor", () -> collage.findViewById(R.id.editText1) != null);
    }

    /** Flings one of the colour rows until the swatch at this position is under its pointer. */
    private void chooseSwatch(Activity activity, int row, int position) {
        idle();
        // Each colour row holds a Gallery with the id gallery; setting its selection stands in for
        // the fling.
        Gallery gallery = activity.findViewById(row).findViewById(R.id.gallery);
        gallery.setSelection(position);
        idle();
    }

    /** The sticker's middle on the layer. */
    private static float[] centre(StickerRenderable sticker) {
        // Maps the sticker-local middle through the sticker's transform. For a 200 by 100 sticker,
        // (100, 50) becomes its middle on the layer.
        float[] p = {sticker.width / 2, sticker.height / 2};
        sticker.makeTransform().mapPoints(p);
        return p;
    }

    /** The width of the sticker as it is shown, after its scaling. */
    private static float shownWidth(StickerRenderable sticker) {
        // Maps both ends of the top edge; the distance between them gives the shown width even
        // when the sticker is rotated.
        float[] p = {0, 0, sticker.width, 0};
        sticker.makeTransform().mapPoints(p);
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    /** The saved collage's pixel under a point of the sticker; the sticker layer is stretched over the whole image. */
    private static int savedPixel(Bitmap saved, View layer, StickerRenderable sticker, float x, float y) {
        float[] p = {x, y};
        sticker.makeTransform().mapPoints(p);
        // Scales layer coordinates by the image-to-layer ratio. With a 1080 px wide layer and a
        // 2160 px wide image, layer x 540 reads image x 1080.
        return saved.getPixel((int) (p[0] * saved.getWidth() / layer.getWidth()),
                (int) (p[1] * saved.getHeight() / layer.getHeight()));
    }

    private Bitmap save(CollagePerformActivity collage) {
        // Saving opens ShareActivity with the file path in the "imagePath" extra; the file is
        // decoded for pixel checks.
        collage.findViewById(R.id.btnSave).performClick();
        ShareActivity share = Host.next(collage, ShareActivity.class);
        String path = share.getIntent().getStringExtra("imagePath");
        assertNotNull(path);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotNull(saved);
        return saved;
    }

    private static void render(View view) {
        // Draws the view into a throwaway bitmap of its own size; the view must already have a
        // nonzero size, or createBitmap throws.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void drag(View view, float x0, float y0, float x1, float y1) {
        // Sends DOWN, then ten MOVEs 16 ms apart, each 1/10 further along, then UP at 200 ms. A
        // drag from y 500 to 750 passes 525, 550 and so on up to 750.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    private void tap(View view, float x, float y) {
        // DOWN and UP 40 ms apart at one point, then 50 ms of idle, so two calls in a row stay
        // close enough together for a double tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(50);
    }

    /** A freehand loop round (cx, cy) that ends back where it began. */
    private void drawLoop(View view, float cx, float cy, float r) {
        // Starts at angle 0, at (cx + r, cy), and makes 36 moves of 10 degrees each, the last at
        // 360 degrees, back at the start. For example, i = 9 is 90 degrees, at (cx, cy + r). UP
        // comes 2 px below the start at 700 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx + r, cy, 0));
        for (int i = 1; i <= 36; i++) {
            double a = Math.toRadians(i * 10);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE,
                    (float) (cx + r * Math.cos(a)), (float) (cy + r * Math.sin(a)), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, cx + r, cy + 2, 0));
        idle();
    }

    private void tapItem(GridView grid, int position) {
        // Passes the child at the same index as the clicked view, so the position must be among
        // the children laid out from the first item.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    /** The screen this one started for a result. */
    private static ShadowActivity.IntentForResult startedBy(Activity from) {
        // Takes the next start-for-result record, and also takes the same start from the plain
        // started-activity queue, so both queues stay in step for later calls.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(started);
        shadowOf(from).getNextStartedActivity();
        return started;
    }

    private static <T extends Activity> T start(Class<T> type, ShadowActivity.IntentForResult started) {
        assertNotNull(started);
        // Checks that the recorded intent targets this class, then builds the screen from that
        // intent and runs it through create, start and resume.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Android hands a finished screen's result to the screen that started it. */
    private void returnResult(Activity caller, ShadowActivity.IntentForResult started, Activity finished) {
        // Unwraps the recorded intent for the overload below.
        returnResult(caller, started.intent, finished);
    }

    private void returnResult(Activity caller, Intent started, Activity finished) {
        // The result code and intent are read only after the screen is finishing, once it has set
        // its result.
        Host.waitUntil(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        ShadowActivity result = shadowOf(finished);
        // receiveResult finds the request code recorded for this intent and calls the caller's
        // onActivityResult with the result.
        shadowOf(caller).receiveResult(started, result.getResultCode(), result.getResultIntent());
        idle();
    }

    /**
     * Opens the category drawer and taps this category's banner. The drawer slides while the screen is drawn, so
     * the host draws frames meanwhile.
     */
    private void chooseCategory(SticMenuActivity menu, StickerTypeEnum type) {
        // The first visit shows the drawer for a moment by itself.
        idleFor(2000);
        // The drawer and the category list inside it.
        DrawerLayout drawer = menu.findViewById(R.id.contentDrawer);
        RecyclerView list = menu.findViewById(R.id.menu_list);
        menu.findViewById(R.id.btn_open_menu).performClick();
        // Up to 100 frames of 16 ms each, at most 1.6 s, for the drawer to finish opening.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(list); i++) {
            frame(menu);
        }
        assertTrue(drawer.isDrawerOpen(list));
        View banner = null;
        for (int j = 0; j < list.getChildCount(); j++) {
            // Each banner row's tag is its BannerRes; if several rows match, the last one wins.
            if (((BannerRes) list.getChildAt(j).getTag()).getTypeEnum() == type) {
                banner = list.getChildAt(j);
            }
        }
        assertNotNull(type + " is not in the menu", banner);
        banner.performClick();
        // Waits in the same way for the drawer to slide fully out of sight after the tap.
        for (int i = 0; i < 100 && drawer.isDrawerVisible(list); i++) {
            frame(menu);
        }
        assertFalse(drawer.isDrawerVisible(list));
        idle();
    }

    private void frame(Activity activity) {
        // Moves the clock by one 16 ms frame, then draws the whole window so that the drawer's
        // slide moves on.
        idleFor(16);
        render(activity.getWindow().getDecorView());
    }

    /** Add DIY: the gallery answers with the last photo saved, and the cut-out screen opens once it shows it. */
    private CutoutActivity openCutout(SticMenuActivity menu) {
        // Add DIY asks the gallery with ACTION_PICK; the test answers in place of the gallery with
        // the last photo's Uri.
        menu.findViewById(R.id.btn_add_diy).performClick();
        ShadowActivity.IntentForResult pick = startedBy(menu);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri uri = photos.get(photos.size() - 1);
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // With the photo picked, the menu starts the cut-out screen for a result.
        ShadowActivity.IntentForResult open = startedBy(menu);
        CutoutActivity cutout = start(CutoutActivity.class, open);
        ImageView photoView = cutout.findViewById(R.id.img_edit);
        // Waits for the photo to show and for the "process_dialog" fragment to be gone, then idles
        // a further 500 ms.
        Host.waitUntil("the photo to cut", () -> photoView.getDrawable() != null
                && cutout.getSupportFragmentManager().findFragmentByTag("process_dialog") == null);
        idleFor(500);
        // The first visit shows a guide; a tap puts it away.
        View guide = cutout.findViewById(R.id.cutout_content);
        // The guide is dismissed only when it is showing, so later visits without it go straight
        // on.
        if (guide.getVisibility() == View.VISIBLE) {
            guide.performClick();
        }
        return cutout;
    }

    private static File diyFolder() {
        // DIY pieces are kept in a folder named after the app_name string, inside the app's files
        // directory.
        android.app.Application app = RuntimeEnvironment.getApplication();
        return new File(app.getFilesDir(), app.getString(R.string.app_name));
    }

    private static boolean isNear(int expected, int actual) {
        // Each of red, green and blue must differ by less than 40, and alpha is not compared. For
        // example, #FDD835 against #F0D030 differs by 13, 8 and 5, so it counts as near.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    private static void assertNear(int expected, int actual) {
        // The failure message prints both colours as six hex digits, with alpha masked off.
        assertTrue(String.format("expected #%06X, got #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF),
                isNear(expected, actual));
    }
}
