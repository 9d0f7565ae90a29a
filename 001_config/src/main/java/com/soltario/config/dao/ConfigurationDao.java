package com.soltario.config.dao;

import java.util.List;

/**
 * 
 * The class that implements this interface is the DAO used for 
 * loading and saving configuration objects.
 * Configuration DAO is not limited in the persistence type used, that is it does not have to be JAXB for 
 * example. Another implementation can use Database to store the configuration, etc.
 * 
 */
public interface ConfigurationDao {
    
    /**
     * Saves the configuration object. This method assumes that the configuration contains always only one object.
     * @param configurationObject - the configuration object to be saved.
     */
    public void saveConfigurationObject(Object configurationObject);
    
    /**
     * Saves the configuration object associated with a specific key. Depend on the implementation it can be used to store several 
     * objects in persistence. It can be also used to associate set of objects with some context represented
     * by the key.
     * @param configurationObject the configuration object to be saved.
     * @param key the key used to save the object
     * 
     */
    public void saveConfigurationObject(Object configurationObject, Object key);
    
    /**
     * Loads the configuration object. This method assumes that the configuration contains always only one object.
     * @return the configuration object (or null if configuration does not have the object inside).
     */
    public Object loadConfigurationObject();
    
    /**
     * Loads the configuration object based on the specified key. This method can be used along with saveConfigurationObject
     * with a key
     * @param key - the key used to load the object
     * @return the configuration object (or null if configuration does not have the object which is matching the specified key inside).
     */
    public Object loadConfigurationObject(Object key);
    
    /**
     * Updates the configuration object. This method assumes that the configuration contains always only one object. Depend on the implementation when invoked 
     * this method can simply call saveConfigurationObject().
     * @param configurationObject - the configuration object to be saved.
     */
    public void updateConfigurationObject(Object configurationObject);
    
    /**
     * Updates the configuration object associated with a specific key. Depend on the implementation it can be used to store several 
     * objects in persistence. It can be also used to associate set of objects with some context represented
     * by the key. Updates the object based on the passed key.
     * @param configurationObject the configuration object to be saved.
     * @param key the key used to update the object in persistence.
     * 
     */
    public void updateConfigurationObject(Object configurationObject, Object key);

    /**
     * Removes the configuration object from the persistence store. This method assumes that the configuration contains always only one object.
     */
    public void deleteConfigurationObject();
    
    /**
     * Removes the configuration object associated with a specific key from persistence. 
     * Depend on the implementation it (deleteConfigurationObject) can remove all objects in persistence.
     * It can be also used to delete set of objects with some context represented
     * by the key.
     * @param key the key used to delete the object
     * 
     */
    public void deleteConfigurationObject(Object key);

    
    /**
     * Loads all configuration object that were configured. This method can be used along with saveConfigurationObject
     * with a key to load all the objects with a key.
     * 
     * @return the list of all available configuration objects
     */
    public List<Object> loadAllConfigurationObjects();
    
}
