/*
 * Lets Spring inject a configuration object by delegating to a ConfigurationDao.
 */
package com.soltario.config.spring.factory;

import com.soltario.config.dao.ConfigurationDao;

import org.springframework.beans.factory.FactoryBean;

public class ConfigurationFactoryBean implements FactoryBean 
{
	
	private Class<?> configurationObjectType;
	private ConfigurationDao configurationDao; 
	
	public void setConfigurationObjectType(Class<?> configurationObjectType) {
		this.configurationObjectType = configurationObjectType;
	}

	public void setConfigurationDao(ConfigurationDao configurationDao) 
	{
		this.configurationDao = configurationDao;
	}



	@Override
	public Object getObject() throws Exception {
		// Because isSingleton is false, each lookup reloads through the DAO, and the result may be
		// null.
		return configurationDao.loadConfigurationObject();
	}

	@Override
	public Class<?> getObjectType() {
		// Reports the configured type rather than the loaded object's actual class.
		return configurationObjectType;
	}

	@Override
	public boolean isSingleton() {
		return false;
	}

}
