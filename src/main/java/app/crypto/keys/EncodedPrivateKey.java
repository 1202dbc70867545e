/*
 * Wraps a parsed PKCS#8 private-key structure as a java.security.PrivateKey. The constructor and
 * readObject build the same two transient fields: the structure's attributes as the algorithm
 * identifier, and a PrivateKeyParams made by PrivateKeyParamsFactory. Serialization stores only
 * the encoded form, which getEncoded rebuilds from those two fields. Equality and hashing rest on
 * the key type plus the parameters' byte form.
 */
package app.crypto.keys;

import app.asn1.AttributeSet;
import app.bytes.ByteArrays;
import app.client.ApiClient;
import app.helpers.ListUtils;
import app.keyfactory.PrivateKeyParamsFactory;
import app.keyparams.PrivateKeyParams;
import app.pkcs.PrivateKeyStructure;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PrivateKey;
import java.util.Arrays;

public final class EncodedPrivateKey implements PrivateKey {
    private static final long serialVersionUID = 1L;
    public transient AttributeSet algorithmId;
    public transient PrivateKeyParams keyParams;

    public EncodedPrivateKey(PrivateKeyStructure privateKeyInfo) throws IOException {
        this.algorithmId = privateKeyInfo.attributes;
        this.keyParams = (PrivateKeyParams) PrivateKeyParamsFactory.create(privateKeyInfo);
    }

    /**
     * Reads the default fields first and then the encoded bytes, the same order writeObject writes
     * them. Both fields are transient, so they are rebuilt here exactly as the constructor builds
     * them.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        PrivateKeyStructure info = PrivateKeyStructure.parse((byte[]) stream.readObject());
        this.algorithmId = info.attributes;
        this.keyParams = (PrivateKeyParams) PrivateKeyParamsFactory.create(info);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof EncodedPrivateKey) {
            EncodedPrivateKey that = (EncodedPrivateKey) other;
            PrivateKeyParams params = this.keyParams;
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
            // Re-encodes from the stored parameters and attributes on every call; an IOException
            // makes this return null instead of throwing.
            return ApiClient.toPrivateKeyInfo(this.keyParams, this.algorithmId).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        PrivateKeyParams params = this.keyParams;
        // Takes the same two inputs that equals compares. For example, a byte hash of 5 and key
        // type 2 give 5 * 37 + 2 = 187.
        return (ByteArrays.hash(params.toByteArray()) * 37) + params.keyType;
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(getEncoded());
    }
}
