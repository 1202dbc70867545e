/*
 * Splits input bytes into 4-byte words for a subclass's processWord, keeps a partial word in xBuf
 * between calls and counts every byte in byteCount. finish() then pads the input and hands the
 * total bit length to processLength before calling processBlock. Subclasses therefore supply only
 * the word, length and block steps.
 */
package crypto.digest.sha;

import kh.a_2;

public abstract class DigestBase implements a_2 {
    public long byteCount;
    public final byte[] xBuf = new byte[4];
    public int xBufOff = 0;

    @Override
    public final void c(byte[] in, int inOff, int len) {
        int pos;
        // Negative lengths count as zero.
        int max = Math.max(0, len);
        if (this.xBufOff != 0) {
            pos = 0;
            while (true) {
                if (pos >= max) {
                    break;
                }
                byte[] buf = this.xBuf;
                int off = this.xBufOff;
                int newOff = off + 1;
                this.xBufOff = newOff;
                buf[off] = in[pos + inOff];
                pos++;
                if (newOff == 4) {
                    processWord(buf, 0);
                    this.xBufOff = 0;
                    break;
                }
            }
        } else {
            pos = 0;
        }
        // Rounds the rest down to a multiple of 4 so that whole words are read in place. With 3
        // bytes buffered and len 10, one byte completes xBuf, eight go through as two words and
        // the last one is buffered.
        int blockBytes = (max - pos) & (-4);
        int limit = blockBytes + pos;
        while (pos < limit) {
            processWord(in, inOff + pos);
            pos += 4;
        }
        while (pos < max) {
            byte[] buf = this.xBuf;
            int off = this.xBufOff;
            this.xBufOff = off + 1;
            buf[off] = in[pos + inOff];
            pos++;
        }
        this.byteCount += max;
    }

    @Override
    public final void d(byte input) {
        byte[] buf = this.xBuf;
        int off = this.xBufOff;
        int newOff = off + 1;
        this.xBufOff = newOff;
        buf[off] = input;
        if (newOff == buf.length) {
            processWord(buf, 0);
            this.xBufOff = 0;
        }
        this.byteCount++;
    }

    public void reset() {
        this.byteCount = 0L;
        this.xBufOff = 0;
        int index = 0;
        while (true) {
            byte[] buf = this.xBuf;
            if (index >= buf.length) {
                return;
            }
            buf[index] = 0;
            index++;
        }
    }

    public final void finish() {
        // Taken before padding, because padding bytes pass through d() and would otherwise be
        // counted too.
        long bitLength = this.byteCount << 3;
        int padByte = 128;
        // Appends 0x80, then zero bytes until the current word is complete.
        do {
            d((byte) padByte);
            padByte = 0;
        } while (this.xBufOff != 0);
        processLength(bitLength);
        processBlock();
    }

    public abstract void processBlock();

    public abstract void processLength(long bitLength);

    public abstract void processWord(byte[] in, int inOff);
}
