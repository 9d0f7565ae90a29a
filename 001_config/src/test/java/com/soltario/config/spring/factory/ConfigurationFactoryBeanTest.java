/*
 * Checks that the configuration bean is loaded from the DAO on every getBean call rather than
 * cached, so a lookup after an update sees the new value.
 */
package com.soltario.config.spring.factory;

import static org.junit.Assert.*;

import com.soltario.config.Settings;
import com.soltario.config.dao.ConfigurationDao;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ConfigurationFactoryBeanTest {

	@Test
	public void loadsTheConfigurationOnEveryLookup() {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext-config-hibernate.xml");
		ConfigurationDao dao = context.getBean("dao", ConfigurationDao.class);
		dao.saveConfigurationObject(new Settings("main", 1));
		assertEquals(1, context.getBean("configuration", Settings.class).value);

		Settings changed = (Settings) dao.loadConfigurationObject();
		changed.value = 2;
		dao.updateConfigurationObject(changed);
		// Value 2 shows the second lookup loaded again; a cached instance would still hold 1.
		assertEquals(2, context.getBean("configuration", Settings.class).value);
		context.close();
	}
}
