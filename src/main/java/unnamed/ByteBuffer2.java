/*
 * Holds one bit per byte, each stored as 0 or 1, with appendBits writing sequentially from
 * position. expand repeats every byte factor times in order.
 */
package unnamed;

public final class ByteBuffer2 {
    public final byte[] data;
    public int position;

    public ByteBuffer2(final int size) {
        this.data = new byte[size];
        this.position = 0;
    }

    public void appendBits(final boolean filling, final int length) {
        for (int i = 0; i < length; i++) {
            this.setBit(this.position++, filling);
        }
    }

    /**
     * For example, data {1,0} with factor 3 gives {1,1,1,0,0,0}, because index i reads data[i /
     * factor].
     */
    public byte[] expand(final int factor) {
        final byte[] expanded = new byte[data.length * factor];
        for (int i = 0; i < expanded.length; i++) {
            expanded[i] = this.data[i / factor];
        }
        return expanded;
    }

    public final void setBit(final int i, final boolean periodic) {
        this.data[i] = (byte) (periodic ? 1 : 0);
    }
}
