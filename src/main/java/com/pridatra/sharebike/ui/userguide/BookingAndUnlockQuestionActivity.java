/*
 * Shows the activity_booking_and_unlock_question layout through BaseActivity and adds no behavior
 * of its own.
 */
package com.pridatra.sharebike.ui.userguide;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.ui.base.BaseActivity;

public class BookingAndUnlockQuestionActivity extends BaseActivity {
    @Override
    protected int getLayoutView() {
        return R.layout.activity_booking_and_unlock_question;
    }
}
