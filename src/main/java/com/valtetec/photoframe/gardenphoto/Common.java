package com.valtetec.photoframe.gardenphoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;
import com.valtetec.photoframe.gardenphoto.model.LanModel;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide names and the state screens hand to each other.
 */
public class Common {
    public static final String PREF_NAME = "gardenphoto_pref";

    /** Background chosen on the home screen before the photo is picked; CutImgShowActivity uses it once. */
    public static CatModel cats;
    /** Background URL picked in CatItemShowActivity for the cut-out screen; read once on resume. */
    public static String curBgs;
    /** The byte count of curBgs, for CutWithBgActivity's download progress. */
    public static int curBgSize;
    /** Lets AppOpenBackground show its ad when the app comes back to the foreground. */
    public static boolean isAppOpenShowing = true;

    /**
     * The languages the app has strings for, in the order the picker shows them. Codes are the
     * ones LocaleHelper applies; the short name is what is stored as "lanName".
     */
    public static List<LanModel> getLanguageMode() {
        List<LanModel> list = new ArrayList<>();
        list.add(new LanModel(R.string.English, R.drawable.icn_english, "en", "English", false));
        list.add(new LanModel(R.string.Hindi, R.drawable.icn_hindi, "hi", "Hindi", false));
        list.add(new LanModel(R.string.Spanish, R.drawable.icn_spanish, "es", "Spanish", false));
        list.add(new LanModel(R.string.French, R.drawable.icn_french, "fr", "French", false));
        list.add(new LanModel(R.string.German, R.drawable.icn_german, "de", "German", false));
        list.add(new LanModel(R.string.Italian, R.drawable.icn_italian, "it", "Italian", false));
        list.add(new LanModel(R.string.Portuguese, R.drawable.icn_portuguese, "pt", "Portuguese", false));
        list.add(new LanModel(R.string.Russian, R.drawable.icn_russian, "ru", "Russian", false));
        list.add(new LanModel(R.string.Chinese, R.drawable.icn_chinese, "zh", "Chinese", false));
        return list;
    }

    /** The installed version name, e.g. "1.0", or "" when the package manager does not know it. */
    public static String getAppVersion() {
        Context context = MyApplication.getInstance();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens the app's store page, in the store app when there is one, else in the browser. */
    public static void Rate(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + pkg);
        }
    }

    public static void openPrivacyPolicy(Activity activity) {
        openUrl(activity, "https://privacy.example/privacy-policy.html");
    }

    private static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, url, Toast.LENGTH_LONG).show();
        }
    }
}
