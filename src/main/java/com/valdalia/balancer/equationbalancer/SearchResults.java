/*
 * Bundles the result of one search: reaction matches, compound matches, any other results and the
 * search_searchin_enum value passed in as searchIn, all in final fields set once by the
 * constructor.
 */
package com.valdalia.balancer.equationbalancer;

import java.util.Collection;
import java.util.List;

public class SearchResults {

    public final List<String> search_result_reactions;
    public final List<String> search_result_compounds;
    /**
     * Raw Collection type, so its elements come back as Object and callers must cast them.
     */
    public final Collection search_result_others;
    public final search_searchin_enum search_result_enum;

    public SearchResults(final List<String> reactions, final List<String> compounds, final search_searchin_enum searchIn, final Collection others) {
        this.search_result_reactions = reactions;
        this.search_result_compounds = compounds;
        this.search_result_enum = searchIn;
        this.search_result_others = others;
    }

}
