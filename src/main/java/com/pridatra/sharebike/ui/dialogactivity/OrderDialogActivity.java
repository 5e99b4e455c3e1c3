package com.pridatra.sharebike.ui.dialogactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.sharebike.R;

/**
 * A dialog over the screen below; its views are bound by OrderDialogActivity_ViewBinding and both
 * click targets close it.
 */
public class OrderDialogActivity extends Activity {
    TextView orderTitle;
    TextView tvRidingOrder;
    TextView tvTimeOrder;
    TextView tvDistanceOrder;
    Button btnOrderSticker;
    RelativeLayout viewOrderSticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dialog);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        finish();
    }
}
