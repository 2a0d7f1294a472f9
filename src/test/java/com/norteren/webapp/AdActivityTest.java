/*
 * Launches AdActivity under Robolectric and checks the banners around its page. By default one
 * banner follows a page child that takes the spare height. Once app asks for a top banner, a
 * rebuilt layout holds three children, with the new banner first.
 */
package com.norteren.webapp;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void bannersSitAroundThePage() throws Exception {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        LinearLayout layout = (LinearLayout) WebAppActivityTest.content(activity);
        assertEquals(2, layout.getChildCount());
        assertEquals(1f, ((LinearLayout.LayoutParams) layout.getChildAt(0).getLayoutParams()).weight, 0f);
        assertEquals("Test ad ca-app-pub-3940256099942544/6300978111", ((TextView) layout.getChildAt(1)).getText().toString());
        // The padded unit id must come out trimmed in the banner text.
        activity.app.put("admobTop", true).put("admobTopID", " top-unit ");
        layout = (LinearLayout) activity.makeContentView(WebAppActivityTest.START);
        assertEquals(3, layout.getChildCount());
        assertEquals("Test ad top-unit", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
