/*
 * String encryption helpers. encryptRsa uses a PEM public key from the app assets, the two AES
 * methods use AES/CBC with PKCS7 padding and a key and IV taken as raw UTF-8 bytes, and
 * decodeBase64 is a plain Base64 decode. Each method catches its own exceptions and returns a
 * fallback: null for encryptRsa, an empty string for the others.
 */
package app.common;

import android.content.Context;
import android.util.Base64;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.io.pem.PemReader;

import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    // Encrypts with the public key read from the app's assets
    public static String encryptRsa(Context context, String str) {
        String str2 = null;
        try {
            byte[] bArr = null;
            try {
                PemReader textFileReader = new PemReader(new InputStreamReader(context.getAssets().open("api_key.txt")));
                // The PEM body is the DER X.509 public key. If reading fails, bArr stays null, the
                // key spec below throws, and the method returns null.
                bArr = textFileReader.readPemObject().getContent();
                textFileReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            PublicKey generatePublic = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bArr));
            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is ENCRYPT_MODE. With PKCS1 padding, input is limited to the key size minus
            // 11 bytes; for a 2048-bit key that is 245 UTF-8 bytes. Longer input throws, and the
            // method returns null.
            instance.init(1, generatePublic);
            // Flag 2 is NO_WRAP, so the Base64 output has no line breaks.
            str2 = Base64.encodeToString(instance.doFinal(str.getBytes("UTF-8")), 2);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return str2;
    }

    /**
     * str is the key, str2 the IV and str3 the NO_WRAP Base64 ciphertext. The key's UTF-8 length
     * must be 16, 24 or 32 bytes and the IV's 16, or init throws and "" is returned.
     */
    public static String decryptAes(String str, String str2, String str3) {
        String str4 = "";
        try {
            byte[] bytes = str.getBytes("UTF-8");
            byte[] bytes2 = str2.getBytes("UTF-8");
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(bytes2);
            // Runs on every call. addProvider returns -1 and changes nothing when the provider is
            // already installed.
            Security.addProvider(new BouncyCastleProvider());
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
            instance.init(2, secretKeySpec, ivParameterSpec);
            byte[] doFinal = instance.doFinal(Base64.decode(str3, 2));
            if (doFinal != null) {
                str4 = new String(doFinal, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str4;
    }

    public static String decodeBase64(String str) {
        try {
            // Flag 0 is DEFAULT decoding. Bad Base64 input leads to an empty string.
            return new String(Base64.decode(str.getBytes("UTF-8"), 0), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same key and IV rules as decryptAes. Padding rounds the output up to whole 16-byte blocks:
     * 10 bytes of plaintext become 16 bytes, which encode to 24 Base64 characters.
     */
    public static String encryptAes(String str, String str2, String str3) {
        String str4 = "";
        try {
            byte[] bytes = str.getBytes("UTF-8");
            byte[] bytes2 = str2.getBytes("UTF-8");
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(bytes2);
            Security.addProvider(new BouncyCastleProvider());
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
            instance.init(1, secretKeySpec, ivParameterSpec);
            byte[] doFinal = instance.doFinal(str3.getBytes("UTF-8"));
            if (doFinal != null) {
                str4 = Base64.encodeToString(doFinal, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str4;
    }
}
