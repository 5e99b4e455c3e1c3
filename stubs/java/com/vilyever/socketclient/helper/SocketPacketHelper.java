/* Stand-in for the SocketClient library (com.vilyever.socketclient): a TCP client reading length-headed frames. */
package com.vilyever.socketclient.helper;

public class SocketPacketHelper {
    public enum ReadStrategy {
        Manually, AutoReadToTrailer, AutoReadByLength
    }

    public interface ReceivePacketDataLengthConvertor {
        int obtainReceivePacketDataLength(SocketPacketHelper helper, byte[] packetLengthData);
    }

    private ReadStrategy readStrategy = ReadStrategy.Manually;
    private int receivePacketLengthDataLength;
    private ReceivePacketDataLengthConvertor convertor;

    /**
     * Stored but never read: the client always reads length-headed frames, while the library's
     * Manually strategy leaves reading to the caller.
     */
    public void setReadStrategy(ReadStrategy readStrategy) {
        this.readStrategy = readStrategy;
    }

    public void setReceivePacketLengthDataLength(int length) {
        this.receivePacketLengthDataLength = length;
    }

    public int getReceivePacketLengthDataLength() {
        return receivePacketLengthDataLength;
    }

    /** Accepted and not used: a blocking Java socket write has no timeout. */
    public void setSendTimeout(long sendTimeout) {
    }

    public void setSendTimeoutEnabled(boolean sendTimeoutEnabled) {
    }

    public void setReceivePacketDataLengthConvertor(ReceivePacketDataLengthConvertor convertor) {
        this.convertor = convertor;
    }

    public ReceivePacketDataLengthConvertor getReceivePacketDataLengthConvertor() {
        return convertor;
    }
}
