package sample;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The configuration class of the Ant example.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ServerSettings {

	/**
	 * JAXB fills these public fields directly through FIELD access.
	 */
	public String host;
	public int port;
}
