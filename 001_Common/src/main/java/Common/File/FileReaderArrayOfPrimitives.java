/*
 * Reads a tab-separated file with a header line into one primitive array per column, such as int[]
 * or double[]. At construction, the second line (the first data row) fixes each column's element
 * type through Common.Math.getPrimitiveType. load sizes each array to the line count minus one. It
 * then fills the arrays row by row through feedColumns, and notifies observers with
 * FILE_LOADING_COMPLETED.
 */
package Common.File;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class FileReaderArrayOfPrimitives extends FileReaderListOfList{

	/**
	 * Set once in the constructor, so load(File) with another file still uses the types of the
	 * constructor's file.
	 */
	private List<?> columnPrimitiveType = null;

	/** logger. */
	public static Logger logger = Logger.getLogger(FileReaderArrayOfPrimitives.class.toString());
	
	/**
	 * Cleared and refilled by each load, and returned by it, so callers receive this same list
	 * object.
	 */
	private List<Object>	arrayList = new ArrayList<Object>();

	public FileReaderArrayOfPrimitives(File _file){
		super(_file);
		columnPrimitiveType = getColumnPrimitiveType(_file);
	}

	public List<Class<?>> getColumnPrimitiveType(File _file){
		List<Class<?>> columnPrimitiveType = new ArrayList<Class<?>>();
		try{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(_file)));
			String line = in.readLine();
			// The first read skips the header; if there is no data row, the list stays empty and
			// load builds no arrays.
			line = in.readLine();	
			if(line == null){
				in.close();
				return columnPrimitiveType;
			}
			line = line.replaceAll(" ", "");
			StringTokenizer st = new StringTokenizer(line,"\t"); 
			while(st.hasMoreTokens()){
				String token = st.nextToken();
				Class<?> primitiveType = Common.Math.getPrimitiveType(token);
				columnPrimitiveType.add(primitiveType);
			}
			in.close();
			return columnPrimitiveType;
		} catch (IOException e) {
			throw new RuntimeException (e.toString());
		}
	}

	/**
	 * Load file. Return results as list of object of all column type. Notify ui that obtention of file is completed.
	 */
	public List<?> load(File _file){
		data.clear();
		arrayList.clear();
		// The header is not a data row: a file of 4 lines gives arrays of length 3.
		int rows = getLineNbr(_file) - 1;
		for(Object type : columnPrimitiveType){
			arrayList.add(java.lang.reflect.Array.newInstance((Class<?>) type, rows));
		}
		try	{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(_file)));
			boolean eof = false;
			int lineIndex = 0;
			while(eof==false){
				String line = in.readLine();
				if(line==null){
					eof = true;
				}
				else if(lineIndex > 0){ // the first line holds the column headers
					feedColumns(lineIndex - 1,line);
				}
				lineIndex += 1;	
			}
			in.close();
		} catch (IOException e) {
			logger.info("error. "+e.toString());
			throw new RuntimeException(e.toString());
		}	
		setChanged();
		notifyObservers(NotificationMessage.FILE_LOADING_COMPLETED);
		return arrayList;
	}

	/**
	 * Load the file set on this reader. Notify ui that obtention of file is completed.
	 */
	public List<?> load(){
		return load(file);
	}

	private void feedColumns(int _row, String _line){	
		_line = _line.replaceAll(" ", "");
		StringTokenizer st = new StringTokenizer(_line,"\t"); 
		int col = 0;
		while(st.hasMoreTokens()){
			String token = st.nextToken();
			// Each row needs no more tokens than the first data row had, and tokens must parse as
			// that column's type; a parse failure throws NumberFormatException.
			Class<?> primitiveType = (Class<?>) columnPrimitiveType.get(col);
			if(short.class.equals(primitiveType)){
				short s1 = Short.parseShort(token);
				short[] column = (short[]) arrayList.get(col);
				column[_row] = s1;
			}
			else if(int.class.equals(primitiveType)){
				int s1 = Integer.parseInt(token);
				int[] column = (int[]) arrayList.get(col);
				column[_row] = s1;
			}
			else if(long.class.equals(primitiveType)){
				long s1 = Long.parseLong(token);
				long[] column = (long[]) arrayList.get(col);
				column[_row] = s1;
			}
			else if(float.class.equals(primitiveType)){
				float s1 = Float.parseFloat(token);
				float[] column = (float[]) arrayList.get(col);
				column[_row] = s1;
			}
			else if(double.class.equals(primitiveType)){
				double s1 = Double.parseDouble(token);
				double[] column = (double[]) arrayList.get(col);
				column[_row] = s1;
			}
			else if(String.class.equals(primitiveType)){
				String[] column = (String[]) arrayList.get(col);
				column[_row] = token;
			}
			col++;
		}
	}
}
