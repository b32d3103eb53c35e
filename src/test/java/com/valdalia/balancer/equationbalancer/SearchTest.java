/*
 * Exercises the reaction search screen through its widgets: search types a query, selects a side
 * and presses search, and the tests read result items as Spanned text and check which substrings
 * each span kind covers. JUnit makes a new instance per test, so each test gets its own activity
 * and input field from the field initialisers.
 */
package com.valdalia.balancer.equationbalancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    Searcher_Activity activity = Robolectric.buildActivity(Searcher_Activity.class).setup().get();
    EditText input = activity.findViewById(R.id.search_input);

    /**
     * side is the id of the reagents or products selector, clicked before searching; the adapter
     * returned is null when the query holds no compound, as emptyOrUnknownInputFindsNothing
     * expects.
     */
    ListAdapter search(String text, int side) {
        input.setText(text);
        activity.findViewById(side).performClick();
        activity.findViewById(R.id.search_button).performClick();
        return ((ListView) activity.findViewById(R.id.search_results)).getAdapter();
    }

    String info() {
        return ((TextView) activity.findViewById(R.id.search_info)).getText().toString();
    }

    /**
     * Returns the text under each span of the given kind in getSpans order; for
     * NaOH+H2SO4=NaSO4+H2O the subscripts give 2, 4, 4 and 2.
     */
    List<String> spanned(Spanned line, Class<?> kind) {
        List<String> parts = new ArrayList<>();
        for (Object span : line.getSpans(0, line.length(), kind)) {
            parts.add(line.subSequence(line.getSpanStart(span), line.getSpanEnd(span)).toString());
        }
        return parts;
    }

    @Test
    public void findsReactionsWithEveryTypedReagent() {
        input.setText("NaOH");
        // Typing a space after a compound turns it into the separator " + ".
        input.append(" ");
        assertEquals("NaOH + ", input.getText().toString());
        input.append("H2SO4");
        ListAdapter results = search(input.getText().toString(), R.id.search_reagents);
        assertEquals(14, results.getCount());
        assertEquals("NaOH+H2SO4=NaSO4+H2O", results.getItem(1).toString());
        Spanned line = (Spanned) results.getItem(1);
        assertEquals(Arrays.asList("NaOH", "H2SO4"), spanned(line, BackgroundColorSpan.class));
        assertEquals(Arrays.asList("2", "4", "4", "2"), spanned(line, SubscriptSpan.class));

        // Removing search_others formatted with an empty argument leaves only the listed
        // compounds.
        String others = info().replace(activity.getString(R.string.search_others, ""), "");
        assertEquals("co2, hcl, h2, mg", others);
        IndexedDataDoNotCh index = activity.indexedData;
        int last = Integer.MAX_VALUE;
        // Listed compounds must come in non-increasing order of their index count; binarySearch
        // needs allCompounds sorted and finds these names in lower case.
        for (String compound : others.split(", ")) {
            int count = index.allCompoundsCount[Arrays.binarySearch(index.allCompounds, compound)];
            assertTrue(count <= last);
            last = count;
        }
    }

    @Test
    public void searchesProductsWithCoefficientsAndArrows() {
        assertEquals(510, search("h2o", R.id.search_products).getCount());
        // Surrounding spaces, a no-break one included, and the coefficient 2 still let BaSO4
        // match.
        ListAdapter results = search(" 2BaSO4\u00A0", R.id.search_products);
        assertEquals(10, results.getCount());
        Spanned line = (Spanned) results.getItem(8);
        assertEquals("BaCl2+Na2SO4=BaSO4↓+NaCl", line.toString());
        assertEquals(Arrays.asList("BaSO4"), spanned(line, BackgroundColorSpan.class));
        // The precipitate arrow gets its own colour and size, while the highlight covers only the
        // formula.
        assertEquals(Arrays.asList("↓"), spanned(line, ForegroundColorSpan.class));
        assertTrue(spanned(line, RelativeSizeSpan.class).contains("↓"));
        Spanned methane = (Spanned) search("CH4", R.id.search_reagents).getItem(0);
        assertEquals("CH4+O2=CO2+2H2O", methane.toString());
        // Only the coefficient is coloured, not the subscript digits 4 and 2.
        assertEquals(Arrays.asList("2"), spanned(methane, ForegroundColorSpan.class));
        SpannableString lone = new SpannableString("2");
        search_stringSpanner.colorCoefficients("2", lone, 0);
        assertEquals(Arrays.asList("2"), spanned(lone, ForegroundColorSpan.class));
    }

    @Test
    public void emptyOrUnknownInputFindsNothing() {
        // Separators alone give no adapter and an empty info line; an unknown formula gives an
        // empty list and search_none.
        assertNull(search(" + ", R.id.search_reagents));
        assertEquals("", info());
        assertEquals(0, search("Xx", R.id.search_reagents).getCount());
        assertEquals(activity.getString(R.string.search_none), info());
    }

    @Test
    public void clearIconEmptiesTheField() {
        input.setText("NaOH + ");
        // The field needs a laid-out width: a touch at x 100 of 600 keeps the text, one at x 590,
        // by the right edge, clears it.
        input.layout(0, 0, 600, 100);
        long now = SystemClock.uptimeMillis();
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals("NaOH + ", input.getText().toString());
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 590, 50, 0));
        assertEquals("", input.getText().toString());
    }
}
