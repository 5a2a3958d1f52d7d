/*
 * Checks the localized texts that Messages and I18NCommon place in public static fields when built
 * with a locale: every Messages field is set for French and for English, the two languages give
 * different texts, the strings used as keys are pairwise distinct in each language, and each
 * default filter name maps back to its own index. Each constructor call overwrites the shared
 * static fields, so each test builds the language it reads just before reading it.
 */
package ixteVel.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import Common.I18NCommon;

public class MessagesTest {

   /**
    * Reads the static String fields named in a space-separated list through reflection; get(null)
    * works because they are static, and an unknown name throws NoSuchFieldException, failing the
    * test.
    */
   private static List<String> values(Class<?> texts, String names) throws Exception {
      List<String> values = new ArrayList<String>();
      for (String name : names.split(" ")) {
         values.add((String) texts.getField(name).get(null));
      }
      return values;
   }

   private static void assertDistinct(List<String> values) {
      // A duplicate makes the set smaller than the list; the list itself is the failure message,
      // so the clashing texts show.
      assertEquals(values.toString(), values.size(), new HashSet<String>(values).size());
   }

   @Test
   public void everyTextIsLoadedInEnglishAndInFrench() throws Exception {
      new Messages(new Locale("FR"));
      // Kept so it can be compared once the English load has replaced it.
      String french = Messages.ERROR_TITLE;
      for (Field field : Messages.class.getFields()) {
         assertNotNull(field.getName(), field.get(null));
      }
      new Messages(new Locale("EN"));
      for (Field field : Messages.class.getFields()) {
         assertNotNull(field.getName(), field.get(null));
      }
      assertNotEquals(french, Messages.ERROR_TITLE);
   }

   @Test
   public void keysComparedOrLookedUpAreDistinct() throws Exception {
      for (String language : new String[] { "EN", "FR" }) {
         new Messages(new Locale(language));
         // Both classes are loaded, because their action texts go into one list and a clash across
         // the two classes must also count.
         new I18NCommon(new Locale(language));
         List<String> actions = values(Messages.class, "SOUND IMPORT EXPORT PREFERENCES STATISTICS addList removeList"
               + " addWord removeCharacter moveCharacterDown moveCharacterUp PLAY_ACTION FIRST_CARD_ACTION LAST_CARD_ACTION"
               + " SHOW_ANSWER_ACTION VIEW_MEANING_ACTION NEW_CARD_ACTION EDIT_CARD_ACTION DELETE_CARD_ACTION");
         actions.addAll(values(I18NCommon.class, "ABOUT COLOR EXIT HELP HOME LICENCE NEXT PREVIOUS PRINT"
               + " RESET_PREFERENCES STOP TOGGLE_STATUS"));
         assertDistinct(actions);
         assertDistinct(values(Messages.class, "ORDER_RANDOM ORDER_ASCENDING ORDER_DESCENDING"));
         assertDistinct(values(Messages.class, "serialNumberColumn hanziColumn pinyinColumn translationColumn"
               + " figurativeColumn grammarColumn measureWordColumn specialityColumn popularColumn orderColumn"));
         assertDistinct(values(Messages.class, "switchToVerticalText switchToHorizontalText"));
         assertDistinct(values(Messages.class, "oneDimensionLabel twoDimensionLabel"));
      }
   }

   @Test
   public void everyFilterNameGivesBackItsIndex() {
      new Messages(new Locale("EN"));
      // The name at index i must give back i, so the third default name must give 2.
      for (int i = 0; i < DefaultSettings.defaultKeyNames.length; i++) {
         assertEquals(i, TypeIndex.getIndexByCode(DefaultSettings.defaultKeyNames[i]));
      }
   }
}
