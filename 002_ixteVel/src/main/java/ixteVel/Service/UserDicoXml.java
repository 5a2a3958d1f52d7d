/*
 * Reads a user dictionary XML file into a list of row maps and writes such rows back out in the
 * same element layout. The constructor parses with DTD validation and walks the DOM through
 * parseNode. While recursing, parseNode keeps the row being filled and the current column in
 * instance fields, turning each row element into a map from column name to trimmed text. validate
 * checks those string rows and getRows hands them on. saveToFile goes the other way, taking rows
 * whose serial number and stroke count are Integer objects.
 */
package ixteVel.Service;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class UserDicoXml {
	
	private static String  xmlHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
	
	private static String  doctypeDecl = "<!DOCTYPE userDico SYSTEM \"file:../Resources/data.dtd\">";

	private static String  rootOpenTag = "<userDico>";
	
	private static String  rowOpenTag = "<row>";
	
	private static String  rowCloseTag = "</row>";
	
	private static String  rootCloseTag = "</userDico>";
	
	//counter
	private int rowCount = 1;
	
	private Map currentRow;
	
	private String currentColumn;
	
	private List rows = new ArrayList();

	/**
	 * Maps the file's short element names to table column names; toXmlRow writes the same short
	 * names, so both must change together.
	 */
	private static Map columnNames = new HashMap();
	static {
		columnNames.put("sn", "serial_number");
		columnNames.put("cl", "classical");
		columnNames.put("si", "simplified");
		columnNames.put("me", "meaning");
		columnNames.put("cm", "commentary");
		columnNames.put("ti", "tip");
		columnNames.put("pi", "pinyin");
		columnNames.put("ra", "radical");
		columnNames.put("ty", "type");
		columnNames.put("st", "classic_stroke");
	}
	
	/**
	 * Java type of each column: serial_number, radical and classic_stroke are Integer, the rest
	 * are String.
	 */
	private static final Map columnTypes = new HashMap();
	private static Class integerType = null;
	private static Class stringType = null;
	static {
		try {
			integerType = Class.forName("java.lang.Integer");
			stringType = Class.forName("java.lang.String");
		} catch (ClassNotFoundException ex) {
			throw new RuntimeException(ex);
		}
		columnTypes.put("serial_number", integerType);
		columnTypes.put("classical", stringType);
		columnTypes.put("simplified", stringType);
		columnTypes.put("meaning", stringType);
		columnTypes.put("commentary", stringType);
		columnTypes.put("tip", stringType);
		columnTypes.put("pinyin", stringType);
		columnTypes.put("radical", integerType);
		columnTypes.put("type", stringType);
		columnTypes.put("classic_stroke", integerType);
	}
	
	/**
	 * Static, so each new instance replaces it, and getErrors reports the messages of the most
	 * recent parse.
	 */
	private static XmlErrorHandler errorHandler;
	
	public static Logger logger = Logger.getLogger(UserDicoXml.class.toString());
	
	/**
	 * Parse user dico file
	 * @param xmlFile
	 */
	public UserDicoXml(String xmlFile) {
		// Validation is on, so the document is checked against the DTD named in its DOCTYPE and
		// problems go to the error handler. After a SAXException the constructor returns with no
		// rows. Configuration and I/O failures are rethrown unchecked.
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		documentBuilderFactory.setValidating(true);
		this.errorHandler = new XmlErrorHandler();
		Document document = null;
		try {
			DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
			builder.setErrorHandler(errorHandler);
			document = builder.parse((new File(xmlFile)).toURL().toString());
		} catch (ParserConfigurationException ex) {
			throw new RuntimeException(ex);
		} catch (MalformedURLException ex) {
			throw new RuntimeException(ex);
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		} catch (SAXException ex) {
			return; // not well-formed: the error handler holds the reason
		}
		parseNode(document);
	}

	public static String[] getErrors() {
		return errorHandler.getErrorMessages();
	}
		
	/**
	 * Walks the DOM depth first. A mapped element sets currentColumn and an unmapped one such as
	 * userDico or row sets it to null; a row element also starts a new map and appends it to rows.
	 * A text node is stored only while currentColumn names a column and a row exists, e.g.
	 * <row><sn> 42 </sn></row> yields serial_number "42".
	 */
	public final void parseNode(Node node) 	{
		switch (node.getNodeType()) {
		case Node.DOCUMENT_NODE: //                                       == 9
			Document doc = (Document) node;
			parseNode(doc.getDocumentElement());
			break;
		case Node.ELEMENT_NODE: //                                        == 1
			String nodeName = node.getNodeName();
			if ("".equals(nodeName)) {
				return;
			}
			
			currentColumn = (String) columnNames.get(nodeName);

			if ("row".equals(nodeName)) {
				currentRow = new HashMap();
				rows.add(currentRow);
				rowCount = rowCount + 1;
			}	

			//***************************************************************
			// Obter a lista dos nós XML membros deste no (elemento pai):
			NodeList list = node.getChildNodes();

			// Loop nestes objetos XML:
			for (int i = 0; i < list.getLength(); i++) {
				//recursive
				parseNode(list.item(i));
			}
			break;
		case Node.TEXT_NODE: //                                           == 3
			String value = node.getNodeValue();
			if (currentColumn != null) {
				if ("".equals(currentColumn)) {
					return;
				}
				// add value here.
				if (value != null) {
					value = value.trim();
				}
				if (currentRow != null) {
					currentRow.put(currentColumn, value);
					// Clearing the column after storing means later text nodes, such as whitespace
					// between elements, are skipped until the next mapped element sets it again.
					currentColumn = "";
				}
			}
		}
	} 
	

/**
 * Validate the properties that are required or numbers. 
 * @return - the error if any, "" else.
 */
	public final String validate() {
		// Checks the rows in order and returns the message for the first bad one, counting rows
		// from 1. A row fails on an empty serial number, one that Common.Math.isNumber rejects, or
		// an empty classical or simplified value. Returns "" when every row passes or there are
		// none.
		String returned = "";
		if (rows == null) {
			return returned;
		}
		int lineNbr = 1;
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map row = (Map) iter.next();
			String serialNbr =  (String) row.get("serial_number");
			if ("".equals(serialNbr)) {
				returned = "Error in line #" + lineNbr + Messages.emptySerialMessage + " !";
				return returned;
			}
			if (!Common.Math.isNumber(serialNbr)) {
				returned = "Error in line #" + lineNbr + ". " +
					Messages.nonNumericSerialMessage + " !";
				return returned;
			}
			if ("".equals(row.get("classical"))) {
				returned = "Error in line #" + lineNbr + ". " +
					Messages.emptyClassicalMessage + " !";
				return returned;
			}
			if ("".equals(row.get("simplified"))) {
				returned = "Error in line #" + lineNbr + ". " +
					Messages.emptySimplifiedMessage + " !";
				return returned;
			}
				
			lineNbr = lineNbr + 1;
		}
		
		return returned;
	} 	
	 
	 public List getRows(){
		return rows;
	}

	// Write all rows of the user dictionary to the given file in xml format.
	 public static boolean saveToFile(File currentOutputFile, List rows) {
		// Writes the header, DOCTYPE, root and one row element per map, with no line breaks, in
		// UTF-8. The writer is closed when the try block ends. An IOException is logged and
		// reported as false.
		boolean result = true;
		try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(currentOutputFile), "UTF8"))) {
			
			bw.write(xmlHeader);
		  	bw.write(doctypeDecl);
			bw.write(rootOpenTag);
			
			for (Iterator iter = rows.iterator(); iter.hasNext();) {
				Map row = (Map) iter.next();
				bw.write(rowOpenTag);
				bw.write(toXmlRow(row));
				bw.write(rowCloseTag);
			}
			
			bw.write(rootCloseTag);
		} catch (IOException ex) {
			logger.info("Error while writing user dico to file. " + ex.toString());
			result = false;
		}
		return result;
	}
	
	/**
	 * serial_number and classic_stroke must be Integer objects, as read from the table, and
	 * serial_number must be present for toString. radical is written as 1 only when it equals
	 * "Radical" and as 0 otherwise, the 0/1 form that insertAll reads back.
	 */
	private static String toXmlRow(Map row) {
		if (row.isEmpty()) {
			return null;
		}
		String result = "";
		Integer sn = (Integer) row.get("serial_number");
		String cl = (String) row.get("classical");
		String si = (String) row.get("simplified");
		String me = (String) row.get("meaning");
		String cm = (String) row.get("commentary");
		String ti = (String) row.get("tip");
		String pi = (String) row.get("pinyin");
		String ra = (String) row.get("radical");
		String ra0 = "0";
		if ("Radical".equals(ra)) {
			ra0 = "1";
		}
		String ty = (String) row.get("type");
		Integer st = (Integer) row.get("classic_stroke");
		result = result + "<sn>" + sn.toString() + "</sn>";
		result = result + "<cl>" + escape(cl) + "</cl>";
		result = result + "<si>" + escape(si) + "</si>";
		result = result + "<me>" + escape(me) + "</me>";
		result = result + "<cm>" + escape(cm) + "</cm>";
		result = result + "<ti>" + escape(ti) + "</ti>";
		result = result + "<pi>" + escape(pi) + "</pi>";
		result = result + "<ra>" + ra0 + "</ra>";
		result = result + "<ty>" + escape(ty) + "</ty>";
		result = result + "<st>" + st + "</st>";
		return result;
	}	

	// The value as XML text: "&" and "<" written as entities, so that the file can be read again.
	private static String escape(String value) {
		// "&" is replaced before "<", because the reverse order would turn the & of &lt; into
		// &amp;. For example, "a<b&c" becomes "a&lt;b&amp;c", and null becomes "".
		return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;");
	}

}
