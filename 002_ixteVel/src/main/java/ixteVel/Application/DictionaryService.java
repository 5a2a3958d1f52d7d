package ixteVel.Application;

import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * This is the Characters lookup service interface
 */

public interface DictionaryService {
	/**
	 * Lookup a character entry in the Map (DataRow)
	 */
	public Map queryMap(String key);
	int countRows();
	public int getMaxSerialNumber();
	/**
	 * Lookup a character entry in the Map (DictionaryDetail)
	 */
	public Map queryDetails(String key);

	/**
	 * DictionaryModel passes the clauses from getClause here. queryMeaning, queryCommentary,
	 * queryTips and queryPinyin receive the user's raw text instead.
	 */
	public List queryList(String aQuery);
	public List querySerialNumbers(String aQuery);
	
	String getTableName();
	public List queryMeaning(String aQuery);
	public List queryCommentary(String aQuery);

	public List queryPinyin(String aQuery);
	public List queryWithClause(String aQuery);


	public List queryTips(String aQuery);
	public List queryBySerial(String aQuery);
	public String lookupClassical(String aQuery);
	public String lookupSimplified(String aQuery);
	/**
	 * Has the same signature as Observable.addObserver, so an implementation extending Observable
	 * already satisfies it.
	 */
	public void addObserver(Observer o);
	public boolean hasEntry(String key);
	
	boolean isDatabaseLoaded();
	public void start();
	public void close();
	public List queryExtra(String aQuery);
	public List queryRelated(String aQuery);
	public List listAll(boolean isSimplified);

}
