/*
 * Implements ConfigurationDao on top of the JaxbTemplate methods it inherits. Keyless operations
 * call load(), save() and delete(), while keyed ones pass key.toString() to the same-named
 * methods, so a null key throws NullPointerException. Save and load wrap the template call with
 * the ConfigurationObject hooks. Both update methods delegate to save, so beforeUpdate and
 * afterUpdate never run here. The logger is created when the field is initialised, so no separate
 * init call is needed.
 */
package com.soltario.config.dao;

import com.soltario.config.data.ConfigurationObject;
import com.soltario.jaxb.JaxbTemplate;
import com.soltario.logging.LoggerManager;

import java.util.List;

import org.apache.log4j.Logger;

public class ConfigurationDaoJaxb extends JaxbTemplate implements ConfigurationDao {
	

	private Logger logger = LoggerManager.getInstance().getLogger("Debug", "ServerConfiguration", null, null, this.getClass().getName());
	
	@Override
	public Object loadConfigurationObject() {
		logger.debug("Loading configuration object");
		
		Object object = load();
		
		// afterLoad runs only when the loaded value is a ConfigurationObject; a null result is
		// returned without hooks.
		if (object instanceof ConfigurationObject)
		{
			ConfigurationObject configurationObject = (ConfigurationObject)object;
			
			logger.debug("Invoking configuration object afterLoad()");
			configurationObject.afterLoad();
		}
		
		
		return object;
	}


	@Override
	public void saveConfigurationObject(Object object) {
		
		logger.debug("Saving configuration object");
		
		if (object instanceof ConfigurationObject)
		{
			ConfigurationObject configurationObject = (ConfigurationObject)object;
			
			logger.debug("Invoking configuration object beforeSave()");
			configurationObject.beforeSave();
		}
		
		// beforeSave has already run, so any changes the hook made are part of what is written.
		save(object);
		
        if (object instanceof ConfigurationObject)
        {
        	ConfigurationObject configurationObject = (ConfigurationObject)object;
        	
        	logger.debug("Invoking configuration object afterSave()");
        	configurationObject.afterSave();
        }
	}
	
	

	@Override
	public Object loadConfigurationObject(Object key) {
		logger.debug("Loading configuration object by key " + key);
		
		// The key is converted with toString(), so any key type works as long as its string form
		// is the name the template expects.
		Object object = load(key.toString());
		
		if (object instanceof ConfigurationObject)
		{
			ConfigurationObject configurationObject = (ConfigurationObject)object;
			
			logger.debug("Invoking configuration object afterLoad()");
			configurationObject.afterLoad();
		}
		
		
		return object;
	}

	@Override
	public void saveConfigurationObject(Object object, Object key) {

		logger.debug("Saving configuration object");

		if (object instanceof ConfigurationObject) {
			ConfigurationObject configurationObject = (ConfigurationObject) object;

			logger.debug("Invoking configuration object beforeSave()");
			configurationObject.beforeSave();
		}

		// Keyed save goes through the same beforeSave/afterSave sequence as the keyless one.
		save(object, key.toString());

		if (object instanceof ConfigurationObject) {
			ConfigurationObject configurationObject = (ConfigurationObject) object;

			logger.debug("Invoking configuration object afterSave()");
			configurationObject.afterSave();
		}
	}
	
	@Override
	public void deleteConfigurationObject() {
		logger.debug("Deleting configuration object");	

		delete();
		
		logger.debug("Configuration object was deleted.");
	}
	
	@Override
	public void deleteConfigurationObject(Object key) {
		logger.debug("Deleting configuration object " + key);	

		delete(key.toString());
		
		logger.debug("Configuration object was deleted.");
	}
	
	@Override
	public List<Object> loadAllConfigurationObjects() 
	{
		logger.debug("Loading all configuration object");
        
		// Unlike the load methods, this runs no afterLoad hooks on the returned objects.
		List<Object> list = loadAll();

        logger.debug("All configuration object were loaded");

		return list;
	}
	

	@Override
	public void updateConfigurationObject(Object co) {
		// Update is a plain save here, so the save hooks fire instead of the update hooks.
		saveConfigurationObject(co);
	}
	
	@Override
	public void updateConfigurationObject(Object co, Object key)
	{
		saveConfigurationObject(co, key);
	}


}
