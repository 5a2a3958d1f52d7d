/*
 * Holds every text of the user interface as a public static String and fills them by reflection
 * when an instance is built for a locale. The constructor loads a properties bundle, walks each
 * public field of the class and copies in the bundle value whose key equals the field's name.
 * Since the fields are static, building a Messages changes the texts for the whole program, and a
 * field whose key is absent keeps its previous value, which is null if no earlier Messages set it.
 * A Messages must therefore be built before any text is read.
 */
package ixteVel.Service;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**Texts of the user interface. new Messages(locale) fills each field from the key of the
 * same name in the bundle ixteVel/Service/Messages.properties (English) or Messages_fr.properties.
 */
public final class Messages {

   /**
    * Fields are packed several to a declaration only for length; each name must match its bundle
    * key exactly, case included, because the constructor looks the key up with field.getName(), so
    * renaming a field without its key leaves it unfilled.
    */
   public static String ABOUT_TITLE, ADD_CARD_ACTION, ADD_CARD_TITLE, ADD_FAILED, ADD_SUCCESS, addAction, addList, addWord;
   public static String applicationLabel, authorLabel, AUTO_SOUND_CHECK, BACK_LABEL, BROWSER_NOT_FOUND, CARD_EXISTS, CARD_FILTER_TITLE, CARD_ORDER_LABEL;
   public static String CARD_SOURCE_TITLE, CARD_UNIT, CARDS_MENU, categoriesBorderTitle, categoryMme, categoryPic, categoryRec, categorySlo;
   public static String categorySme, categorySym, categoryUnk, CHARACTER_COUNT, characterAlreadyInList, classicalBorderTitle, classicalEmptyMessage, COLOR_DIALOG_TITLE;
   public static String COMMENTARY_SECTION, commentaryPaneTooltip, commentarySearchLabel, contactLabel, CURRENT_LIST_ACTION, dateLabel, DELETE_CARD_ACTION, DELETE_CONFIRM;
   public static String descriptionText, DICO_ACTION, DICO_POPUP_ACTION, DICO_SELECTION_ACTION, dictionaryLinkText, dictionaryTab, DISCOVERY_STRATEGY, DISPLAY_TIME_AND_SOUND_TITLE;
   public static String DISPLAY_TIME_TITLE, EDIT_ACTION, EDIT_CARD_ACTION, EDIT_CARD_BUTTON, EDIT_CARD_TITLE, EMPTY_DECK_MESSAGE, EMPTY_USER_DICO, EMPTY_USER_DICO_HINT;
   public static String emptyClassicalMessage, emptySerialMessage, emptySimplifiedMessage, entryLabel, ERROR_TITLE, EXAMPLE_LABEL, EXAMPLES_SECTION, EXPORT;
   public static String EXTRA_LABEL, fifthTranslationRole, figurativeColumn, filterTitle, FIRST_CARD_ACTION, firstTranslationRole, FLASH_CARD_ACTION_1, FLASH_CARD_ACTION_2;
   public static String FLASH_CARD_ACTION_3, FLASH_CARD_ACTION_4, FLASH_CARD_ACTION_5, flashCardsTab, fontBorderTitle, fourthTranslationRole, FRONT_LABEL, grammarColumn;
   public static String handWritingLabel, hanziColumn, HEARING_STRATEGY, HIDE_TITLE, HINT_ACTION, IMPORT, INDEX_RANGE_TITLE, INVALID_RANGE;
   /**
    * The numbered families here and below (keyName, radicalHeaderTooltip, statisticsStrokes,
    * typeCode) are declared in text order, not numeric order; lookup is by name, so the order of
    * declaration has no effect.
    */
   public static String INVALID_RANGE_MESSAGE, keyName1, keyName10, keyName11, keyName12, keyName13, keyName14, keyName15;
   public static String keyName16, keyName17, keyName18, keyName19, keyName2, keyName20, keyName21, keyName22;
   public static String keyName23, keyName24, keyName25, keyName26, keyName27, keyName28, keyName29, keyName3;
   public static String keyName30, keyName31, keyName32, keyName33, keyName34, keyName35, keyName36, keyName37;
   public static String keyName38, keyName39, keyName4, keyName5, keyName6, keyName7, keyName8, keyName9;
   public static String languageBorderTitle, languageRestartNotice, LAST_CARD_ACTION, LEVEL_LABEL, LICENCE_ERROR_TITLE, LICENCE_TITLE, LINK_DIALOG_HEADER, LINK_DIALOG_TEXT;
   public static String LINK_DIALOG_TITLE, LINK_URL, LIST_MENU, LIST_NAME_PROMPT, LIST_NAME_TAKEN, listDependentAction, listLabel, listRemoved;
   public static String listTab, mainCloseCharactersTab, mainDictionaryTab, mainFlashCardsTab, mainRadicalsTab, MAX_LABEL, MEANING_SECTION, meaningLabel;
   public static String meaningsTitle, measureWordColumn, MIN_LABEL, MISSING_PRODUCT, MODE_DICTIONARY, MODE_LABEL, MODE_LIST, modeBorderTitle;
   public static String moveCharacterDown, moveCharacterUp, NEW_CARD_ACTION, NEW_LIST_TITLE, nonNumericSerialMessage, NOTE_LABEL, oneDimensionLabel, optionsTitle;
   public static String ORDER_ASCENDING, ORDER_DESCENDING, ORDER_LABEL, ORDER_RANDOM, orderColumn, otherMode, PAD_BOTTOM_ACTION, PAD_MIDDLE_ACTION;
   public static String PAD_TOP_ACTION, panelTitle, parsingError, PATH_LABEL, pinyinColumn, pinyinLabel, pinyinSearchLabel, PLAY_ACTION;
   public static String popularColumn, POPUP_BOTTOM_ACTION, POPUP_TOP_ACTION, popupMenuAction, PREFERENCES, PREFERENCES_LABEL, PRINT_DIALOG_TITLE, PRINT_DONE_MESSAGE;
   public static String PRINT_DONE_TITLE, PRONUNCIATION_TITLE, RADICAL_LABEL, radicalHeaderTooltip1, radicalHeaderTooltip10, radicalHeaderTooltip11, radicalHeaderTooltip12, radicalHeaderTooltip13;
   public static String radicalHeaderTooltip14, radicalHeaderTooltip15, radicalHeaderTooltip16, radicalHeaderTooltip17, radicalHeaderTooltip2, radicalHeaderTooltip3, radicalHeaderTooltip4, radicalHeaderTooltip5;
   public static String radicalHeaderTooltip6, radicalHeaderTooltip7, radicalHeaderTooltip8, radicalHeaderTooltip9, radicalLabel, radicalMarkTooltip, radicalsIntroText, radicalsLinkText;
   public static String RANGE_END, RANGE_ERROR_MESSAGE, RANGE_ERROR_TITLE, RANGE_HELP_PART1, RANGE_HELP_PART2, RANGE_HELP_PART3, RANGE_HELP_PART4, RANGE_LABEL;
   public static String RANGE_START, RANGE_TITLE, READY_STATUS, RECOGNITION_TITLE, removeAction, removeCharacter, removeList, RESET_LEARNING;
   public static String resultUnit, REVEAL_ACTION, SAVE_ACTION, saveError, searchTitle, secondTranslationRole, SELECTION_LABEL, SERIAL_NUMBERS_BORDER_TITLE;
   public static String serialEmptyMessage, serialNotIntegerMessage, serialNumberColumn, serialNumberLabel, serialZeroMessage, SHOW_ANSWER_ACTION, showLabel, SHUFFLE_ACTION;
   public static String simplifiedEmptyMessage, simplifiedMode, sixthTranslationRole, SOUND, SPEAK_ACTION, specialityColumn, STATISTICS, STATISTICS_DIALOG_TITLE;
   public static String statisticsAllCharacters, statisticsClassicalDifferent, statisticsClassicalSame, statisticsIdeograms, statisticsNonRadical, statisticsPhoneticLoans, statisticsPictograms, statisticsPictoPhonograms;
   public static String statisticsRadical, statisticsReclarified, statisticsStrokes1, statisticsStrokes10, statisticsStrokes11, statisticsStrokes12, statisticsStrokes13, statisticsStrokes14;
   public static String statisticsStrokes15, statisticsStrokes16, statisticsStrokes17, statisticsStrokes18, statisticsStrokes19, statisticsStrokes2, statisticsStrokes20, statisticsStrokes21;
   public static String statisticsStrokes22, statisticsStrokes23, statisticsStrokes24, statisticsStrokes25, statisticsStrokes26, statisticsStrokes27, statisticsStrokes3, statisticsStrokes4;
   public static String statisticsStrokes5, statisticsStrokes6, statisticsStrokes7, statisticsStrokes8, statisticsStrokes9, statisticsSymbols, statisticsUnknown, STRATEGY_TITLE;
   public static String strokeCountBorderTitle, strokeCountInvalidMessage, strokeCountPlural, strokeCountSingular, strokesLabel, switchToHorizontalText, switchToVerticalText, TABLE_HINT;
   public static String TABLE_LINK, TABLE_TITLE, thanksLabel, thirdTranslationRole, TIP_DIALOG_TITLE, TIP_SECTION, tipLabel, tipPaneTooltip;
   public static String TO_LABEL, TOOLTIP_ACTION, traditionalCommand, traditionalMode, translationColumn, translationsLabel, twoDimensionLabel, TYPE_LABEL;
   /**
    * Only the typeCode numbers declared here are filled (0 to 4 and 12 to 38); a bundle key for
    * any other number has no field and is simply ignored.
    */
   public static String typeCode0, typeCode1, typeCode12, typeCode13, typeCode14, typeCode15, typeCode16, typeCode17;
   public static String typeCode18, typeCode19, typeCode2, typeCode20, typeCode21, typeCode22, typeCode23, typeCode24;
   public static String typeCode25, typeCode26, typeCode27, typeCode28, typeCode29, typeCode3, typeCode30, typeCode31;
   public static String typeCode32, typeCode33, typeCode34, typeCode35, typeCode36, typeCode37, typeCode38, typeCode4;
   public static String typeLabel, UPDATE_FAILED, UPDATE_SUCCESS, USER_DICO_FROM_FILE, USER_DICO_FROM_FILE_INFO_1, USER_DICO_FROM_FILE_INFO_2, USER_DICO_FROM_FILE_INFO_3, USER_DICO_LABEL;
   public static String USER_DICO_LOAD_FAILED, USER_DICO_LOADED, USER_DICO_SAVE_FAILED, USER_DICO_SAVED, USER_DICO_TO_FILE, USER_DICO_TO_FILE_INFO_1, USER_DICO_TO_FILE_INFO_2, USER_DICO_TO_FILE_INFO_3;
   public static String versionLabel, VIEW_MEANING_ACTION, VISUAL_RECOGNITION_STRATEGY, WORD_ACTION, WORD_LABEL, WORD_SELECTED_ACTION, wordCountLabel, WRITING_STRATEGY;
   public static String ZOOM_IN_ACTION, ZOOM_OUT_ACTION;

   /**
    * Private, so Class.getFields does not return it and the constructor's loop never tries to
    * overwrite it from the bundle.
    */
   private static Logger logger = Logger.getLogger(Messages.class.toString());

   /**
    * For Locale.FRANCE the lookup tries Messages_fr_FR, then Messages_fr, with the base Messages
    * as parent of whichever is found; if no bundle is found at all, getBundle throws
    * MissingResourceException, which this constructor does not catch.
    */
   public Messages(Locale locale) {
      // no fall back on the default locale: a language without bundle gets the English base bundle
      ResourceBundle bundle = ResourceBundle.getBundle("ixteVel.Service.Messages", locale,
            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
      // getFields yields only public fields; all of them here are static, so set is called with a
      // null receiver and writes the shared value.
      for (Field field : Messages.class.getFields()) {
         // containsKey also searches the parent bundles, so a key missing from
         // Messages_fr.properties but present in the English base still fills the field, with the
         // English text.
         if (bundle.containsKey(field.getName())) {
            try {
               field.set(null, bundle.getString(field.getName()));
            } catch (IllegalAccessException e) {
               // A field that cannot be set is logged and skipped; the loop goes on with the
               // remaining fields rather than stopping.
               logger.error("Cannot set " + field.getName() + ": " + e);
            }
         }
      }
   }
}
