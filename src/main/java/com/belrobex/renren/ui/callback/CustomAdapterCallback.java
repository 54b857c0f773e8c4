package com.belrobex.renren.ui.callback;

import android.widget.EditText;

/**
 * Told by MyTextWatcher when the text of a watched field changed.
 */
public interface CustomAdapterCallback {
    void onTextChanged(EditText editText);
}
