package ixteVel.Application;

/**
 * Type: Search type set
 */
public enum SearchType {
	 /**
	  * NO_SEARCH_TYPE has no entry in DictionaryModel's searchTypeMap.
	  */
	 PINYIN
	,COMMENTARY
	,MEANING
	,MEMORIZING_TIP
	,NO_SEARCH_TYPE
}
