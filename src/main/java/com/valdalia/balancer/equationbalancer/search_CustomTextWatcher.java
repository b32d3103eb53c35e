/*
 * Watches an EditText and, when typing a space after a compound, appends "+ ", so typing "H2" then
 * a space gives "H2 + ".
 */
package com.valdalia.balancer.equationbalancer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class search_CustomTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * Stays -1 until the first beforeTextChanged call, and afterwards holds the length before each
     * edit.
     */
    private int lengthBefore = -1;

    public search_CustomTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(s == null) lengthBefore =0;
        else lengthBefore = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reacts only when the text grows, so deleting a "+ " does not add it back.
        if(s == null  ||  lengthBefore >= s.length()) return;
        String full = s.toString();
        String trimmed=full.trim();

        if(full.length() <= 0 || trimmed.length() <= 0) return;
        char lastChar = full.charAt(full.length() - 1);
        char lastCharTrimmed = trimmed.charAt(trimmed.length() - 1);
        // a typed space after a compound inserts a "+ " separator
        if (lastChar == ' ' && lastCharTrimmed!='+' && lastCharTrimmed!='=') {
            // setText calls this watcher again, but the new text trims to end with '+', so no
            // second "+ " is inserted.
            editText.setText(s + "+ ");
            // Puts the cursor back at the end, after the inserted separator.
            editText.setSelection(editText.getText().length());
        }




    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
