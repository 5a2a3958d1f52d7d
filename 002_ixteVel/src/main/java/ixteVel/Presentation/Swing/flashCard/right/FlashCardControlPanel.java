/*
 * Builds the right-hand control column of the flash card screen and keeps it in step with the
 * shared FlashCardSettings session. Two rows of icon buttons come first, each bound to an action
 * fetched from the main window. Below them a TaskPaneScrollPane holds five sections: the strategy
 * view, the filter/order/statistics block, the data source choice, the play-time and auto-sound
 * block, and the check boxes that hide card sections. Widget listeners push user edits one way,
 * into the settings session or into FlashCardController calls. Changes come back through update(),
 * which the settings observable calls with a [SettingsChange key, value] list so the matching
 * widget can be set. The constructor must create the shared widgets, build the layout, attach the
 * listeners and then apply the strategy, in that order.
 */
package ixteVel.Presentation.Swing.flashCard.right;

import Common.I18NCommon;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import ixteVel.Application.dataProvider.Strategy;
import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Application.flashCard.SettingsChange;
import ixteVel.Application.flashCard.NavigationOrder;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.left.DataSource;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Presentation.Swing.list.ListController;
import ixteVel.Service.AppSettings;
import ixteVel.Service.DefaultSettings;
import ixteVel.Service.Messages;
import ixteVel.Service.TypeIndex;
import ixteVel.handWritingCharacter.ui.HandWritingPad;

import org.apache.log4j.Logger;

/**
 * This component contains all control panels for navigating the cards,
 * configuring data source, hiding the comment or meaning on cards etc.
 * 
 */
public class FlashCardControlPanel extends JPanel implements Observer {

    /**
     * The card layout panel where settings can be changed by the user
     */
    private TaskPaneScrollPane cardLayoutPanel;

    /**
     * The button to go to the next card
     */
    private JButtonNoText nextButton;

    /**
     * The button to go to the previous card
     */
    private JButtonNoText previousButton;

    /**
     * The button to go to the first card
     */
    private JButtonNoText firstCardButton;

    /**
     * The button to go to the last card
     */
    private JButtonNoText lastCardButton;

    /**
     * The button bound to the show answer action
     * 
     */
    private JButtonNoText showAnswerButton;

    /**
     * The button bound to the view meaning action
     * 
     */
    private JButtonNoText viewMeaningButton;

    /**
     * The button to start the auto learning
     */
    private JButtonNoText playButton;

    /**
     * The button to stop the auto learning
     */
    private JButtonNoText stopButton;

    /**
     * The button to add a new card
     */
    private JButtonNoText newCardButton;

    /**
     * The button to delete the current card
     */
    private JButtonNoText deleteCardButton;

    /**
     * The button to edit the current card
     * 
     */
    private JButtonNoText editCardButton;

    /**
     * The button to print one, some or all cards
     */
    private JButtonNoText printButton;

    /**
     * The action to go to next card
     */
    private AAction nextAction;

    /**
     * The action to go to previous card
     */
    private AAction previousAction;

    /**
     * The action to go to the first card
     */
    private AAction firstCardAction;

    /**
     * The action to go to the last card
     */
    private AAction lastCardAction;

    /**
     * The action to show the answer
     */
    private AAction showAnswerAction;

    /**
     * The action to view the meaning
     */
    private AAction viewMeaningAction;

    /**
     * The action to auto flip cards
     */
    private AAction playAction;

    /**
     * The action to stop the flipping
     */
    private AAction stopAction;

    /**
     * The action to add a new card
     */
    private AAction newCardAction;

    /**
     * The action to delete the current card
     */
    private AAction deleteCardAction;

    /**
     * The action to edit the current card
     */
    private AAction editCardAction;

    /**
     * The action to print one, some or all cards
     */
    private AAction printAction;

    /**
     * The combo box listing the available dictionary
     */
    private JComboBox dictionaryCombo;

    /**
     * The combo box listing the user defined lists
     */
    private JComboBox userDictionaryCombo;

    /**
     * The combo listing the time to play a card
     */
    private JComboBox playTimeCombo;

    /**
     * The radio button to play cards from a list
     */
    private JRadioButton listRadio;

    /**
     * The radio button to play cards from a dictionary
     */
    private JRadioButton dictionaryRadio;

    /**
     * The panel managing statistics and serial number of a card.
     */
    private StatisticsPanel characterPanel;

    /**
     * The settings panel.
     */
    private HandwritingController settingsPanel;

    /**
     * The controller of the flash card.
     */
    private FlashCardController flashCardController;

    /**
     * The combo box listing the available filter.
     */
    private JComboBox dictionaryNameCombo;

    /**
     * The combo box listing the available navigation order.
     */
    private JComboBox orderCombo;

    /**
     * Listen to the filter change.
     */
    private ActionListener filterListener = null;

    /**
     * The panel containing widget to manage the card filter.
     */
    private JPanel sequencePanel;
    /**
     * The panel containing the buttons to move from card to card.
     */
    private JPanel navigationPanel;
    /**
     * The panel containing the widgets to manage automatic flipping of cards.
     */
    private JPanel playPanel;
    /**
     * The panel containing the filter, the navigation order and the
     * statistics.
     */
    private JPanel topPanel;
    /**
     * The panel containing the data source selection.
     */
    private JPanel sourcePanel;
    /**
     * The panel containing the play time selection.
     */
    private JPanel speedPanel;
    /**
     * The panel containing the choice to play automatically the sound.
     */
    private JPanel soundPanel;
    /**
     * The panel containing the play time and automatic sound panels.
     */
    private JPanel dictionaryPanel;
    /**
     * The panel allowing to hide the comment and meaning.
     */
    private JPanel hidePanel;

    /**
     * The check box indicating if the sound has to be automatically play or
     * not.
     */
    private JCheckBox autoSoundCheck;

    /**
     * The check box allowing to hide the comment.
     */
    private JCheckBox commentHiddenCheck;
    /**
     * The check box allowing to hide the tip.
     */
    private JCheckBox tipHiddenCheck;

    /**
     * The check box allowing to hide the meaning; its item listener writes the flag into settings,
     * and setMeaningHidden sets it from outside.
     */
    private JCheckBox meaningHiddenCheck;

    /**
     * The check box allowing to hide the example.
     */
    private JCheckBox exampleHiddenCheck;

    /**
     * The panel allowing to select the learning strategy.
     */
    private StrategyView strategyPanel;

    /**
     * The panel letting the user select the navigation order.
     */
    private JPanel orderSelectPanel;

    /*
     * The main window is used to retrieve actions.
     */
    private MainWindow mainWindow;

    /**
     * The session object obtained from the controller in the constructor; every check box and
     * combo listener here writes into it, so the controller and this panel share one instance.
     */
    private FlashCardSettings settings;

    /**
     * The logger.
     */
    public static Logger logger = Logger
            .getLogger(FlashCardControlPanel.class.toString());

    /**
     * Constructor.
     * 
     * @param mainWindow The window to which the panel belongs.
     * @param strategy The strategy currently applied
     * @param flashCardController The controller.
     * @param settingsPanel The settings panel.
     */
    public FlashCardControlPanel(MainWindow mainWindow, Strategy strategy,
            FlashCardController flashCardController,
            HandwritingController settingsPanel) {
        // These shared widgets must exist before initLayout runs, because the create methods
        // configure and place them and registerListeners attaches listeners to them; orderCombo is
        // the exception and is created inside createOrderPanel.
        dictionaryCombo = new JComboBox();
        userDictionaryCombo = new JComboBox();
        dictionaryNameCombo = new JComboBox();
        autoSoundCheck = new JCheckBox(Messages.AUTO_SOUND_CHECK);
        commentHiddenCheck = new JCheckBox(Messages.COMMENTARY_SECTION);
        tipHiddenCheck = new JCheckBox(Messages.TIP_SECTION);
        meaningHiddenCheck = new JCheckBox(Messages.MEANING_SECTION);
        exampleHiddenCheck = new JCheckBox(Messages.EXAMPLES_SECTION);
        playTimeCombo = new JComboBox();
        listRadio = new JRadioButton(Messages.LIST_MENU);
        dictionaryRadio = new JRadioButton(Messages.mainDictionaryTab);

        this.flashCardController = flashCardController;
        this.mainWindow = mainWindow;
        this.settingsPanel = settingsPanel;
        // Assigned before initLayout because createSequencePanel passes it to the StatisticsPanel
        // and the play-time and check-box listeners capture this field.
        settings = this.flashCardController.getSession();

        // The edition string picks the strategy view: "plus" and "evaluation" both get a
        // FlashCardRightPanel built with the handwriting controller, "standard" gets a
        // StrategyPanel; no other value assigns strategyPanel.
        String edition = AppSettings.getEdition();
        if ("plus".equals(edition)) {
            strategyPanel = new FlashCardRightPanel(this.flashCardController,
                    settingsPanel);
        }
        if ("evaluation".equals(edition)) {
            strategyPanel = new FlashCardRightPanel(this.flashCardController,
                    settingsPanel);
        }
        if ("standard".equals(edition)) {
            strategyPanel = new StrategyPanel(this.flashCardController);
        }

        // Order matters: initLayout creates orderCombo and characterPanel, which registerListeners
        // and later methods use, and setStrategy calls strategyPanel only once the edition branch
        // above has set it.
        initLayout();
        registerListeners();
        setStrategy(strategy);
    }

    /**
     * Stacks three rows in one column: the navigation buttons, the play/edit buttons and the
     * scrollable task pane holding the other sections.
     */
    private void initLayout() {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        setLayout(layout);

        // Besides returning panels, these builders fill fields such as sequencePanel,
        // characterPanel, orderSelectPanel, speedPanel and soundPanel, which setPanelColor later
        // paints; note that topPanel comes from createSequencePanel and dictionaryPanel from
        // createSoundPanel.
        navigationPanel = createNavigationPanel();
        playPanel = createPlayPanel();
        topPanel = createSequencePanel();
        sourcePanel = createSourcePanel();
        dictionaryPanel = createSoundPanel();
        hidePanel = createHidePanel();

        // The task pane receives this panel plus the five section panels in this order; all of
        // them must already be built, which is why this follows the builder calls.
        cardLayoutPanel = new TaskPaneScrollPane(this, strategyPanel, topPanel,
                sourcePanel, dictionaryPanel, hidePanel);

        // GridBagLayout.setConstraints stores a copy of the constraints, so the one constraints
        // object is safely reused and modified for each component below.
        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 2);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        // Insets are set explicitly for every row because the reused constraints object would
        // otherwise carry the previous row's insets over.
        constraints.insets = new Insets(5, 10, 5, 10);
        layout.setConstraints(navigationPanel, constraints);
        WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 2);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 10, 5, 10);
        layout.setConstraints(playPanel, constraints);
        WidgetProperties.buildConstraints(constraints, 0, 2, 1, 1, 1, 96);
        // Only the task pane uses BOTH fill so it stretches with the window, while the two button
        // rows keep their preferred size and stay centred.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 0, 0, 0);
        layout.setConstraints(cardLayoutPanel, constraints);

        add(navigationPanel);
        add(playPanel);
        add(cardLayoutPanel);
    }

    /**
     * Puts the play-time panel and the auto-sound panel side by side in one row; the 15-pixel left
     * inset on the second separates the two bordered boxes.
     */
    private JPanel createSoundPanel() {
        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        panel.setLayout(layout);

        speedPanel = createSpeedPanel();
        soundPanel = createAutoSoundPanel();

        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(speedPanel, constraints);
        WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 1, 1);
        constraints.insets = new Insets(0, 15, 0, 0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(soundPanel, constraints);

        panel.add(speedPanel);
        panel.add(soundPanel);

        return panel;
    }

    /**
     * Builds the bordered box around playTimeCombo; the chosen label string itself, not a number,
     * is what gets stored through settings.setPlayTime.
     */
    private JPanel createSpeedPanel() {
        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        panel.setLayout(layout);

        // Play time panel
        playTimeCombo.addItem("1/10 s");
        // The combo holds 24 labels, from "1/10 s" up to "15 s"; setPlayTime selects by exact
        // string, so a stored value must match one of these labels (for example "1/2 s", not "5/10
        // s") or the selection stays unchanged in this non-editable combo.
        playTimeCombo.addItem("2/10 s");
        playTimeCombo.addItem("3/10 s");
        playTimeCombo.addItem("4/10 s");
        playTimeCombo.addItem("1/2 s");
        playTimeCombo.addItem("6/10 s");
        playTimeCombo.addItem("7/10 s");
        playTimeCombo.addItem("8/10 s");
        playTimeCombo.addItem("9/10 s");
        playTimeCombo.addItem("1 s");
        playTimeCombo.addItem("2 s");
        playTimeCombo.addItem("3 s");
        playTimeCombo.addItem("4 s");
        playTimeCombo.addItem("5 s");
        playTimeCombo.addItem("6 s");
        playTimeCombo.addItem("7 s");
        playTimeCombo.addItem("8 s");
        playTimeCombo.addItem("9 s");
        playTimeCombo.addItem("10 s");
        playTimeCombo.addItem("11 s");
        playTimeCombo.addItem("12 s");
        playTimeCombo.addItem("13 s");
        playTimeCombo.addItem("14 s");
        playTimeCombo.addItem("15 s");
        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        constraints.insets = new Insets(8, 0, 8, 0);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(playTimeCombo, constraints);
        // A fixed preferred width keeps the combo from resizing to its widest label.
        playTimeCombo.setPreferredSize(new Dimension(90, 25));
        panel.add(playTimeCombo);
        // Programmatic selection from setPlayTime also reaches this listener, so each selection,
        // user or code, is written into settings and logged.
        playTimeCombo.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                String speed = (String) playTimeCombo.getSelectedItem();
                settings.setPlayTime(speed);
                logger.info("playTime: " + speed);
            }
        });
        OvalBorder border;
        panel.setBorder(BorderFactory.createTitledBorder(
                border = new OvalBorder(10, 10), Messages.DISPLAY_TIME_TITLE,
                TitledBorder.LEFT,
                TitledBorder.TOP));

        return panel;
    }

    private JPanel createAutoSoundPanel() {
        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        panel.setLayout(layout);
        // Item events fire on every change of state, including setSelected calls from
        // setAutomaticSound, so settings always follows the box.
        autoSoundCheck.addItemListener(new ItemListener() {
            public final void itemStateChanged(ItemEvent event) {
                boolean selected = autoSoundCheck.isSelected();
                settings.setAutoSoundActivated(selected);
            }
        });

        // The plain font is derived from the box's own font so only the weight changes, not the
        // family or size.
        Font font = autoSoundCheck.getFont();
        font = font.deriveFont(Font.PLAIN);
        autoSoundCheck.setFont(font);

        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        layout.setConstraints(autoSoundCheck, constraints);
        panel.add(autoSoundCheck);

        OvalBorder border;
        panel
                .setBorder(BorderFactory.createTitledBorder(border = new OvalBorder(
                        10, 10), Messages.PRONUNCIATION_TITLE,
                        TitledBorder.LEFT,
                        TitledBorder.TOP));

        return panel;
    }

    /**
     * Groups the two radios so that only one data source is active: the dictionary radio with
     * dictionaryCombo on the first row, the list radio with userDictionaryCombo on the second.
     */
    private JPanel createSourcePanel() {
        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        panel.setLayout(layout);
        // In a ButtonGroup, selecting one radio clears the other; setSelected(false) alone does
        // not clear the one that is on, which is why the mode methods below always select the
        // other radio.
        ButtonGroup group = new ButtonGroup();
        group.add(dictionaryRadio);
        group.add(listRadio);

        dictionaryCombo.setPreferredSize(new Dimension(150, 25));
        // The order of these two items matters: getDataSource maps index 0 to MCFC_DICO and index
        // 1 to USER_DICO, so swapping these lines swaps the data sources.
        dictionaryCombo.addItem(Messages.MODE_LIST);
        dictionaryCombo.addItem(Messages.MODE_DICTIONARY);
        // userDictionaryCombo starts empty and is filled later by setUserLists.
        userDictionaryCombo.setPreferredSize(new Dimension(150, 25));

        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(dictionaryRadio, constraints);

        // The first two of these calls give the combos a large horizontal weight against the
        // radios; all four cells use NONE fill and WEST anchor so the widgets stay left-aligned at
        // preferred size.
        WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 90, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(dictionaryCombo, constraints);

        WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(10, 0, 0, 0);
        layout.setConstraints(listRadio, constraints);

        WidgetProperties.buildConstraints(constraints, 1, 1, 1, 1, 90, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(userDictionaryCombo, constraints);

        panel.add(dictionaryRadio);
        panel.add(dictionaryCombo);
        panel.add(listRadio);
        panel.add(userDictionaryCombo);

        return panel;
    }

    /**
     * Lays out the four hide check boxes on a two-by-two grid: meaning and tip on the first row,
     * comment and example on the second; positions come from the constraints, not from the add
     * order.
     */
    private JPanel createHidePanel() {

        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        panel.setLayout(layout);

        // One plain font derived from the comment box is reused for the other three boxes so all
        // four match.
        Font font = commentHiddenCheck.getFont();
        font = font.deriveFont(Font.PLAIN);
        commentHiddenCheck.setFont(font);
        commentHiddenCheck.setMnemonic('B');
        // Each box's action command is set to the same Messages key as its label.
        commentHiddenCheck.setActionCommand(Messages.COMMENTARY_SECTION);

        tipHiddenCheck.setFont(font);
        tipHiddenCheck.setMnemonic('B');
        tipHiddenCheck.setActionCommand(Messages.TIP_SECTION);

        meaningHiddenCheck.setFont(font);
        meaningHiddenCheck.setMnemonic('B');
        meaningHiddenCheck.setActionCommand(Messages.MEANING_SECTION);

        exampleHiddenCheck.setFont(font);

        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(meaningHiddenCheck, constraints);

        WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(tipHiddenCheck, constraints);

        WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(commentHiddenCheck, constraints);

        WidgetProperties.buildConstraints(constraints, 1, 1, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(exampleHiddenCheck, constraints);

        panel.add(meaningHiddenCheck);
        panel.add(commentHiddenCheck);
        panel.add(tipHiddenCheck);
        panel.add(exampleHiddenCheck);

        return panel;
    }

    /**
     * Places the filter selector above the order selector in the first column and the statistics
     * panel beside them in the second; characterPanel is created here, so setBorderHighlighted,
     * setCharacterText and the serial-number methods work only after initLayout.
     */
    private JPanel createSequencePanel() {
        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        panel.setLayout(layout);

        sequencePanel = createDictionaryNamePanel();
        // The statistics panel shares the settings session and the controller with this panel, so
        // serial numbers it reads or writes are the same values that setLowerSerialNumber and
        // setUpperSerialNumber store.
        characterPanel = new StatisticsPanel(mainWindow, settings,
                flashCardController);
        orderSelectPanel = createOrderPanel();

        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 10, 0, 10);
        layout.setConstraints(sequencePanel, constraints);

        WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 10, 0, 10);
        layout.setConstraints(orderSelectPanel, constraints);

        // Weight both 1
        WidgetProperties.buildConstraints(constraints, 1, 0, 1, 2, 1, 1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 10, 0, 10);
        layout.setConstraints(characterPanel, constraints);

        panel.add(sequencePanel);
        panel.add(orderSelectPanel);
        panel.add(characterPanel);

        return panel;
    }

    /**
     * Creates orderCombo with three labels; the order listener and setNavigationOrder compare
     * against these same Messages constants, so the labels are the link to NavigationOrder values.
     */
    private JPanel createOrderPanel() {
        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        panel.setLayout(layout);

        // The raw Vector fixes the item order as ascending, descending and random, so a fresh
        // combo shows ascending.
        Vector items = new Vector();
        items.add(Messages.ORDER_ASCENDING);
        items.add(Messages.ORDER_DESCENDING);
        items.add(Messages.ORDER_RANDOM);
        orderCombo = new JComboBox(items);

        JLabel label = new JLabel(Messages.CARD_ORDER_LABEL + " :");

        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.SOUTHWEST;
        layout.setConstraints(label, constraints);

        WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        layout.setConstraints(orderCombo, constraints);

        panel.add(label);
        panel.add(orderCombo);

        return panel;
    }

    /**
     * Fetches six actions from the main window by key and wraps each in an icon button; what a
     * button does lives entirely in that action, not in this panel.
     */
    private JPanel createNavigationPanel() {

        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        panel.setLayout(layout);

        // Use the actions of the main window
        nextAction = mainWindow.getAction(I18NCommon.NEXT);
        previousAction = mainWindow.getAction(I18NCommon.PREVIOUS);
        firstCardAction = mainWindow.getAction(Messages.FIRST_CARD_ACTION);
        lastCardAction = mainWindow.getAction(Messages.LAST_CARD_ACTION);
        showAnswerAction = mainWindow.getAction(Messages.SHOW_ANSWER_ACTION);
        viewMeaningAction = mainWindow.getAction(Messages.VIEW_MEANING_ACTION);

        nextButton = new JButtonNoText(nextAction);
        previousButton = new JButtonNoText(previousAction);
        firstCardButton = new JButtonNoText(firstCardAction);
        lastCardButton = new JButtonNoText(lastCardAction);
        showAnswerButton = new JButtonNoText(showAnswerAction);
        viewMeaningButton = new JButtonNoText(viewMeaningAction);

        // Each button gets a fixed 35 by 35 minimum and preferred size so the row keeps a regular
        // grid with NONE fill.
        applyButtonSize(nextButton);
        applyButtonSize(previousButton);
        applyButtonSize(firstCardButton);
        applyButtonSize(lastCardButton);
        applyButtonSize(showAnswerButton);
        applyButtonSize(viewMeaningButton);

        // Column order is previous, next, a 15-pixel gap, first, last, another gap, then show
        // answer and view meaning; insets are reset to zero after each gap because the constraints
        // object is shared.
        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(previousButton, constraints);
        WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(nextButton, constraints);
        WidgetProperties.buildConstraints(constraints, 2, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 15, 0, 0);
        layout.setConstraints(firstCardButton, constraints);
        WidgetProperties.buildConstraints(constraints, 3, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 0, 0, 0);
        layout.setConstraints(lastCardButton, constraints);
        WidgetProperties.buildConstraints(constraints, 4, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 15, 0, 0);
        layout.setConstraints(showAnswerButton, constraints);
        WidgetProperties.buildConstraints(constraints, 5, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 0, 0, 0);
        layout.setConstraints(viewMeaningButton, constraints);

        panel.add(previousButton);
        panel.add(nextButton);
        panel.add(firstCardButton);
        panel.add(lastCardButton);
        panel.add(showAnswerButton);
        panel.add(viewMeaningButton);

        return panel;
    }

    /**
     * Same pattern as the navigation row for play, stop, print, new, delete and edit; the 15-pixel
     * insets before print and before new split the row into three groups.
     */
    private JPanel createPlayPanel() {

        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        panel.setLayout(layout);

        // Use the actions of the main window
        playAction = mainWindow.getAction(Messages.PLAY_ACTION);
        stopAction = mainWindow.getAction(I18NCommon.STOP);
        printAction = mainWindow.getAction(I18NCommon.PRINT);
        newCardAction = mainWindow.getAction(Messages.NEW_CARD_ACTION);
        deleteCardAction = mainWindow.getAction(Messages.DELETE_CARD_ACTION);
        editCardAction = mainWindow.getAction(Messages.EDIT_CARD_ACTION);

        playButton = new JButtonNoText(playAction);
        stopButton = new JButtonNoText(stopAction);
        printButton = new JButtonNoText(printAction);
        newCardButton = new JButtonNoText(newCardAction);
        deleteCardButton = new JButtonNoText(deleteCardAction);
        editCardButton = new JButtonNoText(editCardAction);
        applyButtonSize(playButton);
        applyButtonSize(stopButton);
        applyButtonSize(printButton);
        applyButtonSize(newCardButton);
        applyButtonSize(deleteCardButton);
        applyButtonSize(editCardButton);

        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 0, 0, 0);
        layout.setConstraints(playButton, constraints);

        WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 0, 0, 0);
        layout.setConstraints(stopButton, constraints);

        WidgetProperties.buildConstraints(constraints, 2, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 15, 0, 0);
        layout.setConstraints(printButton, constraints);

        WidgetProperties.buildConstraints(constraints, 3, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 15, 0, 0);
        layout.setConstraints(newCardButton, constraints);

        WidgetProperties.buildConstraints(constraints, 4, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 0, 0, 0);
        layout.setConstraints(deleteCardButton, constraints);

        WidgetProperties.buildConstraints(constraints, 5, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 0, 0, 0);
        layout.setConstraints(editCardButton, constraints);

        panel.add(playButton);
        panel.add(stopButton);
        panel.add(printButton);
        panel.add(newCardButton);
        panel.add(deleteCardButton);
        panel.add(editCardButton);

        return panel;
    }

    /**
     * Builds the filter selector, a label above dictionaryNameCombo filled from
     * DefaultSettings.defaultKeyNames in array order.
     */
    private JPanel createDictionaryNamePanel() {
        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        panel.setLayout(layout);

        JLabel label = new JLabel(Messages.SELECTION_LABEL + " :");

        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.SOUTHWEST;
        layout.setConstraints(label, constraints);

        WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        layout.setConstraints(dictionaryNameCombo, constraints);

        // selectDictionaryName and selectDictionary pick entries by string, so the codes they pass
        // must be among these names for the selection to change.
        for (int i = 0; i < DefaultSettings.defaultKeyNames.length; i++) {
            dictionaryNameCombo.addItem(DefaultSettings.defaultKeyNames[i]);
        }
        // Fix the size :
        Dimension dimension = new Dimension(40, 25);
        // Both maximum and preferred size are set to 40 by 25 so the narrow combo does not grow
        // with the layout.
        dictionaryNameCombo.setMaximumSize(dimension);
        dictionaryNameCombo.setPreferredSize(dimension);
        // editable or not :
        dictionaryNameCombo.setEditable(false);

        panel.add(label);
        panel.add(dictionaryNameCombo);

        return panel;
    }

    /**
     * Checks or unchecks the auto sound check box.
     * 
     * @param autoSound True for checking the box false otherwise.
     */
    public final void setAutomaticSound(boolean autoSound) {
        // setSelected fires the check box's item listener on a change of state, which also writes
        // the flag into settings.
        autoSoundCheck.setSelected(autoSound);
    }

    /**
     * Selects the filter name by its index.
     * 
     * @param index The index of the filter name.
     * @param disableNotification True if disabling the notification event.
     */
    public final void selectDictionary(int index, boolean disableNotification) {
        // Detaching filterListener around the selection keeps a programmatic change from calling
        // goToNextCard; the same listener instance is attached again afterwards, which is why it
        // is kept in a field.
        if (disableNotification) {
            dictionaryNameCombo.removeActionListener(filterListener);
        }
        // The index is turned into a filter code by TypeIndex and selected by string; a code not
        // in the combo leaves the selection unchanged.
        selectDictionaryName(TypeIndex.getCodeByIndex(index));
        if (disableNotification) {
            dictionaryNameCombo.addActionListener(filterListener);
        }
    }

    /**
     * Registers to the GUI events and calls an appropriate action.
     */
    private void registerListeners() {

        // Any change of the filter selection moves the controller to the next card so the card on
        // display matches the new filter.
        filterListener = new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                flashCardController.goToNextCard();
            }
        };

        dictionaryNameCombo.addActionListener(filterListener);

        // The selected label is mapped to a controller reordering call and then written back
        // through setNavigationOrder, which maps the NavigationOrder name to the same label; an
        // unmatched label does nothing.
        orderCombo.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                String order = (String) orderCombo.getSelectedItem();
                if (Messages.ORDER_RANDOM.equals(order)) {
                    flashCardController.applyRandomOrder();
                    setNavigationOrder(NavigationOrder.RANDOM_ORDER.toString());
                } else if (Messages.ORDER_ASCENDING.equals(order)) {
                    flashCardController.applyAscendingOrder();
                    setNavigationOrder(NavigationOrder.ASCENDING_ORDER
                            .toString());
                } else if (Messages.ORDER_DESCENDING.equals(order)) {
                    flashCardController.applyDescendingOrder();
                    setNavigationOrder(NavigationOrder.DESCENDING_ORDER
                            .toString());
                }
            }
        });

        // Choosing the dictionary source reshuffles the cards; setSelected(true) only confirms the
        // radio, since the group has already selected it on click.
        dictionaryRadio.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                dictionaryRadio.setSelected(true);
                flashCardController.shuffleCards();
            }
        });

        // The selected label (Messages.MODE_LIST or MODE_DICTIONARY) is passed to the controller
        // as the mode name.
        dictionaryCombo.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                String name = (String) dictionaryCombo.getSelectedItem();
                flashCardController.onModeChanged(name);
            }
        });

        // Choosing the list source restarts learning through the controller; radio action
        // listeners fire only on user clicks or doClick, not on setSelected, so the mode methods
        // below do not trigger these calls.
        listRadio.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                listRadio.setSelected(true);
                // User list mode is selected.
                flashCardController.startLearning();
            }
        });

        // Selecting a user list forwards its name to the main window's ListController; this also
        // fires when setUserLists refills the combo and the first added item becomes the
        // selection.
        userDictionaryCombo.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                String listName = (String) userDictionaryCombo.getSelectedItem();
                ListController listCtrl = mainWindow.getListController();
                listCtrl.selectList(listName);
            }
        });

        // The four hide check boxes follow one pattern: any state change, from the user or from a
        // setXxxHidden call, is written into the matching settings flag.
        commentHiddenCheck.addItemListener(new ItemListener() {
            public final void itemStateChanged(ItemEvent event) {
                boolean hideComment = commentHiddenCheck.isSelected();
                settings.setCommentHidden(hideComment);
            }
        });

        tipHiddenCheck.addItemListener(new ItemListener() {
            public final void itemStateChanged(ItemEvent event) {
                boolean hideTip = tipHiddenCheck.isSelected();
                settings.setTipHidden(hideTip);
            }
        });

        meaningHiddenCheck.addItemListener(new ItemListener() {
            public final void itemStateChanged(ItemEvent event) {
                boolean hideMeaning = meaningHiddenCheck.isSelected();
                settings.setMeaningHidden(hideMeaning);
            }
        });

        exampleHiddenCheck.addItemListener(new ItemListener() {
            public final void itemStateChanged(ItemEvent event) {
                boolean hideExample = exampleHiddenCheck.isSelected();
                logger.info("hideExampleCheckBox: " + hideExample);
                settings.setExampleHidden(hideExample);
            }
        });

    }

    /**
     * Returns the currently used data source.
     * 
     * @return The data source.
     */
    public final DataSource getDataSource() {
        // The dictionary source is chosen by position in dictionaryCombo: index 0 gives MCFC_DICO
        // and 1 gives USER_DICO, while any other index, such as -1 when nothing is selected, gives
        // UNKNOWN_DATASOURCE.
        if (dictionaryRadio.isSelected()) {
            int number = dictionaryCombo.getSelectedIndex();
            if (number == 0) {
                return DataSource.MCFC_DICO;
            } else if (number == 1) {
                return DataSource.USER_DICO;
            } else {
                return DataSource.UNKNOWN_DATASOURCE;
            }
        }
        // Whenever the dictionary radio is off, including when neither radio is on, the source is
        // reported as LIST.
        return DataSource.LIST;
    }

    /**
     * True exactly when the dictionary radio is selected, matching the first branch of
     * getDataSource.
     */
    public final boolean isDictionaryMode() {
        if (dictionaryRadio.isSelected()) {
            return true;
        }
        return false;
    }

    /**
     * Maps a NavigationOrder name to its combo label; null or any unrecognised string falls back
     * to ascending, because equals on the constant returns false.
     */
    public final void setNavigationOrder(String order) {
        if (NavigationOrder.ASCENDING_ORDER.toString().equals(order)) {
            // Selecting a different item fires the order listener, which reapplies that order
            // through the controller.
            orderCombo.setSelectedItem(Messages.ORDER_ASCENDING);
        } else if (NavigationOrder.DESCENDING_ORDER.toString().equals(order)) {
            orderCombo.setSelectedItem(Messages.ORDER_DESCENDING);
        } else if (NavigationOrder.RANDOM_ORDER.toString().equals(order)) {
            orderCombo.setSelectedItem(Messages.ORDER_RANDOM);
        } else {
            orderCombo.setSelectedItem(Messages.ORDER_ASCENDING);
        }
    }

    /**
     * Both titled borders share one oval border and a bold font derived from the filter combo's
     * font; they differ only in title colour, black when highlighted and gray otherwise, and the
     * chosen one is set on the statistics panel.
     */
    public final void setBorderHighlighted(boolean highlighted) {
        TitledBorder titledBorder;
        TitledBorder border1;
        TitledBorder border2;

        OvalBorder oval;
        oval = new OvalBorder(10, 10);
        Font boldLabelFont = dictionaryNameCombo.getFont();
        boldLabelFont = boldLabelFont.deriveFont(Font.BOLD);

        border1 = BorderFactory.createTitledBorder(oval, Messages.CARD_FILTER_TITLE,
                TitledBorder.LEFT,
                TitledBorder.TOP, boldLabelFont, Color.black);

        border2 = BorderFactory.createTitledBorder(oval, Messages.CARD_FILTER_TITLE,
                TitledBorder.LEFT,
                TitledBorder.TOP, boldLabelFont, Color.gray);

        if (highlighted) {
            titledBorder = border1;
            characterPanel.setBorder(titledBorder);

        } else {
            titledBorder = border2;
            characterPanel.setBorder(titledBorder);
        }
    }

    /**
     * Passed straight to the statistics panel, which owns the range preference controls.
     */
    public final void setRangeButtonEnabled(boolean enabled) {
        characterPanel.setPreferenceEnabled(enabled);
    }

    /**
     * The check box and the handwriting controller hold opposite senses: hidden true checks the
     * box and makes the example invisible; the box's item listener also writes the flag into
     * settings.
     */
    public final void setExampleHidden(boolean hidden) {
        exampleHiddenCheck.setSelected(hidden);
        settingsPanel.setExampleVisible(!hidden);
    }

    /**
     * Sets the comment hidden or not.
     * 
     * @param hidden if True, hide the comment.
     */
    public final void setCommentHidden(boolean hidden) {
        // Same inverted pairing as setExampleHidden, here for the comment section.
        commentHiddenCheck.setSelected(hidden);
        settingsPanel.setCommentVisible(!hidden);
    }

    /**
     * Same inverted pairing as setExampleHidden, here for the meaning section.
     */
    public final void setMeaningHidden(boolean hidden) {
        meaningHiddenCheck.setSelected(hidden);
        settingsPanel.setMeaningVisible(!hidden);
    }

    /**
     * Sets the tip hidden or not.
     * 
     * @param hidden If true hide the tip otherwise not.
     */
    public final void setTipHidden(boolean hidden) {
        // Same inverted pairing as setExampleHidden, here for the tip section.
        tipHiddenCheck.setSelected(hidden);
        settingsPanel.setTipVisible(!hidden);
    }

    /**
     * Sets the character text of the statistics panel.
     * 
     * @param comment The text to display.
     */
    public final void setCharacterText(String comment) {
        // Passed straight to the statistics panel's message display.
        characterPanel.setMessage(comment);
    }

    /**
     * Sets the lower serial number.
     * 
     * @param serialNumber the lower serial number for playing back cards.
     */
    public final void setLowerSerialNumber(int serialNumber) {
        // Updates both the statistics panel display and the settings session; when called from
        // update, settings receives the value it just reported.
        characterPanel.setFirstValue(serialNumber);
        settings.setLowerSerialNumber(serialNumber);
    }

    /**
     * Sets the upper serial number.
     * 
     * @param number the upper serial number for playing back cards.
     */
    public final void setUpperSerialNumber(int number) {
        // Mirror of setLowerSerialNumber for the upper bound of the playback range.
        characterPanel.setSecondValue(number);
        settings.setUpperSerialNumber(number);
    }

    /**
     * Gets the lower serial number when playing back cards.
     * 
     * @return The lower serial number.
     */
    public final int getLowerSerialNumber() {
        // Parses the statistics panel's text with Integer.parseInt, so text that is not a plain
        // decimal integer, including an empty string, throws NumberFormatException.
        return Integer.parseInt(characterPanel.getFirstValue());
    }

    /**
     * Gets the upper serial number when playing back cards.
     * 
     * @return The upper serial number.
     */
    public final int getUpperSerialNumber() {
        // Same parsing rule as getLowerSerialNumber, applied to the upper bound field.
        return Integer.parseInt(characterPanel.getSecondValue());
    }

    /**
     * Selects a filter name in the combo box.
     * 
     * @param comment The filter name to select.
     */
    public final void selectDictionaryName(String comment) {
        // With the non-editable combo, a name not in the list leaves the selection as it was; a
        // real change fires filterListener unless selectDictionary has detached it.
        dictionaryNameCombo.setSelectedItem(comment);
    }

    /**
     * Returns the currently selected filter name.
     * 
     * @return The current filter name.
     */
    public final String getSelectedDictionaryName() {
        // Returns null when the combo has no selection, for example if defaultKeyNames were empty.
        return (String) dictionaryNameCombo.getSelectedItem();
    }

    /**
     * Setting the minimum as well as the preferred size stops GridBagLayout from shrinking a
     * button below 35 by 35 when space is short.
     */
    private static void applyButtonSize(JButton button) {
        Dimension dimension = new Dimension(35, 35);
        button.setMinimumSize(dimension);
        button.setPreferredSize(dimension);
    }

    /**
     * Sets the current learning strategy.
     * 
     * @param strategy The current learning strategy.
     */
    public final void setStrategy(Strategy strategy) {
        // Works for whichever strategy view the edition selected, since both types are used
        // through the StrategyView field.
        strategyPanel.selectStrategy(strategy);
    }

    /**
     * Sets the play time of a card.
     * 
     * @param speed The play time.
     */
    public final void setPlayTime(String speed) {
        // The speed must be one of the 24 labels built in createSpeedPanel; for example "3 s"
        // selects the twelfth item, and the combo listener plus the next line both store it in
        // settings.
        logger.info("Setting speed: " + speed);
        playTimeCombo.setSelectedItem(speed);
        settings.setPlayTime(speed);
    }

    /**
     * Sets a color for the card panel.
     * 
     * @param color The color for the card panel.
     */
    public final void setPanelColor(Color color) {
        // A null colour is ignored; otherwise every container, radio and check box gets the colour
        // so no patch of the old background shows, while combos and buttons keep their own look.
        if (color != null) {
            setBackground(color);

            // Composite children have their own setPanelColor so they can colour their inner parts
            // too.
            cardLayoutPanel.setPanelColor(color);

            sequencePanel.setBackground(color);

            navigationPanel.setBackground(color);
            playPanel.setBackground(color);

            characterPanel.setPanelColor(color);
            orderSelectPanel.setBackground(color);
            strategyPanel.setPanelColor(color);
            topPanel.setBackground(color);
            dictionaryRadio.setBackground(color);
            listRadio.setBackground(color);
            sourcePanel.setBackground(color);
            speedPanel.setBackground(color);
            soundPanel.setBackground(color);
            autoSoundCheck.setBackground(color);
            dictionaryPanel.setBackground(color);
            hidePanel.setBackground(color);
            commentHiddenCheck.setBackground(color);
            tipHiddenCheck.setBackground(color);
            meaningHiddenCheck.setBackground(color);
            exampleHiddenCheck.setBackground(color);
        }
    }

    /**
     * Switches the radios to dictionary mode without firing their action listeners, turns auto
     * advance on, then reselects the filter stored in settings by way of the controller.
     */
    public final void reloadDictionarySelection() {

        // In the button group, setSelected(false) does not clear a selected radio; the switch
        // comes from selecting dictionaryRadio on the next line.
        listRadio.setSelected(false);
        dictionaryRadio.setSelected(true);

        flashCardController.setAutoAdvance(true);

        // The stored filter index is turned into a code by TypeIndex and passed on, for example an
        // index read from settings becomes the code the controller selects.
        int index = settings.getFilterIndex();
        String code = TypeIndex.getCodeByIndex(index);
        flashCardController.selectDictionaryName(code);
    }

    /**
     * Because of the button group, true here also clears the dictionary radio, while false leaves
     * a selected list radio on.
     */
    public final void setListModeSelected(boolean selected) {
        listRadio.setSelected(selected);
    }

    /**
     * Same group rule as setListModeSelected, from the dictionary radio's side.
     */
    public final void setDictionaryModeSelected(boolean selected) {
        dictionaryRadio.setSelected(selected);
    }

    /**
     * Selects list mode silently, since setSelected fires no ActionEvent and startLearning is not
     * called, and turns off auto advance in the controller.
     */
    public final void selectListMode() {
        listRadio.setSelected(true);
        dictionaryRadio.setSelected(false);
        flashCardController.setAutoAdvance(false);
    }

    /**
     * Clears and refills the user list combo; every element must be a String or the loop's cast
     * fails with ClassCastException, and an empty list leaves the combo empty.
     */
    public final void setUserLists(List userLists) {
        userDictionaryCombo.removeAllItems();
        for (String list : (List<String>) userLists) {
            userDictionaryCombo.addItem(list);
        }
    }

    /**
     * Removes by equality; a name that is not present changes nothing.
     */
    public final void removeUserList(String list) {
        userDictionaryCombo.removeItem(list);
    }

    /**
     * Passed straight to the statistics panel.
     */
    public final void setCharacterPanelEnabled(boolean enabled) {
        characterPanel.setEnabled(enabled);
    }

    /**
     * Only works when the edition built a FlashCardRightPanel ("plus" or "evaluation"); with a
     * StrategyPanel the cast throws ClassCastException.
     */
    public final HandWritingPad getHandWritingPanel() {
        return ((FlashCardRightPanel) strategyPanel).getHandWritingPad();
    }

    public final void setStatusIcon(boolean correct) {
        ((FlashCardRightPanel) strategyPanel).setStatusIcon(correct);
    }

    /**
     * Returns the handwriting controller passed to the constructor, which also receives the
     * section visibility calls above.
     */
    public final HandwritingController getSettingsPanel() {
        return settingsPanel;
    }

    /**
     * Delegates to whichever strategy view the edition selected.
     */
    public final void resetLearning() {
        this.strategyPanel.reset();
    }

    /**
     * {@inheritDoc}.
     * 
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    public void update(Observable o, Object arg) {
        // Only FlashCardSettings notifications are handled; arg must be a list whose first element
        // is the SettingsChange key and second the value, typed per key (Strategy, List, String,
        // Integer or Boolean), and keys not listed below are ignored.
        if (o instanceof FlashCardSettings) {
            List list = (List) arg;
            SettingsChange key = (SettingsChange) list.get(0);
            if (SettingsChange.LEARNING_STRATEGY_CHANGED.equals(key)) {
                Strategy strategy = (Strategy) list.get(1);
                setStrategy(strategy);
            } else if (SettingsChange.LIST_ADDED.equals(key)) {
                List listList = (List) list.get(1);
                setUserLists(listList);
            } else if (SettingsChange.REMOVE_LIST.equals(key)) {
                String listName = (String) list.get(1);
                removeUserList(listName);
            } else if (SettingsChange.FILTER_CHANGED.equals(key)) {
                // On a filter change the controller picks a random card and recounts before the
                // counter is set to the index carried in the notification, with the flag set to
                // true.
                flashCardController.selectRandomCard();
                flashCardController.refreshCount();
                Integer selectedIndex = (Integer) list.get(1);
                int index = selectedIndex.intValue();
                flashCardController.setCounter(index, true);
            } else if (SettingsChange.LOWER_SERIAL_NUMBER_CHANGED.equals(key)) {
                Integer lowerSerialNumber = (Integer) list.get(1);
                // For example [LOWER_SERIAL_NUMBER_CHANGED, 5] sets the statistics panel's first
                // value to 5 and writes 5 back into settings.
                setLowerSerialNumber(lowerSerialNumber.intValue());
            } else if (SettingsChange.UPPER_SERIAL_NUMBER_CHANGED.equals(key)) {
                Integer upperSerialNumber = (Integer) list.get(1);
                setUpperSerialNumber(upperSerialNumber.intValue());
            } else if (SettingsChange.MAX_CHARACTER_SERIAL_NUMBER_CHANGED
                    .equals(key)) {
                int serialNumber = ((Integer) list.get(1)).intValue();
                logger.info("MAX_CHARACTER_SERIAL_NUMBER_CHANGED: "
                        + serialNumber);
                // The new maximum serial number is given to the statistics panel as its count.
                characterPanel.setCount(serialNumber);
            } else if (SettingsChange.NAVIGATION_ORDER_CHANGED.equals(key)) {
                // The value is a NavigationOrder name; an unknown one shows ascending.
                setNavigationOrder((String) list.get(1));
            } else if (SettingsChange.PLAY_TIME_CHANGED.equals(key)) {
                // For example [PLAY_TIME_CHANGED, "2 s"] selects "2 s" in the combo and stores it
                // in settings again.
                setPlayTime((String) list.get(1));
            } else if (SettingsChange.AUTOMATIC_SOUND_CHANGED.equals(key)) {
                setAutomaticSound(((Boolean) list.get(1)).booleanValue());
            } else if (SettingsChange.COMMENT_HIDDEN_CHANGED.equals(key)) {
                // Each hide flag updates both its check box and the inverse visibility in the
                // handwriting controller.
                setCommentHidden(((Boolean) list.get(1)).booleanValue());
            } else if (SettingsChange.MEANING_HIDDEN_CHANGED.equals(key)) {
                setMeaningHidden(((Boolean) list.get(1)).booleanValue());
            } else if (SettingsChange.TIP_HIDDEN_CHANGED.equals(key)) {
                setTipHidden(((Boolean) list.get(1)).booleanValue());
            } else if (SettingsChange.EXAMPLE_HIDDEN_CHANGED.equals(key)) {
                setExampleHidden(((Boolean) list.get(1)).booleanValue());
            }
        }
    }
}
