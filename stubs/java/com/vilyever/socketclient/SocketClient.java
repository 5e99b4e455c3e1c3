/*
 * Stand-in for the SocketClient library (com.vilyever.socketclient): a TCP client that connects to
 * the given address, reads frames by the length header its convertor decodes, sends bytes, and
 * calls its delegates on the main thread.
 */
package com.vilyever.socketclient;

import android.os.Handler;
import android.os.Looper;

import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketClient {
    public enum State {
        Disconnected, Connecting, Connected
    }

    private final SocketClientAddress address = new SocketClientAddress();
    private final SocketPacketHelper socketPacketHelper = new SocketPacketHelper();
    private final List<SocketClientDelegate> delegates = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private String charsetName = "UTF-8";
    private volatile State state = State.Disconnected;
    private volatile Socket socket;

    public SocketClientAddress getAddress() {
        return address;
    }

    public SocketPacketHelper getSocketPacketHelper() {
        return socketPacketHelper;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public void registerSocketClientDelegate(SocketClientDelegate delegate) {
        delegates.add(delegate);
    }

    public State getState() {
        return state;
    }

    public boolean isConnected() {
        return state == State.Connected;
    }

    public synchronized void connect() {
        if (state != State.Disconnected) {
            return;
        }
        state = State.Connecting;
        new Thread("SocketClient") {
            @Override
            public void run() {
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(address.getRemoteIP(), address.getRemotePort()), address.getConnectionTimeout());
                    socket = s;
                    state = SocketClient.State.Connected;
                    notifyDelegates(null, true);
                    readFrames(new DataInputStream(s.getInputStream()));
                } catch (IOException e) {
                    // the connection failed or ended
                }
                closeQuietly(s);
                socket = null;
                state = SocketClient.State.Disconnected;
                notifyDelegates(null, false);
            }
        }.start();
    }

    /**
     * Only length-headed frames are read here, while the library's client can also read up to a
     * trailer and can send heartbeats; this stub does neither.
     */
    private void readFrames(DataInputStream in) throws IOException {
        byte[] header = new byte[socketPacketHelper.getReceivePacketLengthDataLength()];
        while (true) {
            in.readFully(header);
            int length = socketPacketHelper.getReceivePacketDataLengthConvertor().obtainReceivePacketDataLength(socketPacketHelper, header);
            byte[] body = new byte[length];
            in.readFully(body);
            notifyDelegates(new SocketResponsePacket(new String(body, charsetName)), true);
        }
    }

    /** With a packet: onResponse; without: onConnected or onDisconnected. */
    private void notifyDelegates(final SocketResponsePacket packet, final boolean connected) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientDelegate delegate : delegates) {
                    if (packet != null) {
                        delegate.onResponse(SocketClient.this, packet);
                    } else if (connected) {
                        delegate.onConnected(SocketClient.this);
                    } else {
                        delegate.onDisconnected(SocketClient.this);
                    }
                }
            }
        });
    }

    /**
     * The bytes go out exactly as given, whereas the library's client adds the helper's send
     * header, length and trailer when they are set; this stub never adds them.
     */
    public void sendData(final byte[] data) {
        final Socket s = socket;
        if (s == null) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(data);
                    out.flush();
                } catch (IOException e) {
                    closeQuietly(s);
                }
            }
        });
    }

    public void disconnect() {
        Socket s = socket;
        if (s != null) {
            closeQuietly(s);
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
