/*
 * Compares two compounds by looking each up with a binary search in indexedData.allCompounds and
 * reading the count at the same index in allCompoundsCount, with higher counts first.
 */
package com.valdalia.balancer.equationbalancer;

import java.util.Arrays;
import java.util.Comparator;

// orders compounds by descending occurrence count
public class search_searchin_countComparator implements Comparator<String> {
    private IndexedDataDoNotCh indexedData;

    public search_searchin_countComparator(IndexedDataDoNotCh indexedData) {
        this.indexedData = indexedData;
    }

    public int compareByCount(String first, String second) {
        // binarySearch needs allCompounds sorted in natural String order; a negative result means
        // the compound is absent, and it then counts as 0.
        int firstCount = Arrays.binarySearch(indexedData.allCompounds, first);
        int secondCount = Arrays.binarySearch(indexedData.allCompounds, second);
        if (firstCount >= 0) firstCount = indexedData.allCompoundsCount[firstCount];
        else firstCount = 0;
        if (secondCount >= 0) secondCount = indexedData.allCompoundsCount[secondCount];
        else secondCount = 0;
        // For example, counts 5 and 2 return -1, so the first compound sorts ahead.
        if (firstCount > secondCount) return -1;
        else if (secondCount > firstCount) return 1;
        return 0;
    }

    @Override
    public int compare(String first, String second) {
        return compareByCount(first, second);
    }
}
