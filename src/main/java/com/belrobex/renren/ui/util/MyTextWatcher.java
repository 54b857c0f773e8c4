/*
 * TextWatcher that forwards edits of one EditText to an optional CustomAdapterCallback. After each
 * change it passes the watched EditText itself, not the edited text, so the callback reads the
 * content from the field. The before and during hooks do nothing.
 */
package com.belrobex.renren.ui.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belrobex.renren.ui.callback.CustomAdapterCallback;

public class MyTextWatcher implements TextWatcher {

    private EditText editText;
    private Context context;
    private CustomAdapterCallback listener;

    public MyTextWatcher(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    /**
     * The listener can be set or replaced after the watcher is attached. Passing null stops
     * forwarding, because afterTextChanged checks for null.
     */
    public void setListener(CustomAdapterCallback listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            listener.onTextChanged(editText);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
