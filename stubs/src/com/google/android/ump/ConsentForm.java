// Stand-in for com.google.android.ump.ConsentForm (user-messaging-platform), which no registry here serves.
package com.google.android.ump;

/** No form is ever needed here; only the dismissal callback is used. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
