/*
 * A fixed table of compounds is spread into three parallel lists, so index i in formulas, names
 * and masses always describes the same compound. partialMatches filters the rows and wraps the
 * matches in a new instance through the private constructor, keeping table order. The getters
 * return the instance's own lists rather than copies.
 */
package com.valdalia.balancer.equationbalancer;

import java.util.ArrayList;

/**
 * A built-in table of common compounds: formula, name and molar mass in g/mol as text.
 */
public class MoleculeArrays {
    /**
     * Each row holds formula, name and mass, in that order. Row order here is the order of every
     * listing and of every search result.
     */
    private static final String[][] COMPOUNDS = {
            {"H2O", "Water", "18.02"},
            {"H2O2", "Hydrogen peroxide", "34.01"},
            {"H2SO4", "Sulfuric acid", "98.08"},
            {"H2CO3", "Carbonic acid", "62.03"},
            {"H3PO4", "Phosphoric acid", "98.00"},
            {"HCl", "Hydrochloric acid", "36.46"},
            {"HNO3", "Nitric acid", "63.01"},
            {"NaCl", "Sodium chloride", "58.44"},
            {"NaOH", "Sodium hydroxide", "40.00"},
            {"NaHCO3", "Sodium bicarbonate", "84.01"},
            {"Na2CO3", "Sodium carbonate", "105.99"},
            {"KOH", "Potassium hydroxide", "56.11"},
            {"KMnO4", "Potassium permanganate", "158.03"},
            {"CaCO3", "Calcium carbonate", "100.09"},
            {"Ca(OH)2", "Calcium hydroxide", "74.09"},
            {"CO2", "Carbon dioxide", "44.01"},
            {"CO", "Carbon monoxide", "28.01"},
            {"CH4", "Methane", "16.04"},
            {"C2H5OH", "Ethanol", "46.07"},
            {"C6H12O6", "Glucose", "180.16"},
            {"C12H22O11", "Sucrose", "342.30"},
            {"NH3", "Ammonia", "17.03"},
            {"NH4Cl", "Ammonium chloride", "53.49"},
            {"O2", "Oxygen", "32.00"},
            {"O3", "Ozone", "48.00"},
            {"H2", "Hydrogen", "2.02"},
            {"N2", "Nitrogen", "28.01"},
            {"SO2", "Sulfur dioxide", "64.06"},
            {"Fe2O3", "Iron(III) oxide", "159.69"},
            {"CuSO4", "Copper(II) sulfate", "159.61"},
            {"AgNO3", "Silver nitrate", "169.87"}
    };
    private final ArrayList<String> formulas = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<String> masses = new ArrayList<>();

    public MoleculeArrays() {
        this(COMPOUNDS);
    }

    /**
     * Rows must have at least three entries; extra entries are ignored.
     */
    private MoleculeArrays(String[][] rows) {
        for (String[] row : rows) {
            formulas.add(row[0]);
            names.add(row[1]);
            masses.add(row[2]);
        }
    }

    /**
     * The compounds whose formula contains the text, ignoring case.
     */
    public MoleculeArrays partialMatches(String text) {
        ArrayList<String[]> matches = new ArrayList<>();
        // The search always scans the full static table, not this instance's lists, so filtering
        // an already filtered instance still searches every compound.
        for (String[] row : COMPOUNDS) {
            // This is a substring test on lower-cased text. "h2" matches "H2O" and also
            // "C12H22O11", through "c12h22o11". Empty text matches every row.
            if (row[0].toLowerCase().contains(text.toLowerCase())) {
                matches.add(row);
            }
        }
        return new MoleculeArrays(matches.toArray(new String[0][]));
    }

    public ArrayList<String> getFormulas() {
        return formulas;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public ArrayList<String> getMasses() {
        return masses;
    }
}
