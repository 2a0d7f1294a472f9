// Stand-in for the ad SDK's AdView: no network; once loadAd is called it shows a solid box
// saying it is an ad, with its unit id, in the banner's place.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdRequest request) {
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xff303030);
        setTextColor(0xffffffff);
        setText((request.testDevices.isEmpty() ? "Ad " : "Test ad ") + adUnitId);
    }
}
