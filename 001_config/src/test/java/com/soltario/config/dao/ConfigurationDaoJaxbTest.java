/*
 * Tests the XML-file DAO beans of the converter test context against files in target/config. setUp
 * creates that directory and empties it before each test, because load and loadAll read whatever
 * files are present. The tests cover the keyless file with its hooks, per-key files, and the
 * cipherDao bean, whose file contains no plaintext name yet loads back intact.
 */
package com.soltario.config.dao;

import static org.junit.Assert.*;

import com.soltario.config.Settings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ConfigurationDaoJaxbTest {

	private ClassPathXmlApplicationContext context;

	@Before
	public void setUp() {
		File dir = new File("target/config");
		dir.mkdirs();
		for (File file : dir.listFiles())
			file.delete();
		context = new ClassPathXmlApplicationContext("converter/applicationContext-config-test-converter.xml");
	}

	@Test
	public void savesLoadsUpdatesAndDeletesTheObject() {
		ConfigurationDao dao = context.getBean("dao", ConfigurationDao.class);
		Settings settings = new Settings("main", 1);
		dao.saveConfigurationObject(settings);
		assertEquals(Arrays.asList("beforeSave", "afterSave"), settings.hooks);

		Settings loaded = (Settings) dao.loadConfigurationObject();
		assertEquals("main", loaded.name);
		assertEquals(1, loaded.value);
		// hooks is transient, so JAXB does not fill it; the unmarshalled object starts with an
		// empty list and only afterLoad is added.
		assertEquals(Arrays.asList("afterLoad"), loaded.hooks);

		loaded.value = 2;
		dao.updateConfigurationObject(loaded);
		assertEquals(2, ((Settings) dao.loadConfigurationObject()).value);

		dao.deleteConfigurationObject();
		assertNull(dao.loadConfigurationObject());
	}

	@Test
	public void keepsEachKeyInItsOwnFile() {
		ConfigurationDao dao = context.getBean("dao", ConfigurationDao.class);
		assertTrue(dao.loadAllConfigurationObjects().isEmpty());
		dao.saveConfigurationObject(new Settings("first", 1), "a");
		dao.saveConfigurationObject(new Settings("second", 2), "b");
		assertEquals("first", ((Settings) dao.loadConfigurationObject("a")).name);
		assertEquals("second", ((Settings) dao.loadConfigurationObject("b")).name);
		// Keyed saves write their own files, so the keyless file still does not exist and load
		// gives null.
		assertNull(dao.loadConfigurationObject());

		List<Object> all = dao.loadAllConfigurationObjects();
		assertEquals(2, all.size());
		// loadAll returns the keyed objects in key order, a before b.
		assertEquals("first", ((Settings) all.get(0)).name);
		assertEquals("second", ((Settings) all.get(1)).name);

		dao.deleteConfigurationObject("a");
		assertNull(dao.loadConfigurationObject("a"));
		// Deleting key a removes only its file; the b object is still listed and loadable.
		assertEquals(1, dao.loadAllConfigurationObjects().size());
		assertEquals("second", ((Settings) dao.loadConfigurationObject("b")).name);
	}

	@Test
	public void keepsTheFileEncrypted() throws Exception {
		ConfigurationDao dao = context.getBean("cipherDao", ConfigurationDao.class);
		dao.saveConfigurationObject(new Settings("secret", 7));
		// ISO-8859-1 maps each byte to one char, so arbitrary ciphertext converts without decoding
		// errors before the text search.
		String onDisk = new String(Files.readAllBytes(Paths.get("target/config/secret.xml")), "ISO-8859-1");
		assertFalse(onDisk.contains("secret"));

		Settings loaded = (Settings) dao.loadConfigurationObject();
		assertEquals("secret", loaded.name);
		assertEquals(7, loaded.value);
	}
}
