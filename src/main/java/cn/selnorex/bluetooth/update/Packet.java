package cn.selnorex.bluetooth.update;

/**
 * Holder with public mutable fields; the array is kept as given, not copied.
 */
public class Packet {
    public byte[] bytes;
    public boolean flag;
    public String label;

    public Packet(byte[] bytes, boolean flag, String label) {
        this.bytes = bytes;
        this.flag = flag;
        this.label = label;
    }
}
