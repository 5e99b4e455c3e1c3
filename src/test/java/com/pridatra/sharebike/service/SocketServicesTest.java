package com.pridatra.sharebike.service;

import static org.junit.Assert.assertEquals;

import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.TestSupport;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.model.MessageEventInt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SocketServicesTest {
    private final List<Integer> types = new ArrayList<>();
    private ServiceController<SocketServices> service;

    @Subscribe
    public void onEvent(MessageEventInt event) {
        types.add(event.getType());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        service.destroy();
    }

    @Test
    public void serverPushesArriveAsEvents() throws Exception {
        TestSupport.server();
        TestSupport.login();
        EventBus.getDefault().register(this);
        service = Robolectric.buildService(SocketServices.class).create().startCommand(0, 1);

        // after the login frame the server tells the current state: nothing ordered
        TestSupport.waitFor(() -> types.size() == 1);
        assertEquals(3, (int) types.get(0));

        Api.getInstance().getDefault().getCreate(Config.TOKEN, "100001", 120.27085, 30.20555, 5000).toBlocking().first();
        TestSupport.waitFor(() -> types.size() == 2);
        assertEquals(2, (int) types.get(1));
    }
}
