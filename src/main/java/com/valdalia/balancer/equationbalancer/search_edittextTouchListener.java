/*
 * Clears the EditText and gives it focus when a touch is released over its right compound
 * drawable; the clear is posted through Searcher_Activity.runOnUiThread.
 */
package com.valdalia.balancer.equationbalancer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class search_edittextTouchListener implements View.OnTouchListener {

    /**
     * getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is the
     * right drawable.
     */
    private static final int DRAWABLE_RIGHT = 2;
    private final EditText editText;
    private final Searcher_Activity searcherActivity;

    public search_edittextTouchListener(EditText editText, Searcher_Activity searcherActivity) {
        this.editText = editText;
        this.searcherActivity = searcherActivity;
    }

    class ClearTextRunnable implements Runnable {
        @Override
        public void run() {
            editText.setText("");
            editText.requestFocus();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // a tap released on the right drawable clears the field
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // The tap counts when its raw screen X is at or beyond the view's right edge minus the
            // drawable's width.
            if(event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                searcherActivity.runOnUiThread(new ClearTextRunnable());
                // Returns false in every case, so the EditText still handles the touch normally.
                return false;
            }
        }
        return false;
    }
}
