package com.valdalia.balancer.equationbalancer;

import java.util.Arrays;
import java.util.Comparator;

// orders compounds by descending occurrence count
public class search_searchin_countComparator implements Comparator<String> {
    private IndexedDataDoNotCh dataDoNotCh;

    public search_searchin_countComparator(IndexedDataDoNotCh dataDoNotCh) {
        this.dataDoNotCh = dataDoNotCh;
    }

    public int actualCompareer(String s, String t1) {
        int a, b;
        int p = Arrays.binarySearch(dataDoNotCh.allCompounds, s);
        int p2 = Arrays.binarySearch(dataDoNotCh.allCompounds, t1);
        if (p >= 0) p = dataDoNotCh.allCompoundsCount[p];
        else p = 0;
        if (p2 >= 0) p2 = dataDoNotCh.allCompoundsCount[p2];
        else p2 = 0;
        if (p > p2) return -1;
        else if (p2 > p) return 1;
        return 0;
    }

    @Override
    public int compare(String s, String t1) {
        return actualCompareer(s, t1);
    }
}
