/*
 * Drives the stoichiometry table: build types an equation and presses build, giving one row per
 * compound, and the row helpers reach views through the RecyclerView's view holders. Each
 * interaction is followed by idle so posted updates have run before values are read.
 */
package com.valdalia.balancer.equationbalancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoichiometryTest {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    void build(String equation) {
        ((EditText) activity.findViewById(R.id.equation_input)).setText(equation);
        activity.findViewById(R.id.build_table).performClick();
        idle();
    }

    /** Runs what is posted, the window's own layout included. */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(int i) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so every row
        // read must fit in the list.
        return ((RecyclerView) activity.findViewById(R.id.product_list)).findViewHolderForAdapterPosition(i).itemView;
    }

    String text(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    float number(int i, int id) {
        return Float.parseFloat(text(i, id));
    }

    /** Types a taken mass in row i and leaves the field. */
    void takeMass(int i, String mass) {
        // Clicking the label swaps in the edit field; other rows follow while typing, but the
        // edited row shows its value only after focus leaves.
        row(i).findViewById(R.id.takenMassShow).performClick();
        EditText field = row(i).findViewById(R.id.takenMass);
        field.setText(mass);
        field.clearFocus();
        idle();
    }

    @Test
    public void buildsTableAndRescalesRowsFromOneTakenMass() {
        build("2H2+O2=2H2O");
        assertEquals(3, activity.productAdapter.getItemCount());
        RecyclerView list = activity.findViewById(R.id.product_list);
        assertTrue(row(2).getBottom() <= list.getHeight());
        assertEquals("H2", text(0, R.id.list_item));
        assertEquals("2", text(0, R.id.moles));
        assertEquals(2.01588f, number(0, R.id.listMass), 1e-5);
        // Starting taken masses are coefficient times molar mass: 2 × 2.01588 ≈ 4.03 for H2, 32.00
        // for O2 and 2 × 18.01528 ≈ 36.03 for water.
        assertEquals(4.03f, number(0, R.id.takenMassShow), 0.01);
        assertEquals("O2", text(1, R.id.list_item));
        assertEquals(32.00f, number(1, R.id.takenMassShow), 0.01);
        assertEquals(18.01528f, number(2, R.id.listMass), 1e-5);
        assertEquals(36.03f, number(2, R.id.takenMassShow), 0.01);

        row(0).findViewById(R.id.takenMassShow).performClick();
        EditText field = row(0).findViewById(R.id.takenMass);
        field.setText("8");
        idle();
        // 8 g of H2 scales every row by 8 / 4.03176 ≈ 1.984, so O2 becomes 31.9988 × 1.984 ≈
        // 63.49.
        assertEquals(63.49f, number(1, R.id.takenMassShow), 0.01);
        field.clearFocus();
        idle();
        assertEquals(8f, number(0, R.id.takenMassShow), 0.01);
        assertEquals(63.49f, number(1, R.id.takenMassShow), 0.01);
        // Water becomes 8 + 63.49 = 71.49 as mass is conserved; taken moles are coefficient times
        // the factor, 1.984 and 3.968.
        assertEquals(71.49f, number(2, R.id.takenMassShow), 0.01);
        assertEquals(1.984f, number(1, R.id.takenMolesShow), 0.001);
        assertEquals(3.968f, number(2, R.id.takenMolesShow), 0.001);
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void forcedLimitingKeepsOtherRowsAndLeavingTheFieldUnchecksIt() {
        build("2H2+O2=2H2O");
        // While checked, a new mass leaves the other rows as they were; leaving the field unchecks
        // it, so 64 g of O2, twice 32.00, then doubles H2 to 8.06.
        activity.forcedLimiting.setChecked(true);
        idle();
        takeMass(0, "8");
        assertEquals(32.00f, number(1, R.id.takenMassShow), 0.01);
        assertEquals(36.03f, number(2, R.id.takenMassShow), 0.01);
        assertEquals(false, activity.forcedLimiting.isChecked());
        takeMass(1, "64");
        assertEquals(8.06f, number(0, R.id.takenMassShow), 0.01);
    }

    @Test
    public void takenMolesRescaleTheOtherRows() {
        build("CaCO3=CaO+CO2");
        row(2).findViewById(R.id.takenMolesShow).performClick();
        EditText moles = row(2).findViewById(R.id.takenMoles);
        moles.setText("0.5");
        moles.clearFocus();
        idle();
        // 0.5 mol of CO2 gives CaCO3 0.5 × 100.09 ≈ 50.04 g and CaO 0.5 × 56.08 ≈ 28.04 g.
        assertEquals(50.04f, number(0, R.id.takenMassShow), 0.01);
        assertEquals(28.04f, number(1, R.id.takenMassShow), 0.01);

        row(2).findViewById(R.id.takenMolesShow).performClick();
        moles = row(2).findViewById(R.id.takenMoles);
        moles.setText("half");
        moles.clearFocus();
        // Text that is not a number still brings the label back on focus loss, with no idle
        // needed.
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.takenMolesShow).getVisibility());
    }

    @Test
    public void bracketsWithAMultiplierAreExpanded() {
        build("Ca(OH)2+2HCl=CaCl2+2H2O");
        // The bracket multiplies its contents: 40.078 + 2 × 15.9994 + 2 × 1.00794 ≈ 74.09; the HCl
        // row is 2 × 36.46 ≈ 72.92.
        assertEquals(74.09f, number(0, R.id.listMass), 0.01);
        assertEquals("2", text(1, R.id.moles));
        assertEquals(72.92f, number(1, R.id.takenMassShow), 0.01);
    }

    @Test
    public void badEquationsPutAnErrorAndBuildNoTable() {
        EditText input = activity.findViewById(R.id.equation_input);
        // Covers empty input, an unknown element, an unclosed bracket and a plus with no compound
        // after it.
        for (String equation : new String[]{"", "Xx+O2=XxO", "Ca(OH2=CaO", "H2+=H2"}) {
            input.setError(null);
            build(equation);
            assertNotNull(equation, input.getError());
            assertNull(activity.productAdapter);
        }
    }
}
