/*
 * Wraps a parsed X.509 public-key structure as a java.security.PublicKey, holding only a transient
 * PublicKeyParams built by PublicKeyParamsFactory. Serialization writes the encoding that
 * getEncoded produces, and readObject parses it back through the same factory path the constructor
 * uses. Equality and hashing use the key type and the parameters' byte form.
 */
package app.crypto.keys;

import app.bytes.ByteArrays;
import app.helpers.ListUtils;
import app.keyfactory.PublicKeyParamsFactory;
import app.keyparams.PublicKeyParams;
import app.x509.PublicKeyStructure;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;
import java.util.Arrays;

public final class EncodedPublicKey implements PublicKey {
    private static final long serialVersionUID = 1L;
    public transient PublicKeyParams keyParams;

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof EncodedPublicKey) {
            EncodedPublicKey that = (EncodedPublicKey) other;
            PublicKeyParams params = this.keyParams;
            return params.keyType == that.keyParams.keyType && Arrays.equals(params.toByteArray(), that.keyParams.toByteArray());
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return ListUtils.getAlgorithmName(this.keyParams.keyType);
    }

    @Override
    public final byte[] getEncoded() {
        try {
            // Rebuilds the encoding on each call through ListUtils.toPublicKeyInfo; an IOException
            // yields null.
            return ListUtils.toPublicKeyInfo(this.keyParams).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        PublicKeyParams params = this.keyParams;
        // Mixes the hash of the parameter bytes with the key type, which are the same inputs that
        // equals compares.
        return (ByteArrays.hash(params.toByteArray()) * 37) + params.keyType;
    }

    public EncodedPublicKey(PublicKeyStructure publicKeyInfo) throws IOException {
        this.keyParams = (PublicKeyParams) PublicKeyParamsFactory.create(publicKeyInfo);
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // The default fields must be read before the encoded bytes to mirror the order used by
        // writeObject.
        this.keyParams = (PublicKeyParams) PublicKeyParamsFactory.create(PublicKeyStructure.parse((byte[]) stream.readObject()));
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(getEncoded());
    }
}
