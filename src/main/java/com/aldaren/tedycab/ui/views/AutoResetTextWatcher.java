/*
 * Hides the error of a TextInputLayout after any edit of its field; the other two callbacks are
 * left empty.
 */
package com.aldaren.tedycab.ui.views;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error of a field as soon as the user types in it.
 */
public class AutoResetTextWatcher implements TextWatcher {
    private final TextInputLayout mTextInputLayout;

    public AutoResetTextWatcher(TextInputLayout textInputLayout) {
        mTextInputLayout = textInputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mTextInputLayout.setError(null);
        // Disabling the error after clearing it also removes the error view that the layout keeps
        // below the field.
        mTextInputLayout.setErrorEnabled(false);
    }
}
