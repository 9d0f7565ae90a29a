/*
 * Tests converting the configuration file between plain and encrypted form, both through the
 * converter bean and through the Ant task. setUp saves a plain Settings with value 3 through the
 * dao bean, which the import tests read as target/config/settings.xml. Each import must leave
 * secret.xml without the plaintext name, yet readable through cipherDao.
 */
package com.soltario.config.util;

import static org.junit.Assert.*;

import com.soltario.config.Settings;
import com.soltario.config.dao.ConfigurationDao;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ConfigurationConverterTest {

	private ClassPathXmlApplicationContext context;

	@Before
	public void setUp() {
		new File("target/config").mkdirs();
		context = new ClassPathXmlApplicationContext("converter/applicationContext-config-test-converter.xml");
		context.getBean("dao", ConfigurationDao.class).saveConfigurationObject(new Settings("plain", 3));
	}

	@Test
	public void importsAPlainFileEncrypted() throws Exception {
		ConfigurationConverter converter = context.getBean("converter", ConfigurationConverter.class);
		converter.setSrcFile("target/config/settings.xml");
		converter.setDestFile("target/config/secret.xml");
		converter.importConfiguration();
		assertEncrypted();
	}

	@Test
	public void exportsAnEncryptedFilePlain() throws Exception {
		// Value 4 tells this encrypted save apart from the plain value 3 written in setUp, so the
		// check proves the export read the encrypted file.
		context.getBean("cipherDao", ConfigurationDao.class).saveConfigurationObject(new Settings("plain", 4));
		context.getBean("converter", ConfigurationConverter.class).exportConfiguration();
		String onDisk = new String(Files.readAllBytes(Paths.get("target/config/secret.xml")), "UTF-8");
		// The exported file is plain XML, so the marshalled element text can be searched directly.
		assertTrue(onDisk.contains("<name>plain</name><value>4</value>"));
	}

	@Test
	public void antTaskImportsThroughTheConverterBeanFile() throws Exception {
		ConfigurationConverterTask task = new ConfigurationConverterTask();
		task.setName("test");
		task.setConfigPath("converter");
		task.setSrcFile("target/config/settings.xml");
		// The same source and destination as the bean test, so assertEncrypted applies unchanged.
		task.setDestFile("target/config/secret.xml");
		task.execute();
		assertEncrypted();
	}

	private void assertEncrypted() throws Exception {
		// The name saved in setUp must not appear in the raw bytes, while cipherDao still decrypts
		// it along with value 3.
		assertFalse(new String(Files.readAllBytes(Paths.get("target/config/secret.xml")), "ISO-8859-1").contains("plain"));
		Settings loaded = (Settings) context.getBean("cipherDao", ConfigurationDao.class).loadConfigurationObject();
		assertEquals("plain", loaded.name);
		assertEquals(3, loaded.value);
	}
}
