/*
 * Reads a text file line by line into one string, adding a newline after every line, and wraps any
 * IOException in a RuntimeException.
 */
package ixteVel.Application;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * Reads a whole text file into a string
 */
public class FileReaderUtil {

	/**
	 * Static and reset at the start of each readFile call, so concurrent calls share and overwrite
	 * the same buffer.
	 */
	static String contents="";
    public static Logger logger = Logger.getLogger(FileReaderUtil.class.toString());
	
	public static String readFile(String aFileName) {
		BufferedReader reader = null;
		logger.info("fileName: " + aFileName);
		contents = "";
		String line = null;
		try {
			reader =
			  new BufferedReader(new InputStreamReader(new FileInputStream(aFileName)));
			boolean done=false;
			while (done==false) {
				line = reader.readLine();
				if (null == line) done=true;
				else {
					// Every line gets a newline, so a non-empty result always ends with one, even
					// if the file's last line had none.
					contents = contents + line+"\n";
				}	
	
			}
			reader.close();
		}
		catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		return contents;
	}

}
