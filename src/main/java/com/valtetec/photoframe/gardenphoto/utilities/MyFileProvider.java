/*
 * Extends FileProvider without adding or overriding anything.
 */
package com.valtetec.photoframe.gardenphoto.utilities;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
