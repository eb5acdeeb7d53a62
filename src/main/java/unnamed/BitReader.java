/*
 * Reads single bits from EntryDataReader bytes, least significant bit first, and forwards
 * whole-value reads to the same reader. Every whole-value read first drops any bits left in the
 * current byte, so bit reads and value reads can be mixed.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public class BitReader {
    public int bitBuffer;
    public int bitMask;

    public final EntryDataReader stream;

    public BitReader(EntryDataReader stream) {
        this.stream = stream;
        reset();
    }

    public final void reset() {
        this.bitBuffer = 0;
        // 256 is above the 128 limit in readBit, so the next bit read always loads a fresh byte.
        this.bitMask = 256;
    }

    // Reads the next bit, loading a new byte once all eight bits of the current one are used.
    public final boolean readBit() throws IOException {
        if (bitMask > 128) {
            bitBuffer = stream.readByte();
            bitMask = 1;
        }

        boolean result = (bitBuffer & bitMask) != 0;
        // Example: byte 6 yields false, true, true, then five falses; after the eighth bit the
        // mask is 256 again and the next call loads a byte.
        bitMask <<= 1;
        return result;
    }

    public final int readInt() throws IOException {
        reset();
        return stream.readInt();
    }

    public final long readLong()  throws IOException {
        reset();
        return stream.readLong();
    }

    public final VectorValue readVector()  throws IOException {
        reset();
        return stream.readVector();
    }

    public final int readByte()  throws IOException {
        reset();
        return stream.readByte();
    }

    public final int readShort()  throws IOException {
        reset();
        return stream.readShort();
    }

    public final String readString() throws IOException {
        reset();
        return stream.readString();
    }

    public final Map<String, Object> readMap() throws IOException {
        reset();
        return stream.readMap();
    }
}
