package com.soltario.config.data;

/**
 * Unchecked exception for a configuration lookup that found no value; it extends
 * ConfigurationException, so handlers for that catch it too.
 */
public class ValueWasNotFoundException extends ConfigurationException {
	private static final long serialVersionUID = 1L;

	public ValueWasNotFoundException() {
	}
	
	public ValueWasNotFoundException(String message) {
		super(message);
	}
	
	public ValueWasNotFoundException(Throwable cause) {
		super(cause);
	}
	
	public ValueWasNotFoundException(String message, Throwable cause) {
		super(message,cause);
	}

}
