/*
 * Drives mass_finder through its views under Robolectric. calculate types a formula, clicks the
 * button, runs the main looper's queued work, and joins the two result TextViews. The tests cover
 * the live compound list, the molar mass text with its pie chart, the saved history, error
 * reporting, and hiding the ad after purchase.
 */
package com.valdalia.balancer.equationbalancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MassFinderTest {
    mass_finder activity = Robolectric.buildActivity(mass_finder.class).setup().get();

    String calculate(String formula) {
        activity.formulaInput.setText(formula);
        activity.findViewById(R.id.mass_button).performClick();
        // Idling runs work posted to the main thread, so the result views are filled before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.textView.getText() + "" + activity.textView1.getText();
    }

    @Test
    public void typedTextListsTheKnownCompoundsThatHoldIt() {
        // Only setText is called here, with no click, so the list is expected to follow the text
        // as it changes.
        activity.formulaInput.setText("h2");
        RecyclerView list = activity.findViewById(R.id.search_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        List<String> formulas = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            formulas.add(((TextView) row.findViewById(R.id.search_formula)).getText().toString());
        }
        // This order is the MoleculeArrays table order. C12H22O11 matches because "c12h22o11"
        // contains "h2".
        assertEquals("[H2O, H2O2, H2SO4, H2CO3, C12H22O11, H2]", formulas.toString());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Water", ((TextView) first.findViewById(R.id.search_name)).getText().toString());
        assertEquals("18.02", ((TextView) first.findViewById(R.id.search_mass)).getText().toString());
    }

    @Test
    public void showsMolarMassAndPieChartAndRemembersTheFormula() {
        assertEquals("H2SO4 :    98.08  gm/mol", calculate("H2SO4"));
        assertEquals("H<sub><small>2</small></sub>SO<sub><small>4</small></sub>", mass_finder.toHtmlFormula("H2SO4", ""));
        PieDataSet slices = ((PieChart) activity.findViewById(R.id.chartTest)).getData().getDataSet();
        // There are three slices, one for each element of H2SO4: H, S and O.
        assertEquals(3, slices.getEntryCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chartTest).getVisibility());
        assertEquals("Ca(OH)2 :    74.09  gm/mol", calculate("Ca(OH)2"));
        assertEquals("Mg(NO3)2 :    148.31  gm/mol", calculate("Mg(NO3)2"));
        assertTrue(FirebaseDatabase.getInstance().values.containsValue("H2SO4"));
        assertTrue(FirebaseDatabase.getInstance().values.containsValue("Ca(OH)2"));

        // A new activity reads back the formulas already calculated. Three are expected, in
        // calculation order: H2SO4, Ca(OH)2 and Mg(NO3)2.
        mass_finder reopened = Robolectric.buildActivity(mass_finder.class).setup().get();
        ListAdapter history = reopened.formulaInput.getAdapter();
        assertEquals(3, history.getCount());
        assertEquals("H2SO4", history.getItem(0));
        assertEquals("Ca(OH)2", history.getItem(1));
        assertEquals("Fe(OH)(SO4) :    168.92  gm/mol", calculate("Fe(OH)(SO4)"));
    }

    @Test
    public void unknownElementsAndBadBracketsAreReported() {
        assertEquals("Invalid Input", calculate("Xy"));
        assertEquals(activity.getString(R.string.invalid_elem), ShadowToast.getTextOfLatestToast());
        // A valid calculation between the bad ones checks that each error comes from its own
        // input.
        calculate("H2O");
        assertEquals("Invalid Input", calculate("Ca(OH2"));
        assertEquals(activity.getString(R.string.bracket_err), activity.formulaInput.getError().toString());
        // The error is cleared so the assertNotNull below can only pass on an error set by the
        // next input.
        activity.formulaInput.setError(null);
        calculate("Ca)OH(2");
        assertNotNull(activity.formulaInput.getError());
    }

    @Test
    public void adShowsUnlessPurchased() {
        assertEquals(View.VISIBLE, activity.mAdView.getVisibility());
        // commit writes synchronously, so the activity built next reads the stored value and hides
        // the ad.
        RuntimeEnvironment.getApplication().getSharedPreferences("AdBbalanceprefs", Context.MODE_PRIVATE)
                .edit().putInt("subba", 1).commit();
        mass_finder paid = Robolectric.buildActivity(mass_finder.class).setup().get();
        assertEquals(View.GONE, paid.mAdView.getVisibility());
    }
}
