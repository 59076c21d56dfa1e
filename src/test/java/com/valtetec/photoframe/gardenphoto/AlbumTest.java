/*
 * Drives My Album through its real screens under Robolectric on a 360x640 dp xxhdpi screen. setUp
 * grants permissions, sets the language preference, prepares storage and installs a
 * MediaStoreHost. Each test then saves JPEGs with saveCreation, which writes them into the app's
 * Pictures folder and registers them in that store, and opens the album from a new HomeActivity.
 * From there the test follows the started intents with Host.next and polls the grid with
 * Host.waitUntil. The delete tests read store.deleteAsked to see which URIs the screen handed to
 * the platform. tearDown resets Glide so that every test starts with a new Glide instance.
 */
package com.valtetec.photoframe.gardenphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtetec.photoframe.gardenphoto.activity.CreationActivityArt;
import com.valtetec.photoframe.gardenphoto.activity.HomeActivity;
import com.valtetec.photoframe.gardenphoto.activity.RemoveAdsActivity;
import com.valtetec.photoframe.gardenphoto.activity.ShareActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** My Album, from Home: the saved creations in a grid, open one, delete one, and the paywall on every fourth visit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AlbumTest {

    /**
     * The Robolectric application, used to grant permissions, to write preferences and to query
     * the content resolver.
     */
    private Application app;
    /**
     * Installed fresh in setUp. saveCreation registers files here, and deleteAsked collects the
     * URIs the album asked the platform to delete.
     */
    private MediaStoreHost store;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both permissions are granted on the shadow application before any activity is built, and
        // they hold for the whole test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // commit() writes synchronously, so the language value is stored before the first
        // HomeActivity is created.
        app.getSharedPreferences(Common.PREF_NAME, Context.MODE_PRIVATE).edit().putString("langs", "en").commit();
        // Runs before the store is installed and before any test writes under Pictures or DCIM.
        Host.deviceStorage();
        store = MediaStoreHost.install();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** The album tile lists the images saved into the app's folder, newest first, and nothing else. */
    @Test
    public void listsTheSavedCreations() throws Exception {
        File first = saveCreation("IMG_20240101_100000.jpg");
        File second = saveCreation("IMG_20240101_110000.jpg");
        // This photo sits in DCIM, outside the app folder, so the count of 2 below shows that only
        // the folder's images are listed.
        store.addImage(photo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "camera.jpg")));
        CreationActivityArt album = openAlbum();

        RecyclerView grid = album.findViewById(R.id.video_list_art);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.vid_note_Tv_art).getVisibility());
        // The rows appear only after the adapter has loaded and the grid has laid out, so the test
        // polls instead of asserting at once.
        Host.waitUntil("the two creations", () -> grid.getChildCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());
        ImageView thumb = grid.getChildAt(0).findViewById(R.id.vid_my_video_art);
        // Glide decodes thumbnails off the main thread, so the drawable stays null for a while
        // after the row exists.
        Host.waitUntil("the thumbnails", () -> thumb.getDrawable() != null);
        // Two columns, each as tall as it is wide.
        assertEquals(album.getResources().getDisplayMetrics().widthPixels / 2, grid.getChildAt(0).getHeight());
        // Listing only reads: both saved files still exist afterwards.
        assertTrue(first.exists() && second.exists());
    }

    /** Tapping a creation, reached from the drawer's My Creation, opens Share with its path. */
    @Test
    public void opensACreationToShare() throws Exception {
        saveCreation("IMG_20240101_100000.jpg");
        // Child 0 of the grid is expected to be this 11:00 file, because the list is newest first.
        File newest = saveCreation("IMG_20240101_110000.jpg");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mainNav).performClick();
        // mainNav opens the drawer, and navCreation is its My Creation entry.
        home.findViewById(R.id.navCreation).performClick();
        CreationActivityArt album = Host.next(home, CreationActivityArt.class);
        RecyclerView grid = album.findViewById(R.id.video_list_art);
        Host.waitUntil("the creations", () -> grid.getChildCount() == 2);

        grid.getChildAt(0).performClick();
        // peek reads the started intent without removing it from the queue, so Host.next below can
        // still follow it.
        Intent started = shadowOf(album).peekNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ShareActivity share = Host.next(album, ShareActivity.class);
        // Child 0 was tapped, so the path handed to Share must be the newest file.
        assertEquals(newest.getPath(), share.getIntent().getStringExtra("imagePath"));
    }

    /** Cancel keeps the creation; Delete asks the platform, which removes it once the user agrees. */
    @Test
    public void deletesACreation() throws Exception {
        File older = saveCreation("IMG_20240101_100000.jpg");
        File newest = saveCreation("IMG_20240101_110000.jpg");
        CreationActivityArt album = openAlbum();
        RecyclerView grid = album.findViewById(R.id.video_list_art);
        Host.waitUntil("the creations", () -> grid.getChildCount() == 2);

        grid.getChildAt(0).findViewById(R.id.delete_art).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.delete_no).performClick();
        // Cancel only closes the dialog: no delete request reaches the platform.
        assertFalse(ask.isShowing());
        assertTrue(store.deleteAsked.isEmpty());

        grid.getChildAt(0).findViewById(R.id.delete_art).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // On this path the screen asks the platform through an IntentSender rather than deleting
        // the file itself. The test expects request code 1313 and exactly one URI.
        ShadowActivity.IntentSenderRequest request = shadowOf(album).getLastIntentSenderRequest();
        assertNotNull(request);
        assertEquals(1313, request.requestCode);
        assertEquals(1, store.deleteAsked.size());

        // The platform's confirmation: the user agrees, the file and its row go, the screen hears RESULT_OK.
        for (Uri uri : store.deleteAsked) {
            try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(newest.getPath(), c.getString(0));
                assertTrue(new File(c.getString(0)).delete());
            }
            app.getContentResolver().delete(uri, null, null);
        }
        // The result is delivered directly with RESULT_OK, as the platform answers once the user
        // agrees.
        album.onActivityResult(1313, Activity.RESULT_OK, null);
        assertEquals(album.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        // The test waits until both the adapter count and the laid-out children have dropped to
        // one.
        Host.waitUntil("the grid without it", () -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        assertTrue(older.exists());
        assertFalse(newest.exists());
    }

    /** Below Android 11 Delete removes the image itself, file and row, with no platform request. */
    @Test
    public void deletesACreationBelowAndroid11() throws Exception {
        File creation = saveCreation("IMG_20240101_100000.jpg");
        CreationActivityArt album = openAlbum();
        RecyclerView grid = album.findViewById(R.id.video_list_art);
        Host.waitUntil("the creation", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.delete_art).performClick();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered to 29 only around the confirming click, so that click alone takes the
        // path below Android 11. The finally block restores the value even if the click throws, so
        // later code never sees 29.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(album.getString(R.string.deleted_successfully), ShadowToast.getTextOfLatestToast());
        // On this path nothing is handed to the platform, yet the file is gone.
        assertTrue(store.deleteAsked.isEmpty());
        assertFalse(creation.exists());
        // Reopened, the album no longer lists it.
        assertEquals(View.VISIBLE, openAlbum().findViewById(R.id.vid_note_Tv_art).getVisibility());
    }

    /** Every fourth visit through the tile shows the paywall first; closing it opens the album. */
    @Test
    public void everyFourthVisitOffersRemoveAdsFirst() throws Exception {
        saveCreation("IMG_20240101_100000.jpg");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Visits 1 to 3 start the album directly. getNextStartedActivity removes each intent, so
        // every pass sees only its own.
        for (int visit = 1; visit <= 3; visit++) {
            home.findViewById(R.id.myAlbum).performClick();
            assertEquals(CreationActivityArt.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.myAlbum).performClick();
        // On the fourth tap the paywall opens instead, and it carries the album's class name to
        // open afterwards.
        RemoveAdsActivity offer = Host.next(home, RemoveAdsActivity.class);
        assertEquals(CreationActivityArt.class.getName(), offer.getIntent().getStringExtra("activity_name"));
        // The visit counter is reset to 0. The default of -1 makes a missing key fail this check.
        assertEquals(0, app.getSharedPreferences(Common.PREF_NAME, Context.MODE_PRIVATE).getInt("ad_count", -1));

        offer.findViewById(R.id.imgClose).performClick();
        // Closing the paywall finishes it and starts the album it was given.
        assertTrue(offer.isFinishing());
        CreationActivityArt album = Host.next(offer, CreationActivityArt.class);
        RecyclerView grid = album.findViewById(R.id.video_list_art);
        Host.waitUntil("the creation", () -> grid.getChildCount() == 1);

        // The count starts again: the next visit goes straight in.
        home.findViewById(R.id.myAlbum).performClick();
        // After the reset this is the first visit again, so the album opens without the paywall.
        Host.next(home, CreationActivityArt.class);
    }

    /** An empty album shows its note in place of the grid. */
    @Test
    public void anEmptyAlbumShowsTheNote() {
        // Nothing was saved, so the store holds no images from the app folder.
        CreationActivityArt album = openAlbum();
        assertEquals(View.VISIBLE, album.findViewById(R.id.vid_note_Tv_art).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.video_list_art).getVisibility());
        assertEquals(0, ((RecyclerView) album.findViewById(R.id.video_list_art)).getAdapter().getItemCount());
    }

    /**
     * Each call builds a new HomeActivity and taps the tile once. A test calling it four times
     * would meet the paywall on the fourth tap, as everyFourthVisitOffersRemoveAdsFirst shows.
     */
    private CreationActivityArt openAlbum() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.myAlbum).performClick();
        return Host.next(home, CreationActivityArt.class);
    }

    /** A JPEG saved as the app's save paths do (IMG_<time>.jpg in the app's folder), then listed as the scanner does. */
    private File saveCreation(String name) throws Exception {
        // getFolderDirImagePathCompine creates the app folder if it is missing, before photo
        // writes the file into it.
        File file = photo(new File(CommonUtils.getFolderDirImagePathCompine(), name));
        // The scanner request is made the way the app's save paths make it, but the row itself
        // comes from store.addImage on the next line.
        CommonUtils.refreshMediaStore(app, file);
        store.addImage(file);
        return file;
    }

    private static File photo(File file) throws Exception {
        // A plain 300x400 bitmap, written as a JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3C8C3C);
        // The DCIM folder used by listsTheSavedCreations may not exist yet, so the parent folders
        // are created first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
