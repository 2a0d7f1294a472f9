package com.norteren.ab;

import android.app.Activity;

public class JSActivity extends Activity {
    private String backAction = "finish";
    AdvancedWebView webView;

    // "none" keeps the activity open on the back key; anything else ends it.
    public void setBackAction(String action) {
        this.backAction = action;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.goBackInHistory())
            return;
        if (!"none".equals(backAction))
            finish();
    }
}
