package com.soltario.config.data;

import java.util.Collection;

/**
 * Interface for classes that has collection of configuration objects
 */
public interface ConfigurationObjectsCollection {

	/**
	 * Returns the collection of {@link ConfigurationObject}-s
	 * @return The collection of {@link ConfigurationObject}-s
	 */
	Collection<?> getCollection();

	/**
	 * Sets the collection of {@link ConfigurationObject}-s
	 * @param collection The collection of {@link ConfigurationObject}-s
	 */
	void setCollection(Collection<?> collection);
	
}
