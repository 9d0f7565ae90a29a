package com.soltario.config.data;

/**
 * Represents an object that has a name 
 */
public interface NamedObject {

	/**
	 * Sets the name of the object
	 * @param name Name for the object
	 */
	public void setName(String name);
}
