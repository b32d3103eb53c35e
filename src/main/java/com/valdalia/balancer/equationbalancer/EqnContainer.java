/*
 * Holds helpers for tokens: numparse turns an all-digit string into its integer and anything else
 * into 1, and elementParser wraps a letters-only token in an element.
 */
package com.valdalia.balancer.equationbalancer;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class EqnContainer  {
    public String Eqn;
    String formulaRaw;
    StringTokenizer st = new StringTokenizer("");

    private String parseEquation(String Eqn){
        ArrayList<String> reactants = new ArrayList<String>();
        ArrayList<String> products = new ArrayList<String>();
        return null;
    }
    /**
     * For example "12" gives 12, while "" or "2a" gives 1; a digit string too large for int makes
     * parseInt throw NumberFormatException.
     */
    public int numparse(String num){
        if (num.matches("^[0-9]+$")){
            return Integer.parseInt(num);
        }
        else{
            return 1;
        }
    }
    public element elementParser(String element){
        if (element.matches("^[A-Za-z][a-z]*$")) {
            // The token is letters only, so numparse here always returns 1; for example "Fe" gets
            // a count of 1.
            return new element(element, numparse(element));
        }
        else{
            return null;
        }
    }
    public Tokener chemParser(String[] equelements){
        String first = equelements[0];
        if (first.matches("^[A-Za-z][a-z]*$")){

        }
        return null;
    }
}
