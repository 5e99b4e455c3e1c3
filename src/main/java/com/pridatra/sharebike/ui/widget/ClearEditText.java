/*
 * An EditText subclass that adds nothing and only passes context and XML attributes up to
 * EditText.
 */
package com.pridatra.sharebike.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClearEditText extends EditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
