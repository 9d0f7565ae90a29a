package com.soltario.config.data;

/**
 * Interface for all bean objects that would like to participate in the configuration saving process
 */
public interface ConfigurationObject {

	/**
	 * Will be invoked after the object was loaded
	 */
	void afterLoad();
	
	/**
	 * Will be invoked before an object is going to be created
	 */
	void beforeSave();
	
	/**
	 * Will be invoked after an object was created
	 */
	void afterSave();
	
	/**
	 * Will be invoked before an object is going to be updated
	 */
	void beforeUpdate();
	
	/**
	 * Will be invoked after an object was updated
	 */
	void afterUpdate();
}
