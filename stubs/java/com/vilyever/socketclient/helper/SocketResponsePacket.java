/* Stand-in for the SocketClient library (com.vilyever.socketclient): a TCP client reading length-headed frames. */
package com.vilyever.socketclient.helper;

public class SocketResponsePacket {
    private final String message;

    public SocketResponsePacket(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
