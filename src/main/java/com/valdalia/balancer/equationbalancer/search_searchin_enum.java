/*
 * Selects the equation side highlightCompounds marks: BY_REAGENTS the text before '=', BY_PRODUCTS
 * the text after it.
 */
package com.valdalia.balancer.equationbalancer;

public enum search_searchin_enum {
    BY_PRODUCTS,
    BY_REAGENTS
}
