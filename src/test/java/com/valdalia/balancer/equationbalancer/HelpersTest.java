/*
 * Robolectric tests for Blowie's word splitting and placement, Lister's rows and list swap, and
 * EqnContainer.numparse. Each test gets a new instance, so the plain Activity in the field is
 * built fresh for every test.
 */
package com.valdalia.balancer.equationbalancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    @Config(qualifiers = "xhdpi")
    public void blowieMakesOneViewPerWordAtItsPlace() {
        ConstraintLayout parent = new ConstraintLayout(activity);
        TextView text = new TextView(activity);
        // The double space checks that the empty piece is dropped: three words are expected. "the"
        // starts at index 9 (after "balance", ending at 6, and spaces at 7 and 8), and "equation"
        // starts at index 13.
        text.setText("balance  the equation");
        parent.addView(text);
        activity.setContentView(parent);
        // Measuring and laying out first gives the TextView a Layout, which the position checks
        // below read.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 400);
        // X and Y are set after layout, so each word's expected X is this offset plus the glyph
        // position in the Layout.
        text.setY(30);
        text.setX(40);

        TextView[] words = new Blowie(activity, parent, text).drawAll();
        assertEquals(3, words.length);
        assertEquals("balance", words[0].getText().toString());
        assertEquals("the", words[1].getText().toString());
        assertEquals("equation", words[2].getText().toString());
        assertEquals(40 + text.getLayout().getPrimaryHorizontal(9), words[1].getX(), 0.01);
        assertEquals(40 + text.getLayout().getPrimaryHorizontal(13), words[2].getX(), 0.01);
        assertTrue(words[1].getX() > words[0].getX());
        for (TextView word : words) {
            assertEquals(30f, word.getY(), 0.01);
            assertEquals(text.getTextSize(), word.getTextSize(), 0.01);
            assertTrue(word.getAnimation() != null);
        }
    }

    @Test
    public void listerShowsEachMoleculeAndSwapsLists() {
        List<Molecule> first = Arrays.asList(new Molecule("H2O", 2, 18.01528f), new Molecule("O2", 1, 31.9988f));
        // The rows are checked for name, coefficient, molar mass and taken mass. Taken mass is 2 ×
        // 18.01528 = 36.03056, the value Molecule works out in its constructor.
        Lister lister = new Lister(activity, R.layout.molecule_list, first);
        ListView list = new ListView(activity);
        list.setAdapter(lister);
        View row = lister.getView(0, null, list);
        assertEquals("H2O", ((TextView) row.findViewById(R.id.list_item)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.moles)).getText().toString());
        assertEquals("18.01528", ((TextView) row.findViewById(R.id.listMass)).getText().toString());
        assertEquals("36.03056", ((TextView) row.findViewById(R.id.takenMass)).getText().toString());

        lister.swap(Arrays.asList(new Molecule("CO2", 1, 44.0095f), new Molecule("N2", 1, 28.0134f), new Molecule("Ar", 1, 39.948f)));
        assertEquals(3, lister.getCount());
        // The first row view is passed back as convertView to check that a reused view is rebound
        // to the swapped-in list.
        View swapped = lister.getView(1, row, list);
        assertEquals("N2", ((TextView) swapped.findViewById(R.id.list_item)).getText().toString());
        assertEquals("28.0134", ((TextView) swapped.findViewById(R.id.listMass)).getText().toString());
    }

    @Test
    public void numparseReadsADigitString() {
        assertEquals(12, new EqnContainer().numparse("12"));
    }
}
