/*
 * Static sticker state shared across the whole process: resources keyed by string, plus a list of
 * strings.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerSwap {
    public static Map<String, StickerRes> resMap = new HashMap<>();
    public static List<String> stringList = new ArrayList<>();
}
