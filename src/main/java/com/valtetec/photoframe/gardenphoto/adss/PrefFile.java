/*
 * Defines the preference key names for ad settings and wraps read and write access to the app's
 * private SharedPreferences file named by Common.PREF_NAME. It also holds small helpers: AES
 * decryption of Base64 text, a connectivity check, reading the bundled ads.json asset, and opening
 * a URL in another app. The get and set methods act only on the key constants declared here, each
 * stored under its own string value. The native ad classes read their ad unit id through
 * getTextFromSharedPref, so a value must be saved with setTextInSharedPref before they will
 * request an ad.
 */
package com.valtetec.photoframe.gardenphoto.adss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;

import com.valtetec.photoframe.gardenphoto.Common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PrefFile {

    public static final String n_ppolicy = "n_ppolicy";

    public static final String n_g_int = "n_g_int";

    /**
     * Read by the native ad loaders as their ad unit id. An empty or absent value stops them from
     * requesting an ad.
     */
    public static final String n_g_n_native_LanguageActivity = "n_g_n_native_LanguageActivity";
    public static final String n_native_LanguageActivity = "n_native_LanguageActivity";

    public static final String n_g_n_native_Progress_Dialog = "n_g_n_native_Progress_Dialog";
    public static final String n_native_Progress_Dialog = "n_native_Progress_Dialog";

    public static final String n_g_n_native_EditImageActivity = "n_g_n_native_EditImageActivity";
    public static final String n_native_EditImageActivity = "n_native_EditImageActivity";


    public static final String n_g_n_banner_CollagePerformActivity = "n_g_n_banner_CollagePerformActivity";
    public static final String n_banner_CollagePerformActivity = "n_banner_CollagePerformActivity";

    public static final String n_g_n_banner_HomeActivity = "n_g_n_banner_HomeActivity";
    public static final String n_banner_HomeActivity = "n_banner_HomeActivity";

    public static final String n_g_appopen = "n_g_appopen";
    public static final String n_intShowCount = "n_intShowCount";
    public static final String n_isShowProgresss = "n_isShowProgresss";
    public static final String n_isOpenAds = "n_isOpenAds";
    public static final String n_Appopen_splash = "n_Appopen_splash";
    /**
     * Mutable static starting at 1, not a preference key; this class does not persist it.
     */
    public static int n_appopen_counts = 1;
    public static final String n_appopen_count = "n_appopen_count";
    /**
     * The stored string is spelled differently from the field name, so saved data lives under the
     * string value. Code reading the file directly must use that spelling.
     */
    public static final String n_isInterstitial = "n_isInterestitial";
    public static final String n_int_splash = "n_int_splash";
    public static final String n_int_LanguageActivity = "n_int_LanguageActivity";
    public static final String n_int_seconds = "n_int_seconds";
    /**
     * Mutable static starting at 40, not a preference key.
     */
    public static int int_reload_seconds = 40;

    /**
     * Saves value under key only when key equals one of the constants above. Any other key writes
     * nothing, though commit still runs with no changes. commit writes to disk synchronously on
     * the calling thread, and its boolean result is ignored.
     */
    public static void setTextInSharedPref(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(Common.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (key.equals(n_ppolicy)) {
            editor.putString(n_ppolicy, value);
        } else if (key.equals(n_g_int)) {
            editor.putString(n_g_int, value);
        } else if (key.equals(n_g_n_native_LanguageActivity)) {
            editor.putString(n_g_n_native_LanguageActivity, value);
        } else if (key.equals(n_g_n_native_Progress_Dialog)) {
            editor.putString(n_g_n_native_Progress_Dialog, value);
        } else if (key.equals(n_g_n_native_EditImageActivity)) {
            editor.putString(n_g_n_native_EditImageActivity, value);
        } else if (key.equals(n_g_n_banner_CollagePerformActivity)) {
            editor.putString(n_g_n_banner_CollagePerformActivity, value);
        } else if (key.equals(n_g_n_banner_HomeActivity)) {
            editor.putString(n_g_n_banner_HomeActivity, value);
        } else if (key.equals(n_g_appopen)) {
            editor.putString(n_g_appopen, value);
        } else if (key.equals(n_intShowCount)) {
            editor.putString(n_intShowCount, value);
        } else if (key.equals(n_isShowProgresss)) {
            editor.putString(n_isShowProgresss, value);
        } else if (key.equals(n_isOpenAds)) {
            editor.putString(n_isOpenAds, value);
        } else if (key.equals(n_Appopen_splash)) {
            editor.putString(n_Appopen_splash, value);
        } else if (key.equals(n_appopen_count)) {
            editor.putString(n_appopen_count, value);
        } else if (key.equals(n_isInterstitial)) {
            editor.putString(n_isInterstitial, value);
        } else if (key.equals(n_int_splash)) {
            editor.putString(n_int_splash, value);
        } else if (key.equals(n_native_LanguageActivity)) {
            editor.putString(n_native_LanguageActivity, value);
        } else if (key.equals(n_native_Progress_Dialog)) {
            editor.putString(n_native_Progress_Dialog, value);
        } else if (key.equals(n_native_EditImageActivity)) {
            editor.putString(n_native_EditImageActivity, value);
        } else if (key.equals(n_banner_CollagePerformActivity)) {
            editor.putString(n_banner_CollagePerformActivity, value);
        } else if (key.equals(n_int_LanguageActivity)) {
            editor.putString(n_int_LanguageActivity, value);
        } else if (key.equals(n_banner_HomeActivity)) {
            editor.putString(n_banner_HomeActivity, value);
        } else if (key.equals(n_int_seconds)) {
            editor.putString(n_int_seconds, value);
        }
        editor.commit();
    }

    /**
     * Returns the stored string, or default_value when the key has no entry yet. Callers must
     * null-check the result when the key may be outside the list.
     */
    public static String getTextFromSharedPref(Context context, String key, String default_value) {
        SharedPreferences settings = context.getSharedPreferences(Common.PREF_NAME, Context.MODE_PRIVATE);
        if (key.equals(n_ppolicy)) {
            return settings.getString(n_ppolicy, default_value);
        } else if (key.equals(n_g_int)) {
            return settings.getString(n_g_int, default_value);
        } else if (key.equals(n_g_n_native_LanguageActivity)) {
            return settings.getString(n_g_n_native_LanguageActivity, default_value);
        } else if (key.equals(n_g_n_native_Progress_Dialog)) {
            return settings.getString(n_g_n_native_Progress_Dialog, default_value);
        } else if (key.equals(n_g_n_native_EditImageActivity)) {
            return settings.getString(n_g_n_native_EditImageActivity, default_value);
        } else if (key.equals(n_g_n_banner_CollagePerformActivity)) {
            return settings.getString(n_g_n_banner_CollagePerformActivity, default_value);
        } else if (key.equals(n_g_n_banner_HomeActivity)) {
            return settings.getString(n_g_n_banner_HomeActivity, default_value);
        } else if (key.equals(n_g_appopen)) {
            return settings.getString(n_g_appopen, default_value);
        } else if (key.equals(n_intShowCount)) {
            return settings.getString(n_intShowCount, default_value);
        } else if (key.equals(n_isShowProgresss)) {
            return settings.getString(n_isShowProgresss, default_value);
        } else if (key.equals(n_isOpenAds)) {
            return settings.getString(n_isOpenAds, default_value);
        } else if (key.equals(n_Appopen_splash)) {
            return settings.getString(n_Appopen_splash, default_value);
        } else if (key.equals(n_appopen_count)) {
            return settings.getString(n_appopen_count, default_value);
        } else if (key.equals(n_isInterstitial)) {
            return settings.getString(n_isInterstitial, default_value);
        } else if (key.equals(n_int_splash)) {
            return settings.getString(n_int_splash, default_value);
        } else if (key.equals(n_native_LanguageActivity)) {
            return settings.getString(n_native_LanguageActivity, default_value);
        } else if (key.equals(n_native_Progress_Dialog)) {
            return settings.getString(n_native_Progress_Dialog, default_value);
        } else if (key.equals(n_native_EditImageActivity)) {
            return settings.getString(n_native_EditImageActivity, default_value);
        } else if (key.equals(n_banner_CollagePerformActivity)) {
            return settings.getString(n_banner_CollagePerformActivity, default_value);
        } else if (key.equals(n_int_LanguageActivity)) {
            return settings.getString(n_int_LanguageActivity, default_value);
        } else if (key.equals(n_banner_HomeActivity)) {
            return settings.getString(n_banner_HomeActivity, default_value);
        } else if (key.equals(n_int_seconds)) {
            return settings.getString(n_int_seconds, default_value);
        }

        // Reached only for a key not matched above; it yields null, not default_value.
        return null;
    }

    /**
     * Builds a 16-byte AES-128 key from the UTF-8 bytes of key, copying at most 16 and leaving the
     * rest zero. For example, a 5-character ASCII key fills 5 bytes and leaves 11 zero bytes. A
     * 20-character key keeps only its first 16 bytes.
     */
    private static byte[] getKeyBytes(final String key) throws UnsupportedEncodingException {
        final byte[] keyBytes = new byte[16];
        final byte[] parameterKeyBytes = key.getBytes("UTF-8");
        System
                .arraycopy(parameterKeyBytes, 0, keyBytes, 0,
                        Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    /**
     * Base64-decodes the text, derives 16 bytes with getKeyBytes, decrypts with the byte overload
     * and decodes the plaintext as UTF-8. A wrong key usually surfaces as BadPaddingException.
     * Malformed Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static String decrypt(String cipherText, String key) throws GeneralSecurityException, IOException {
        byte[] cipheredBytes = Base64.decode(cipherText, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        return new String(decrypt(cipheredBytes, keyBytes, keyBytes), "UTF-8");
    }

    /**
     * Creates a fresh Cipher on each call, so nothing is shared between calls. The key must be 16,
     * 24 or 32 bytes, or InvalidKeyException is thrown. The IV must be 16 bytes, or
     * InvalidAlgorithmParameterException is thrown. The ciphertext must be a whole number of
     * 16-byte blocks, or IllegalBlockSizeException is thrown.
     */
    public static byte[] decrypt(byte[] cipherText, byte[] key, byte[] initialVector)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(cipherText);
    }

    /**
     * Reports only whether a default network exists and is connected, not whether the internet is
     * reachable. Reading network info needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which yields false
        // here.
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Reads assets/ads.json fully as UTF-8 text.
     */
    public static String readAdsFile(Activity activity) {
        String json = "";
        try {
            StringBuilder builder = new StringBuilder();
            InputStream inputStream = activity.getAssets().open("ads.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            // Lines are appended without separators, so line breaks are dropped. For example, the
            // lines "{" and "\"a\":1}" become "{\"a\":1}".
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();
            json = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static  void openWebPage(Context context, String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-activity context, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting only when some app resolves the intent avoids ActivityNotFoundException when no
        // app can handle the URL.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Single-method callbacks for callers to implement. This class declares them but does not
     * invoke them.
     */
    public interface OnGetAllAppDataResponse {
        void onGetAllAppdata(String response);
    }

    public interface GetProcessFinish {
        void onProcessFinished();
    }

    public interface CallBack {
        void onAdsClose();
    }
}
