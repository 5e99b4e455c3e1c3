/*
 * Runs SocketServices against StubServer and watches the MessageEventInt events it posts on
 * EventBus. The test instance is the subscriber and collects event types in order. tearDown
 * unregisters it and destroys the service so no connection outlives a test. One test checks that a
 * restart does not duplicate pushes; the other points the service at a closed port to check that
 * no reconnect follows destroy.
 */
package com.pridatra.sharebike.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.TestSupport;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.model.MessageEventInt;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
    /**
     * Event types in arrival order.
     */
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
        // startCommand(0, 1) passes flags 0 and start id 1, as for a first start.
        service = Robolectric.buildService(SocketServices.class).create().startCommand(0, 1);

        // after the login frame the server tells the current state: nothing ordered
        TestSupport.waitFor(() -> types.size() == 1);
        assertEquals(3, (int) types.get(0));

        // a second start, as a second login makes, replaces the connection: each push comes once
        service.startCommand(0, 2);
        // The new connection reports the state again, so a second type 3 arrives.
        TestSupport.waitFor(() -> types.size() >= 2);
        // Reserving bike 100001 through the API makes StubServer push type 2. If the replaced
        // connection were still live, the list below would hold two 2s.
        Api.getInstance().getDefault().getCreate(Config.TOKEN, "100001", 120.27085, 30.20555, 5000).toBlocking().first();
        TestSupport.waitFor(() -> types.contains(2));
        assertEquals(Arrays.asList(3, 3, 2), types);
    }

    @Test
    public void withoutAConnectionNothingIsSentAndDestroyEndsTheRetries() throws Exception {
        TestSupport.server();
        TestSupport.login();
        // Binding port 0 takes a free ephemeral port, and closing it at once leaves a port that
        // refuses connections.
        ServerSocket listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        int port = listener.getLocalPort();
        listener.close();
        int serverPort = Config.SOCKET_PORT;
        // The original port is saved and restored in finally because Config.SOCKET_PORT is static
        // and shared with other tests.
        Config.SOCKET_PORT = port;
        try {
            service = Robolectric.buildService(SocketServices.class).create();
            // Sending before any connection exists must not throw.
            service.get().sendMessage(new byte[4]);

            // the connection is refused and a reconnect waits; the service is destroyed meanwhile
            service.startCommand(0, 1);
            // A positive next-task time means a delayed reconnect is waiting on the main looper.
            TestSupport.waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().compareTo(Duration.ZERO) > 0);
            service.destroy();

            // Listens again on the same port, with accept() giving up after two seconds.
            listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            listener.setSoTimeout(2000);
            // Advances the looper clock 31 seconds so that any delayed reconnect due by then runs
            // now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            // The test passes only if this times out, meaning no client came.
            listener.accept();
            fail("reconnected after destroy");
        } catch (SocketTimeoutException expected) {
            // nothing connected
        } finally {
            listener.close();
            Config.SOCKET_PORT = serverPort;
        }
    }
}
