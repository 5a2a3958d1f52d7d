/*
 * Loads a Properties table once, at construction, from the given path, and keeps that path so
 * callers can later ask whether the file exists.
 */
package Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Properties read from a file, when the file exists.
 */
public class AppProperties extends Properties {

	private static final long serialVersionUID = -2714395017382617413L;
	private File file;

	public static Logger logger = Logger.getLogger(AppProperties.class.toString());

	public AppProperties(String _filePath) {
		file = new File(_filePath);
		// A missing file leaves the table empty; a read error is only logged, never thrown.
		if (file.exists()) {
			try (FileInputStream in = new FileInputStream(file)) {
				load(in);
			} catch (IOException e) {
				logger.error("Cannot read " + _filePath + ": " + e);
			}
		}
	}

	public boolean fileExists() {
		return file.exists();
	}
}
