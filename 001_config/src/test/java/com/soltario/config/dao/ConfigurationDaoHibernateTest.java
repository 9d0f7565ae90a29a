/*
 * Exercises the Hibernate-backed DAO from a new Spring context per test, closed afterwards. The
 * tests check that load, update and delete act on the single matching row (here the one named
 * main) and that the hooks run in order. Zero or several matches give null, or
 * ValueWasNotFoundException when valueRequired is set. An ambiguous delete only logs a warning,
 * and the allTableDao bean loads and deletes every row.
 */
package com.soltario.config.dao;

import static org.junit.Assert.*;

import com.soltario.config.Settings;
import com.soltario.config.data.ValueWasNotFoundException;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ConfigurationDaoHibernateTest {

	private ClassPathXmlApplicationContext context;
	private ConfigurationDaoHibernate dao;

	@Before
	public void setUp() {
		context = new ClassPathXmlApplicationContext("applicationContext-config-hibernate.xml");
		dao = context.getBean("dao", ConfigurationDaoHibernate.class);
	}

	@After
	public void tearDown() {
		context.close();
	}

	@Test
	public void savesLoadsUpdatesAndDeletesTheMatchedRow() {
		Settings settings = new Settings("main", 1);
		dao.saveConfigurationObject(settings);
		dao.saveConfigurationObject(new Settings("other", 2));
		// Only the instance passed to save records hooks; the second Settings is a separate
		// object.
		assertEquals(Arrays.asList("beforeSave", "afterSave"), settings.hooks);

		Settings loaded = (Settings) dao.loadConfigurationObject();
		assertEquals(1, loaded.value);
		loaded.value = 5;
		dao.updateConfigurationObject(loaded);
		// The load created this object, so its list starts with afterLoad, followed by the
		// update's two hooks in order.
		assertEquals(Arrays.asList("afterLoad", "beforeUpdate", "afterUpdate"), loaded.hooks);
		assertEquals(5, ((Settings) dao.loadConfigurationObject()).value);
		// Still two rows, so the update changed the matched row in place rather than adding one.
		assertEquals(2, dao.loadAllConfigurationObjects().size());

		dao.deleteConfigurationObject();
		assertNull(dao.loadConfigurationObject());
		List<Object> rest = dao.loadAllConfigurationObjects();
		assertEquals(1, rest.size());
		assertEquals("other", ((Settings) rest.get(0)).name);
	}

	@Test
	public void noOrSeveralMatchesGiveNullOrThrowAndDeleteNothing() {
		assertNull(dao.loadConfigurationObject());
		dao.saveConfigurationObject(new Settings("main", 1));
		dao.saveConfigurationObject(new Settings("main", 2));
		// Two rows named main now match, so without valueRequired the load returns null instead of
		// picking one.
		assertNull(dao.loadConfigurationObject());

		dao.setValueRequired(true);
		try {
			dao.loadConfigurationObject();
			fail();
		} catch (ValueWasNotFoundException e) {
			// The message reports how many rows matched, here 2.
			assertEquals("Value was not found, the returned list size is 2", e.getMessage());
		}

		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		// The appender sits on the parent logger; log4j passes events from child loggers such as
		// the DAO's up to it, so the warning is captured.
		Logger.getLogger("Debug.ServerConfiguration").addAppender(appender);
		dao.deleteConfigurationObject();
		Logger.getLogger("Debug.ServerConfiguration").removeAppender(appender);
		assertTrue(log.toString().contains("WARN - ValueWasNotFoundException in ConfigurationDaoHibernate.deleteConfigurationObject()"));
		// Both rows survive, because the ambiguous delete warned instead of removing anything.
		assertEquals(2, dao.loadAllConfigurationObjects().size());
	}

	@Test
	public void allTableLoadsAndDeletesEveryRow() {
		dao.saveConfigurationObject(new Settings("main", 1));
		dao.saveConfigurationObject(new Settings("other", 2));
		ConfigurationDao allTableDao = context.getBean("allTableDao", ConfigurationDao.class);
		// This bean's load returns a List of all rows instead of a single object.
		assertEquals(2, ((List<?>) allTableDao.loadConfigurationObject()).size());

		allTableDao.deleteConfigurationObject();
		assertTrue(dao.loadAllConfigurationObjects().isEmpty());
	}
}
