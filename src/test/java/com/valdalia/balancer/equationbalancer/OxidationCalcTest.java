/*
 * Checks the oxidation numbers shown by OxidationCalc. The result text is split into lines and
 * collected as a set, so the order of elements is not checked.
 */
package com.valdalia.balancer.equationbalancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class OxidationCalcTest {
    OxidationCalc activity = Robolectric.buildActivity(OxidationCalc.class).setup().get();

    HashSet<String> oxidation(String formula) {
        activity.autoCompleteTextView.setText(formula);
        activity.findViewById(R.id.oxid_button).performClick();
        return new HashSet<>(Arrays.asList(((TextView) activity.findViewById(R.id.oxresul)).getText().toString().split("\n")));
    }

    @Test
    public void showsEachElementsOxidationNumber() {
        assertEquals(new HashSet<>(Arrays.asList("H:   +1.0", "S:   +6.0", "O:  -2.0")), oxidation("H2SO4"));
        assertEquals(new HashSet<>(Arrays.asList("K:   +1.0", "Mn:   +7.0", "O:  -2.0")), oxidation("KMnO4"));
        // Four oxygens at -2 give -8, spread over three irons: 8/3 ≈ +2.6666667.
        assertTrue(oxidation("Fe3O4").contains("Fe:   +2.6666667"));
        assertTrue(oxidation("Na2SO3").contains("S:   +4.0"));
        // Here hydrogen is expected at -1 and oxygen, in H2O2 below, at -1 rather than the usual
        // +1 and -2.
        assertTrue(oxidation("NaH").contains("H:  -1.0"));
        assertTrue(oxidation("H2O2").contains("O:  -1.0"));
        assertTrue(oxidation("Ca(OH)2").contains("Ca:   +2.0"));
        assertTrue(oxidation("Fe(OH)(SO4)").contains("Fe:   +3.0"));
    }

    @Test
    public void singleElementIsElemental() {
        // A single element gets its own fixed text instead of a list of numbers.
        oxidation("Na");
        assertEquals("Na:  0 \n Elemental Molecule", ((TextView) activity.findViewById(R.id.oxresul)).getText().toString());
    }

    @Test
    public void badBracketsPutAnErrorOnTheField() {
        oxidation("Ca(OH");
        assertEquals(activity.getString(R.string.bracket_err), activity.autoCompleteTextView.getError().toString());
        // formatFormulaHtml wraps each count in sub and small tags.
        assertEquals("H<sub><small>2</small></sub>O", OxidationCalc.formatFormulaHtml("H2O", ""));
    }
}
