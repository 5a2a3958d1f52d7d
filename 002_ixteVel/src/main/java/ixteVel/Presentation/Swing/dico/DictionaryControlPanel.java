/*
 * Builds the dictionary's side control panel: a header with a title and a one/two-dimension
 * toggle, a filter task pane (show all, or filter by category) and a search task pane
 * (handwriting, pinyin, meaning, commentary, tip). Seven radio buttons in one group decide which
 * controls are enabled. Search handlers pass the typed text to DictionaryModel, then push the
 * returned list into the DictionaryPanel's grid, its table and its result-count message. A
 * category choice goes to the model as a filter index and to the MainPresenter, and the panel also
 * observes the model and forwards the filter on FILTER_CHANGED. The one/two-dimension mode is held
 * only in the toggle button's text.
 */
package ixteVel.Presentation.Swing.dico;

import Common.IConstant;
import Common.Swing.CommonLabel;
import Common.Swing.WidgetProperties;
import Common.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

import ixteVel.Application.DictionaryModel;
import ixteVel.Application.CardController;
import ixteVel.Application.DictionaryService;
import ixteVel.Application.flashCard.SettingsChange;
import ixteVel.Presentation.MainPresenter;
import ixteVel.Service.AppSettings;
import ixteVel.Service.DefaultSettings;
import ixteVel.Service.Messages;
import ixteVel.Service.TypeIndex;
import ixteVel.handWritingCharacter.ui.HandWritingCanvas;
import ixteVel.handWritingCharacter.ui.DrawingConfig;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

@SuppressWarnings("serial")
public class DictionaryControlPanel extends JPanel implements Observer {
	public static Logger log = Logger.getLogger(DictionaryControlPanel.class.toString());

	/**
	 * Added to the main window's origin to place the dictionary dialog, both at construction and
	 * on each show click. For example, a main window at (100, 50) puts the dialog at (661, 190).
	 */
	private int offsetX = 561;
	private int offsetY = 140;

	// mouse cursors
	public static final Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	/**
	 * Restored on the panel and on the active search panel once a synchronous search or lookup
	 * returns.
	 */
	public static final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	/**
	 * Filter-mode radios. initRadioButtons puts them in the same ButtonGroup as the four search
	 * radios, so exactly one of the seven can be selected at a time.
	 */
	private JRadioButton filterByLevelRadio;
	private JRadioButton showAllRadio;
	private JRadioButton handWritingRadio;

	private JRadioButton searchPinyinRadio;
	private JRadioButton searchMeaningRadio;
	private JRadioButton searchCommentaryRadio;
	private JRadioButton searchTipRadio;
	private JXTaskPaneContainer taskPaneContainer;

	private DictionaryPanel dictionaryPanel;
	/**
	 * createTaskPanes replaces both of these with new instances. setBackgroundColor therefore
	 * colours the panes that are actually in the container.
	 */
	private JXTaskPane filterTaskPane = new JXTaskPane();
	private JXTaskPane searchTaskPane = new JXTaskPane();
	private JPanel filterPanel;
	private JPanel centerPanel;
	private JPanel handWritingPanel;
	private HandWritingCanvas handWritingCanvas;
	/**
	 * Opens the DictionaryDialog. It is enabled only in show-all mode.
	 */
	private JButton showDialogButton = new JButton(Messages.showLabel);
	/**
	 * Filled with DefaultSettings.defaultKeyNames in array order. The selected string is mapped to
	 * a numeric category through TypeIndex.
	 */
	private JComboBox categoryCombo = new JComboBox();
	/**
	 * Shows the count text set by refreshStatus. setCategoryEnabled turns it grey when the
	 * category combo is disabled.
	 */
	protected JLabel statusLabel = new JLabel();

	/**
	 * Used only by createSearchPanel; the other builders use local layouts. The constraints object
	 * is mutated for each cell, which works because GridBagLayout.setConstraints stores a copy.
	 */
	private GridBagLayout gridLayout = new GridBagLayout();
	private GridBagConstraints gridConstraints = new GridBagConstraints();

	private JLabel handWritingLabel = new JLabel(Messages.handWritingLabel + " :");
	private JLabel pinyinLabel = new JLabel(Messages.pinyinSearchLabel + " :");
	private JLabel meaningLabel = new JLabel(Messages.meaningLabel + " :");
	private JLabel commentaryLabel = new JLabel(Messages.commentarySearchLabel + " :");
	private JLabel tipLabel = new JLabel(Messages.tipLabel + " :");

	private JTextField pinyinField = new JTextField(20);
	private JTextField meaningField = new JTextField(20);
	private JTextField commentaryField = new JTextField(20);
	private JTextField tipField = new JTextField(20);

	/**
	 * Shows the definition text written by showDefinition. The constructor picks a JTextPane on
	 * "Mac OS X" and a JTextField elsewhere, and createFilterPanel styles it. Because the field is
	 * static, every instance shares it.
	 */
	private static JTextComponent displayArea;

	private JPanel searchPanel;
	/**
	 * Each SearchPanel pairs one label with its text field and supplies the search button, the
	 * input text and clearInput.
	 */
	private SearchPanel pinyinSearch;
	private SearchPanel meaningSearch;
	private SearchPanel commentarySearch;
	private SearchPanel tipSearch;

	/**
	 * Supplies the service settings, the database for definitions and the simplified/traditional
	 * flag used when building tables.
	 */
	private CardController application;
	private DictionaryModel model;
	private DictionaryDialog popupWindow;
	/**
	 * Makes sure popupWindow.loadTable runs only on the first show click.
	 */
	private boolean popupShown = false;
	/**
	 * Receives the selected category index through setDicoIndex, both from combo changes and from
	 * model filter notifications.
	 */
	private MainPresenter selectionListener;
	private JTextArea descriptionArea;

	private CommonLabel titleLabel = new CommonLabel();
	private JButton toggleModeButton;

	/**
	 * The order of the steps matters. displayArea and toggleModeButton must exist before
	 * initRadioButtons, because createFilterPanel styles one and createTopPanel lays out the
	 * other. addListeners must come after initRadioButtons, since it attaches to the search panels
	 * built there. Registering as a model observer first means update can fire as soon as the
	 * model changes.
	 */
	public DictionaryControlPanel(DictionaryModel model, CardController application, DictionaryPanel dictionaryPanel,
			MainPresenter selectionListener) {
		this.model = model;
		model.addObserver(this);
		this.dictionaryPanel = dictionaryPanel;
		this.application = application;
		this.selectionListener = selectionListener;
		AppSettings serviceSettings = application.getServiceSettings();
		if ("Mac OS X".equals(AppSettings.getOs())){
			displayArea = new JTextPane();
		}else {
			displayArea = new JTextField();
		}

		popupWindow = new DictionaryDialog(this, dictionaryPanel.getMainWindow());

		int mainX = dictionaryPanel.getMainWindow().getX();
		int mainY = dictionaryPanel.getMainWindow().getY();
		popupWindow.setPosition(mainX + offsetX, mainY + offsetY);
		toggleModeButton = new JButton();
		// The stored preference defaults to 2. A value of 1 or 2 selects the matching label. Any
		// other value leaves the text empty, and getDictionaryMode reads empty text as 2.
		int dicoDimension = serviceSettings.getPreferences().getInt("dicoDimensionKey", 2);
		if (dicoDimension == 1) {
			toggleModeButton.setText(Messages.oneDimensionLabel);
		}else if (dicoDimension == 2) {
			toggleModeButton.setText(Messages.twoDimensionLabel);
		}
		addModeListener();

		initRadioButtons();
		addCategoryListener();
		addListeners();
		setTitle("MCFC");
	}

	/**
	 * The mode is read back from the button text: 1 only when the text equals oneDimensionLabel,
	 * otherwise 2.
	 */
	public final int getDictionaryMode() {
		String title = toggleModeButton.getText();
		if (Messages.oneDimensionLabel.equals(title)) {
			return 1;
		}
		return 2;
	}

	/**
	 * A click switches the DictionaryPanel to the other mode and flips the button text to match,
	 * so the label always names the current mode.
	 */
	public final void addModeListener() {
		ActionListener listener = new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				String title = toggleModeButton.getText();
				if (Messages.twoDimensionLabel.equals(title)) {
					dictionaryPanel.switchToOneDimension();
					toggleModeButton.setText(Messages.oneDimensionLabel);
				} else if (Messages.oneDimensionLabel.equals(title)) {
					dictionaryPanel.switchToTwoDimension();
					toggleModeButton.setText(Messages.twoDimensionLabel);
				}
			}
		};
		toggleModeButton.addActionListener(listener);
	}

	/**
	 * Saves 2 when the label reads two-dimension and 1 in every other case, including empty text.
	 */
	public final void persistMode() {
		AppSettings serviceSettings = application.getServiceSettings();
		String title = toggleModeButton.getText();
		if (Messages.twoDimensionLabel.equals(title)) {
			serviceSettings.saveDicoDimension(2);
		}else {
			serviceSettings.saveDicoDimension(1);
		}
	}

	/**
	 * All seven radios share one group, and none is selected until refreshStatus selects
	 * filterByLevelRadio. The header and task panes are then built and added to this panel.
	 */
	private void initRadioButtons() {
		filterByLevelRadio = new JRadioButton();
		showAllRadio = new JRadioButton();
		handWritingRadio = new JRadioButton();

		searchPinyinRadio = new JRadioButton();
		searchMeaningRadio = new JRadioButton();
		searchCommentaryRadio = new JRadioButton();
		searchTipRadio = new JRadioButton();

		ButtonGroup group = new ButtonGroup();
		group.add(showAllRadio);
		group.add(filterByLevelRadio);
		group.add(handWritingRadio);

		group.add(searchPinyinRadio);
		group.add(searchMeaningRadio);
		group.add(searchCommentaryRadio);
		group.add(searchTipRadio);

		centerPanel = createTopPanel();
		add(centerPanel, BorderLayout.CENTER);
	}

	/**
	 * Lays out the title and the mode toggle on the first grid row. The task-pane container goes
	 * on the second row, spanning two cells and filling both directions so the panes take the
	 * spare space.
	 */
	private JPanel createTopPanel() {
		JPanel panel = new JPanel();
		GridBagLayout gridLayout = new GridBagLayout();
		GridBagConstraints gridConstraints = new GridBagConstraints();
		panel.setLayout(gridLayout);

		descriptionArea = new JTextArea(Messages.descriptionText, 2, 34);
		descriptionArea.setLineWrap(true);
		descriptionArea.setFont(descriptionArea.getFont().deriveFont(Font.PLAIN, 12));
		titleLabel.setTitleText(Messages.panelTitle + " :  ");
		taskPaneContainer = createTaskPanes();

		WidgetProperties.buildConstraints(gridConstraints, 0, 0, 2, 1, 1, 1);
		gridConstraints.insets = new Insets(5, 15, 0, 0);
		gridConstraints.fill = GridBagConstraints.NONE;
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridLayout.setConstraints(titleLabel, gridConstraints);

		WidgetProperties.buildConstraints(gridConstraints, 1, 0, 1, 1, 1, 1);
		gridConstraints.insets = new Insets(5, 15, 0, 15);
		gridConstraints.fill = GridBagConstraints.NONE;
		gridConstraints.anchor = GridBagConstraints.EAST;
		gridLayout.setConstraints(toggleModeButton, gridConstraints);

		WidgetProperties.buildConstraints(gridConstraints, 0, 1, 2, 1, 1, 1);
		gridConstraints.insets = new Insets(0, 10, 0, 10);
		gridConstraints.fill = GridBagConstraints.BOTH;
		gridConstraints.anchor = GridBagConstraints.NORTH;
		gridLayout.setConstraints(taskPaneContainer, gridConstraints);

		panel.add(titleLabel);
		panel.add(toggleModeButton);
		panel.add(taskPaneContainer);
		return panel;
	}

	/**
	 * Builds the filter pane above the search pane, each wrapping its own panel, and stores both
	 * panels in fields so later enable and colour calls can reach them.
	 */
	private JXTaskPaneContainer createTaskPanes() {
		taskPaneContainer = new JXTaskPaneContainer();

		filterTaskPane = new JXTaskPane();
		searchTaskPane = new JXTaskPane();
		filterTaskPane.setTitle(Messages.filterTitle);
		filterTaskPane.setSpecial(true);
		searchTaskPane.setTitle(Messages.searchTitle);
		searchTaskPane.setSpecial(true);

		filterPanel = createFilterPanel();
		searchPanel = createSearchPanel();

		filterTaskPane.add(filterPanel);
		searchTaskPane.add(searchPanel);

		taskPaneContainer.add(filterTaskPane);
		taskPaneContainer.add(searchTaskPane);
		return taskPaneContainer;
	}

	/**
	 * Rows are placed with a running y counter. With handwriting shown, pinyin, meaning,
	 * commentary and tip land on rows 1 to 4; without it they land on rows 0 to 3. Each row puts
	 * its radio in column 0 and its SearchPanel in column 1, with weight 99 so the field takes the
	 * extra width. The order of the add calls does not affect placement, because every component
	 * already has its constraints.
	 */
	private JPanel createSearchPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(gridLayout);
		AppSettings serviceSettings = AppSettings.getInstance();
		Font chineseFont = serviceSettings.chineseFont;
		DrawingConfig config = new DrawingConfig(dictionaryPanel);
		handWritingCanvas = new HandWritingCanvas(chineseFont, config);
		handWritingPanel = createHandWritingPanel();

		pinyinSearch = new SearchPanel(pinyinLabel, pinyinField);
		meaningSearch = new SearchPanel(meaningLabel, meaningField);
		commentarySearch = new SearchPanel(commentaryLabel, commentaryField);
		tipSearch = new SearchPanel(tipLabel, tipField);

		// Search buttons start disabled. The key listeners in addListeners enable a button once
		// its field holds text.
		pinyinSearch.getSearchButton().setEnabled(false);
		meaningSearch.getSearchButton().setEnabled(false);
		commentarySearch.getSearchButton().setEnabled(false);
		tipSearch.getSearchButton().setEnabled(false);

		int y = 0;
		log.info("ServiceManager.isStandardVersion(): " + AppSettings.isStandard());
		log.info("ServiceManager.isPlusVersion(): " + AppSettings.isPlus());

		// The handwriting row appears only in evaluation or plus mode. The handwriting panel is
		// still built either way, because setBackgroundColor and setHandWritingEnabled use it.
		boolean showHandWriting = AppSettings.isEvaluation() || AppSettings.isPlus();

		if (showHandWriting) {
			WidgetProperties.buildConstraints(gridConstraints, 0, y, 2, 1, 1, 1);
			gridConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridConstraints.anchor = GridBagConstraints.WEST;
			gridConstraints.insets = new Insets(0, 0, 5, 0);
			gridLayout.setConstraints(handWritingPanel, gridConstraints);
			y++;
		}

		// search by pinyin
		WidgetProperties.buildConstraints(gridConstraints, 0, y, 1, 1, 1, 1);
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridLayout.setConstraints(searchPinyinRadio, gridConstraints);

		WidgetProperties.buildConstraints(gridConstraints, 1, y, 1, 1, 99, 1);
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridConstraints.insets = new Insets(0, 0, 5, 0);
		gridLayout.setConstraints(pinyinSearch, gridConstraints);

		y++;

		// search by meaning
		WidgetProperties.buildConstraints(gridConstraints, 0, y, 1, 1, 1, 1);
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridLayout.setConstraints(searchMeaningRadio, gridConstraints);

		WidgetProperties.buildConstraints(gridConstraints, 1, y, 1, 1, 99, 1);
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridLayout.setConstraints(meaningSearch, gridConstraints);

		y++;

		// search by commentary
		WidgetProperties.buildConstraints(gridConstraints, 0, y, 1, 1, 1, 1);
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridLayout.setConstraints(searchCommentaryRadio, gridConstraints);

		WidgetProperties.buildConstraints(gridConstraints, 1, y, 1, 1, 99, 1);
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridLayout.setConstraints(commentarySearch, gridConstraints);

		y++;

		// search by tip
		WidgetProperties.buildConstraints(gridConstraints, 0, y, 1, 1, 1, 1);
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridLayout.setConstraints(searchTipRadio, gridConstraints);

		WidgetProperties.buildConstraints(gridConstraints, 1, y, 1, 1, 99, 1);
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridLayout.setConstraints(tipSearch, gridConstraints);

		if (showHandWriting) {
			panel.add(handWritingPanel);
		}
		panel.add(searchMeaningRadio);
		panel.add(searchPinyinRadio);
		panel.add(searchCommentaryRadio);
		panel.add(searchTipRadio);

		panel.add(pinyinSearch);
		panel.add(meaningSearch);
		panel.add(commentarySearch);
		panel.add(tipSearch);
		return panel;
	}

	/**
	 * Puts the label on row 0, and the radio and canvas on row 1 with the canvas weighted to take
	 * the width. It assigns a new canvas to handWritingCanvas, so the field ends up referring to
	 * the canvas added here.
	 */
	private JPanel createHandWritingPanel() {
		JPanel panel = new JPanel();
		GridBagLayout gridLayout = new GridBagLayout();
		GridBagConstraints gridConstraints = new GridBagConstraints();
		panel.setLayout(gridLayout);
		AppSettings serviceSettings = AppSettings.getInstance();

		Font chineseFont = serviceSettings.chineseFont;
		DrawingConfig config = new DrawingConfig(dictionaryPanel);
		handWritingCanvas = new HandWritingCanvas(chineseFont, config);

		WidgetProperties.buildConstraints(gridConstraints, 0, 0, 2, 1, 1, 1);
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridConstraints.insets = new Insets(0, 0, 5, 0);
		gridLayout.setConstraints(handWritingLabel, gridConstraints);

		WidgetProperties.buildConstraints(gridConstraints, 0, 1, 1, 1, 1, 1);
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridLayout.setConstraints(handWritingRadio, gridConstraints);

		WidgetProperties.buildConstraints(gridConstraints, 1, 1, 1, 1, 99, 1);
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridConstraints.insets = new Insets(0, 0, 5, 0);
		gridLayout.setConstraints(handWritingCanvas, gridConstraints);

		panel.add(handWritingLabel);
		panel.add(handWritingRadio);
		panel.add(handWritingCanvas);

		return panel;
	}

	/**
	 * Lays out a 3-by-2 grid: show-all radio, show button and display area on the first row;
	 * filter radio, category combo and status label on the second. It styles the static
	 * displayArea, so the constructor must have created it first.
	 */
	private JPanel createFilterPanel() {
		JPanel panel = new JPanel();
		GridBagLayout gridLayout = new GridBagLayout();
		GridBagConstraints gridConstraints = new GridBagConstraints();
		panel.setLayout(gridLayout);

		for (int i = 0; i < DefaultSettings.defaultKeyNames.length; i++) {
			String levelName = DefaultSettings.defaultKeyNames[i];
			categoryCombo.addItem(levelName);
		}

		WidgetProperties.buildConstraints(gridConstraints, 0, 0, 1, 1, 1, 1);
		gridConstraints.fill = GridBagConstraints.NONE;
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridConstraints.insets = new Insets(0, 0, 5, 0);
		gridLayout.setConstraints(showAllRadio, gridConstraints);

		WidgetProperties.buildConstraints(gridConstraints, 1, 0, 1, 1, 3, 1);
		gridConstraints.fill = GridBagConstraints.NONE;
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridLayout.setConstraints(showDialogButton, gridConstraints);
		showDialogButton.setBackground(Color.WHITE);

		AppSettings serviceSettings = application.getServiceSettings();
		Font chineseFont = serviceSettings.defaultChineseFont;

		// The display area gets a 40x40 size and a 30-point plain derivative of the default
		// Chinese font, and is read-only.
		displayArea.setFont(chineseFont.deriveFont(Font.PLAIN, 30));
		displayArea.setPreferredSize(new Dimension(40, 40));
		displayArea.setMinimumSize(new Dimension(40, 40));
		displayArea.setEditable(false);
		displayArea.setBackground(IConstant.white);
		WidgetProperties.buildConstraints(gridConstraints, 2, 0, 1, 1, 3, 1);
		gridConstraints.fill = GridBagConstraints.NONE;
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridLayout.setConstraints(displayArea, gridConstraints);

		WidgetProperties.buildConstraints(gridConstraints, 0, 1, 1, 1, 1, 1);
		gridConstraints.fill = GridBagConstraints.NONE;
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridLayout.setConstraints(filterByLevelRadio, gridConstraints);

		WidgetProperties.buildConstraints(gridConstraints, 1, 1, 1, 1, 3, 1);
		gridConstraints.fill = GridBagConstraints.NONE;
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridLayout.setConstraints(categoryCombo, gridConstraints);
		categoryCombo.setBackground(Color.WHITE);

		WidgetProperties.buildConstraints(gridConstraints, 2, 1, 1, 1, 6, 1);
		gridConstraints.fill = GridBagConstraints.NONE;
		gridConstraints.anchor = GridBagConstraints.WEST;
		gridLayout.setConstraints(statusLabel, gridConstraints);

		Font defaultFont = statusLabel.getFont().deriveFont(Font.PLAIN);
		statusLabel.setFont(defaultFont);

		panel.add(showAllRadio);
		panel.add(showDialogButton);
		panel.add(displayArea);
		panel.add(filterByLevelRadio);
		panel.add(statusLabel);
		panel.add(categoryCombo);
		return panel;
	}

	public final void setShowButtonEnabled(boolean enabled) {
		showDialogButton.setEnabled(enabled);
	}

	/**
	 * The status label is greyed together with the combo, so the count reads as inactive outside
	 * filter mode.
	 */
	public final void setCategoryEnabled(boolean enabled) {
		categoryCombo.setEnabled(enabled);
		if (enabled) {
			statusLabel.setForeground(Color.BLACK);
		}else {
			statusLabel.setForeground(Color.GRAY);
		}
	}

	/**
	 * Covers the handwriting label and canvas plus the four search panels. The handwriting radio
	 * itself stays enabled so the user can still select it.
	 */
	private void setSearchFieldsEnabled(boolean enabled) {
		setHandWritingEnabled(enabled);
		pinyinSearch.setEnabled(enabled);
		meaningSearch.setEnabled(enabled);
		commentarySearch.setEnabled(enabled);
		tipSearch.setEnabled(enabled);
	}

	private void setHandWritingEnabled(boolean enabled) {
		handWritingLabel.setEnabled(enabled);
		handWritingCanvas.setEnabled(enabled);
	}

	/**
	 * Every combo selection event sets the model filter, then passes the same index to the
	 * presenter. This includes selections made in code through selectCategory.
	 */
	public final void addCategoryListener() {
		ActionListener listener = new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				int selectedCategory = getSelectedCategory();
				model.setFilter(selectedCategory);
				selectionListener.setDicoIndex(selectedCategory);
			}
		};
		categoryCombo.addActionListener(listener);
	}

	/**
	 * Each radio enables only its own controls and disables the rest. The meaning and tip radios
	 * also run their search at once, which does nothing if the field is empty. The pinyin and
	 * commentary radios wait for the button or Enter.
	 */
	private void addListeners() {

		showDialogButton.addMouseListener(new MouseAdapter() {
			public final void mouseClicked(MouseEvent e) {
				// The table is loaded on the first click only. Every click re-reads the main
				// window position, so the dialog follows the main window if it has moved.
				if (!popupShown) {
					popupWindow.loadTable();
					popupShown = true;
				}
				int mainX = dictionaryPanel.getMainWindow().getX();
				int mainY = dictionaryPanel.getMainWindow().getY();
				popupWindow.setPosition(mainX + offsetX, mainY + offsetY);
				popupWindow.setVisible(true);
			}
		});

		showAllRadio.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				setShowButtonEnabled(true);
				setCategoryEnabled(false);
				setSearchFieldsEnabled(false);
			}
		});

		filterByLevelRadio.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				setShowButtonEnabled(false);
				setCategoryEnabled(true);
				setSearchFieldsEnabled(false);
				// Reapplies the category already shown in the combo, because that selection may
				// not be the model's current filter.
				int selectedCategory = getSelectedCategory();
				model.setFilter(selectedCategory);
			}
		});

		handWritingRadio.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				setShowButtonEnabled(false);
				setCategoryEnabled(false);
				setHandWritingEnabled(true);

				pinyinSearch.setEnabled(false);
				meaningSearch.setEnabled(false);
				commentarySearch.setEnabled(false);
				tipSearch.setEnabled(false);
			}
		});

		searchPinyinRadio.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				setShowButtonEnabled(false);
				setCategoryEnabled(false);
				setHandWritingEnabled(false);

				pinyinSearch.setEnabled(true);
				meaningSearch.setEnabled(false);
				commentarySearch.setEnabled(false);
				tipSearch.setEnabled(false);
			}
		});

		searchMeaningRadio.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				setShowButtonEnabled(false);
				setCategoryEnabled(false);
				setHandWritingEnabled(false);

				meaningSearch.setEnabled(true);
				pinyinSearch.setEnabled(false);
				commentarySearch.setEnabled(false);
				tipSearch.setEnabled(false);
				searchMeaning();
			}
		});

		searchCommentaryRadio.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				setShowButtonEnabled(false);
				setCategoryEnabled(false);
				setHandWritingEnabled(false);

				meaningSearch.setEnabled(false);
				pinyinSearch.setEnabled(false);
				commentarySearch.setEnabled(true);
				tipSearch.setEnabled(false);
			}
		});

		searchTipRadio.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				setShowButtonEnabled(false);
				setCategoryEnabled(false);
				setHandWritingEnabled(false);

				meaningSearch.setEnabled(false);
				pinyinSearch.setEnabled(false);
				commentarySearch.setEnabled(false);
				tipSearch.setEnabled(true);
				searchTip();
			}
		});

		pinyinSearch.getSearchButton().addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				searchPinyin();
			}
		});

		// The button is enabled only while the field is non-empty, checked after each key is
		// released. Enter also triggers the search, and the search itself ignores empty text.
		pinyinSearch.getTextField().addKeyListener(new KeyAdapter() {
			public final void keyReleased(KeyEvent e) {
				String inputText = pinyinSearch.getInputText();
				pinyinSearch.getSearchButton().setEnabled(true);
				if ("".equals(inputText)) {
					pinyinSearch.getSearchButton().setEnabled(false);
				}
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					searchPinyin();
				}
			}
		});

		meaningSearch.getSearchButton().addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				searchMeaning();
			}
		});

		meaningSearch.getTextField().addKeyListener(new KeyAdapter() {
			public final void keyReleased(KeyEvent e) {
				String inputText = meaningSearch.getInputText();
				meaningSearch.getSearchButton().setEnabled(true);
				if ("".equals(inputText)) {
					meaningSearch.getSearchButton().setEnabled(false);
				}
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					searchMeaning();
				}
			}
		});

		commentarySearch.getSearchButton().addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				searchCommentary();
			}
		});

		commentarySearch.getTextField().addKeyListener(new KeyAdapter() {
			public final void keyReleased(KeyEvent e) {
				String inputText = commentarySearch.getInputText();
				commentarySearch.getSearchButton().setEnabled(true);
				if ("".equals(inputText)) {
					commentarySearch.getSearchButton().setEnabled(false);
				}
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					searchCommentary();
				}
			}
		});

		tipSearch.getSearchButton().addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				searchTip();
			}
		});

		tipSearch.getTextField().addKeyListener(new KeyAdapter() {
			public final void keyReleased(KeyEvent e) {
				String inputText = tipSearch.getInputText();
				tipSearch.getSearchButton().setEnabled(true);
				if ("".equals(inputText)) {
					tipSearch.getSearchButton().setEnabled(false);
				}
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					searchTip();
				}
			}
		});
	}

	/**
	 * Maps an index to its level code and selects it. If the code is not among the combo's items,
	 * the selection stays as it was.
	 */
	public final void selectCategory(int selectedCategory) {
		String levelKey = TypeIndex.getCodeByIndex(selectedCategory);
		categoryCombo.setSelectedItem(levelKey);
	}

	/**
	 * A null or empty selection gives category 0. Otherwise the string is converted back to its
	 * index through TypeIndex.
	 */
	public final int getSelectedCategory() {
		String levelCode = (String) categoryCombo.getSelectedItem();
		if (Utils.isEmpty(levelCode)) {
			return 0;
		}
		return TypeIndex.getIndexByCode(levelCode);
	}

	/**
	 * A null colour is ignored. The method reaches into panels built during construction, so it
	 * must not be called before the constructor has finished.
	 */
	public final void setBackgroundColor(Color color) {
		if (color != null) {
			this.setBackground(color);
			centerPanel.setBackground(color);
			filterPanel.setBackground(color);
			searchPanel.setBackground(color);
			handWritingRadio.setBackground(color);
			handWritingPanel.setBackground(color);
			handWritingCanvas.setBackground(color);
			pinyinSearch.setBackground(color);
			meaningSearch.setBackground(color);
			tipSearch.setBackground(color);
			commentarySearch.setBackground(color);
			showAllRadio.setBackground(color);
			filterByLevelRadio.setBackground(color);
			searchMeaningRadio.setBackground(color);
			searchCommentaryRadio.setBackground(color);
			searchTipRadio.setBackground(color);
			searchPinyinRadio.setBackground(color);
			descriptionArea.setBackground(color);
			filterTaskPane.getContentPane().setBackground(color);
			searchTaskPane.getContentPane().setBackground(color);
			taskPaneContainer.setBackground(color);
		}
	}

	/**
	 * Fills the grid view first and then the table, both from the same result list.
	 */
	private void showResults(List result) {
		if (result.isEmpty()) {

		}
		displayResults(result);
		dictionaryPanel.updateTableData(result);
	}

	/**
	 * The column count is derived from the result size by DicoScrollPane.clampColumnCount. The
	 * grid and the display table are both built with that count, so they stay aligned, and the
	 * table follows the simplified flag.
	 */
	public final void displayResults(final List queryResult) {

		DicoScrollPane dicoScrollPane = dictionaryPanel.getGridPanel();
		int dimension = DicoScrollPane.clampColumnCount(queryResult.size());
		String[][] gridData = DictionaryPanel.buildStringGrid(queryResult, dimension);
		String[][] tableData = AppSettings.toDisplayTable(queryResult, dimension, application.isSimplified());
		AppSettings serviceSettings = AppSettings.getInstance();
		Font chineseFont = serviceSettings.chineseFont;

		dicoScrollPane.setEntries(gridData, tableData, chineseFont);
	}

	/**
	 * Hides the dialog, then looks up the definition for the query and shows it in displayArea. It
	 * then fetches the matching entries by serial and reports them like a search result. The wait
	 * cursor covers both database calls, which run on the calling thread.
	 */
	public final void showDefinition(String query) {
		DictionaryService database = application.getDatabase();
		popupWindow.setVisible(false);
		setCursor(waitCursor);
		String definition = database.lookupSimplified(query);
		displayArea.setText(definition);
		List searchResults = database.queryBySerial(query);
		reportResults(searchResults);
		setCursor(defaultCursor);

	}

	/**
	 * Clears the other three inputs so that only the field behind the shown results holds text.
	 * Empty input does nothing. The search runs synchronously under a wait cursor on both this
	 * panel and the pinyin panel.
	 */
	private void searchPinyin() {
		meaningSearch.clearInput();

		tipSearch.clearInput();
		commentarySearch.clearInput();
		String text = pinyinSearch.getInputText();
		if (!"".equals(text)) {
			setCursor(waitCursor);
			List searchResults;
			pinyinSearch.setCursor(waitCursor);
			searchResults = model.searchPinyin(text);
			pinyinSearch.setCursor(defaultCursor);
			setCursor(defaultCursor);
			reportResults(searchResults);
		}
	}

	/**
	 * Same flow as searchPinyin, querying by meaning and clearing the pinyin, tip and commentary
	 * inputs.
	 */
	private void searchMeaning() {
		pinyinSearch.clearInput();

		tipSearch.clearInput();
		commentarySearch.clearInput();
		String text = meaningSearch.getInputText();
		if (!"".equals(text)) {
			setCursor(waitCursor);
			List searchResults;
			meaningSearch.setCursor(waitCursor);
			searchResults = model.searchMeaning(text);
			meaningSearch.setCursor(defaultCursor);
			setCursor(defaultCursor);
			reportResults(searchResults);
		}
	}

	/**
	 * Same flow as the other searches, with the query text logged first. It clears the meaning,
	 * pinyin and commentary inputs.
	 */
	private void searchTip() {
		log.info("searching Tip :" + tipSearch.getInputText());
		meaningSearch.clearInput();
		pinyinSearch.clearInput();
		commentarySearch.clearInput();
		String text = tipSearch.getInputText();
		if (!"".equals(text)) {
			setCursor(waitCursor);
			List searchResults;
			tipSearch.setCursor(waitCursor);
			searchResults = model.searchTip(text);
			tipSearch.setCursor(defaultCursor);
			setCursor(defaultCursor);
			reportResults(searchResults);
		}
	}

	/**
	 * Same flow as the other searches, querying by commentary and clearing the meaning, tip and
	 * pinyin inputs.
	 */
	private void searchCommentary() {
		meaningSearch.clearInput();
		tipSearch.clearInput();
		pinyinSearch.clearInput();
		String text = commentarySearch.getInputText();
		if (!"".equals(text)) {
			setCursor(waitCursor);
			List searchResults;
			commentarySearch.setCursor(waitCursor);
			searchResults = model.searchCommentary(text);
			commentarySearch.setCursor(defaultCursor);
			setCursor(defaultCursor);
			reportResults(searchResults);
		}
	}

	public final void setTitle(String title) {
		titleLabel.setLabelText(title);
	}

	/**
	 * Updates the views, then posts the count. For example, 3 results give "(3 " + resultUnit + "s
	 * )", and the suffix is added even for 1 or 0 results.
	 */
	private void reportResults(List searchResults) {
		showResults(searchResults);
		int size = searchResults.size();
		String text = "(" + size + " " + Messages.resultUnit + "s )";
		dictionaryPanel.setMessage(text);
	}

	/**
	 * Shows the model's count for the current category and selects the filter radio. setSelected
	 * does not fire the radio's ActionListener, so only the search fields are disabled here; the
	 * show button and combo states are left unchanged.
	 */
	public final void refreshStatus() {
		int selectedCategory = getSelectedCategory();
		String countLabel = model.countLabel(selectedCategory);
		statusLabel.setText(countLabel);
		filterByLevelRadio.setSelected(true);
		setSearchFieldsEnabled(false);
	}

	/**
	 * Reacts only to FILTER_CHANGED notifications from a DictionaryModel and forwards the model's
	 * current filter to the presenter. All other notifications are ignored.
	 */
	public void update(Observable obj, Object changeSetting) {
		if ((obj instanceof DictionaryModel) && SettingsChange.FILTER_CHANGED.equals(changeSetting)) {
			int filter = model.getFilter();
			selectionListener.setDicoIndex(filter);
		}
	}
}
