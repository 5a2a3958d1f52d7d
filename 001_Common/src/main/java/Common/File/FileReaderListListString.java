package Common.File;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * analyse csv files to represent their contents as list of list of strings. (All types are casted to string). Does not use <code>Types.isNumber</code>.
 */
public class FileReaderListListString extends FileAnalyser{
	
	/** data table containing values as list of list of string. */
	protected List<List<String>> data = new ArrayList<List<String>>();		
	
	/** token separator. */
	private String tokenSeparator = "\t";
	
	/** logger. */
	public static Logger logger = Logger.getLogger(FileReaderListListString.class.toString());

	/**
	 * constructor.
	 * @param _file file to be read.
	 */
	public FileReaderListListString(File _file){
		super(_file);
	}
	
	/**
	 * constructor.
	 * @param _fileName fileName.
	 */
	public FileReaderListListString(String _fileName){
		this(new File(_fileName));
	}
	
	/**
	 * Return data as list of list of string.
	 * @return Return data as list of list of string.
	 */
	public List<List<String>> getData(){
		// The same list instance is cleared and refilled by every load, so earlier references see
		// new content.
		return data; 
	}
	
	/**
	 * Load file. Return results as list of list of string. Type is set to string even if it is a number. Notify ui that obtention of file is completed.
	 * @param _file file to be read.
	 */
	public List<List<String>> load(File _file){
		// Every line, header included, becomes a row. Row 0 holds the headers.
		data.clear();
		try	{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(_file)));
			boolean eof = false;
			int lineIndex = 0;
			while(eof==false){
				String line = in.readLine();
				if(line==null){
					eof = true;
				}
				else{				
					List<String> l = feedRow(line);
					data.add(l);
				}
				lineIndex += 1;	
			}
			in.close();
		} catch (IOException e) {
			// Errors are only logged. The rows read so far are kept and observers are still
			// notified.
			logger.info("error. "+e.toString());
		}	
		setChanged();
		notifyObservers(NotificationMessage.FILE_LOADING_COMPLETED);
		return data;
	}

	/**
	 * Feed row. Type is force to String.
	 * @param _line line. 
	 */
	private List<String> feedRow(String _line){	
		// Unlike the other readers, spaces are kept and the separator can be changed.
		StringTokenizer st = new StringTokenizer(_line,tokenSeparator); 
		List<String> l = new LinkedList<String>();
		while(st.hasMoreTokens()){
			String token = st.nextToken();
			l.add(token);
		}
		return l;
	}
		
	/**
	 * Load file. Return results as list of list of string. Type is set to string even if it is a number.
	 * Notify ui that obtention of file is completed.
	 */
	public List<List<String>> load(){
		return load(file);
	}
	
	/**
	 * set token separator.
	 * @param _tokenSeparator token separator.
	 */
	public void setTokenSeparator(String _tokenSeparator){
		// Takes effect on the next load. StringTokenizer treats each character of the string as a
		// separate delimiter.
		tokenSeparator = _tokenSeparator;
	}
}
