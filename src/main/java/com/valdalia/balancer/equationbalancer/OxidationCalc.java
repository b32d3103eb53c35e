/*
 * Reads a chemical formula typed into a text field and shows an estimated oxidation state for each
 * element in it. Ox hands the text to oxidationPrinter, which calls elementParser to get
 * element/count pairs. For formulas with brackets, elementParser first calls BracketBreaker, which
 * records bracket positions and multipliers; GroupAtomiser, with findOpenParen, then rewrites each
 * group into flat counts. oxidationPrinter combines fixed states from getOxidation with hydride,
 * peroxide and SO3/SO4 adjustments, solves for at most one unknown element and writes the result
 * to a TextView. Input errors are reported through setError on autoCompleteTextView, so onCreate
 * must assign that field before any parsing runs.
 */
package com.valdalia.balancer.equationbalancer;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OxidationCalc extends AppCompatActivity {
    /**
     * Input field assigned in onCreate and read by Ox. It is also the target of every setError
     * call, so parsing before onCreate would hit a null reference.
     */
    AutoCompleteTextView autoCompleteTextView;
    String scratchFormula;
    boolean firstEntry = true;
    /**
     * Builds display HTML for a formula by appending to output, making every digit run and every
     * comma a small subscript. For H2SO4 with an empty output, the split gives H, 2SO and 4. The
     * digit piece 2SO is split again into 2, S and O, so 2 and 4 come out as subscripts while H, S
     * and O are copied unchanged.
     */
    public static String formatFormulaHtml(String form, String output){
         // The zero-width lookahead splits before every character that is not a letter or space,
         // so each piece after the first starts with a digit, comma or other symbol and keeps the
         // letters that follow it.
         String[] pieces = form.split("(?=[^a-z A-Z])");
         ArrayList<String> tokens = new ArrayList<>();
         for(int i =0; i<pieces.length;i++){
             // A piece like 2SO mixes a leading number with letters. Splitting before each
             // non-digit separates the number while keeping multi-digit counts such as 12 whole,
             // and empty tokens are dropped.
             if(pieces[i].matches(".*\\d.*")){
                 String[] digitSplit = pieces[i].split("(?=[^0-9])");
                 for(String token : digitSplit) {
                     if(!token.isEmpty())tokens.add(token);
                 }
             }
             else{
                 tokens.add(pieces[i]);
             }
         }
        for(int i =0;i<tokens.size();i++){
             // Tokens containing a digit, or a lone comma, become subscripts; everything else is
             // appended as it is.
             if(tokens.get(i).matches(".*\\d.*") || tokens.get(i).equals(",")) output += "<sub><small>"+tokens.get(i)+"</small></sub>";
             else output += tokens.get(i);
         }
        return output;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oxidation_calc);
        Toolbar toolbar=findViewById(R.id.toolbar); //load toolbar
        setSupportActionBar(toolbar);
        // Enabling home-as-up makes the toolbar's back arrow arrive as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        autoCompleteTextView = findViewById(R.id.molecular_formula_text_input_oxid);
    }
    void findOxid(View view){
        String search = autoCompleteTextView.getText().toString();
        }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen rather than starting a parent activity.
        if(id==android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Turns a formula into a list of element names with total counts, merging repeats: for CH3COOH
     * the pieces C, H3, C, O, O, H give C 2, O 2, H 4. A merged element is removed and appended
     * again, so list order follows each element's last occurrence. It returns null when bracket
     * handling fails, when an exception is caught (after setting an error on the input), or when
     * no atoms are found.
     */
    public ArrayList<element> elementParser(String formula) {
        try {
            // Brackets are flattened first so the uppercase split below sees plain symbol-count
            // runs; for Ca(OH)2 this yields CaO2H2.
            if(formula.contains("(") || formula.contains(")")) {
                formula=BracketBreaker(formula);
                if(formula == null)
                    return null;
            }
            // Splitting before each uppercase letter gives one piece per element symbol with its
            // trailing count, so CaO2H2 becomes Ca, O2 and H2.
            String[] pieces = formula.split("(?=\\p{Upper})");
            ArrayList<String> atoms = new ArrayList<>(pieces.length);
            ArrayList<element> elements = new ArrayList<>();
            for (String piece : pieces){
                if(!piece.equals(""))
                    atoms.add(piece);
            }
            if(atoms.size() > 0) {
                for (int i = 0; i < atoms.size(); i++) {
                    // The symbol is the piece with its digits and decimal points removed; numparse
                    // reads the count from the same piece.
                    String name = atoms.get(i).replaceAll("\\p{Digit}", "").replace(".", "");
                    float count = numparse(atoms.get(i));
                    boolean found = false;
                        // Linear search over the elements found so far; a repeated symbol adds its
                        // count to the earlier entry.
                        for (int j = 0; j < elements.size(); j++) {
                            if (elements.get(j).name.equals(name)) {
                                count += elements.get(j).count;
                                elements.remove(j);
                                elements.add(new element(name, count));
                                found = true;
                                break;
                            }
                        }
                    if (!found)
                        elements.add(new element(name, count));
                }
                return elements;
            }
        }
        catch (Exception e){
            // Any exception thrown while expanding brackets or parsing ends here, with a generic
            // error shown on the input field.
            autoCompleteTextView.setError(getApplicationContext().getResources().getString(R.string.no_proper));
            return null;
        }
        // Reached when the formula has no non-empty pieces, as with an empty input; no error is
        // shown in that case.
        return null;
    }
    /**
     * Returns the first run of digits and dots in the piece as a float, or 1 when there is none or
     * it parses to zero. O4 gives 4.0. O gives 1, because the regex does not match and O fails to
     * parse.
     */
    public float numparse(String number){
        float n = 0;
        // Keeps only the captured digit run; a string with no digits does not match and is left
        // unchanged.
        number = number.replaceAll(".*?([\\d.]+).*", "$1");
        try{
            n =Float.parseFloat(number);
        }
        catch(Exception e){
        }
        // Zero, whether from a failed parse or a literal 0, is treated as an implicit count of
        // one.
        if(n!=0)
            return n;
        return 1;


    }
    /**
     * Checks bracket balance and collects, for each closing bracket from left to right, its
     * position and multiplier, then hands off to GroupAtomiser. For Ca(OH)2 it records open 2,
     * close 5 and multiplier 2. It returns null after setting an error when the opening and
     * closing counts differ, or when the first closing bracket comes before the first opening one.
     * The arrays are sized to the string length, which bounds the number of brackets.
     */
    public String BracketBreaker(String str){
        int[] open = new int[str.length()];
        scratchFormula="";
        int openCount=0,closeCount=0;
        for(int i =0 ;i<str.length();i++){
            if(str.charAt(i)=='('){
                open[openCount] = i;
                openCount++;
            }
        }
                int[] close = new int[str.length()];
        int[] multipliers = new int[str.length()];
        String digits = "";
        for(int i =0 ;i<str.length();i++){
            if(str.charAt(i)==')'){
                closeCount++;
                close[closeCount-1] = i;
                try {
                    // A closing bracket with no digit right after it gets multiplier 1, so (OH)
                    // counts once.
                    if (i + 1 < str.length() && Character.isDigit(str.charAt(i + 1))) {
                        digits = digits.concat(Character.toString((str.charAt(i + 1))));
                        int next = i + 2;
                        // only one further digit is taken into the multiplier
                        try {
                            // charAt past the end of the string throws, and the empty catch
                            // absorbs it, so a tail like )2 still yields multiplier 2.
                            if (Character.isDigit(str.charAt(next)))
                                digits = digits.concat(Character.toString((str.charAt(next))));
                        } catch (Exception ignored) {
                        }
                        multipliers[closeCount - 1] = Integer.parseInt(digits);
                    } else multipliers[closeCount - 1] = 1;
                    digits = "";
                }
                catch(Exception ignored){}

            }
        }
        // With equal counts, the first closing position must also follow the first opening one
        // before expansion proceeds.
        if(openCount == closeCount) {
            if(close[0]<open[0]){
                autoCompleteTextView.setError(getApplicationContext().getResources().getString(R.string.bracket_err));
                return null;
            }
            str=(GroupAtomiser(str, openCount, open, close, multipliers));
         return str;
        }
        else {
            autoCompleteTextView.setError(getApplicationContext().getResources().getString(R.string.bracket_err));
        }
    return null;
    }
    /**
     * Walks left from the closing bracket at i, tracking depth, and returns the index of its
     * matching opening bracket. For A((B)C) starting at 6, it steps over the inner pair and
     * returns 1. The caller must pass the index of a closing bracket that has a match to its left.
     */
    public int findOpenParen(char[] exp, int i) {
        int depth = 1; // Keep track of how far down we've gone.
        while (depth > 0) { // While we still haven't found the original open paren.
            char c = exp[--i]; // Take one step back.
            if (c == '(') depth--; // We've ascended one more layer.
            else if (c == ')') depth++; // We've descended one more layer.
        }
        return i; // Return the index of the original open paren we were searching for.
    }
    /**
     * Expands bracketed groups in the order of their closing brackets, so inner groups in a nest
     * are flattened before the groups that contain them. Each pass finds the group's opening
     * bracket, multiplies every count inside by the group's multiplier and substitutes the flat
     * text. It then moves the stored closing positions by the change in length. The inner text
     * must begin with a letter so that odd split indices hold counts.
     */
    String GroupAtomiser(String str,int openCount, int[] open,int[] close, int[] multipliers) {
        for(int p=0;p<openCount;p++){
            // The opening bracket is found again in the current string because earlier
            // replacements shifted positions; only close[] is kept up to date.
            int start = findOpenParen(str.toCharArray(),close[p]);
            String simpleCompound = str.substring(start + 1, close[p]);
            // Inserts an explicit 1 between two capitals, after a lowercase letter before a
            // capital, and after a final non-digit, then splits at every digit/non-digit boundary.
            // OH becomes O1H1 and then O, 1, H, 1.
            String[] split = simpleCompound.replaceAll("(?<=[A-Z])(?=[A-Z])|(?<=[a-z])(?=[A-Z])|(?<=\\D)$", "1")
                    .split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
            // With multiplier 2, the pieces O, 1, H, 1 become O, 2, H, 2 and are joined below into
            // O2H2.
            for(int i=1;i<split.length;i+=2) {
                split[i] = Integer.toString(Integer.parseInt(split[i])*multipliers[p]);
            }
            String expanded="";
            for(int i =0;i<split.length;i++)
                expanded+=split[i];
            int lengthBefore = simpleCompound.length(),lengthAfter=expanded.length();
boolean multiplierReplaced=false;
            // When the multiplier digits follow the group, they are consumed with it, so (OH)2
            // becomes O2H2; otherwise only the bracketed text is replaced. String.replace changes
            // every identical occurrence, not just the one at close[p].
            if(str.contains("("+simpleCompound+")"+multipliers[p])) {
                str = str.replace("(" + simpleCompound + ")" + multipliers[p], expanded);
                multiplierReplaced=true;
            }
            else{
                str = str.replace("(" + simpleCompound + ")", expanded);
            }
            int sub = 0;
            if(!multiplierReplaced) sub -= Integer.toString(multipliers[p]).length(); //no multiplier was replaced
            // shift is the change in length: for (OH)2 to O2H2 it is 4 - 2 - 2 - 1 = -1. Without
            // consumed multiplier digits, sub cancels the multiplier's length, leaving the new
            // length minus the old length minus the two brackets.
            int shift = lengthAfter-lengthBefore-2-Integer.toString(multipliers[p]).length()-sub;
            // Every later closing position moves by shift; close[p] is moved too, but it is not
            // read again.
            for(int a=p;a<openCount;a++){
                close[a]+=shift;
            }
        }

        return str;
    }
    /**
     * Takes a View so it fits a click-handler signature; it only forwards the current input text.
     */
    public void Ox(View view){
        oxidationPrinter(autoCompleteTextView.getText().toString());
    }

    /**
     * Parses the formula and writes one line of symbol and state per distinct element to the
     * oxresul view, in HashMap iteration order rather than formula order. Each element's total is
     * its count times a fixed value, adjusted for the special cases below; if exactly one element
     * lacks a fixed value, it gets the amount that makes the sum zero. Each total is divided by
     * the count for display. A formula with one distinct element is shown as 0, and a null parse
     * leaves the view unchanged.
     */
    void oxidationPrinter(String str) {
        // Metals used to detect a two-element compound of hydrogen with a metal; the list is
        // rebuilt on each call.
        ArrayList<String> variableAtoms = new ArrayList<>();
        variableAtoms.add("Li");
        variableAtoms.add("Be");
        variableAtoms.add("Na");
        variableAtoms.add("Mg");
        variableAtoms.add("Al");
        variableAtoms.add("Ca");
        variableAtoms.add("Sc");
        variableAtoms.add("Ti");
        variableAtoms.add("V");
        variableAtoms.add("Cr");
        variableAtoms.add("Mn");
        variableAtoms.add("Fe");
        variableAtoms.add("Co");
        variableAtoms.add("Ni");
        variableAtoms.add("Cu");
        variableAtoms.add("Zn");
        variableAtoms.add("Ga");
        variableAtoms.add("Rb");
        variableAtoms.add("Sr");
        variableAtoms.add("Y");
        variableAtoms.add("Zr");
        variableAtoms.add("Nb");
        variableAtoms.add("Mo");
        variableAtoms.add("Tc");
        variableAtoms.add("Ru");
        variableAtoms.add("Rh");
        variableAtoms.add("Pd");
        variableAtoms.add("Ag");
        variableAtoms.add("Cd");
        variableAtoms.add("In");
        variableAtoms.add("Sn");
        variableAtoms.add("Cs");
        variableAtoms.add("Ba");
        variableAtoms.add("La");
        variableAtoms.add("Ce");
        variableAtoms.add("Pr");
        variableAtoms.add("Nd");
        variableAtoms.add("Pm");
        variableAtoms.add("Sm");
        variableAtoms.add("Eu");
        variableAtoms.add("Gd");
        variableAtoms.add("Tb");
        variableAtoms.add("Dy");
        variableAtoms.add("Ho");
        variableAtoms.add("Er");
        variableAtoms.add("Tm");
        variableAtoms.add("Yb");
        variableAtoms.add("Lu");
        variableAtoms.add("Hf");
        variableAtoms.add("Ta");
        variableAtoms.add("W");
        variableAtoms.add("Re");
        variableAtoms.add("Os");
        variableAtoms.add("Ir");
        variableAtoms.add("Pt");
        variableAtoms.add("Au");
        variableAtoms.add("Hg");
        variableAtoms.add("Tl");
        variableAtoms.add("Pb");
        variableAtoms.add("Bi");
        variableAtoms.add("Po");
        variableAtoms.add("Fr");
        variableAtoms.add("Ra");
        variableAtoms.add("Ac");
        variableAtoms.add("Th");
        variableAtoms.add("Pa");
        variableAtoms.add("U");
        variableAtoms.add("Np");
        variableAtoms.add("Pu");
        variableAtoms.add("Am");
        variableAtoms.add("Cm");
        variableAtoms.add("Bk");
        variableAtoms.add("Cf");
        variableAtoms.add("Es");
        variableAtoms.add("Fm");
        variableAtoms.add("Md");
        variableAtoms.add("No");
        variableAtoms.add("Lr");
        variableAtoms.add("Rf");
        variableAtoms.add("Db");
        variableAtoms.add("Sg");
        variableAtoms.add("Bh");
        variableAtoms.add("Hs");
        variableAtoms.add("Mt");
        variableAtoms.add("Ds");
        variableAtoms.add("Rg");
        variableAtoms.add("Cn");
        variableAtoms.add("Nh");
        variableAtoms.add("Fl");
        variableAtoms.add("Mc");
        variableAtoms.add("Lv");
        // Null means an error, if any, was already placed on the input field.
        ArrayList<element> molecularAtoms = elementParser(str);
        if(molecularAtoms != null) {
            HashMap<String ,Float> atoms = new HashMap<>(); /* atom name to total oxidation */
            if (molecularAtoms.size()>1) {
                for (element elem : molecularAtoms) {
                    // Values stored here are totals for all atoms of an element; H2SO4 gives H 2,
                    // S 6 and O -8.
                    atoms.put(elem.name, elem.count * getOxidation(elem.name));
                }
            // binary compound of hydrogen with a metal: hydrogen takes -1
                if (atoms.size() == 2 && atoms.keySet().contains("H"))
                    for (String atom : atoms.keySet()) {
                        if (variableAtoms.contains(atom)) {
                            // For NaH, the H total of 1 becomes -1, balancing Na +1.
                            atoms.put("H", atoms.get("H") * -1);
                            break;
                        }
                    }
                // The match is exact, so H2O2 qualifies but a longer formula containing it does
                // not. Halving takes H2O2's oxygen total from -4 to -2, which is -1 per atom.
                if (ifPeroxide(str)) {
                    atoms.put("O",atoms.get("O")/2);
                }
                // These are substring checks: SO3 scales the S total by 4/6, taking S from +6 to
                // +4 per atom, while SO4 keeps +6.
                if(str.contains("SO4")) atoms.put("S",atoms.get("S")*6/6);
                else if(str.contains("SO3")) atoms.put("S",atoms.get("S")*4/6);
                ArrayList<String> unknownAtoms = new ArrayList<>();
            // Because total is an int, each += truncates the running sum to an integer.
            int total=0;
            int zeroCount = 0;
            // For KMnO4 the totals are K 1, Mn 0 and O -8, so the sum is -7 and Mn, the only zero
            // entry, is then set to 7. When two or more entries are zero, all of them stay 0.
            for (Map.Entry<String, Float> entry : atoms.entrySet()) {
                total += entry.getValue();
                if(entry.getValue() == 0){
                  zeroCount++;
                  unknownAtoms.add(entry.getKey());
                }
            }
                // a single unknown atom balances the rest to a neutral total
                if(zeroCount>0 && unknownAtoms.size() == 1) atoms.put(unknownAtoms.get(0),(float) -total);
            // Names and states come from the same unmodified HashMap, so index a refers to the
            // same element in both lists.
            ArrayList<String> atomNames = new ArrayList<>(atoms.keySet());
            ArrayList<Number> states = new ArrayList<>(atoms.values());
            ArrayList<Number> atomCounts = new ArrayList<>(atomNames.size());
            // Each map key came from molecularAtoms, so every lookup finds its count and
            // atomCounts stays aligned with atomNames.
            for (int k = 0; k < atomNames.size(); k++) {
                for (element elem : molecularAtoms) {
                    if (elem.getName().equals(atomNames.get(k))) {
                        atomCounts.add(elem.count);
                        break;
                    }
                }
            }
            String result = "";
            for(int a=0;a<atomNames.size();a++) {
                // The per-atom state is the total divided by the count; O in H2SO4 gives -8 / 4 =
                // -2.0. Float's string form prints a decimal part, and positive values get a plus
                // sign.
                states.set(a,states.get(a).floatValue()/atomCounts.get(a).floatValue());
                result += atomNames.get(a)+":  "+(states.get(a).floatValue() > 0 ? " +" + states.get(a).toString(): states.get(a).toString())+"\n";
            }
            TextView view = findViewById(R.id.oxresul);
            view.setText(result);
            }
            else {
            TextView view = findViewById(R.id.oxresul);
                // Reached with exactly one distinct element, since a non-null result from
                // elementParser is never empty; the text uses element's own string form.
                view.setText(molecularAtoms.get(0) + ":  0 \n Elemental Molecule");
            }
        }
    }
    /**
     * Fixed per-atom state: +1 for the group 1 list, +2 for group 2, -1 for halogens, +1 for H, +6
     * for S and -2 for O. Anything else gets 0, which oxidationPrinter treats as unknown.
     */
    int getOxidation(String atom){
        if(isGrp1(atom))   //Alkali Metals
            return 1;
        if(isGrp2(atom))  //Grp 2
            return 2;
        if(ishalogen(atom)) //Halogens
            return -1;
        if(atom.equals("H")) return 1;
        if(atom.equals("S")) return 6;
        if(atom.equals("O")) return -2; // (excluding peroxides)
        return 0;}
    ArrayList<element> ExceptionCases(){
        ArrayList<element> oxid=new ArrayList<>();
        return null;
    }
    /**
     * Each membership list is rebuilt on every call, and the comparison is exact and
     * case-sensitive.
     */
    boolean isGrp1(String atom){
        ArrayList<String> list = new ArrayList<>();
        list.add("Li");
        list.add("Na");
        list.add("K");
        list.add("Rb");
        list.add("Cs");
        list.add("Fr");
        return list.contains(atom);
    }
    boolean isGrp2(String atom){
        ArrayList<String> list = new ArrayList<>();
        list.add("Be");
        list.add("Ca");
        list.add("Mg");
        list.add("Sr");
        list.add("Ba");
        list.add("Ra");
        return list.contains(atom);
    }
    boolean isNoble(String atom){
        ArrayList<String> list = new ArrayList<>();
        list.add("He");
        list.add("Ne");
        list.add("Ar");
        list.add("Kr");
        list.add("Xe");
        return list.contains(atom);
    }
    boolean ishalogen(String atom){
        ArrayList<String> list = new ArrayList<>();
        list.add("F");
        list.add("Cl");
        list.add("Br");
        list.add("I");
        return list.contains(atom);
    }
    /**
     * True only when the whole input equals one of these formulas, brackets included; any extra
     * character defeats the match.
     */
    boolean ifPeroxide(String atom){
        ArrayList<String> list = new ArrayList<>();
        list.add("BaO2");
        list.add("H2O2");
        list.add("(NH)2O2");
        list.add("CuO2");
        list.add("Na2O2");
        list.add("CoO2");
        list.add("Hg2O2");
        list.add("FeO2");
        list.add("Cu2O2");
        list.add("K2O2");
        list.add("Rb2O2");
        list.add("Cs2O2");
        list.add("Fe2(O2)3");
        list.add("BeO2");
        list.add("MgO2");
        list.add("NiO2");
        list.add("CdO2");
        list.add("CsO2");
        list.add("CaO2");
        list.add("Pb(O2)2");
        list.add("Li2O2");
        list.add("GaO2");
        list.add("Cr2(O2)3");
        list.add("HgO2");
        list.add("Au2O2");
        list.add("SrO2");
        list.add("ZnO2");
        list.add("KO2");
        list.add("CrO5");
        return list.contains(atom);

    }
}
