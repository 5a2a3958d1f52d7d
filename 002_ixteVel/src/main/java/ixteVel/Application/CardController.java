package ixteVel.Application;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Application.flashCard.SettingsChange;
import ixteVel.Presentation.Swing.CardTablePanel;
import ixteVel.Service.AppSettings;
import ixteVel.Service.DictionaryDatabase;
import ixteVel.Service.Messages;
import ixteVel.Service.UserDicoDatabase;

import org.apache.log4j.Logger;

/**
 * The Main Page model of the flashcard view/controller.
 *
 */
public class CardController extends Observable implements Observer
{
    /**
     * Language code; seeded only by reloadSettings or setLanguage, so it is null until one of them
     * runs.
     */
    private String language;
    private boolean active;
    private SoundPlayer soundPlayer;
    /**
     * Taken from the AppSettings singleton when the field initializes, so it is already set when
     * the constructor body runs.
     */
    private AppSettings serviceSettings = AppSettings.getInstance();
    private FlashCardPresenter flashCardDisplay;
    private FlashCardSettings flashCardModel;
    private boolean simplified;
    private String selectedSerialNumber;
    private WordListManager listManager;

    public static Logger LOG = Logger.getLogger(CardController.class);

    /**
     * Creates the controller and loads its settings.
     */
    public CardController()
    {
        AppSettings.isEvaluation();
        String osName = AppSettings.getOs();
        soundPlayer = new SoundPlayer(osName);
        // Display mode and highlight colour start from the saved settings. reloadSettings later
        // re-reads the mode and language but never the colour.
        simplified = serviceSettings.isSimpClassic();
        highlightColor = serviceSettings.getDisplayColor();
        // The model is built first because the presenter needs it. It then gets the presenter
        // back, so the two hold each other and setPresenter must come after the presenter exists.
        flashCardModel = new FlashCardSettings();
        flashCardDisplay = new FlashCardPresenter(flashCardModel,this);
        flashCardModel.setPresenter(flashCardDisplay);
    }

    /**
     * Observes the dictionary database for changes.
     */
    public final void observeDatabase()
    {
        // Registers this controller with the current provider. update() turns a notification into
        // DATABASE_LOADED only when the sender is a DictionaryDatabase.
        DictionaryService dictionary = AppSettings.getDicoProvider();
        dictionary.addObserver(this);
    }


    
    /**
     * Loads the data used to find close characters.
     * @return String [][]rows.
     */
    public static String [][] loadCloseCharacters()
    {
        // The file name is joined without a separator, so resourcesPath must already end with one.
        String path = AppSettings.resourcesPath+"closeCharacters.txt";
        String [][]rows = CardTablePanel.loadRows(path);
        return rows;
    }

    /**
     * Retrieves the current dictionary database (local or evaluation)
     * @return DictionaryService dictionary.
     */
    public final DictionaryService getDatabase()
    {
        // Whichever provider setActive switched to last.
        return AppSettings.getDicoProvider();
    }


    


    /**
     * Retrieves the serial number selected in the current tab.
     * @return the serial number.
     */
    public final String getSelectedSerialNumber()
    {
        return selectedSerialNumber;
    }

    /**
     * Retrieves the application settings.
     * @return the serviceSettings.
     */
    public final AppSettings getServiceSettings()
    {
        return serviceSettings;
    }


    /**
     * Sets the serial number selected in the current tab.
     * @param serialNumber The serial number to set.
     */
    public final void setSelectedSerialNumber(String serialNumber)
    {
        this.selectedSerialNumber = serialNumber;
    }

    /**
     * Determines if the application can perform sound recording or not.
     * @return a boolean.
     */      
    public final boolean isActive()
    {
        return active;
    }

    /**
     * Sets the value +active+ and switches the dictionary provider.
     * @param active The active to set.
     */
    public final void setActive(boolean active)
    {
        // Ends with active equal to the argument.
        this.active = false;
        if ( active )
            this.active = true;

        // The provider is switched on every call, even when the flag does not change.
        serviceSettings.switchDicoProvider(active);
    }

    /**
     * Converts the input data for the character tables into the appropriate
     * encoding and style from the Configuration File.
     * 
     * @param rows [][] the rows to convert.
     * @return the converted String [][].
     */
    public final String [][] convertRows(String [][] rows)
    {
        // Uses this controller's simplified flag, not the stored setting. Call reloadSettings
        // first if the setting may have changed.
        return serviceSettings.buildDisplayTable(rows,simplified);
    }
     /**
     * Reads the content of the licence file.
     * @return String path.
     */
    public final String getFilePath()
    {
        // Built as rootPath, then the platform separator, then the licence file name.
        String licenceFile = AppSettings.rootPath+File.separator+
                       AppSettings.getInstance().licenceFile;
        // Returns the file's content as read by FileReaderUtil, not its path.
        String path = FileReaderUtil.readFile(licenceFile);
        return path;
    }

    /**
     * Posts a list of items to add to the flash card list.
     * @param items the items to add.
     */
    public final void addListItems(List items)
    {
        // Element 0 is the SettingsChange tag and element 1 the payload. Code that receives
        // fireChange relies on this order.
        List change = new ArrayList();
        change.add(SettingsChange.LIST_ADDED);
        change.add(items);
        flashCardModel.fireChange(change);
    }

    /**
     * Gets the list manager.
     *@return WordListManager 
     */
        public final WordListManager getListManager()
        {
            return listManager;
        }

        /**
     * Gets the name of the current list.
     *@return String 
     */
        public final String getCurrentListName()
        {
            // listManager stays null until setListManager is called, so an earlier call throws
            // NullPointerException.
            return listManager.getCurrentName();
        }

    /**
     * Sets the list manager.
     */
     public final void setListManager(WordListManager listManager)
    {
            this.listManager = listManager;
    }

     /**
      * Gets the language font.
      *@return Font
      */
     public final Font getDisplayFont()
     {
         return AppSettings.getInstance().defaultChineseFont;
     }


    /**
     * Retrieves the flashCardModel.
     * @return the flashCardModel.
     */
    public final FlashCardSettings getFlashCardModel()
    {
        return flashCardModel;
    }

    /**
     * Looks the word up in the current provider. The card starts as a CharacterCard and becomes a
     * WordEntry built from the same map when simplified display is on.
     */
    public final String buildHtmlForWord(String character)
    {
        DictionaryService dictionary = getDatabase();
        Map map = dictionary.queryDetails(character);
        CharacterData data = new CharacterCard(map);
        if ( isSimplified() )
            data = new WordEntry(map);
        return data.toHtml();
    }

    /**
     * Same as buildHtmlForWord, but it queries the getMcfcDicoProvider dictionary instead of the
     * current provider.
     */
    public final String buildHtmlForCategory(String key)
    {
        DictionaryService dictionaryService = serviceSettings.getMcfcDicoProvider();
        Map map = dictionaryService.queryDetails(key);
        CharacterData aData = new CharacterCard(map);
        if ( isSimplified() )
            aData = new WordEntry(map);
        return aData.toHtml();
    }

    /**
     * Retrieves the current file name of the player.
     * @return the fileName.
     */
    public final String getSoundFileName()
    {
        return soundPlayer.getFileName();
    }

    /**
     * Plays the sound in the background, unless the tab is 0 or 1
     * while the application is not active.
     * @param tabIndex integer.
     */
    public final void playSoundOnTab(int tabIndex)
    {
        // Tabs 0 and 1 stay silent while inactive. Every other tab index always plays.
        boolean onDictionaryTab  = 1==tabIndex;
        boolean onFlashCardTab = 0==tabIndex;
        if ( !isActive()  && ( onDictionaryTab || onFlashCardTab ) )
            return;
        soundPlayer.playInBackground();
    }

    /**
     * Plays the sound in the background.
     *
     */
    public final void playSoundInBackground()
    {
        soundPlayer.playInBackground();
    }

    /**
     * Selects the sound of a serial number and plays it.
     * @param serialNumber a serial number.
     */
    public final void selectAndPlaySound(String serialNumber)
    {
        // The sound must be selected before playSound, or the player uses the previous file.
        soundPlayer.selectSound(serialNumber);
        soundPlayer.playSound();
    }

    /**
     * Determines if the sound file exists.
     */
    public final boolean isSoundAvailable()
    {
        return soundPlayer.exists();
    }

    /**
     * Sets the sound file name built for a serial number.
     * @param serialNumber a String.
     */
    public final void selectSound(String serialNumber)
    {
         // Only sets the file name and plays nothing, unlike selectAndPlaySound.
         String file = soundPlayer.buildFileName(serialNumber);
         soundPlayer.setFileName(file);
    }

    /**
     * Retrieves the sound player.
     * @return the SoundPlayer.
     */
    public final SoundPlayer getSoundPlayer()
    {
        return soundPlayer;
    }

    /**
     * Determines if the current dictionary contains the key.
     * @param key a String.
     * @return true or false.
     */
    public final boolean hasEntry(String key)
    {
        DictionaryService dictionary = AppSettings.getDicoProvider();
        return dictionary.hasEntry(key);
    }

    /**
     * Determines if the category dictionary contains the key.
     * @param key a String.
     * @return true or false.
     */
    public final boolean hasCategoryEntry(String key)
    {
        DictionaryService dictionary = serviceSettings.getMcfcDicoProvider();
        return dictionary.hasEntry(key);
    }

    /**
     * Determines if the user dictionary contains the key.
     * @param key a String.
     * @return true or false.
     */
    public final boolean hasUserEntry(String key)
    {
        UserDicoDatabase userDico = AppSettings.getUserDicoProvider();
        return userDico.hasEntry(key);
    }

    public final FlashCardPresenter getFlashCardDisplay()
    {
        return flashCardDisplay;
    }

    /**
     * Loads the main page rows using the default query.
     */
    public final String [][]getAllRows()
    {
         // The grid takes its width from the longest row and its height from the row count. Rows
         // of lengths 2, 5 and 4 give maxLength 5 and size 3.
         DictionaryService dictionary = serviceSettings.getMcfcDicoProvider();
         List result = dictionary.listAll(isSimplified());
        final int maxLength = TableUtils.maxRowLength(result);
        final int size      = result.size();
        final String rows[][] = TableUtils.buildGrid(maxLength,size,result);
        return rows;
    }

    /**
     * Converts rows for characterPanel display using the current database scheme.
     */
    public final String [][]convertRowsForView(String [][] rows)
    {
        return serviceSettings.buildDisplayTable(rows,simplified);
    }

    /**
     * Loads the main page rows with the specified count.
     * @param count
     */
    public final String [][]getRowsByCount(int count)
    {
         DictionaryService dictionary = serviceSettings.getMcfcDicoProvider();
         List result = dictionary.listAll(isSimplified());
         // Reads the same full listing as getAllRows and lets TableUtils split it by count.
         return TableUtils.paginate(result,count);
    }



    /**
     * Determines if the tables contain simplified characters.
     * @return true if the table contains simplified characters, false if classical.
     */
    public final boolean isSimplified()
    {
        return simplified;
    }

    /**
     * Set the flag to display simplified Chinese characters.
     * @param simplified the value to set.
     */
    public final void setSimplified(boolean simplified)
    {
        this.simplified = simplified;
    }

    /**
     * Toggles between classical and simplified Chinese display.
     * @param simp the value to set.
     */
    public final void toggleSimplified(boolean simp)
    {
        // Both branches fire the same event, so observers are notified even when the mode does not
        // change. The mode is stored only when saveLanguage runs.
        if ( simp )
        {
            setSimplified(true);
            notifyChange(SettingsChange.SIMPLIFIED_CLASSICAL_CHANGED);
        }
        else
        {
            setSimplified(false);
            notifyChange(SettingsChange.SIMPLIFIED_CLASSICAL_CHANGED);
        }
    }

    /**
     * Retrieves the highlightColor.
     * @return the highlightColor.
     */
    public final Color getHighlightColor()
    {
        return highlightColor;
    }
    /**
     * @param language The language to set.
     */
    public final void setLanguage(String language)
    {
        this.language = language;
    }
    /**
     * @return Returns the language.
     */
    public final String getLanguage()
    {
        return language;
    }

    /**
     * Sets the value of highlightColor.
     * @param highlightColor The highlightColor to set.
     */
    public final void setHighlightColor(Color highlightColor)
    {
        this.highlightColor = highlightColor;
        // java.util.Observable delivers nothing unless setChanged is called first.
        setChanged();
        notifyObservers(SettingsChange.COLOR_CHANGED);
    }

    /**
     * Set in the constructor from the stored display colour.
     */
    private Color highlightColor;
    public final void reloadSettings()
    {
        // The highlight colour is not re-read here, so it keeps its value in memory.
        simplified = serviceSettings.isSimpClassic();
        language = serviceSettings.getLanguage();
    }

    /**
     * @return true if the dictionary database is loaded.
     */
    public final boolean isDatabaseLoaded()
    {
        DictionaryService ds = AppSettings.getDicoProvider();
        return ds.isDatabaseLoaded();
    }

    /**
     * Retrieves the number of records in the queried dictionary.
     * @return an integer.
     */
    public final int getDicoCount()
    {
        return AppSettings.getDicoCount();
    }

    /**
     * Notifies observers of a change to the card model.
     * @param change the change to post.
     */
    public final void notifyChange(Object change)
    {
        // setChanged is required so notifyObservers delivers. Observers receive the change object
        // as their argument.
        setChanged();
        notifyObservers(change);
    }

    /**
     * Saves the language preference.
     *
     */
    public final void saveLanguage()
    {
        LOG.info("language: "+language);
        // Saves colour, display mode and language together, so saving the language also saves the
        // current colour and mode.
        serviceSettings.saveGeneralSettings(highlightColor,isSimplified(),language);
        
    }

    /**
     * Gets the information about the product.
     * @return a String containing the about text in Html.
     */
    public static   String getAboutHtml()
    {
        // Builds an HTML fragment for the about box from the Messages labels and fixed text.
        String title = "IxteVel";
        String version = "3.0.1";
        String date = "August 2008";
        String authorMail = "support@flashcards.example";


        LOG.info("About.");


        String aboutHtml = "<BR>";
        String appline  = "<B>"+Messages.applicationLabel+"</B> : "+title+"<BR>";
        String vline    = "<B>"+Messages.versionLabel+"</B> : "+version+"<BR>";
        String dline    = "<B>"+Messages.dateLabel+"</B> : "+date+"<BR>";
        String sline = "<B>"+Messages.contactLabel+"</B> : "+authorMail+"<BR>";
        String thanks = Messages.thanksLabel+" : <BR>";


        String re = "<B>"+Messages.authorLabel+"</B> : "+"WANG Li-Ming "+"<BR>";

        // The author line is placed before the contact line, although it is built after it.
        aboutHtml = aboutHtml+appline+vline+dline+re+sline+"<BR>";

        String translate = "<B>"+Messages.translationsLabel+"</B> :<BR>"+
                             "Lena <B>ZHOU</B>"+" ("+Messages.firstTranslationRole+")<BR>"+
                             "Mei <B>SUN</B>"+" ("+Messages.secondTranslationRole+")<BR>"+
                             "Arto <B>KASPARIAN</B>"+" ("+Messages.thirdTranslationRole+")<BR>"+
                             "Gerhard <B>BRANDT - HOLZ</B>"+" ("+Messages.fourthTranslationRole+")<BR>"+
                             "Lukas <B>WEBER</B>"+" ("+Messages.fourthTranslationRole+")<BR>"+
            "Claire <B>DUMONT</B>"+" ("+Messages.fifthTranslationRole+")<BR>"+
            "Pablo R. <B>MORENO</B>"+" (Spanish review )<BR>"+
"Marco <B>ROSSI</B>"+" ("+Messages.sixthTranslationRole+")<BR><BR>";

         aboutHtml = aboutHtml+translate;


              String hsqldb  = "<B>HSQLDB</B> (Hypersonic SQL Database)";
       String jsmooth = "<B>JSmooth</B> (Java Executable Wrapper)";
       String tlabs   = "<B>Tlabs</B> (Java libraries)";
       String aj      = "<B>Audacity</B> (Audio Editor and Recorder)";
       String nsis = "<B>NSIS</B> (Nullsoft Scriptable Install System)";
        String izpack = "<B>IzPack</B> (Java Software Installer)";
       // The thanks heading is followed by an unordered list. Items appear in the order they are
       // appended, not the order they are declared.
       StringBuilder libb = new StringBuilder();
       libb.append(thanks).append("<UL>");
       libb.append("<LI>").append(hsqldb).append("</LI>");
       libb.append("<LI>").append(jsmooth).append("</LI>");
         libb.append("<LI>").append(nsis).append("</LI>");
        libb.append("<LI>").append(tlabs).append("</LI>");
        libb.append("<LI>").append(aj).append("</LI>");
        libb.append("<LI>").append(izpack).append("</LI>");

       libb.append("</UL>");
        aboutHtml=aboutHtml+libb.toString();

       
       return aboutHtml;
    }


    /**
     * Loads the database settings.
     *
     */
    public final void applyDatabaseSettings()
    {
            // The character count is fetched first and handed to the model only after this
            // controller's flags are re-read.
            int count = AppSettings.getDicoCharCount();
            reloadSettings();
            flashCardModel.loadSettings(count);
    }

    public void update(Observable o,Object arg)
    {
        // Notifications from any other Observable are ignored.
        if( o instanceof DictionaryDatabase )
        {
            //tells the observers that the database is loaded.
            notifyChange(SettingsChange.DATABASE_LOADED);
        }
    }
}
