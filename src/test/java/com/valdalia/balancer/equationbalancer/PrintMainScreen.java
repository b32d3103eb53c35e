/*
 * Starts MainActivity, fills the equation field, presses build and runs the posted main-looper
 * work, then print walks the decor view tree depth first and writes one line per visible text
 * view.
 */
package com.valdalia.balancer.equationbalancer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, builds the table of 2H2+O2=2H2O and prints what the main
 * screen shows (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintMainScreen {
    @Test
    public void print() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.equation_input)).setText("2H2+O2=2H2O");
        main.findViewById(R.id.build_table).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        print(main.getWindow().getDecorView());
    }

    void print(View view) {
        // A view that is not visible hides its whole subtree, so returning here skips its children
        // as well.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            // Dropping the AppCompat prefix prints inflated AppCompatTextView, AppCompatEditText
            // and AppCompatButton as TextView, EditText and Button.
            System.out.println(view.getClass().getSimpleName().replace("AppCompat", "") + ": " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
