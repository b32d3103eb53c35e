/*
 * Finds catalogue reactions that contain every typed compound on the chosen side. onCreate builds
 * the per-compound counts from catalogue.reactions once. search normalises the typed text with the
 * same IndexedDataDoNotCh.compounds used on the catalogue, so both sides compare the same form,
 * for example " 2 NaCl" becomes "nacl". findReactions collects the matches and the companion
 * species. showResults turns each match into a styled SpannableString in the list and reports the
 * companions in searchInfo.
 */
package com.valdalia.balancer.equationbalancer;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Finds the catalogue's reactions that hold every typed compound on the chosen side.
 */
public class Searcher_Activity extends AppCompatActivity {
    EditText searchInput;
    RadioButton searchProducts;
    ListView resultsList;
    TextView searchInfo;
    reactss catalogue;
    IndexedDataDoNotCh indexedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searcher);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        searchInput = findViewById(R.id.search_input);
        searchProducts = findViewById(R.id.search_products);
        resultsList = findViewById(R.id.search_results);
        searchInfo = findViewById(R.id.search_info);
        searchInput.addTextChangedListener(new search_CustomTextWatcher(searchInput));
        searchInput.setOnTouchListener(new search_edittextTouchListener(searchInput, this));
        catalogue = new reactss();
        indexedData = new IndexedDataDoNotCh(catalogue.reactions);
    }

    public void search(View view) {
        List<String> wanted = IndexedDataDoNotCh.compounds(searchInput.getText().toString());
        // Input that holds no compound, such as blanks or only "+", does nothing and leaves the
        // previous results shown.
        if (wanted.isEmpty()) return;
        // When the products button is not checked, the search covers reagents.
        showResults(findReactions(wanted, searchProducts.isChecked() ? search_searchin_enum.BY_PRODUCTS : search_searchin_enum.BY_REAGENTS));
    }

    /**
     * The matching reactions, the typed compounds, and the other species of the searched side,
     * most common first.
     */
    SearchResults findReactions(List<String> wanted, search_searchin_enum searchIn) {
        List<String> found = new ArrayList<>();
        // The set removes species shared by several matches and keeps first-seen order until the
        // sort.
        LinkedHashSet<String> others = new LinkedHashSet<>();
        for (String reaction : catalogue.reactions) {
            List<String> side = IndexedDataDoNotCh.compoundsOf(reaction, searchIn);
            // containsAll compares exact normalised strings, so "h2o" does not match "h2o2". A
            // compound typed twice needs to appear only once.
            if (side.containsAll(wanted)) {
                found.add(reaction);
                others.addAll(side);
            }
        }
        // The typed compounds are dropped so the list names only the species that appear with
        // them.
        others.removeAll(wanted);
        List<String> sortedOthers = new ArrayList<>(others);
        // The comparator gets the counts built in onCreate.
        Collections.sort(sortedOthers, new search_searchin_countComparator(indexedData));
        return new SearchResults(found, wanted, searchIn, sortedOthers);
    }

    void showResults(SearchResults results) {
        List<CharSequence> lines = new ArrayList<>();
        int coefficient = getResources().getColor(R.color.search_coefficient);
        int highlight = getResources().getColor(R.color.search_highlight);
        int arrow = getResources().getColor(R.color.search_arrow);
        // Every span is laid on the same SpannableString, using the reaction text as the source of
        // positions.
        for (String reaction : results.search_result_reactions) {
            SpannableString line = new SpannableString(reaction);
            search_stringSpanner.addSubscripts(reaction, line);
            search_stringSpanner.colorCoefficients(reaction, line, coefficient);
            search_stringSpanner.highlightCompounds(reaction, line, results.search_result_compounds, results.search_result_enum, highlight);
            search_stringSpanner.highlightDownArrows(reaction, line, arrow);
            lines.add(line);
        }
        resultsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        // With no match the "none" text shows. Otherwise the companions are joined with commas,
        // which gives an empty list when the matches hold only the typed compounds.
        if (lines.isEmpty()) searchInfo.setText(R.string.search_none);
        else searchInfo.setText(getString(R.string.search_others, TextUtils.join(", ", results.search_result_others)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
