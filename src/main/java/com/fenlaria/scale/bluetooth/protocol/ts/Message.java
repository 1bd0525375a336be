/*
 * Parses one scale packet: a two-byte header read by Message_Header, then a body of header length
 * minus one bytes read by Message_Body. read must run before the getters return parsed data, and
 * each read overwrites the same header and body objects.
 */
package com.fenlaria.scale.bluetooth.protocol.ts;

import com.fenlaria.scale.bluetooth.protocol.Readable;

import java.nio.ByteBuffer;

public class Message implements Readable{
    private static final String TAG ="Message";
    private Message_Header header = new Message_Header();
    private Message_Body body = new Message_Body();

    public Message_Header getHeader() {
        return header;
    }

    public Message_Body getBody() {
        return body;
    }

    @Override
    public void read(final byte[] bytes) throws Exception {
        // For a header length of 16 the body gets 15 bytes, exactly the 1+1+2+2+2+1+6 that
        // Message_Body reads; a shorter array makes ByteBuffer.get throw BufferUnderflowException.
        final ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byte[] h = new byte[2];
        h[0] = byteBuffer.get();
        h[1] = byteBuffer.get();
        // An invalid header throws here, before the body is sized or read.
        header.read(h);

        final int len = header.getLength() - 1;
        final byte[] buf = new byte[len];
        byteBuffer.get(buf, 0, len);
        body.read(buf);
    }

    /**
     * Message_Body.read already throws for any other product id, so after a successful read this
     * is true; before any read productId is 0, so it is false.
     */
    public boolean isValid() {
        return this.getBody().getProductId() == 2;
    }


}
