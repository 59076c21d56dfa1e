/*
 * Callback that reports a named event with string key-value parameters.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import java.util.Map;

public interface FlurryAgentListener{
    void logEvent(String eventName, Map<String, String> map);
}
