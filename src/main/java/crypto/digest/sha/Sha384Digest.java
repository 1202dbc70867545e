/*
 * Produces a 48-byte SHA-384 digest on the b_2 base. a() calls j(), writes the six long fields e
 * through j at 8-byte steps from outOff, then calls m() so that the next message starts from the
 * SHA-384 values.
 */
package crypto.digest.sha;

import crypto.digest.sha.b_2;

public final class Sha384Digest extends b_2 {
    @Override
    public final int a(byte[] out, int outOff) {
        j();
        aa.a_2.J0(this.e, out, outOff);
        aa.a_2.J0(this.f, out, outOff + 8);
        aa.a_2.J0(this.g, out, outOff + 16);
        aa.a_2.J0(this.h, out, outOff + 24);
        aa.a_2.J0(this.i, out, outOff + 32);
        aa.a_2.J0(this.j, out, outOff + 40);
        m();
        return 48;
    }

    @Override
    public final int b() {
        return 48;
    }

    @Override
    public final String getAlgorithmName() {
        return "SHA-384";
    }

    @Override
    public final void m() {
        super.m();
        // Assigned after super.m(), so these starting values are the ones left in place.
        this.e = -3766243637369397544L;
        this.f = 7105036623409894663L;
        this.g = -7973340178411365097L;
        this.h = 1526699215303891257L;
        this.i = 7436329637833083697L;
        this.j = -8163818279084223215L;
        this.k = -2662702644619276377L;
        this.l = 5167115440072839076L;
    }
}
