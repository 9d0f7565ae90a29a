package com.soltario.config;

import com.soltario.config.data.ConfigurationObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stands for a user's configuration class: bound by JAXB and mapped by Settings.hbm.xml; it records
 * the hooks that the DAOs call.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Settings implements ConfigurationObject {

	public Long id;
	public String name;
	public int value;
	/**
	 * JAXB does not bind transient fields, so the hooks are never written. A loaded object starts
	 * with an empty list.
	 */
	public transient List<String> hooks = new ArrayList<String>();

	/**
	 * JAXB unmarshalling needs a no-argument constructor.
	 */
	public Settings() {
	}

	public Settings(String name, int value) {
		this.name = name;
		this.value = value;
	}

	public void afterLoad() {
		hooks.add("afterLoad");
	}

	public void beforeSave() {
		hooks.add("beforeSave");
	}

	public void afterSave() {
		hooks.add("afterSave");
	}

	public void beforeUpdate() {
		hooks.add("beforeUpdate");
	}

	public void afterUpdate() {
		hooks.add("afterUpdate");
	}
}
