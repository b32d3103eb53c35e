/*
 * Computes the molar mass of a chemical formula given as a map from element symbol to atom count,
 * by summing each element's atomic mass times its count. A fixed table of symbol and mass pairs is
 * copied into a hash map when the class is initialized, and the only public method reads from that
 * map. The class holds no per-call state, so results depend only on the map passed in.
 */
package com.valdalia.balancer.equationbalancer;

import java.util.HashMap;
import java.util.Map;

public class massCalc {
    /**
     * Filled only by the static block and read by molarMass; keys are case-sensitive symbols, so
     * "h" or "HE" are not found.
     */
    private static final Map<String, Double> atomicMasses;

    /**
     * Must stay declared above the static block: static initializers run in source order, so if
     * the block came first this array would still be null and class initialization would fail.
     * Each mass is written as a double literal, such as 98.0 rather than 98, because it is boxed
     * to Double and later cast to Double.
     */
    private static Object[][] elementRows = new Object[][]{
            new Object[]{"H",1.00794},
            new Object[]{"He",4.0026},
            new Object[]{"Li",6.941},
            new Object[]{"Be",9.01218},
            new Object[]{"B",10.811},
            new Object[]{"C",12.011},
            new Object[]{"N",14.0067},
            new Object[]{"O",15.9994},
            new Object[]{"F",18.9984},
            new Object[]{"Ne",20.1797},
            new Object[]{"Na",22.98977},
            new Object[]{"Mg",24.305},
            new Object[]{"Al",26.98154},
            new Object[]{"Si",28.0855},
            new Object[]{"P",30.97376},
            new Object[]{"S",32.066},
            new Object[]{"Cl",35.4527},
            new Object[]{"Ar",39.948},
            new Object[]{"K",39.0983},
            new Object[]{"Ca",40.078},
            new Object[]{"Sc",44.9559},
            new Object[]{"Ti",47.88},
            new Object[]{"V",50.9415},
            new Object[]{"Cr",51.996},
            new Object[]{"Mn",54.938},
            new Object[]{"Fe",55.847},
            new Object[]{"Co",58.9332},
            new Object[]{"Ni",58.6934},
            new Object[]{"Cu",63.546},
            new Object[]{"Zn",65.39},
            new Object[]{"Ga",69.723},
            new Object[]{"Ge",72.61},
            new Object[]{"As",74.9216},
            new Object[]{"Se",78.96},
            new Object[]{"Br",79.904},
            new Object[]{"Kr",83.8},
            new Object[]{"Rb",85.4678},
            new Object[]{"Sr",87.62},
            new Object[]{"Y",88.9059},
            new Object[]{"Zr",91.224},
            new Object[]{"Nb",92.9064},
            new Object[]{"Mo",95.94},
            new Object[]{"Tc",98.0},
            new Object[]{"Ru",101.07},
            new Object[]{"Rh",102.9055},
            new Object[]{"Pd",106.42},
            new Object[]{"Ag",107.868},
            new Object[]{"Cd",112.41},
            new Object[]{"In",114.82},
            new Object[]{"Sn",118.71},
            new Object[]{"Sb",121.757},
            new Object[]{"Te",127.6},
            new Object[]{"I",126.9045},
            new Object[]{"Xe",131.29},
            new Object[]{"Cs",132.9054},
            new Object[]{"Ba",137.33},
            new Object[]{"La",138.9055},
            new Object[]{"Ce",140.12},
            new Object[]{"Pr",140.9077},
            new Object[]{"Nd",144.24},
            new Object[]{"Pm",145.0},
            new Object[]{"Sm",150.36},
            new Object[]{"Eu",151.965},
            new Object[]{"Gd",157.25},
            new Object[]{"Tb",158.9253},
            new Object[]{"Dy",162.5},
            new Object[]{"Ho",164.9303},
            new Object[]{"Er",167.26},
            new Object[]{"Tm",168.9342},
            new Object[]{"Yb",173.04},
            new Object[]{"Lu",174.967},
            new Object[]{"Hf",178.49},
            new Object[]{"Ta",180.9479},
            new Object[]{"W",183.85},
            new Object[]{"Re",186.207},
            new Object[]{"Os",190.2},
            new Object[]{"Ir",192.22},
            new Object[]{"Pt",195.08},
            new Object[]{"Au",196.9665},
            new Object[]{"Hg",200.59},
            new Object[]{"Tl",204.383},
            new Object[]{"Pb",207.2},
            new Object[]{"Bi",208.9804},
            new Object[]{"Po",209.0},
            new Object[]{"At",210.0},
            new Object[]{"Rn",222.0},
            new Object[]{"Fr",223.0},
            new Object[]{"Ra",226.0254},
            new Object[]{"Ac",227.0},
            new Object[]{"Th",232.0381},
            new Object[]{"Pa",231.0359},
            new Object[]{"U",238.029},
            new Object[]{"Np",237.0482},
            new Object[]{"Pu",244.0},
            new Object[]{"Am",243.0},
            new Object[]{"Cm",247.0},
            new Object[]{"Bk",247.0},
            new Object[]{"Cf",251.0},
            new Object[]{"Es",252.0},
            new Object[]{"Fm",257.0},
            new Object[]{"Md",258.0},
            new Object[]{"No",259.0},
            new Object[]{"Lr",262.0},
            new Object[]{"Rf",261.0},
            new Object[]{"Db",262.0},
            new Object[]{"Sg",263.0},
            new Object[]{"Bh",262.0},
            new Object[]{"Hs",265.0},
            new Object[]{"Mt",266.0},
            new Object[]{"Uun",269.0},
            new Object[]{"Uuu",272.0},
            new Object[]{"Uub",277.0},
            new Object[]{"Uut",284.0},
            new Object[]{"Uuq",289.0},
            new Object[]{"Uup",288.0},
            new Object[]{"Uuh",292.0}
    };

    // Builds the symbol-to-mass lookup once the element table is initialized
    static {
        atomicMasses = new HashMap<>();
        for (Object[] row : elementRows) {
            // If a symbol appeared twice in the table, the later row would overwrite the earlier
            // mass.
            atomicMasses.put((String) row[0], (Double) row[1]);
        }
    }

    /**
     * Returns 0.0 for an empty map. For example, {H=2, O=1} gives 2 × 1.00794 + 1 × 15.9994 =
     * 18.01528.
     */
    public static double molarMass(Map<String, Integer> elementCounts) {
        double total = 0.0;
        // Iteration order of the key set is unspecified, so the sum may differ only in the last
        // floating-point bits between map types.
        for (String elementSymbol : elementCounts.keySet()) {
            // Unboxing the lookup result means any symbol missing from the table throws a
            // NullPointerException instead of being skipped.
            double atomicMass = atomicMasses.get(elementSymbol);
            // The count is widened to double, so the multiplication below cannot overflow as int
            // arithmetic could. A null count would also throw on unboxing.
            double numberOfAtoms = elementCounts.get(elementSymbol);
            // Zero or negative counts are not rejected; they add zero or subtract mass.
            total += atomicMass * numberOfAtoms;
        }
        return total;
    }
}
