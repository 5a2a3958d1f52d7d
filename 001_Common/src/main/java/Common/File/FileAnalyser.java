package Common.File;

import Common.ClassUtils;
import Common.Types;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * analyse file and store information about that.
 */
public class FileAnalyser extends Observable implements IFileAnalyser{
	
	/** file to be read. */
	protected File	file; 
	
	/**
	 * Holds the value from the last getColumnsNbr() call. The getters always re-read the file and
	 * do not consult it.
	 */
	private int  columns; 
	
	/**
	 * Set only by getLineNbr().
	 */
	private int  lines;
	
	/** column class. */
	private List<Class<?>> columnClasses = new ArrayList<Class<?>>();
	
	/** column types. */
	private List<Class<?>> columnTypes = new ArrayList<Class<?>>();
	
	/** logger. */
	public static Logger logger = Logger.getLogger(FileAnalyser.class.toString());

	/**
	 * constructor.
	 */
	public FileAnalyser(){
	}
	
	/**
	 * constructor.
	 * @param _file file to be read.
	 */
	public FileAnalyser(File _file){
		file = _file;
		// Reads the header eagerly, so a missing file makes the constructor throw a
		// RuntimeException.
		columns = getColumnsNbr();
	}
	
	/**
	 * reset.
	 */
	public void reset(){
		// Clears the cached counts and lists. The file reference stays set.
		columns = 0;
		lines = 0;
		columnClasses.clear();
		columnTypes.clear();
	}
	
	/**
	 * set file to be read.
	 * @param _file file to be read.
	 */
	public void setFile(File _file){
		file = _file; 
	}
		
	/**
	 * Re-reads the whole file on every call. Nothing is cached.
	 */
	public List<Class<?>>  getColumnClasses(){
		return getColumnClasses(file);
	}
	
	public List<Class<?>> getColumnsType(){
		return getColumnsType(file);
	}
	
	/**
	 * Return types contained in each column. Based on parsing result (not on provided column type). 
	 * @param _file file.
	 */
	public static List<Class<?>>  getColumnClasses(File _file){
		getColumnsNbr(_file);
		List<Class<?>> columnClasses = new ArrayList<Class<?>>();
		try{
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(_file)));
		String line = in.readLine();
		// The first line is skipped as the header. Initial classes come from the second line, and
		// a file with only a header gives an empty list.
		line = in.readLine();	
		if(line == null){
			in.close();
			return columnClasses;
		}
		// All spaces are removed before splitting, e.g. "New York" becomes "NewYork". Consecutive
		// tabs count as one separator, so empty fields are dropped.
		line = line.replaceAll(" ", "");
		StringTokenizer st = new StringTokenizer(line,"\t"); 
		int j = 0;
		while(st.hasMoreTokens()){
			String token = st.nextToken();
			if(Common.Math.isNumber(token)){
				columnClasses.add(ClassUtils.NUMBER_CLASS);
			}
			else{
				columnClasses.add(ClassUtils.STRING_CLASS);
			}
		}
		boolean eof = false;
		int i = 0;
		while(eof==false){
			line = in.readLine();
			if(line==null){
				eof = true;
			}
			else{
				line = line.replaceAll(" ", "");
				st = new StringTokenizer(line,"\t"); 
				j = 0;
				while(st.hasMoreTokens()){
					// Rows may not have more tokens than the second line, or get(j) is out of
					// range.
					Class<?> supposedColumnClass = columnClasses.get(j);
					String token = st.nextToken();
					Class<?> tokenClass = Common.Math.isNumber(token) ? ClassUtils.NUMBER_CLASS : ClassUtils.STRING_CLASS;
					// Once a column is STRING it stays STRING. A column with 1, 2, x ends as
					// STRING; 1, 2, 3 stays NUMBER.
					if(!supposedColumnClass.equals(tokenClass)){
						columnClasses.set(j, ClassUtils.STRING_CLASS);
					}
					j++;
				}
			}
			i = i +1;	
		}
		in.close();
		return columnClasses;
		} catch (IOException e) {
			// Callers get an unchecked exception carrying only the text of the IOException.
			throw new RuntimeException (e.toString());
		}	
	}
	
	/**
	 * Return number of line in a file.
	 * @param _file file to be read.
	 */
	public static int getLineNbr(File _file){
		// Counts every line, header included. An empty file gives 0.
		int nbrLines = 0;
		try{
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(_file)));
		boolean eof = false;
		while(eof==false){
			String line = in.readLine();		
			if(line==null){
				eof = true;
			}
			else {
				nbrLines++; 
			}
		}
		in.close();
		return nbrLines;
		} catch (IOException e) {
			throw new RuntimeException (e.toString());
		}	
	}
	
	/**
	 * Return number of line in the file.
	 */
	public int getLineNbr(){
		lines = getLineNbr(file);
		return lines;
	}
	
	/**
	 * Return column type specified in the first column row
	 * @param _file file to be read
	 * @return Return list of column types
	 */
	public static List<Class<?>> getColumnsType(File _file){
		List<Class<?>> columnTypes = new LinkedList<Class<?>> ();
		int columns = 0; 
		try{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(_file)));
			// The header line decides the initial entries: numeric tokens become NUMBER,
			// alphanumeric ones STRING.
			String line = in.readLine();	
			if(line == null){
				in.close();
				return columnTypes;
			}
			line = line.replaceAll(" ", "");
			StringTokenizer st = new StringTokenizer(line,"\t"); 
			int columnIndex = 0;
			while(st.hasMoreTokens()){
				columns++;
				String token = st.nextToken();
				if(Types.isNumber(token)){
					columnTypes.add(ClassUtils.NUMBER_CLASS);
				}
				else if(Types.isAlphanumeric(token)){
					columnTypes.add(ClassUtils.STRING_CLASS);
				}
				columnIndex++;
			}
			boolean eof = false;
			int lineIndex = 0;
			while(eof==false){
				line = in.readLine();
				if(line==null){
					eof = true;
				}
				else{
					line = line.replaceAll(" ", "");
					StringTokenizer st1 = new StringTokenizer(line,"\t"); 
					int j = 0;
					while(st1.hasMoreTokens()){
						String token = st1.nextToken();
						// Any non-numeric token in a later row turns its column into STRING for
						// good.
						if(Types.isNumber(token)==false){
							columnTypes.set(j, ClassUtils.STRING_CLASS);
						}
						j++;
					}
				}
				lineIndex = lineIndex +1;	
			}
			in.close();
			return columnTypes; 
		} catch (IOException e) {
			throw new RuntimeException (e.toString());
		}	
	}

	/**
	 * Return column number contained in a file.
	 * @param _file file to be read.
	 */
	public static int getColumnsNbr(File _file){
		int columns = 0; 
		try{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(_file)));
			String line = in.readLine();	
			if(line == null){
				in.close();
				return 0;
			}
			// Counts tokens in the header after removing spaces. "a b\tc" gives 2 columns, and an
			// empty file gives 0.
			line = line.replaceAll(" ", "");
			StringTokenizer st = new StringTokenizer(line,"\t"); 
			int columnIndex = 0;
			while(st.hasMoreTokens()){
				columns++;
				st.nextToken();
				columnIndex++;
			}
			in.close();
			return columns; 
		} catch (IOException e) {
			throw new RuntimeException (e.toString());
		}	
	} 
	
	/**
	 * Return column number contained in the file.
	 */
	public int getColumnsNbr(){
		columns = getColumnsNbr(file);
		return columns; 
	}			
}
