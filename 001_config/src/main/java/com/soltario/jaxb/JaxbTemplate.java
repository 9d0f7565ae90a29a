package com.soltario.jaxb;

import com.soltario.config.data.ConfigurationException;
import com.soltario.crypto.stream.FileStreamFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Reads and writes objects of the bound class as XML files through the stream factory. The keyless
 * methods use the file xmlFileName; an object saved with a key has its own file beside it, named
 * from xmlFileName and the key ("config.xml" and key "a" give "config-a.xml").
 */
public class JaxbTemplate {

	private String xmlFileName;
	private FileStreamFactory streamFactory = new FileStreamFactory();
	private Class<?> clazz;
	private JAXBContext context;

	public void setXmlFileName(String xmlFileName) {
		this.xmlFileName = xmlFileName;
	}

	public void setStreamFactory(FileStreamFactory streamFactory) {
		this.streamFactory = streamFactory;
	}

	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}

	/**
	 * @return the object in the file xmlFileName, or null when there is no such file.
	 */
	public Object load() {
		return loadFile(new File(xmlFileName));
	}

	public Object load(String key) {
		return loadFile(keyFile(key));
	}

	public void save(Object object) {
		saveFile(object, new File(xmlFileName));
	}

	public void save(Object object, String key) {
		saveFile(object, keyFile(key));
	}

	public void delete() {
		new File(xmlFileName).delete();
	}

	public void delete(String key) {
		keyFile(key).delete();
	}

	/**
	 * @return the objects of all the files saved with a key.
	 */
	public List<Object> loadAll() {
		// The path is made absolute so that getParentFile is not null for a bare name like
		// "config.xml".
		File file = new File(xmlFileName).getAbsoluteFile();
		String ext = extension();
		// For "config.xml" the extension is ".xml" and the prefix is "config-", which matches
		// "config-a.xml" and "config-b.xml".
		String prefix = file.getName().substring(0, file.getName().length() - ext.length()) + "-";
		List<Object> list = new ArrayList<Object>();
		// A missing directory gives null, and then an empty list.
		String[] names = file.getParentFile().list();
		if (names != null) {
			// Sorting puts the objects in file-name order, so key "a" comes before key "b".
			Arrays.sort(names);
			for (String name : names) {
				if (name.startsWith(prefix) && name.endsWith(ext))
					list.add(loadFile(new File(file.getParentFile(), name)));
			}
		}
		return list;
	}

	private String extension() {
		// Only the last name part is searched, so a dot in a directory name is ignored. With no
		// dot the extension is empty.
		String name = new File(xmlFileName).getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot);
	}

	private File keyFile(String key) {
		String ext = extension();
		// The directory stays in place: "dir/config.xml" with key "a" gives "dir/config-a.xml".
		return new File(xmlFileName.substring(0, xmlFileName.length() - ext.length()) + "-" + key + ext);
	}

	private Object loadFile(File file) {
		// A missing file gives null rather than an exception.
		if (!file.exists())
			return null;
		try (InputStream in = streamFactory.getInputStream(file.getPath())) {
			return getContext().createUnmarshaller().unmarshal(in);
		} catch (IOException | JAXBException e) {
			throw new ConfigurationException("Cannot load " + file, e);
		}
	}

	private void saveFile(Object object, File file) {
		try (OutputStream out = streamFactory.getOutputStream(file.getPath())) {
			getContext().createMarshaller().marshal(object, out);
		} catch (IOException | JAXBException e) {
			throw new ConfigurationException("Cannot save " + file, e);
		}
	}

	/**
	 * The context is built once, on first use, so clazz must be set before any load or save.
	 */
	private JAXBContext getContext() throws JAXBException {
		if (context == null)
			context = JAXBContext.newInstance(clazz);
		return context;
	}
}
