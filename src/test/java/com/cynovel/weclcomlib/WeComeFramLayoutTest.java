/*
 * Robolectric tests for WeComeFramLayout, which is expected to hold a ViewPager as child 0 and a
 * LinearLayout of dots as child 1. The withPages helper builds the layout from DoOn and DoOff
 * attributes, feeds it three pages, attaches it to an activity and drains the main looper. Each
 * test then checks the pager contents, the dot count and height, and which single dot shows the
 * DoOn drawable.
 */
package com.cynovel.weclcomlib;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeComeFramLayoutTest {
    private final Activity activity=Robolectric.buildActivity(Activity.class).setup().get();
    private final List<View> pages=Arrays.asList(new View(activity), new View(activity), new View(activity));

    /** Built from a layout's attributes, handed the pages and shown in a window. */
    private WeComeFramLayout withPages() {
        WeComeFramLayout layout=new WeComeFramLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.DoOn, "@android:drawable/presence_online")
                .addAttribute(R.attr.DoOff, "@android:drawable/presence_offline")
                .build());
        layout.setdata(pages);
        activity.setContentView(layout);
        // Draining the main looper runs the pending layout pass, so heights are measured and the
        // pager has instantiated its pages before any test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    private static LinearLayout dots(WeComeFramLayout layout) {
        return (LinearLayout) layout.getChildAt(1);
    }

    /** Fails unless dot {@code on} alone shows DoOn and the others DoOff. */
    private void assertDotOn(WeComeFramLayout layout, int on) {
        for (int i = 0; i < dots(layout).getChildCount(); i++) {
            int expected=i==on ? android.R.drawable.presence_online : android.R.drawable.presence_offline;
            // Two drawables loaded from the same resource are separate objects that share one
            // ConstantState, so the states are compared instead of the drawables.
            assertEquals("dot " + i, activity.getDrawable(expected).getConstantState(),
                    dots(layout).getChildAt(i).getBackground().getConstantState());
        }
    }

    @Test
    public void dotLooksComeFromAttributesOrStayEmpty() {
        assertDotOn(withPages(), 0);
        WeComeFramLayout plain=new WeComeFramLayout(activity);
        plain.setdata(Arrays.asList(new View(activity), new View(activity)));
        // Built without attributes, the dots have no drawable and no background.
        assertNull(dots(plain).getChildAt(0).getBackground());
        assertNull(dots(plain).getChildAt(1).getBackground());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void setdataShowsPagesAndOneDotPerPage() {
        WeComeFramLayout layout=withPages();
        assertEquals(3, ((ViewPager) layout.getChildAt(0)).getAdapter().getCount());
        assertSame(layout.getChildAt(0), pages.get(0).getParent());
        assertEquals(3, dots(layout).getChildCount());
        assertDotOn(layout, 0);
        // xhdpi makes the density 2, so the expected 70 px equals 35 dp.
        assertEquals(70, dots(layout).getHeight());
        // Calling setdata a second time must replace the old dots, not add to them.
        layout.setdata(pages.subList(0, 2));
        assertEquals(2, dots(layout).getChildCount());
    }

    @Test
    public void dotsFollowTheSelectedPage() {
        WeComeFramLayout layout=withPages();
        ((ViewPager) layout.getChildAt(0)).setCurrentItem(2, false);
        assertSame(layout.getChildAt(0), pages.get(2).getParent());
        // A ViewPager keeps one page on each side by default, so jumping to page 2 removes page 0
        // from the pager.
        assertNull(pages.get(0).getParent());
        assertDotOn(layout, 2);
    }

    @Test
    public void setSelectVpMarksOneDotOrNone() {
        WeComeFramLayout layout=withPages();
        layout.setSelectVp(1);
        assertDotOn(layout, 1);
        layout.setSelectVp(3);
        // With three dots, index 3 matches none, and -1 expects every dot to show DoOff.
        assertDotOn(layout, -1);
    }
}
