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
 * analyse file and store results as List of List.
 */
public class FileReaderListOfList extends FileAnalyser{

	/**
	 * Cleared on each load. Every line, header included, becomes one list of tokens.
	 */
	protected List<List<?>>	data = new ArrayList<List<?>>();	
		
	/** logger. */
	public static Logger logger = Logger.getLogger(FileReaderListOfList.class.toString());
	
	/**
	 * constructor.
	 */
	public FileReaderListOfList(){
	}
	
	/**
	 * constructor.
	 * @param _file file to be read.
	 */
	public FileReaderListOfList(File _file){
		super(_file);
	}
			
	/**
	 * Load file. Return results as list of list of string. Notify ui that obtention of file is completed.
	 */
	public List<?> load(File _file){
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
			logger.info("error. "+e.toString());
			// Unlike FileReaderListListString, a read error is rethrown and observers are not
			// notified.
			throw new RuntimeException(e.toString());
		}	
		setChanged();
		notifyObservers(NotificationMessage.FILE_LOADING_COMPLETED);
		return data;
	}
	
	/**
	 * Load file. Return results as list of list of string (all column type forced to string). Notify ui that obtention of file is completed.
	 */
	public List<?> load(){
		return load(file);
	}
	
	private List<String> feedRow(String _line){	
		// Spaces are stripped and tabs split the line. Consecutive tabs yield no empty token.
		_line = _line.replaceAll(" ", "");
		StringTokenizer st = new StringTokenizer(_line,"\t"); 
		List<String> l = new LinkedList<String>();
		while(st.hasMoreTokens()){
			String token = st.nextToken();
			l.add(token);
		}
		return l;
	}
}
