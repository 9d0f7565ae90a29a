/*
 * Opens raw file streams by path; the cipher subclass wraps these, and an output stream truncates
 * any existing file.
 */
package com.soltario.crypto.stream;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens plain streams on files.
 */
public class FileStreamFactory {

	public InputStream getInputStream(String fileName) throws IOException {
		return new FileInputStream(fileName);
	}

	public OutputStream getOutputStream(String fileName) throws IOException {
		return new FileOutputStream(fileName);
	}
}
