/*
 * Sticker categories, each holding a relative asset folder under stickers that getName returns.
 * DIY and HISTORY hold an empty path, so callers can't build an asset folder from them.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import java.io.Serializable;

public enum StickerTypeEnum implements Serializable {
    AMOJI("stickers/amoji"),
    CARTOON("stickers/cartoon"),
    CUTE("stickers/cute"),
    DECORATE("stickers/decorate"),
    EMOJI("stickers/emoji"),
    FRESH("stickers/fresh"),
    GIDDY("stickers/giddy"),
    GIRL("stickers/girl"),
    QUEEN("stickers/queen"),
    GOLDEN("stickers/golden"),
    MAKEUP("stickers/makeup"),
    PIXEL("stickers/pixel"),
    SNAP("stickers/snap"),
    STICKY("stickers/sticky"),
    SUMMER("stickers/summer"),
    WEDDING("stickers/wedding"),
    WRITTING("stickers/writing"),

    HALLOWEEN("stickers/halloween"),
    CHRISTMAS("stickers/christmas"),
    NEWYEAR("stickers/newyear"),
    DEER("stickers/deer"),
    TEXT("stickers/text"),
    DIY(""),
    HISTORY("");

    /**
     * Set only by the constructor. Enum serialization writes the constant name, not this value.
     */
    private   String  name;

    public String getName() {
        return name;
    }

    private StickerTypeEnum(String name) {

        this.name = name;
    }
}
