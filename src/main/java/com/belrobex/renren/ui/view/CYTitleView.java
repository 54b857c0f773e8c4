/*
 * Builds a title bar by inflating cy_title_toolbar into this LinearLayout and setting up its
 * title, left and right text and image views from CYTitleBar XML attributes. Clicks on the left
 * and right layouts go through onClick to the registered OnLeftClickListener or
 * OnRightClickListener. With no left listener, a left click calls onBackPressed when the context
 * is an Activity. initView looks up the inflated views once and keeps them in fields, and the
 * setters change those fields directly, so the setters rely on initView having run.
 */
package com.belrobex.renren.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrobex.renren.R;
import com.belrobex.renren.utils.ScreenUtil;

@SuppressWarnings("ALL")
public class CYTitleView extends LinearLayout implements View.OnClickListener {
    private TextView title;
    private RelativeLayout titleLayout;
    protected TextView rightTextView;
    protected ImageView rightImageView;
    private LinearLayout leftLayout,rightLayout;
    protected TextView leftTextView;
    protected TextView rightTextView2,rightTextView3;
    protected ImageView leftImageView;
    /**
     * Kept so that onClick can call onBackPressed when the view sits in an Activity.
     */
    private Context context;

    /**
     * Null until set. onClick treats a null left listener as a request for back navigation and a
     * null right listener as no action.
     */
    OnLeftClickListener leftClickListener;
    OnRightClickListener rightClickListener;
    public void setDate(Activity a) {}
    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }

    public CYTitleView(Context context) {
        super(context);
    }

    public CYTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Inflates the toolbar layout, then reads attributes by fixed index. Every value is copied
     * into a local first, because the TypedArray is recycled before the views are updated.
     */
    private void initView(final Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cy_title_toolbar, this);
        title = (TextView) findViewById(R.id.title_textView);
        titleLayout = (RelativeLayout) findViewById(R.id.page_title_layout);
        rightTextView = (TextView) findViewById(R.id.right_textView);
        rightTextView2 = (TextView) findViewById(R.id.right_textView2);
        rightTextView3 = (TextView) findViewById(R.id.right_textView3);
        rightImageView = (ImageView) findViewById(R.id.iv_right);
        rightLayout =  findViewById(R.id.right_layout);
        leftLayout =   findViewById(R.id.left_layout);
        leftTextView = (TextView) findViewById(R.id.left_textView);
        leftImageView = (ImageView) findViewById(R.id.left_imageView);

        // attribute indexes within R.styleable.CYTitleBar
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CYTitleBar);
        String ribbonTitle = a.getString(12);
        int lines = a.getInt(13, -1);

        int ems = a.getInt(14, -1);
        // A max lines or max ems value that is absent (default -1) or not positive leaves the
        // TextView's own limit untouched.
        if(lines > 0) {
            title.setMaxLines(lines);
        }
        if (ems > 0) {
            title.setMaxEms(ems);
        }
        // The title and right text default to white when their colour attributes are absent.
        int ribbonColor = a.getColor(16, Color.WHITE);
        int rightTextColor = a.getColor(10, Color.WHITE);
        String rightText = a.getString(9);
        // Tint colours default to 0, which later means no colour filter, so a colour explicitly
        // set to the value 0 is also ignored.
        int imgcolor = a.getColor(4, 0);
        int limgcolor = a.getColor(0, 0);

        // The right image size is applied only when both dimensions are positive; giving just one
        // of them leaves the layout params unchanged.
        int imgWidth = a.getDimensionPixelSize(8, -1);
        int imgHeight = a.getDimensionPixelSize(5, -1);
        if (imgHeight > 0 && imgWidth > 0){
            ViewGroup.LayoutParams layoutParams = rightImageView.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            rightImageView.setLayoutParams(layoutParams);
        }

        // Both sizes default to 20dp converted by ScreenUtil.dp2px. They are applied with
        // COMPLEX_UNIT_PX, so the pixel values are used without further scaling.
        int rightTextSize = a.getDimensionPixelSize(11, ScreenUtil.dp2px(getContext(),20.0F));
        int titleSize = a.getDimensionPixelSize(15, ScreenUtil.dp2px(getContext(),20.0F));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightTextSize);
        rightTextView.setTextColor(rightTextColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        // Index 6 is tried first, and index 7 is used only when index 6 yields no resource.
        int rightIcon = a.getResourceId(6, 0);
        if(rightIcon == 0){
            rightIcon = a.getResourceId(7, 0);
        }
        int lefIcon = a.getResourceId(1, 0);
        String leftIconVisibility = a.getString(2);
        a.recycle();

        // An empty or missing title keeps whatever text the layout defines, but the title colour
        // is applied either way.
        if (!TextUtils.isEmpty(ribbonTitle)) {
            setTitle(ribbonTitle);
        }
        title.setTextColor(ribbonColor);
        rightLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        // The right text view is hidden unless the attribute gives non-empty text.
        if(TextUtils.isEmpty(rightText)){
            rightTextView.setVisibility(View.GONE);
        }else{
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(rightText);
        }

        // The right image is shown only when an icon resource was found; otherwise it is removed
        // from layout with GONE.
        if (rightIcon != 0) {
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageResource(rightIcon);
        } else {
            rightImageView.setVisibility(GONE);
        }

        if(imgcolor != 0){
            rightImageView.setColorFilter(imgcolor);
        }
        if(limgcolor != 0){
            leftImageView.setColorFilter(limgcolor);
        }
        // Without a left icon attribute, the image defined in the layout stays in place.
        if(lefIcon != 0){
            leftImageView.setImageResource(lefIcon);
        }
        rightLayout.setOnClickListener(this);

        // "visible" must start the value, so "invisible" is not taken for it; "gone" is matched by
        // substring. Any other non-empty value gives INVISIBLE, and an absent attribute leaves the
        // layout's own visibility.
        if(!TextUtils.isEmpty(leftIconVisibility)){
            leftImageView.setVisibility(
                    leftIconVisibility.startsWith("visible") ? VISIBLE : leftIconVisibility.contains("gone") ? GONE : INVISIBLE);
        }

    }

    /**
     * Sets the image and its visibility in one call; setRightImageViewResouse uses it with
     * VISIBLE.
     */
    public void setRightImage(int res, int visibility) {
        rightImageView.setImageResource(res);
        rightImageView.setVisibility(visibility);
    }

    /**
     * Returns null only when the title view was never looked up.
     */
    public String getTitle() {
        if (title != null) {
            return title.getText().toString();
        }
        return null;
    }

    public TextView getmRightTextView() {
        return rightTextView2;
    }

    public void setmRightTextView(TextView mRightTextView) {
        this.rightTextView = mRightTextView;
    }

    public ImageView getmRightimageView() {
        return rightImageView;
    }

    /**
     * Dispatches by view id, since both layouts share this one listener.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.left_layout){
            if (leftClickListener == null) {
                // The default back action applies only to an Activity context; otherwise a left
                // click with no listener does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            } else {
                leftClickListener.onClick();
            }
        }else if(v.getId() == R.id.right_layout){
            if (rightClickListener == null) {
                return;
            }
            rightClickListener.onClick();

        }
    }

    public void setBg(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setLeftImageViewResouse(int id) {
        leftImageView.setImageResource(id);
    }

    public void setOnLeftClickListener(OnLeftClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void setOnRightClickListener(OnRightClickListener clickListener) {
        this.rightClickListener = clickListener;
    }

    public void setRightImageViewResouse(int id) {
        setRightImage(id, VISIBLE);
    }

    public void setRightImageVisibility(int visibility) {
        rightImageView.setVisibility(visibility);
    }

    /**
     * Shows and fills rightTextView2, not the attribute-driven rightTextView, so the two right
     * texts are controlled separately.
     */
    public void setRightText(String text) {
        rightTextView2.setVisibility(VISIBLE);
        rightTextView2.setText(text);

    }

    public void setRightTextViewVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }
    public void setRightTextVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
