package Common.File;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * write list of list of string in a file.
 */
public class FileWriterListListString{
	
	/** data table containing values as list of list of string. */
	protected List<List<String>> data = new ArrayList<List<String>>();		

	/** token separator. */
	private String tokenSeparator = "\t";

	/** logger. */
	public static Logger logger = Logger.getLogger(FileWriterListListString.class.toString());

	/**
	 * constructor.
	 * @param _data data list to be written.
	 */
	public FileWriterListListString(List<List<String>> _data){
		// Keeps the caller's list itself, so later changes to it show up in the next write.
		data = _data;
	}

	/**
	 * constructor.
	 */
	public FileWriterListListString(){
	}

	/**
	 * Write data in a file.
	 * @param _fileName file name.
	 * @return Return file generated.
	 */
	public File write(String _fileName){
		File file = new File(_fileName);
		write(file);
		return file;
	}

	/**
	 * Write data in a file.
	 * @param _file file to be written.
	 */
	public void write(File _file){
		try {
			BufferedWriter out = new BufferedWriter(new BufferedWriter(new FileWriter(_file)));
			for(List<String> l:data){
				// Every row needs at least one element. The first is written bare and the others
				// are prefixed with the separator, so ["a","b"] becomes "a\tb\n".
				String s0= l.get(0);
				out.write(s0);
				for(int i=1;i<l.size();i++){
					String s = l.get(i);
					out.write(tokenSeparator+s);
				}
				// Lines always end with "\n", whatever the platform.
				out.write("\n");
			}
			out.close();
		} catch (IOException e) {
			// Write errors are only logged. The caller gets no exception.
			logger.info("error. "+e.toString());
		}	
	}	
}
