package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for TalkingData's analytics agent: each event is logged under the tag "TCAgent". */
public class TCAgent {
    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
        Log.i("TCAgent", eventId + " [" + label + "] " + map);
    }
}
