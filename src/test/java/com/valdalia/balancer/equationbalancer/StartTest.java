/*
 * Clicks each navigation button on the main screen, checks the class named in the intent it
 * started, then creates that activity from the same intent and checks that its window is shown.
 * buttons and screens are parallel arrays, so an entry added to one needs its partner at the same
 * index.
 */
package com.valdalia.balancer.equationbalancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainScreenOpensEveryOtherScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.open_mass, R.id.open_oxidation, R.id.open_periodic_table, R.id.open_search, R.id.open_pro, R.id.open_privacy};
        Class<?>[] screens = {mass_finder.class, OxidationCalc.class, PeriodicTable.class, Searcher_Activity.class, pro_mode_menu.class, Privacyinfo.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Robolectric records rather than starts the intent; taking it removes it, so each
            // pass sees only its own click's intent.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertTrue(screen.getWindow().getDecorView().isShown());
        }
    }
}
