/*
 * Runs WebAppActivity under Robolectric to check launch, back key handling and teardown. Helpers
 * reach the AdvancedWebView as the first child of the content view, seed its shadow history with
 * two pages, and send a full back key press. Back goes through goBackInHistory first and then the
 * activity's back action, so tests check both page and activity state.
 */
package com.norteren.webapp;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norteren.ab.AdvancedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class WebAppActivityTest {
    /**
     * The launch test expects the web view to have loaded this asset page.
     */
    static final String START = "file:///android_asset/index.html";

    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // The page as launched, after a link was followed from it.
    static AdvancedWebView pageWithHistory(WebAppActivity activity) {
        AdvancedWebView webView = (AdvancedWebView) ((ViewGroup) content(activity)).getChildAt(0);
        // Two entries make canGoBack true, so one back press can return to START.
        shadowOf(webView).pushEntryToHistory(START);
        shadowOf(webView).pushEntryToHistory("file:///android_asset/next.html");
        return webView;
    }

    static void pressBack(Activity activity) {
        // Activity calls onBackPressed only when the key comes up after a tracked down, so both
        // events are needed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void launchShowsStartPageUnderSampleLabel() throws Exception {
        WebAppActivity activity = Robolectric.buildActivity(WebAppActivity.class).setup().get();
        int flags = activity.getWindow().getAttributes().flags;
        // Masking both flags checks that keep-screen-on is set and show-when-locked is not.
        assertEquals(FLAG_KEEP_SCREEN_ON, flags & (FLAG_KEEP_SCREEN_ON | FLAG_SHOW_WHEN_LOCKED));
        View sample = content(activity);
        AdvancedWebView webView = (AdvancedWebView) ((ViewGroup) sample).getChildAt(0);
        assertEquals(START, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        activity.getAssets().open("index.html").close();
        Canvas canvas = new Canvas(Bitmap.createBitmap(sample.getWidth(), sample.getHeight(), Bitmap.Config.ARGB_8888));
        sample.draw(canvas);
        // The first text drawn is expected to be the label.
        assertEquals("Sample", shadowOf(canvas).getDrawnTextEvent(0).text);
        webView.addJavascriptInterface(new Object(), "bridge");
        // With trusted interfaces turned off, the override drops the bridge, so the shadow records
        // none.
        assertNull(shadowOf(webView).getJavascriptInterface("bridge"));
    }

    @Test
    public void backKeyGoesBackThroughHistoryThenEnds() {
        WebAppActivity activity = Robolectric.buildActivity(WebAppActivity.class).setup().get();
        AdvancedWebView webView = pageWithHistory(activity);
        pressBack(activity);
        assertEquals(START, webView.getUrl());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        // With no history left, goBackInHistory returns false and the back action finishes the
        // activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyOptionsSkipHistoryAndKeepActivity() throws Exception {
        WebAppActivity activity = Robolectric.buildActivity(WebAppActivity.class).setup().get();
        // Options take effect on layout setup, so the layout is rebuilt after changing them.
        activity.app.put("bbUseHistory", false).put("bbExitApp", false);
        activity.setupDefaultLayout(START);
        AdvancedWebView webView = pageWithHistory(activity);
        pressBack(activity);
        // No goBack call shows history was skipped, even though two entries exist.
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void destroyEndsProcess() {
        Robolectric.buildActivity(WebAppActivity.class).setup().destroy();
        // Destroying the activity is expected to kill this process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
