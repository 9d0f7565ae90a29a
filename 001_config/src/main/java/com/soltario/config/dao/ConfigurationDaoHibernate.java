/*
 * Stores one configuration entity class through Spring's HibernateTemplate. A single-object load
 * runs the query "from <class name> where <whereClause>" and accepts only a result of exactly one
 * row. The valueRequired flag decides whether any other result throws ValueWasNotFoundException or
 * yields null. Save and update surround the template call with the ConfigurationObject hooks, and
 * every keyed variant except load and delete ignores its key. Because the logger is only assigned
 * in init(), init() must run before any other method, or the first logger.debug call throws
 * NullPointerException.
 */
package com.soltario.config.dao;

import com.soltario.config.data.ConfigurationObject;
import com.soltario.config.data.ValueWasNotFoundException;
import com.soltario.logging.LoggerManager;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

@SuppressWarnings("unchecked")
public class ConfigurationDaoHibernate extends HibernateDaoSupport implements ConfigurationDao {
	
	/**
	 * The entity class; its fully qualified name serves as the HQL entity name, and loadAll uses
	 * it directly.
	 */
	protected Class<?> clazz;
	protected Logger logger;
	/**
	 * Appended verbatim after "where" in the single-object query, so it must be valid HQL for the
	 * entity.
	 */
	private String whereClause;
	/**
	 * When true, a query result that is not exactly one row throws ValueWasNotFoundException; when
	 * false, it yields null.
	 */
	private boolean valueRequired;
	
	public void setWhereClause(String whereClause) {
		this.whereClause = whereClause;
	}

	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}

	public void setValueRequired(boolean valueRequired) {
		this.valueRequired = valueRequired;
	}
	
	/**
	 * Acts as the initialisation step; every other method logs through the logger created here.
	 */
	public void init()
	{
		logger = LoggerManager.getInstance().getLogger("Debug", "ServerConfiguration", null, null, this.getClass().getName());		
		
		StringBuffer sb = new StringBuffer();
        sb.append("Initialize ConfigurationDaoHibernate with the following properties:");
        sb.append("\n configuration object class = ").append(clazz);	
      
        logger.debug(sb.toString());
 	}
	
	@Override
	public void saveConfigurationObject(Object object) {
		
		logger.debug("Saving configuration object");		
		
		// Hooks run only for ConfigurationObject instances; other objects are saved as they are.
		if (object instanceof ConfigurationObject)
		{
			ConfigurationObject configurationObject = (ConfigurationObject)object;
			
			logger.debug("Invoking configuration object beforeSave()");
			// Runs before persisting so that any changes the hook makes are included in what is
			// saved; afterSave is not reached if save throws.
			configurationObject.beforeSave();
		}
		
        getHibernateTemplate().save(object);
		
        if (object instanceof ConfigurationObject)
        {
        	ConfigurationObject configurationObject = (ConfigurationObject)object;
        	
        	logger.debug("Invoking configuration object afterSave()");
        	configurationObject.afterSave();
        }
	}

	
	@Override
	public void saveConfigurationObject(Object object, Object key) {
		
		logger.debug("Saving configuration object by key");
		
		//ignore the key and just save the configuration object
		saveConfigurationObject(object);
	}

	@Override
	public void updateConfigurationObject(Object object) 
	{
		logger.debug("Updating configuration object");
		
		if (object instanceof ConfigurationObject)
		{
			ConfigurationObject configurationObject = (ConfigurationObject)object;
			
			logger.debug("Invoking configuration object beforeUpdate()");
			// Same ordering as save: beforeUpdate runs before the template update, and afterUpdate
			// runs only after it returns.
			configurationObject.beforeUpdate();
		}
		
        getHibernateTemplate().update(object);
        
		
        if (object instanceof ConfigurationObject)
        {
        	ConfigurationObject configurationObject = (ConfigurationObject)object;
        	
        	logger.debug("Invoking configuration object afterUpdate()");
        	configurationObject.afterUpdate();
        }
        
	}

	
	@Override
	public void updateConfigurationObject(Object co, Object key) 
	{
		// The key is ignored here as well.
		updateConfigurationObject(co);
	}


	@SuppressWarnings("unchecked")
	@Override
	public Object loadConfigurationObject() 
	{	
	    
		logger.debug("Loading configuration object");
		
		// Example: with clazz a.b.Settings and whereClause "id = 1", the query is "from
		// a.b.Settings where id = 1".
		String query = calculateFilteredQuery();
		logger.debug("The calculated query is " + query);
		
		List<? extends Object> list = getHibernateTemplate().find(query);
		
		Object object = extractSingleObjectfromList(list);
		
		// When no single row was found and valueRequired is false, object is null; instanceof is
		// then false, so afterLoad is skipped.
		if (object instanceof ConfigurationObject)
		{
			ConfigurationObject configurationObject = (ConfigurationObject)object;
			
			logger.debug("Invoking configuration object afterLoad()");
			configurationObject.afterLoad();
		}
		
		return object;
	}

	protected String calculateFilteredQuery() {
		String tableName = calculateTableName();
		return "from "+tableName+" where " + whereClause;
	}

	/**
	 * Protected so that subclasses can supply a different entity name for the query.
	 */
	protected String calculateTableName() {
		return clazz.getName();
	}
	
	@Override
	public Object loadConfigurationObject(Object key) 
	{
		//loading by key is not supported by this implementation
		return null;
	}
	
	

	@Override
	public List<Object> loadAllConfigurationObjects() 
	{
		logger.debug("Loading all configuration object");
        
		// Returns every row of clazz, ignoring whereClause, and runs no afterLoad hooks on the
		// results.
		List<Object> list = (List<Object>) getHibernateTemplate().loadAll(clazz);

        logger.debug("All configuration object were loaded");

		return list;
	}

	@Override
	public void deleteConfigurationObject() 
	{
		logger.debug("Deleting configuration object");	
		
		
		try 
		{
		  // With valueRequired false, a missing or ambiguous row gives null and nothing is
		  // deleted; with it true, the exception is caught below, so this method does not
		  // propagate it.
		  Object object = loadConfigurationObject();
		  
		  if (object != null)
		  {
		  	delete(object);
		  }
		}
		catch(ValueWasNotFoundException e)
		{
			logger.warn("ValueWasNotFoundException in ConfigurationDaoHibernate.deleteConfigurationObject(). "+e.getMessage());
		}
		
		// Logged on every path, including when nothing was deleted.
		logger.debug("Configuration object was deleted.");
	}
	
	
	@Override
	public void deleteConfigurationObject(Object key) {
		logger.debug("Deleting configuration object by key " + key);

		try {
			Object object = loadConfigurationObject(key);

			if (object != null) {
				delete(object);
			}
		} catch (ValueWasNotFoundException e) {
			logger
					.warn("ValueWasNotFoundException in ConfigurationDaoHibernate.deleteConfigurationObject(Object key). "
							+ e.getMessage());
		}

		logger.debug("Configuration object was deleted.");
	}

	private void delete(Object object) {
		getHibernateTemplate().delete(object);
	}

	/**
	 * Example: 0 or 2 matching rows make size() differ from 1, so the result is an exception or
	 * null rather than the first match; only a result of exactly one row is returned.
	 */
	private Object extractSingleObjectfromList(List<?> list) {
		
		if (list == null)
		{
			if (valueRequired )
			{
				throw new ValueWasNotFoundException("Value was not found, the returned list is null");
			}
			else
			{
				return null;
			}
		}
		else
		if (list.size() != 1)
		{
			if (valueRequired )
			{
				throw new ValueWasNotFoundException("Value was not found, the returned list size is "+list.size());
			}
			else
			{
				return null;
			}
		}
		else
		{
			return list.get(0);	
		}
	}

	

	
}
