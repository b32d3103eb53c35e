package com.valdalia.balancer.equationbalancer;

import java.util.Collection;
import java.util.List;

/**
 * Holds one search outcome in final fields. The lists and collection are kept as passed, not
 * copied.
 */
public class SearchResults {

    public final List<String> search_result_list1;
    public final List<String> search_result_list2;
    public final Collection search_result_cllection;
    public final search_searchin_enum search_result_enum;

    public SearchResults(final List<String> list1, final List<String> list2, final search_searchin_enum enum1, final Collection collection) {
        this.search_result_list1 = list1;
        this.search_result_list2 = list2;
        this.search_result_enum = enum1;
        this.search_result_cllection = collection;
    }

}
