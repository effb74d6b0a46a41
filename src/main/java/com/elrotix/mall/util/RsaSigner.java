/*
 * Signs a string's UTF-8 bytes with an RSA private key given as Base64 PKCS#8 and returns the
 * signature as Base64. The flag chooses SHA-256 or SHA-1. Any failure along the way returns null.
 */
package com.elrotix.mall.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    public static String sign(final String strToBeSigned, String key, boolean isSHA256) {
        String sign = null;
        try {
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);

            // The "BC" provider is requested by name; if it is not registered, getInstance throws
            // and sign returns null.
            KeyFactory keyf = KeyFactory.getInstance("RSA", "BC");

            PrivateKey priKey = keyf.generatePrivate(keySpec);

            Signature signature = Signature.getInstance(getAlgorithm(isSHA256));
            signature.initSign(priKey);
            signature.update(strToBeSigned.getBytes("UTF-8"));
            byte[] signed = signature.sign();

            // Base64.DEFAULT inserts line breaks into long output and ends it with a newline.
            sign = Base64.encodeToString(signed, Base64.DEFAULT);
        } catch (Exception e) {
            // The error is only printed, so the null result is the caller's only signal of
            // failure.
            e.printStackTrace();
        }

        return sign;
    }

    private static String getAlgorithm(boolean isSHA256) {
        return isSHA256 ? "SHA256WithRSA" : "SHA1WithRSA";
    }
}
