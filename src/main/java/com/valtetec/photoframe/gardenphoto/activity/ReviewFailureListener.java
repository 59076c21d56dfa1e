/*
 * Logs the exception from a failed task under a debug tag and does nothing else, so a failure
 * never reaches the ShareActivity it holds.
 */
package com.valtetec.photoframe.gardenphoto.Activity;

import android.util.Log;

import androidx.annotation.NonNull;

import myobfuscated.tasks.OnFailureListener;

class ReviewFailureListener implements OnFailureListener {
    final ShareActivity shareActivity;

    ReviewFailureListener(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.d("RRR review onFailure ", "" + e);
    }
}
