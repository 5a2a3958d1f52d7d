package ixteVel.Service;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**Texts of the user interface. new Messages(locale) fills each field from the key of the
 * same name in the bundle ixteVel/Service/Messages.properties (English) or Messages_fr.properties.
 */
public final class Messages {

   public static String ab, ABOUT_TITLE, ac, aD, ADD_CARD_ACTION, ADD_CARD_TITLE, ADD_FAILED, ADD_SUCCESS;
   public static String addAction, addList, addWord, ae, aF, aG, am, an;
   public static String applicationLabel, as, aU, authorLabel, aw, ax, ay, ba;
   public static String BACK_LABEL, bb, bC, bD, bE, bF, bf, bh;
   public static String bI, bi, bJ, bK, bL, bM, bN, bO;
   public static String BORDER_TITLE, bP, bQ, bR, BROWSER_NOT_FOUND, bS, bT, bt;
   public static String bU, bu, bV, bv, bW, bw, bX, bx;
   public static String bY, by, bZ, cA, ca, CARD_EXISTS, categoryMme, categoryPic;
   public static String categoryRec, categorySlo, categorySme, categorySym, categoryUnk, cB, cb, cC;
   public static String cc, cD, cd, cE, ce, cf, cG, cg;
   public static String ch, CHARACTER_COUNT, characterAlreadyInList, chineseMode, cI, ci, cJ, cj;
   public static String cK, ck, cL, cl, classicalEmptyMessage, cM, cm, cn;
   public static String cO, co, COLOR_DIALOG_TITLE, contactLabel, count, cP, cp, cq;
   public static String cr, cS, cs, ct, cU, CURRENT_LIST_ACTION, cV, cW;
   public static String cX, cx, cY, cy, cZ, cz, da, dateLabel;
   public static String db, DELETE_CONFIRM, descriptionText, DIALOG_TITLE, DICO_ACTION, DICO_POPUP_ACTION, DICO_SELECTION_ACTION, dictionaryLinkText;
   public static String dictionaryTab, DISCOVERY_STRATEGY, down, EDIT_ACTION, EDIT_CARD_BUTTON, EDIT_CARD_TITLE, EMPTY_DECK_MESSAGE, EMPTY_USER_DICO;
   public static String EMPTY_USER_DICO_HINT, emptyClassicalMessage, emptySerialMessage, emptySimplifiedMessage, englishLabel, entryLabel, ERROR_TITLE, EXAMPLE_LABEL;
   public static String EXPORT, EXTRA_LABEL, fifthTranslationRole, figurativeColumn, filterTitle, firstTranslationRole, FLASH_CARD_ACTION_1, FLASH_CARD_ACTION_2;
   public static String FLASH_CARD_ACTION_3, FLASH_CARD_ACTION_4, FLASH_CARD_ACTION_5, flashCardsTab, flashCardTab, fontBorderTitle, fourthTranslationRole, FRONT_LABEL;
   public static String grammarColumn, H, HANDWRITING_TITLE, handWritingLabel, hanziColumn, hanziLabel, HEARING_STRATEGY, HINT_ACTION;
   public static String I, IMPORT, INDEX_RANGE_TITLE, INVALID_RANGE, INVALID_RANGE_MESSAGE, keyName1, keyName10, keyName11;
   public static String keyName12, keyName13, keyName14, keyName15, keyName16, keyName17, keyName18, keyName19;
   public static String keyName2, keyName20, keyName21, keyName22, keyName23, keyName24, keyName25, keyName26;
   public static String keyName27, keyName28, keyName29, keyName3, keyName30, keyName31, keyName32, keyName33;
   public static String keyName34, keyName35, keyName36, keyName37, keyName38, keyName39, keyName4, keyName5;
   public static String keyName6, keyName7, keyName8, keyName9, languageBorderTitle, LEVEL_LABEL, LICENCE_ERROR_TITLE, LICENCE_TITLE;
   public static String LINK_DIALOG_HEADER, LINK_DIALOG_TEXT, LINK_DIALOG_TITLE, LINK_URL, list, LIST_NAME_PROMPT, LIST_NAME_TAKEN, listDependentAction;
   public static String listRemoved, listStatus, listTab, MAX_LABEL, meaningLabel, meaningsTitle, measureWordColumn, MIN_LABEL;
   public static String MISSING_PRODUCT, MODE_DICTIONARY, MODE_LABEL, MODE_LIST, modeBorderTitle, NEW_LIST_TITLE, nonNumericSerialMessage, NOTE_LABEL;
   public static String oneDimensionLabel, optionsTitle, ORDER_LABEL, orderColumn, otherMode, PAD_BOTTOM_ACTION, PAD_MIDDLE_ACTION, PAD_TOP_ACTION;
   public static String panelTitle, parsingError, PATH_LABEL, pinyinColumn, pinyinCommand, pinyinLabel, pinyinMode, popularColumn;
   public static String POPUP_BOTTOM_ACTION, POPUP_TOP_ACTION, popupMenuAction, PREFERENCES, PREFERENCES_LABEL, PRINT_DONE_MESSAGE, PRINT_DONE_TITLE, RADICAL_LABEL;
   public static String radicalHeaderTooltip1, radicalHeaderTooltip10, radicalHeaderTooltip11, radicalHeaderTooltip12, radicalHeaderTooltip13, radicalHeaderTooltip14, radicalHeaderTooltip15, radicalHeaderTooltip16, radicalHeaderTooltip17, radicalHeaderTooltip2, radicalHeaderTooltip3, radicalHeaderTooltip4;
   public static String radicalHeaderTooltip5, radicalHeaderTooltip6, radicalHeaderTooltip7, radicalHeaderTooltip8, radicalHeaderTooltip9, radicalLabel, radicalsIntroText, radicalsLinkText;
   public static String RANGE_END, RANGE_ERROR_MESSAGE, RANGE_ERROR_TITLE, RANGE_HELP_PART1, RANGE_HELP_PART2, RANGE_HELP_PART3, RANGE_HELP_PART4, RANGE_LABEL;
   public static String RANGE_START, RANGE_TITLE, RECALL_TITLE, RECOGNITION_TITLE, removeAction, removeCharacter, removeList, RESET_LEARNING;
   public static String resultUnit, REVEAL_ACTION, SAVE_ACTION, saveError, searchTitle, SECONDS_UNIT, secondTranslationRole, serialEmptyMessage;
   public static String serialNotIntegerMessage, serialNumberColumn, serialNumberLabel, serialZeroMessage, showLabel, SHUFFLE_ACTION, simplifiedEmptyMessage, sixthTranslationRole;
   public static String SOUND, SPEAK_ACTION, specialityColumn, STATISTICS, STATISTICS_TITLE, STRATEGY_TITLE, strokeCountInvalidMessage, strokeCountPlural;
   public static String strokeCountSingular, strokesLabel, switchToHorizontalText, switchToVerticalText, TABLE_HINT, TABLE_LINK, TABLE_TITLE, thanksLabel;
   public static String thirdTranslationRole, tipLabel, TO_LABEL, TOOLTIP_ACTION, translationColumn, translationsLabel, twoDimensionLabel, TYPE_LABEL;
   public static String typeCode0, typeCode1, typeCode12, typeCode13, typeCode14, typeCode15, typeCode16, typeCode17;
   public static String typeCode18, typeCode19, typeCode2, typeCode20, typeCode21, typeCode22, typeCode23, typeCode24;
   public static String typeCode25, typeCode26, typeCode27, typeCode28, typeCode29, typeCode3, typeCode30, typeCode31;
   public static String typeCode32, typeCode33, typeCode34, typeCode35, typeCode36, typeCode37, typeCode38, typeCode4;
   public static String typeLabel, up, UPDATE_FAILED, UPDATE_SUCCESS, USER_DICO_FROM_FILE, USER_DICO_FROM_FILE_INFO_1, USER_DICO_FROM_FILE_INFO_2, USER_DICO_FROM_FILE_INFO_3;
   public static String USER_DICO_LABEL, USER_DICO_LOAD_FAILED, USER_DICO_LOADED, USER_DICO_SAVE_FAILED, USER_DICO_SAVED, USER_DICO_TO_FILE, USER_DICO_TO_FILE_INFO_1, USER_DICO_TO_FILE_INFO_2;
   public static String USER_DICO_TO_FILE_INFO_3, versionLabel, VISUAL_RECOGNITION_STRATEGY, WORD_ACTION, WORD_LABEL, WORD_SELECTED_ACTION, wordCountLabel, WRITING_STRATEGY;
   public static String x, y, Z, ZOOM_IN_ACTION, ZOOM_OUT_ACTION;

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
