package Common.File;

import java.io.File;
import java.util.List;

/**
 * interface defining common functionalities regarding file analysis: set, reset file informations (column types, line nbr), and get  it from file.
 */
public interface IFileAnalyser{

	/**
	 * reset.
	 */
	public void reset();

	/**
	 * set file to be read.
	 * @param _file file to be read.
	 */
	public void setFile(File _file);

	/**
	 * Return types contained in each column.
	 * Based on parsing result (not on provided column type).
	 */
	public List<Class<?>>  getColumnClasses();


	/** 
	 * Return column type specified in the first column row.
	 * @return Return list of column types.
	 */
	public List<Class<?>> getColumnsType();

	/**
	 * Return number of line in a file.
	 * @return Return number of line in a file.
	 */
	public int getLineNbr();

	/**
	 * Return column number contained in a file.
	 * @return Return column number contained in a file.
	 */
	public int getColumnsNbr();

	/**
	 * Passed as the notifyObservers argument once a load finishes, so observers can tell it apart
	 * from other updates.
	 */
	public  enum NotificationMessage{ FILE_LOADING_COMPLETED	}
	
}
