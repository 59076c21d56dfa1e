// Stand-in for org.wysaid.myUtils.MsgUtil of the GPU filter library (gpuimage-plus, not served
// here). It computes nothing; it only shows the message, as the editor expects.
package org.wysaid.myUtils;

import android.content.Context;
import android.widget.Toast;

public class MsgUtil {
    public static void toastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
