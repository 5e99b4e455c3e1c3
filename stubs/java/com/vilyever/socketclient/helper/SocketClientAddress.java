/* Stand-in for the SocketClient library (com.vilyever.socketclient): a TCP client reading length-headed frames. */
package com.vilyever.socketclient.helper;

public class SocketClientAddress {
    private String remoteIP;
    private String remotePort;
    private int connectionTimeout;

    public void setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
    }

    public void setRemotePort(String remotePort) {
        this.remotePort = remotePort;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public String getRemoteIP() {
        return remoteIP;
    }

    public int getRemotePort() {
        return Integer.parseInt(remotePort);
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }
}
