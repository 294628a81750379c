/*
 * Static helpers send analytics hits through a Tracker the caller supplies: either a screen view
 * named by the given string, or an event under the fixed "Action" category.
 */
package com.bravilio.mibitacora.utilities.helpers;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalytics {
    public static void sendReportString(Tracker tracker, String reportString){
        // The screen name stays set on the tracker, so later hits from it carry it too.
        tracker.setScreenName(reportString);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void sendEvent(Tracker tracker, String eventStringType){
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction(eventStringType)
                .build());
    }
}
