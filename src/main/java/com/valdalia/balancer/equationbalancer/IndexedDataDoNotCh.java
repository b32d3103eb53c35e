package com.valdalia.balancer.equationbalancer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every species of the catalogue, lower case and sorted for binary search, with the number of
 * reactions that each stands in.
 */
public class IndexedDataDoNotCh {
    public final String[] allCompounds;
    public final int[] allCompoundsCount;

    public IndexedDataDoNotCh(List<String> reactions) {
        TreeMap<String, Integer> counts = new TreeMap<>();
        for (String reaction : reactions) {
            HashSet<String> species = new HashSet<>(compoundsOf(reaction, search_searchin_enum.BY_REAGENTS));
            species.addAll(compoundsOf(reaction, search_searchin_enum.BY_PRODUCTS));
            for (String compound : species) {
                counts.put(compound, counts.containsKey(compound) ? counts.get(compound) + 1 : 1);
            }
        }
        allCompounds = counts.keySet().toArray(new String[0]);
        allCompoundsCount = new int[allCompounds.length];
        int i = 0;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            allCompoundsCount[i++] = entry.getValue();
        }
    }

    /**
     * The species on one side of a reaction ('=' parts the sides).
     */
    static List<String> compoundsOf(String reaction, search_searchin_enum side) {
        int separator = reaction.indexOf('=');
        if (separator < 0) return new ArrayList<>();
        return compounds(side == search_searchin_enum.BY_REAGENTS ? reaction.substring(0, separator) : reaction.substring(separator + 1));
    }

    /**
     * Splits on '+'; each compound lower case, without spaces, precipitate arrow or leading
     * coefficient.
     */
    static List<String> compounds(String text) {
        List<String> compounds = new ArrayList<>();
        for (String compound : text.split("\\+")) {
            String name = compound.replace('\u00A0', ' ').replace("↓", "").trim().toLowerCase().replaceFirst("^\\d+", "").trim();
            if (!name.isEmpty()) compounds.add(name);
        }
        return compounds;
    }
}
