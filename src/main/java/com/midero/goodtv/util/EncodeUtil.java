package com.midero.goodtv.util;

import android.content.Context;
import android.util.Base64;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;

public class EncodeUtil
{
    public final static String API_KEY_FILE = "api_key.txt";
    public final static int BLOCK_SIZE = 16;

    public static String urlEncodeUtf8(String text)
    {
        try
        {
            text = URLEncoder.encode(text, "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return text;
    }

    public static String urlEncode(String text)
    {
        try
        {
            text = URLEncoder.encode(text, "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * AES-CBC decryption.
     * @param KEY the AES key as UTF-8 text.
     * @param IV the initialization vector as UTF-8 text.
     * @param text the Base64 encoded data
     * @return plain text
     */
    public static String decryptAesCbc(String KEY, String IV, String text)
    {
        String ret = "";
        try
        {
            byte[] keyRaw = KEY.getBytes("UTF-8");
            byte[] ivRaw = IV.getBytes("UTF-8");
            SecretKeySpec key = new SecretKeySpec(keyRaw, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivRaw);
            Security.addProvider(new BouncyCastleProvider());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] encrypted = Base64.decode(text, Base64.NO_WRAP);
            byte[] original = cipher.doFinal(encrypted);
            if (original != null)
            {
                ret = new String(original, "UTF-8");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * AES-GCM decryption with a 128-bit tag.
     * @param KEY the AES key as UTF-8 text.
     * @param IV  the GCM nonce as UTF-8 text.
     * @param text the Base64 encoded data.
     * @return plain text.
     */
    public static String decryptAesGcm(String KEY, String IV, String text)
    {
        String ret = "";
        try
        {
            byte[] keyRaw = KEY.getBytes("UTF-8");
            byte[] ivRaw = IV.getBytes("UTF-8");
            SecretKeySpec key = new SecretKeySpec(keyRaw, "AES");
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, ivRaw);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, gcmSpec);
            byte[] encrypted = Base64.decode(text, Base64.NO_WRAP);
            byte[] original = cipher.doFinal(encrypted);
            if (original != null)
            {
                ret = new String(original, "UTF-8");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * Decode the Base-64 encoded text.
     * @param text text to be decoded.
     * @return  decoded text.
     */
    public static String base64Decode(String text)
    {
        String plainText = "";
        try
        {
            byte[] decode = Base64.decode(text.getBytes("UTF-8"), Base64.DEFAULT);
            plainText = new String(decode, "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return plainText;
    }

    /**
     * AES-CBC encryption.
     * @param KEY the AES key as UTF-8 text.
     * @param IV the initialization vector as UTF-8 text.
     * @param text data to be encrypted.
     * @return Based64 encoded encrypted-data.
     */
    public static String encryptAesCbc(String KEY, String IV, String text)
    {
        String ret = "";
        try
        {
            byte[] keyRaw = KEY.getBytes("UTF-8");
            byte[] ivRaw = IV.getBytes("UTF-8");
            SecretKeySpec key = new SecretKeySpec(keyRaw, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivRaw);
            Security.addProvider(new BouncyCastleProvider());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] original = cipher.doFinal(text.getBytes("UTF-8"));
            if (original != null)
            {
                ret = Base64.encodeToString(original, Base64.NO_WRAP);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * AES-GCM encryption with a 128-bit tag.
     * @param KEY the AES key as UTF-8 text.
     * @param IV the GCM nonce as UTF-8 text.
     * @param text data to be encrypted.
     * @return Based64 encoded encrypted-data.
     */
    public static String encryptAesGcm(String KEY, String IV, String text)
    {
        String ret = "";
        try
        {
            byte[] keyRaw = KEY.getBytes("UTF-8");
            byte[] ivRaw = IV.getBytes("UTF-8");
            SecretKeySpec key = new SecretKeySpec(keyRaw, "AES");
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, ivRaw);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, gcmSpec);
            byte[] original = cipher.doFinal(text.getBytes("UTF-8"));
            if (original != null)
            {
                ret = Base64.encodeToString(original, Base64.NO_WRAP);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Base64 encoding.
     * @param text text to be encoded.
     * @return Base64 encoded text.
     */
    public static String base64Encode(String text)
    {
        String base64 = "";
        try
        {
            byte[] plainText = text.getBytes("UTF-8");
            base64 = Base64.encodeToString(plainText, Base64.DEFAULT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return base64;
    }

    /**
     * RSA encryption with the public key read from the PEM asset file.
     * @param context the android context.
     * @param text plain text.
     * @return Base64 encoded encrypted-text.
     */
    public static String encryptRsa(Context context, String text)
    {
        String base64Text = null;
        try
        {
            byte[] keyRaw = readPemKeyBytes(context, API_KEY_FILE);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509Spec = new X509EncodedKeySpec(keyRaw);
            PublicKey key = keyFactory.generatePublic(x509Spec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedText = cipher.doFinal(text.getBytes("UTF-8"));
            base64Text = Base64.encodeToString(encryptedText, Base64.NO_WRAP);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return base64Text;
    }

    /**
     * Generate token from UUID using MD5.
     * @return the generated token.
     */
    public static String generateRandomToken()
    {
        UUID uuid = UUID.randomUUID();
        String text = uuid.toString().replace("-", "");
        return md5(text);
    }

    /**
     * Calculate MD5 of specified text.
     * @param text the text to be encoded.
     * @return MD5 of the text.
     */
    public static String md5(String text)
    {
        String ret = "";
        try
        {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++)
            {
                int digit = messageDigest[i];
                if (digit < 0)
                    digit += 256;
                if (digit < 16)
                    hexString.append("0");
                hexString.append(Integer.toHexString(digit));
            }
            ret = hexString.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Read Private/Public key from PEM file.
     * @param context the android context.
     * @param fileName the PEM file.
     * @return DER encoded public/private key.
     */
    public static byte[] readPemKeyBytes(Context context, String fileName)
    {
        byte[] keyBytes = null;
        try
        {
            InputStream in = context.getAssets().open(fileName);
            PemReader reader = new PemReader(new InputStreamReader(in));
            PemObject pem = reader.readPemObject();
            keyBytes = pem.getContent();
            reader.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return keyBytes;
    }
}
