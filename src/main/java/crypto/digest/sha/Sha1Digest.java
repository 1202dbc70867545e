/*
 * Computes SHA-1 on top of DigestBase. processWord packs each 4-byte word big-endian into w, and
 * every 16 words trigger processBlock, which expands them to 80 and folds the result into the five
 * chaining values h0..h4. a() finishes the padding, writes those values out as the 20-byte digest
 * and resets, so one instance can hash one message after another.
 */
package crypto.digest.sha;

public final class Sha1Digest extends DigestBase {
    public int h0;
    public int h1;
    public int h2;
    public int h3;
    public int h4;
    /**
     * Message schedule: slots 0..15 receive input words and 16..79 are derived in processBlock;
     * wOff is the next free input slot.
     */
    public int[] w;
    public int wOff;

    public Sha1Digest() {
        this.w = new int[80];
        reset();
    }

    @Override
    public final int a(byte[] out, int outOff) {
        finish();
        // Writes the five chaining values at offsets 0, 4, 8, 12 and 16 from outOff, matching the
        // 20 that is returned.
        aa.a_2.l0(this.h0, out, outOff);
        aa.a_2.l0(this.h1, out, outOff + 4);
        aa.a_2.l0(this.h2, out, outOff + 8);
        aa.a_2.l0(this.h3, out, outOff + 12);
        aa.a_2.l0(this.h4, out, outOff + 16);
        // Resetting after output leaves the object ready for the next message.
        reset();
        return 20;
    }

    @Override
    public final int b() {
        return 20;
    }

    @Override
    public final void processBlock() {
        // expand the 16 message words to 80
        for (int t = 16; t < 80; t++) {
            int[] words = this.w;
            int x = words[t - 3] ^ words[t - 8] ^ words[t - 14] ^ words[t - 16];
            words[t] = x >>> 31 | x << 1;
        }
        // The work variables are never shuffled. Each five-step loop body renames them instead, so
        // after one iteration a..e line up in their original roles again.
        int a = this.h0;
        int b = this.h1;
        int c = this.h2;
        int d = this.h3;
        int e = this.h4;
        // Each of the four loops runs four iterations of five steps, which is 20 steps per stage.
        // idx advances by 5 per iteration and reaches 80 after all four stages.
        int round = 0;
        int idx = 0;
        while (round < 4) {
            int[] words = this.w;
            int p1 = idx + 1;
            // Stage one mixes with the bitwise choice (c & b) | (~b & d): each bit comes from c
            // where b is 1 and from d where b is 0. Rotations by 5 and by 30 are written as shift
            // pairs, such as b >>> 2 | b << 30.
            int t1 = android.support.v4.media.a_2.g((a << 5 | a >>> 27) + (c & b | ~b & d), words[idx], 1518500249, e);
            int rb = b >>> 2 | b << 30;
            int p2 = p1 + 1;
            int t2 = android.support.v4.media.a_2.g((t1 << 5 | t1 >>> 27) + (rb & a | ~a & c), words[p1], 1518500249, d);
            int ra = a >>> 2 | a << 30;
            int p3 = p2 + 1;
            int t3 = android.support.v4.media.a_2.g((t2 << 5 | t2 >>> 27) + (ra & t1 | ~t1 & rb), words[p2], 1518500249, c);
            e = t1 >>> 2 | t1 << 30;
            int p4 = p3 + 1;
            b = android.support.v4.media.a_2.g((t3 << 5 | t3 >>> 27) + (e & t2 | ~t2 & ra), words[p3], 1518500249, rb);
            d = t2 >>> 2 | t2 << 30;
            a = android.support.v4.media.a_2.g((b << 5 | b >>> 27) + (d & t3 | ~t3 & e), words[p4], 1518500249, ra);
            c = t3 >>> 2 | t3 << 30;
            round++;
            idx = p4 + 1;
        }
        int round2 = 0;
        while (round2 < 4) {
            int[] words = this.w;
            int p1 = idx + 1;
            // Stages two and four both use the plain XOR of three registers and differ only in
            // their constant.
            int t1 = android.support.v4.media.a_2.g((a << 5 | a >>> 27) + (b ^ c ^ d), words[idx], 1859775393, e);
            int rb = b >>> 2 | b << 30;
            int p2 = p1 + 1;
            int t2 = android.support.v4.media.a_2.g((t1 << 5 | t1 >>> 27) + (a ^ rb ^ c), words[p1], 1859775393, d);
            int ra = a >>> 2 | a << 30;
            int p3 = p2 + 1;
            int t3 = android.support.v4.media.a_2.g((t2 << 5 | t2 >>> 27) + (t1 ^ ra ^ rb), words[p2], 1859775393, c);
            e = t1 >>> 2 | t1 << 30;
            int p4 = p3 + 1;
            b = android.support.v4.media.a_2.g((t3 << 5 | t3 >>> 27) + (t2 ^ e ^ ra), words[p3], 1859775393, rb);
            d = t2 >>> 2 | t2 << 30;
            a = android.support.v4.media.a_2.g((b << 5 | b >>> 27) + (t3 ^ d ^ e), words[p4], 1859775393, ra);
            c = t3 >>> 2 | t3 << 30;
            round2++;
            idx = p4 + 1;
        }
        int round3 = 0;
        while (round3 < 4) {
            // Stage three uses maj() as its mixing function.
            int s1 = maj(b, c, d) + (a << 5 | a >>> 27);
            int p1 = idx + 1;
            int t1 = android.support.v4.media.a_2.g(s1, this.w[idx], -1894007588, e);
            int rb = b >>> 2 | b << 30;
            int s2 = maj(a, rb, c) + (t1 << 5 | t1 >>> 27);
            int p2 = p1 + 1;
            int t2 = android.support.v4.media.a_2.g(s2, this.w[p1], -1894007588, d);
            int ra = a >>> 2 | a << 30;
            int s3 = maj(t1, ra, rb) + (t2 << 5 | t2 >>> 27);
            int p3 = p2 + 1;
            int t3 = android.support.v4.media.a_2.g(s3, this.w[p2], -1894007588, c);
            e = t1 >>> 2 | t1 << 30;
            int s4 = maj(t2, e, ra) + (t3 << 5 | t3 >>> 27);
            int p4 = p3 + 1;
            b = android.support.v4.media.a_2.g(s4, this.w[p3], -1894007588, rb);
            d = t2 >>> 2 | t2 << 30;
            a = android.support.v4.media.a_2.g(maj(t3, d, e) + (b << 5 | b >>> 27), this.w[p4], -1894007588, ra);
            c = t3 >>> 2 | t3 << 30;
            round3++;
            idx = p4 + 1;
        }
        int round4 = 0;
        while (round4 <= 3) {
            int[] words = this.w;
            int p1 = idx + 1;
            int t1 = android.support.v4.media.a_2.g((a << 5 | a >>> 27) + (b ^ c ^ d), words[idx], -899497514, e);
            int rb = b >>> 2 | b << 30;
            int p2 = p1 + 1;
            int t2 = android.support.v4.media.a_2.g((t1 << 5 | t1 >>> 27) + (a ^ rb ^ c), words[p1], -899497514, d);
            int ra = a >>> 2 | a << 30;
            int p3 = p2 + 1;
            int t3 = android.support.v4.media.a_2.g((t2 << 5 | t2 >>> 27) + (t1 ^ ra ^ rb), words[p2], -899497514, c);
            e = t1 >>> 2 | t1 << 30;
            int p4 = p3 + 1;
            b = android.support.v4.media.a_2.g((t3 << 5 | t3 >>> 27) + (t2 ^ e ^ ra), words[p3], -899497514, rb);
            d = t2 >>> 2 | t2 << 30;
            a = android.support.v4.media.a_2.g((b << 5 | b >>> 27) + (t3 ^ d ^ e), words[p4], -899497514, ra);
            c = t3 >>> 2 | t3 << 30;
            round4++;
            idx = p4 + 1;
        }
        // Int addition wraps modulo 2^32, as the chaining update needs.
        this.h0 += a;
        this.h1 += b;
        this.h2 += c;
        this.h3 += d;
        this.h4 += e;
        // Clearing words 0..15 matters for padding: finish() leaves the slots between the last
        // word and slot 14 untouched, and they must read as zero. Slots 16..79 are rewritten on
        // every block.
        this.wOff = 0;
        for (int index = 0; index < 16; index++) {
            this.w[index] = 0;
        }
    }

    @Override
    public final String getAlgorithmName() {
        return "SHA-1";
    }

    @Override
    public final void processLength(long bitLength) {
        // With 15 or more words filled, slots 14 and 15 are taken, so the block is flushed first.
        // A 56-byte message fills 14 words, the padding word makes 15, and the length then goes
        // into a fresh, zeroed block.
        if (this.wOff > 14) {
            processBlock();
        }
        int[] words = this.w;
        words[14] = (int) (bitLength >>> 32);
        words[15] = (int) bitLength;
    }

    @Override
    public final void processWord(byte[] in, int inOff) {
        int pos1 = inOff + 1;
        // The first byte's sign extension is shifted out by << 24, and the other bytes are masked
        // with 255 so that negative bytes don't set high bits. Bytes 01 02 03 04 become
        // 0x01020304.
        int high = (in[inOff] << 24) | ((in[pos1] & 255) << 16);
        int pos2 = pos1 + 1;
        int upper = ((in[pos2] & 255) << 8) | high;
        int[] words = this.w;
        int off = this.wOff;
        words[off] = (in[pos2 + 1] & 255) | upper;
        int newOff = off + 1;
        this.wOff = newOff;
        if (newOff == 16) {
            processBlock();
        }
    }

    @Override
    public final void reset() {
        super.reset();
        this.h0 = 1732584193;
        this.h1 = -271733879;
        this.h2 = -1732584194;
        this.h3 = 271733878;
        this.h4 = -1009589776;
        this.wOff = 0;
        int index = 0;
        while (true) {
            int[] words = this.w;
            if (index == words.length) {
                return;
            }
            words[index] = 0;
            index++;
        }
    }

    /**
     * Bitwise majority: a bit is 1 when at least two inputs have it. For example, x=1100, y=1010
     * and z=0110 give 1110.
     */
    public final int maj(int x, int y, int z) {
        return (x & z) | (x & y) | (y & z);
    }
}
