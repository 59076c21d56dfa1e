// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads), which no registry here serves.
package com.google.android.gms.ads.initialization;

/** The outcome handed to OnInitializationCompleteListener; the callers read nothing from it. */
public class InitializationStatus {
}
