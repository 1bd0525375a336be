/*
 * Holds one outgoing byte payload, a flag saying whether a reply is expected, and a label.
 */
package cn.selnorex.bluetooth.update;

public class Packet {
    public byte[] bytes;
    public boolean needReply;
    public String label;

    public Packet(byte[] bytes, boolean needReply, String label) {
        this.bytes = bytes;
        this.needReply = needReply;
        this.label = label;
    }
}
