// Stand-in for RoundImageView (org.raphets.roundimageview, not served by any registry here): the
// app uses it only as an image view in a layout, so it is a plain ImageView.
package org.raphets.roundimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
