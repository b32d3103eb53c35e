/*
 * Splits a TextView's text on spaces and builds one new TextView per word. Each copy sits at the
 * source's y and at the x where that word starts in the source layout, with the same text size and
 * a shake animation attached. The array is returned and also kept in finalViews; drawAll does not
 * add the views to parentView.
 */
package com.valdalia.balancer.equationbalancer;

import android.content.Context;
import android.text.Layout;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class Blowie {
    Context context;
    ConstraintLayout parentView;
    TextView textView;
    TextView[] finalViews;
    public Blowie(Context context, ConstraintLayout parentView, TextView textView){
        this.context=context;
        this.parentView=parentView;
        this.textView=textView;
    }
    TextView[] drawAll(){
        int[] loc =  new int[2];
        textView.getLocationInWindow(loc);
        // The vertical position is the view's Y within its parent, which matches the
        // parent-relative x worked out for each word below.
        loc[1] =(int) textView.getY();
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        String[] strings = textView.getText().toString().split(" ");
        ArrayList<String> cleanedStrings=new ArrayList<>();
        for(String st:strings){
            // Consecutive spaces make split return empty strings; for example "H2  + O2" gives
            // "H2", "", "+", "O2", and the empty one is dropped here.
            if (!st.matches("")){
                cleanedStrings.add(st);
            }
        }
        String[] cleanStrings=new String[cleanedStrings.size()];
        cleanStrings=cleanedStrings.toArray(cleanStrings);
        int count=0;
        float[] lefts = new float[cleanStrings.length];
        lefts[0]=loc[0];
        finalViews = new TextView[cleanStrings.length];
        // horizontal start of each word inside the source text layout
        for (String string:cleanStrings){
            String fullText=textView.getText().toString();
            // indexOf finds the first occurrence, so a word that appears twice gets the x of its
            // first appearance.
            int textStart=fullText.indexOf(string);
            Layout layout= textView.getLayout();
            lefts[count] = layout.getPrimaryHorizontal(textStart) + textView.getX();
            count++;
        }
        int count2 = 0;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        for(float left: lefts){
            TextView wordView = new TextView(context);
            wordView.setLayoutParams(params);
            wordView.setY(loc[1]);
            wordView.setX(left);
            wordView.setText(cleanStrings[count2]);
            // getTextSize returns pixels, so the size is set in pixels to avoid scaling it a
            // second time.
            wordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
            wordView.setAnimation(shake);
            finalViews[count2]=wordView;
            count2++;
        }
        return finalViews;
    }
}
