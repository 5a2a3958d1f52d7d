/*
 * Records every SAX warning, error and fatal error message in a growing array rather than
 * throwing. Callers read the messages afterwards through getErrorMessages, which stays null until
 * something is reported.
 */
package ixteVel.Service;

import org.apache.log4j.Logger;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlErrorHandler extends DefaultHandler {

    private String [] errorMessages = null;

    private static Logger logger = Logger.getLogger(XmlErrorHandler.class.toString());    

    public void warning(SAXParseException exception) {
        recordError(exception);
    }

    public void error(SAXParseException exception) {
       recordError(exception);
    }

    public void fatalError(SAXParseException exception) {        
        recordError(exception); 
    }
    
    public final String[] getErrorMessages() {
        return errorMessages;
    }
    
    public final void recordError(SAXParseException exception) {
        
        // The first report seeds a heading entry; after two errors the array holds the heading,
        // the first message and the second message.
        String[] previous = errorMessages == null ? new String[] { Messages.parsingError + " !" } : errorMessages;
        errorMessages = java.util.Arrays.copyOf(previous, previous.length + 1);
        errorMessages[previous.length] = exception.getMessage();
    }
    
}
