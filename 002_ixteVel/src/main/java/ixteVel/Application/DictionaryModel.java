/*
 * Builds search and filter queries for the character dictionary and passes them to the current
 * DictionaryService, which is fetched from AppSettings on every call. getClause maps a filter
 * index to a SQL clause, and the stroke-count clauses depend on the simplified flag of the
 * CardController. searchPinyin uses toneVariants to expand untoned pinyin into an OR of the five
 * tone spellings. The filter index is stored here, loaded from and saved to AppSettings, and every
 * load or set tells the Observable's observers with SettingsChange.FILTER_CHANGED.
 */
package ixteVel.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ixteVel.Application.dataProvider.BlankClauseProvider;
import ixteVel.Application.dataProvider.ClassicalSimplifiedFilter;
import ixteVel.Application.dataProvider.ClassicalSimplifiedProvider;
import ixteVel.Application.dataProvider.MmeTypeProvider;
import ixteVel.Application.dataProvider.PictographProvider;
import ixteVel.Application.dataProvider.RadicalOneProvider;
import ixteVel.Application.dataProvider.RadicalZeroProvider;
import ixteVel.Application.dataProvider.RecognitionTypeFilter;
import ixteVel.Application.dataProvider.SemanticTypeFilter;
import ixteVel.Application.dataProvider.SloTypeFilter;
import ixteVel.Application.dataProvider.StrokeCount14Provider;
import ixteVel.Application.dataProvider.StrokeCount1Provider;
import ixteVel.Application.dataProvider.StrokeCount20Provider;
import ixteVel.Application.dataProvider.StrokeCount21Provider;
import ixteVel.Application.dataProvider.StrokeCount25Provider;
import ixteVel.Application.dataProvider.StrokeCount26Provider;
import ixteVel.Application.dataProvider.StrokeCount2Provider;
import ixteVel.Application.dataProvider.StrokeCount4Provider;
import ixteVel.Application.dataProvider.StrokeCount5Provider;
import ixteVel.Application.dataProvider.StrokeCount6Provider;
import ixteVel.Application.dataProvider.StrokeCount7Provider;
import ixteVel.Application.dataProvider.Stroke10Filter;
import ixteVel.Application.dataProvider.Stroke11Filter;
import ixteVel.Application.dataProvider.Stroke12Filter;
import ixteVel.Application.dataProvider.Stroke13Filter;
import ixteVel.Application.dataProvider.Stroke15Filter;
import ixteVel.Application.dataProvider.Stroke16Filter;
import ixteVel.Application.dataProvider.Stroke17Filter;
import ixteVel.Application.dataProvider.Stroke18Filter;
import ixteVel.Application.dataProvider.Stroke19Filter;
import ixteVel.Application.dataProvider.Stroke22Filter;
import ixteVel.Application.dataProvider.Stroke23Filter;
import ixteVel.Application.dataProvider.Stroke24Filter;
import ixteVel.Application.dataProvider.Stroke27Filter;
import ixteVel.Application.dataProvider.Stroke3Filter;
import ixteVel.Application.dataProvider.Stroke8Filter;
import ixteVel.Application.dataProvider.Stroke9Filter;
import ixteVel.Application.dataProvider.SymbolTypeFilter;
import ixteVel.Application.dataProvider.UnknownTypeFilter;
import ixteVel.Application.flashCard.SettingsChange;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

public class DictionaryModel extends Observable {

	/* tone variants of each vowel */
	private final String[] uVariants = {"u","\u00F9","\u016B","\u01D4","\u00FA"};
	/**
	 * Each array holds five entries, the bare vowel at index 0 and four tone-marked forms after
	 * it; searchPinyin relies on exactly five entries and on index 0 being the plain vowel.
	 */
	private final String[] aVariants = {"a","\u00E0","\u0101","\u01CE","\u00e1"};
	private final String[] iVariants = {"i","\u012B","\u01D0","\u00EC","\u00ED"};
	private final String[] eVariants = {"e","\u00E8","\u0113","\u011B","\u00E9"};
	private final String[] oVariants = {"o","\u00F2","\u014D","\u01D2","\u00F3"};
	/**
	 * Used only to persist and restore the filter; dictionary queries go through the static
	 * AppSettings.getDicoProvider instead.
	 */
	private AppSettings service = AppSettings.getInstance();
	/**
	 * Must be non-null before getClause runs, since getClause reads its simplified flag on every
	 * call.
	 */
	private CardController mainModel;
	/**
	 * Holds 0 until loadFilter or setFilter assigns it.
	 */
	private int dictionaryFilter;
	// matches search field to search type
	private static Map searchTypeMap = new HashMap();


	static {
			// Only four of the five SearchType values get an entry; NO_SEARCH_TYPE has none, so a
			// lookup for it returns null.
			searchTypeMap.put(SearchType.PINYIN, SettingsChange.PINYIN_SEARCH);
			searchTypeMap.put(SearchType.COMMENTARY, SettingsChange.COMMENTARY_SEARCH);
			searchTypeMap.put(SearchType.MEANING, SettingsChange.MEANING_SEARCH);
			searchTypeMap.put(SearchType.MEMORIZING_TIP, SettingsChange.MEMORIZING_TIP_SEARCH);
	}
	public static Logger logger = Logger.getLogger(DictionaryModel.class.toString());


	public DictionaryModel(CardController model) {
		mainModel = model;
	}
/* translate an index into a SQL clause */	
	public final String getClause(int index) {
		// Read before any index test, so even indexes that need no stroke clause go through
		// mainModel.
		boolean simplified = mainModel.isSimplified();

		// The index is a fixed position in the filter list; indexes 12 to 38 select a stroke count
		// of index minus 11, so 14 gives the 3-stroke clause and 38 gives 27.
		if (0==index) return BlankClauseProvider.blankClause;
		if (1==index) return RadicalOneProvider.radicalOneClause; 
		if (2==index) return RadicalZeroProvider.radicalZeroClause;
		if (3==index) return ClassicalSimplifiedProvider.classicalSimplifiedClause;
		if (4==index) return ClassicalSimplifiedFilter.clause;
		if (6==index) return PictographProvider.pictographClause;
		if (7==index) return SymbolTypeFilter.clause;
		if (8==index) return SloTypeFilter.clause;
		if (9==index) return SemanticTypeFilter.clause;
		// Index 5 is tested out of numeric order; each test is an exact match, so the order of the
		// tests does not change the result.
		if (5==index) return MmeTypeProvider.mmeClause;
		if (10==index) return RecognitionTypeFilter.clause;
		if (11==index) return UnknownTypeFilter.clause;
		if (12==index) return StrokeCount1Provider.strokeClause(simplified);
		if (13==index) return StrokeCount2Provider.strokeClause(simplified);
		if (14==index) return Stroke3Filter.getStrokeClause(simplified);
		if (15==index) return StrokeCount4Provider.strokeClause(simplified);
		if (16==index) return StrokeCount5Provider.strokeClause(simplified);
		if (17==index) return StrokeCount6Provider.strokeClause(simplified);
		if (18==index) return StrokeCount7Provider.strokeClause(simplified);
		if (19==index) return Stroke8Filter.getStrokeClause(simplified);
		if (20==index) return Stroke9Filter.getStrokeClause(simplified);
		if (21==index) return Stroke10Filter.getStrokeClause(simplified);
		if (22==index) return Stroke11Filter.getStrokeClause(simplified);
		if (23==index) return Stroke12Filter.getStrokeClause(simplified);
		if (24==index) return Stroke13Filter.getStrokeClause(simplified);
		if (25==index) return StrokeCount14Provider.strokeClause(simplified);
		if (26==index) return Stroke15Filter.getStrokeClause(simplified);
		if (27==index) return Stroke16Filter.getStrokeClause(simplified);
		if (28==index) return Stroke17Filter.getStrokeClause(simplified);
		if (29==index) return Stroke18Filter.getStrokeClause(simplified);
		if (30==index) return Stroke19Filter.getStrokeClause(simplified);
		if (31==index) return StrokeCount20Provider.strokeClause(simplified);
		if (32==index) return StrokeCount21Provider.strokeClause(simplified);
		if (33==index) return Stroke22Filter.getStrokeClause(simplified);
		if (34==index) return Stroke23Filter.getStrokeClause(simplified);
		if (35==index) return Stroke24Filter.getStrokeClause(simplified);
		if (36==index) return StrokeCount25Provider.strokeClause(simplified);
		if (37==index) return StrokeCount26Provider.strokeClause(simplified);
		if (38==index) return Stroke27Filter.getStrokeClause(simplified);
		// Any other index, whether negative or above 38, falls back to the same blank clause as
		// index 0.
		return BlankClauseProvider.blankClause;
	}

	/**
	 * True when the input holds any character from the bracketed set of tone-marked vowels, in
	 * either case; plain pinyin such as "ma" gives false.
	 */
	public static boolean hasToneMark(String aPinyin) {
		Pattern pattern = Pattern.compile
		("[àǎáāèěéēùǔúūīǐíìòǒóō]", 
		Pattern.CASE_INSENSITIVE);
	    Matcher m = pattern.matcher(aPinyin);	
		if (m.find()) return true;
		else return false;
	}
    /**
     * Returns one of the shared variant arrays itself, not a copy, so callers must not write into
     * it; returns null when no vowel matches, as with "ng".
     */
    public final String[] toneVariants(String aPinyin) {
		// the tone goes on a or e, on the o of ou, else on the last vowel
		Pattern pattern = Pattern.compile("[aàǎáāe]|o(?=u)|[iou](?![aeiou])", Pattern.CASE_INSENSITIVE);
	    Matcher m = pattern.matcher(aPinyin);	
		if (m.find()) {
			// Lowercased so that uppercase input such as "MA" still selects aVariants; a match
			// that is none of the five plain letters falls through to null.
			String aTone = m.group().toLowerCase();
			if ("a".equals(aTone)) return aVariants;
			if ("e".equals(aTone)) return eVariants;
			if ("i".equals(aTone)) return iVariants;
			if ("o".equals(aTone)) return oVariants;
			if ("u".equals(aTone)) return uVariants;
		}
		return null;
	}
	/**
	 * Runs the full query for the index and counts the rows, so its cost equals a real search;
	 * with 12 rows it returns "12 " followed by Messages.entryLabel and "s".
	 */
	final public String countLabel (int index) {
		DictionaryService provider = AppSettings.getDicoProvider();
		List aList = provider.queryList(getClause(index));
		int found = aList.size();
		return Integer.toString(found) + " " + Messages.entryLabel + "s";
	}
	/**
	 * Search result of the clause for this index, from the current provider
	 */
	final public List searchByIndex(int index) {
		String clause = getClause(index);
        DictionaryService provider = AppSettings.getDicoProvider();
		return provider.queryList(clause);
	}

	/**
	 * This and the two search methods below log the term and pass it unchanged to the provider's
	 * matching query.
	 */
	public final List searchMeaning(String aMeaning) {
		logger.info("searching meaning :"+aMeaning);
        DictionaryService provider = AppSettings.getDicoProvider();
		return provider.queryMeaning(aMeaning);
	}
	public final List searchCommentary(String aCommentary) {
		logger.info("searching commentary :"+aCommentary);
        DictionaryService provider = AppSettings.getDicoProvider();
    	return provider.queryCommentary(aCommentary);
	}
	public final List searchTip(String aTip) {
		logger.info("searching Tip :"+aTip);
        DictionaryService provider = AppSettings.getDicoProvider();
    	return provider.queryTips(aTip);
	}
	    
	public final List searchPinyin(String aPinyin) {
		// Lowercased once, so both the tone check and the built clause see lowercase text,
		// matching the LCASE applied to the column.
		String pinyin = aPinyin.toLowerCase();
		DictionaryService provider = AppSettings.getDicoProvider();
		List result = new ArrayList();
		// Input that already carries a tone mark is searched as typed, with no expansion.
		if (hasToneMark(pinyin)) result = provider.queryPinyin(pinyin);
		else {
		String[] variants = toneVariants(pinyin);
		if (variants!=null) {
			String prefix;
			String suffix;
			// Position of the first plain occurrence of the chosen vowel. For "ma", aVariants is
			// chosen and index is 1, which gives prefix "m" and suffix "".
			int index = pinyin.indexOf(variants[0]);
			// quotes are doubled so the input stays inside the SQL literal
			prefix = pinyin.substring(0,index).replace("'", "''");
			// Skips exactly one character, the plain vowel; each variant is then spliced in at
			// that spot.
			suffix = pinyin.substring(index+1, pinyin.length()).replace("'", "''");
			// Builds one parenthesised OR of five equality tests, one per array entry, so "ma"
			// matches the untoned spelling and the four toned spellings of ma.
			StringBuilder builder = new StringBuilder(" ");
			builder.append("(LCASE(pinyin) = '");
			builder.append(prefix).append(variants[0]).append(suffix).append("'");
			builder.append(" OR LCASE(pinyin) = '");
			builder.append(prefix).append(variants[1]).append(suffix).append("'");
			builder.append(" OR LCASE(pinyin) = '");
			builder.append(prefix).append(variants[2]).append(suffix).append("'");
			builder.append(" OR LCASE(pinyin) = '");
			builder.append(prefix).append(variants[3]).append(suffix).append("'");
			builder.append(" OR LCASE(pinyin) = '");
			builder.append(prefix).append(variants[4]).append(suffix).append("' )");
			String pinyinClause = builder.toString();
			result = provider.queryWithClause(pinyinClause);
		}
		}
	    // When toneVariants returns null, for example for input with no vowel, the empty ArrayList
	    // comes back and no query runs.
	    return result;
	}
	/**
	 * persist the dictionary filter
	 */
	public final void saveFilter() {
		// Persists the current value without notifying observers, unlike setFilter and loadFilter.
		logger.info("Saving dictionary filter: " + dictionaryFilter);
		service.saveDicoFilter(dictionaryFilter);
	}
	final public int getFilter() { return dictionaryFilter; }
	public final void setFilter(int filter) { 
		dictionaryFilter = filter;
		logger.info("Changed dictionary filter (" + filter + ")");
		// Observers are told after the field changes, so they read the new value through
		// getFilter.
		notifyChange(SettingsChange.FILTER_CHANGED); 
	}
	/**
	 * notify the observers of a change
	 */
	public final void notifyChange(SettingsChange dicoChange) {
		// Observable ignores notifyObservers unless setChanged was called first, so this order is
		// required.
		setChanged();
		notifyObservers(dicoChange);
	}
	/**
	 * load the saved dictionary filter
	 */
	public final void loadFilter () {
		// Overwrites the in-memory filter with the stored one and notifies observers just as
		// setFilter does.
		dictionaryFilter = service.getFilterDico();
		logger.info("Loading dico preferences. universalFilter: "+ dictionaryFilter);
		notifyChange(SettingsChange.FILTER_CHANGED);
	}
}
