package com.valdalia.balancer.equationbalancer;

import android.content.Context;

import java.util.Collections;

/**
 * Atomic masses from massCalc's table.
 */
public class Stochiometry {
    Context context;

    public Stochiometry(Context context) {
        this.context = context;
    }

    /**
     * A symbol missing from the table gives 0.
     */
    public float getAtMass(String symbol) {
        try {
            return (float) massCalc.molarMass(Collections.singletonMap(symbol, 1));
        } catch (NullPointerException e) {
            return 0;
        }
    }
}
