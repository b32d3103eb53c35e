/*
 * Checks the upgrade screen against a BillingClient whose answers are posted to the main looper
 * and run only when a test idles it, and checks the privacy screen's link buttons. Purchase
 * approval is a static switch in BillingClient, so the @After method turns it off again before the
 * next test.
 */
package com.valdalia.balancer.equationbalancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UpgradeAndPrivacyTest {
    @After
    public void unpaidAgain() {
        BillingClient.approvePurchases(false);
    }

    pro_mode_menu openUpgrade() {
        ActivityController<pro_mode_menu> controller = Robolectric.buildActivity(pro_mode_menu.class).create();
        pro_mode_menu menu = controller.get();
        // Before start the buy buttons are disabled; they enable only after the posted connection
        // and product answers have run.
        assertFalse(menu.findViewById(R.id.buyButt1).isEnabled());
        assertFalse(menu.findViewById(R.id.buyButt2).isEnabled());
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.findViewById(R.id.buyButt1).isEnabled());
        assertTrue(menu.findViewById(R.id.buyButt2).isEnabled());
        // Prices follow the order of the products asked for: first $1.99, second $2.99.
        assertEquals("$1.99", ((TextView) menu.findViewById(R.id.price1)).getText().toString());
        assertEquals("$2.99", ((TextView) menu.findViewById(R.id.price2)).getText().toString());
        return menu;
    }

    /**
     * A new mass_finder is created each time, so the visibility read reflects the stored
     * preferences at that moment.
     */
    int adVisibility() {
        return Robolectric.buildActivity(mass_finder.class).setup().get().mAdView.getVisibility();
    }

    @Test
    public void buyingLeavesTheAppUnpaid() {
        pro_mode_menu menu = openUpgrade();
        menu.findViewById(R.id.buyButt1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unapproved, the store answers USER_CANCELED with no purchases, so the screen stays open
        // and subba keeps its default 0.
        assertFalse(menu.isFinishing());
        assertEquals(0, menu.getSharedPreferences("AdBbalanceprefs", Context.MODE_PRIVATE).getInt("subba", 0));
        assertEquals(View.VISIBLE, adVisibility());
    }

    @Test
    public void anApprovedPurchaseHidesTheAds() {
        // Approval is read when the billing flow is launched, so it must be set before the click.
        BillingClient.approvePurchases(true);
        pro_mode_menu menu = openUpgrade();
        menu.findViewById(R.id.buyButt2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The approved purchase stored subba as 1, closed the screen and started MainActivity.
        assertEquals(1, menu.getSharedPreferences("AdBbalanceprefs", Context.MODE_PRIVATE).getInt("subba", 0));
        assertTrue(menu.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, adVisibility());
    }

    @Test
    public void privacyButtonsOpenTheirAddresses() {
        Privacyinfo privacy = Robolectric.buildActivity(Privacyinfo.class).setup().get();
        // Each button starts an ACTION_VIEW intent for its address; getNextStartedActivity hands
        // them back in order.
        privacy.findViewById(R.id.details_button).performClick();
        Intent details = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, details.getAction());
        assertEquals("http://pypi.org/project/periodictable/#description", details.getDataString());
        privacy.findViewById(R.id.privacy_button).performClick();
        assertEquals("https://privacy-policy.example/", shadowOf(privacy).getNextStartedActivity().getDataString());
    }
}
