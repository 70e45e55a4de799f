// Stand-in for the Niu ad engine SDK (com.quatatec.adengine), which can't be had here.
// Only the members the app calls; no network: ads answer on the main looper from the stand-in
// inventory, keyed by ad position.
package com.quatatec.adengine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.quatatec.adengine.listener.AdListener;
import com.quatatec.unitionadproxy.Inventory;

public class NiuAdEngine {

    /** The device OAID the engine reads at start; the stand-in has no device id provider. */
    public static String sOaid = "";

    private static final AdsManager ADS_MANAGER = new AdsManager();

    public static AdsManager getAdsManger() {
        return ADS_MANAGER;
    }

    public static class AdsManager {

        /** Answers a plain ad view for a position in the inventory, an error otherwise. */
        public void loadAd(Activity activity, String adPosition, AdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                String ad = adPosition == null ? null : Inventory.ADS.get(adPosition);
                if (ad == null) {
                    listener.adError(404, "no ad for position " + adPosition);
                    return;
                }
                TextView view = new TextView(activity);
                view.setText(ad);
                view.setTextColor(Color.BLACK);
                view.setBackgroundColor(Color.rgb(255, 236, 179));
                listener.adSuccess(view);
            });
        }
    }
}
