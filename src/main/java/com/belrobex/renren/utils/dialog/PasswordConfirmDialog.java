/*
 * Collects a six-character password one character per box and hands it to a caller-supplied
 * callback from the OK or cancel button. Each box's text watcher appends its character to the
 * shared password string, enables the next box and moves focus there, and boxes 1 to 5 then lock
 * themselves, so input only moves forward. Backspace key listeners on boxes 2 to 6 step back:
 * pressed in an empty box, they re-enable and clear the previous box and drop the last character
 * (box 2 resets the whole string). OK is gated by okEnabled, which only a non-empty change in box
 * 6 turns on and updateOkButton(1) turns off.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belrobex.renren.R;
import com.belrobex.renren.databinding.DialogPasswordConfirmBinding;

/**
 * 确认输入密码dialog
 */
public class PasswordConfirmDialog extends Dialog {

    /**
     * Ok is true from the OK button and false from cancel; the dialog is passed so the callback
     * can close it, since neither button dismisses it here.
     */
    public interface OnButtonClicked {
        void onClicked(boolean Ok, PasswordConfirmDialog dialog, String password);
    }

    private DialogPasswordConfirmBinding binding;
    private OnButtonClicked listener;
    /**
     * Characters typed so far, built up by the text watchers and trimmed by the backspace
     * listeners; null until box 1 receives text.
     */
    private String password;
    /**
     * Gate for the OK button, changed only through updateOkButton.
     */
    private boolean okEnabled;

    public PasswordConfirmDialog(Context context, OnButtonClicked listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPasswordConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only box 1 starts enabled; each later box is enabled by the watcher of the box before it
        // once that box gets a character.
        binding.inputEtText2.setEnabled(false);
        binding.inputEtText3.setEnabled(false);
        binding.inputEtText4.setEnabled(false);
        binding.inputEtText5.setEnabled(false);
        binding.inputEtText6.setEnabled(false);

        binding.clOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Taps on OK are ignored until a character in box 6 has turned okEnabled on.
                    if (okEnabled) {
                        listener.onClicked(true, PasswordConfirmDialog.this, password);
                    }
                }
            }
        });
        binding.clCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel reports whatever has been typed so far, which may be partial or null.
                    listener.onClicked(false, PasswordConfirmDialog.this, password);
                }
            }
        });

        binding.inputEtText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-applying the text-password input type on every change keeps the entered
                // character masked.
                binding.inputEtText1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                if (s.length() > 0) {
                    // Box 1 starts the string afresh instead of appending, e.g. typing 7 gives
                    // "7"; later boxes append, so 7, 3 and 9 in boxes 1 to 3 give "739".
                    password = s.toString();
                    binding.inputEtText2.setEnabled(true);
                    binding.inputEtText1.clearFocus();
                    binding.inputEtText2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged: a filled box locks itself and can then be cleared only
                // through the next box's backspace listener; clearing it with setText("")
                // re-enables it and locks box 2 again.
                if (s.length() > 0) {
                    binding.inputEtText1.setEnabled(false);
                } else {
                    binding.inputEtText1.setEnabled(true);
                    binding.inputEtText2.setEnabled(false);
                }
            }
        });

        binding.inputEtText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.inputEtText2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                if (s.length() > 0) {
                    // Appends this box's text to what the earlier boxes contributed.
                    password = password + s.toString();
                    binding.inputEtText3.setEnabled(true);
                    binding.inputEtText2.clearFocus();
                    binding.inputEtText3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same lock and unlock step as box 1, one box further along the chain.
                if (s.length() > 0) {
                    binding.inputEtText2.setEnabled(false);
                } else {
                    binding.inputEtText2.setEnabled(true);
                    binding.inputEtText3.setEnabled(false);
                }
            }
        });

        binding.inputEtText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.inputEtText3.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                if (s.length() > 0) {
                    password = password + s.toString();
                    binding.inputEtText4.setEnabled(true);
                    binding.inputEtText3.clearFocus();
                    binding.inputEtText4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Locking box 3 when filled; when it is cleared from box 4's backspace listener it
                // reopens and box 4 closes.
                if (s.length() > 0) {
                    binding.inputEtText3.setEnabled(false);
                } else {
                    binding.inputEtText3.setEnabled(true);
                    binding.inputEtText4.setEnabled(false);
                }
            }
        });

        binding.inputEtText4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.inputEtText4.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                if (s.length() > 0) {
                    password = password + s.toString();
                    binding.inputEtText5.setEnabled(true);
                    binding.inputEtText4.clearFocus();
                    binding.inputEtText5.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for box 4, reopened by backspace in an empty box 5.
                if (s.length() > 0) {
                    binding.inputEtText4.setEnabled(false);
                } else {
                    binding.inputEtText4.setEnabled(true);
                    binding.inputEtText5.setEnabled(false);
                }
            }
        });

        binding.inputEtText5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.inputEtText5.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                if (s.length() > 0) {
                    password = password + s.toString();
                    binding.inputEtText6.setEnabled(true);
                    binding.inputEtText5.clearFocus();
                    binding.inputEtText6.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for box 5, reopened by backspace in an empty box 6.
                if (s.length() > 0) {
                    binding.inputEtText5.setEnabled(false);
                } else {
                    binding.inputEtText5.setEnabled(true);
                    binding.inputEtText6.setEnabled(false);
                }
            }
        });

        binding.inputEtText6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.inputEtText6.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                if (s.length() > 0) {
                    password = password + s.toString();
                    // A character in the last box completes the input; this is the only place that
                    // turns OK on.
                    updateOkButton(0);
                } else if (before > 0) {
                    // Box 6 was emptied: its character leaves the password and OK turns off.
                    password = password.substring(0, password.length() - 1);
                    updateOkButton(1);
                }
            }

            // Box 6 never locks itself, so it stays editable and deleting its character reaches
            // the before > 0 branch above.
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 监听回退键
        binding.inputEtText2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 监听回退键
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Acts only when box 2 is already empty; a non-empty box deletes its own
                    // character normally, since the listener returns false.
                    if (binding.inputEtText2.getText().length() <= 0) {
                        binding.inputEtText1.setEnabled(true);
                        binding.inputEtText1.requestFocus();
                        binding.inputEtText2.clearFocus();

                        // Clearing box 1 fires its watcher: afterTextChanged re-enables box 1 and
                        // disables box 2, while onTextChanged adds nothing for empty text.
                        binding.inputEtText1.setText("");
                        // Box 1 held the only character, so the password resets instead of being
                        // trimmed.
                        password = "";
                    }
                }
                // Returning false leaves the key for the EditText to handle as usual.
                return false;
            }
        });

        // 监听回退键
        binding.inputEtText3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 监听回退键
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (binding.inputEtText3.getText().length() <= 0) {
                        binding.inputEtText2.setEnabled(true);
                        binding.inputEtText2.requestFocus();
                        binding.inputEtText3.clearFocus();

                        binding.inputEtText2.setText("");
                        // Drops the character box 2 contributed, e.g. "73" becomes "7" after
                        // backspace in an empty box 3.
                        password = password.substring(0, password.length() - 1);
                    }
                }
                return false;
            }
        });

        // 监听回退键
        binding.inputEtText4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 监听回退键
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (binding.inputEtText4.getText().length() <= 0) {
                        binding.inputEtText3.setEnabled(true);
                        binding.inputEtText3.requestFocus();
                        binding.inputEtText4.clearFocus();

                        binding.inputEtText3.setText("");
                        // Drops box 3's character, e.g. "739" becomes "73".
                        password = password.substring(0, password.length() - 1);
                    }
                }
                return false;
            }
        });

        // 监听回退键
        binding.inputEtText5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 监听回退键
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (binding.inputEtText5.getText().length() <= 0) {
                        binding.inputEtText4.setEnabled(true);
                        binding.inputEtText4.requestFocus();
                        binding.inputEtText5.clearFocus();

                        binding.inputEtText4.setText("");
                        // Drops box 4's character, leaving the first three.
                        password = password.substring(0, password.length() - 1);
                    }
                }
                return false;
            }
        });

        // 监听回退键
        binding.inputEtText6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 监听回退键
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Backspace turns OK off. Only a later non-empty change in box 6 turns it back
                    // on.
                    updateOkButton(1);
                    // When box 6 still holds a character this branch is skipped and the deletion
                    // itself trims the password through the box 6 watcher; only an already empty
                    // box 6 steps back to box 5.
                    if (binding.inputEtText6.getText().length() <= 0) {
                        binding.inputEtText5.setEnabled(true);
                        binding.inputEtText5.requestFocus();
                        binding.inputEtText6.clearFocus();

                        binding.inputEtText5.setText("");
                        // Removes box 5's character, leaving four characters.
                        password = password.substring(0, password.length() - 1);
                    }
                }
                return false;
            }
        });

        // OK starts disabled, so the click handler ignores taps until box 6 fills.
        updateOkButton(1);

        Window window = this.getWindow();

        // 设置位置
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        // Centres the dialog on screen.
        wl.gravity = Gravity.CENTER;

        // 设置显示
        window.setAttributes(wl);
    }

    /**
     * 1 disables OK and shows the not-selected background; any other value enables it with the
     * skin background; an empty string is returned in every case.
     */
    private String updateOkButton(int ok) {
        if (ok == 1) {
            okEnabled = false;
            binding.ivBtn2.setBackgroundResource(R.drawable.shape_main_btn_select_no);
        } else {
            okEnabled = true;
            binding.ivBtn2.setBackgroundResource(R.drawable.shape_skin_bg);
        }
        return "";
    }
}
