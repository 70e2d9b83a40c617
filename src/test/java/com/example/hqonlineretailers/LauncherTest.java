/*
 * Resolves the package's launch intent, checks that it names JnmbActivity, and starts that
 * activity with the intent through Robolectric. It then asserts that the intro pager holds three
 * pages, shows the first, and hides jruText on it, and prints the screen's text under a header.
 */
package com.example.hqonlineretailers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.hqonlineretailers.ModularHome.activity.JnmbActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity, against the stub server
 * (or the one that -Dhq.base.url names), and prints what its screen shows.
 */
public class LauncherTest extends AppTestBase {

    @Test
    public void launcherShowsTheFirstIntroPage() {
        // Setting BASE_URL before the activity is built means every request it makes goes to the
        // named server.
        if (System.getProperty("hq.base.url") != null) {
            Constants.BASE_URL = System.getProperty("hq.base.url");
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.hqonlineretailers");
        assertEquals(JnmbActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(JnmbActivity.class, launch).setup().get();
        waitUntil("the intro pages", () -> true);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The header reads "intro page 1 of 3" when these hold.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        View page = pager.getChildAt(0);
        assertEquals(View.GONE, page.findViewById(R.id.jruText).getVisibility());

        System.out.println("== " + activity.getClass().getSimpleName() + ": intro page "
                + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount() + " ==");
        System.out.print(screenText(activity));
    }
}
