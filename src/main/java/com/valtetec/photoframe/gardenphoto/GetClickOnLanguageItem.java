package com.valtetec.photoframe.gardenphoto;

/**
 * Reports the row tapped in the language list.
 */
public interface GetClickOnLanguageItem {
    void onClickToChangeCountry(int position);
}
