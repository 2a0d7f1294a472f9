/*
 * Wraps the parent's web content view in a vertical layout with optional banner ads above and
 * below it. The admobTop and admobBottom flags in the app config decide which banners appear, and
 * their unit ids come from the same config. An optional testId string resource is read first in
 * onCreate and added to each ad request.
 */
package com.norteren.webapp;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdActivity extends WebAppActivity {

    private String testDeviceID;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Resources res = getResources();
        // getIdentifier returns 0 when no testId resource exists, which leaves testDeviceID null,
        // so the requests add no test device.
        int id = res.getIdentifier("testId", "string", getPackageName());
        if (id!=0)
            testDeviceID = res.getString(id);
        super.onCreate(savedInstanceState);
        Log.i("AdActivity", "test device id: "+testDeviceID);
    }

    @Override
    public View makeContentView(String url) {
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        if (app.optBoolean("admobTop", false))
            addAdUnit(ll, "admobTopID");
        View content = super.makeContentView(url);
        // Weight 1 here, with the banners at weight 0 and wrap-content height, lets the web
        // content fill whatever height the banners leave.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        ll.addView(content, lp);
        if (app.optBoolean("admobBottom", false))
            addAdUnit(ll, "admobBottomID");
        return ll;
    }

    private void addAdUnit(LinearLayout ll, String name) {
        String unitID = app.optString(name, "").trim();
        // A missing or blank unit id, such as "  " after trim, falls back to a fixed unit id.
        if (unitID.length() == 0)
            unitID = "ca-app-pub-3940256099942544/6300978111";
        Log.i("AdActivity", "unitId="+unitID);
        AdView adView = new AdView(this);
        adView.setAdUnitId(unitID);
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest.Builder builder = new AdRequest.Builder();
        if (testDeviceID!=null)
            builder.addTestDevice(testDeviceID);
        adView.loadAd(builder.build());
        ll.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
    }
}
