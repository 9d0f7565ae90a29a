/*
 * Copies a configuration between two stream factories by loading through one factory and saving
 * through the other on the shared JAXB DAO.
 */
package com.soltario.config.util;

import com.soltario.config.dao.ConfigurationDaoJaxb;
import com.soltario.crypto.stream.CipherStreamFactory;
import com.soltario.crypto.stream.FileStreamFactory;

public class ConfigurationConverter {

	private FileStreamFactory fileFactory;
	private CipherStreamFactory cipherFactory;
	private ConfigurationDaoJaxb dao;
	private String srcFile;
	private String destFile;

	/**
	 * @param dao
	 *            the dao to set
	 */
	public void setDao(ConfigurationDaoJaxb dao) {
		this.dao = dao;
	}

	/**
	 * Export reads through the cipher factory and writes through the file factory. It keeps the
	 * XML file name the DAO already has, and it leaves the DAO set to the file factory afterwards.
	 */
	public void exportConfiguration() {
		dao.setStreamFactory(cipherFactory);
		Object configurationObjectPlain = dao.load();
		dao.setStreamFactory(fileFactory);
		dao.save(configurationObjectPlain);
	}

	/**
	 * A null srcFile or destFile keeps the DAO's current file name. Both the file name and the
	 * stream factory set here stay on the DAO after the call.
	 */
	public void importConfiguration() {
		if (srcFile != null)
			dao.setXmlFileName(srcFile);
		dao.setStreamFactory(fileFactory);
		Object configurationObjectPlain = dao.load();
		dao.setStreamFactory(cipherFactory);
		if (destFile != null)
			dao.setXmlFileName(destFile);
		dao.save(configurationObjectPlain);
	}

	public void setCipherFactory(CipherStreamFactory cipherFactory) {
		this.cipherFactory = cipherFactory;
	}

	public void setFileFactory(FileStreamFactory fileFactory) {
		this.fileFactory = fileFactory;
	}

	public void setDestFile(String destFile) {
		this.destFile = destFile;
	}

	public void setSrcFile(String srcFile) {
		this.srcFile = srcFile;
	}
}
