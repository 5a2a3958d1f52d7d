package ixteVel.Service;

import java.util.LinkedList;
import java.util.List;

/**Dictionary whose table names are chosen by table set and language.
 */
public final class ConfigurableDictionary extends DictionaryDatabase {
	
	/**
	 * Language codes listed in this class.
	 */
	private static List languages = new LinkedList();
	
	static {
		languages.add("EN");
		languages.add("FR");
	}

	/**
	 * @param tableSet set of tables to connect to
	 * @param dictionaryLanguage language suffix of the data and example tables
	 * @param available languages which have tables
	 * @param dbPath database url
	 * @param dbUser database username
	 * @param dbPassword password
	 */
	public ConfigurableDictionary(String tableSet, String dictionaryLanguage, List available, 
			String dbPath, String dbUser, String dbPassword) {
		// The connection is set up before the table names are chosen.
		super(dbPath, dbUser, dbPassword);
		configureTables(tableSet, dictionaryLanguage, available);
	}
	
	/**Configure names of tables to connect to.
	 */
	private void configureTables(String tableSet, String dictionaryLanguage, List available) {
		// All four names are reset first, so every branch below starts from an empty name.
		exampleTable = "";
		compositionTable = "";
		dataTable = "";
		dictionaryTable = "";
		
		// "T" selects the full-text tables; any other value, including null, selects the cached
		// ones.
		if ("T".equals(tableSet)) {
			dictionaryTable = "DICO_TEXT_FULL";
			dataTable = "DATA_TEXT_FULL";
			exampleTable = "EXAMPLE_TEXT_FULL";
			compositionTable = "COMPOSITION_TEXT_FULL";
		} else {
			// "C" and any other table set use the cached tables
			dictionaryTable = "DICO_CACHED";
			dataTable = "DATA_CACHED";
			exampleTable = "EXAMPLE_CACHED";
			compositionTable = "COMPOSITION_CACHED";
		}
		
		// Only the data and example tables carry a language suffix, and a language missing from
		// available falls back to "_EN". Example: tableSet "C" with "FR" available gives
		// DATA_CACHED_FR and EXAMPLE_CACHED_FR. available must not be null.
		if (!available.contains(dictionaryLanguage)) {
			dataTable += "_EN";
			exampleTable += "_EN";
		} else {
			dataTable += "_" + dictionaryLanguage;
			exampleTable += "_" + dictionaryLanguage;
			logger.info("dataTableName: " + dataTable);
		}
	}
	
	@Override
	public final List listAll(boolean isSimplified) {
		return super.listAll(isSimplified);
	}
	
	@Override
	public final List queryRelated(String serialNumber) {
		return super.queryRelated(serialNumber);
	}
	
	@Override
	public final List queryList(String whereClause) {
		return super.queryList(whereClause);
	}
}
