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
   public static String categorySym, categoryUnk, CHARACTER_COUNT, characterAlreadyInList, classicalBorderTitle, classicalEmptyMessage, COLOR_DIALOG_TITLE, COMMENTARY_SECTION;
   public static String commentaryPaneTooltip, commentarySearchLabel, contactLabel, CURRENT_LIST_ACTION, dateLabel, DELETE_CARD_ACTION, DELETE_CONFIRM, descriptionText;
   public static String DIALOG_TITLE, DICO_ACTION, DICO_POPUP_ACTION, DICO_SELECTION_ACTION, dictionaryLinkText, dictionaryTab, DISCOVERY_STRATEGY, DISPLAY_TIME_TITLE;
   public static String EDIT_ACTION, EDIT_CARD_ACTION, EDIT_CARD_BUTTON, EDIT_CARD_TITLE, EMPTY_DECK_MESSAGE, EMPTY_USER_DICO, EMPTY_USER_DICO_HINT, emptyClassicalMessage;
   public static String emptySerialMessage, emptySimplifiedMessage, entryLabel, ERROR_TITLE, EXAMPLE_LABEL, EXAMPLES_SECTION, EXPORT, EXTRA_LABEL;
   public static String fifthTranslationRole, figurativeColumn, filterTitle, FIRST_CARD_ACTION, firstTranslationRole, FLASH_CARD_ACTION_1, FLASH_CARD_ACTION_2, FLASH_CARD_ACTION_3;
   public static String FLASH_CARD_ACTION_4, FLASH_CARD_ACTION_5, flashCardsTab, flashCardTab, fontBorderTitle, fourthTranslationRole, FRONT_LABEL, grammarColumn;
   public static String HANDWRITING_TITLE, handWritingLabel, hanziColumn, HEARING_STRATEGY, HINT_ACTION, IMPORT, INDEX_RANGE_TITLE, INVALID_RANGE;
   public static String INVALID_RANGE_MESSAGE, keyName1, keyName10, keyName11, keyName12, keyName13, keyName14, keyName15;
   public static String keyName16, keyName17, keyName18, keyName19, keyName2, keyName20, keyName21, keyName22;
   public static String keyName23, keyName24, keyName25, keyName26, keyName27, keyName28, keyName29, keyName3;
   public static String keyName30, keyName31, keyName32, keyName33, keyName34, keyName35, keyName36, keyName37;
   public static String keyName38, keyName39, keyName4, keyName5, keyName6, keyName7, keyName8, keyName9;
   public static String languageBorderTitle, LAST_CARD_ACTION, LEVEL_LABEL, LICENCE_ERROR_TITLE, LICENCE_TITLE, LINK_DIALOG_HEADER, LINK_DIALOG_TEXT, LINK_DIALOG_TITLE;
   public static String LINK_URL, LIST_MENU, LIST_NAME_PROMPT, LIST_NAME_TAKEN, listDependentAction, listLabel, listRemoved, listStatus;
   public static String listTab, mainCloseCharactersTab, mainDictionaryTab, mainFlashCardsTab, mainRadicalsTab, MAX_LABEL, MEANING_SECTION, meaningLabel;
   public static String meaningsTitle, measureWordColumn, MIN_LABEL, MISSING_PRODUCT, MODE_DICTIONARY, MODE_LABEL, MODE_LIST, modeBorderTitle;
   public static String moveCharacterDown, moveCharacterUp, NEW_CARD_ACTION, NEW_LIST_TITLE, nonNumericSerialMessage, NOTE_LABEL, oneDimensionLabel, optionsTitle;
   public static String ORDER_ASCENDING, ORDER_DESCENDING, ORDER_LABEL, ORDER_RANDOM, orderColumn, otherMode, PAD_BOTTOM_ACTION, PAD_MIDDLE_ACTION;
   public static String PAD_TOP_ACTION, panelTitle, parsingError, PATH_LABEL, pinyinColumn, pinyinLabel, pinyinSearchLabel, PLAY_ACTION;
   public static String popularColumn, POPUP_BOTTOM_ACTION, POPUP_TOP_ACTION, popupMenuAction, PREFERENCES, PREFERENCES_LABEL, PRINT_DONE_MESSAGE, PRINT_DONE_TITLE;
   public static String PRONUNCIATION_TITLE, RADICAL_LABEL, radicalHeaderTooltip1, radicalHeaderTooltip10, radicalHeaderTooltip11, radicalHeaderTooltip12, radicalHeaderTooltip13, radicalHeaderTooltip14;
   public static String radicalHeaderTooltip15, radicalHeaderTooltip16, radicalHeaderTooltip17, radicalHeaderTooltip2, radicalHeaderTooltip3, radicalHeaderTooltip4, radicalHeaderTooltip5, radicalHeaderTooltip6;
   public static String radicalHeaderTooltip7, radicalHeaderTooltip8, radicalHeaderTooltip9, radicalLabel, radicalMarkTooltip, radicalsIntroText, radicalsLinkText, RANGE_END;
   public static String RANGE_ERROR_MESSAGE, RANGE_ERROR_TITLE, RANGE_HELP_PART1, RANGE_HELP_PART2, RANGE_HELP_PART3, RANGE_HELP_PART4, RANGE_LABEL, RANGE_START;
   public static String RANGE_TITLE, READY_STATUS, RECALL_TITLE, RECOGNITION_TITLE, removeAction, removeCharacter, removeList, RESET_LEARNING;
   public static String resultUnit, REVEAL_ACTION, SAVE_ACTION, saveError, searchTitle, SECONDS_UNIT, secondTranslationRole, SELECTION_LABEL;
   public static String serialEmptyMessage, serialNotIntegerMessage, serialNumberColumn, serialNumberLabel, serialZeroMessage, SHOW_ANSWER_ACTION, showLabel, SHUFFLE_ACTION;
   public static String simplifiedEmptyMessage, simplifiedMode, sixthTranslationRole, SOUND, SPEAK_ACTION, specialityColumn, STATISTICS, STATISTICS_DIALOG_TITLE;
   public static String STATISTICS_TITLE, statisticsAllCharacters, statisticsClassicalDifferent, statisticsClassicalSame, statisticsIdeograms, statisticsNonRadical, statisticsPhoneticLoans, statisticsPictograms;
   public static String statisticsPictoPhonograms, statisticsRadical, statisticsReclarified, statisticsStrokes1, statisticsStrokes10, statisticsStrokes11, statisticsStrokes12, statisticsStrokes13;
   public static String statisticsStrokes14, statisticsStrokes15, statisticsStrokes16, statisticsStrokes17, statisticsStrokes18, statisticsStrokes19, statisticsStrokes2, statisticsStrokes20;
   public static String statisticsStrokes21, statisticsStrokes22, statisticsStrokes23, statisticsStrokes24, statisticsStrokes25, statisticsStrokes26, statisticsStrokes27, statisticsStrokes3;
   public static String statisticsStrokes4, statisticsStrokes5, statisticsStrokes6, statisticsStrokes7, statisticsStrokes8, statisticsStrokes9, statisticsSymbols, statisticsUnknown;
   public static String STRATEGY_TITLE, strokeCountBorderTitle, strokeCountInvalidMessage, strokeCountPlural, strokeCountSingular, strokesLabel, switchToHorizontalText, switchToVerticalText;
   public static String TABLE_HINT, TABLE_LINK, TABLE_TITLE, thanksLabel, thirdTranslationRole, TIP_DIALOG_TITLE, TIP_SECTION, tipLabel;
   public static String tipPaneTooltip, TO_LABEL, TOOLTIP_ACTION, traditionalCommand, traditionalMode, translationColumn, translationsLabel, twoDimensionLabel;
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
