package com.valtetec.photoframe.gardenphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.valtetec.photoframe.gardenphoto.activity.BgRemoveActivity;
import com.valtetec.photoframe.gardenphoto.activity.CatItemShowActivity;
import com.valtetec.photoframe.gardenphoto.activity.CreationActivityArt;
import com.valtetec.photoframe.gardenphoto.activity.HomeActivity;
import com.valtetec.photoframe.gardenphoto.activity.ImageGeneratorActivity;
import com.valtetec.photoframe.gardenphoto.activity.LanguageActivity;
import com.valtetec.photoframe.gardenphoto.activity.PermissionActivity;
import com.valtetec.photoframe.gardenphoto.activity.RemoveAdsActivity;
import com.valtetec.photoframe.gardenphoto.activity.SplashActivity;
import com.valtetec.photoframe.gardenphoto.adss.Banner_Homeactivity;
import com.valtetec.photoframe.gardenphoto.adss.PrefFile;
import com.valtetec.photoframe.gardenphoto.collagemod.act.ClgActivity;
import com.valtetec.photoframe.gardenphoto.consent.GoogleMobileAdsConsentManager;
import com.valtetec.photoframe.gardenphoto.editor.activities.EditImageActivity;
import com.valtetec.photoframe.gardenphoto.model.LanModel;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

/**
 * The first-launch screens and Home, each job driven from the app's start. The local servers answer the
 * splash's config and Home's background categories; the host grants permissions and answers the gallery and the
 * camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeFlowTest {
    private static final String PKG = "com.valtetec.photoframe.gardenphoto";
    private static final String POLICY = "https://privacy.example/privacy-policy.html";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private Locale deviceLocale;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.deviceStorage();
        deviceLocale = Locale.getDefault();
        // A new process starts with nothing picked on Home.
        Common.cats = null;
        Common.curBgs = null;
        CommonUtils.isFromHome = false;
    }

    @After
    public void tearDown() {
        StubServer.stop();
        Glide.tearDown();
        Locale.setDefault(deviceLocale);
    }

    /** The splash stores the config server's flags and routes by permissions and language; offline too. */
    @Test
    public void splashStoresTheConfigAndRoutesToPermissionLanguageOrHome() throws Exception {
        serveWith("n_Appopen_splash=yes", "n_isInterestitial=yes", "n_int_seconds=20");
        PermissionActivity permission = Host.next(launch(), PermissionActivity.class);
        assertEquals("yes", PrefFile.getTextFromSharedPref(app, "n_Appopen_splash", ""));
        assertEquals("stub-app-open", PrefFile.getTextFromSharedPref(app, "n_g_appopen", ""));
        assertEquals(20, PrefFile.int_reload_seconds);
        // Granted, then left before a language was picked: the next launch asks for the language.
        acceptAndGrant(permission, LanguageActivity.class).finish();
        HomeActivity home = pickLanguageAndCloseOffer(Host.next(launch(), LanguageActivity.class), 0);
        home.finish();
        // Later launches go home after 3 s, here through the app-open ad's no-fill path.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launch();
        Host.next(splash, HomeActivity.class).finish();
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertTrue(splash.isFinishing());
        // With the config server down the request fails; the stored flags stay and the splash still routes.
        StubServer.stop();
        Host.next(launch(), HomeActivity.class);
        assertEquals("yes", PrefFile.getTextFromSharedPref(app, "n_Appopen_splash", ""));
        // A config with no interstitial seconds keeps the default and still routes.
        serveWith("n_int_seconds=");
        Host.next(launch(), HomeActivity.class);
        assertEquals(35, PrefFile.int_reload_seconds);
    }

    /** Consent, then the terms box, the policy link and the permissions; a returning user goes home. */
    @Test
    public void permissionScreenNeedsTheTermsAndThePermissions() throws Exception {
        StubServer.start();
        PermissionActivity permission = Host.next(launch(), PermissionActivity.class);
        CheckBox terms = permission.findViewById(R.id.checkman);
        View go = permission.findViewById(R.id.lin);
        // The box is enabled once consent is gathered (the stand-in needs no form) and the ads SDK is up.
        Host.waitUntil("the terms box to be enabled", terms::isEnabled);
        assertTrue(GoogleMobileAdsConsentManager.getInstance(app).canRequestAds());
        go.performClick();
        assertEquals(permission.getString(R.string.please_accept_the_terms_and_conditions), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(permission).getLastRequestedPermission());

        // The "Privacy Policy" words of the terms line open the policy.
        TextView line = permission.findViewById(R.id.policytext);
        Spanned text = (Spanned) line.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(permission.getString(R.string.menu_item_pp),
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(line);
        assertView(started(permission), POLICY);

        terms.performClick();
        go.performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA},
                shadowOf(permission).getLastRequestedPermission().requestedPermissions);
        // Denied twice: the second denial says why they are needed, and the screen stays.
        answerPermissions(permission, PackageManager.PERMISSION_DENIED);
        go.performClick();
        answerPermissions(permission, PackageManager.PERMISSION_DENIED);
        assertEquals("Permissions are required for the app to function properly.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(permission).getNextStartedActivity());
        go.performClick();
        answerPermissions(permission, PackageManager.PERMISSION_GRANTED);
        HomeActivity home = pickLanguageAndCloseOffer(Host.next(permission, LanguageActivity.class), 0);
        home.finish();

        // The camera permission taken back in the settings: the next launch asks again, then goes home.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        acceptAndGrant(Host.next(launch(), PermissionActivity.class), HomeActivity.class);
    }

    /** A language picked from the drawer is stored and applied, and Home's tiles and drawer show it. */
    @Test
    public void languagePickedFromTheDrawerChangesTheAppsStrings() throws Exception {
        StubServer.start();
        HomeActivity home = firstLaunchToHome(0);
        assertEquals("Remove BG", tileText(home, R.id.bgRemover));
        home.findViewById(R.id.navLanguage).performClick();
        LanguageActivity language = Host.next(home, LanguageActivity.class);
        assertEquals(Common.getLanguageMode().size(), ((RecyclerView) language.findViewById(R.id.langRecycle)).getAdapter().getItemCount());
        pickLanguage(language, 4);
        SharedPreferences prefs = app.getSharedPreferences(Common.PREF_NAME, 0);
        assertEquals("de", prefs.getString("langs", ""));
        assertEquals("German", prefs.getString("lanName", ""));
        // Not the first launch: home again after a second, in a fresh task.
        assertNull(shadowOf(language).getNextStartedActivity());
        Intent next = started(language);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        HomeActivity german = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("Hintergrund entfernen", tileText(german, R.id.bgRemover));
        assertEquals("KI-Bildgenerator", tileText(german, R.id.imageGenerator));
        assertEquals("Sprachen", tileText(german, R.id.navLanguage));
        assertEquals("Datenschutzerklärung", tileText(german, R.id.navPrivacy));

        // Every language the picker lists has Home's tiles and drawer in its own words.
        int[] homeStrings = {R.string.remove_bg, R.string.collage_maker, R.string.photo_editor, R.string.my_creation,
                R.string.ai_image_generator, R.string.remove_ads, R.string.rate_us, R.string.share_app,
                R.string.privacy_policy, R.string.languages};
        Resources english = inLanguage("en");
        for (LanModel lan : Common.getLanguageMode()) {
            if (!lan.getcCode().equals("en")) {
                Resources own = inLanguage(lan.getcCode());
                for (int id : homeStrings) {
                    assertNotEquals(lan.getsName() + " " + english.getString(id), english.getString(id), own.getString(id));
                }
            }
        }
    }

    /** The offer shows the localized prices, keeps one plan, can't buy without Play, and closes onward. */
    @Test
    @Config(qualifiers = "de-rDE-w360dp-h640dp-xxhdpi")
    public void removeAdsOfferShowsLocalizedPlansAndClosesToWhereItWasOpenedFor() throws Exception {
        StubServer.start();
        HomeActivity home = firstLaunchToHome(0);
        home.findViewById(R.id.subscription).performClick();
        RemoveAdsActivity offer = Host.next(home, RemoveAdsActivity.class);
        RadioButton weekly = offer.findViewById(R.id.radioWeekly);
        RadioButton monthly = offer.findViewById(R.id.radioMonthly);
        RadioButton yearly = offer.findViewById(R.id.radioYearly);
        // Prices written the way this device (de-DE) writes dollars.
        assertTrue(weekly.getText().toString(), weekly.getText().toString().matches("3,99\\h\\$/Week"));
        assertTrue(monthly.getText().toString().matches("7,99\\h\\$/Month"));
        assertTrue(yearly.getText().toString().matches("79,99\\h\\$/Year"));
        assertTrue(yearly.isChecked());
        // Each feature line starts with its name in the bold face.
        Spanned line = (Spanned) ((TextView) offer.findViewById(R.id.line2)).getText();
        CustomTypefaceSpan[] bold = line.getSpans(0, line.length(), CustomTypefaceSpan.class);
        assertEquals(1, bold.length);
        assertEquals(offer.getString(R.string.auto_background_removal),
                line.subSequence(line.getSpanStart(bold[0]), line.getSpanEnd(bold[0])).toString());

        offer.findViewById(R.id.weeklySub).performClick();
        assertTrue(weekly.isChecked());
        assertFalse(yearly.isChecked() || monthly.isChecked());
        // No Play Store answers here: Subscribe says so and the offer stays; Back does nothing.
        offer.findViewById(R.id.btnSubscribed).performClick();
        assertEquals("Google Play billing is not available", ShadowToast.getTextOfLatestToast());
        offer.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(offer.isFinishing());
        assertNull(shadowOf(offer).getNextStartedActivity());

        // Opened by the ad counter on the way to My Album, its close goes on to My Album.
        offer.findViewById(R.id.imgClose).performClick();
        home = Host.next(offer, HomeActivity.class);
        Intent next = null;
        for (int tap = 0; tap < 4; tap++) {
            home.findViewById(R.id.myAlbum).performClick();
            next = started(home);
            if (!next.getComponent().getClassName().equals(CreationActivityArt.class.getName())) {
                break;
            }
        }
        assertEquals(CreationActivityArt.class.getName(), next.getStringExtra("activity_name"));
        offer = Robolectric.buildActivity(RemoveAdsActivity.class, next).setup().get();
        offer.findViewById(R.id.imgClose).performClick();
        assertEquals(CreationActivityArt.class.getName(), started(offer).getComponent().getClassName());
        assertTrue(offer.isFinishing());
    }

    /** The sliding banner and the tool tiles open the remover, collage, editor, generator, album and offer. */
    @Test
    public void homeBannerAndToolTilesOpenTheirFlows() throws Exception {
        StubServer.start();
        MediaStoreHost media = MediaStoreHost.install();
        File photoFile = photo();
        Uri photo = media.addImage(photoFile);
        HomeActivity home = firstLaunchToHome(0);
        // The config turns the banner ad off, so its strip is gone.
        assertEquals(View.GONE, home.findViewById(R.id.lay_parent).getVisibility());
        assertFalse(home.findViewById(R.id.btnSubscribe).isShown());

        ViewPager2 pager = home.findViewById(R.id.viewPager);
        ImageView dots = home.findViewById(R.id.indImage);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(R.drawable.icn_v_ind_1, shadowOf(dots.getDrawable()).getCreatedFromResId());
        Host.waitUntil("the banner to slide on", () -> pager.getCurrentItem() == 1);
        assertEquals(R.drawable.icn_v_ind_2, shadowOf(dots.getDrawable()).getCreatedFromResId());
        tapPage(pager, 1);
        assertEquals(1, startedScreen(home, ClgActivity.class).getIntExtra("start_activity_key", 0));
        tapPage(pager, 2);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.dismiss();
        // A category thumbnail with its gallery cancelled: the banner's remover starts without that background.
        RecyclerView sky = categoryRows(home).get("Sky").findViewById(R.id.items_recycler_view);
        Host.waitUntil("Sky's thumbnails", () -> sky.getChildCount() > 0);
        sky.getChildAt(0).performClick();
        shadowOf(home).receiveResult(started(home), Activity.RESULT_CANCELED, null);
        shadowOf(home).getNextStartedActivityForResult();
        tapPage(pager, 0);
        pickInGallery(home, 908, photo);
        assertEquals(photoFile.getPath(), startedScreen(home, BgRemoveActivity.class).getStringExtra("pic1"));
        assertNull(Common.cats);

        home.findViewById(R.id.bgRemover).performClick();
        pickInGallery(home, 908, photo);
        assertEquals(photoFile.getPath(), startedScreen(home, BgRemoveActivity.class).getStringExtra("pic1"));
        assertNull(Common.cats);
        home.findViewById(R.id.collageMaker).performClick();
        assertEquals(1, startedScreen(home, ClgActivity.class).getIntExtra("start_activity_key", 0));
        home.findViewById(R.id.imageGenerator).performClick();
        startedScreen(home, ImageGeneratorActivity.class);
        home.findViewById(R.id.myAlbum).performClick();
        startedScreen(home, CreationActivityArt.class);
        home.findViewById(R.id.subscription).performClick();
        startedScreen(home, RemoveAdsActivity.class);

        // The editor tile asks gallery or camera.
        home.findViewById(R.id.photoEditor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gal).performClick();
        pickInGallery(home, 908, photo);
        assertEquals(photoFile.getPath(), startedScreen(home, EditImageActivity.class).getStringExtra("SELECTED_PHOTOS"));
        home.findViewById(R.id.photoEditor).performClick();
        Dialog camGal = ShadowDialog.getLatestDialog();
        camGal.findViewById(R.id.btn_cam).performClick();
        assertFalse(camGal.isShowing());
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(905, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(capture.intent, started(home));
        // The host's camera writes its picture where the app asked.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(PKG + ".Myprovider", output.getAuthority());
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            square(Color.rgb(200, 60, 60)).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        String shot = startedScreen(home, EditImageActivity.class).getStringExtra("SELECTED_PHOTOS");
        assertTrue(shot, shot.startsWith(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/IMG_"));
        assertEquals(120, BitmapFactory.decodeFile(shot).getWidth());
    }

    /** The drawer's items open My Creation, Language, Rate, Share, Privacy and the offer; it shows the version. */
    @Test
    public void homeDrawerOpensItsItems() throws Exception {
        StubServer.start();
        HomeActivity home = firstLaunchToHome(0);
        DrawerLayout drawer = home.findViewById(R.id.drawerLay);
        home.findViewById(R.id.mainNav).performClick();
        Host.waitUntil("the drawer to open", () -> drawn(home) && drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("1.0", ((TextView) home.findViewById(R.id.navAppVersion)).getText().toString());
        // The consent stand-in requires no privacy options, so "Manage consent" stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.navManageConsent).getVisibility());

        home.findViewById(R.id.navCreation).performClick();
        startedScreen(home, CreationActivityArt.class);
        Host.waitUntil("the drawer to close", () -> drawn(home) && !drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.navLanguage).performClick();
        startedScreen(home, LanguageActivity.class);
        home.findViewById(R.id.navRateUs).performClick();
        assertView(started(home), "market://details?id=" + PKG);
        home.findViewById(R.id.navShareApp).performClick();
        Intent share = started(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.navPrivacy).performClick();
        assertView(started(home), POLICY);
        home.findViewById(R.id.privacyPolicy).performClick();
        assertView(started(home), POLICY);
        home.findViewById(R.id.navRemoveAds).performClick();
        startedScreen(home, RemoveAdsActivity.class);
        assertTrue(home.isFinishing());
    }

    /** The server's background categories, cached for later launches; a thumbnail picks a background. */
    @Test
    public void homeShowsTheBackgroundCategoriesAndAThumbnailPicksOne() throws Exception {
        StubServer.start();
        MediaStoreHost media = MediaStoreHost.install();
        File photoFile = photo();
        Uri photo = media.addImage(photoFile);
        HomeActivity home = firstLaunchToHome(0);
        Map<String, View> rows = categoryRows(home);
        assertEquals(Set.of("Nature", "Sky", "Sunset"), rows.keySet());
        assertTrue(app.getSharedPreferences(Common.PREF_NAME, 0).getString("bgdata", "").contains("\"Sunset\""));
        // Each row shows its first thumbnails, loaded by Glide from the server.
        RecyclerView nature = rows.get("Nature").findViewById(R.id.items_recycler_view);
        String[] files = {"leaf.png", "moss.png", "pine.png"};
        Host.waitUntil("Nature's thumbnails", () -> nature.getChildCount() == 3
                && centre(nature.getChildAt(0)) == served("Nature", files[0])
                && centre(nature.getChildAt(2)) == served("Nature", files[2]));

        nature.getChildAt(1).performClick();
        assertTrue(Common.cats.getOriginal().endsWith("/bgdata/images/Nature/moss.png"));
        pickInGallery(home, 908, photo);
        assertEquals(photoFile.getPath(), startedScreen(home, BgRemoveActivity.class).getStringExtra("pic1"));

        // A later launch lists them from the cache, with the server gone.
        home.finish();
        StubServer.stop();
        assertEquals(Set.of("Nature", "Sky", "Sunset"), categoryRows(Host.next(launch(), HomeActivity.class)).keySet());
        assertNotEquals(home.getString(R.string.no_result_found), ShadowToast.getTextOfLatestToast());
    }

    /**
     * "see all" shows a category's backgrounds; from Home a tap asks for the photo for the remover. (The
     * changer's path, where a tap hands the background back, runs in BgRemoverTest from the cut-out screen.)
     */
    @Test
    public void categoryScreenShowsAllOfACategoryAndATapPicksThePhoto() throws Exception {
        StubServer.start();
        MediaStoreHost media = MediaStoreHost.install();
        File photoFile = photo();
        Uri photo = media.addImage(photoFile);
        HomeActivity home = firstLaunchToHome(0);
        categoryRows(home).get("Sky").findViewById(R.id.getAll).performClick();
        CatItemShowActivity sky = Host.next(home, CatItemShowActivity.class);
        assertEquals("Sky", ((TextView) sky.findViewById(R.id.categoryName)).getText().toString());
        RecyclerView grid = sky.findViewById(R.id.catImgRecyclerview);
        String[] files = {"cloud.png", "dusk.png", "noon.png"};
        Host.waitUntil("all of Sky's backgrounds", () -> grid.getChildCount() == 3
                && centre(grid.getChildAt(0)) == served("Sky", files[0])
                && centre(grid.getChildAt(2)) == served("Sky", files[2]));
        // A cancelled gallery changes nothing: the next tap asks for the photo again.
        grid.getChildAt(0).findViewById(R.id.item_image).performClick();
        shadowOf(sky).receiveResult(started(sky), Activity.RESULT_CANCELED, null);
        shadowOf(sky).getNextStartedActivityForResult();
        grid.getChildAt(2).findViewById(R.id.item_image).performClick();
        assertFalse(sky.isFinishing());
        pickInGallery(sky, 1908, photo);
        Intent remover = startedScreen(sky, BgRemoveActivity.class);
        assertEquals(photoFile.getPath(), remover.getStringExtra("pic1"));
        assertTrue(remover.getStringExtra("clickedBg").endsWith("/bgdata/images/Sky/noon.png"));
    }

    /** With every ad flag on, the native ad on Language and the banner on Home end in "no fill". */
    @Test
    public void adSurfacesTakeTheNoFillPathAndTheScreensShowWithoutAds() throws Exception {
        serveWith("n_native_LanguageActivity=yes", "n_banner_HomeActivity=yes", "n_int_LanguageActivity=yes",
                "n_isInterestitial=yes");
        LanguageActivity language = acceptAndGrant(Host.next(launch(), PermissionActivity.class), LanguageActivity.class);
        LinearLayout nativeSlot = language.findViewById(R.id.native_lay);
        // The shimmer placeholder went in while the ad loaded; "no fill" then hid the slot.
        assertEquals(1, nativeSlot.getChildCount());
        Host.waitUntil("the native slot to hide", () -> nativeSlot.getVisibility() == View.GONE);
        // Done goes through the interstitial's place (none loaded) to the offer, then home.
        HomeActivity home = pickLanguageAndCloseOffer(language, 0);
        assertEquals(1, app.getSharedPreferences(Common.PREF_NAME, 0).getInt("ad_count", 0));
        LinearLayout strip = home.findViewById(R.id.lay_parent);
        LinearLayout banner = home.findViewById(R.id.lay_banner);
        assertEquals(View.VISIBLE, strip.getVisibility());
        Host.waitUntil("the banner's load after the first layout", () -> banner.getWidth() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The failed banner is dropped, so the next home screen asks again.
        assertNull(Banner_Homeactivity.mAdView);
        assertEquals(0, banner.getChildCount());
        assertTrue(home.findViewById(R.id.categoryRecycle).isShown());
    }

    /** Language's Done with no row picked asks for one and stays. */
    @Test
    public void languageDoneWithNothingPickedAsksForALanguage() throws Exception {
        StubServer.start();
        LanguageActivity language = acceptAndGrant(Host.next(launch(), PermissionActivity.class), LanguageActivity.class);
        language.findViewById(R.id.langDone).performClick();
        assertEquals(language.getString(R.string.please_select_language), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(language).getNextStartedActivity());
        assertFalse(language.isFinishing());
        assertEquals("", app.getSharedPreferences(Common.PREF_NAME, 0).getString("langs", ""));
    }

    /** A bgdata answer with no categories leaves Home's list empty, with no error. */
    @Test
    public void bgdataWithNoCategoriesLeavesTheListEmpty() throws Exception {
        serveWith();
        HomeActivity home = firstLaunchToHome(0);
        RecyclerView categories = home.findViewById(R.id.categoryRecycle);
        Host.waitUntil("the empty answer", () -> categories.getAdapter() != null);
        assertEquals(0, categories.getAdapter().getItemCount());
        assertEquals("{}", app.getSharedPreferences(Common.PREF_NAME, 0).getString("bgdata", ""));
        assertNotEquals(home.getString(R.string.no_result_found), ShadowToast.getTextOfLatestToast());
        // A cached answer whose size is no number leaves it empty too.
        home.finish();
        app.getSharedPreferences(Common.PREF_NAME, 0).edit().putString("bgdata",
                "{\"Sky\":[{\"f_cat\":\"Sky\",\"f_thum\":\"t.png\",\"f_ori\":\"o.png\",\"f_size\":\"\"}]}").apply();
        RecyclerView cached = Host.next(launch(), HomeActivity.class).findViewById(R.id.categoryRecycle);
        Host.waitUntil("the cached answer", () -> cached.getAdapter() != null);
        assertEquals(0, cached.getAdapter().getItemCount());
    }

    /** Home recreated while the gallery is in front still takes the pick to the editor. */
    @Test
    public void homeRecreatedWhileTheGalleryIsOpenTakesThePick() throws Exception {
        StubServer.start();
        MediaStoreHost media = MediaStoreHost.install();
        File photoFile = photo();
        Uri photo = media.addImage(photoFile);
        firstLaunchToHome(0).finish();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.photoEditor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gal).performClick();
        Intent asked = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        HomeActivity home = controller.recreate().get();
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photoFile.getPath(), startedScreen(home, EditImageActivity.class).getStringExtra("SELECTED_PHOTOS"));
    }

    /** A failed bgdata request shows "No result found" and caches nothing, so the next launch asks again. */
    @Test
    public void bgdataRequestFailureShowsTheToastAndTheNextLaunchAsksAgain() throws Exception {
        // No servers at all: the splash takes its error path too.
        HomeActivity home = firstLaunchToHome(0);
        Host.waitUntil("the failure toast",
                () -> home.getString(R.string.no_result_found).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", app.getSharedPreferences(Common.PREF_NAME, 0).getString("bgdata", ""));
        home.finish();
        StubServer.start();
        assertEquals(Set.of("Nature", "Sky", "Sunset"), categoryRows(Host.next(launch(), HomeActivity.class)).keySet());
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The first launch as a user makes it: terms, permissions, a language, then the offer closed. */
    private HomeActivity firstLaunchToHome(int languageRow) {
        PermissionActivity permission = Host.next(launch(), PermissionActivity.class);
        return pickLanguageAndCloseOffer(acceptAndGrant(permission, LanguageActivity.class), languageRow);
    }

    /** Ticks the terms box once it is enabled, taps Continue and grants what is asked. */
    private <T extends Activity> T acceptAndGrant(PermissionActivity permission, Class<T> next) {
        CheckBox terms = permission.findViewById(R.id.checkman);
        Host.waitUntil("the terms box to be enabled", terms::isEnabled);
        terms.performClick();
        permission.findViewById(R.id.lin).performClick();
        answerPermissions(permission, PackageManager.PERMISSION_GRANTED);
        return Host.next(permission, next);
    }

    /** The host's permission dialog: it grants or denies all that the screen asked for, and answers as Android does. */
    private void answerPermissions(PermissionActivity permission, int answer) {
        Intent dialog = started(permission);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.getAction());
        String[] asked = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(asked);
        } else {
            shadowOf(app).denyPermissions(asked);
        }
        int[] results = new int[asked.length];
        Arrays.fill(results, answer);
        shadowOf(permission).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** On a first launch Done shows the offer, whose close goes home. */
    private static HomeActivity pickLanguageAndCloseOffer(LanguageActivity language, int row) {
        pickLanguage(language, row);
        RemoveAdsActivity offer = Host.next(language, RemoveAdsActivity.class);
        offer.findViewById(R.id.imgClose).performClick();
        return Host.next(offer, HomeActivity.class);
    }

    private static void pickLanguage(LanguageActivity language, int row) {
        RecyclerView rows = language.findViewById(R.id.langRecycle);
        rows.scrollToPosition(row);
        Host.waitUntil("language row " + row, () -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        language.findViewById(R.id.langDone).performClick();
    }

    /** Swipes the banner to a page and taps it. */
    private static void tapPage(ViewPager2 pager, int page) {
        pager.setCurrentItem(page, false);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Host.waitUntil("banner page " + page, () -> pages.findViewHolderForAdapterPosition(page) != null);
        pages.findViewHolderForAdapterPosition(page).itemView.performClick();
    }

    /** The host's gallery: it answers the screen's picker with the photo. */
    private static void pickInGallery(Activity from, int requestCode, Uri photo) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        assertEquals(asked.intent, started(from));
        Intent pick = asked.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** The next start the activity asked for, once it has asked. */
    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        Host.waitUntil("a start from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Intent startedScreen(Activity from, Class<? extends Activity> screen) {
        Intent next = started(from);
        assertNotNull(next.getComponent());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** The text of a tile or drawer item: the TextView in it. */
    private static String tileText(Activity activity, int id) {
        ViewGroup tile = activity.findViewById(id);
        for (int i = 0; i < tile.getChildCount(); i++) {
            if (tile.getChildAt(i) instanceof TextView) {
                return ((TextView) tile.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("no text in the tile");
    }

    private Resources inLanguage(String code) {
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(new Locale(code));
        return app.createConfigurationContext(config).getResources();
    }

    /** Home's category rows by name, once the answer is shown. */
    private static Map<String, View> categoryRows(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.categoryRecycle);
        Host.waitUntil("the background categories", () -> list.getChildCount() == 3);
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.put(((TextView) list.getChildAt(i).findViewById(R.id.category_name)).getText().toString(), list.getChildAt(i));
        }
        return rows;
    }

    /** Draws the screen once, as the display does each frame; the drawer slides on in its draw pass. */
    private static boolean drawn(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The colour at the centre of a view as drawn. */
    private static int centre(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return 0;
        }
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
    }

    /** The colour of a background image as the bgdata server holds it. */
    private static int served(String category, String file) {
        File image = new File(System.getProperty("stubs.dir", "stubs"), "server/bgdata/" + category + "/" + file);
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A photo on the device: a green disc on white in the camera folder. */
    private static File photo() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, "garden.png");
        Bitmap bitmap = square(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(46, 125, 50));
        new Canvas(bitmap).drawCircle(60, 60, 40, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap square(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    /**
     * Starts the local servers from a copy of stubs/ whose app config has the given "name=value" flags, and whose
     * background store holds no category.
     */
    private void serveWith(String... flags) throws Exception {
        File stubs = new File(System.getProperty("stubs.dir", "stubs"));
        File copy = tmp.newFolder();
        Files.copy(new File(stubs, "server.p12").toPath(), new File(copy, "server.p12").toPath());
        File config = new File(copy, "server/config");
        assertTrue(config.mkdirs() && new File(copy, "server/bgdata").mkdirs());
        String json = new String(Files.readAllBytes(new File(stubs, "server/config/" + PKG + ".json").toPath()), StandardCharsets.UTF_8);
        for (String flag : flags) {
            String[] kv = flag.split("=", 2);
            json = json.replaceAll("\"" + kv[0] + "\"\\s*:\\s*\"[^\"]*\"", "\"" + kv[0] + "\": \"" + kv[1] + "\"");
        }
        Files.write(new File(config, PKG + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        String was = System.getProperty("stubs.dir");
        System.setProperty("stubs.dir", copy.getPath());
        try {
            StubServer.start();
        } finally {
            System.setProperty("stubs.dir", was);
        }
    }
}
