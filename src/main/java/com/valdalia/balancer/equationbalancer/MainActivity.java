/*
 * Turns a typed equation into a table of Molecule rows and links to the other screens. buildTable
 * splits the equation into species and reads each one's leading coefficient and formula.
 * elementCounts turns the formula into element counts for massCalc.molarMass, and a good equation
 * replaces the molecules field. showTable then builds a fresh ProductAdapter from molecules and
 * the checkbox state. upProd reads back from that adapter, so it relies on showTable having run at
 * least once.
 */
package com.valdalia.balancer.equationbalancer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start screen: the stoichiometry table of an equation, and the way to every other screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Group 1 is the optional coefficient and group 2 the rest. Because .+ needs at least one
     * character, an empty species does not match. For "2" the greedy digits back off, giving an
     * empty group 1 and group 2 "2", which elementCounts then rejects.
     */
    static final Pattern SPECIES = Pattern.compile("^(\\d*)(.+)$");
    /**
     * One token is a symbol (a capital plus any lower-case letters) or a bracket, each with an
     * optional count. For example, "Ca(OH)2" reads as Ca, (, O, H and then ")2".
     */
    static final Pattern ATOM_OR_BRACKET = Pattern.compile("([A-Z][a-z]*|\\(|\\))(\\d*)");
    EditText equationInput;
    CheckBox forcedLimiting;
    RecyclerView productList;
    ProductAdapter productAdapter;
    List<Molecule> molecules = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        equationInput = findViewById(R.id.equation_input);
        forcedLimiting = findViewById(R.id.forced_limiting);
        productList = findViewById(R.id.product_list);
        productList.setLayoutManager(new LinearLayoutManager(this));
        // ProductAdapter's holders are not recyclable: a change animation would leave the old row drawn.
        ((SimpleItemAnimator) productList.getItemAnimator()).setSupportsChangeAnimations(false);
        forcedLimiting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                showTable();
            }
        });
    }

    /**
     * One Molecule a species of the equation: a leading number is its coefficient.
     */
    public void buildTable(View view) {
        // Only ASCII spaces are removed, so "2 H2 + O2" parses like "2H2+O2".
        String equation = equationInput.getText().toString().replace(" ", "");
        if (equation.isEmpty()) {
            equationInput.setError(getString(R.string.no_proper));
            return;
        }
        List<Molecule> built = new ArrayList<>();
        try {
            // Splitting on both signs puts reactants and products into one list in order, with no
            // mark for which side a species came from. String.split drops trailing empty pieces,
            // so "H2+O2=" yields two species.
            for (String species : equation.split("[+=]")) {
                Matcher matcher = SPECIES.matcher(species);
                // The result of find is not checked. For an empty species such as the gap in
                // "H2++O2", group() then throws IllegalStateException, which the catch below
                // handles.
                matcher.find();
                // A coefficient too long for int makes parseInt throw NumberFormatException, and
                // the catch also handles that.
                int moles = matcher.group(1).isEmpty() ? 1 : Integer.parseInt(matcher.group(1));
                built.add(new Molecule(matcher.group(2), moles, (float) massCalc.molarMass(elementCounts(matcher.group(2)))));
            }
        } catch (RuntimeException e) {
            equationInput.setError(getString(R.string.invalid_elem));
            return;
        }
        // The list is swapped in only after every species has parsed, so a bad equation keeps the
        // previous table.
        molecules = built;
        showTable();
    }

    /**
     * Atoms of each element in a formula, a bracket's multiplier applied to its contents.
     */
    static Map<String, Integer> elementCounts(String formula) {
        // The stack holds one map per open bracket level. The bottom map collects the whole
        // formula and ends up as the result.
        Deque<Map<String, Integer>> groups = new ArrayDeque<>();
        groups.push(new HashMap<String, Integer>());
        Matcher matcher = ATOM_OR_BRACKET.matcher(formula);
        int end = 0;
        // Requiring each match to start where the last one ended stops the loop at the first
        // character no token covers. In "H2-O", the O found at index 3 does not start at end 2, so
        // the check below throws.
        while (matcher.find() && matcher.start() == end) {
            end = matcher.end();
            int count = matcher.group(2).isEmpty() ? 1 : Integer.parseInt(matcher.group(2));
            if (matcher.group(1).equals("(")) {
                groups.push(new HashMap<String, Integer>());
            } else if (matcher.group(1).equals(")")) {
                // Trace for "Ca(OH)2": Ca:1 goes to the bottom map and "(" pushes a new map. That
                // map collects O:1 and H:1, then ")2" pops it and merges O:2 and H:2 below. A ")"
                // with no open "(" pops the bottom map, so either merge meets a null peek or the
                // size check fails.
                Map<String, Integer> group = groups.pop();
                for (Map.Entry<String, Integer> atom : group.entrySet()) {
                    groups.peek().merge(atom.getKey(), atom.getValue() * count, Integer::sum);
                }
            } else {
                groups.peek().merge(matcher.group(1), count, Integer::sum);
            }
        }
        // Leftover characters leave end short of the length. An unclosed "(" (as in "Ca(OH2")
        // leaves more than one map on the stack.
        if (end != formula.length() || groups.size() != 1) {
            throw new IllegalArgumentException(formula);
        }
        return groups.peek();
    }

    void showTable() {
        // A new adapter is built on every call, so the rows always show the current molecules and
        // checkbox state.
        productAdapter = new ProductAdapter(molecules, this, forcedLimiting.isChecked());
        productList.setAdapter(productAdapter);
    }

    /**
     * Copies the rescaled values back and refreshes every row but the one being edited.
     */
    public void upProd(int position) {
        // The adapter's list becomes the activity's list, so later rebuilds by showTable keep the
        // edited values.
        molecules = productAdapter.returnChanged();
        for (int i = 0; i < molecules.size(); i++) {
            if (i != position) productAdapter.notifyItemChanged(i);
        }
    }

    public void disableCheck() {
        // Unchecking fires the listener set in onCreate, which calls showTable. The else branch
        // covers the case where no change event would fire, so either way the table is rebuilt
        // once.
        if (forcedLimiting.isChecked()) forcedLimiting.setChecked(false);
        else showTable();
    }

    public void openScreen(View view) {
        // Any view id not listed below opens mass_finder.
        Class<?> screen = mass_finder.class;
        if (view.getId() == R.id.open_oxidation) screen = OxidationCalc.class;
        else if (view.getId() == R.id.open_periodic_table) screen = PeriodicTable.class;
        else if (view.getId() == R.id.open_search) screen = Searcher_Activity.class;
        else if (view.getId() == R.id.open_pro) screen = pro_mode_menu.class;
        else if (view.getId() == R.id.open_privacy) screen = Privacyinfo.class;
        startActivity(new Intent(this, screen));
    }
}
