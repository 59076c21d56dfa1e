package com.valtetec.photoframe.gardenphoto.model;

/**
 * Takes the per-style strings the code keeps hidden from a reader. This build holds no key for
 * them and decodes none, so each gives "" and a request carries only the prompt, the random
 * letter and the style.
 */
public class AndroidCipher {

    public static String getCipher(String hidden) {
        return "";
    }
}
