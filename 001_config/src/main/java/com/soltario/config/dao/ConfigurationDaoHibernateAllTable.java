/*
 * Variant in which the keyless load returns the whole table as a List, ignoring whereClause, and
 * the keyless delete removes every row in that list.
 */
package com.soltario.config.dao;

import com.soltario.config.data.ValueWasNotFoundException;

import java.util.List;

public class ConfigurationDaoHibernateAllTable extends ConfigurationDaoHibernate 
{
	
	@Override
	public Object loadConfigurationObject() 
	{
		return super.loadAllConfigurationObjects();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void deleteConfigurationObject() 
	{
		logger.debug("Deleting configuration object");	
		
		
		try 
		{
		  // The cast holds because the overridden load above always returns the
		  // loadAllConfigurationObjects list.
		  List<Object> oList = (List<Object>)loadConfigurationObject();
		  
		  for (Object object : oList)
		  {
			  if (object != null) {
					getHibernateTemplate().delete(object);
				}
		  }
		}
		catch(ValueWasNotFoundException e)
		{
			logger.warn("ValueWasNotFoundException in ConfigurationDaoHibernateAllTable.deleteConfigurationObject(). "+e.getMessage());
		}
		
		logger.debug("Configuration object was deleted.");
	}


}
