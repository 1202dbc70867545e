/*
 * Pairs two byte arrays in public final fields, keeping the references exactly as passed.
 */
package app.crypto;

/**
 * Holds two byte arrays.
 */
public final class ByteBundle {
    public final byte[] first;
    public final byte[] second;

    public ByteBundle(byte[] first, byte[] second) {
        this.first  = first;
        this.second = second;
    }
}
