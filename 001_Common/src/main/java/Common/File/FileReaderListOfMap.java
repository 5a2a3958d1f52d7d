package Common.File;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * analyse file and store results as List of Map of column name (as key), string type (value).
 */
public class FileReaderListOfMap extends FileAnalyser{

	/**
	 * No file-taking constructor exists, so setFile must be called before load().
	 */
	private List<Map<?,?>> data = new ArrayList<Map<?,?>>();		
		
	/** logger. */
	public static Logger logger = Logger.getLogger(FileReaderListOfMap.class.toString());
			
	/**
	 * Load file. Return results as list of map of column name (key), string type (value). Notify ui that obtention of file is completed.
	 */
	public List<Map<?,?>> load(File _file){
		data.clear();
		// The reader is closed by try-with-resources even when reading fails.
		try	(BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(_file)))) {
			boolean eof = false;
			int lineIndex = 0;
			while(eof==false){
				String line = in.readLine();
				if(line==null){
					eof = true;
				}
				else{				
					// The header line is also stored, as the map at index 0.
					Map m = feedRow(lineIndex,line);
					data.add(m); 
				}
				lineIndex += 1;	
			}
		} catch (IOException e) {
			logger.info("error. "+e.toString());
			throw new RuntimeException(e.toString());
		}	
		setChanged();
		notifyObservers(NotificationMessage.FILE_LOADING_COMPLETED);
		return data;
	}
	
	/**
	 * Load file. Return results as list of map of column name (key), string type (value). Notify ui that obtention of file is completed.
	 */
	public List<?> load(){
		return load(file);
	}
	
	private Map feedRow(int _row, String _line){	
		_line = _line.replaceAll(" ", "");
		StringTokenizer st = new StringTokenizer(_line,"\t"); 
		Map m = new HashMap();
		int columnIndex = 0;
		while(st.hasMoreTokens()){
			String token = st.nextToken();
			// Keys are 1-based: the first token is stored under "column1Key".
			String key = "column"+(columnIndex+1)+"Key";
			m.put(key, token);
			columnIndex++;
		}
		return m;
	}
		
	/**
	 * Return results as list of map of column name (key), string type (value). 
	 * @return results as list of map of column name (key), string type (value). 
	 */
	public List<Map<?,?>> getData(){
		return data;
	}
	
}
