/*
 * Swing panel that puts a list selector (label, combo, add and remove list buttons, count label)
 * beside a bordered box with the word table and its up, down and remove buttons. Its constructor
 * creates ListActions, which registers the actions on the main window, then fetches the same
 * actions back by message key and wraps them in text-less buttons and a popup menu. Because
 * buttons and menu items share one action object, enabling an action here changes both together.
 * Input flows outward in two places: combo choices call the controller's selectList, and pointer
 * movement over the table calls updateActionStates. Most public methods are thin setters and
 * getters over the combo, the table pane and the actions.
 */
package ixteVel.Presentation.Swing.list;

import Common.IConstant;
import Common.Swing.AAction;
import Common.Swing.JButtonNoText;
import Common.Swing.OvalBorder;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.TitledBorder;

import ixteVel.Application.CardController;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

public class ListPanel extends JPanel {

	private JComboBox listComboBox = new JComboBox();

	private JLabel listLabel = new JLabel(Messages.listLabel + " : ");
	private JLabel countLabel = new JLabel(Messages.CHARACTER_COUNT + " : ");

	private JButtonNoText removeListButton;
	private JButtonNoText downButton;
	private JButtonNoText upButton;
	private JButtonNoText removeCharacterButton;
	private JButtonNoText addListButton;

	/**
	 * Scroll pane around the word table. Its getHoverRow and isTooltipVisible serve this panel as
	 * the current index and as whether a row is selected.
	 */
	private WordListScrollPane listPane;
	private MainWindow mainFrame;
	private JPanel selectorPanel;
	private JPanel buttonPanel;
	/**
	 * Right-hand bordered box built by buildListPanel, holding buttonPanel and the table pane.
	 */
	private JPanel listPanel;
	private AAction downAction;
	private AAction upAction;
	private AAction popupAction;
	private AAction removeCharacterAction;
	private AAction removeListAction;
	private AAction addListAction;
	private ListController controller;
	public static boolean visible = true;
	/**
	 * Kept in a field so selectItem can detach it and reattach it when a selection change must not
	 * reach the controller.
	 */
	private ActionListener comboListener;
	static {
		Logger l = Logger.getLogger(ListPanel.class.toString());
	}

	public ListPanel(ListController aController, MainWindow aFrame) {
		mainFrame = aFrame;
		controller = aController;
		// This must run before the getAction calls below, because it is what registers those
		// actions on the main window.
		new ListActions(aController, aFrame);
		CardController flashCardModel = mainFrame.getApplication();
		listPane = new WordListScrollPane(flashCardModel, mainFrame);
		removeCharacterAction = mainFrame.getAction(Messages.removeCharacter);
		downAction = mainFrame.getAction(Messages.moveCharacterDown);
		upAction = mainFrame.getAction(Messages.moveCharacterUp);
		// ListActions does not register the SOUND key; this action is looked up from the main
		// window like the others.
		popupAction = mainFrame.getAction(Messages.SOUND);
		removeListAction = mainFrame.getAction(Messages.removeList);
		addListAction = mainFrame.getAction(Messages.addList);
		downButton = new JButtonNoText(downAction);
		upButton = new JButtonNoText(upAction);
		removeCharacterButton = new JButtonNoText(removeCharacterAction);
		addListButton = new JButtonNoText(addListAction);
		removeListButton = new JButtonNoText(removeListAction);
		// The buttons must exist before layout, which sizes and places them, and the actions must
		// exist before the popup menu is filled.
		addListeners();
		layoutPanels();
		createPopupMenu();
	}

	private void addListeners() {
		WordTable table = listPane.getTable();
		// Every pointer move over the table recomputes action states, because up, down and remove
		// depend on the hovered row.
		table.addMouseMotionListener(new MouseMotionListener() {
			public final void mouseDragged(MouseEvent e) {
			}

			public final void mouseMoved(MouseEvent e) {
				controller.updateActionStates();
			}
		});

		comboListener = new ActionListener() {

			// Any combo action event, whether from the user or from code that sets the selection,
			// switches the controller to the chosen list.
			public final void actionPerformed(final ActionEvent e) {
				String itemSelected = (String) listComboBox.getSelectedItem();
				controller.selectList(itemSelected);
			}
		};
		listComboBox.addActionListener(comboListener);

	}

	/**
	 * Selects a table row by index; the controller uses this after appending a character.
	 */
	public final void setSelectedIndex(int i) {
		listPane.selectRow(i);
	}

	private void layoutPanels() {
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		this.setLayout(layout);
		selectorPanel = buildSelectorPanel();
		listPanel = buildListPanel();
		// Two cells in one row: the selector at column 0 pinned top-left, and the list box at
		// column 1 stretched vertically.
		WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
		constraints.insets = new Insets(10, 10, 10, 10);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		layout.setConstraints(selectorPanel, constraints);
		WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 1, 1);
		constraints.insets = new Insets(10, 5, 10, 0);
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(listPanel, constraints);
		add(selectorPanel);
		add(listPanel);
	}

	private JPanel buildButtonPanel() {
		JPanel result = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		result.setLayout(layout);
		// Up, down and remove are stacked in column 0, rows 1 to 3. Each is a fixed 35 by 35 white
		// button with 20 pixels above it.
		Dimension dimension = new Dimension(35, 35);
		downButton.setMinimumSize(dimension);
		downButton.setPreferredSize(dimension);
		downButton.setBackground(IConstant.white);
		upButton.setMinimumSize(dimension);
		upButton.setPreferredSize(dimension);
		upButton.setBackground(IConstant.white);
		removeCharacterButton.setMinimumSize(dimension);
		removeCharacterButton.setPreferredSize(dimension);
		removeCharacterButton.setBackground(IConstant.white);
		WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
		constraints.insets = new Insets(20, 0, 0, 0);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(upButton, constraints);
		WidgetProperties.buildConstraints(constraints, 0, 2, 1, 1, 1, 1);
		constraints.insets = new Insets(20, 0, 0, 0);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(downButton, constraints);
		WidgetProperties.buildConstraints(constraints, 0, 3, 1, 1, 1, 1);
		constraints.insets = new Insets(20, 0, 0, 0);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(removeCharacterButton, constraints);
		result.add(upButton);
		result.add(downButton);
		result.add(removeCharacterButton);
		return result;
	}

	private JPanel buildSelectorPanel() {
		JPanel result = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		result.setLayout(layout);
		Dimension dimension = new Dimension(35, 35);
		addListButton.setMinimumSize(dimension);
		addListButton.setPreferredSize(dimension);
		addListButton.setBackground(IConstant.white);
		removeListButton.setMinimumSize(dimension);
		removeListButton.setPreferredSize(dimension);
		removeListButton.setBackground(IConstant.white);
		// A plain style is derived from the combo's own font, so list names show in plain style
		// whatever the look-and-feel default is.
		Font guiFont = listComboBox.getFont().deriveFont(Font.PLAIN);
		listComboBox.setFont(guiFont);
		dimension = new Dimension(160, 35);
		listComboBox.setMinimumSize(dimension);
		listComboBox.setPreferredSize(dimension);
		// The label in row 0 and the combo in row 1 span both columns; the add and remove list
		// buttons sit side by side in row 2; the count label spans row 3.
		WidgetProperties.buildConstraints(constraints, 0, 0, 2, 1, 1, 1);
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(10, 5, 0, 5);
		constraints.anchor = GridBagConstraints.SOUTHWEST;
		layout.setConstraints(listLabel, constraints);
		WidgetProperties.buildConstraints(constraints, 0, 1, 2, 1, 1, 1);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 5, 0, 5);
		layout.setConstraints(listComboBox, constraints);
		WidgetProperties.buildConstraints(constraints, 0, 2, 1, 1, 1, 1);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(15, 5, 0, 5);
		layout.setConstraints(addListButton, constraints);
		WidgetProperties.buildConstraints(constraints, 1, 2, 1, 1, 1, 1);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(15, 5, 0, 5);
		layout.setConstraints(removeListButton, constraints);
		WidgetProperties.buildConstraints(constraints, 0, 3, 2, 1, 1, 1);
		constraints.insets = new Insets(10, 20, 10, 20);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(15, 5, 0, 5);
		layout.setConstraints(countLabel, constraints);
		result.add(listLabel);
		result.add(listComboBox);
		result.add(addListButton);
		result.add(removeListButton);
		result.add(countLabel);
		return result;
	}

	private JPanel buildListPanel() {
		JPanel myPanel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		myPanel.setLayout(layout);
		buttonPanel = buildButtonPanel();
		WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
		constraints.insets = new Insets(10, 0, 10, 10);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(buttonPanel, constraints);
		// The table spans rows 0 and 1 of column 1, while the buttons sit in row 1 of column 0,
		// beside the table's lower row.
		WidgetProperties.buildConstraints(constraints, 1, 0, 1, 2, 1, 1);
		constraints.insets = new Insets(10, 5, 10, 5);
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(listPane, constraints);
		myPanel.add(buttonPanel);
		myPanel.add(listPane);
		// The list label is the caption, placed at the top left of an oval border.
		OvalBorder border = new OvalBorder(10, 10);
		TitledBorder title = BorderFactory.createTitledBorder(border,
				Messages.listLabel, TitledBorder.LEFT,
				TitledBorder.TOP);
		myPanel.setBorder(title);
		return myPanel;
	}

	public final void setCountText(int i) {
		// For example, 12 gives the count message followed by " : 12".
		countLabel.setText(Messages.CHARACTER_COUNT + " : " + i);
	}

	public final ListController getController() {
		return controller;
	}

	public final String getSelectedItem() {
		return (String) listComboBox.getSelectedItem();
	}

	private void createPopupMenu() {
		JPopupMenu popupmenu = new JPopupMenu();
		popupmenu.add(popupAction);
		popupmenu.add(removeCharacterAction);
		popupmenu.add(downAction);
		popupmenu.add(upAction);
		// The popup shares its action objects with the buttons, in this order: the SOUND action,
		// remove, down, up.
		listPane.setPopupMenu(popupmenu);
	}

	public final int getItemCount() {
		return listComboBox.getItemCount();
	}

	public final boolean hasSelection() {
		// A row counts as selected only while the table's tooltip is showing; refreshListView
		// hides it, so right after a list switch this returns false.
		return listPane.isTooltipVisible();
	}

	public final void addItem(String listName) {
		// Also selects the new name, which fires the combo listener and so calls selectList on the
		// controller.
		listComboBox.addItem(listName);
		listComboBox.setSelectedItem(listName);
	}

	public final void selectItem(String listName, boolean reset) {
		// With reset true the combo listener is detached around the change, so the controller is
		// not called back. With false the change reports through the listener like a user choice.
		if (reset)
			listComboBox.removeActionListener(comboListener);
		listComboBox.setSelectedItem(listName);
		if (reset)
			listComboBox.addActionListener(comboListener);
	}

	public final int getIndex() {
		// The controller edits the row this returns, which is the row under the pointer.
		return listPane.getHoverRow();
	}

	public final void scrollToIndex(int newIndex) {
		// Works by selecting column 0 of row newIndex in the table pane.
		listPane.selectCell(newIndex, 0, false, false);
	}

	public final void setTooltipVisible(boolean visible) {
		listPane.setTooltipVisible(visible);
	}

	public final void setItems(List serialNumbers, List characters, Font chineseFont) {
		// Replaces the table contents with the given serial numbers and their translations, drawn
		// in chineseFont.
		listPane.refresh(serialNumbers, characters, chineseFont);

	}

	public final void setRemoveCharacterEnabled(boolean remove) {
		// This and the other enable setters act on the shared actions, so the button and popup
		// item change together.
		removeCharacterAction.setEnabled(remove);
	}

	public final void setAddListEnabled(boolean add) {
		addListAction.setEnabled(add);
	}

	public final void setRemoveListEnabled(boolean remove) {
		removeListAction.setEnabled(remove);
	}

	public final void setComboEnabled(boolean enabled) {
		listComboBox.setEnabled(enabled);

	}

	public final void setDownEnabled(boolean down) {
		boolean d = down;
		downAction.setEnabled(d);
	}

	public final void setUpEnabled(boolean up) {
		upAction.setEnabled(up);
	}

	public final void removeItem(String listName) {
		// After removal the first remaining name is selected, and the controller then reads it as
		// the list to show. With no names left, it returns without selecting anything.
		listComboBox.removeItem(listName);
		if (listComboBox.getItemCount() == 0) {
			return;
		}
		String firstListName = (String) listComboBox.getItemAt(0);
		listComboBox.setSelectedItem(firstListName);
	}

	public final void setPanelColor(Color color) {
		// Null is ignored. Otherwise the panel and its three sub-panels take the same background,
		// while the buttons keep their white.
		if (color != null) {
			this.setBackground(color);
			selectorPanel.setBackground(color);
			listPanel.setBackground(color);
			buttonPanel.setBackground(color);
		}
	}
}
