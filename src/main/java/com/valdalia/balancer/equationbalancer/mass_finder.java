/*
 * Computes the molar mass of a typed chemical formula, shows it with subscript digits and draws a
 * pie chart of each element's share of that mass. When masser runs, the input loses its '+' signs
 * and spaces, and BracketBreaker and GroupAtomiser expand bracketed groups into flat text.
 * elementParser then merges counts per element, and getMoleculeMass multiplies each count by the
 * atomic mass from Stochiometry while filling the shared entries list that setupChartView draws. A
 * formula whose mass comes out nonzero and is not yet in the history is appended to a private
 * history file that feeds the input's autocomplete on the next start, pushed to a Firebase
 * Realtime Database node and logged to Analytics. While the user types, the field is redrawn with
 * subscript digits and a recycler lists partial matches from MoleculeArrays.
 */
package com.valdalia.balancer.equationbalancer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.valdalia.balancer.equationbalancer.uti.TextInputAutoCompleteTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are looked up in onCreate, and the parsing methods report errors through
 * formulaInput, so those methods need onCreate to have run first.
 */
public class mass_finder extends AppCompatActivity {
    TextView textView;
    TextView textView1;
    TextInputAutoCompleteTextView formulaInput;
    Stochiometry stochiometry;
    FirebaseDatabase eqDatabase;
    DatabaseReference eqRef;
    private FirebaseAnalytics mFirebaseAnalytics;
    String scratch;
    MoleculeArrays moleculeArrays;
    ArrayList<String> massedMolecs;
    search_recycler_adaptor recyclerAdaptor;
    RecyclerView recyclerView;
    MainActivity mainActivity;
    /**
     * Set from the "subba" preference in onCreate and passed to every search adaptor this activity
     * builds.
     */
    boolean hasPurchased = false;
    SharedPreferences.Editor editor;
    com.android.billingclient.api.BillingClient mBillingClient;
    TextInputAutoCompleteTextView E_num;
    private PieChart chart;
    /**
     * Pie slices for the last computed formula: masser replaces the list, getMoleculeMass appends
     * one slice per element, and setupChartView reads it.
     */
    ArrayList<PieEntry> entries = new ArrayList<>();
    AdView mAdView;
    boolean firstEntry = true;

    /**
     * Turns a formula into one element per symbol with its total count, or returns null after
     * putting an error on the input field.
     */
    public ArrayList<element> elementParser(String molecular_formula) {
        String[] pieces = null;
        try {

            // Bracketed groups must be flattened first, because the uppercase split below cannot
            // apply a group multiplier. A null here means BracketBreaker has already set the
            // error.
            if (molecular_formula.contains("(") || molecular_formula.contains(")")) {
                molecular_formula = BracketBreaker(molecular_formula);
                if (molecular_formula == null) {
                    return null;
                }
            }
            // Splitting before each capital gives one piece per symbol with its own subscript, so
            // "NaCl2" becomes "Na" and "Cl2". Empty pieces are dropped below.
            pieces = molecular_formula.split("(?=\\p{Upper})");
            ArrayList<String> atoms = new ArrayList<String>(pieces.length);
            ArrayList<element> elements = new ArrayList<>();
            for (String elem : pieces) {
                if (!elem.equals("")) {
                    atoms.add(elem);
                }

            }
            if (atoms.size() > 0) {
                for (int i = 0; i < atoms.size(); i++) {
                    // The name keeps only letters, so "Cl2.5" gives "Cl", while numparse below
                    // reads its count of 2.5.
                    String elemName = atoms.get(i).replaceAll("\\p{Digit}", "").replace(".", "");
                    float count = numparse(atoms.get(i));
                    boolean contains = false;
                    // A repeated symbol is merged and moved to the end of the list. For "CH3CH3"
                    // the list goes C1, then C1 H3, then H3 C2, then C2 H6.
                    for (int p = 0; p < elements.size(); p++) {
                        if (elements.get(p).name.equals(elemName)) {
                            contains = true;
                            count = elements.get(p).count + count;
                            elements.remove(p);
                            elements.add(new element(elemName, count));
                            break;
                        }
                    }
                    if (!contains) {
                        elements.add(new element(elemName, count));
                    }
                }
                return elements;
            } else return null;
        } catch (Exception e) {
            // Any exception from expansion or parsing is caught here, so callers only ever see
            // null for bad input.
            formulaInput.setError(getApplicationContext().getResources().getString(R.string.no_proper));
            return null;
        }
    }

    /**
     * Returns the first run of digits and dots in the piece, or 1 when there is none or it parses
     * to zero. "H2" gives 2. For "O" the regex does not match, so the string stays "O", parsing
     * fails and 1 is returned.
     */
    public float numparse(String str) {
        String a = str.replaceAll(
                ".*?([\\d.]+).*",
                "$1");
        float n = 0.0f;
        try {
            n = Float.parseFloat(a);
        } catch (Exception e) {

        }
        if (n != 0.0f) {
            return n;
        } else return 1.0f;
    }

    /**
     * Records where every '(' and ')' sits, plus the multiplier written after each ')', in
     * left-to-right order, then hands them to GroupAtomiser. It returns null after setting an
     * error when the brackets don't balance.
     */
    public String BracketBreaker(String molecular_formula) {
        int[] isOpen = new int[molecular_formula.length()];
        scratch = "";
        int CountOpen = 0;
        String digits = "";
        int CountClosed = 0, temp = 0;
        for (int i = 0; i < molecular_formula.length(); i++) {
            if (molecular_formula.charAt(i) == '(') {
                // The position arrays are as long as the formula, so they can hold any number of
                // brackets it contains.
                isOpen[temp] = i;
                CountOpen = CountOpen + 1;
                temp++;
            }

        }
        int[] isClosed = new int[molecular_formula.length()];
        int[] num = new int[molecular_formula.length()];
        int countNum = 0;
        for (int i = 0; i < molecular_formula.length(); i++) {
            if (molecular_formula.charAt(i) == ')') {
                CountClosed = CountClosed + 1;
                isClosed[countNum] = i;

                try {
                    // subscript digits directly after the closing bracket
                    if (i + 1 < molecular_formula.length() && Character.isDigit(molecular_formula.charAt(i + 1))) {
                        digits = digits + molecular_formula.charAt(i + 1);
                        int t = 2;
                        try {
                            // The first check can read one past the end when a single digit ends
                            // the string. The exception is caught and the collected digits are
                            // kept. For "Ca(OH)2", the ')' at index 5 gets num[0] = 2.
                            do {
                                if (!Character.isDigit(molecular_formula.charAt(i + t))) {
                                    break;
                                }
                                digits = digits + molecular_formula.charAt(i + t);
                                t++;
                            } while (i + t < molecular_formula.length());
                        } catch (Exception e) {

                        }
                        num[countNum] = Integer.parseInt(digits);
                    } else num[countNum] = 1;
                    digits = "";
                } catch (Exception e) {

                }
                countNum = countNum + 1;
            }


        }
        String ret;
        // Balance is judged by equal counts of '(' and ')'. The check below compares only the
        // first ')' with the first '(', so ")(" is rejected.
        if (CountOpen == CountClosed) {
            if (isClosed[0] < isOpen[0]) {
                formulaInput.setError(getApplicationContext().getResources().getString(R.string.bracket_err));
                return null;
            } else {
                ret = GroupAtomiser(molecular_formula, CountClosed, isOpen, isClosed, num);
            }
        } else {
            formulaInput.setError(getApplicationContext().getResources().getString(R.string.bracket_err));
            return null;
        }
        return ret;

    }


    /**
     * Walks left from a ')' index, raising depth on each ')' and lowering it on each '(', and
     * returns the index of the matching '('. For "Ca(OH)2" and index 5 it checks 4 and 3, then
     * returns 2. A matching '(' must exist to the left, or the index runs below zero and the array
     * access throws.
     */
    public int findOpenParen(char[] symbols, int beforeIndex) {
        int unclosedCount = 1;
        do {
            char current = symbols[--beforeIndex];
            if (current == '(') unclosedCount--;
            else if (current == ')') unclosedCount++;
        } while (unclosedCount > 0);
        return beforeIndex;
    }

    /**
     * Closes are handled in text order, so an inner group is rewritten before the group around it.
     * "((OH)2)3" first becomes "(O2H2)3" and then "O6H6". Each rewrite shifts the stored close
     * positions that come after it.
     */
    String GroupAtomiser(String molecular_formula, int CountClosed, int[] isOpen, int[] isClosed, int[] num) {
        String retFormula = molecular_formula;
        for (int i = 0; i < CountClosed; i++) {
            // The open bracket is searched in the current rewritten string, since earlier
            // replacements have moved the text.
            int opens = findOpenParen(retFormula.toCharArray(), isClosed[i]);
            String elementBracket = retFormula.substring(opens + 1, isClosed[i]);
            ArrayList<String> elemList = new ArrayList<>();


            // Writes an explicit 1 after every symbol without a count, then splits at letter/digit
            // boundaries. "OH" becomes "O1H1", which splits into O, 1, H, 1.
            String[] elemList2 = elementBracket.replaceAll("(?<=[A-Z])(?=[A-Z])|(?<=[a-z])(?=[A-Z])|(?<=\\D)$", "1").split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
            // When the group starts with a letter, the odd positions hold the counts, and each is
            // multiplied by the group's multiplier. O, 1, H, 1 times 2 gives "O2H2".
            for (int p = 1; p < elemList2.length; p = p + 2) {
                elemList2[p] = Integer.toString(Integer.parseInt(elemList2[p]) * num[i]);

            }
            String tempAssem = "";
            for (int j = 0; j < elemList2.length; j++) {
                tempAssem = tempAssem + elemList2[j];
            }
            int len1 = elementBracket.length();
            int len2 = tempAssem.length();
            int SubscOverhead=0;
            // The multiplier digits are removed along with the brackets when they were written.
            // Otherwise num is 1, nothing follows ')', and only the brackets are replaced.
            if (retFormula.contains("(" + elementBracket + ")" + num[i])) {
                retFormula = retFormula.replace("(" + elementBracket + ")" + num[i], tempAssem);
                SubscOverhead=0;
            } else {
                retFormula = retFormula.replace("(" + elementBracket + ")", tempAssem);
                // Cancels the multiplier length subtracted below, because no digits were removed
                // in this branch.
                SubscOverhead=-Integer.toString(num[i]).length();
            }
            // Gives the length change of the rewrite. "(OH)2" to "O2H2" is (4-2)-2-1-0 = -1.
            // "(OH)" to "O1H1" is (4-2)-2-1+1 = 0.
            int overheads=(len2-len1)-2-Integer.toString(num[i]).length()-SubscOverhead;
            // In "((OH)2)3" the outer ')' moves from 6 to 5, which matches its place in "(O2H2)3".
            for (int g = i; g < CountClosed; g++) {
                isClosed[g] = isClosed[g] + overheads;
            }

        }
        return retFormula;
    }

    /**
     * html is a prefix that the result is appended to. Each digit run and each comma is wrapped as
     * a subscript, so "H2O" with "" gives "H<sub><small>2</small></sub>O".
     */
    public static String toHtmlFormula(String formula, String html) {
        // Splitting before every character that is not a letter or space turns "H12O" into H, 1,
        // 2O. The digit split then gives H, 1, 2, O, so each digit gets its own tag pair. Brackets
        // and '+' pass through untouched.
        String[] pieces = formula.split("(?=[^a-z A-Z])");
        ArrayList<String> tokens = new ArrayList<>();
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i].matches(".*\\d.*")) {
                String[] digitSplit = pieces[i].split("(?=[^0-9])");
                for (String token : digitSplit) {
                    if (!token.isEmpty()) {
                        tokens.add(token);
                    }
                }
            } else {
                tokens.add(pieces[i]);
            }

        }
        //Creating the HTML formula
        for (int k = 0; k < tokens.size(); k++) {
            if (tokens.get(k).matches(".*\\d.*") || tokens.get(k).equals(",")) {

                html += "<sub><small>" + tokens.get(k) + "</small></sub>";
            } else {
                html += tokens.get(k);
            }

        }
        return html;
    }

    /**
     * Each line of the private history file is one formula that was massed before. A missing file
     * throws an IOException, which is caught, so the list is then empty.
     */
    private ArrayList<String> readFromFile(Context context) {

        ArrayList<String> ret = new ArrayList<String>();

        try {
            InputStream inputStream = context.openFileInput("mass_history.txt");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";

                while ((receiveString = bufferedReader.readLine()) != null) {
                    ret.add(receiveString);
                }

                inputStream.close();

            }
        } catch (IOException e) {
        }

        return ret;
    }

    /**
     * MODE_APPEND keeps earlier history and adds one line per call. A write failure is only
     * logged.
     */
    private void writeToFile(String data, Context context) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("mass_history.txt", Context.MODE_APPEND));
            outputStreamWriter.append(data + "\n"
            );
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Copies the strings into the CharSequence list type the search adaptor's constructor takes.
     */
    List<CharSequence> getCharList(ArrayList<String> all) {
        List<CharSequence> charList = new ArrayList<CharSequence>();
        for (String a : all) {
            charList.add(a);
        }
        return charList;
    }

    /**
     * Only logs a "Copied_tap" analytics event with an empty bundle.
     */
    void UpdateMass() {

        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("Copied_tap", bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mass_finder);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        moleculeArrays = new MoleculeArrays();
        // The history is loaded before the autocomplete adapter is built on the same list.
        massedMolecs = readFromFile(this);
        SharedPreferences preferences = getSharedPreferences("AdBbalanceprefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
        eqDatabase = FirebaseDatabase.getInstance();
        chart = findViewById(R.id.chartTest);
        eqRef = eqDatabase.getReference("Molecules");
        recyclerView = findViewById(R.id.search_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // An adaptor built with only the purchase flag fills the recycler until the first text
        // change replaces it.
        recyclerAdaptor = new search_recycler_adaptor(true);
        recyclerView.setAdapter(recyclerAdaptor);

        mAdView = findViewById(R.id.adView);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // A stored 1 hides the banner without requesting an ad and 0 loads one. Any other value
        // leaves the layout's visibility and makes no request.
        int subscribed = preferences.getInt("subba", 0);
        if (subscribed == 1) {
            hasPurchased = true;
            mAdView.setVisibility(View.GONE);
        } else if (subscribed == 0) {
            mAdView.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.molar_mass);
        setSupportActionBar(toolbar);
        stochiometry = new Stochiometry(this);


        formulaInput = findViewById(R.id.molecular_formula_text_input);


        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.select_dialog_singlechoice, massedMolecs);

        formulaInput.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView

        // Gaining focus hides the previous result and shows the search list again.
        formulaInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textView.setVisibility(View.GONE);
                    textView1.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                }

            }
        });
        formulaInput.addTextChangedListener(new TextWatcher() {
            int currentpos;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cursor position just after the newly typed text, restored once the field is
                // rewritten.
                currentpos = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // setText and append below fire this watcher again, so it is detached while it
                    // rewrites the field and re-attached at the end.
                    formulaInput.removeTextChangedListener(this);
                    String output = s.toString();
                    chart.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Empty input keeps whatever adaptor is already showing.
                    if (!output.equals("")) {
                        // partialMatches is called once for each parallel list of formulas, names
                        // and masses, using the same text.
                        recyclerAdaptor = new search_recycler_adaptor(hasPurchased, getCharList(moleculeArrays.partialMatches(output).getFormulas()), getCharList(moleculeArrays.partialMatches(output).getNames()), getCharList(moleculeArrays.partialMatches(output).getMasses()));
                        recyclerAdaptor.notifyDataSetChanged();
                        recyclerView.setAdapter(recyclerAdaptor);
                    }
                    // Wraps each run of digits, so "H2O" becomes "H<sub><small>2</sub></small>O",
                    // and redraws the field as styled text with subscript counts.
                    String formula = output.replaceAll("([0-9]+)", "<sub><small>$1</sub></small>");
                    try {
                        formulaInput.setText("");
                        formulaInput.append(Html.fromHtml(formula));
                        // An invalid cursor position throws, and the error is ignored.
                        formulaInput.setSelection(currentpos);
                    } catch (Exception e) {

                    }

                    formulaInput.addTextChangedListener(this);
                } catch (Exception e) {

                }
            }
        });


        textView = findViewById(R.id.massresul);
        textView.setVisibility(View.GONE);
        textView1 = findViewById(R.id.massresul_num);
        textView1.setVisibility(View.GONE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        ///autocomplete text listener
        formulaInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch opens the history drop-down. Returning false lets the field still
                // take focus and place the cursor.
                formulaInput.showDropDown();

                return false;
            }
        });
    }

    void loadAdsMOpub() {

    }

    /**
     * Logs an in-app start event tagged "mass", then opens pro_mode_menu for a result with request
     * code 1337.
     */
    void inapp_prompt() {
        Bundle bundle = new Bundle();
        bundle.putString("scene", "mass");
        mFirebaseAnalytics.logEvent("in_app_start", bundle);
        Intent intent = new Intent(getApplicationContext(), pro_mode_menu.class);
        startActivityForResult(intent, 1337);
    }

    /**
     * Fills both result lines, or shows "Invalid Input". When the mass comes out nonzero it also
     * swaps the search list for the pie chart.
     */
    public void masser(View view) {
        textView.setVisibility(View.VISIBLE);
        textView1.setVisibility(View.VISIBLE);


        // The list is cleared before getMoleculeMass appends to it, so slices from an earlier
        // formula are not drawn again.
        entries = new ArrayList<>();
        String input = formulaInput.getText().toString();
        // The displayed formula comes from the raw input, so '+' signs and spaces still appear in
        // it.
        String htmlFormula = toHtmlFormula(input, "");
        String cleanedInput = input.replaceAll("\\+", "").replaceAll(" ", "");
        if (!cleanedInput.isEmpty()) {
            try {
                double massOut = getMoleculeMass(cleanedInput);
                // Rounds to two decimals in the default locale, so the decimal mark follows the
                // device settings.
                String massText = String.format("%.2f", massOut);
                // getMoleculeMass returns 0 after meeting an element with no positive atomic mass.
                // It has already shown a toast by then.
                if (massOut != 0) {
                    textView.setText(Html.fromHtml(htmlFormula));
                    textView1.setText(" :    " + massText + "  gm/mol");
                    // Only formulas not yet in the history are saved. Each goes to the in-memory
                    // list, to a new unique child under "Molecules", to an analytics event and to
                    // the history file.
                    if (!massedMolecs.contains(cleanedInput)) {
                        massedMolecs.add(cleanedInput);
                        Bundle bundle = new Bundle();
                        bundle.putString("molec", cleanedInput);
                        String id = eqRef.push().getKey();
                        eqRef.child(id).setValue(cleanedInput);
                        mFirebaseAnalytics.logEvent("mass", bundle);
                        writeToFile(cleanedInput, this.getApplicationContext());
                    }
                    // The chart is built only after getMoleculeMass has filled entries.
                    setupChartView();
                    recyclerView.setVisibility(View.GONE);
                    chart.setVisibility(View.VISIBLE);
                } else {
                    textView.setText("Invalid Input");
                }
            } catch (Exception e) {
                textView.setText("Invalid Input");
                textView1.setText("");
            }

        }

    }

    /**
     * Sums count times atomic mass over the parsed elements, and as a side effect adds one pie
     * slice per element. For "H2O" it adds an H slice worth 2 × H's atomic mass and an O slice
     * worth 1 × O's.
     */
    public float getMoleculeMass(String molecular_formula) {
        // elementParser can return null; the loop below then throws, and the catch in masser
        // shows the input as invalid.
        ArrayList<element> elAndCount = elementParser(molecular_formula);
        if (firstEntry) {
            firstEntry = false;

        }
        float mass = 0.0f;
        for (element elem : elAndCount) {
            float atomicMass = stochiometry.getAtMass(elem.getName());
            // The first symbol without a positive atomic mass ends the sum with 0. Slices added
            // before it stay in entries, but masser does not draw the chart in that case.
            if (atomicMass > 0) {
                entries.add(new PieEntry(elem.getCount() * atomicMass, elem.getName()));
                mass += (elem.getCount() * atomicMass);
            } else {
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.invalid_elem), Toast.LENGTH_SHORT).show();
                return 0.0f;

            }

        }
        return mass;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Draws the slices from entries as a pie with percent labels. setUsePercentValues together
     * with PercentFormatter labels each slice with its share of the total molar mass.
     */
    void setupChartView() {
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawCenterText(false);


        chart.setDrawHoleEnabled(false);


        chart.setTransparentCircleRadius(0f);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // The data set is built on the current entries list, so this must run after
        // getMoleculeMass has filled it.
        PieDataSet dataSet = new PieDataSet(entries, "Distribution of mass");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);


        l.setTextColor(getResources().getColor(R.color.text_color_primary));

        ArrayList<Integer> colors = new ArrayList<>();

        // The pastel palette is applied to the slices in order.
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        // Forces a redraw with the new data.
        chart.invalidate();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow, turned on in onCreate, closes this activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
