/*
 * Logs each finished Void task and then calls showRateDialog on the ShareActivity given at
 * construction, without looking at the task's result.
 */
package com.valtetec.photoframe.gardenphoto.Activity;

import android.util.Log;

import androidx.annotation.NonNull;

import myobfuscated.tasks.OnCompleteListener;
import myobfuscated.tasks.Task;

class ReviewCompleteListener implements OnCompleteListener<Void> {
  final ShareActivity shareActivity;

  ReviewCompleteListener(ShareActivity shareActivity) {
    this.shareActivity = shareActivity;
  }

  @Override
  public void onComplete(@NonNull Task<Void> task) {
    Log.d("RRR review onComplete ", "" + task);
    shareActivity.showRateDialog();
  }
}
