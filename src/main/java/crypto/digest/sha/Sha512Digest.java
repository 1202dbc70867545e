/*
 * Produces a 64-byte SHA-512 digest on the b_2 base. a() calls j(), writes all eight long fields e
 * through l at 8-byte steps from outOff, then calls m() to reload the SHA-512 starting values.
 */
package crypto.digest.sha;

import crypto.digest.sha.b_2;

public final class Sha512Digest extends b_2 {
    @Override
    public final int a(byte[] out, int outOff) {
        j();
        aa.a_2.J0(this.e, out, outOff);
        aa.a_2.J0(this.f, out, outOff + 8);
        aa.a_2.J0(this.g, out, outOff + 16);
        aa.a_2.J0(this.h, out, outOff + 24);
        aa.a_2.J0(this.i, out, outOff + 32);
        aa.a_2.J0(this.j, out, outOff + 40);
        aa.a_2.J0(this.k, out, outOff + 48);
        aa.a_2.J0(this.l, out, outOff + 56);
        m();
        return 64;
    }

    @Override
    public final int b() {
        return 64;
    }

    @Override
    public final String getAlgorithmName() {
        return "SHA-512";
    }

    @Override
    public final void m() {
        super.m();
        // These are the same eight fields that SHA-384 resets, but with different values. They are
        // set after super.m(), so they take precedence.
        this.e = 7640891576956012808L;
        this.f = -4942790177534073029L;
        this.g = 4354685564936845355L;
        this.h = -6534734903238641935L;
        this.i = 5840696475078001361L;
        this.j = -7276294671716946913L;
        this.k = 2270897969802886507L;
        this.l = 6620516959819538809L;
    }
}
