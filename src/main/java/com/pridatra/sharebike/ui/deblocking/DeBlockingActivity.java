/*
 * Listens on the EventBus from setUpView until onDestroy and finishes itself on the first pushed
 * state equal to riding; any other pushed type is ignored.
 */
package com.pridatra.sharebike.ui.deblocking;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.model.MessageEventInt;
import com.pridatra.sharebike.ui.AppConstants;
import com.pridatra.sharebike.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shown while the lock opens; closes when the server pushes that the ride has begun.
 */
public class DeBlockingActivity extends BaseActivity {
    @Override
    protected int getLayoutView() {
        return R.layout.activity_de_blocking;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Registration happens after layout and binding, because BaseActivity calls setUpView
        // last.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(MessageEventInt messageEvent) {
        // For example, a reserved-state push leaves this screen open.
        if (AppConstants.MAIN_STICKER_RIDING_TYPE == messageEvent.getType()) {
            finish();
        }
    }
}
