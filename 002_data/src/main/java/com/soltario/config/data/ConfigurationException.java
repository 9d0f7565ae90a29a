/*
 * Unchecked exception that the persistence code throws for load and save failures, so callers need
 * no throws clause; its four constructors mirror RuntimeException's.
 */
package com.soltario.config.data;

/**
 * Unchecked base exception for configuration persistence failures.
 */
public class ConfigurationException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ConfigurationException() {
	}
	
	public ConfigurationException(String message) {
		super(message);
	}
	
	public ConfigurationException(Throwable cause) {
		super(cause);
	}
	
	public ConfigurationException(String message, Throwable cause) {
		super(message,cause);
	}

}
