/*
 * Restricts the shared dictionary database to serial numbers up to 50 for the evaluation edition.
 * The constructor picks table names from the table type and language. Each override then either
 * rejects serial numbers above 50 before delegating to DictionaryDatabase, or adds a serial_number
 * <= 50 bound to the SQL it builds or forwards. Row count is reported as 50 whatever the tables
 * hold.
 */
package ixteVel.Service;

import Common.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class EvaluationDicoProvider extends DictionaryDatabase {

   private static List supportedLanguages = new LinkedList();
   
   public static Logger logger;

   static {
      supportedLanguages.add("EN");
      supportedLanguages.add("FR");
      supportedLanguages.add("DE");

      logger = Logger.getLogger(EvaluationDicoProvider.class.toString());
   }

   public EvaluationDicoProvider(String tableType, String language, List supportedLanguages, String dbName, String userName, String password) {

      super(dbName, userName, password);

      configureTables(tableType, language, supportedLanguages);
   }

   /**
    * Type T selects the text light tables, and every other value, including C or null, selects the
    * cached ones. The example table always takes the English suffix, while the data table takes
    * the language suffix only when that language is in the given list. Example: type T with FR
    * gives DATA_TEXT_LIGHT_FR, and with IT gives DATA_TEXT_LIGHT_EN.
    */
   private void configureTables(String tableType, String language, List licenceLanguages) {

      exampleTable = "";
      compositionTable = "";
      dataTable = "";
      dictionaryTable = "";

      if ("T".equals(tableType)) {
         dictionaryTable = "DICO_TEXT_LIGHT";
         dataTable = "DATA_TEXT_LIGHT";
         exampleTable = "EXAMPLE_TEXT_LIGHT";
         compositionTable = "COMPOSITION_TEXT_LIGHT";
      } else {
         if ("C".equals(tableType)) {
         }
         dictionaryTable = "DICO_CACHED";
         dataTable = "DATA_CACHED";
         exampleTable = "EXAMPLE_CACHED";
         compositionTable = "COMPOSITION_CACHED";
      }

      exampleTable += "_EN";

      if (licenceLanguages.contains(language)) {
         dataTable += "_" + language;
         logger.info("dataTableName: " + this.dataTable);
      } else {
         dataTable += "_EN";
      }

   }

   // doubles single quotes so the value can be embedded in an SQL string literal
   private static String escapeQuotes(String value) {
      if (value == null) {
         return null;
      }
      return value.replace("'", "''");
   }

   public final List listAll(boolean isSimplified) {
      return super.listAll(isSimplified);
   }

   /**
    * Highest serial number at or below 50; an empty table yields a null scalar and so 0.
    */
   public final int getMaxSerialNumber() {
      int result = 0;
      String strResult = null;
      String query = "SELECT max(serial_number) nbr FROM " + dictionaryTable + " where serial_number <= " + 50;

      if ((strResult = queryScalar(query)) == null) {
         result = 0;
      } else {
         result = Integer.parseInt(strResult);
      }
      return result;
   }

   public final int getMinSerialNumber() {
      int result = 0;
      String strResult = null;
      String query = "SELECT min(serial_number) nbr FROM " + dictionaryTable + " where serial_number <= " + 50;

      if ((strResult = queryScalar(query)) == null) {
         result = 0;
      } else {
         result = Integer.parseInt(strResult);
      }
      return result;
   }

   public final String lookupClassical(String serialNumber) {

      if (serialNumber == null) {
         return null;
      }

      // Non-numeric input throws NumberFormatException; numbers above 50 return an empty string
      // without a lookup.
      int currentSerialNumber = Integer.parseInt(serialNumber);
      if (currentSerialNumber > 50) {
         return "";
      }
      return super.lookupClassical(serialNumber);
   }

   public final String lookupSimplified(String serialNumber) {

      if (serialNumber == null) {
         return null;
      }

      int currentSerialNumber = Integer.parseInt(serialNumber);
      if (currentSerialNumber > 50) {
         return "";
      }
      return super.lookupSimplified(serialNumber);
   }

   /**
    * Fixed at 50, so AppSettings.getSkipTo defaults to 50 and getDicoCount reports 50 under this
    * provider.
    */
   public final int countRows() {
      return 50;
   }

   public final Map queryDetails(String serialNumber) {

      // Empty input and serial numbers above 50 return an empty map without a query.
      if ((serialNumber == null) || "".equals(serialNumber)) {
         return new HashMap();
      }

      int currentSerialNumber = Integer.parseInt(serialNumber);
      if (currentSerialNumber > 50) {
         return new HashMap();
      }
      return super.queryDetails(serialNumber);
   }

   public final List queryList(String whereClause) {

      String trimmedWhereClause = "";
      String eolimitedWhereClause = "";

      if (whereClause != null) {
         trimmedWhereClause = whereClause.trim();
      }

      // A blank or null clause becomes just the bound; otherwise the bound is joined with and,
      // e.g. type = 1 becomes type = 1 and serial_number <= 50.
      if ("".equals(trimmedWhereClause)) {
         eolimitedWhereClause = " serial_number <= " + 50;
      } else {
         eolimitedWhereClause = trimmedWhereClause + " and serial_number <= " + 50;
      }
      return super.queryList(eolimitedWhereClause);
   }

   public final List queryExtra(String serialNumber) {

      // Unlike queryRelated, this does no empty check, so null or empty input reaches parseInt and
      // throws.
      int currentSerialNumber = Integer.parseInt(serialNumber);
      if (currentSerialNumber > 50) {
         return new ArrayList();
      }
      return super.queryExtra(serialNumber);
   }

   public final List queryRelated(String serialNumber) {

      if (Utils.isEmpty(serialNumber)) {
         return new ArrayList();
      }

      int currentSerialNumber = Integer.parseInt(serialNumber);
      if (currentSerialNumber > 50) {
         return new ArrayList();
      }
      return super.queryRelated(serialNumber);
   }

   public final List queryPinyin(String searchString) {
      if ("".equals(searchString)) {
         return empty;
      }
      // The lower-cased pinyin column must equal the search string exactly; the string is not
      // lower-cased here, so callers must pass lower-case text to get matches.
      String query = " SELECT distinct serial_number, classical, simplified, pinyin, D.radical, type, D2.meaning, "
         + " D2.commentary, D2.tip, D.classic_stroke, D.simplified_stroke   FROM " + dictionaryTable + " D, " + dataTable + " D2 "
         + " where D.serial_number = D2.serial_number " + " and LCASE(pinyin) = '" + escapeQuotes(searchString) + "'" + " and serial_number <= "
         + 50;
      return queryEntries(query);
   }

   public final List queryWithClause(String whereClause) {
      if ("".equals(whereClause)) {
         return empty;
      }
      // The caller's clause is inserted unchanged inside parentheses, so an or within it still
      // stays under the serial bound.
      String query = " SELECT distinct serial_number, classical, simplified, pinyin, D.radical, type, D2.meaning,  D2.commentary, D2.tip,"
         + " D.classic_stroke, D.simplified_stroke   FROM " + dictionaryTable + " D, " + dataTable + " D2 " + " where D.serial_number = D2.serial_number "
         + " and (" + whereClause + ") " + " and serial_number <= " + 50;
      return queryEntries(query);
   }

   public final List queryTips(String searchString) {
      if ("".equals(searchString)) {
         return empty;
      }

      searchString = escapeQuotes(searchString.toLowerCase());
      // queryList appends the same bound again, which leaves the result set unchanged.
      String query = " LCASE(D2.tip) like '%" + searchString + "%'" + " and serial_number <= " + 50;
      return queryList(query);
   }

   public final List queryCommentary(String searchString) {
      if ("".equals(searchString)) {
         return empty;
      }

      searchString = escapeQuotes(searchString.toLowerCase());
      String query = " LCASE(D2.commentary) like '%" + searchString + "%'" + " and serial_number <= " + 50;
      return queryList(query);
   }

   public final List queryMeaning(String searchString) {
      if ("".equals(searchString)) {
         return empty;
      }

      searchString = escapeQuotes(searchString.toLowerCase());
      String query = " LCASE( meaning) like '%" + searchString + "%'" + " and serial_number <= " + 50;

      List result = queryList(query);
      return result;
   }
}
