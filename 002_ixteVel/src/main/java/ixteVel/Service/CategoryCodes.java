/*
 * Two static tables, filled once when the class loads, link seven three-letter codes to their
 * texts from Messages, and also link each text back to its code; getCategory and getCategories
 * read only the forward table.
 */
package ixteVel.Service;

import Common.Utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**Maps category codes to their texts and texts back to codes.
 */
public final class CategoryCodes {
	public static Map<String, String> codeToCategory = new HashMap<String, String>();
	/**
	 * Reverse of codeToCategory; both maps are public and mutable, so an entry changed in one must
	 * be changed in the other by hand.
	 */
	public static Map<String, String> categoryToCode = new HashMap<String, String>();
	
	static {
		codeToCategory.put("UNK", Messages.categoryUnk);
		codeToCategory.put("PIC", Messages.categoryPic);
		codeToCategory.put("SYM", Messages.categorySym);
		codeToCategory.put("SLO", Messages.categorySlo);
		codeToCategory.put("SME", Messages.categorySme);
		codeToCategory.put("MME", Messages.categoryMme);
		codeToCategory.put("REC", Messages.categoryRec);
		
		categoryToCode.put(Messages.categoryUnk, "UNK");
		categoryToCode.put(Messages.categoryPic, "PIC");
		categoryToCode.put(Messages.categorySym, "SYM");
		categoryToCode.put(Messages.categorySlo, "SLO");
		categoryToCode.put(Messages.categorySme, "SME");
		categoryToCode.put(Messages.categoryMme, "MME");
		categoryToCode.put(Messages.categoryRec, "REC");
	}
	
	/**Get the text which corresponds to code.
	 */
	public static String getCategory(String code) {
		// An empty code yields an empty string; any other code missing from the table yields null
		// from the map lookup.
		if (Utils.isEmpty(code))
			return "";
		else
			return codeToCategory.get(code);
	}
	
	public static Collection<String> getCategories() {
		return codeToCategory.values();
	}
}
