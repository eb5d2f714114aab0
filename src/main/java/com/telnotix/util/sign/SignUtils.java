/*
 * Signs text with an RSA private key using SHA-1 and returns the signature encoded as Base64.
 */
package com.telnotix.util.sign;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public class SignUtils {

	// 私钥为 PKCS8 的 Base64；读不出时返回 null
	public static String sign(String content, String privateKey) {
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
			// The content is signed as its UTF-8 bytes. A null content or a malformed Base64 key
			// throws inside the try block, so those cases also return null.
			signature.update(content.getBytes("UTF-8"));
			return Base64.getEncoder().encodeToString(signature.sign());
		} catch (Exception e) {
			return null;
		}
	}
}
