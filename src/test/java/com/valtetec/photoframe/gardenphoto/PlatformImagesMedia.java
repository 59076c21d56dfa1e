package com.valtetec.photoframe.gardenphoto;

import android.provider.MediaStore;

import org.robolectric.annotation.Implements;

/**
 * Robolectric answers MediaStore.Images.Media.getBitmap with a blank 100x100 image whatever the file holds. This
 * shadow has no methods of its own, so the platform's getBitmap runs and decodes the file, as on a device. It is
 * on for every test (robolectric.properties).
 */
@Implements(MediaStore.Images.Media.class)
public class PlatformImagesMedia {
}
