package com.norteren.ab;

import android.os.Bundle;

public abstract class SimpleActivity extends JSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web app that the shell carries, from src/main/assets.
        setupDefaultLayout("file:///android_asset/index.html");
    }

    public abstract void setupDefaultLayout(String url);

    public JSActivity getJSActivity() {
        return this;
    }
}
