/*
 * Catalogs the collage background choices in a lazily built singleton. The private constructor
 * creates every entry once, in a fixed order, in one master list. It then copies each entry into a
 * per-category list chosen by its background type. Entries come from a family of initAssetItem
 * overloads that pick the concrete resource class (plain, tile, BgMagImageRes or solid color) and
 * attach the shared application context. Callers reach entries by master-list position, by
 * position within a category, or by name; the category lists hold the same objects as the master
 * list, so an index from one list must be mapped through indexOf before it is used in another.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Color;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves the WBManager contract with a count, lookups by index and by name, and an isRes that
 * always answers false; category-aware overloads sit beside each contract method.
 */
public class BgImageManager implements WBManager {
    /**
     * Set on the first getInstance call and never reset or replaced by this class.
     */
    private static BgImageManager bgImageManager;
    /**
     * Each category list is filled only in the constructor, keeps master-list order, and holds
     * references to the same objects as resList; no method here adds or removes entries
     * afterwards.
     */
    private List<WBRes> colorList = new ArrayList();
    /**
     * Application context, handed to every entry through setContext as it is built.
     */
    private Context context;
    private List<WBRes> imageList = new ArrayList();
    private List<WBRes> kimoList = new ArrayList();
    private List<WBRes> loveList = new ArrayList();
    private List<WBRes> mouthList = new ArrayList();
    /**
     * Master list in creation order, whose indices getRes(int), indexOf(BgImageRes) and
     * getRandomRes use: 94 entries, made of 1 image, 21 color, 13 love, 12 texture, 10 watercolor,
     * 9 kimo, 10 rush, 8 triangle and 10 mouth.
     */
    private List<WBRes> resList = new ArrayList();
    private List<WBRes> rushList = new ArrayList();
    private List<WBRes> textureList = new ArrayList();
    private List<WBRes> tileList = new ArrayList();
    private List<WBRes> triangleList = new ArrayList();
    private List<WBRes> watercolorList = new ArrayList();

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance whatever context they pass.
     */
    public static BgImageManager getInstance(Context context) {
        if (bgImageManager == null) {
            // Taking the application context means the singleton holds that context and not the
            // caller's own object.
            bgImageManager = new BgImageManager(context.getApplicationContext());
        }
        return bgImageManager;
    }

    /**
     * The order of the adds below fixes every master index and, through the filtering loops, every
     * category index, so inserting an entry shifts the positions of all later ones.
     */
    private BgImageManager(Context context) {
        this.context = context;
        // The blur entry sits at master index 0, which getRandomRes never picks; IMAGE is not a
        // tile-like type, so it becomes a plain BgImageRes with a null show name.
        this.resList.add(initAssetItem("bg_blur", "backgrounds/icon/blur.png", "", BgResType.IMAGE));
        // The String, String, int, BgResType overload makes a BgColorImageRes with show name "C1".
        this.resList.add(initAssetItem("C1", "C1", Color.WHITE, BgResType.COLOR));
        // A six-digit hex string parses to a fully opaque color int.
        this.resList.add(initAssetItem("C2", "C2", Color.parseColor("#373737"), BgResType.COLOR));
        this.resList.add(initAssetItem("C3", "C3", Color.parseColor("#4285f4"), BgResType.COLOR));
        this.resList.add(initAssetItem("C4", "C4", Color.parseColor("#FF4081"), BgResType.COLOR));
        this.resList.add(initAssetItem("C5", "C5", Color.parseColor("#f8e71c"), BgResType.COLOR));
        // These 16 entries are asset images but typed COLOR, so they follow C1–C5 in colorList at
        // indices 5 to 20. Built by the five-argument overload, they are plain BgImageRes, not
        // BgColorImageRes. Resolve name and show name differ from here on: resolve name "C16"
        // shows "C7", and getRes(String) matches only the first argument.
        this.resList.add(initAssetItem("C6", "C6", "backgrounds/icon/img_bg_4.jpg", "backgrounds/icon/img_bg_4.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C16", "C7", "backgrounds/icon/img_bg_11.jpg", "backgrounds/icon/img_bg_11.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C17", "C8", "backgrounds/icon/img_bg_12.jpg", "backgrounds/icon/img_bg_12.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C18", "C9", "backgrounds/icon/img_bg_13.jpg", "backgrounds/icon/img_bg_13.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C19", "C10", "backgrounds/icon/img_bg_14.jpg", "backgrounds/icon/img_bg_14.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C20", "C11", "backgrounds/icon/img_bg_15.jpg", "backgrounds/icon/img_bg_15.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C21", "C12", "backgrounds/icon/img_bg_16.jpg", "backgrounds/icon/img_bg_16.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C7", "C13", "backgrounds/icon/img_bg_5.jpg", "backgrounds/icon/img_bg_5.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C8", "C14", "backgrounds/icon/img_bg_6.jpg", "backgrounds/icon/img_bg_6.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C9", "C15", "backgrounds/icon/img_bg_7.jpg", "backgrounds/icon/img_bg_7.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C10", "C16", "backgrounds/icon/img_bg_8.jpg", "backgrounds/icon/img_bg_8.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C11", "C17", "backgrounds/icon/img_bg_9.jpg", "backgrounds/icon/img_bg_9.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C12", "C18", "backgrounds/icon/img_bg_1.jpg", "backgrounds/icon/img_bg_1.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C13", "C19", "backgrounds/icon/img_bg_2.jpg", "backgrounds/icon/img_bg_2.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C14", "C20", "backgrounds/icon/img_bg_3.jpg", "backgrounds/icon/img_bg_3.jpg", BgResType.COLOR));
        this.resList.add(initAssetItem("C15", "C21", "backgrounds/icon/img_bg_10.jpg", "backgrounds/icon/img_bg_10.jpg", BgResType.COLOR));
        // From here on the four-argument string overload is used, so show names are null, and LOVE
        // and every later type become BgTileImageRes.
        this.resList.add(initAssetItem("L1", "backgrounds/love/icon/img_bg_01.jpg", "backgrounds/love/icon/img_bg_01.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L2", "backgrounds/love/icon/img_bg_02.jpg", "backgrounds/love/icon/img_bg_02.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L3", "backgrounds/love/icon/img_bg_03.jpg", "backgrounds/love/icon/img_bg_03.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L4", "backgrounds/love/icon/img_bg_04.jpg", "backgrounds/love/icon/img_bg_04.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L5", "backgrounds/love/icon/img_bg_05.jpg", "backgrounds/love/icon/img_bg_05.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L6", "backgrounds/love/icon/img_bg_06.jpg", "backgrounds/love/icon/img_bg_06.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L7", "backgrounds/love/icon/img_bg_07.jpg", "backgrounds/love/icon/img_bg_07.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L8", "backgrounds/love/icon/img_bg_08.jpg", "backgrounds/love/icon/img_bg_08.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L9", "backgrounds/love/icon/img_bg_09.jpg", "backgrounds/love/icon/img_bg_09.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L10", "backgrounds/love/icon/img_bg_10.jpg", "backgrounds/love/icon/img_bg_10.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L11", "backgrounds/love/icon/img_bg_11.jpg", "backgrounds/love/icon/img_bg_11.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L12", "backgrounds/love/icon/img_bg_12.jpg", "backgrounds/love/icon/img_bg_12.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("L13", "backgrounds/love/icon/img_bg_13.jpg", "backgrounds/love/icon/img_bg_13.jpg", BgResType.LOVE));
        this.resList.add(initAssetItem("T1", "backgrounds/texture/icon/texture_icon_01.jpg", "backgrounds/texture/icon/texture_icon_01.jpg", BgResType.TEXTURE));
        this.resList.add(initAssetItem("T2", "backgrounds/texture/icon/texture_icon_02.jpg", "backgrounds/texture/icon/texture_icon_02.jpg", BgResType.TEXTURE));
        this.resList.add(initAssetItem("T3", "backgrounds/texture/icon/texture_icon_03.jpg", "backgrounds/texture/icon/texture_icon_03.jpg", BgResType.TEXTURE));
        this.resList.add(initAssetItem("T4", "backgrounds/texture/icon/texture_icon_04.jpg", "backgrounds/texture/icon/texture_icon_04.jpg", BgResType.TEXTURE));
        this.resList.add(initAssetItem("T5", "backgrounds/texture/icon/texture_icon_05.jpg", "backgrounds/texture/icon/texture_icon_05.jpg", BgResType.TEXTURE));
        this.resList.add(initAssetItem("T6", "backgrounds/texture/icon/texture_icon_06.jpg", "backgrounds/texture/icon/texture_icon_06.jpg", BgResType.TEXTURE));
        this.resList.add(initAssetItem("T7", "backgrounds/texture/icon/texture_icon_07.jpg", "backgrounds/texture/icon/texture_icon_07.jpg", BgResType.TEXTURE));
        this.resList.add(initAssetItem("T8", "backgrounds/texture/icon/texture_icon_08.jpg", "backgrounds/texture/icon/texture_icon_08.jpg", BgResType.TEXTURE));
        this.resList.add(initAssetItem("T9", "backgrounds/texture/icon/texture_icon_09.jpg", "backgrounds/texture/icon/texture_icon_09.jpg", BgResType.TEXTURE));
        this.resList.add(initAssetItem("T10", "backgrounds/texture/icon/texture_icon_10.jpg", "backgrounds/texture/icon/texture_icon_10.jpg", BgResType.TEXTURE));
        this.resList.add(initAssetItem("T11", "backgrounds/texture/icon/texture_icon_11.jpg", "backgrounds/texture/icon/texture_icon_11.jpg", BgResType.TEXTURE));
        // Unlike the other texture entries, T12 takes its icon and its image from two different
        // tile files; as the last texture entry it is what getResFirst returns.
        this.resList.add(initAssetItem("T12", "backgrounds/tile/icon/tile_icon_27.jpg", "backgrounds/tile/image/tile_27.jpg", BgResType.TEXTURE));
        this.resList.add(initAssetItem("W1", "backgrounds/watercolor/icon/watercolor_icon_01.jpg", "backgrounds/watercolor/icon/watercolor_icon_01.jpg", BgResType.WATERCOLOR));
        this.resList.add(initAssetItem("W2", "backgrounds/watercolor/icon/watercolor_icon_02.jpg", "backgrounds/watercolor/icon/watercolor_icon_02.jpg", BgResType.WATERCOLOR));
        this.resList.add(initAssetItem("W3", "backgrounds/watercolor/icon/watercolor_icon_03.jpg", "backgrounds/watercolor/icon/watercolor_icon_03.jpg", BgResType.WATERCOLOR));
        this.resList.add(initAssetItem("W4", "backgrounds/watercolor/icon/watercolor_icon_04.jpg", "backgrounds/watercolor/icon/watercolor_icon_04.jpg", BgResType.WATERCOLOR));
        this.resList.add(initAssetItem("W5", "backgrounds/watercolor/icon/watercolor_icon_05.jpg", "backgrounds/watercolor/icon/watercolor_icon_05.jpg", BgResType.WATERCOLOR));
        this.resList.add(initAssetItem("W6", "backgrounds/watercolor/icon/watercolor_icon_06.jpg", "backgrounds/watercolor/icon/watercolor_icon_06.jpg", BgResType.WATERCOLOR));
        this.resList.add(initAssetItem("W7", "backgrounds/watercolor/icon/watercolor_icon_07.jpg", "backgrounds/watercolor/icon/watercolor_icon_07.jpg", BgResType.WATERCOLOR));
        this.resList.add(initAssetItem("W8", "backgrounds/watercolor/icon/watercolor_icon_08.jpg", "backgrounds/watercolor/icon/watercolor_icon_08.jpg", BgResType.WATERCOLOR));
        this.resList.add(initAssetItem("W9", "backgrounds/watercolor/icon/watercolor_icon_09.jpg", "backgrounds/watercolor/icon/watercolor_icon_09.jpg", BgResType.WATERCOLOR));
        this.resList.add(initAssetItem("W10", "backgrounds/watercolor/icon/watercolor_icon_10.jpg", "backgrounds/watercolor/icon/watercolor_icon_10.jpg", BgResType.WATERCOLOR));
        this.resList.add(initAssetItem("K1", "backgrounds/kimo/icon/img_bg_01.jpg", "backgrounds/kimo/icon/img_bg_01.jpg", BgResType.KIMO));
        this.resList.add(initAssetItem("K2", "backgrounds/kimo/icon/img_bg_02.jpg", "backgrounds/kimo/icon/img_bg_02.jpg", BgResType.KIMO));
        this.resList.add(initAssetItem("K3", "backgrounds/kimo/icon/img_bg_03.jpg", "backgrounds/kimo/icon/img_bg_03.jpg", BgResType.KIMO));
        this.resList.add(initAssetItem("K4", "backgrounds/kimo/icon/img_bg_04.jpg", "backgrounds/kimo/icon/img_bg_04.jpg", BgResType.KIMO));
        this.resList.add(initAssetItem("K5", "backgrounds/kimo/icon/img_bg_05.jpg", "backgrounds/kimo/icon/img_bg_05.jpg", BgResType.KIMO));
        this.resList.add(initAssetItem("K6", "backgrounds/kimo/icon/img_bg_06.jpg", "backgrounds/kimo/icon/img_bg_06.jpg", BgResType.KIMO));
        this.resList.add(initAssetItem("K7", "backgrounds/kimo/icon/img_bg_07.jpg", "backgrounds/kimo/icon/img_bg_07.jpg", BgResType.KIMO));
        this.resList.add(initAssetItem("K8", "backgrounds/kimo/icon/img_bg_08.jpg", "backgrounds/kimo/icon/img_bg_08.jpg", BgResType.KIMO));
        this.resList.add(initAssetItem("K9", "backgrounds/kimo/icon/img_bg_09.jpg", "backgrounds/kimo/icon/img_bg_09.jpg", BgResType.KIMO));
        this.resList.add(initAssetItem("R1", "backgrounds/rush/icon/img_bg_01.jpg", "backgrounds/rush/icon/img_bg_01.jpg", BgResType.RUSH));
        this.resList.add(initAssetItem("R2", "backgrounds/rush/icon/img_bg_02.jpg", "backgrounds/rush/icon/img_bg_02.jpg", BgResType.RUSH));
        this.resList.add(initAssetItem("R3", "backgrounds/rush/icon/img_bg_03.jpg", "backgrounds/rush/icon/img_bg_03.jpg", BgResType.RUSH));
        this.resList.add(initAssetItem("R4", "backgrounds/rush/icon/img_bg_04.jpg", "backgrounds/rush/icon/img_bg_04.jpg", BgResType.RUSH));
        this.resList.add(initAssetItem("R5", "backgrounds/rush/icon/img_bg_05.jpg", "backgrounds/rush/icon/img_bg_05.jpg", BgResType.RUSH));
        this.resList.add(initAssetItem("R6", "backgrounds/rush/icon/img_bg_06.jpg", "backgrounds/rush/icon/img_bg_06.jpg", BgResType.RUSH));
        this.resList.add(initAssetItem("R7", "backgrounds/rush/icon/img_bg_07.jpg", "backgrounds/rush/icon/img_bg_07.jpg", BgResType.RUSH));
        this.resList.add(initAssetItem("R8", "backgrounds/rush/icon/img_bg_08.jpg", "backgrounds/rush/icon/img_bg_08.jpg", BgResType.RUSH));
        this.resList.add(initAssetItem("R9", "backgrounds/rush/icon/img_bg_09.jpg", "backgrounds/rush/icon/img_bg_09.jpg", BgResType.RUSH));
        this.resList.add(initAssetItem("R10", "backgrounds/rush/icon/img_bg_10.jpg", "backgrounds/rush/icon/img_bg_10.jpg", BgResType.RUSH));
        // The triangle resolve names T1–T8 repeat the texture names, so getRes(String) returns the
        // earlier texture entry for them; triangle entries are reached by index instead.
        this.resList.add(initAssetItem("T1", "backgrounds/triangle/icon/img_bg_01.jpg", "backgrounds/triangle/icon/img_bg_01.jpg", BgResType.TRIANGLE));
        this.resList.add(initAssetItem("T2", "backgrounds/triangle/icon/img_bg_02.jpg", "backgrounds/triangle/icon/img_bg_02.jpg", BgResType.TRIANGLE));
        this.resList.add(initAssetItem("T3", "backgrounds/triangle/icon/img_bg_03.jpg", "backgrounds/triangle/icon/img_bg_03.jpg", BgResType.TRIANGLE));
        this.resList.add(initAssetItem("T4", "backgrounds/triangle/icon/img_bg_04.jpg", "backgrounds/triangle/icon/img_bg_04.jpg", BgResType.TRIANGLE));
        this.resList.add(initAssetItem("T5", "backgrounds/triangle/icon/img_bg_05.jpg", "backgrounds/triangle/icon/img_bg_05.jpg", BgResType.TRIANGLE));
        this.resList.add(initAssetItem("T6", "backgrounds/triangle/icon/img_bg_06.jpg", "backgrounds/triangle/icon/img_bg_06.jpg", BgResType.TRIANGLE));
        this.resList.add(initAssetItem("T7", "backgrounds/triangle/icon/img_bg_07.jpg", "backgrounds/triangle/icon/img_bg_07.jpg", BgResType.TRIANGLE));
        this.resList.add(initAssetItem("T8", "backgrounds/triangle/icon/img_bg_08.jpg", "backgrounds/triangle/icon/img_bg_08.jpg", BgResType.TRIANGLE));
        // Mouth entries use one path for both icon and image; M10 ends up at master index 93,
        // which getRandomRes never picks.
        this.resList.add(initAssetItem("M1", "backgrounds/mouth/img_bg_01.jpg", "backgrounds/mouth/img_bg_01.jpg", BgResType.MOUTH));
        this.resList.add(initAssetItem("M2", "backgrounds/mouth/img_bg_02.jpg", "backgrounds/mouth/img_bg_02.jpg", BgResType.MOUTH));
        this.resList.add(initAssetItem("M3", "backgrounds/mouth/img_bg_03.jpg", "backgrounds/mouth/img_bg_03.jpg", BgResType.MOUTH));
        this.resList.add(initAssetItem("M4", "backgrounds/mouth/img_bg_04.jpg", "backgrounds/mouth/img_bg_04.jpg", BgResType.MOUTH));
        this.resList.add(initAssetItem("M5", "backgrounds/mouth/img_bg_05.jpg", "backgrounds/mouth/img_bg_05.jpg", BgResType.MOUTH));
        this.resList.add(initAssetItem("M6", "backgrounds/mouth/img_bg_06.jpg", "backgrounds/mouth/img_bg_06.jpg", BgResType.MOUTH));
        this.resList.add(initAssetItem("M7", "backgrounds/mouth/img_bg_07.jpg", "backgrounds/mouth/img_bg_07.jpg", BgResType.MOUTH));
        this.resList.add(initAssetItem("M8", "backgrounds/mouth/img_bg_08.jpg", "backgrounds/mouth/img_bg_08.jpg", BgResType.MOUTH));
        this.resList.add(initAssetItem("M9", "backgrounds/mouth/img_bg_09.jpg", "backgrounds/mouth/img_bg_09.jpg", BgResType.MOUTH));
        this.resList.add(initAssetItem("M10", "backgrounds/mouth/img_bg_10.jpg", "backgrounds/mouth/img_bg_10.jpg", BgResType.MOUTH));
        // Each loop makes one full pass over resList and keeps a single type, so each category
        // list keeps master order; for example, colorList gets C1–C5 at 0 to 4 and then the
        // image-backed entries. Every initAssetItem overload returns a BgImageRes, so the
        // instanceof check passes for each entry built above.
        for (WBRes res : this.resList) {
            if (res instanceof BgImageRes) {
                BgImageRes bgImageRes = (BgImageRes) res;
                if (bgImageRes.getBgType() == BgResType.COLOR) {
                    this.colorList.add(bgImageRes);
                }
            }
        }
        // imageList ends up holding only the blur entry, so getCount(IMAGE) is 1.
        for (WBRes res : this.resList) {
            if (res instanceof BgImageRes) {
                BgImageRes bgImageRes2 = (BgImageRes) res;
                if (bgImageRes2.getBgType() == BgResType.IMAGE) {
                    this.imageList.add(bgImageRes2);
                }
            }
        }
        for (WBRes res : this.resList) {
            if (res instanceof BgImageRes) {
                BgImageRes bgImageRes3 = (BgImageRes) res;
                if (bgImageRes3.getBgType() == BgResType.TEXTURE) {
                    this.textureList.add(bgImageRes3);
                }
            }
        }
        for (WBRes res : this.resList) {
            if (res instanceof BgImageRes) {
                BgImageRes bgImageRes4 = (BgImageRes) res;
                if (bgImageRes4.getBgType() == BgResType.WATERCOLOR) {
                    this.watercolorList.add(bgImageRes4);
                }
            }
        }
        // loveList receives L1–L13 at indices 0 to 12.
        for (WBRes res : this.resList) {
            if (res instanceof BgImageRes) {
                BgImageRes bgImageRes5 = (BgImageRes) res;
                if (bgImageRes5.getBgType() == BgResType.LOVE) {
                    this.loveList.add(bgImageRes5);
                }
            }
        }
        for (WBRes res : this.resList) {
            if (res instanceof BgImageRes) {
                BgImageRes bgImageRes6 = (BgImageRes) res;
                if (bgImageRes6.getBgType() == BgResType.KIMO) {
                    this.kimoList.add(bgImageRes6);
                }
            }
        }
        for (WBRes res : this.resList) {
            if (res instanceof BgImageRes) {
                BgImageRes bgImageRes7 = (BgImageRes) res;
                if (bgImageRes7.getBgType() == BgResType.RUSH) {
                    this.rushList.add(bgImageRes7);
                }
            }
        }
        for (WBRes res : this.resList) {
            if (res instanceof BgImageRes) {
                BgImageRes bgImageRes8 = (BgImageRes) res;
                if (bgImageRes8.getBgType() == BgResType.TRIANGLE) {
                    this.triangleList.add(bgImageRes8);
                }
            }
        }
        // mouthList is the last category filled, with M1–M10 at indices 0 to 9.
        for (WBRes res : this.resList) {
            if (res instanceof BgImageRes) {
                BgImageRes bgImageRes9 = (BgImageRes) res;
                if (bgImageRes9.getBgType() == BgResType.MOUTH) {
                    this.mouthList.add(bgImageRes9);
                }
            }
        }
    }

    /**
     * Base builder: a plain BgImageRes whose icon and image are both read as assets; it sets
     * neither bgType nor showName, so the five-argument overload sets them after calling it.
     */
    protected BgImageRes initAssetItem(String resolveName, String iconName, String imageName) {
        BgImageRes imgRes = new BgImageRes();
        imgRes.setContext(this.context);
        imgRes.setName(resolveName);
        imgRes.setIconFileName(iconName);
        imgRes.setIconType(WBRes.LocationType.ASSERT);
        imgRes.setImageFileName(imageName);
        imgRes.setImageType(WBRes.LocationType.ASSERT);
        return imgRes;
    }

    /**
     * Passes a null show name, so every entry built through this overload has no show name.
     */
    protected BgImageRes initAssetItem(String resolveName, String iconName, String imageName, BgResType bgType) {
        return initAssetItem(resolveName, null, iconName, imageName, bgType);
    }

    /**
     * The class depends on bgType: the eight tile-like types (TILE, TEXTURE, WATERCOLOR, LOVE,
     * KIMO, RUSH, TRIANGLE, MOUTH) get BgTileImageRes, MAGBG gets BgMagImageRes, and any other
     * type, such as IMAGE or COLOR, falls through to the three-argument builder.
     */
    protected BgImageRes initAssetItem(String resolveName, String showName, String iconName, String imageName, BgResType bgType) {
        BgImageRes imgRes;
        if (bgType == BgResType.TILE || bgType == BgResType.TEXTURE || bgType == BgResType.WATERCOLOR || bgType == BgResType.LOVE || bgType == BgResType.KIMO || bgType == BgResType.RUSH || bgType == BgResType.TRIANGLE || bgType == BgResType.MOUTH) {
            imgRes = new BgTileImageRes();
            imgRes.setContext(this.context);
            imgRes.setName(resolveName);
            imgRes.setIconFileName(iconName);
            imgRes.setIconType(WBRes.LocationType.ASSERT);
            imgRes.setImageFileName(imageName);
            imgRes.setImageType(WBRes.LocationType.ASSERT);
        } else if (bgType == BgResType.MAGBG) {
            imgRes = new BgMagImageRes();
            imgRes.setContext(this.context);
            imgRes.setName(resolveName);
            imgRes.setIconFileName(iconName);
            imgRes.setIconType(WBRes.LocationType.ASSERT);
            imgRes.setImageFileName(imageName);
            imgRes.setImageType(WBRes.LocationType.ASSERT);
        } else {
            // This branch yields a plain BgImageRes even for COLOR, so COLOR entries made here are
            // not BgColorImageRes.
            imgRes = initAssetItem(resolveName, iconName, imageName);
        }
        // Done after the branch so that all three resource classes receive the type and show name
        // in the same way.
        imgRes.setBgType(bgType);
        imgRes.setShowName(showName);
        return imgRes;
    }

    /**
     * Solid-color entry with a null show name.
     */
    protected BgImageRes initAssetItem(String resolveName, int color) {
        return initAssetItem(resolveName, null, color);
    }

    /**
     * Solid-color entry: only the color int is stored and no icon or image file name is set,
     * though both location types are still marked as assets. bgType is left unset, and the
     * four-argument overload adds it.
     */
    protected BgImageRes initAssetItem(String resolveName, String showName, int color) {
        BgColorImageRes imgRes = new BgColorImageRes();
        imgRes.setContext(this.context);
        imgRes.setName(resolveName);
        imgRes.setColor(color);
        imgRes.setIconType(WBRes.LocationType.ASSERT);
        imgRes.setImageType(WBRes.LocationType.ASSERT);
        imgRes.setShowName(showName);
        return imgRes;
    }

    /**
     * Used for C1–C5: it builds the color entry, then tags its type so the constructor's COLOR
     * pass puts it in colorList.
     */
    protected BgImageRes initAssetItem(String resolveName, String showName, int color, BgResType bgType) {
        BgImageRes bgImageRes = initAssetItem(resolveName, showName, color);
        bgImageRes.setBgType(bgType);
        return bgImageRes;
    }

    @Override
    public boolean isRes(String name) {
        return false;
    }

    @Override
    public int getCount() {
        return this.resList.size();
    }

    /**
     * Category size, for example 21 for COLOR and 1 for IMAGE. MAGBG and any other unlisted type
     * give 0, and a null type throws NullPointerException from the enum switch.
     */
    public int getCount(BgResType type) {
        switch (type) {
            case IMAGE:
                return this.imageList.size();
            case COLOR:
                return this.colorList.size();
            case TILE:
                return this.tileList.size();
            case TEXTURE:
                return this.textureList.size();
            case WATERCOLOR:
                return this.watercolorList.size();
            case LOVE:
                return this.loveList.size();
            case KIMO:
                return this.kimoList.size();
            case RUSH:
                return this.rushList.size();
            case TRIANGLE:
                return this.triangleList.size();
            case MOUTH:
                return this.mouthList.size();
            default:
                return 0;
        }
    }

    @Override
    public WBRes getRes(int index) {
        return this.resList.get(index);
    }

    /**
     * The index is relative to the category list, not the master list: getRes(0, TRIANGLE) is
     * triangle T1, while getRes(0) is the blur entry. Unlisted types return null, but an
     * out-of-range index still throws.
     */
    public WBRes getRes(int index, BgResType resType) {
        switch (resType) {
            case IMAGE:
                return this.imageList.get(index);
            case COLOR:
                return this.colorList.get(index);
            case TILE:
                return this.tileList.get(index);
            case TEXTURE:
                return this.textureList.get(index);
            case WATERCOLOR:
                return this.watercolorList.get(index);
            case LOVE:
                return this.loveList.get(index);
            case KIMO:
                return this.kimoList.get(index);
            case RUSH:
                return this.rushList.get(index);
            case TRIANGLE:
                return this.triangleList.get(index);
            case MOUTH:
                return this.mouthList.get(index);
            default:
                return null;
        }
    }

    @Override
    public WBRes getRes(String name) {
        // Linear scan in master order that returns the first entry whose name compares equal, or
        // null when none does. Matching is by resolve name, not show name, so getRes("C7") finds
        // the entry shown as "C13". A null argument throws NullPointerException from
        // String.compareTo.
        int size = this.resList.size();
        for (int i = 0; i < size; i++) {
            WBRes res = this.resList.get(i);
            if (res.getName().compareTo(name) == 0) {
                return res;
            }
        }
        return null;
    }

    /**
     * Maps an entry to its position within one category. List.indexOf compares with equals and
     * gives -1 when absent; for example, a COLOR entry looked up under TEXTURE gives -1. Unlisted
     * types also give -1.
     */
    public int indexOf(BgImageRes res, BgResType resType) {
        int index;
        switch (resType) {
            case IMAGE:
                return this.imageList.indexOf(res);
            case COLOR:
                return this.colorList.indexOf(res);
            case TILE:
                return this.tileList.indexOf(res);
            case TEXTURE:
                return this.textureList.indexOf(res);
            case WATERCOLOR:
                return this.watercolorList.indexOf(res);
            case LOVE:
                return this.loveList.indexOf(res);
            case KIMO:
                return this.kimoList.indexOf(res);
            case RUSH:
                return this.rushList.indexOf(res);
            case TRIANGLE:
                index = this.triangleList.indexOf(res);
                break;
            case MOUTH:
                index = this.mouthList.indexOf(res);
                break;
            default:
                return -1;
        }
        return index;
    }

    /**
     * Position in the master list, matching getRes(int) for any entry built here, or -1 when
     * absent.
     */
    public int indexOf(BgImageRes res) {
        return this.resList.indexOf(res);
    }

    /**
     * Returns the last texture entry, T12 at textureList index 11, not the first; the constructor
     * always puts 12 entries in textureList, so the index is never negative here.
     */
    public BgImageRes getResFirst() {
        return (BgImageRes) this.textureList.get(this.textureList.size() - 1);
    }

    /**
     * With 94 entries, nextInt(92) gives 0 to 91 and adding 1 gives 1 to 92, so master index 0
     * (blur) and 93 (M10) are never chosen. nextInt needs a positive bound, so this requires at
     * least three entries. A fresh Random is created on each call.
     */
    public BgImageRes getRandomRes() {
        return (BgImageRes) this.resList.get(new Random().nextInt(this.resList.size() - 2) + 1);
    }
}
