/*
 * Static helpers that add styling spans to a SpannableString whose text must match input, so the
 * character indices line up. They shrink and lower formula digits into subscripts, enlarge and
 * colour '↓' marks, give a background colour to compounds on one chosen side of '=', and colour
 * leading coefficients. Each helper scans input on its own, so callers can apply several to the
 * same spannable.
 */
package com.valdalia.balancer.equationbalancer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;

import java.util.List;

public class search_stringSpanner {
    public static void addSubscripts(String input, SpannableString spannable) {
        for(int i = 0; i < input.length(); i++) {
            // A digit run becomes a subscript only after a letter or ')'. In "2H2O" the leading 2
            // stays plain and the 2 at index 2 becomes a span covering [2,3); in "(SO4)3" the 3
            // after ')' also qualifies.
            if(i > 0 && Character.isDigit(input.charAt(i))
                    && (Character.isLetter(input.charAt(i - 1)) || input.charAt(i - 1) == ')')) {
                int j = i + 1;
                for (; j < input.length() && Character.isDigit(input.charAt(j)) ; j++);
                spannable.setSpan(new SubscriptSpan(), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new RelativeSizeSpan(0.75f), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Setting i to j, followed by the loop's increment, skips the non-digit at j,
                // which cannot start a subscript.
                i=j;
            }
        }
    }
    public static void highlightDownArrows(String input, SpannableString spannable, int color) {
        for(int i = 0; i < input.length(); i++) {
            if(input.charAt(i) == '↓') {
                spannable.setSpan(new RelativeSizeSpan(1.5f), i, i+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(color), i, i+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
    public static void highlightCompounds(String input, SpannableString spannable, List<String> compounds, search_searchin_enum searchIn, int color) {
        // With no '=' this is -1: BY_REAGENTS then never matches, and BY_PRODUCTS matches every
        // occurrence.
        int separatorIndex = input.indexOf('=');
        for(String compound : compounds) {
            String lowerInput = input.toLowerCase();
            // Matching runs against the lower-cased equation, so a compound matches whatever the
            // equation's case only when the compound itself is lower case.
            int index = lowerInput.indexOf(compound);
            while(index >= 0) {
                if ((index < separatorIndex && searchIn == search_searchin_enum.BY_REAGENTS) ||
                        (index > separatorIndex && searchIn == search_searchin_enum.BY_PRODUCTS)) {
                    spannable.setSpan(new BackgroundColorSpan(color), index, index + compound.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Restarting at index + 1 also finds overlapping occurrences.
                index = lowerInput.indexOf(compound, index + 1);
            }
        }
    }
    public static void colorCoefficients(String input, SpannableString spannable, int color) {
        for(int i = 0; i < input.length(); i++) {
            // A coefficient is a digit run at the very start or right after '+' or a space. In
            // "2H2 + O2 = 2H2O" both leading 2s are coloured, while the formula digits are not.
            if (Character.isDigit(input.charAt(i)) && (i == 0 || input.charAt(i-1) == '+' || input.charAt(i-1) == ' ')) {
                int j = i + 1;
                for (; j < input.length() && Character.isDigit(input.charAt(j)); j++);
                spannable.setSpan(new ForegroundColorSpan(color), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i=j;
            }
        }
    }
}
