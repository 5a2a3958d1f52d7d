/*
 * Builds and wires the main Swing window of a flash-card and dictionary program. The constructor
 * shows a splash screen while it creates the flash-card, dictionary, list, radical and
 * close-character panels and their controllers, then lays them out as a four-tab main pane beside
 * a side tab pane. The window observes the CardController: when it reports that the database is
 * loaded, or if loading had already finished when the constructor ended, populateWindow enables
 * the remaining tabs, loads settings, lists and filters, shows the startup dialogs and makes the
 * window visible. Later SettingsChange notifications reapply the highlight color, the Chinese font
 * or the simplified/classical display, and the dictionary, radical and close-character panels are
 * built lazily the first time their tab is selected. The main tab pane, screen metrics, cursors
 * and look-and-feel table are static and shared by every instance.
 */
package ixteVel.Presentation.Swing;

import Common.I18NCommon;
import Common.IConstant;
import Common.Swing.ApplicationFrame;
import Common.Swing.SplashScreen;
import Common.Swing.TipJDialog;
import Common.Swing.UIStateBar;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ixteVel.Application.CardController;
import ixteVel.Application.DictionaryModel;
import ixteVel.Application.DictionaryService;
import ixteVel.Application.FileReaderUtil;
import ixteVel.Application.UrlReader;
import ixteVel.Application.WordListManager;
import ixteVel.Application.XmlFeatureParser;
import ixteVel.Application.dataProvider.Strategy;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Application.flashCard.SettingsChange;
import ixteVel.Presentation.MainActions;
import ixteVel.Presentation.MainPresenter;
import ixteVel.Presentation.Swing.dico.DictionaryPanel;
import ixteVel.Presentation.Swing.dico.DictionaryControlPanel;
import ixteVel.Presentation.Swing.flashCard.FlashCardViewDialog;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardPanel;
import ixteVel.Presentation.Swing.flashCard.right.FlashCardControlPanel;
import ixteVel.Presentation.Swing.flashCard.right.HandwritingController;
import ixteVel.Presentation.Swing.list.ListController;
import ixteVel.Presentation.Swing.list.ListPanel;
import ixteVel.Presentation.Swing.radical.RadicalPanel;
import ixteVel.Service.AppSettings;
import ixteVel.Service.DefaultSettings;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class MainWindow extends ApplicationFrame implements Observer {
	
	/**
	 * Built once in the static block when the class is loaded.
	 */
	public static final Cursor defaultCursor;
	public static final Cursor waitCursor;
	
	public static final Color lightGray;
	
	private AppSettings service;
	
	/**
	 * Read once at class load, so later changes of screen resolution are not reflected here;
	 * screenWidth and screenHeight are the screen size truncated to int.
	 */
	public static final Dimension screenSize;
	public static final int screenWidth;
	public static final int screenHeight;

	/**
	 * Raw map from a short display name to a look-and-feel class name. registerLookAndFeels fills
	 * it from the static block, which works only because this initializer appears earlier in the
	 * source and therefore runs first.
	 */
	static final Map lookAndFeels = new HashMap<>();
	
	public static Logger log;
	
	private MainPresenter presenter;

	private FlashCardPresenter flashCardSession;

	private CardController application;

	/**
	 * One tab pane created in the static block and shared by every instance, which is why
	 * getSelectedTabIndex and setTabsEnabled can be static.
	 */
	private static JTabbedPane tabbedPane;

	public FlashCardPanel leftPanel;

	
	private DictionaryPanel dicoPanel;

	private RadicalPanel radicalPanel;

	private CardTablePanel wordPanel;

	private ListController listView;

	private DictionaryControlPanel dicoManager;

	private FlashCardControlPanel rightController;

	private ListPanel listManager;

	public OptionsDialog optionsDialog;

	private StatisticsDialog statisticsDialog;

	private FlashCardController flashCardPanel;

	private HandwritingController rightPanel;

	private FlashCardSettings flashCardModel;

	private MainTabbedPane sideTabs;

	private JMenuItem exitItem;

	private JMenuItem nextItem;

	private JMenuItem previousItem;

	private JMenuItem preferencesItem;

	private JMenuItem reviewItem;

	private JMenu fileMenu;

	private JMenu gameMenu;

	private JMenu toolsMenu;
	private FlashCardViewDialog flashCardDialog;

	/**
	 * Static, so the splash stays reachable outside the instance; the constructor hides it as its
	 * last step.
	 */
	public static SplashScreen splashScreen;

	/**
	 * Set to true only at the end of the constructor. While it is false, populateWindow returns at
	 * once, so a DATABASE_LOADED notice that arrives before the panels exist is ignored, and the
	 * constructor's own isDatabaseLoaded check performs the population instead.
	 */
	private boolean initialized = false;

	private UIStateBar statusBar;
	
	static {

		// lookAndFeels must already hold a map at this point; see its declaration.
		registerLookAndFeels();
		defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		waitCursor = new Cursor(Cursor.WAIT_CURSOR);
		
		// Used as the frame background in initWindow.
		lightGray = new Color(204, 204, 204);
		
	
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		screenWidth = (int) screenSize.getWidth();
		screenHeight = (int) screenSize.getHeight();
		tabbedPane = new JTabbedPane();
		log = Logger.getLogger(MainWindow.class);
	}
	
	/**
	 * Builds the main window and its panels while the splash screen is shown.
	 */
	public MainWindow(OptionsDialog optionsDialog,MainPresenter presenter, FlashCardSettings model,CardController application, FlashCardPresenter flashCardSession) {
	
		// presenter is dereferenced before anything else, so it must not be null.
		super(presenter.getTitle(), true);
		this.service=AppSettings.getInstance();
		this.statisticsDialog = new StatisticsDialog(this);
		this.optionsDialog = optionsDialog;
		this.presenter = presenter;
		this.flashCardSession = flashCardSession;
		this.application = application;
		this.flashCardModel = model;
		// The window is registered with the presenter and as an observer of application before any
		// panel exists. update sends DATABASE_LOADED to populateWindow, and the initialized flag
		// keeps that call inert until construction finishes.
		this.presenter.setMainFrame(this);
		this.application.addObserver(this);
		
		// The splash is shown for the whole time the panels are being built and is hidden at the
		// end of the constructor.
		splashScreen = new SplashScreen(createSplashPanel());
		splashScreen.showSplash();
		
		new MainActions(presenter,application,this);

		// start and end time the panel creation plus initWindow; the difference is logged in
		// milliseconds.
		long start = System.currentTimeMillis();
		
		// The list controller comes first because its panel, listManager, is needed later by
		// createSideTabs.
		this.listView = new ListController(flashCardSession,this);
		this.listManager =listView.getListPanel();
		
		// FlashCardController and FlashCardPanel refer to each other. The controller is created
		// first and passed into the panel, and setNavigator then closes the loop. setRightPanel
		// and rightPanel.setHandwritingPanel wire the handwriting controller and the control panel
		// to each other in the same way.
		this.flashCardPanel = new FlashCardController(this,presenter,this.flashCardModel,application,flashCardSession);
		this.rightPanel = new HandwritingController(flashCardPanel);
		
		this.leftPanel= new FlashCardPanel(this.flashCardModel,application,flashCardPanel,flashCardSession,this);
		
		this.flashCardPanel.setNavigator(leftPanel);
		this.flashCardPanel.setRightPanel(rightPanel);
		
		this.flashCardDialog = new FlashCardViewDialog(this,service);
		
		
		// leftPanel observes application alongside this window, so both receive the same
		// notifications.
		application.addObserver(leftPanel);
		this.dicoPanel = new DictionaryPanel(presenter,application,this);
		

		// The control panel is built with the learning strategy read at this moment; it also
		// observes the model, so later settings changes reach it.
		final Strategy strategy = model.getLearningStrategy();
		
		
		this.rightController = new FlashCardControlPanel(this,strategy,this.flashCardPanel, this.rightPanel);
		this.rightPanel.setHandwritingPanel(this.rightController);
		model.addObserver(rightController);
		
		// The dictionary control panel shares the DictionaryModel owned by dicoPanel, so dicoPanel
		// has to be created before it.
		final DictionaryModel dictionaryModel = this.dicoPanel.getDictionaryQuery();
		this.dicoManager = new DictionaryControlPanel(dictionaryModel,application,this.dicoPanel,this.presenter);
		
		// CardTablePanel and RadicalPanel are only created here; showWordPanel and
		// showRadicalPanel fill their content on first use.
		this.wordPanel = new CardTablePanel();
	
		
		this.radicalPanel = new RadicalPanel(presenter,this);
		
		presenter.setRadicalPanel(this.radicalPanel);
		
		// initWindow must run after every panel and controller above exists, because layoutPanels
		// places leftPanel, dicoPanel, radicalPanel, wordPanel, rightController, dicoManager and
		// listManager.
		initWindow();
		
		long end = System.currentTimeMillis();
		
		
		log.info("Swing initialization done in " + (end -start) +" ms");
		initialized=true;
		// Handles the case where loading finished before initialized was set, so the
		// DATABASE_LOADED notice was ignored. getDicoCount is called before population, just as in
		// update.
		if(application.isDatabaseLoaded()) {
			log.info("Database finished loading before gui initialization");
			application.getDicoCount();
			populateWindow();
		}
		splashScreen.setVisible(false);
	}

	/**
	 *  Fills the panels once the database is loaded.
	 */
	private void populateWindow() { 
		
		// See the initialized field for why this early return matters.
		if (!this.initialized){
           return; 
		}
		long start = System.currentTimeMillis();
		applyColor();
		
		
		// The dictionary panel is initialized before it is added as an observer below, so it is
		// already built when it starts receiving CardController notifications.
		showDicoPanel();
		application.addObserver(this.optionsDialog);
		application.addObserver(this.dicoPanel);
		application.addObserver(flashCardSession);
		
		// Database settings are applied first, and then the options dialog refreshes its font,
		// mode and language from them.
		application.applyDatabaseSettings();
		this.optionsDialog.refreshFont();
		this.optionsDialog.refreshMode();
		
		
		this.optionsDialog.refreshLanguage();

		// The number of dictionaries is passed to loadSettings, and the user word lists from
		// WordListManager are handed to the control panel.
		final int dicoCount = this.application.getDicoCount();
		this.flashCardModel.loadSettings(dicoCount);
		Vector userLists = WordListManager.listLists();
		this.rightController.setUserLists(userLists);
		
		// The session decorator is reset before showCurrentCard, so the card shown reflects the
		// freshly loaded settings and lists.
		this.flashCardSession.resetDecorator();
		
		this.flashCardPanel.showCurrentCard();
		

		DictionaryModel dictionaryModel = this.dicoPanel.getDictionaryQuery();
		dictionaryModel.loadFilter();
		
		this.leftPanel.updateProgress();

	
		// Turns on the dictionary, radical and close-character tabs that createMainTabs disabled;
		// tab 0 was enabled from the start.
		tabbedPane.setEnabledAt(1,true);
		tabbedPane.setEnabledAt(3,true);
		tabbedPane.setEnabledAt(2,true);
		this.listView.updateActionStates();
		

		this.flashCardPanel.refreshActions();
		this.flashCardPanel.shuffleCards();
		
		this.presenter.updateMenus();
		
		this.presenter.applyFont();

		long end = System.currentTimeMillis();
		
		log.info("Swing population done in " + (end -start) +" ms");
		
		
		// The startup tip, the update check and the evaluation dialog are all set up before
		// setVisible(true). The tip depends on a preference, the update check may read from the
		// network, and the evaluation dialog appears only for the evaluation edition.
		showStartupTip();
		checkForUpdates();
		showEvaluationIfNeeded();
		this.setVisible(true);
		
		this.flashCardModel.printSettings();

	}

	/**
	 * Method getDicoManager.
	 * @return DictionaryControlPanel
	 */
	public final DictionaryControlPanel getDicoManager() {
		return this.dicoManager;
	}

	/**
	 * Method getListController.
	 * @return ListController
	 */
	public final ListController getListController() {
		return this.listView;
	}

	/**
	 * Method update.
	 * @param observable Observable
	 * @param arg Object
	 */
	public void update(Observable observable, Object arg) {   
		// The cast happens before the observable is checked, so every notification sent to this
		// window must carry a SettingsChange or null.
		SettingsChange ch = (SettingsChange) arg;
           
        // Only CardController notifications are acted on; any other observable passes through with
        // no effect.
        if (observable instanceof CardController) {    	        	
       	
        	// Each branch returns, so one notification triggers at most one action. The color test
        	// uses ch and the others use arg, which refer to the same object.
        	if(SettingsChange.COLOR_CHANGED.equals(ch)){
        		applyColor();
        		return;
        	}
        	
        	if (SettingsChange.CHINESE_FONT_CHANGED.equals(arg)) {
        		log.info(SettingsChange.CHINESE_FONT_CHANGED.toString());
        		
        		AppSettings srv = AppSettings.getInstance();
        		// The font comes from the AppSettings singleton's chineseFont, not from the
        		// notification.
        		applyFont(srv.chineseFont);
        		return;
        	}
        	
            if (SettingsChange.SIMPLIFIED_CLASSICAL_CHANGED.equals(arg)) {
            	this.leftPanel.refresh();
               
                return;
            }
            
        
            // This is the normal route into populateWindow once the database has finished loading
            // after construction.
            if (SettingsChange.DATABASE_LOADED.equals(arg)) {
              	
            		this.application.getDicoCount();
            		populateWindow();
            		return;
            }
            
            SettingsChange.DICO_CHANGED.equals(arg);
        }
	
    }

	/**
	 * Creates an empty window titled "Test".
	 */
    public MainWindow() {
        // No panels, presenter or dialogs are created here, so any method that touches them
        // requires the full constructor.
        super("Test", true);
    }
    

	/**
	 * Method initWindow.
	 */
	public final void initWindow() {

		// The look and feel is applied before the menu bar and tool bar are built, so those are
		// created under it.
		presenter.applyLookAndFeel();

		this.setJMenuBar(createMenuBar());

		this.setToolBar(createToolBar());
		this.setBackground(lightGray);
		Dimension dms = Toolkit.getDefaultToolkit().getScreenSize();

		// Centers a 1080x750 window. On a 1920x1080 screen, x=(1920-1080)/2=420 and
		// y=(1080-750)/2=165. On a screen narrower than 1080 or shorter than 750, the offset
		// becomes negative.
		this.setBounds((dms.width - 1080) / 2, (dms.height - 750) / 2, 1080,
				750);

		// The listener below closes the database and calls System.exit(0) on windowClosing, so
		// closing the window ends the process rather than only disposing the frame.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		this.statusBar = this.getStatusBar();

		this.statusBar.write(Messages.READY_STATUS);

		this.setStateBarSize(new Dimension(0, 0));

		this.getContentPane().setCursor(
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		this.statusBar.clear();

		this.getContentPane().setCursor(
				Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		super.addWindowListener(new WindowAdapter() {
			public final void windowClosing(WindowEvent e) {
				log.info("Closing the application");
				// The database is closed before exit so it is released while the process is still
				// running.
				DictionaryService d = MainWindow.this.application.getDatabase();
				d.close();

				System.exit(0);
			}
		});

		this.layoutPanels();
	}

	/**
	 * Method layoutPanels.
	 */
	public final void layoutPanels() {
		final GridBagLayout gblo = new GridBagLayout();
		final GridBagConstraints gbc = new GridBagConstraints();
		this.getContentPane().setLayout(gblo);

		final JPanel mainTabs = this.createMainTabs();
		final JPanel optionTabs = this.createSideTabs();

		// Both halves fill their cell in both directions. The main tabs are anchored WEST and the
		// side tabs CENTER, and the two are added to the content pane in that order.
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 50, 1);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gblo.setConstraints(mainTabs, gbc);

		WidgetProperties.buildConstraints(gbc, 1, 0, 1, 1, 50, 1);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gblo.setConstraints(optionTabs, gbc);

		this.getContentPane().add(mainTabs);
		this.getContentPane().add(optionTabs);
	}

	/**
	 * Method createSideTabs.
	 * @return JPanel
	 */
	public final JPanel createSideTabs() {
		final JPanel optionTabbedPanel = new JPanel();

		final GridBagLayout gblo = new GridBagLayout();
		final GridBagConstraints gbc = new GridBagConstraints();

		optionTabbedPanel.setLayout(gblo);
		

		// The side pane receives the three right-hand controls. Its listener asks the presenter to
		// update the menus on every side-tab switch.
		sideTabs = new MainTabbedPane(rightController, this.dicoManager, this.listManager);
		sideTabs.setTabPlacement(SwingConstants.TOP); // Side tab placement
		sideTabs.addChangeListener(new ChangeListener() {
			public final void stateChanged(ChangeEvent e) {
				presenter.updateMenus();
			}
		});
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.insets = new Insets(15, 10, 10, 10);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gblo.setConstraints(sideTabs, gbc);

		// A fixed preferred and minimum size of 350x750 keeps the side column from being squeezed
		// by the GridBagLayout.
		optionTabbedPanel.setPreferredSize(new Dimension(350, 750));
		optionTabbedPanel.setMinimumSize(new Dimension(350, 750));

		optionTabbedPanel.add(sideTabs);
		
		return optionTabbedPanel;
	}

	/**
	 * Method createMainTabs.
	 * 
	 * @return JPanel
	 */
	private JPanel createMainTabs() {
		final JPanel mainTabbedPanel = new JPanel();

		final GridBagLayout gblo = new GridBagLayout();
		final GridBagConstraints gbc = new GridBagConstraints();

		mainTabbedPanel.setLayout(gblo);
		
		final Dimension dim2 = new Dimension(530, 530);

		// The main pane asks for 530x530 as both its preferred and minimum size.
		tabbedPane.setPreferredSize(dim2);
		tabbedPane.setMinimumSize(dim2);

		tabbedPane.setTabPlacement(SwingConstants.TOP); // Main tab placement

		// The order of these four addTab calls fixes the indices: 0 flash cards, 1 dictionary, 2
		// radicals, 3 close characters. populateWindow, the change listener and
		// getSelectedTabIndex all rely on these indices. Because tabbedPane is static, every full
		// construction adds its tabs to the same pane.
		tabbedPane.addTab(Messages.mainFlashCardsTab, MainActions.tabIcon, this.leftPanel);

		tabbedPane.addTab(Messages.mainDictionaryTab, MainActions.tabIcon, dicoPanel);
		tabbedPane.addTab(Messages.mainRadicalsTab, MainActions.tabIcon, radicalPanel);
		tabbedPane.addTab(Messages.mainCloseCharactersTab, MainActions.tabIcon, wordPanel);
		
		// The tabs stay disabled until populateWindow enables them once the database is loaded.
		tabbedPane.setEnabledAt(1, false);
		tabbedPane.setEnabledAt(3, false);
		tabbedPane.setEnabledAt(2, false);
		tabbedPane.setDoubleBuffered(true);



		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.insets = new Insets(15, 10, 10, 0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gblo.setConstraints(tabbedPane, gbc);
		
		tabbedPane.addChangeListener(new ChangeListener() {
    		public final void stateChanged(ChangeEvent e) {
    			
    			// i is -1 when no tab is selected; in that case only the two presenter calls run
    			// and no branch matches.
    			final int i = tabbedPane.getSelectedIndex();    			
    			
    			presenter.updateMenus();
    			presenter.selectTab(i);
    			
    			if (i == 0) {
    				// On returning to flash cards with pending list edits, outside dictionary
    				// mode, the session decorator is reset and the dirty flag is cleared, so the
    				// reset happens only once for each batch of changes.
    				final ListController controller = listManager.getController();
    				if(controller.hasPendingChanges() && !flashCardPanel.isDictionaryMode()){
    					flashCardSession.resetDecorator();
    					controller.setDirty(false);
    				}
    				
    				flashCardPanel.refreshActions();
    				// Other tabs call enableActions(false), which also disables PREFERENCES. This
    				// branch re-enables that action directly and restores the N, P, V and S
    				// shortcuts, while refreshActions handles the flash-card actions.
    				enableAction(Messages.PREFERENCES, true);
    				setAccelerators(true);
    				flashCardSession.selectCurrentSound();
    				return; 
    			}
    			if (i == 1) {
    				// The sound follows the current dictionary selection. The panel is built on
    				// the first visit, and the flash-card actions are switched off while this tab
    				// is shown.
    				String selection = dicoPanel.getSelection();
    				application.selectSound(selection);
    				showDicoPanel();
    				enableActions(false);
    				return;
    			}
    			
    			// Radical and close-character tabs disable the flash-card actions and build their
    			// panel on the first visit.
    			if (i == 2) {
    				enableActions(false);
    				showRadicalPanel();
    				return;
    			}
    			if (i == 3) {
    				enableActions(false);
    				showWordPanel();
    				return;
    			}
    		}
    	});

		mainTabbedPanel.add(tabbedPane);

		return mainTabbedPanel;
	}

	/**
	 * Method refreshLookAndFeel.
	 */
	public final void refreshLookAndFeel() {
		// The UIManager default is changed before updateComponentTreeUI reinstalls the UI
		// delegates of both tab panes. Without this reinstall, tabs that already exist would keep
		// the old selected-tab color.
		UIManager.put("TabbedPane.selected", this.getThemeColor());
		SwingUtilities.updateComponentTreeUI(tabbedPane);
		SwingUtilities.updateComponentTreeUI(sideTabs);
	}

	/**
	 * Method getApplicationFont.
	 * 
	 * @return Font
	 */
	public final Font getApplicationFont() {
		return this.application.getDisplayFont();
	}

	/**
	 * Method getSelectedTabIndex.
	 * 
	 * @return int
	 */
	public static int getSelectedTabIndex() {
		// Reads the shared static pane; returns -1 when no tab is selected.
		return tabbedPane.getSelectedIndex();
	}

	/**
	 * Method getSideTabIndex.
	 * 
	 * @return int
	 */
	public final int getSideTabIndex() {
		return this.sideTabs.getSelectedIndex();
	}

	/**
	 * Method getToolsMenu.
	 * 
	 * @return JMenu
	 */
	public final JMenu getToolsMenu() {
		return this.toolsMenu;
	}

	/**
	 * Method getApplication.
	 * 
	 * @return CardController
	 */
	public final CardController getApplication() {
		return this.application;
	}

	/**
	 * Method getDicoPanel.
	 * 
	 * @return DictionaryPanel
	 */
	public final DictionaryPanel getDicoPanel() {
		return this.dicoPanel;
	}

	/**
	 * Method applyFont.
	 * 
	 * @param cf
	 *            Font
	 */
	public final void applyFont(Font cf) {

		// The null checks let this run before those panels exist. flashCardDialog has no check, so
		// the full constructor must have run.
		if (this.leftPanel != null) {
			this.leftPanel.setMeaningFont(cf);
		}

		this.flashCardDialog.setCardFont(cf);

		if (this.dicoPanel != null) {
			this.dicoPanel.updateFont(cf);
		}

		if (this.radicalPanel != null) {
			this.radicalPanel.applyFont(cf);
		}

		if (this.wordPanel != null) {
			this.wordPanel.setTableFont(cf);
		}
	}

	/**
	 * Method createSplashPanel.
	 * @return JPanel
	 */
	private static JPanel createSplashPanel() {
		JLabel btnLabel;
		JPanel splashPanel = new JPanel();
		// A 624x312 panel holding a single image label loaded from AppSettings.resourcesPath,
		// centered with no fill and no insets.
		Dimension dms = new Dimension(624, 312);
		splashPanel.setSize(dms);

		GridBagLayout gblo = new GridBagLayout();
		final GridBagConstraints gbc = new GridBagConstraints();
		splashPanel.setLayout(gblo);

		btnLabel = new JLabel(new ImageIcon(AppSettings.resourcesPath + "logoMCFCCopyright.gif"));
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;

		gbc.anchor = java.awt.GridBagConstraints.CENTER;
		gblo.setConstraints(btnLabel, gbc);

		splashPanel.add(btnLabel);

		return splashPanel;
	}


	/**
	 * Adds the selected character to the current list.
	 */
	public final void addSelectedCharacterToList() {

		// The serial number of the character currently selected in the application is passed to
		// the list controller.
		String serialNumber = this.application.getSelectedSerialNumber();
		this.listView.addCharacter(serialNumber);
	}

	/**
	 * Method getThemeColor.
	 * 
	 * @return Color
	 */
	public final Color getThemeColor() {
		return this.application.getHighlightColor();
	}


	/**
	 * Method showEvaluationIfNeeded.
	 */
	private void showEvaluationIfNeeded() {
		// With the constant on the left, a null edition compares false and no dialog opens.
		if ("evaluation".equals(AppSettings.getEdition())) {
			LinkDialog linkDialog = new LinkDialog(this);
			linkDialog.setVisible(true);
		}
	}

  /**
   * Method checkForUpdates.
   */
  public final void checkForUpdates() {
    
    // Skips the check when the user has opted out; the key defaults to true when it has never been
    // stored.
    if (!this._prefs.getBoolean("showUpdateNextTime", true)) {
      return;
    }
    
    
    InputStreamReader reader = null;
    UrlReader urlRdr = new UrlReader(DefaultSettings.versionUrl);

    // A null stream is taken to mean no connection; the method logs this and returns without
    // showing a dialog.
    if ((reader = urlRdr.openStream()) == null) {
      log.info("No internet connection. Can t check any version update");

      return;
    }
    log.info("Parsing : " + DefaultSettings.versionUrl);
    
    XmlFeatureParser parser = null;
    // Parse and read failures are logged, and the check ends without a dialog.
    try {
      parser = new XmlFeatureParser(reader);
    } catch (SAXException e) {
      log.info(e.toString());
      return;
    } catch (IOException e) {
      log.info(e.toString());
      return;
    }

    String lastVersionTxt = parser.getVersion();
    String versionNum = "3.0.1";
    
    log.info("last available version: " + lastVersionTxt);
    log.info("Version of this software: " + versionNum);

    // Dots are stripped and the rest is parsed as an integer, so "3.0.1" becomes 301 and a fetched
    // "3.1.0" becomes 310. The dialog appears whenever the two numbers differ, whichever is
    // larger. Fetched text containing anything but digits and dots would make the Integer
    // constructor throw NumberFormatException.
    Integer lastVersion = new Integer(lastVersionTxt.replace(".", ""));
    Integer currentVersion = new Integer(versionNum.replace(".", ""));
    
    String features = parser.getFeatures();
    
    if (currentVersion.equals(lastVersion)) {
      return;
    }
    
    
    // A 500x350 tip dialog shows the features HTML that the version file provides.
    TipJDialog tipDialog = new TipJDialog(this, Messages.TIP_DIALOG_TITLE, null, 500, 350);

    
    tipDialog.setHtmlText(features);
    final JCheckBox dontShowBox = tipDialog.getDontShowAnyMore();
    // Each click first stores true and then stores false if the box is ticked, so the saved flag
    // always ends up as the opposite of the checkbox state.
    dontShowBox.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        MainWindow.this._prefs.putBoolean("showUpdateNextTime", true);
        if (dontShowBox.isSelected()) {
          MainWindow.this._prefs.putBoolean("showUpdateNextTime", false);
        }
      }
    });
    tipDialog.setBackground(Color.GRAY);
    tipDialog.setVisible(true);
  }  
  
  /**
   * Method showStartupTip.
   */
  public final void showStartupTip() {
	 
    // Same opt-out pattern as checkForUpdates, but keyed on showTipNextTime, and defaulting to
    // showing the tip.
    boolean showTip = this._prefs.getBoolean("showTipNextTime", true);
    if (showTip) {

      // The tip text is an HTML file read from the resources directory.
      String path = AppSettings.resourcesPath + AppSettings.charNotVisibleFile;
      String html = FileReaderUtil.readFile(path);
      TipJDialog tipDialog = new TipJDialog(this, Messages.TIP_DIALOG_TITLE, null, 500, 350);

      
      tipDialog.setHtmlText(html);
      final JCheckBox dontShowBox = tipDialog.getDontShowAnyMore();
      dontShowBox.addActionListener(new ActionListener() {
        public final void actionPerformed(ActionEvent e) {
          MainWindow.this._prefs.putBoolean("showTipNextTime", true);
          if (dontShowBox.isSelected()) {
            MainWindow.this._prefs.putBoolean("showTipNextTime", false);
          }
        }
      });
      tipDialog.setBackground(Color.GRAY);
      tipDialog.setVisible(true);
    }
  }  	
	/**
	 * Method refreshRadicals.
	 */
	public final void refreshRadicals() {
		
		// Every row goes to the vertical radical list, and the rows returned by getRowsByCount(11)
		// go to the horizontal one. In both cases the raw and the view-converted arrays are passed
		// together.
		final String[][] rows = this.application.getAllRows();
		String[][] targets = this.application.convertRowsForView(rows);
		this.radicalPanel.loadVerticalRadicals(rows,targets);
		
		final String[][] rows1 = this.application.getRowsByCount(11);
		
		final String[][] targets1 = this.application.convertRowsForView(rows1);

		this.radicalPanel.loadHorizontalRadicals(rows1,targets1);
	}

	/**
	 * Method getFlashCardDialog.
	 * 
	 * @return FlashCardViewDialog
	 */
	public final FlashCardViewDialog getFlashCardDialog() {
		return this.flashCardDialog;

	}

	/**
	 * Method refreshWordPanel.
	 */
	public final void
	 refreshWordPanel() {
		// The close-character rows come from a static CardController method. The raw rows are
		// stored as the panel's data, while the converted rows are displayed in the current
		// chineseFont.
		final String[][] rows = CardController.loadCloseCharacters();
		final String[][] targets = this.application.convertRows(rows);
		wordPanel.setData(rows);
		AppSettings srv = AppSettings.getInstance();
		final Font cf = srv.chineseFont;
		wordPanel.showTable(targets, cf);
	}

	/**
	 * Method showRadicalPanel.
	 */
	private void showRadicalPanel() {
		// The panel is built only while isInitialized is false, so only the first visit pays the
		// cost; a wait cursor is shown during that build.
		if (!this.radicalPanel.isInitialized()) {
			this.setCursor(IConstant.waitCursor);
			this.radicalPanel.buildUi();
			this.refreshRadicals();
			this.setCursor(IConstant.defaultCursor);
		}
	}

	/**
	 * Method showWordPanel.
	 */
	private void showWordPanel() {
		// The panel is initialized once, with the session's highlight color, and then filled by
		// refreshWordPanel.
		if (!this.wordPanel.isReady()) {
			this.setCursor(IConstant.waitCursor);
			wordPanel.init(this, this.flashCardSession.getHighlightColor());
			this.refreshWordPanel();
			this.setCursor(IConstant.defaultCursor);
		}
	}

	/**
	 * Method showDicoPanel.
	 */
	private void showDicoPanel() {
		// The panel is initialized with the default Chinese font rather than chineseFont, together
		// with the stored preferences, and is then themed with the application's highlight color.
		if (!this.dicoPanel.isInitialized()) {
			this.setCursor(IConstant.waitCursor);
				
			Preferences _prefs = this.service.getPreferences();
			final Font font = this.service.defaultChineseFont; 
			this.dicoPanel.initialize(font,_prefs);
			
			final Color themeColor = this.application.getHighlightColor();
			this.dicoPanel.applyTheme(themeColor);
			this.setCursor(IConstant.defaultCursor);
		}
	}

	/**
	 * Method getPresenter.
	 * @return MainPresenter
	 */
	public final MainPresenter getPresenter() {
		return this.presenter;
	}

	/**
	 * Enables or disables the main tabs.
	 * 
	 * @param enabled whether the main tabs accept input
	 */
	public static void setTabsEnabled(boolean enabled) {
		// This enables or disables the whole pane at once, unlike the per-tab setEnabledAt calls
		// in createMainTabs and populateWindow.
		tabbedPane.setEnabled(enabled);		
	}

	/**
	 * Applies the highlight color to the panels and refreshes the look and feel.
	 */
	public final void applyColor() {
		// The color comes from the flash-card session. When it is null the panels keep their
		// current theme, but refreshLookAndFeel still runs, and that method takes its color from
		// application through getThemeColor.
		final Color color = this.flashCardSession
				.getHighlightColor();
		if (color != null) {
			System.out.println("color: " + color);
			this.leftPanel.setTheme(color);
			this.dicoPanel.applyTheme(color);
			this.optionsDialog.setBackgroundColor(color);			
			this.rightController.setPanelColor(color);
			this.listManager.setPanelColor(color);
			this.sideTabs.setBackgroundColor(color);
		}
		this.refreshLookAndFeel();
	}

	/**
	 * Builds five menus. The next, previous, view-meaning, preferences and exit items are kept in
	 * fields so setAccelerators can change their shortcuts later.
	 */
	private JMenuBar createMenuBar() {
		JMenuBar menuBar;

		menuBar = new JMenuBar();

		// Build the first menu.

		this.fileMenu = new JMenu(I18NCommon.FILE);	
		this.fileMenu.add(this.getAction(I18NCommon.PRINT));
		this.fileMenu.addSeparator();
		this.fileMenu.add(this.getAction(Messages.IMPORT));
		this.fileMenu.add(this.getAction(Messages.EXPORT));
		this.fileMenu.addSeparator();
		this.exitItem = this.fileMenu.add(this.getAction(I18NCommon.EXIT));		
	

		this.gameMenu = new JMenu(Messages.CARDS_MENU);
		this.nextItem = this.gameMenu
				.add(this.getAction(I18NCommon.NEXT));
		// The shortcuts are single keys with no modifier, so a plain N, P, V or S triggers them.
		this.nextItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 0));
		this.previousItem = this.gameMenu
				.add(this.getAction(I18NCommon.PREVIOUS));
		this.previousItem.setAccelerator(KeyStroke
				.getKeyStroke(KeyEvent.VK_P, 0));
		this.gameMenu.addSeparator();
		this.gameMenu.add(this.getAction(Messages.PLAY_ACTION));		
		this.gameMenu.add(this.getAction(I18NCommon.STOP));		
		this.gameMenu.addSeparator();
		this.gameMenu.add(this.getAction(Messages.FIRST_CARD_ACTION));
		this.gameMenu.add(this.getAction(Messages.LAST_CARD_ACTION));
		this.gameMenu.addSeparator();
		this.gameMenu.add(this.getAction(Messages.SHOW_ANSWER_ACTION));
		this.gameMenu.addSeparator();
		
		this.reviewItem = this.gameMenu
				.add(this.getAction(Messages.VIEW_MEANING_ACTION));
		this.reviewItem.setAccelerator(KeyStroke
				.getKeyStroke(KeyEvent.VK_V, 0));
		this.gameMenu.add(this.getAction(Messages.NEW_CARD_ACTION));
		this.gameMenu.add(this.getAction(Messages.EDIT_CARD_ACTION));
		this.gameMenu.add(this.getAction(Messages.DELETE_CARD_ACTION));
		
		this.toolsMenu = new JMenu(Messages.LIST_MENU);
		this.toolsMenu.add(this.getAction(Messages.addList));
		this.toolsMenu.add(this.getAction(Messages.removeList));
		this.toolsMenu.add(this.getAction(Messages.addWord));
		this.toolsMenu.addSeparator();
		this.toolsMenu.add(this.getAction(Messages.moveCharacterUp));
		this.toolsMenu.add(this.getAction(Messages.moveCharacterDown));
		
		final JMenu optionsMenu = new JMenu(I18NCommon.OPTION_MENU);
		optionsMenu.add(this.setupLFMenu(new JMenu(I18NCommon.LOOK_AND_FEEL)));
		optionsMenu.addSeparator();
		optionsMenu.add(this.getAction(I18NCommon.RESET_PREFERENCES));
		optionsMenu.addSeparator();
		optionsMenu.add(this.getAction(I18NCommon.COLOR));
		optionsMenu.addSeparator();
		this.preferencesItem = optionsMenu.add(this.getAction(Messages.PREFERENCES));
		this.preferencesItem.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_S, 0));
		
		// Help menu
		final JMenu helpMenu = new JMenu(I18NCommon.HELP);
		helpMenu.add(this.getAction(I18NCommon.HELP));
		helpMenu.addSeparator();
		helpMenu.add(this.getAction(I18NCommon.HOME));
		helpMenu.addSeparator();
		helpMenu.add(this.getAction(I18NCommon.ABOUT));
		helpMenu.addSeparator();
		helpMenu.add(this.getAction(I18NCommon.LICENCE));
	

		menuBar.add(this.fileMenu);
		menuBar.add(this.gameMenu);		
		menuBar.add(this.toolsMenu);
		menuBar.add(optionsMenu);
		menuBar.add(helpMenu);
		
		return menuBar;
	}
	
	/**
	 * Method getRightPanel.
	 * @return HandwritingController
	 */
	public final HandwritingController getRightPanel() {
		return this.rightPanel;
	}

	/**
	 * Restores the menu shortcuts or removes them.
	 * 
	 * @param b true to set the shortcuts, false to clear them
	 */
	public final void setAccelerators(boolean b) {
		// true restores the four shortcuts created in createMenuBar; false clears those four and
		// also the exit item's shortcut, which createMenuBar never sets.
		if (b) {
			this.nextItem.setAccelerator(KeyStroke
					.getKeyStroke(KeyEvent.VK_N, 0));
			this.previousItem.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_P, 0));
			this.reviewItem.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_V, 0));
			this.preferencesItem.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_S, 0));

		} else {
			
			this.exitItem.setAccelerator(null);
			this.nextItem.setAccelerator(null);
			this.previousItem.setAccelerator(null);			
			this.reviewItem.setAccelerator(null);
			this.preferencesItem.setAccelerator(null);			
		}
	}

	/**
	 * Three tool bars in a left-aligned FlowLayout: preferences; statistics, sound and exit; and
	 * color, about, help, home and licence.
	 */
	private JPanel createToolBar() {
		JPanel toolPanel;
		
		JToolBar fileGroup;

		toolPanel = new JPanel();
		toolPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		fileGroup = new JToolBar();
        fileGroup.add(this.getAction(Messages.PREFERENCES));
		fileGroup.addSeparator();
		
		
		JToolBar gameBar = new JToolBar();
		gameBar.add(this.getAction(Messages.STATISTICS));
		gameBar.add(this.getAction(Messages.SOUND));
		gameBar.add(( this.getAction(I18NCommon.EXIT)));		
		
		JToolBar settingsBar = new JToolBar();		
		settingsBar.add(this.getAction(I18NCommon.COLOR));		
		settingsBar.add(this.getAction(I18NCommon.ABOUT));		
		settingsBar.add(this.getAction(I18NCommon.HELP));
		settingsBar.add(this.getAction(I18NCommon.HOME));
		settingsBar.add(this.getAction(I18NCommon.LICENCE));


		
		toolPanel.add(fileGroup);		
		toolPanel.add(gameBar);
		toolPanel.add(settingsBar);
		
		return toolPanel;
	}

  /**
   * Method getSideTabs.
   * @return MainTabbedPane
   */
  public final MainTabbedPane getSideTabs() {
    return sideTabs;
  }

  /**
   * Method showDico.
   * @param category String
   */
  public final void showDico(String category) {
    // The simplified flag is read from application when the method is called and passed, together
    // with the category, to the presenter's launchFlashCard.
    boolean simplifiedMode = this.application.isSimplified();
    this.presenter.launchFlashCard(category,simplifiedMode);	
  }

  /**
   * Enables or disables the flash card actions.
   * 
   * @param enabled whether the actions are enabled
   */
  public final void enableActions(boolean enabled) {
		
		// Disables or enables the nine navigation, playback and preferences actions together.
		// PREFERENCES is among them, which is why selecting tab 0 turns it back on separately.
		this.enableAction(I18NCommon.NEXT, enabled);
		this.enableAction(I18NCommon.PREVIOUS, enabled);
		this.enableAction(Messages.FIRST_CARD_ACTION, enabled);
		this.enableAction(Messages.LAST_CARD_ACTION, enabled);
		this.enableAction(Messages.VIEW_MEANING_ACTION, enabled);		
		this.enableAction(Messages.SHOW_ANSWER_ACTION, enabled);		
		this.enableAction(Messages.PLAY_ACTION, enabled);		
		this.enableAction(I18NCommon.STOP, enabled);
		this.enableAction(Messages.PREFERENCES, enabled);
	}

  /**
   * Method getRightController.
   * @return FlashCardControlPanel
   */
  public final FlashCardControlPanel getRightController() {
    return this.rightController;
  }

  /**
   * Method getListPanelView.
   * @return ListController
   */
  public final ListController getListPanelView() {
    return this.listView;
  }

  /**
   * Method getStatisticsDialog.
   * @return StatisticsDialog
   */
  public final StatisticsDialog getStatisticsDialog() {
    return this.statisticsDialog;
  }

  /**
   * Method getFlashCardPanel.
   * @return FlashCardController
   */
  public final FlashCardController getFlashCardPanel() {
    return this.flashCardPanel;
  }
  
  
  /**
   * Four entries mapping a display name to a class name. They are stored as strings, so no
   * look-and-feel class is loaded here.
   */
  private static void registerLookAndFeels() {
    lookAndFeels.put("Metal", "javax.swing.plaf.metal.MetalLookAndFeel");

    lookAndFeels.put("Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");

    lookAndFeels.put("CDE/Motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel");

    lookAndFeels.put("Mac", "javax.swing.plaf.mac.MacLookAndFeel");

  }

  /**
   * Method getSideTabsView.
   * @return MainTabbedPane
   */
  public final MainTabbedPane getSideTabsView() {
    // Returns the same pane as getSideTabs.
    return this.sideTabs;
  }
}
