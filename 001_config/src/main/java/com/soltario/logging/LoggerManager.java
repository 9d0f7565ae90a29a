package com.soltario.logging;

import org.apache.log4j.Logger;

/**
 * Hands out log4j loggers named from the non-null parts, joined by dots, for example
 * "Debug.ServerConfiguration.com.soltario.config.dao.ConfigurationDaoJaxb".
 */
public class LoggerManager {

	private static final LoggerManager instance = new LoggerManager();

	public static LoggerManager getInstance() {
		return instance;
	}

	public Logger getLogger(String type, String module, String subModule, String component, String className) {
		StringBuilder name = new StringBuilder();
		// Null parts are skipped, so no doubled dot appears.
		for (String part : new String[] { type, module, subModule, component, className }) {
			if (part != null) {
				if (name.length() > 0)
					name.append('.');
				name.append(part);
			}
		}
		// Dotted names sit in log4j's hierarchy, so an appender on "Debug.ServerConfiguration"
		// also receives this logger's events.
		return Logger.getLogger(name.toString());
	}
}
