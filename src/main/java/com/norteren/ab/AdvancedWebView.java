package com.norteren.ab;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {
    private String backButtonLogic = "history";
    private boolean allowTrustedInterfaces = true;

    public AdvancedWebView(Context context) {
        super(context);
        // The activity hands the back key to its newest web view first.
        if (context instanceof JSActivity)
            ((JSActivity) context).webView = this;
    }

    public void setStartURL(String url) {
        getSettings().setJavaScriptEnabled(true);
        // A plain client keeps followed links inside this view.
        setWebViewClient(new WebViewClient());
        loadUrl(url);
    }

    // "none" leaves the back key to the activity; otherwise it goes back in the page history first.
    public void setBackButtonLogic(String logic) {
        this.backButtonLogic = logic;
    }

    public void setAllowTrustedInterfaces(boolean allow) {
        this.allowTrustedInterfaces = allow;
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (allowTrustedInterfaces)
            super.addJavascriptInterface(object, name);
    }

    // Goes back one page for the back key, and tells whether it did.
    boolean goBackInHistory() {
        if ("none".equals(backButtonLogic) || !canGoBack())
            return false;
        goBack();
        return true;
    }
}
