/*
 * Opens a connection to the stored URL and returns a reader over its input stream. On any
 * IOException it logs the failure and returns null, so callers must check for null.
 */
package ixteVel.Application;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.apache.log4j.Logger;

/**
 * Utility class used to open a URL for reading
 */
public class UrlReader  {
	
	private String url;
    public static Logger logger = Logger.getLogger(UrlReader .class.toString());
	
	public UrlReader(String aUrl) {
		this.url=aUrl;
	}
	public final InputStreamReader openStream() {
		URL urlToOpen = null;
		URLConnection URLConnectionToOpen = null;
		InputStream inputStreamToOpen = null;
		InputStreamReader inputStreamReaderToOpen = null;

		try {
			urlToOpen = new URL(url);
			URLConnectionToOpen = urlToOpen.openConnection();
			URLConnectionToOpen.connect();
			inputStreamToOpen = URLConnectionToOpen.getInputStream();
			// No charset is given, so the bytes are decoded with the platform default.
			inputStreamReaderToOpen = new InputStreamReader(inputStreamToOpen);
		} catch (IOException e) {
			logger.info("Unable to access : "+url+"\n"+ e);
		}
		return inputStreamReaderToOpen;
	}
	

}
