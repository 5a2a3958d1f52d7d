/*
 * Holds process-wide settings and builds its single instance in the static initializer.
 * Construction reads path system properties, loads the saved language, picks the Chinese display
 * font and derives the licence, version-check and help file names. Dictionary providers are not
 * created then, so startProviders must run before anything that reads the current or user
 * provider, such as getDicoCount, getSkipTo or switchDicoProvider. User choices persist through
 * java.util.prefs under this class's package node, and each getter supplies its own default when a
 * key is absent. The static edition string set by setEdition drives the evaluation limits, and the
 * display helpers turn serial-number grids and entry lists into character tables.
 */
package ixteVel.Service;

import Common.I18NCommon;
import Common.StdErrOutWindows;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.UIManager;

import ixteVel.Application.DictionaryService;
import ixteVel.Application.dataProvider.Strategy;
import ixteVel.Application.flashCard.NavigationOrder;

import org.apache.log4j.Logger;

public class AppSettings {

   public static String resourcesPath = System.getProperty("resourcesPath");

   /**
    * Built from resourcesPath when the class loads, so later changes to resourcesPath do not move
    * this path.
    */
   public static String simSunFontPath = resourcesPath + "SIMSUN.TTF";

   public static String rootPath = System.getProperty("rootPath");

   /**
    * On Mac OS X the static block replaces this with rootPath itself.
    */
   public static String listPath = rootPath + File.separator + "List/";

   private static String edition = "evaluation";

   public static String osName = System.getProperty("os.name");

   /**
    * Filled during construction by getFontNameList, which sees this field still null and so scans
    * the installed fonts; later calls return this cached vector.
    */
   private Vector fontNames = getFontNameList();

   public static String charNotVisibleFile;

   /**
    * Provider that the static lookups use; startProviders sets it and switchDicoProvider swaps it
    * between the edition dictionary and the user dictionary.
    */
   private static DictionaryService currentDicoProvider;

   private static UserDicoDatabase userDicoProvider;

   private DictionaryService mcfcDicoProvider;

   public String licenceFile;

   /**
    * Set by loadDefaultFont when the bundled font file loads; resolveFont falls back to it for a
    * saved SimSun choice.
    */
   public Font embeddedFont = null;

   public Font defaultChineseFont = null;

   /**
    * Font the display uses; the constructor resolves it from the saved name and setChineseFont
    * replaces it.
    */
   public Font chineseFont = null;

   public String debugMode = System.getProperty("debug");

   public String docPath = System.getProperty("docPath");

   public String hsqldbPath = System.getProperty("hsqldbPath");

   public String dicoDbPath = hsqldbPath + "chineseDico";

   public String hsqldbUrl = "jdbc:hsqldb:file:" + dicoDbPath;

   public static String confPath = System.getProperty("confPath");

   /**
    * Set by loadDefaultFont only when the bundled file did not load and a SimSun family is
    * installed; resolveFont reads it, so loadDefaultFont must run first.
    */
   public boolean simSunInstalled = false;

   public static String language;

   private String tableType = System.getProperty("table.type");

   private Preferences prefs = Preferences.userNodeForPackage(getClass());

   private static List licenceLanguages;

   private static List supportedLanguages;

   private static List websiteLanguages;

   public static Logger logger;

   private static AppSettings instance;

   /**
    * Assigned only after the instance is built in the static block, so code run by the constructor
    * sees it as null.
    */
   public static final Font defaultFont;

   static {

      // The OS name must match exactly, with no prefix or case variation.
      if ("Mac OS X".equals(osName)) {
         listPath = rootPath;
      }

      licenceLanguages = new LinkedList();
      supportedLanguages = new LinkedList();
      websiteLanguages = new Vector();
      licenceLanguages.add("EN");
      licenceLanguages.add("FR");
      supportedLanguages.add("EN");
      supportedLanguages.add("FR");
      websiteLanguages.add("EN");
      websiteLanguages.add("FR");
      websiteLanguages.add("DE");
      websiteLanguages.add("ES");
      websiteLanguages.add("IT");
      websiteLanguages.add("CN");

      // Must be set before the first Logger.getLogger call so log4j reads this configuration file
      // when it initialises.
      System.setProperty("log4j.configuration", "file:" + confPath + "ixteVel.log4j.properties");
      logger = Logger.getLogger(AppSettings.class);

      // Construction needs logger and the language lists, which are set above; moving this line
      // earlier would leave them null inside the constructor.
      instance = new AppSettings();
      
      defaultFont = new Font("Arial", Font.PLAIN, 12);
   }

   private AppSettings() {

      if (resourcesPath == null) {
         resourcesPath = "";
      }

      if (rootPath == null) {
         rootPath = "";
      }

      if (docPath == null) {
         docPath = "";
      }

      if (hsqldbPath == null) {
         hsqldbPath = "";
      }

      if (confPath == null) {
         confPath = "";
      }

      // Saved language, default EN, is pushed into user.language before the message bundles are
      // built with the same locale.
      language = getLanguage();
      System.setProperty("user.language", language);
      // initialize i18n messages

      new Messages(new Locale(language));
      new I18NCommon(new Locale(language));

      initDefaults();

      // Must precede resolveFont because it sets embeddedFont and simSunInstalled. Example: no
      // bundled file and SimSun installed gives SimSun at 130 points, and a saved name of SIMSUN
      // then resolves to the installed font.
      defaultChineseFont = loadDefaultFont();
      logger.info("defaultChineseFont: " + defaultChineseFont);
      chineseFont = resolveFont(getSavedFontName());

      logSettings();

      // For example DE gives charNotVisible_DE.txt, while a language outside the website list
      // falls back to the English file.
      if (websiteLanguages.contains(language)) {
         charNotVisibleFile = "charNotVisible_" + language + ".txt";
      } else {
         charNotVisibleFile = "charNotVisible_EN.txt";
      }
   }

   public static AppSettings getInstance() {
      return instance;
   }

   private void initDefaults() {

      // The check runs before debugMode gets its default below, so a null value counts as not 1.
      if ("1".equals(this.debugMode)) {
         new StdErrOutWindows();
      }

      licenceFile = "licence";

      // FR gives licence_FR_HTML.txt; DE, which is not a licence language, gives
      // licence_EN_HTML.txt.
      if (licenceLanguages.contains(language)) {
         licenceFile += "_" + language + "_HTML.txt";
      } else {
         licenceFile += "_EN_HTML.txt";
      }

      if (rootPath == null) {
         rootPath = "";
      }
      
      if (resourcesPath == null) {
         resourcesPath = "";
      }

      if (confPath == null) {
         confPath = "";
      }

      if (hsqldbPath == null) {
         hsqldbPath = "";
      }

      if (docPath == null) {
         docPath = "";
      }

      if (debugMode == null) {
         debugMode = "0";
      }

      System.out.println("log4j.configuration: " + confPath + "ixteVel.log4j.properties");

      // The version page follows the website language, with the English page for any other
      // language.
      if (websiteLanguages.contains(language)) {
         DefaultSettings.versionUrl = "http://www.updates.example/version_" + language + ".html";
      } else {
         DefaultSettings.versionUrl = "http://www.updates.example/version_EN.html";
      }
   }

   /**
    * Any edition string other than evaluation, standard or plus leaves mcfcDicoProvider null, and
    * the start call then throws. The edition dictionary becomes current before both providers are
    * started on the same database file.
    */
   public final void startProviders(String expectedEdition) {

      userDicoProvider = new UserDicoDatabase(getDbFile(), "sa", "");

      mcfcDicoProvider = createDicoProvider(expectedEdition);
      currentDicoProvider = mcfcDicoProvider;

      mcfcDicoProvider.start();
      userDicoProvider.start();
   }

   /**
    * Evaluation wraps the tables in EvaluationDicoProvider, which caps serial numbers at 50;
    * standard and plus both build a ConfigurableDictionary; anything else returns null. Matching
    * is exact and case-sensitive.
    */
   public final DictionaryService createDicoProvider(String expectedEdition) {
      DictionaryDatabase dictionary = null;

      if ("evaluation".equals(expectedEdition)) {
         dictionary = new EvaluationDicoProvider(this.tableType, language, licenceLanguages, getDbFile(), "sa", "");
      } else if ("standard".equals(expectedEdition)) {
         dictionary = new ConfigurableDictionary(this.tableType, language, licenceLanguages, getDbFile(), "sa", "");
      } else if ("plus".equals(expectedEdition)) {
         dictionary = new ConfigurableDictionary(this.tableType, language, licenceLanguages, getDbFile(), "sa", "");
      }

      return dictionary;
   }

   public static DictionaryService getDicoProvider() {
      return currentDicoProvider;
   }

   public static UserDicoDatabase getUserDicoProvider() {
      return userDicoProvider;
   }

   public final DictionaryService getMcfcDicoProvider() {
      return mcfcDicoProvider;
   }

   /**
    * Requires startProviders and counts whichever provider is current.
    */
   public static int getDicoCount() {
      return currentDicoProvider.countRows();
   }

   public static String getVersionName() {
      String name = "IxteVel 3.0.1 (Full version)";

      // Only the evaluation edition gets the light name; standard and plus both report the full
      // version.
      if (isEvaluation()) {
         name = "IxteVel 3.0.1 (Light version)";
      }

      return name;
   }

   /**
    * true selects the edition dictionary and false the user dictionary; both are held as
    * DictionaryService, so static lookups follow the switch.
    */
   public final void switchDicoProvider(boolean mcfcDico) {
      if (mcfcDico) {
         currentDicoProvider = mcfcDicoProvider;
         logger.info("changing dico provider to MCFC Dico provider");
      } else {
         currentDicoProvider = userDicoProvider;
         logger.info("changing dico provider to user Dico provider. ");
         logger.info("char  number: " + currentDicoProvider.countRows());
      }
   }

   private void logSettings() {
      
      logger.info("OS: " + osName);      
      logger.info("Version: 3.0.1");
      logger.info("country: " + language);
      logger.info("HSQLDB_URL: " + hsqldbUrl);
      logger.info("RootPath: " + rootPath);
      logger.info("ResourcesPath: " + resourcesPath);
      logger.info("confPath: " + confPath);
      logger.info("docPath: " + docPath);
      logger.info("hsqldbPath: " + hsqldbPath);
      logger.info("docPath: " + docPath);
      logger.info("Is there an embedded SimSun font ? : " + simSunFileExists());
   }

   public static boolean isEvaluation() {
      return "evaluation".equals(edition);
   }

   public static boolean isStandard() {
      return "standard".equals(edition);
   }

   public static boolean isPlus() {
      return "plus".equals(edition);
   }

   /**
    * Highest serial number of the current provider; under the evaluation provider this is at most
    * 50.
    */
   public static int getProviderLimit() {
      return currentDicoProvider.getMaxSerialNumber();
   }

   public static String getOs() {
      return osName;
   }

   public final String getDbFile() {
      logger.info("HSQLDB_FILE: " + dicoDbPath);
      return dicoDbPath;
   }

   /**
    * skipFrom and skipTo are unboxed, so null values throw; the look-and-feel name is taken from
    * UIManager at call time.
    */
   public final void savePreferences(String showMode, String skipMethod, boolean automaticSound, boolean hideMeaning, boolean hideCommentary,
      boolean hideMemorizingTip, int flashCardFilter, Integer skipFrom, Integer skipTo, boolean listSelectionMode, String playTime) {

      String value = UIManager.getLookAndFeel().getName();

      prefs.put("LookAndFeel", value);
      prefs.put("keyShowMode", showMode);
      prefs.put("keySkipMethod", skipMethod);
      prefs.putBoolean("automaticSound", automaticSound);
      prefs.putBoolean("keyHideMeaning", hideMeaning);
      prefs.putBoolean("keyHideCommentary", hideCommentary);
      prefs.putBoolean("keyHideMemorizingTip", hideMemorizingTip);
      prefs.putInt("keyFilterFlashCard", flashCardFilter);
      prefs.putInt("keySkipFrom", skipFrom);
      prefs.putInt("keySkipTo", skipTo);
      prefs.putBoolean("keyListSelected", listSelectionMode);
      prefs.put("keyPlayTime", playTime);

      // The flash-card filter is also stored as the dictionary filter, so getFilterDico returns it
      // until saveDicoFilter writes another value.
      prefs.putInt("keyFilterDico", flashCardFilter);
   }

   public final void saveDicoFilter(int universalFilter) {

      logger.info("Saving dico setting preferences: universalFilter: " + universalFilter);
      prefs.putInt("keyFilterDico", universalFilter);
   }

   /**
    * Writes two int preferences under caller-supplied keys; when both keys are equal the second
    * value wins.
    */
   public final void saveIntPair(String firstKey, int firstValue, String secondKey, int secondValue) {

      prefs.putInt(firstKey, firstValue);
      prefs.putInt(secondKey, secondValue);
   }

   public final void saveDicoDimension(int pageSize) {

      prefs.putInt("dicoDimensionKey", pageSize);
   }

   public final void saveRadicalDisplay(String alphaNumeric) {
      logger.info("saving radical display preferences: " + alphaNumeric);
      prefs.put("radicalDisplayKey", alphaNumeric);
   }

   /**
    * The language parameter is only stored and the static language field is left as is; the
    * constructor reads the saved value only when the instance is built.
    */
   public final void saveGeneralSettings(Color labelColor, boolean simpClassic, String language) {
      logger.info("Saving general settings preferences.");

      int r = labelColor.getRed();
      int g = labelColor.getGreen();
      int b = labelColor.getBlue();

      prefs.putInt("keyColorRed", r);
      prefs.putInt("keyColorGreen", g);
      prefs.putInt("keyColorBlue", b);

      prefs.putBoolean("keySimpClassicCharacter", simpClassic);

      String currentFontName;

      // Requires chineseFont to be non-null.
      if ((currentFontName = chineseFont.getName()) != null) {
         prefs.put("keyChineseFontName", currentFontName);
      }

      prefs.put("keyLanguage", language);
   }

   /**
    * Once set, returns the cached list. Otherwise it lists installed faces that render the test
    * ideograph completely (canDisplayUpTo returns -1) and adds SIMSUN when the bundled font file
    * can be opened.
    */
   public final Vector getFontNameList() {

      if (fontNames != null) {
         return fontNames;
      }

      Vector result = new Vector();

      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();

      Font[] fonts = env.getAllFonts();

      String test = "\u4e00";

      for (int i = 0; i < fonts.length; i++) {
         if (fonts[i].canDisplayUpTo(test) == -1) {
            result.add(fonts[i].getFontName());
         }
      }

      if (simSunFileExists()) {
         result.add("SIMSUN");
      }

      return result;
   }

   public static Vector getWebsiteLanguages() {
      return (Vector) websiteLanguages;
   }

   public static int getDicoCharCount() {

      DictionaryService provider = getDicoProvider();

      return provider.countRows();
   }

   /**
    * Order of choice: bundled SimSun file, installed SimSun family (name compared
    * case-insensitively), first CJK-capable face from the fontNames field, first installed family,
    * else null. Every choice except the bundled font is created at 130 points.
    */
   public final Font loadDefaultFont() {

      Font fallbackFont = null;
      Font font = null;

      embeddedFont = loadEmbeddedFont();

      if (embeddedFont != null) {
         return embeddedFont;
      }

      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
      // This local array shadows the field, which is reached through this.fontNames below.
      String[] fontNames = env.getAvailableFontFamilyNames();

      for (int i = 0; i < fontNames.length; i++) {
         if ("SIMSUN".equals(fontNames[i].toUpperCase())) {
            simSunInstalled = true;
            break;
         }
      }

      if (simSunInstalled) {
         font = new Font("SimSun", Font.PLAIN, 130);
         logger.info("SimSun font already installed on this computer: This font will be used as the default font.");
         return font;
      }

      if (!this.fontNames.isEmpty()) {
         String defaultFontName = (String) this.fontNames.get(0);
         fallbackFont = new Font(defaultFontName, Font.PLAIN, 130);
      } else if (fontNames.length != 0) {
         fallbackFont = new Font(fontNames[0], Font.PLAIN, 130);
      }

      return fallbackFont;
   }

   /**
    * gets the font chosen by user from its name, loading it using the chosen name.
    * TODO is this a good idea what if font is already loaded ?
    */
   private Font resolveFont(String currentChineseFontName) {

      Font fontChosenByUser = null;

      // Any name other than SimSun, compared case-insensitively, becomes a new 130-point font even
      // if it is not installed, and a null name throws. For SimSun the installed family wins over
      // the bundled font, and with neither the method throws.
      if (!"SIMSUN".equals(currentChineseFontName.toUpperCase())) {
         fontChosenByUser = new Font(currentChineseFontName, Font.PLAIN, 130);

         return fontChosenByUser;
      }

      if (simSunInstalled) {
         fontChosenByUser = new Font("SIMSUN", Font.PLAIN, 130);

         return fontChosenByUser;
      }

      if (embeddedFont != null) {
         fontChosenByUser = embeddedFont;

         return fontChosenByUser;
      }
      throw new RuntimeException("SimSun font shouldn t be in font comboBox");
   }

   public final String getChineseFontName() {

      return chineseFont.getName();
   }

   public final String getSavedFontName() {
      // Requires defaultChineseFont to be non-null; its name is the fallback when no font was
      // saved.
      String defaultFontName = defaultChineseFont.getName();

      return prefs.get("keyChineseFontName", defaultFontName);
   }

   public final void setChineseFont(String newChineseFontName) {

      // Only changes the in-memory font; saveGeneralSettings persists its name.
      chineseFont = new Font(newChineseFontName, Font.PLAIN, 130);
   }

   public final String getLanguage() {

      return prefs.get("keyLanguage", "EN");
   }

   public final Preferences getPreferences() {
      return prefs;
   }

   public final boolean isSimpClassic() {

      // Defaults to true when the preference was never saved.
      return prefs.getBoolean("keySimpClassicCharacter", true);

   }

   /**
    * Tests for the file by opening and closing it; any IOException, including a missing file,
    * gives false.
    */
   private static boolean simSunFileExists() {

      File file = new File(simSunFontPath);
      FileInputStream fileInputStream = null;

      try {
         fileInputStream = new FileInputStream(file);
         fileInputStream.close();
      } catch (IOException ex) {
         return false;
      }
      return true;
   }

   public static Font loadEmbeddedFont() {

      Font font = null;

      logger.info("FONT_PATH: " + simSunFontPath);
      File file = new File(simSunFontPath);

      // A missing or unreadable file is logged and yields null; a file that is not a valid
      // TrueType font is rethrown unchecked.
      try (FileInputStream in = new FileInputStream(file)) {
         font = Font.createFont(Font.TRUETYPE_FONT, in);

      } catch (FontFormatException ex) {
         throw new RuntimeException(ex);
      } catch (IOException ex) {
         logger.info("file SIMSUN.TTF not fond in MCFC/resources/");
      }

      if (font == null) {
         logger.info("Embedded SimSun font not found in MCFC/resources/");
      } else {
         logger.info("Embedded SimSun font found in directory MCFC/resources");
      }

      return font;
   }

   public final Color getDisplayColor() {

      // Without saved values the colour defaults to RGB 204, 255, 204.
      int r = prefs.getInt("keyColorRed", 204);
      int g = prefs.getInt("keyColorGreen", 255);
      int b = prefs.getInt("keyColorBlue", 204);

      return new Color(r, g, b);
   }

   public final String getPlayTime() {

      return prefs.get("keyPlayTime", "1 s");
   }

   /**
    * Maps the stored toString form back to a Strategy; a value matching none of the four
    * strategies falls back to the default show mode.
    */
   public final Strategy getShowMode() {
      String defaultShowMode = DefaultSettings.defaultShowMode.toString();

      String showMode = prefs.get("keyShowMode", defaultShowMode);

      Map showModes = new HashMap();

      showModes.put(Strategy.DISCOVERY_STRATEGY.toString(), Strategy.DISCOVERY_STRATEGY);
      showModes.put(Strategy.VISUAL_RECOGNITION_STRATEGY.toString(), Strategy.VISUAL_RECOGNITION_STRATEGY);
      showModes.put(Strategy.WRITING_STRATEGY.toString(), Strategy.WRITING_STRATEGY);
      showModes.put(Strategy.HEARING_STRATEGY.toString(), Strategy.HEARING_STRATEGY);

      Strategy result = (Strategy) showModes.get(showMode);

      if (result != null) {
         return result;
      }

      return DefaultSettings.defaultShowMode;
   }

   public final NavigationOrder getSkipMethod() {

      String defaultSkipMethod = DefaultSettings.defaultSkipMethod.toString();

      String skipMethod = prefs.get("keySkipMethod", defaultSkipMethod);

      NavigationOrder result;

      // Unknown or unparseable stored values fall back to ascending order.
      if ((result = NavigationOrder.parseOrUnknown(skipMethod)) != NavigationOrder.UNKNOWN_NAVIGATION_ORDER) {
         return result;
      }

      return NavigationOrder.ASCENDING_ORDER;
   }

   public final int getSkipFrom() {
      int from = 1;

      from = prefs.getInt("keySkipFrom", 1);

      return from;
   }

   public final int getSkipTo() {

      // The default end of the skip range is the current provider's row count, so providers must
      // be started; under the evaluation provider this is 50.
      int providerCount = currentDicoProvider.countRows();

      int to;

      to = prefs.getInt("keySkipTo", providerCount);

      return to;
   }

   public final int getFilterFlashCard() {

      int defaultFilter = TypeIndex.primaryIndex;

      defaultFilter = prefs.getInt("keyFilterFlashCard", defaultFilter);

      return defaultFilter;
   }

   public final int getFilterDico() {

      int defaultFilter = TypeIndex.primaryIndex;

      defaultFilter = prefs.getInt("keyFilterDico", defaultFilter);

      return defaultFilter;
   }

   public final boolean isAutomaticSound() {

      return prefs.getBoolean("automaticSound", true);
   }

   public final boolean isHideCommentary() {

      return prefs.getBoolean("keyHideCommentary", false);
   }

   public final boolean isHideMemorizingTip() {

      return prefs.getBoolean("keyHideMemorizingTip", false);
   }

   public final boolean isHideMeaning() {

      return prefs.getBoolean("keyHideMeaning", false);
   }

   /**
    * Replaces each serial number with its character from the edition dictionary: empty and 0 cells
    * become empty strings, and each -1 cell becomes a running counter. Example: row {-1, 12, -1}
    * gives {1, character of 12, 2}. The grid needs at least one row, and its width is taken from
    * the first row.
    */
   public final String[][] buildDisplayTable(String[][] dataTable, boolean isSimplified) {

      int index = 1;

      int m = dataTable.length;
      int n = dataTable[0].length;

      String[][] result = new String[m][n];

      for (int i = 0; i < m; i++) {
         for (int j = 0; j < n; j++) {
            String serialNumber = dataTable[i][j];
            String character = "";

            if (!"".equals(serialNumber) && !"0".equals(serialNumber)) {
               // With isSimplified the classical lookup still runs and is then replaced; a -1 cell
               // also passes this test and is looked up before the counter overwrites it.
               character = mcfcDicoProvider.lookupClassical(serialNumber);

               if (isSimplified) {
                  character = mcfcDicoProvider.lookupSimplified(serialNumber);
               }
            }

            if ("-1".equals(serialNumber)) {
               character = Integer.toString(index);
               index++;
            }

            result[i][j] = character;
         }
      }

      return result;
   }

   /**
    * lays out the "classical" (or "simplified") values of the given entries in rows of
    * {@code dimension} columns; returns null when dimension is 0.
    */
   public static String[][] toDisplayTable(List displayList, int dimension, boolean isSimplified) {

      if (dimension == 0) {
         return null;
      }

      // Row count is the ceiling of size over dimension: 7 entries at dimension 3 give 2 full rows
      // plus 1, so 3 rows, and the two unused cells of the last row stay null. An empty list gives
      // a table with no rows.
      int lines = displayList.size() / dimension;

      if ((displayList.size() % dimension) != 0) {
         lines++;
      }

      String[][] pageMap = new String[lines][dimension];

      int i = 0;
      int j = 0;

      for (i = 0; i < lines; i++) {
         for (j = 0; j < dimension; j++) {
            int index = i * dimension + j;
            // Only the last row can run past the end of the list.
            if (index >= displayList.size()) {
               break;
            }
            Map entry = (Map) displayList.get(index);
            String value = (String) entry.get("classical");
            if (isSimplified) {
               value = (String) entry.get("simplified");
            }
            pageMap[i][j] = value;
         }
      }

      return pageMap;
   }

   /**
    * Only in the evaluation edition, this is true once the user dictionary holds 10 or more rows;
    * it needs startProviders first.
    */
   public static boolean isDicoLimitReached() {

      int limit = 10;
      int dicoSize;

      if (isEvaluation() && (dicoSize = userDicoProvider.countRows()) >= limit) {
         return true;
      }

      return false;
   }

   /**
    * True in evaluation when the given size is 3 or more; other editions never reach the limit.
    */
   public static boolean isFlashCardLimitReached(int dicoSize) {

      int limit = 3;

      if (isEvaluation() && (dicoSize >= limit)) {
         return true;
      }

      return false;
   }

   /**
    * Copies at most the first three items in iteration order; each item must be a String or the
    * cast throws.
    */
   public static Vector firstThree(Vector dico) {

      int limit = 3;
      int i = 1;
      Vector result = new Vector();

      for (Iterator it = dico.iterator(); it.hasNext();) {
         if (i <= limit) {
            String item = (String) it.next();
            result.add(item);
            i++;
         } else {
            break;
         }
      }

      return result;
   }

   /**
    * Gives upper-case hex of the char code without leading zeros, e.g. 'A' gives 41.
    */
   public static String toHex(Character c) {
      String result;
      result = Integer.toHexString(c.charValue()).toUpperCase();

      return result;
   }

   /**
    * @return evaluation, standard or plus.
    */
   public static String getEdition() {
      return edition;
   }

   /**
    * Stored lower-cased, so Standard matches isStandard; a null edition throws.
    */
   public static void setEdition(String edition) {
      AppSettings.edition = edition.toLowerCase();
   }
   
}
