/*
 * Connects the Swing main window to the card controller. Menu and dialog actions call into this
 * presenter, which asks the controller or the AppSettings singleton for work and data, then pushes
 * the results back into window panels, the options dialog and message boxes. The options dialog is
 * built in the constructor, but the main window and the radical panel arrive later through
 * setters, so most methods need setMainFrame, and some need setRadicalPanel, to have been called
 * first. The presenter holds only references and the window title; shared state lives in the
 * controller and the settings singleton. A licence check picks the edition, and setProductVersion
 * then starts the providers and builds the title.
 */
package ixteVel.Presentation;

import Common.AppProperties;
import Common.I18NCommon;
import Common.IConstant;
import Common.Swing.AAction;
import Common.Swing.HtmlJDialog;
import Common.Utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import ixteVel.Application.CardController;
import ixteVel.Application.DictionaryModel;
import ixteVel.Application.DictionaryService;
import ixteVel.Application.SoundPlayer;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Application.flashCard.SettingsChange;
import ixteVel.Presentation.Swing.IndexRangeDialog;
import ixteVel.Presentation.Swing.MainTabbedPane;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.OptionsDialog;
import ixteVel.Presentation.Swing.StatisticsDialog;
import ixteVel.Presentation.Swing.dico.DictionaryPanel;
import ixteVel.Presentation.Swing.dico.DictionaryControlPanel;
import ixteVel.Presentation.Swing.flashCard.FlashCardViewDialog;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardPanel;
import ixteVel.Presentation.Swing.list.ListController;
import ixteVel.Presentation.Swing.radical.RadicalPanel;
import ixteVel.Service.AppSettings;
import ixteVel.Service.FlashCardService;
import ixteVel.Service.Messages;
import ixteVel.Service.UserDicoDatabase;
import ixteVel.Service.UserDicoXml;

import org.apache.log4j.Logger;
import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * The constructor registers this presenter with the sound player, and update ignores notifications
 * from any other observable source.
 */
public class MainPresenter implements Observer {
    private CardController application;
    private FlashCardPresenter flashCardSession;
    private FlashCardSettings flashCardData;
    /**
     * The AppSettings singleton, fetched once in the constructor and used for fonts, preferences
     * and provider start-up.
     */
    private AppSettings appService;

    private OptionsDialog optionsDialog;
    /**
     * Null until setMainFrame is called; nearly every action method dereferences it, so that
     * setter must run before any action.
     */
    private MainWindow mainFrame;

    /**
     * Null until setRadicalPanel is called; refreshRadicals and exitApplication dereference it.
     */
    private RadicalPanel radicalPanel;

    /**
     * Stays null until setProductVersion runs, so getTitle returns null before a licence decision
     * is made.
     */
    private String title;

    public static Logger logger = Logger.getLogger(MainPresenter.class.toString());

    /**
     * Pulls the session and settings objects from the controller once and keeps them for the
     * presenter's lifetime. It builds the options dialog with a back-reference to this presenter,
     * so the dialog can call methods such as changeChineseFont.
     */
    public MainPresenter(CardController application) {
        this.application = application;
        this.appService = AppSettings.getInstance();

        SoundPlayer soundPlayer = this.application.getSoundPlayer();
        // Lets update re-enable the sound action when the player notifies, which pairs with
        // resetFlashCardSession disabling it.
        soundPlayer.addObserver(this);

        flashCardSession = this.application.getFlashCardDisplay();
        flashCardData = this.application.getFlashCardModel();
        String os = AppSettings.getOs();

        Font simsunFont = AppSettings.loadEmbeddedFont();
        Font font = appService.defaultChineseFont;

        Vector<Object[]> websiteLanguages = AppSettings.getWebsiteLanguages();
        this.optionsDialog = new OptionsDialog(this, this.application, font, os, simsunFont, websiteLanguages);
    }

    /**
     * Sets the two mode options in the dialog as opposites, switches the active dictionary, and
     * then refreshes the menus, because updateMenus reads the controller's active flag that
     * setDicoActive has just changed.
     */
    public final void setMode(boolean mcfcModeSelected) {
        this.optionsDialog.setMcfcSelected(mcfcModeSelected);
        this.optionsDialog.setOtherSelected(!mcfcModeSelected);
        this.setDicoActive(mcfcModeSelected);
        this.updateMenus();
    }

    public final void setDicoIndex(int index) {
        DictionaryControlPanel dicoControlPanel = mainFrame.getDicoManager();
        DictionaryPanel dicoPanel = mainFrame.getDicoPanel();
        // The filtered data is loaded before the category is selected and the status refreshed, so
        // the status line reports the newly loaded rows.
        mainFrame.setCursor(MainWindow.waitCursor);
        dicoPanel.loadFilteredData(index);
        dicoControlPanel.selectCategory(index);
        dicoControlPanel.refreshStatus();
        mainFrame.setCursor(MainWindow.defaultCursor);
    }

    /**
     * Fills the statistics dialog from the provider that AppSettings returns, applies the
     * highlight colour and then shows it, with a wait cursor on the main window while the
     * statistics are computed.
     */
    public final void showStatistics() {
        StatisticsDialog statisticsDialog = mainFrame.getStatisticsDialog();
        mainFrame.setCursor(IConstant.waitCursor);
        DictionaryService mcfcDicoProvider = appService.getMcfcDicoProvider();
        statisticsDialog.showStatistics(mcfcDicoProvider);
        statisticsDialog.setPanelColor(flashCardSession.getHighlightColor());
        mainFrame.setCursor(IConstant.defaultCursor);
        statisticsDialog.setPanelColor(application.getHighlightColor());
        statisticsDialog.setVisible(true);
    }

    public final void showPreferences() {
        Color color = application.getHighlightColor();
        optionsDialog.setBackgroundColor(color);
        optionsDialog.setVisible(true);
    }

    public final MainWindow getMainFrame() {
        return mainFrame;
    }

    public final void changeChineseFont(String fontName) {
        optionsDialog.setCursor(MainWindow.waitCursor);
        this.appService.setChineseFont(fontName);
        application.notifyChange(SettingsChange.CHINESE_FONT_CHANGED);
        optionsDialog.setCursor(MainWindow.defaultCursor);
    }

    public final void setRadicalPanel(RadicalPanel radicalPanel) {
        this.radicalPanel = radicalPanel;
    }

    /**
     * Fills the flash card dialog with the data of the given character and shows it.
     */
    public final void launchFlashCard(String serialNumber, boolean simplifiedMode) {
        logger.info("Launching flashCard window");

        // The sound is selected, and possibly auto-played, only when the controller's dictionary
        // is active; otherwise the dialog opens without touching sound.
        boolean mcfcDicoActive = application.isActive();
        if (mcfcDicoActive) {
            application.selectSound(serialNumber);
            resetFlashCardSession();
        }

        FlashCardViewDialog cardDialog = mainFrame.getFlashCardDialog();
        cardDialog.setOkEnabled(true);

        DictionaryService database = application.getDatabase();
        // The details map from the database gets an extra "examples" entry from the session, and
        // the card dialog receives the combined map.
        Map detailsMap = database.queryDetails(serialNumber);
        detailsMap.put("examples", flashCardSession.getExamples(serialNumber));

        DictionaryService mcfcDictionary = flashCardSession.getMcfcDicoProvider();
        List<String> extraCharacters = mcfcDictionary.queryExtra(serialNumber);

        // Both the original extra characters and their converted form are passed, so the dialog
        // can show either set according to the simplified flag.
        List<String> extraCharactersSI = flashCardSession.convertCharacters(extraCharacters);

        cardDialog.loadCards(detailsMap, extraCharacters, extraCharactersSI, application.isSimplified(), mcfcDicoActive);
        cardDialog.setColorScheme(application.getHighlightColor());
        cardDialog.setVisible(true);
    }

    /**
     * Acts only when auto-sound is on. It disables the sound action before starting background
     * playback, and update re-enables it once the sound player notifies observers.
     */
    public final void resetFlashCardSession() {
        boolean activated = flashCardData.isAutoSoundActivated();
        if (activated) {
            mainFrame.enableAction(Messages.SOUND, false);
            application.playSoundInBackground();
        }
    }

    /**
     * Runs in this order: an info box, a query of the user dictionary, an early return if it is
     * empty, a file choice, then the save. The rows queried here are the ones written to the file.
     */
    public final void exportUserDico() {
        Object[] message = new Object[3];
        message[0] = Messages.USER_DICO_TO_FILE_INFO_1;
        message[1] = Messages.USER_DICO_TO_FILE_INFO_2;
        message[2] = Messages.USER_DICO_TO_FILE_INFO_3;

        JOptionPane.showMessageDialog(mainFrame, message, Messages.USER_DICO_TO_FILE,
                JOptionPane.INFORMATION_MESSAGE);

        UserDicoDatabase userDicoProvider = AppSettings.getUserDicoProvider();
        List<?> rows = userDicoProvider.queryList("");
        if (rows.isEmpty()) {
            JOptionPane.showMessageDialog(mainFrame,
                    Messages.EMPTY_USER_DICO + " ! " + Messages.EMPTY_USER_DICO_HINT, null,
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        JFileChooser fileChooser = new JFileChooser();
        File path = new File(AppSettings.listPath);
        fileChooser.setCurrentDirectory(path);

        // An open dialog is used to choose the target file; cancelling or a chooser error returns
        // silently with nothing written.
        int choice = fileChooser.showOpenDialog(mainFrame);
        if (choice != JFileChooser.APPROVE_OPTION) {
            return;
        }

        File selectedFile = fileChooser.getSelectedFile();
        // saveToFile reports success as a boolean, and each outcome has its own message box.
        boolean saved = UserDicoXml.saveToFile(selectedFile, rows);
        if (saved) {
            JOptionPane.showMessageDialog(mainFrame, Messages.USER_DICO_SAVED, null,
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(mainFrame, Messages.USER_DICO_SAVE_FAILED + " !", Messages.ERROR_TITLE,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Reads a user dictionary XML file and replaces the stored user dictionary with its rows. It
     * returns early, each time with an error box, on cancel, on parse errors and on a validation
     * error.
     */
    public final void importUserDico() {
        Object[] message = new Object[3];
        message[0] = Messages.USER_DICO_FROM_FILE_INFO_1;
        message[1] = Messages.USER_DICO_FROM_FILE_INFO_2;
        message[2] = Messages.USER_DICO_FROM_FILE_INFO_3;

        JOptionPane.showMessageDialog(mainFrame, message, Messages.USER_DICO_FROM_FILE,
                JOptionPane.INFORMATION_MESSAGE);

        JFileChooser fileChooser = new JFileChooser();
        File path = new File(AppSettings.listPath);
        fileChooser.setCurrentDirectory(path);

        int ans = fileChooser.showOpenDialog(mainFrame);
        if (ans != JFileChooser.APPROVE_OPTION) {
            return;
        }

        File selectedFile = fileChooser.getSelectedFile();
        UserDicoXml xmlFile = new UserDicoXml(selectedFile.getAbsolutePath());

        // The errors are read from a static accessor right after construction; a non-null array is
        // shown as one message line per entry.
        String[] errors = UserDicoXml.getErrors();
        if (errors != null) {
            JOptionPane.showMessageDialog(mainFrame, errors, Messages.ERROR_TITLE,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        List<Object[]> rows = xmlFile.getRows();
        // validate signals success with an empty string; any other text becomes the first line of
        // the error message.
        String error = xmlFile.validate();
        if (!"".equals(error)) {
            message = new Object[] { error, Messages.USER_DICO_LOAD_FAILED + " !" };
            JOptionPane.showMessageDialog(mainFrame, message,
                    Messages.ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
            return;
        }

        UserDicoDatabase userDicoProvider = AppSettings.getUserDicoProvider();
        // All existing rows are deleted before the insert, so an import replaces the user
        // dictionary rather than merging into it.
        userDicoProvider.deleteAllRows();
        String result = userDicoProvider.insertAll(rows);
        // insertAll also uses an empty string for success and returns error text otherwise, which
        // is shown below the failure message.
        if ("".equals(result)) {
            // After a successful import the user dictionary becomes the active one, so the
            // imported rows are visible right away.
            this.setDicoActive(false);

            int totalCharacterNumber = userDicoProvider.countRows();
            logger.info("userDicoProvider.getTotalCharacterNumber: " + totalCharacterNumber);

            JOptionPane.showMessageDialog(mainFrame, Messages.USER_DICO_LOADED, null,
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            message = new Object[] { Messages.USER_DICO_LOAD_FAILED + " !", result };
            JOptionPane.showMessageDialog(mainFrame, message, Messages.ERROR_TITLE,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The order matters: the controller's active flag is set first, then the flash card panel
     * applies the list selection, and only then is DICO_CHANGED broadcast, so listeners read the
     * new state. The dictionary panel title shows "MCFC" for true and the user dictionary label
     * for false.
     */
    public final void setDicoActive(boolean mcfcDico) {
        DictionaryControlPanel dicoControlPanel = mainFrame.getDicoManager();
        optionsDialog.setCursor(MainWindow.waitCursor);
        application.setActive(mcfcDico);

        FlashCardController cardPanel = mainFrame.getFlashCardPanel();
        cardPanel.applyListSelection(mcfcDico);
        application.notifyChange(SettingsChange.DICO_CHANGED);

        String label = "MCFC";
        if (!mcfcDico) {
            label = Messages.USER_DICO_LABEL;
        }

        dicoControlPanel.setTitle(label);
        optionsDialog.setCursor(MainWindow.defaultCursor);
    }

    public final FlashCardPresenter getFlashCardSession() {
        return flashCardSession;
    }

    public final FlashCardSettings getFlashCardData() {
        return flashCardData;
    }

    /**
     * Switches the character set and reloads the radicals.
     */
    public final void toggleHanziMode(boolean isSimplified) {
        optionsDialog.setCursor(MainWindow.waitCursor);

        // The controller switches its character set before refreshRadicals reads rows, so both
        // radical views show the new set.
        application.toggleSimplified(isSimplified);

        this.refreshRadicals();

        optionsDialog.setCursor(MainWindow.defaultCursor);
    }

    /**
     * Loads both radical views from the controller: the vertical view gets every row, and the
     * horizontal view gets rows grouped by a fixed count. Each view receives the raw rows together
     * with their converted form.
     */
    public final void refreshRadicals() {
        String[][] rows = application.getAllRows();
        String[][] convertedRows = application.convertRowsForView(rows);
        radicalPanel.loadVerticalRadicals(rows, convertedRows);

        // Passed to getRowsByCount to lay out the horizontal radical view; changing it changes
        // that view's layout.
        int pageWidth = 11;
        rows = application.getRowsByCount(pageWidth);
        convertedRows = application.convertRowsForView(rows);
        radicalPanel.loadHorizontalRadicals(rows, convertedRows);
    }



    /**
     * Shows the licence HTML from the controller's file path in a fixed 450 by 320 dialog. The
     * logo image path is relative, with a shorter path when the system reports Mac OS X.
     */
    public final void showLicence() {
        logger.info("showing licence");
        String finletHtml = application.getFilePath();
        String osName = AppSettings.getOs();
        String path = "../Doc/logoAcmeApps.jpg";
        if ("Mac OS X".equals(osName)) {
            path = "logoAcmeApps.jpg";
        }

        HtmlJDialog htmlPage = new HtmlJDialog(mainFrame, Messages.LICENCE_TITLE, path);

        htmlPage.setHtmlText(finletHtml);
        htmlPage.setBackground(Color.WHITE);
        htmlPage.layout(450, 320);
        htmlPage.setVisible(true);
    }

    /**
     * Unlike showLicence, no image path is passed and no explicit size is set.
     */
    public final void showAbout() {
        logger.info("About.");
        String aboutPanelHtml = CardController.getAboutHtml();

        HtmlJDialog aDialog = new HtmlJDialog(mainFrame, Messages.ABOUT_TITLE, null);
        aDialog.setHtmlText(aboutPanelHtml);
        aDialog.setBackground(Color.WHITE);
        aDialog.setVisible(true);
    }

    public final OptionsDialog getOptionsDialog() {
        return optionsDialog;
    }

    public final void setMainFrame(MainWindow mainFrame) {
        this.mainFrame = mainFrame;
    }


    /**
     * The default is Metal, or Mac OS X on that system, and a "LookAndFeel" preference overrides
     * it. The matching window action is fired only when the chosen name differs from the current
     * look and feel. For example, a stored "Metal" while Metal is already installed does nothing.
     * Any exception, including a missing action, is logged and ignored.
     */
    public final void applyLookAndFeel() {
        String lookAndFeel = "Metal";
        String osName = System.getProperty("os.name");
        if ("Mac OS X".equals(osName)) {
            lookAndFeel = "Mac OS X";
        }

        Preferences prefs = appService.getPreferences();
        try {
            lookAndFeel = prefs.get("LookAndFeel", lookAndFeel);
            String currentLookAndFeel = UIManager.getLookAndFeel().getName();
            if (!lookAndFeel.equals(currentLookAndFeel)) {
                AAction laf = mainFrame.getAction(lookAndFeel);
                laf.actionPerformed(new ActionEvent(this,
                        ActionEvent.ACTION_PERFORMED, lookAndFeel));
            }
        } catch (Exception ex) {
            String msg = I18NCommon.LOOK_AND_FEEL_ERROR;
            logger.info(msg + ex);
        }
    }

    public final void openBrowser(String webAddress) {
        String command = "";
        String osName = System.getProperty("os.name");
        logger.info("osName: " + osName);

        // Matched as a regular expression, so it hits anywhere in the OS name, for example
        // "Windows 10". The Mac and Linux branches need an exact name.
        String expression = "Windows";
        RE r = null;
        try {
            r = new RE(expression);
        } catch (RESyntaxException e) {
            // Compiling a constant pattern is not expected to fail, so the checked exception is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }

        if (r.match(osName)) {
            command = "cmd.exe /c start " + webAddress;
        } else if ("Mac OS X".equals(osName)) {
            command = "'/Applications/Internet Explorer.app'" + webAddress;
        } else if ("Linux".equals(osName)) {
            command = "/usr/bin/mozilla-firefox " + webAddress;
        }
        // On any other OS the command stays empty. Runtime.exec throws IllegalArgumentException
        // for an empty command, so control falls into the catch and the user is shown the address
        // as text.
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException | IllegalArgumentException ioex) {
            logger.info("Didn t find the IExplore.exe. Displays the link");
            JOptionPane.showMessageDialog(mainFrame, Messages.BROWSER_NOT_FOUND + "\n" + webAddress,
                    Messages.ABOUT_TITLE, JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * Persists language, flash card settings, dictionary panel preferences, dictionary mode, the
     * query filter and radical preferences, then closes the dictionary provider, then ends the
     * JVM. The provider is closed only after all saves, and nothing after System.exit runs.
     */
    public final void exitApplication() {
        FlashCardSettings settings = application.getFlashCardModel();

        DictionaryPanel dicoPanel = mainFrame.getDicoPanel();
        DictionaryModel query = dicoPanel.getDictionaryQuery();

        DictionaryControlPanel dicoControlPanel = mainFrame.getDicoManager();

        DictionaryService provider = AppSettings.getDicoProvider();

        application.saveLanguage();
        settings.saveSettings();
        dicoPanel.savePreferences();
        dicoControlPanel.persistMode();
        query.saveFilter();
        radicalPanel.savePreferences();

        provider.close();

        System.exit(0);
    }

    /**
     * Clears every key in the application's preference node, then resets the flash card model to
     * its defaults; a backing store failure is rethrown unchecked before the model is reset.
     */
    public final void resetPreferences() {
        Preferences prefs = null;
        try {
            prefs = appService.getPreferences();
            prefs.clear();
        } catch (BackingStoreException e) {
            throw new RuntimeException(e);
        }

        FlashCardSettings dataModel = this.application.getFlashCardModel();
        dataModel.resetToDefaults();

        JOptionPane.showMessageDialog(mainFrame,
                I18NCommon.RESET_PREFERENCES_MESSAGE, null,
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * The sound is selected before playback starts, the card panel then refreshes its action
     * states, and the tabs are re-enabled.
     */
    public final void playSound(String serialNumber) {
        this.application.selectSound(serialNumber);
        this.application.playSoundInBackground();

        FlashCardController cardPanel = mainFrame.getFlashCardPanel();
        cardPanel.refreshActions();

        MainWindow.setTabsEnabled(true);
    }

    /**
     * Index 0 shows the flash card tab, 1 the dictionary tab, 2 removes one overflow tab and 3
     * removes the overflow tabs; any other value throws.
     */
    public final void selectTab(int tabIndex) {
        MainTabbedPane tabs = mainFrame.getSideTabsView();
        switch (tabIndex) {
        case 0:
            tabs.showFlashCardTab();
            break;
        case 1:
            tabs.showDictionaryTab();
            break;
        case 2:
            tabs.removeOverflowTab();
            break;
        case 3:
            tabs.removeOverflowTabs();
            break;
        default:
            throw new RuntimeException("Unknown tab index: " + tabIndex);
        }
    }

    /**
     * Applies the font currently held in the settings object's chineseFont field to the main
     * window.
     */
    public final void applyFont() {
        Font font = appService.chineseFont;
        mainFrame.applyFont(font);
    }


    /**
     * Recomputes enabled states from the selected tab and the active dictionary. On tab 0 the card
     * view sets its own actions. On other tabs the navigation and playback actions are turned off,
     * and sound is turned on only if the sound file can be read.
     */
    public final void updateMenus() {
        File soundFile = new File(application.getSoundFileName());

        FlashCardPanel leftView = mainFrame.leftPanel;
        int index = MainWindow.getSelectedTabIndex();
        if (index == 0) {
            FlashCardController cardView = leftView.getCardView();
            cardView.refreshActions();
        } else if (index != 0) {
            leftView.setColorful(true);
            mainFrame.enableAction(I18NCommon.NEXT, false);
            mainFrame.enableAction(I18NCommon.PREVIOUS, false);
            mainFrame.enableAction(Messages.FIRST_CARD_ACTION, false);
            mainFrame.enableAction(Messages.LAST_CARD_ACTION, false);
            mainFrame.enableAction(Messages.VIEW_MEANING_ACTION, false);
            mainFrame.enableAction(Messages.SHOW_ANSWER_ACTION, false);
            mainFrame.enableAction(Messages.PLAY_ACTION, false);
            mainFrame.enableAction(I18NCommon.STOP, false);
            boolean soundFileOk = soundFile.canRead();
            if (soundFileOk) {
                mainFrame.enableAction(Messages.SOUND, true);
            }
        }

        // Example: with tab 2 selected, a readable sound file and the user dictionary active,
        // SOUND stays enabled, because the check below applies only to tabs 0 and 1.
        int tabIndex = MainWindow.getSelectedTabIndex();
        boolean dicoSelected = tabIndex == 1;
        boolean flashCardSelected = tabIndex == 0;

        boolean mcfcDicoActive = application.isActive();
        // without an active list, this action stays off on the dictionary and flash card tabs
        if (!mcfcDicoActive && (dicoSelected || flashCardSelected)) {
            mainFrame.enableAction(Messages.SOUND, false);
        }

        JMenu menu = mainFrame.getToolsMenu();
        MainTabbedPane sideTabs = mainFrame.getSideTabsView();
        // The Tools menu is enabled only while the list panel is the selected side tab, and the
        // list controller then refreshes its own action states.
        if (sideTabs.getSelectedComponent() != mainFrame.getListPanelView().getListPanel()) {
            menu.setEnabled(false);
        } else {
            menu.setEnabled(true);

            ListController listPanelView = mainFrame.getListPanelView();
            listPanelView.updateActionStates();
        }

        // Export and import are enabled only while the user dictionary is active, that is while
        // isActive is false.
        mainFrame.enableAction(Messages.EXPORT, !application.isActive());
        mainFrame.enableAction(Messages.IMPORT, !application.isActive());
    }


    /**
     * Reads the "MCFC.license" properties file under the root path. A missing file, or a product
     * other than evaluation, standard or plus, opens the dialog in evaluation mode. A missing
     * product shows an error and exits. Evaluation is accepted directly. Standard and plus need a
     * serial number that passes isValidSerial, or the dialog opens for that product.
     */
    public final void checkLicence() {
        FlashCardService pageService = new FlashCardService();
        String signature = FlashCardService.getMiddle();
        String company = FlashCardService.getSuffix();
        String prefix = FlashCardService.getPrefix();

        String name = AppSettings.rootPath + File.separator + "MCFC.license";
        AppProperties config = new AppProperties(name);

        if (!config.fileExists()) {
            IndexRangeDialog dialog = new IndexRangeDialog(this, prefix,
                    signature, company, "evaluation");
            dialog.setVisible(true);
            return;
        }

        String product = config.getProperty("product");
        if (product == null) {
            JOptionPane.showMessageDialog(null, Messages.MISSING_PRODUCT, Messages.LICENCE_ERROR_TITLE,
                    JOptionPane.ERROR_MESSAGE);
            this.exitApplication();
        }

        // Lowercasing makes the product check case-insensitive, so "Plus" in the file matches
        // "plus".
        product = product.toLowerCase();
        if ("evaluation".equals(product)) {
            this.setProductVersion("evaluation");
            return;
        } else if (!"standard".equals(product) && !"plus".equals(product)) {
            IndexRangeDialog dialog = new IndexRangeDialog(this, prefix,
                    signature, company, "evaluation");
            dialog.setVisible(true);
            return;
        }

        String serialNumberInStoreFile = config.getProperty("serialNumber");
        // An empty or absent serial number leads to the same dialog as an invalid one, but for the
        // named product.
        if (Utils.isEmpty(serialNumberInStoreFile)) {
            IndexRangeDialog dialog = new IndexRangeDialog(this, prefix,
                    signature, company, product);
            dialog.setVisible(true);
            return;
        }

        String key = pageService.getSerialNumber();
        boolean isValidSerial = FlashCardService.isValidSerial(key, serialNumberInStoreFile);
        if (!isValidSerial) {
            IndexRangeDialog dialog = new IndexRangeDialog(this, prefix,
                    signature, company, product);
            dialog.setVisible(true);
            return;
        }
        // Reached only for standard or plus with a serial that passed validation.
        this.setProductVersion(product);
    }


    public final String getTitle() {
        return this.title;
    }



    /**
     * The edition is recorded before the providers start, and the controller starts observing the
     * database only after the providers exist. The title then embeds the edition name, for example
     * "evaluation".
     */
    public final void setProductVersion(String productVersion) {
        AppSettings.setEdition(productVersion);
        appService.startProviders(productVersion);

        this.application.observeDatabase();
        this.title = "IxteVel 3.0.1  (" + productVersion + " version)";
    }



    /**
     * Re-enables the sound action that resetFlashCardSession disabled before background playback.
     */
    public void update(Observable observable, Object object) {
        if (observable instanceof SoundPlayer) {
            this.mainFrame.enableAction(Messages.SOUND, true);
        }
    }
}
