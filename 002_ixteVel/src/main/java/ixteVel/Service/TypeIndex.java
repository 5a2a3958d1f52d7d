/*
 * Keeps a two-way lookup between list positions 0 to 38 and code texts from Messages, built once
 * in the static block: codeByIndex answers getCodeByIndex and indexByCode answers getIndexByCode.
 * The two tables are filled by hand with the same pairs, so a change to one must be repeated in
 * the other. Two public counters hold shared positions starting at 0.
 */
package ixteVel.Service;

import java.util.HashMap;
import java.util.Map;

/**Maps list indices to codes and codes back to indices.
 */
public final class TypeIndex {	
	/**
	 * Keys are boxed Integers, so a get with an int argument autoboxes to a matching key.
	 */
	private static Map codeByIndex = new HashMap();
	private static Map indexByCode;
	
	/**
	 * Public, static and mutable, so one value is shared by every caller in the process.
	 */
	public static int primaryIndex = 0;
	/**
	 * Like primaryIndex, starts at 0 and can be changed by any class.
	 */
	public static int secondaryIndex = 0;
	
	static {
		codeByIndex.put(0, Messages.typeCode0);
		codeByIndex.put(1, Messages.typeCode1);
		codeByIndex.put(2, Messages.typeCode2);
		codeByIndex.put(3, Messages.typeCode3);
		codeByIndex.put(4, Messages.typeCode4);
		// Positions 5 to 11 hold the category texts also used by CategoryCodes, in this order:
		// MME, PIC, SYM, SLO, SME, REC, then UNK.
		codeByIndex.put(5, Messages.categoryMme);
		codeByIndex.put(6, Messages.categoryPic);
		codeByIndex.put(7, Messages.categorySym);
		codeByIndex.put(8, Messages.categorySlo);
		codeByIndex.put(9, Messages.categorySme);
		codeByIndex.put(10, Messages.categoryRec);
		codeByIndex.put(11, Messages.categoryUnk);
		codeByIndex.put(12, Messages.typeCode12);
		codeByIndex.put(13, Messages.typeCode13);
		codeByIndex.put(14, Messages.typeCode14);
		codeByIndex.put(15, Messages.typeCode15);
		codeByIndex.put(16, Messages.typeCode16);
		codeByIndex.put(17, Messages.typeCode17);
		codeByIndex.put(18, Messages.typeCode18);
		codeByIndex.put(19, Messages.typeCode19);
		codeByIndex.put(20, Messages.typeCode20);
		codeByIndex.put(21, Messages.typeCode21);
		codeByIndex.put(22, Messages.typeCode22);
		codeByIndex.put(23, Messages.typeCode23);
		codeByIndex.put(24, Messages.typeCode24);
		codeByIndex.put(25, Messages.typeCode25);
		codeByIndex.put(26, Messages.typeCode26);
		codeByIndex.put(27, Messages.typeCode27);
		codeByIndex.put(28, Messages.typeCode28);
		codeByIndex.put(29, Messages.typeCode29);
		codeByIndex.put(30, Messages.typeCode30);
		codeByIndex.put(31, Messages.typeCode31);
		codeByIndex.put(32, Messages.typeCode32);
		codeByIndex.put(33, Messages.typeCode33);
		codeByIndex.put(34, Messages.typeCode34);
		codeByIndex.put(35, Messages.typeCode35);
		codeByIndex.put(36, Messages.typeCode36);
		codeByIndex.put(37, Messages.typeCode37);
		codeByIndex.put(38, Messages.typeCode38);
		
		// Built from the same 39 pairs with keys and values swapped; for example
		// Messages.categorySym maps to 7, matching entry 7 of codeByIndex.
		indexByCode = new HashMap();
		indexByCode.put(Messages.typeCode0, 0);
		indexByCode.put(Messages.typeCode1, 1);
		indexByCode.put(Messages.typeCode2, 2);
		indexByCode.put(Messages.typeCode3, 3);
		indexByCode.put(Messages.typeCode4, 4);
		indexByCode.put(Messages.categoryMme, 5);
		indexByCode.put(Messages.categoryPic, 6);
		indexByCode.put(Messages.categorySym, 7);
		indexByCode.put(Messages.categorySlo, 8);
		indexByCode.put(Messages.categorySme, 9);
		indexByCode.put(Messages.categoryRec, 10);
		indexByCode.put(Messages.categoryUnk, 11);
		indexByCode.put(Messages.typeCode12, 12);
		indexByCode.put(Messages.typeCode13, 13);
		indexByCode.put(Messages.typeCode14, 14);
		indexByCode.put(Messages.typeCode15, 15);
		indexByCode.put(Messages.typeCode16, 16);
		indexByCode.put(Messages.typeCode17, 17);
		indexByCode.put(Messages.typeCode18, 18);
		indexByCode.put(Messages.typeCode19, 19);
		indexByCode.put(Messages.typeCode20, 20);
		indexByCode.put(Messages.typeCode21, 21);
		indexByCode.put(Messages.typeCode22, 22);
		indexByCode.put(Messages.typeCode23, 23);
		indexByCode.put(Messages.typeCode24, 24);
		indexByCode.put(Messages.typeCode25, 25);
		indexByCode.put(Messages.typeCode26, 26);
		indexByCode.put(Messages.typeCode27, 27);
		indexByCode.put(Messages.typeCode28, 28);
		indexByCode.put(Messages.typeCode29, 29);
		indexByCode.put(Messages.typeCode30, 30);
		indexByCode.put(Messages.typeCode31, 31);
		indexByCode.put(Messages.typeCode32, 32);
		indexByCode.put(Messages.typeCode33, 33);
		indexByCode.put(Messages.typeCode34, 34);
		indexByCode.put(Messages.typeCode35, 35);
		indexByCode.put(Messages.typeCode36, 36);
		indexByCode.put(Messages.typeCode37, 37);
		indexByCode.put(Messages.typeCode38, 38);
		
	} 
	/**
	 * Returns null for an index outside 0 to 38, since the map has no such key.
	 */
	public static String getCodeByIndex(int index) {
		return (String) codeByIndex.get(index);
	}
	
	public static int getIndexByCode(String code) {
		// A code that is not in the table makes get return null, and calling intValue on that null
		// throws NullPointerException rather than returning a default.
		return ((Integer) indexByCode.get(code)).intValue();
	}
}
