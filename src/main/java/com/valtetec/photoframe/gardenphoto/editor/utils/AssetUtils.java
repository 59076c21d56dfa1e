/*
 * Supplies fixed, ordered lists of sticker asset paths, one list per category, and decodes any
 * such path into a Bitmap. A caller picks a category list, takes a path from it, and passes that
 * path with a Context to loadBitmapFromAssets, which reads it through the AssetManager. No state
 * is shared between calls: each list method builds and returns a new ArrayList every time, so a
 * caller can change its copy without affecting later calls.
 */
package com.valtetec.photoframe.gardenphoto.editor.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so nothing needs creating or initialising before use.
 */
public class AssetUtils {
    /**
     * Returns 40 paths, sticker/diadem/01.webp to 40.webp, in ascending order. Names use two
     * digits with a leading zero, so the ninth entry is 09.webp, and each string must match the
     * asset's file name exactly for loadBitmapFromAssets to find it.
     */
    public static List<String> lstDiadems() {
        List<String> lstDiadem = new ArrayList<>();
        lstDiadem.add("sticker/diadem/01.webp");
        lstDiadem.add("sticker/diadem/02.webp");
        lstDiadem.add("sticker/diadem/03.webp");
        lstDiadem.add("sticker/diadem/04.webp");
        lstDiadem.add("sticker/diadem/05.webp");
        lstDiadem.add("sticker/diadem/06.webp");
        lstDiadem.add("sticker/diadem/07.webp");
        lstDiadem.add("sticker/diadem/08.webp");
        lstDiadem.add("sticker/diadem/09.webp");
        lstDiadem.add("sticker/diadem/10.webp");
        lstDiadem.add("sticker/diadem/11.webp");
        lstDiadem.add("sticker/diadem/12.webp");
        lstDiadem.add("sticker/diadem/13.webp");
        lstDiadem.add("sticker/diadem/14.webp");
        lstDiadem.add("sticker/diadem/15.webp");
        lstDiadem.add("sticker/diadem/16.webp");
        lstDiadem.add("sticker/diadem/17.webp");
        lstDiadem.add("sticker/diadem/18.webp");
        lstDiadem.add("sticker/diadem/19.webp");
        lstDiadem.add("sticker/diadem/20.webp");
        lstDiadem.add("sticker/diadem/21.webp");
        lstDiadem.add("sticker/diadem/22.webp");
        lstDiadem.add("sticker/diadem/23.webp");
        lstDiadem.add("sticker/diadem/24.webp");
        lstDiadem.add("sticker/diadem/25.webp");
        lstDiadem.add("sticker/diadem/26.webp");
        lstDiadem.add("sticker/diadem/27.webp");
        lstDiadem.add("sticker/diadem/28.webp");
        lstDiadem.add("sticker/diadem/29.webp");
        lstDiadem.add("sticker/diadem/30.webp");
        lstDiadem.add("sticker/diadem/31.webp");
        lstDiadem.add("sticker/diadem/32.webp");
        lstDiadem.add("sticker/diadem/33.webp");
        lstDiadem.add("sticker/diadem/34.webp");
        lstDiadem.add("sticker/diadem/35.webp");
        lstDiadem.add("sticker/diadem/36.webp");
        lstDiadem.add("sticker/diadem/37.webp");
        lstDiadem.add("sticker/diadem/38.webp");
        lstDiadem.add("sticker/diadem/39.webp");
        lstDiadem.add("sticker/diadem/40.webp");

        // The returned list is mutable and holds 40 entries, so list position p gives the file
        // numbered p + 1; for example, position 0 gives 01.webp and position 39 gives 40.webp.
        return lstDiadem;
    }

    /**
     * Returns 16 paths numbered without leading zeros. Numbers 2 and 7 are not in the list, so
     * after the first entry a position no longer equals the file number minus one; for example,
     * position 1 holds 3.webp and position 5 holds 8.webp.
     */
    public static List<String> lstTatoos() {
        List<String> lstTatoos = new ArrayList<>();

        lstTatoos.add("sticker/tatoo/1.webp");
        lstTatoos.add("sticker/tatoo/3.webp");
        lstTatoos.add("sticker/tatoo/4.webp");
        lstTatoos.add("sticker/tatoo/5.webp");
        lstTatoos.add("sticker/tatoo/6.webp");
        // From this entry on, position p gives file number p + 3; for example, position 15, the
        // last, gives 18.webp.
        lstTatoos.add("sticker/tatoo/8.webp");
        lstTatoos.add("sticker/tatoo/9.webp");
        lstTatoos.add("sticker/tatoo/10.webp");
        lstTatoos.add("sticker/tatoo/11.webp");
        lstTatoos.add("sticker/tatoo/12.webp");
        lstTatoos.add("sticker/tatoo/13.webp");
        lstTatoos.add("sticker/tatoo/14.webp");
        lstTatoos.add("sticker/tatoo/15.webp");
        lstTatoos.add("sticker/tatoo/16.webp");
        lstTatoos.add("sticker/tatoo/17.webp");
        lstTatoos.add("sticker/tatoo/18.webp");

        return lstTatoos;
    }

    /**
     * Returns 80 emoji paths, 01.webp to 80.webp, with the same two-digit naming as the diadem
     * list, so position p again gives file p + 1, and the last position, 79, gives 80.webp.
     */
    public static List<String> lstEmoj() {
        List<String> lstEmoj = new ArrayList<>();

        lstEmoj.add("sticker/emoji/01.webp");
        lstEmoj.add("sticker/emoji/02.webp");
        lstEmoj.add("sticker/emoji/03.webp");
        lstEmoj.add("sticker/emoji/04.webp");
        lstEmoj.add("sticker/emoji/05.webp");
        lstEmoj.add("sticker/emoji/06.webp");
        lstEmoj.add("sticker/emoji/07.webp");
        lstEmoj.add("sticker/emoji/08.webp");
        lstEmoj.add("sticker/emoji/09.webp");
        lstEmoj.add("sticker/emoji/10.webp");
        lstEmoj.add("sticker/emoji/11.webp");
        lstEmoj.add("sticker/emoji/12.webp");
        lstEmoj.add("sticker/emoji/13.webp");
        lstEmoj.add("sticker/emoji/14.webp");
        lstEmoj.add("sticker/emoji/15.webp");
        lstEmoj.add("sticker/emoji/16.webp");
        lstEmoj.add("sticker/emoji/17.webp");
        lstEmoj.add("sticker/emoji/18.webp");
        lstEmoj.add("sticker/emoji/19.webp");
        lstEmoj.add("sticker/emoji/20.webp");
        lstEmoj.add("sticker/emoji/21.webp");
        lstEmoj.add("sticker/emoji/22.webp");
        lstEmoj.add("sticker/emoji/23.webp");
        lstEmoj.add("sticker/emoji/24.webp");
        lstEmoj.add("sticker/emoji/25.webp");
        lstEmoj.add("sticker/emoji/26.webp");
        lstEmoj.add("sticker/emoji/27.webp");
        lstEmoj.add("sticker/emoji/28.webp");
        lstEmoj.add("sticker/emoji/29.webp");
        lstEmoj.add("sticker/emoji/30.webp");
        lstEmoj.add("sticker/emoji/31.webp");
        lstEmoj.add("sticker/emoji/32.webp");
        lstEmoj.add("sticker/emoji/33.webp");
        lstEmoj.add("sticker/emoji/34.webp");
        lstEmoj.add("sticker/emoji/35.webp");
        lstEmoj.add("sticker/emoji/36.webp");
        lstEmoj.add("sticker/emoji/37.webp");
        lstEmoj.add("sticker/emoji/38.webp");
        lstEmoj.add("sticker/emoji/39.webp");
        lstEmoj.add("sticker/emoji/40.webp");
        lstEmoj.add("sticker/emoji/41.webp");
        lstEmoj.add("sticker/emoji/42.webp");
        lstEmoj.add("sticker/emoji/43.webp");
        lstEmoj.add("sticker/emoji/44.webp");
        lstEmoj.add("sticker/emoji/45.webp");
        lstEmoj.add("sticker/emoji/46.webp");
        lstEmoj.add("sticker/emoji/47.webp");
        lstEmoj.add("sticker/emoji/48.webp");
        lstEmoj.add("sticker/emoji/49.webp");
        lstEmoj.add("sticker/emoji/50.webp");
        lstEmoj.add("sticker/emoji/51.webp");
        lstEmoj.add("sticker/emoji/52.webp");
        lstEmoj.add("sticker/emoji/53.webp");
        lstEmoj.add("sticker/emoji/54.webp");
        lstEmoj.add("sticker/emoji/55.webp");
        lstEmoj.add("sticker/emoji/56.webp");
        lstEmoj.add("sticker/emoji/57.webp");
        lstEmoj.add("sticker/emoji/58.webp");
        lstEmoj.add("sticker/emoji/59.webp");
        lstEmoj.add("sticker/emoji/60.webp");
        lstEmoj.add("sticker/emoji/61.webp");
        lstEmoj.add("sticker/emoji/62.webp");
        lstEmoj.add("sticker/emoji/63.webp");
        lstEmoj.add("sticker/emoji/64.webp");
        lstEmoj.add("sticker/emoji/65.webp");
        lstEmoj.add("sticker/emoji/66.webp");
        lstEmoj.add("sticker/emoji/67.webp");
        lstEmoj.add("sticker/emoji/68.webp");
        lstEmoj.add("sticker/emoji/69.webp");
        lstEmoj.add("sticker/emoji/70.webp");
        lstEmoj.add("sticker/emoji/71.webp");
        lstEmoj.add("sticker/emoji/72.webp");
        lstEmoj.add("sticker/emoji/73.webp");
        lstEmoj.add("sticker/emoji/74.webp");
        lstEmoj.add("sticker/emoji/75.webp");
        lstEmoj.add("sticker/emoji/76.webp");
        lstEmoj.add("sticker/emoji/77.webp");
        lstEmoj.add("sticker/emoji/78.webp");
        lstEmoj.add("sticker/emoji/79.webp");
        // The list ends at 80. A new sticker appears only if its path is added here, because this
        // method builds the list from literals and does not scan the asset folder.
        lstEmoj.add("sticker/emoji/80.webp");

        return lstEmoj;
    }

    /**
     * Returns 48 paths without leading zeros. Numbers 25 and 29 are not listed, so positions 0 to
     * 23 give files 1 to 24, positions 24 to 26 give files 26 to 28, and positions 27 to 47 give
     * files 30 to 50.
     */
    public static List<String> lstOthers() {
        List<String> lstOthers = new ArrayList<>();

        lstOthers.add("sticker/other/1.webp");
        lstOthers.add("sticker/other/2.webp");
        lstOthers.add("sticker/other/3.webp");
        lstOthers.add("sticker/other/4.webp");
        lstOthers.add("sticker/other/5.webp");
        lstOthers.add("sticker/other/6.webp");
        lstOthers.add("sticker/other/7.webp");
        lstOthers.add("sticker/other/8.webp");
        lstOthers.add("sticker/other/9.webp");
        lstOthers.add("sticker/other/10.webp");
        lstOthers.add("sticker/other/11.webp");
        lstOthers.add("sticker/other/12.webp");
        lstOthers.add("sticker/other/13.webp");
        lstOthers.add("sticker/other/14.webp");
        lstOthers.add("sticker/other/15.webp");
        lstOthers.add("sticker/other/16.webp");
        lstOthers.add("sticker/other/17.webp");
        lstOthers.add("sticker/other/18.webp");
        lstOthers.add("sticker/other/19.webp");
        lstOthers.add("sticker/other/20.webp");
        lstOthers.add("sticker/other/21.webp");
        lstOthers.add("sticker/other/22.webp");
        lstOthers.add("sticker/other/23.webp");
        lstOthers.add("sticker/other/24.webp");
        // The numbering skips 25 here, so this path sits at position 24.
        lstOthers.add("sticker/other/26.webp");
        lstOthers.add("sticker/other/27.webp");
        lstOthers.add("sticker/other/28.webp");
        // The numbering skips 29 here, so this path sits at position 27.
        lstOthers.add("sticker/other/30.webp");
        lstOthers.add("sticker/other/31.webp");
        lstOthers.add("sticker/other/32.webp");
        lstOthers.add("sticker/other/33.webp");
        lstOthers.add("sticker/other/34.webp");
        lstOthers.add("sticker/other/35.webp");
        lstOthers.add("sticker/other/36.webp");
        lstOthers.add("sticker/other/37.webp");
        lstOthers.add("sticker/other/38.webp");
        lstOthers.add("sticker/other/39.webp");
        lstOthers.add("sticker/other/40.webp");
        lstOthers.add("sticker/other/41.webp");
        lstOthers.add("sticker/other/42.webp");
        lstOthers.add("sticker/other/43.webp");
        lstOthers.add("sticker/other/44.webp");
        lstOthers.add("sticker/other/45.webp");
        lstOthers.add("sticker/other/46.webp");
        lstOthers.add("sticker/other/47.webp");
        lstOthers.add("sticker/other/48.webp");
        lstOthers.add("sticker/other/49.webp");
        lstOthers.add("sticker/other/50.webp");

        return lstOthers;
    }


    /**
     * Reads the asset at path, which is relative to the assets root (for example,
     * sticker/emoji/05.webp), and decodes it at its stored size with default options. It returns
     * null on any failure: an unknown path, a null context, or data that BitmapFactory cannot
     * decode, since decodeStream returns null for undecodable input rather than throwing.
     */
    public static Bitmap loadBitmapFromAssets(Context context, String path) {
        InputStream inStream = null;
        try {
            // The AssetManager is fetched from the given context on each call, and nothing is
            // cached, so repeated calls with the same path open and decode the asset again.
            AssetManager manager = context.getAssets();
            inStream = manager.open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(inStream);
            // Decoding has finished by this point, so closing the stream does not affect the
            // Bitmap being returned.
            inStream.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
