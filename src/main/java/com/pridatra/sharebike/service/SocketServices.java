/*
 * Runs a foreground Android service that keeps one TCP socket open to Config.SOCKET_HOST, logs in
 * with the token on each connect, and turns server messages into EventBus events. onStartCommand
 * drops any old client and builds a new one on a background thread. onConnected then sends a
 * length-prefixed JSON login packet, and onResponse parses replies and posts MessageEventInt
 * codes. The userDisconnect flag, shared by disconnect, onStartCommand and the disconnect
 * callback, decides whether a lost link is retried after 30 seconds on the handler. Bound
 * components reach the instance through MyBinder to send their own packets.
 */
package com.pridatra.sharebike.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.model.MessageEventInt;
import com.pridatra.sharebike.ui.AppConstants;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * socket service:
 * 用于socket通信后台保活
 */
public class SocketServices extends Service {
    /**
     * Assigned by initSocket on a worker thread and cleared by disconnect, so it can be null.
     * sendMessage checks for that before use.
     */
    public SocketClient socketClient;

    int connectCount = 0;
    public byte[] loginMessage;
    /**
     * Set to true by disconnect and to false by onStartCommand. onDisconnected reads it to choose
     * between scheduling and cancelling a reconnect.
     */
    private boolean userDisconnect;
    /**
     * Services are created on the main thread, so this handler is tied to the main looper and
     * delayed reconnects run there.
     */
    private Handler handler = new Handler();
    /**
     * Reconnects without checking any flag. It is stopped only by removing it from the handler, as
     * disconnect and onDisconnected do.
     */
    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            Log.i("SocketService", " socketClient.connect ");
            socketClient.connect();
        }
    };


    /**
     * Connects once and increments connectCount unless userDisconnect is set. Unlike
     * reconnectTask, it checks the flag itself.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!userDisconnect) {
                Log.i("SocketService", " socketClient.connect ");
                socketClient.connect();
                connectCount++;
            }


        }
    };


    private MyBinder myBinder = new MyBinder();

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while running replaces the client: the previous one is disconnected first.
        disconnect();
        // Cleared after disconnect has set it, so drops of the new client are retried again.
        userDisconnect = false;
        // initSocket runs on a new thread rather than on the main thread that delivers
        // onStartCommand.
        initSocketInBackground();
        // A bare Notification with ongoing, no-clear and foreground flags is passed to
        // startForeground under id 1, which keeps the service in the foreground.
        Notification notification = new Notification();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        startForeground(1, notification);
        // START_REDELIVER_INTENT asks the system to recreate the service and pass the last intent
        // again if the process is killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("SocketService", "onDestroy");
        // disconnect sets userDisconnect first, so the resulting onDisconnected callback cancels a
        // reconnect rather than scheduling one.
        disconnect();
        stopForeground(true);
    }

    /**
     * Builds and configures a fresh client on each call and does not close an earlier one, which
     * is why onStartCommand calls disconnect before starting it.
     */
    private void initSocket() {
        socketClient = new SocketClient();
        socketClient.getAddress().setRemoteIP(Config.SOCKET_HOST);
        socketClient.getAddress().setRemotePort(String.valueOf(Config.SOCKET_PORT));
        // Connect and send timeouts are both 30 seconds, given in milliseconds.
        socketClient.getAddress().setConnectionTimeout(30 * 1000);
        socketClient.setCharsetName("UTF-8");
        // Incoming packets are framed by a 4-byte length header that the library reads before the
        // body.
        socketClient.getSocketPacketHelper().setReadStrategy(SocketPacketHelper.ReadStrategy.AutoReadByLength);
        socketClient.getSocketPacketHelper().setReceivePacketLengthDataLength(4);
        socketClient.getSocketPacketHelper().setSendTimeout(30 * 1000);
        socketClient.getSocketPacketHelper().setSendTimeoutEnabled(true);
        socketClient.getSocketPacketHelper()
                .setReceivePacketDataLengthConvertor(new SocketPacketHelper.ReceivePacketDataLengthConvertor() {
                    @Override
                    public int obtainReceivePacketDataLength(SocketPacketHelper helper, byte[] packetLengthData) {

                        // Reads the header as a big-endian 32-bit int, matching the prefix
                        // encodeData writes. For example, bytes 00 00 01 02 give 1*256 + 2 = 258.
                        return (packetLengthData[3] & 0xff) + ((packetLengthData[2] & 0xff) << 8) + ((packetLengthData[1] & 0xff) << 16) + ((packetLengthData[0] & 0xff) << 24);
                    }
                });
        socketClient.registerSocketClientDelegate(new SocketClientDelegate() {
            @Override
            public void onConnected(SocketClient client) {
                Log.i("SocketService", "onConnected " + sendData());
                // Logs in on every connect, including reconnects, by sending the token packet that
                // sendData builds.
                client.sendData(sendData());
            }

            @Override
            public void onDisconnected(SocketClient client) {
                Log.i("SocketService", "onDisconnected " + client.getState());
                // A drop is retried after 30 seconds unless disconnect set the flag; in that case
                // any pending retry is cancelled.
                if (!userDisconnect) {
                    handler.postDelayed(reconnectTask, 30 * 1000);
                } else {
                    handler.removeCallbacks(reconnectTask);
                }

            }

            @Override
            public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                Log.i("SocketService", "onResponse -->success");
                Log.i("SocketService", "onResponse " + responsePacket.getMessage());
                // Body text goes to responseDecode, which turns it into EventBus events.
                responseDecode(responsePacket.getMessage());
            }
        });
        // The delegate is registered before connect is started, so the onConnected login is in
        // place for the first connection.
        if (!socketClient.isConnected()) {
            socketClient.connect();
        }
        Log.i("SocketService", " socketClient.connect ");

    }

    /**
     * Sends the bytes exactly as given and adds no length prefix here. When no client is
     * connected, the data is dropped without error.
     */
    public void sendMessage(byte[] data) {
        Log.i("SocketService", "sendMessage  " + data);
        if (socketClient != null && socketClient.isConnected()) {
            socketClient.sendData(data);
        }
    }

    private void disconnect() {
        // Also stops a reconnect that is still pending while the socket is down.
        userDisconnect = true;
        handler.removeCallbacks(reconnectTask);
        if (socketClient != null) {
            if (socketClient.isConnected()) {

                socketClient.disconnect();
                socketClient = null;
            }
        }
    }

    private byte[] sendData() {
        //发送的json数据;{"type": "login", "token": ""}
        Map<String, String> map = new HashMap<>();
        map.put("type", "login");
        // Config.TOKEN is read at call time, so each connect uses the token current at that
        // moment.
        map.put("token", Config.TOKEN);

        return encodeData(new JSONObject(map).toString());
    }

    private byte[] encodeData(String data) {
        byte[] dataByte = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this conversion does not
            // fail in practice.
            dataByte = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeData(dataByte);
    }

    // 4-byte big-endian length prefix followed by the payload
    private byte[] encodeData(byte[] data) {
        // Example: a 10-byte payload gives a 14-byte packet whose first four bytes are 00 00 00
        // 0A.
        byte[] packetData = new byte[data.length + 4];
        ByteBuffer byteBuffer = ByteBuffer.wrap(packetData);
        byteBuffer.putInt(data.length);
        byteBuffer.put(data);
        return packetData;
    }


    private void initSocketInBackground() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                initSocket();
            }
        }.start();
    }

    /**
     * Only replies with code 200 and a data object produce events. data.type is posted as given,
     * and any data.state value posts MAIN_STICKER_UN_ORDER_TYPE, so one message can fire both.
     * Malformed JSON or wrongly typed fields throw JSONException, which is caught and only
     * printed.
     */
    private void responseDecode(String response) {
        try {
            JSONObject resultObject = new JSONObject(response);
            if (resultObject.getInt("code") == 200) {
                if (resultObject.has("data")) {
                    JSONObject dataObject = resultObject.getJSONObject("data");
                    if (dataObject.has("type")) {
                        Logger.e("socket---->" + dataObject.getInt("type"));
                        responseEvent(dataObject.getInt("type"));
                    }
                    if (dataObject.has("state")) {
                        Logger.e("socket---->" + dataObject.getString("state"));
                        responseEvent(AppConstants.MAIN_STICKER_UN_ORDER_TYPE);
                    }
                }
            } else if (resultObject.getInt("code") == 401) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void responseEvent(int eventInt) {
        /*EventBus的使用*/
        EventBus.getDefault().post(new MessageEventInt(eventInt));
    }


    // 这是一个 Ibinder ，通过它，可以从service中返回一个承载socketservices的对象。
    public class MyBinder extends Binder {
        /**
         * Returns the running instance itself, so a bound component in the same process can call
         * sendMessage on it directly.
         */
        public SocketServices getService() {
            return SocketServices.this;
        }
    }


}
