package ixteVel.Service;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**Texts of the user interface. new Messages(locale) fills each field from the key of the
 * same name in the bundle ixteVel/Service/Messages.properties (English) or Messages_fr.properties.
 */
public final class Messages {

   public static String ABOUT_TITLE, ADD_CARD_ACTION, ADD_CARD_TITLE, ADD_FAILED, ADD_SUCCESS, addAction, addList, addWord;
   public static String applicationLabel, authorLabel, AUTO_SOUND_CHECK, BACK_LABEL, BORDER_TITLE, BROWSER_NOT_FOUND, CARD_EXISTS, CARD_FILTER_TITLE;
   public static String CARD_ORDER_LABEL, CARDS_MENU, categoriesBorderTitle, categoryMme, categoryPic, categoryRec, categorySlo, categorySme;
   public static String categorySym, categoryUnk, CHARACTER_COUNT, characterAlreadyInList, chineseMode, classicalBorderTitle, classicalEmptyMessage, COLOR_DIALOG_TITLE;
   public static String COMMENTARY_SECTION, commentaryPaneTooltip, contactLabel, CURRENT_LIST_ACTION, dateLabel, DELETE_CARD_ACTION, DELETE_CONFIRM, descriptionText;
   public static String DIALOG_TITLE, DICO_ACTION, DICO_POPUP_ACTION, DICO_SELECTION_ACTION, dictionaryLinkText, dictionaryTab, DISCOVERY_STRATEGY, DISPLAY_TIME_TITLE;
   public static String EDIT_ACTION, EDIT_CARD_ACTION, EDIT_CARD_BUTTON, EDIT_CARD_TITLE, EMPTY_DECK_MESSAGE, EMPTY_USER_DICO, EMPTY_USER_DICO_HINT, emptyClassicalMessage;
   public static String emptySerialMessage, emptySimplifiedMessage, commentarySearchLabel, entryLabel, ERROR_TITLE, EXAMPLE_LABEL, EXAMPLES_SECTION, EXPORT;
   public static String EXTRA_LABEL, fifthTranslationRole, figurativeColumn, filterTitle, FIRST_CARD_ACTION, firstTranslationRole, FLASH_CARD_ACTION_1, FLASH_CARD_ACTION_2;
   public static String FLASH_CARD_ACTION_3, FLASH_CARD_ACTION_4, FLASH_CARD_ACTION_5, flashCardsTab, flashCardTab, fontBorderTitle, fourthTranslationRole, FRONT_LABEL;
   public static String grammarColumn, HANDWRITING_TITLE, handWritingLabel, hanziColumn, pinyinSearchLabel, HEARING_STRATEGY, HINT_ACTION, IMPORT;
   public static String INDEX_RANGE_TITLE, INVALID_RANGE, INVALID_RANGE_MESSAGE, keyName1, keyName10, keyName11, keyName12, keyName13;
   public static String keyName14, keyName15, keyName16, keyName17, keyName18, keyName19, keyName2, keyName20;
   public static String keyName21, keyName22, keyName23, keyName24, keyName25, keyName26, keyName27, keyName28;
   public static String keyName29, keyName3, keyName30, keyName31, keyName32, keyName33, keyName34, keyName35;
   public static String keyName36, keyName37, keyName38, keyName39, keyName4, keyName5, keyName6, keyName7;
   public static String keyName8, keyName9, languageBorderTitle, LAST_CARD_ACTION, LEVEL_LABEL, LICENCE_ERROR_TITLE, LICENCE_TITLE, LINK_DIALOG_HEADER;
   public static String LINK_DIALOG_TEXT, LINK_DIALOG_TITLE, LINK_URL, LIST_MENU, LIST_NAME_PROMPT, LIST_NAME_TAKEN, listDependentAction, listLabel;
   public static String listRemoved, listStatus, listTab, mainCloseCharactersTab, mainDictionaryTab, mainFlashCardsTab, mainRadicalsTab, MAX_LABEL;
   public static String MEANING_SECTION, meaningLabel, meaningsTitle, measureWordColumn, MIN_LABEL, MISSING_PRODUCT, MODE_DICTIONARY, MODE_LABEL;
   public static String MODE_LIST, modeBorderTitle, moveCharacterDown, moveCharacterUp, NEW_CARD_ACTION, NEW_LIST_TITLE, nonNumericSerialMessage, NOTE_LABEL;
   public static String oneDimensionLabel, optionsTitle, ORDER_ASCENDING, ORDER_DESCENDING, ORDER_LABEL, ORDER_RANDOM, orderColumn, otherMode;
   public static String PAD_BOTTOM_ACTION, PAD_MIDDLE_ACTION, PAD_TOP_ACTION, panelTitle, parsingError, PATH_LABEL, pinyinColumn, pinyinCommand;
   public static String pinyinLabel, pinyinMode, PLAY_ACTION, popularColumn, POPUP_BOTTOM_ACTION, POPUP_TOP_ACTION, popupMenuAction, PREFERENCES;
   public static String PREFERENCES_LABEL, PRINT_DONE_MESSAGE, PRINT_DONE_TITLE, PRONUNCIATION_TITLE, RADICAL_LABEL, radicalHeaderTooltip1, radicalHeaderTooltip10, radicalHeaderTooltip11;
   public static String radicalHeaderTooltip12, radicalHeaderTooltip13, radicalHeaderTooltip14, radicalHeaderTooltip15, radicalHeaderTooltip16, radicalHeaderTooltip17, radicalHeaderTooltip2, radicalHeaderTooltip3;
   public static String radicalHeaderTooltip4, radicalHeaderTooltip5, radicalHeaderTooltip6, radicalHeaderTooltip7, radicalHeaderTooltip8, radicalHeaderTooltip9, radicalLabel, radicalMarkTooltip;
   public static String radicalsIntroText, radicalsLinkText, RANGE_END, RANGE_ERROR_MESSAGE, RANGE_ERROR_TITLE, RANGE_HELP_PART1, RANGE_HELP_PART2, RANGE_HELP_PART3;
   public static String RANGE_HELP_PART4, RANGE_LABEL, RANGE_START, RANGE_TITLE, READY_STATUS, RECALL_TITLE, RECOGNITION_TITLE, removeAction;
   public static String removeCharacter, removeList, RESET_LEARNING, resultUnit, REVEAL_ACTION, SAVE_ACTION, saveError, searchTitle;
   public static String SECONDS_UNIT, secondTranslationRole, SELECTION_LABEL, serialEmptyMessage, serialNotIntegerMessage, serialNumberColumn, serialNumberLabel, serialZeroMessage;
   public static String SHOW_ANSWER_ACTION, showLabel, SHUFFLE_ACTION, simplifiedEmptyMessage, sixthTranslationRole, SOUND, SPEAK_ACTION, specialityColumn;
   public static String STATISTICS, STATISTICS_DIALOG_TITLE, STATISTICS_TITLE, statisticsAllCharacters, statisticsClassicalDifferent, statisticsClassicalSame, statisticsIdeograms, statisticsNonRadical;
   public static String statisticsPhoneticLoans, statisticsPictograms, statisticsPictoPhonograms, statisticsRadical, statisticsReclarified, statisticsStrokes1, statisticsStrokes10, statisticsStrokes11;
   public static String statisticsStrokes12, statisticsStrokes13, statisticsStrokes14, statisticsStrokes15, statisticsStrokes16, statisticsStrokes17, statisticsStrokes18, statisticsStrokes19;
   public static String statisticsStrokes2, statisticsStrokes20, statisticsStrokes21, statisticsStrokes22, statisticsStrokes23, statisticsStrokes24, statisticsStrokes25, statisticsStrokes26;
   public static String statisticsStrokes27, statisticsStrokes3, statisticsStrokes4, statisticsStrokes5, statisticsStrokes6, statisticsStrokes7, statisticsStrokes8, statisticsStrokes9;
   public static String statisticsSymbols, statisticsUnknown, STRATEGY_TITLE, strokeCountBorderTitle, strokeCountInvalidMessage, strokeCountPlural, strokeCountSingular, strokesLabel;
   public static String switchToHorizontalText, switchToVerticalText, TABLE_HINT, TABLE_LINK, TABLE_TITLE, thanksLabel, thirdTranslationRole, TIP_DIALOG_TITLE;
   public static String TIP_SECTION, tipLabel, tipPaneTooltip, TO_LABEL, TOOLTIP_ACTION, translationColumn, translationsLabel, twoDimensionLabel;
   public static String TYPE_LABEL, typeCode0, typeCode1, typeCode12, typeCode13, typeCode14, typeCode15, typeCode16;
   public static String typeCode17, typeCode18, typeCode19, typeCode2, typeCode20, typeCode21, typeCode22, typeCode23;
   public static String typeCode24, typeCode25, typeCode26, typeCode27, typeCode28, typeCode29, typeCode3, typeCode30;
   public static String typeCode31, typeCode32, typeCode33, typeCode34, typeCode35, typeCode36, typeCode37, typeCode38;
   public static String typeCode4, typeLabel, UPDATE_FAILED, UPDATE_SUCCESS, USER_DICO_FROM_FILE, USER_DICO_FROM_FILE_INFO_1, USER_DICO_FROM_FILE_INFO_2, USER_DICO_FROM_FILE_INFO_3;
   public static String USER_DICO_LABEL, USER_DICO_LOAD_FAILED, USER_DICO_LOADED, USER_DICO_SAVE_FAILED, USER_DICO_SAVED, USER_DICO_TO_FILE, USER_DICO_TO_FILE_INFO_1, USER_DICO_TO_FILE_INFO_2;
   public static String USER_DICO_TO_FILE_INFO_3, versionLabel, VIEW_MEANING_ACTION, VISUAL_RECOGNITION_STRATEGY, WORD_ACTION, WORD_LABEL, WORD_SELECTED_ACTION, wordCountLabel;
   public static String WRITING_STRATEGY, ZOOM_IN_ACTION, ZOOM_OUT_ACTION;

   private static Logger logger = Logger.getLogger(Messages.class.toString());

   public Messages(Locale locale) {
      // no fall back on the default locale: a language without bundle gets the English base bundle
      ResourceBundle bundle = ResourceBundle.getBundle("ixteVel.Service.Messages", locale,
            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
      for (Field field : Messages.class.getFields()) {
         if (bundle.containsKey(field.getName())) {
            try {
               field.set(null, bundle.getString(field.getName()));
            } catch (IllegalAccessException e) {
               logger.error("Cannot set " + field.getName() + ": " + e);
            }
         }
      }
   }
}
