/*
 * Shows each animated value as text in the held TextView; the animator must produce Integer
 * values, and textView must be assigned before the first update.
 */
package com.belrobex.renren.ui;

import android.animation.ValueAnimator;
import android.widget.TextView;

class AccountUtils$2 implements ValueAnimator.AnimatorUpdateListener {
        TextView textView;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (int) animation.getAnimatedValue();
            textView.setText(String.valueOf(value));
        }
    }
