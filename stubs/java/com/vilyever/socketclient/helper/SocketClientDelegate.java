/* Stand-in for the SocketClient library (com.vilyever.socketclient): a TCP client reading length-headed frames. */
package com.vilyever.socketclient.helper;

import com.vilyever.socketclient.SocketClient;

/** Called on the main thread. */
public interface SocketClientDelegate {
    void onConnected(SocketClient client);

    void onDisconnected(SocketClient client);

    void onResponse(SocketClient client, SocketResponsePacket responsePacket);
}
