// Stand-in for com.google.android.gms.ads.MediaContent (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

/** The media of a native ad; the stand-in never serves one. */
public interface MediaContent {
}
