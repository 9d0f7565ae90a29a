/*
 * Wraps the parent factory's raw file streams in AES/CBC cipher streams. A writer gets a fresh
 * random 16-byte IV, written in the clear at the start of the file before the ciphertext. A reader
 * consumes those 16 bytes first and sets up the decrypting cipher with them. Both directions
 * derive the cipher from the key field, so setKey must be called before either stream is opened.
 */
package com.soltario.crypto.stream;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens files through AES/CBC cipher streams. The AES key is the SHA-256 digest of the key
 * property; each file starts with the random IV it was written with.
 */
public class CipherStreamFactory extends FileStreamFactory {

	/**
	 * AES block size in bytes, which CBC requires as the IV length; reader and writer share it so
	 * they agree where the ciphertext begins.
	 */
	private static final int IV_LENGTH = 16;

	private String key;

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public InputStream getInputStream(String fileName) throws IOException {
		InputStream in = super.getInputStream(fileName);
		byte[] iv = new byte[IV_LENGTH];
		try {
			// readFully throws EOFException on a file shorter than 16 bytes. The stream is closed
			// before rethrowing because the caller never receives it.
			new DataInputStream(in).readFully(iv);
		} catch (IOException e) {
			in.close();
			throw e;
		}
		return new CipherInputStream(in, createCipher(Cipher.DECRYPT_MODE, iv));
	}

	@Override
	public OutputStream getOutputStream(String fileName) throws IOException {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		// The cipher is built before the file is opened, so a cipher setup failure does not create
		// or truncate the file.
		Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, iv);
		OutputStream out = super.getOutputStream(fileName);
		// The IV goes through the raw stream, not the cipher stream, so getInputStream can read it
		// back unencrypted.
		out.write(iv);
		return new CipherOutputStream(out, cipher);
	}

	private Cipher createCipher(int mode, byte[] iv) throws IOException {
		try {
			// SHA-256 always yields 32 bytes, so any key text becomes a 256-bit AES key.
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(digest, "AES"), new IvParameterSpec(iv));
			return cipher;
		} catch (GeneralSecurityException e) {
			throw new IOException("Cannot create the AES cipher", e);
		}
	}
}
