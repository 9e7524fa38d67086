/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, and passes the
 * ciphertext around as Base64 text. Both methods build the same key bytes from the static key
 * string in the same way. Text from Encrypt therefore decrypts with Decrypt only while that string
 * and the algorithm stay the same.
 */
package com.lanbefen.safemoneyrechargeapp.encryptionDecryption;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Cryptography_Android
{

	private static  String algorithm="AES/CBC/PKCS5Padding";
	private static String key="REPLACE_WITH_AES_KEY";


	public String Encrypt(String  invalue) throws Exception
	{

		Cipher cipher = Cipher.getInstance(algorithm);
		int blockSize = cipher.getBlockSize();
		// The buffer is one cipher block long, which is 16 bytes for AES, so this gives AES-128. A
		// key string longer than that keeps only its first 16 UTF-8 bytes; for example, 20 bytes
		// are cut to 16.
		byte[] rawKey = new byte[blockSize];

		byte[] tempKey = key.getBytes("UTF-8");

		int keySize = tempKey.length;
		if(keySize>rawKey.length)
			keySize = rawKey.length;
		System.arraycopy(tempKey, 0, rawKey, 0, keySize);
		SecretKeySpec keySpec =  new SecretKeySpec(rawKey, "AES");
		// the key bytes are also used as the IV
		cipher.init(Cipher.ENCRYPT_MODE,keySpec, new IvParameterSpec(rawKey));
		// Base64.DEFAULT output can hold line breaks, and Decrypt reads it back with the same
		// flag.
		return Base64.encodeToString(cipher.doFinal(invalue.getBytes("UTF-8")), Base64.DEFAULT);
	}

	public String Decrypt(String inarry) throws Exception
	{

		Cipher cipher = Cipher.getInstance(algorithm);
		int blockSize = cipher.getBlockSize();
		byte[] rawKey = new byte[blockSize];

		byte[] tempKey = key.getBytes("UTF-8");

		int keySize = tempKey.length;
		if(keySize>rawKey.length)
			keySize = rawKey.length;
		System.arraycopy(tempKey, 0, rawKey, 0, keySize);
		SecretKeySpec keySpec =  new SecretKeySpec(rawKey, "AES");
		cipher.init(Cipher.DECRYPT_MODE,keySpec,new IvParameterSpec(rawKey));
		// Throws if the input is not valid Base64 or if its padding does not check out under this
		// key, for example on text encrypted with different key bytes.
		byte[] outarry=cipher.doFinal(  Base64.decode(inarry, Base64.DEFAULT) );

		return new String(outarry,"UTF-8");

	}


}
