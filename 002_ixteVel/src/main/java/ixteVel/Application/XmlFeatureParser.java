/*
 * Parses an XML document in the constructor with the Xerces SAX parser. It keeps the first text
 * chunk found inside a version element. It also rebuilds the content of the features element as a
 * string of start tags, end tags and text, without attributes. The getters only return the results
 * stored during construction.
 */
package ixteVel.Application;

import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Reads the version and the features elements of an XML document
 */
public class XmlFeatureParser {
    
	String version = "";
	String features = "";

	static {
		Logger.getLogger(XmlFeatureParser.class.toString());
	}
	
	public XmlFeatureParser(InputStreamReader aReader) throws SAXException, IOException {
		// The parser class is named explicitly, so creating the reader throws SAXException if
		// Xerces cannot be loaded.
		XMLReader xr =  XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
		// external entities and DTDs are not loaded
		xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		xr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		xr.setContentHandler(new DefaultHandler() {
		
            boolean inVersion = false;
			boolean inFeatures = false;

			@Override
			public final void startElement(String namespaceURI, String sName, String qName,
											Attributes attrs) throws SAXException {
				// The flags are set before the tag is appended, so the features element's own
				// start tag is recorded.
				if (qName.equalsIgnoreCase("version")) inVersion = true;
				if (qName.equalsIgnoreCase("features")) inFeatures = true;
				// NOTE: I don't care about the attributes
				String eName = "<"+qName+">";
				if (inFeatures) features = features + eName;
            }

           @Override
           public final void endElement(String namespaceURI, String sName, String qName) {
				// The flag is cleared before the append, so the closing features tag is left out;
				// "<features><a>x</a></features>" yields "<features><a>x</a>".
				if (qName.equalsIgnoreCase("version")) inVersion = false;
				if (qName.equalsIgnoreCase("features")) inFeatures = false;
				String eName = "</"+qName+">";
				if (inFeatures) features = features + eName;
            }

           @Override
           final public void characters(char[] buf, int offset, int len) {
				String s = new String(buf, offset, len);
				// Only the first characters call inside version is kept, because the flag is reset
				// at once; text the parser splits into several calls is cut short.
				if (inVersion) {
					version = s;
					inVersion = false;
				}
				else if (inFeatures) {
						// Text is appended raw, including whitespace between elements, and it is
						// not escaped again.
						features = features + s;
				}
            }
		});
		
		// Open the document, and start parsing
		InputSource is = new InputSource(aReader);
		// start parsing
		xr.parse(is);

	}

	final public String getFeatures() { return features; }
	final public String getVersion() { return version; }
}
