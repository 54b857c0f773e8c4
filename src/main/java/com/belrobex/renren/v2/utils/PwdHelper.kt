/*
 * Binds an eye icon to an EditText so that each tap switches the text between masked and plain
 * display. The icon's tag stores the current mode.
 */
package com.belrobex.renren.v2.utils

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.belrobex.renren.R

object PwdHelper {
    // 在密码明文和密文显示之间切换
    private fun toggleVisibility(eye: ImageView, et: EditText, view: View) {
        // An untagged icon counts as masked, so the first tap reveals the text.
        if (eye.tag == null || eye.tag == "pwd") {
            et.transformationMethod = HideReturnsTransformationMethod.getInstance()
            eye.tag = "show"
            eye.setImageResource(R.drawable.ic_eye_close)
        } else {
            // Changing the transformation method can move the cursor, which the selection call
            // below puts back at the end.
            et.transformationMethod = PasswordTransformationMethod.getInstance()
            eye.tag = "pwd"
            eye.setImageResource(R.drawable.ic_eye)
        }
        // 把光标放回末尾
        et.setSelection(et.text.length)
    }

    fun bindEyeToggle(eye: ImageView, et: EditText) {
        eye.setOnClickListener { view -> toggleVisibility(eye, et, view) }
    }
}
