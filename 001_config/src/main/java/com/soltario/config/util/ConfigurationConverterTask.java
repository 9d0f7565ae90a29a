/*
 * Ant task that builds a Spring context, takes its "converter" bean and runs importConfiguration.
 */
package com.soltario.config.util;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ConfigurationConverterTask extends Task {

	private String destFile;
	private String srcFile;
	private String configPath;
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}

	@Override
	public void execute() throws BuildException {
		super.execute();
		// Example: with configPath "conf" and name "server" on Unix, the classpath resource is
		// "conf/applicationContext-config-server-converter.xml".
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
				new String[] { (this.configPath + File.separator + "applicationContext-config-" + this.name + "-converter.xml") });
		try {
			ConfigurationConverter converter = (ConfigurationConverter) context
					.getBean("converter");
			// Null attributes are passed through unchanged, and the converter then keeps the DAO's
			// configured file names.
			converter.setSrcFile(srcFile);
			converter.setDestFile(destFile);
			converter.importConfiguration();
		} finally {
			// The context is closed even when the import fails.
			context.close();
		}
	}

	public void setSrcFile(String srcFile) {
		this.srcFile = srcFile;
	}

	public void setDestFile(String destFile) {
		this.destFile = destFile;
	}
}
