// Stand-in for an internal class of Play Billing (not on Maven Central): its bundled protobuf
// ByteString, a read-only byte string. Only the members the app's code calls: k() is the size and
// f(i) the byte at i.
package com.google.android.gms.internal.play_billing;

public final class m_2 {
    private final byte[] bytes;

    public m_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int k() {
        return bytes.length;
    }

    public byte f(int index) {
        return bytes[index];
    }
}
