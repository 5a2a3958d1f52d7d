/*
 * Manages word lists stored as files ending in .lst in AppSettings.listPath, or in the working
 * directory when that path is empty. The constructor opens the first listed name, if any, as the
 * current IdListStore. selectList builds a store without loading it, while changeList and loadList
 * also call loadFile. The modified flag is only set and read by callers.
 */
package ixteVel.Application;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import ixteVel.Service.AppSettings;

import org.apache.log4j.Logger;

public class WordListManager {

    /**
     * Static but assigned in the constructor, so the static loadList needs at least one
     * WordListManager to have been built first, or it fails on a null service.
     */
    private static AppSettings service ;
    private IdListStore currentList = new IdListStore();
    private boolean modified = false;

    public static Logger logger = Logger.getLogger(WordListManager.class.toString());
    


	public WordListManager() {
		service = AppSettings.getInstance();
		// With no list files, currentList stays the empty IdListStore made at field
		// initialisation.
		Vector vector = listLists();
		if (! vector.isEmpty()) {
			String listName = (String) vector.get(0);
			DictionaryService provider = service.getMcfcDicoProvider();
			currentList = new IdListStore(provider, listName);
		}
	}

    public final int getCurrentListSize() {return currentList.size();};
    public final boolean isModified() {return modified;};
    public final void setModified(boolean m) { modified = m;};
    public final String getCurrentName() {
        if (currentList == null) return null;
        return currentList.getListName();
    }
	public final boolean containsList(String n) {
	    Vector vector = listLists();
		if (vector.contains(n)) return true;
		else return false;
	}
    public final void selectList(String aName) {
        DictionaryService provider = service.getMcfcDicoProvider();
    	currentList = new IdListStore(provider, aName);
    }

    public final void saveCurrent() throws IOException {
        if (currentList == null) return;
		// Rewrites the current list's file through IdListStore.resetFile.
		currentList.resetFile();
	}
	public final void changeList(String aName) {
		logger.info("in changeList: " + aName);
		currentList = loadList(aName);
	}
	public static Vector listLists() {
	    File dir = null;
		Vector listFiles = new Vector();

		dir = new File(AppSettings.listPath);
		if ("".equals(AppSettings.listPath)) dir = new File(".");
		String[] lists;
		// File.list returns null when the path is not a readable directory, and then an empty
		// vector is returned.
		if (null == (lists = dir.list())) return listFiles;
		for (int i = 0; i< lists.length; i++) {
			String name = lists[i];
			// Finds ".lst" anywhere in the name, so "words.lst" gives "words" and "a.lst.bak"
			// gives "a".
			int indexOfPeriod = name.indexOf(".lst");
			if (indexOfPeriod!= -1) listFiles.add(name.substring(0,indexOfPeriod));
		}
        // When AppSettings reports the list limit reached for this count, only the subset from
        // AppSettings.firstThree is returned.
        if (AppSettings.isFlashCardLimitReached(listFiles.size())) listFiles = AppSettings.firstThree(listFiles);
		return listFiles;
	}
	public final int countLists() {
		Vector vector = listLists();
		return vector.size();
	}

	public static IdListStore loadList(String aName) {
        DictionaryService provider = service.getMcfcDicoProvider();
		IdListStore list = new IdListStore(provider, aName);
		list.loadFile();
		return list;
	}

	public final IdListStore getCurrentList() {
		return currentList;
	}


}
