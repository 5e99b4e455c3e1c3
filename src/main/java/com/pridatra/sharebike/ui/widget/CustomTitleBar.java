/*
 * A RelativeLayout that inflates the actionbar layout into itself: left and right image and text
 * buttons, a title, a divider line and a background container. It then applies XML attributes to
 * the title text, both button texts and both images. initView must run before initAttrs, because
 * initAttrs writes into the child views it looks up. Setters change each part at runtime and
 * attach click listeners; the text setters hide their TextView when given empty text.
 */
package com.pridatra.sharebike.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatra.sharebike.R;

public class CustomTitleBar extends RelativeLayout {

    private View line;
    private int left_button_imageId;
    private String left_button_text;
    private int left_button_textColor;
    private int title_background_color;
    private String title_text;
    private int title_textColor;
    private int right_button_image_id;
    private String right_button_text;
    private int right_button_textColor;


    private int left_button_textSize;
    private int title_textSize;
    private int right_button_textSize;

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;

    private ImageView mIvLeft;
    private ImageView mIvRight;

    private RelativeLayout mRelativeLayout;


    public CustomTitleBar(Context context) {
        // With null attrs the styled array returns the defaults, so the images are cleared, the
        // button texts are null and the title is hidden.
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come first: initAttrs uses the child views this looks up.
        initView(context);
        initAttrs(context, attrs);
    }


    private void initView(Context context) {
        // Passing this as the root attaches the inflated children here, so the findViewById calls
        // below can find them.
        View.inflate(context, R.layout.actionbar, this);
        mRelativeLayout = findViewById(R.id.relay_background);
        mIvLeft = findViewById(R.id.iv_left);
        mTvLeft = findViewById(R.id.tv_left);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mIvRight = findViewById(R.id.iv_right);
        line = findViewById(R.id.line);
    }

    /**
     * 获得自定义的样式属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        // Defaults to 0, and setImageResource(0) leaves the image empty.
        left_button_imageId = ta.getResourceId(R.styleable.CustomTitleBar_left_button_image, 0);
        left_button_text = ta.getString(R.styleable.CustomTitleBar_left_button_text);
        left_button_textColor = ta.getColor(R.styleable.CustomTitleBar_left_button_text_color, Color.GRAY);

        title_background_color = ta.getColor(R.styleable.CustomTitleBar_title_background_color, Color.WHITE);

        title_text = ta.getString(R.styleable.CustomTitleBar_title_text);
        title_textColor = ta.getColor(R.styleable.CustomTitleBar_title_text_color, Color.GRAY);

        right_button_image_id = ta.getResourceId(R.styleable.CustomTitleBar_right_button_image, 0);
        right_button_text = ta.getString(R.styleable.CustomTitleBar_right_button_text);
        right_button_textColor = ta.getColor(R.styleable.CustomTitleBar_right_button_text_color, Color.GRAY);

        ta.getBoolean(R.styleable.CustomTitleBar_show_line, true);

        //给各个控件设置刚刚得到的属性值
        setTitle(title_text);
        mIvLeft.setImageResource(left_button_imageId);
        mTvLeft.setText(left_button_text);

        mIvRight.setImageResource(right_button_image_id);
        mTvRight.setText(right_button_text);

        ta.recycle();

    }

    public void setTitle(String text) {
        // For example, setTitle("") or null makes the title GONE so it takes no space, while any
        // other text shows it.
        if (TextUtils.isEmpty(text)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(text);
            mTvTitle.setVisibility(View.VISIBLE);
        }

    }

    public void setTitleTextSize(int textSize) {
        // The size is applied in pixels.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setTitle_textColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setTvLeft(String text, OnClickListener clickListener) {
        if (TextUtils.isEmpty(text)) {
            mTvLeft.setVisibility(View.GONE);
        } else {
            mTvLeft.setVisibility(View.VISIBLE);
            mTvLeft.setText(text);
        }

        mTvLeft.setOnClickListener(clickListener);
    }

    public void setTvLeftTextSize(int sp) {
        // The value is applied as pixels whatever the parameter name says.
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
    }

    public void setTvLeftTextColor(int color) {
        mTvLeft.setTextColor(color);
    }

    public void setTvRight(String text, OnClickListener clickListener) {
        if (TextUtils.isEmpty(text)) {
            mTvRight.setVisibility(View.GONE);
        } else {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(text);
        }
        mTvRight.setOnClickListener(clickListener);
    }

    public void setTvRightTextSize(int sp) {
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
    }

    public void setTvRightTextColor(int color) {
        mTvRight.setTextColor(color);
    }

    public void setLeftIcon(int iconId, OnClickListener clickListener) {
        // An id of 0 leaves the left icon's image and visibility unchanged, unlike setRightIcon,
        // which hides its icon on 0.
        if (iconId != 0) {
            mIvLeft.setVisibility(View.VISIBLE);
            mIvLeft.setImageResource(iconId);
        }
        mIvLeft.setOnClickListener(clickListener);

    }

    public void setRightIcon(int iconId, OnClickListener clickListener) {
        if (iconId == 0) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(iconId);
        }

        mIvRight.setOnClickListener(clickListener);

    }

    public void setLineIsVisible(int isVisible) {
        // Takes a View visibility constant such as View.VISIBLE, INVISIBLE or GONE.
        line.setVisibility(isVisible);
    }


    public void setShow_right_button(boolean show_right_button) {
        // INVISIBLE keeps the buttons' space in the layout, unlike the GONE used by the text
        // setters.
        mTvRight.setVisibility(show_right_button ? View.VISIBLE : View.INVISIBLE);
        mIvRight.setVisibility(show_right_button ? View.VISIBLE : View.INVISIBLE);
    }


    public void setShow_left_button(boolean show_left_button) {
        mTvLeft.setVisibility(show_left_button ? View.VISIBLE : View.INVISIBLE);
        mIvLeft.setVisibility(show_left_button ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitleBarBackground(int color) {
        // Colours the inner container rather than this view itself.
        mRelativeLayout.setBackgroundColor(color);
    }




}
