// Stand-in for com.easeus.mobisaver.DataRecoveryCaller, the JNI bridge of a proprietary native
// recovery engine (its .so and Java bridge are not available). The engine is absent, so it knows no
// nodes: a read of a node's raw bytes recovers nothing.
package com.easeus.mobisaver;

import java.util.Arrays;

public class DataRecoveryCaller {

    private DataRecoveryCaller() {
    }

    /**
     * Reads up to {@code length} raw bytes of the engine's file node {@code node} into {@code buffer}
     * at {@code offset}; returns the count read. With no engine no node has engine-side data: the
     * range is cleared and 0 is returned.
     */
    public static int ReadFile2Mem(Object node, byte[] buffer, int offset, int length) {
        if (buffer == null) {
            throw new NullPointerException("buffer");
        }
        if (offset < 0 || length < 0 || offset + length > buffer.length) {
            throw new IndexOutOfBoundsException("offset " + offset + ", length " + length
                    + ", buffer " + buffer.length);
        }
        Arrays.fill(buffer, offset, offset + length, (byte) 0);
        return 0;
    }
}
