/*
 * Tabbed pane with two slots: index 0 holds either the flash card panel or the dictionary panel,
 * and the list panel stays as the last tab. The constructor starts with the flash card and list
 * tabs. The show methods swap whatever sits at index 0 for the wanted panel, and the remove
 * methods drop the front tab while two are present.
 */
package ixteVel.Presentation.Swing;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ixteVel.Presentation.Swing.dico.DictionaryControlPanel;
import ixteVel.Presentation.Swing.flashCard.right.FlashCardControlPanel;
import ixteVel.Presentation.Swing.list.ListPanel;
import ixteVel.Presentation.MainActions;
import ixteVel.Service.Messages;

public final class MainTabbedPane extends JTabbedPane {

	private FlashCardControlPanel flashCardPanel;

	private JPanel dictionaryPanel;

	private ListPanel listPanel;

	/**
	 * Constructeur. Les trois composants sont déjà construits.
	 * 
	 * @param cFlashCardPanel
	 *            panel pour la boîte FlashCard
	 */
	public MainTabbedPane(FlashCardControlPanel cFlashCardPanel, JPanel cDictionaryPanel,
			ListPanel cListPanel) {
		this.flashCardPanel = cFlashCardPanel;
		this.dictionaryPanel = cDictionaryPanel;
		this.listPanel = cListPanel;
		this.setTabPlacement(JTabbedPane.TOP);
		this.addTab(Messages.flashCardsTab, MainActions.tabIcon, this.flashCardPanel);
		this.addTab(Messages.listTab, MainActions.tabIcon, this.listPanel);
	}

	/**
	 * Active ou désactive le dernier onglet.
	 */
	public final void setLastTabEnabled(final boolean bool) {
		// The index is the tab count minus one, so with two tabs this is the list tab; with no
		// tabs it is -1 and JTabbedPane throws.
		this.setEnabledAt(super.getTabCount() - 1, bool);
	}

	/**
	 * Affiche l'onglet FlashCard.
	 */
	public final void showFlashCardTab() {
		// Only a full pane with two tabs loses its front tab; with one tab the list stays and the
		// panel is inserted before it.
		if (super.getTabCount() == 2) {
			super.remove(0);
		}
		super.add(this.flashCardPanel, 0);
		this.setTitleAt(0, Messages.flashCardsTab);
		this.setIconAt(0, MainActions.tabIcon);
		this.setSelectedIndex(0);
	}

	/**
	 * Affiche le panneau du dictionnaire.
	 */
	public final void showDictionaryTab() {
		if (super.getTabCount() == 2) {
			super.remove(0);
		}
		super.add(this.dictionaryPanel, 0);
		this.setTitleAt(0, Messages.dictionaryTab);
		this.setIconAt(0, MainActions.tabIcon);
		this.setSelectedIndex(0);
	}

	/**
	 * Retire l'onglet excédentaire.
	 */
	public final void removeOverflowTab() {
		// After the first removal the count is 1, so the second test fails: a two-tab pane ends
		// with only the list tab, and nothing else is ever removed.
		if (super.getTabCount() == 2) {
			super.remove(0);
		}
		if (super.getTabCount() == 2) {
			super.remove(0);
		}
	}
	
	/**
	 * Retrait des autres onglets excédentaires.
	 */
	public final void removeOverflowTabs() {
		if (super.getTabCount() == 2) {
			super.remove(0);
		}
		if (super.getTabCount() == 2) {
			super.remove(0);
		}
	}

	public final void setBackgroundColor(final Color bckColor) {
		// A null colour changes nothing; the dictionary panel given to the constructor must be a
		// DictionaryControlPanel or the cast throws.
		if (bckColor != null) {
			((DictionaryControlPanel) this.dictionaryPanel).setBackgroundColor(bckColor);
			this.listPanel.setPanelColor(bckColor);
		}
	}
}
