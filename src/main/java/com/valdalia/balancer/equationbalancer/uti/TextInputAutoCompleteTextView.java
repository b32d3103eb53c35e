package com.valdalia.balancer.equationbalancer.uti;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The formula field with a drop-down of earlier entries.
 */
public class TextInputAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public TextInputAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
