/*
 * Sits between the list panel and the word-list manager: it owns the manager, pushes list names
 * and characters into the panel, and turns button and menu actions into edits of the current list.
 * Each character edit follows the same order: change the manager's current store, save its file,
 * reload the characters into the panel, move the selection, then recompute which actions are
 * enabled and mark the manager modified. The constructor builds the panel, which registers the
 * actions that call back here, and only then loads the lists, because reloadLists writes into the
 * panel.
 */
package ixteVel.Presentation.Swing.list;

import java.awt.Font;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import ixteVel.Application.CardController;
import ixteVel.Application.IdListStore;
import ixteVel.Application.WordListManager;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

/**
 * It knows ListPanel and ixteVel.Application package
 */

public class ListController {
	private MainWindow mainFrame;
	/**
	 * Application object from the main window; it receives the list manager and the list names,
	 * and its isSimplified flag picks the translation form shown.
	 */
	private CardController flashCardModel;
	private FlashCardPresenter cardModel;
	private ListPanel listPanel;
	private WordListManager listManager;
	public static Logger logger = Logger.getLogger(ListController.class
			.toString());

	public ListController(FlashCardPresenter aCardModel, MainWindow aFrame) {
		mainFrame = aFrame;
		cardModel = aCardModel;
		flashCardModel = mainFrame.getApplication();
		listManager = new WordListManager();
		// The manager goes to the application before the panel exists, so anything the panel
		// triggers already finds it in place.
		flashCardModel.setListManager(listManager);
		listPanel = new ListPanel(this, mainFrame);
		reloadLists();
	}

	public final int getListCount() {
		return listPanel.getItemCount();
	}

	/**
	 * Load the lists in the combobox. Limit number of lists
	 */
	public final void reloadLists() {
		// The combo is disabled first so it stays off when there are no stored lists; the loop
		// turns it back on once a name is added.
		listPanel.setComboEnabled(false);
		Vector validLists = new Vector();
		String currentList = null;
		Vector lists = WordListManager.listLists();
		// With no lists, the method stops before touching the application or the manager, so no
		// current list is chosen.
		if (lists.isEmpty()) {
			return;
		}
		// Past the limit, adding lists is switched off and only the lists returned by
		// AppSettings.firstThree are loaded.
		if (AppSettings.isFlashCardLimitReached(lists.size())) {
			listPanel.setAddListEnabled(false);
			lists = (Vector) AppSettings.firstThree(lists);
		}
		// currentList ends up as the last name iterated, and that name becomes the selected list
		// below. addItem also sets the combo selection, which fires the combo listener and so
		// reaches selectList for each name.
		for (Iterator it = lists.iterator(); it.hasNext();) {
			currentList = (String) it.next();
			listPanel.setComboEnabled(true);
			listPanel.addItem(currentList);

		}
		// The application gets the same list the combo was filled from, trimmed or not.
		flashCardModel.addListItems(lists);
		listManager.changeList(currentList);
		selectList(currentList);
		}

	/**
	 * Dirty is a property of listManager
	 */
	public final boolean hasPendingChanges() {
		return listManager.isModified();
	}

	public final void setDirty(boolean dirty) {
		listManager.setModified(dirty);
	}

	public final boolean isListNameTaken(String aListName) {
		return listManager.containsList(aListName);
	}

	public final void addList(String listName) {
		logger.info("--------- in addList");
		boolean success = true;
		// The new name becomes current in the manager and is saved first. If saving throws, the
		// user sees an error and nothing is added to the combo or the application.
		listManager.selectList(listName);
		try {
			listManager.saveCurrent();
		} catch (IOException e) {
			success = false;
			JOptionPane.showMessageDialog(null, Messages.saveError, null,
					JOptionPane.ERROR_MESSAGE);
		}
		if (!success)
			return;
		listPanel.addItem(listName);
		Vector lists = WordListManager.listLists();
		flashCardModel.addListItems(lists);
		// This uses the manager's count, which now includes the new list, so the list that reaches
		// the limit also greys out further adds.
		if (AppSettings.isFlashCardLimitReached(listManager.countLists())) {
			listPanel.setAddListEnabled(false);
		}
		listPanel.setComboEnabled(true);
		listManager.setModified(true);
		// selectList refreshes the view for the new list and its count before action states are
		// recomputed.
		selectList(listName);
		updateActionStates();
	}

	public final String getSelectedListName() {
		return listPanel.getSelectedItem();
	}

	public final void removeList() {
		logger.info("---in removeList");
		IdListStore currentList = listManager.getCurrentList();
		String listName = currentList.getListName();
		// Removing the name from the combo selects its first remaining entry, which is read back
		// next as the list to show.
		listPanel.removeItem(listName);
		currentList.deleteFile();
		String selectedListName = listPanel.getSelectedItem();
		listManager.changeList(selectedListName);
		selectList(selectedListName);
		Vector lists = WordListManager.listLists();
		// Adding is re-enabled as soon as the stored file count drops back under the limit.
		if (!AppSettings.isFlashCardLimitReached(lists.size())) {
			listPanel.setAddListEnabled(true);
		}
		FlashCardController flashCardController = mainFrame
				.getFlashCardPanel();
		flashCardController.removeFromList(listName);
		listManager.setModified(true);
		// The combo is disabled only when no list is left.
		if (listManager.countLists() == 0) {
			listPanel.setComboEnabled(false);
		}
		updateActionStates();
		JOptionPane.showMessageDialog(null, Messages.listRemoved, null,
				JOptionPane.INFORMATION_MESSAGE);
	}

	public final void removeCharacter() {
		// The row under the pointer, from the pane's hover row, decides which character is
		// removed.
		int newIndex = listPanel.getIndex();
		IdListStore currentList = listManager.getCurrentList();
		List list = currentList.removeAt(newIndex);
		// A failed save is reported but does not stop the method.
		try {
			currentList.saveFile();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, Messages.saveError, null,
					JOptionPane.ERROR_MESSAGE);
		}
		reloadCharacters();
		updateActionStates();
		listManager.setModified(true);
		// if the list is empty, there is no selection and there is no index to
		// go down or up
		if (list.isEmpty()) {
			updateCountLabel();
			return;
		}
		// Keeps the selection next to the removed slot. For example, removing index 4 from five
		// items leaves four (indices 0-3); since 4 > 3, row 3 is selected instead.
		listPanel.scrollToIndex(newIndex);
		if (newIndex > list.size() - 1) {
			listPanel.scrollToIndex(newIndex - 1);
		}
		updateCountLabel();
		updateActionStates();
	}

	public final void addCharacter(String newChar) {
		IdListStore currentList = listManager.getCurrentList();
		List serialNumbers = currentList.getList();
		// Duplicates are rejected with a warning before anything is changed or saved.
		if (serialNumbers.contains(newChar)) {
			JOptionPane.showMessageDialog(null, Messages.characterAlreadyInList, null,
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		serialNumbers.add(newChar);
		try {
			currentList.saveFile();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, Messages.saveError, null,
					JOptionPane.ERROR_MESSAGE);
		}
		reloadCharacters();
		logger.info("a character with serial number = " + newChar
				+ " has been added to current list ");
		listManager.setModified(true);
		// The new entry is last, so with three entries after adding, index 2 is selected and
		// scrolled to.
		int i = listManager.getCurrentListSize() - 1;
		listPanel.setSelectedIndex(i);
		listPanel.scrollToIndex(i);
		updateCountLabel();
		updateActionStates();
	}

	public final void updateCountLabel() {
		int i = listManager.getCurrentListSize();
		listPanel.setCountText(i);

	}

	/**
	 * delegates the loading of character
	 */
	public final void reloadCharacters() {
		IdListStore currentList = listManager.getCurrentList();
		// Returns quietly when the manager has no current list.
		if (currentList == null) {
			return;
		}
		// The store loads its file before the panel is refilled, so the view shows what is on
		// disk.
		currentList.loadFile();
		Font chineseFont = AppSettings.getInstance().chineseFont;
		// Translations come in the form the application's isSimplified flag selects and are shown
		// beside the serial numbers.
		List characters = currentList.getTranslations(flashCardModel.isSimplified());
		List serialNumbers = currentList.getList();
		listPanel.setItems(serialNumbers, characters, chineseFont);
	}

	/**
	 * change the combo to aListName
	 * 
	 * @param aListName
	 *            - name of a list. It is one of the list in the list manager
	 *            and it is one of the items of the combo
	 */
	public final void selectList(String aListName) {
		// The manager's current list must change before the view refresh, because refreshListView
		// reads the current list back from the manager.
		updateCurrentList(aListName);
		refreshListView(aListName);
		// Even a plain switch of lists marks the manager modified.
		listManager.setModified(true);
		updateCountLabel();
	}

	public final void updateCurrentList(String aListName) {
		FlashCardController cardController = mainFrame.getFlashCardPanel();
		// While the main window has no flash-card panel, the manager's current list is left
		// unchanged.
		if (cardController == null)
			return;
		listManager.changeList(aListName);
		// The shown card is reset only when the card presenter reports that a list is selected.
		if (cardModel.isListSelected()) {
			cardController.resetCard();
		}
	}

	/**
	 * Load tempList view need to be refreshed
	 */
	public final void refreshListView(String aListName) {
		// update list
		Font chineseFont = AppSettings.getInstance().chineseFont;
		IdListStore currentList = listManager.getCurrentList();
		List characters = currentList.getTranslations(flashCardModel.isSimplified());
		List serialNumbers = currentList.getList();
		listPanel.setItems(serialNumbers, characters, chineseFont);
		// Hiding the tooltip also makes hasSelection report false, so no row counts as selected
		// right after a refresh.
		listPanel.setTooltipVisible(false);
		// Passing false leaves the combo listener attached while the combo is set to aListName.
		listPanel.selectItem(aListName, false);
	}

	public final void showDialog() {
		NewListDialog dialog = new NewListDialog(this, mainFrame);
		dialog.setVisible(true);
	}

	public final void updateActionStates() {

		// Everything is enabled first and later checks only switch things off, so the order of the
		// checks does not matter but this reset must come first.
		mainFrame.enableAction(Messages.addWord, true);
		mainFrame.enableAction(Messages.POPUP_TOP_ACTION, true);
		if (listManager.countLists() == 0) {
			mainFrame.enableAction(Messages.addWord, false);
			mainFrame.enableAction(Messages.POPUP_TOP_ACTION, false);
		}
		listPanel.setUpEnabled(true);
		listPanel.setDownEnabled(true);
		listPanel.setRemoveCharacterEnabled(true);
		listPanel.setRemoveListEnabled(true);
		listPanel.setAddListEnabled(!AppSettings.isFlashCardLimitReached(listManager.countLists()));
		IdListStore currentList = listManager.getCurrentList();

		List serialNumbers = currentList.getList();
		if (listManager.countLists() == 0) {
			listPanel.setRemoveListEnabled(false);
		}

		// The current list size decides. Empty turns off move and remove; one entry allows only
		// remove; with more entries the hovered row decides. For example, in a list of 4, hover
		// row 3 disables down and row 0 disables up.
		if (serialNumbers.isEmpty()) {
			listPanel.setRemoveCharacterEnabled(false);
			listPanel.setDownEnabled(false);
			listPanel.setUpEnabled(false);
		} else if (serialNumbers.size() == 1) {
			listPanel.setDownEnabled(false);
			listPanel.setUpEnabled(false);
			listPanel.setRemoveCharacterEnabled(true);
		} else {

			int index = listPanel.getIndex();

			if (index == serialNumbers.size() - 1)
				listPanel.setDownEnabled(false);
			if (index == 0)
				listPanel.setUpEnabled(false);
			// Without a visible tooltip there is no row to act on, so move and remove are off
			// whatever the index.
			if (!listPanel.hasSelection()) {
				listPanel.setRemoveCharacterEnabled(false);
				listPanel.setDownEnabled(false);
				listPanel.setUpEnabled(false);
			}
		}
	}

	public final void moveCharacterDown() {
		int newIndex = listPanel.getIndex();
		IdListStore currentList = listManager.getCurrentList();
		// When moveDown reports no move, nothing is saved, redrawn or marked modified.
		boolean isMoved = currentList.moveDown(newIndex);
		if (!isMoved)
			return;
		try {
			currentList.saveFile();
		} catch (IOException io) {
			JOptionPane.showMessageDialog(null, Messages.saveError, null,
					JOptionPane.ERROR_MESSAGE);
		}
		reloadCharacters();
		// The moved character now sits one row lower, so the selection follows it to newIndex + 1.
		listPanel.scrollToIndex(newIndex + 1);
		updateActionStates();
		listManager.setModified(true);
	}

	public final void moveCharacterUp() {
		int newIndex = listPanel.getIndex();
		IdListStore currentList = listManager.getCurrentList();
		// Same flow as moveCharacterDown, with moveUp in place of moveDown.
		boolean isMoved = currentList.moveUp(newIndex);
		if (!isMoved)
			return;
		try {
			currentList.saveFile();
		} catch (IOException io) {
			JOptionPane.showMessageDialog(null, Messages.saveError, null,
					JOptionPane.ERROR_MESSAGE);
		}
		reloadCharacters();
		// The selection follows the character upward; for example, moving row 2 up selects row 1.
		listPanel.scrollToIndex(newIndex - 1);
		updateActionStates();
		listManager.setModified(true);
	}

	public final ListPanel getListPanel() {
		return listPanel;
	}

}
