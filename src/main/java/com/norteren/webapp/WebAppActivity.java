/*
 * Hosts a web view as the activity's content, configured from a JSON object read from the raw
 * resource named app. onCreate loads that config and the unrest flag before the superclass runs.
 * makeContentView then builds either a plain web view or one under a rotated Sample label and
 * applies the start URL and back-button settings. setupDefaultLayout installs the result as the
 * content view.
 */
package com.norteren.webapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.norteren.ab.AdvancedWebView;
import com.norteren.ab.IOUtils;
import com.norteren.ab.SimpleActivity;

import java.io.InputStream;

import org.json.JSONObject;

public class WebAppActivity extends SimpleActivity {
    protected JSONObject app = new JSONObject();
    private AdvancedWebView webView;
    private boolean rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure is only logged, leaving app empty (all defaults), and super.onCreate still runs.
        try {
            Resources res = getResources();
            // An "unrest" string of "+" turns off the sample overlay
            int id = res.getIdentifier("unrest", "string", getPackageName());
            if (id!=0) {
                // For example, a value of "+" gives false, while any other value, including an
                // empty one, gives true, as does a missing resource.
                this.rest = !"+".equals(res.getString(id));
            } else {
                this.rest = true;
            }
            // If no app raw resource exists, the id is 0, the open throws, and the catch keeps the
            // default empty config.
            InputStream is = res.openRawResource(res.getIdentifier("app", "raw", getPackageName()));
            String json = new String(IOUtils.readStream(is));
            app = new JSONObject(json);
            Window window = getWindow();
            if (app.optBoolean("noLock", false))
                window.setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            if (app.optBoolean("keepOn", false))
                window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Throwable ex) {
            Log.e("WebAppActivity", "error", ex);
        }
        super.onCreate(savedInstanceState);
    }

    // Web view container that draws a rotated "Sample" label on top
    private class MyWebView extends RelativeLayout {
        final AdvancedWebView webView;

        public MyWebView(Context context) {
            super(context);
            // Clears the will-not-draw flag so the drawing system does not skip this layout.
            setWillNotDraw(false);
            this.webView = new AdvancedWebView(context);
            addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        public int convertSpToPixels(float sp) {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
            return px;
        }

        private void drawSample(Canvas canvas) {
            Paint paint = new Paint();
            paint.setColor(0xffff0000);
            paint.setStrokeWidth(20);
            paint.setTextSize(convertSpToPixels(40));
            paint.setShadowLayer(4, 4, 4, 0xff000000);
            int h = canvas.getHeight();
            int w = canvas.getWidth();
            String text = "Sample";
            float tw = paint.measureText(text);
            // Centres the start of the text horizontally: with w=1080 and tw=200, x=540-100=440.
            // w/2 is integer division, and y is the text baseline at mid-height.
            float x = w/2 - tw/2;
            float y = h/2;
            canvas.save();
            // Rotates 45 degrees counterclockwise about the text's start point, and save/restore
            // keeps the rotation from affecting later drawing.
            canvas.rotate(-45, x, y);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The children draw first, so the label lands on top of the web page.
            super.dispatchDraw(canvas);
            drawSample(canvas);
        }
    }

    public View makeContentView(String url) {
        View view;
        if (this.rest) {
            MyWebView mw = new MyWebView(this);
            this.webView = mw.webView;
            view = mw;
        } else {
            this.webView = new AdvancedWebView(this);
            view = this.webView;
        }
        this.webView.setAllowTrustedInterfaces(false);
        this.webView.setStartURL(url);
        // bbUseHistory and bbExitApp both default to true; only an explicit false switches the web
        // view's back handling or the activity's back action to none.
        if (!app.optBoolean("bbUseHistory", true))
            this.webView.setBackButtonLogic("none");
        if (!app.optBoolean("bbExitApp", true))
            this.getJSActivity().setBackAction("none");
        return view;
    }

    @Override
    public void setupDefaultLayout(String url) {
        setContentView(makeContentView(url));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the whole process once the activity is destroyed, so the next launch starts with
        // fresh state.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
