package ixteVel.Service;

import Common.Database.HSQLDBJdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ixteVel.Application.DictionaryService;

import org.apache.log4j.Logger;

/**
 * Database operations for the dictionary tables
 */
public abstract class DictionaryDatabase extends HSQLDBJdbc implements DictionaryService {

    /**
     * Shared list returned for empty input by queryPinyin, queryWithClause and the pattern
     * queries; callers must not add to it, or later calls return those items.
     */
    public final List empty = new ArrayList();

    // map of database column names
    public static Map columnNames = new HashMap();

    /**
     * names of the tables to query
     */
    protected String dictionaryTable;
    public String dataTable;
    /**
     * exampleTable and compositionTable are static, so every instance queries the names set by the
     * most recent configureTables call.
     */
    public static String exampleTable;
    public static String compositionTable;

    public static Logger logger = Logger.getLogger(DictionaryDatabase.class.toString());

    public DictionaryDatabase() {
        initColumnNames();
    }

    /**
     * @param dbPath     Database URL
     * @param dbUser     Database user
     * @param dbPassword Database password
     */
    public DictionaryDatabase(String dbPath, String dbUser, String dbPassword) {
        super(dbPath, dbUser, dbPassword);
        initColumnNames();
    }

    /**
     * Get the radicals an entry is composed of
     */
    public List queryExtra(String serialNumber) {
        ResultSet resultSet = null; // declare a result set
        PreparedStatement stat = null; // declare a statement
        String statement;
        List list = new ArrayList();

        // A null or empty serial returns an empty list without querying.
        if (null == serialNumber || "".equals(serialNumber)) return list;

        if (connection == null)
            return list;

        // Each row gives one radical, so an entry composed of three radicals yields three strings.
        statement = "SELECT radical from " + compositionTable + " where serial_number = ?";

        try {
            stat = connection.prepareStatement(statement); // create a statement
            stat.setString(1, serialNumber);
            resultSet = stat.executeQuery(); // execute query
            while (resultSet.next()) {
                list.add(resultSet.getString("RADICAL"));
            }
            resultSet.close();
            stat.close();
            return list;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception");
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }


    /**
     * Get all example entries (i.e. characters and translation)
     */
    public List queryRelated(String serialNumber) {
        List list = new ArrayList();
        ResultSet resultSet = null; // declare a result set
        PreparedStatement stat = null; // declare a statement
        String statement;

        // A null or empty serial, or no connection, gives an empty list.
        if (null == serialNumber || "".equals(serialNumber)) return list;

        if (connection == null)
            return list;

        statement = "SELECT serial_number, characters, translation" +
                " FROM " + exampleTable +
                " where serial_number = ?";

        try {
            stat = connection.prepareStatement(statement); // create a statement
            stat.setString(1, serialNumber);
            resultSet = stat.executeQuery(); // execute query
            while (resultSet.next()) {
                // Each element is a two-item list: characters first, translation second.
                list.add(readCharacterPair(resultSet));
            }
            resultSet.close();
            stat.close();

            return list;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception");
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Builds the [characters, translation] pair for the current row; the caller advances the
     * cursor.
     */
    private static List readCharacterPair(ResultSet resultSet) {
        List list = new ArrayList();
        String charValue;
        String definition;

        try {
            charValue = resultSet.getString("characters");
            definition = resultSet.getString("translation");
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception");
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }

        list.add(charValue);
        list.add(definition);

        return list;
    }

    /**
     * Get serial numbers for all radicals organized by number of strokes
     */
    public List listAll(boolean isSimplified) {
        List listOverall = new LinkedList();
        List resultList;

        for (int i = 1; i <= 18; i++) {
            resultList = getRadicalSerialsByStroke(i, isSimplified);
            // Example: radicals with 1 and 3 strokes only give [[...], [], [...]]. Stroke counts
            // after the last one with radicals add nothing, so the list can be shorter than 18.
            if (resultList.size() != 0) {
                // add list of elements for particular stroke, after an empty one for each stroke count without radical
                while (listOverall.size() < i - 1) {
                    listOverall.add(new LinkedList());
                }
                listOverall.add(resultList);
            }
        }
        return listOverall;
    }

    /**
     * Get serial numbers for all radicals with the given number of strokes
     */
    public final List getRadicalSerialsByStroke(int pNumberOfStrokes, boolean isSimplified) {
        ResultSet resultSet = null; // declare a result set
        Statement stat = null; // declare a statement
        List list = new LinkedList();

        if (connection == null)
            return list;

        // The stroke count is an int, so it is concatenated into the SQL without quoting.
        String statement = "SELECT serial_number" +
                " FROM " + dictionaryTable +
                " where radical = 1 " +
                " AND classic_stroke = " + pNumberOfStrokes;

        // Simplified mode counts strokes in the simplified_stroke column instead of
        // classic_stroke.
        if (isSimplified) {
            statement = "SELECT serial_number" +
                    " FROM " + dictionaryTable +
                    " where radical = 1 " +
                    " AND simplified_stroke = " + pNumberOfStrokes;
        }

        try {
            stat = connection.createStatement(); // create a statement
            resultSet = stat.executeQuery(statement); // execute query
            while (resultSet.next()) {
                String serialNumber = resultSet.getString("serial_number");
                // serial_number is read as a string and stored as an Integer.
                list.add(new Integer(serialNumber));
            }
            resultSet.close();
            stat.close();
            return list;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception");
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns the entry of the last matching row, or an empty map when none matches, the serial is
     * empty or there is no connection.
     */
    public Map queryDetails(String serialNumber) {
        String statement;

        statement =
                "SELECT serial_number, classical, simplified, pinyin, radical, type, D2.meaning, " +
                "D2.commentary, D2.tip, D.classic_stroke, D.simplified_stroke " +
                "  FROM " + dictionaryTable + " D, " + dataTable + " D2 " +
                " where D.serial_number = D2.serial_number " +
                " and serial_number = ?";

        Map result = new HashMap();

        if (null == serialNumber || "".equals(serialNumber)) return result;

        if (connection == null)
            return new HashMap();

        try {
            PreparedStatement stat = connection.prepareStatement(statement); // create a statement
            stat.setString(1, serialNumber);
            ResultSet resultSet = stat.executeQuery(); // execute query
            while (resultSet.next()) {
                result = readEntry(resultSet);
            }
            resultSet.close();
            stat.close();
            return result;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception");
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }

    public int getMaxSerialNumber() {
        // queryScalar reads the column aliased nbr, so the alias must stay. A null result (no
        // connection, or max over no rows) gives 0.
        String total = queryScalar("SELECT max(serial_number) nbr" +
                " FROM " + dictionaryTable);

        if (null == total) return 0;

        return Integer.parseInt(total);
    }

    public int getMinSerialNumber() {
        String min = queryScalar("SELECT min(serial_number) nbr" +
                " FROM " + dictionaryTable);
        if (null == min) return 0;

        return Integer.parseInt(min);
    }

    private static void initColumnNames() {
        columnNames.put("classical", "");
        columnNames.put("simplified", "");
        columnNames.put("meaning", "");
        columnNames.put("commentary", "");
        columnNames.put("tip", "");
        columnNames.put("pinyin", "");
        columnNames.put("radical", "");
        columnNames.put("type", "");
        columnNames.put("type", "");
        columnNames.put("classic_stroke", "");
        columnNames.put("serial_number", "");
    }

    public final String getTableName() {
        return dictionaryTable;
    }

    /**
     * Returns null when no entry has this serial.
     */
    public String lookupSimplified(String serialNumber) {
        Map properties;

        properties = queryDetails(serialNumber);

        return (String) properties.get("simplified");
    }

    /**
     * Determines if the entry is a radical
     *
     * @param serialNumber
     * @return true if the entry is a radical, otherwise return false
     */
    public final boolean hasEntry(String serialNumber) {
        Map properties;
        if (null == serialNumber || "".equals(serialNumber)) return false;

        properties = queryDetails(serialNumber);

        if ("Radical".equals(properties.get("radical")))
            return true;

        return false;
    }

    /**
     * Retrieve results from simple query which only returns a scalar value (i.e. count, min, max)
     *
     * @param query the query which returns a single result
     * @return result
     */
    public final String queryScalar(String query) {
        String result = "";
        ResultSet resultSet = null; // declare a result set
        Statement stat = null; // declare a statement

        if (connection == null) {
            logger.info("connection is null");
            return null;
        }

        try {
            stat = connection.createStatement(); // create a statement
            resultSet = stat.executeQuery(query); // execute query
            while (resultSet.next()) {
                result = resultSet.getString("nbr");
            }
            resultSet.close();
            stat.close();
            return result;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception");
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }

    public int countRows() {
        // The nbr alias is what queryScalar reads.
        String result = queryScalar("SELECT count(*) nbr" +
                " FROM " + dictionaryTable);

        if (null == result) return 0;

        return Integer.parseInt(result);
    }

    /**
     * Get classical characters of an entry
     *
     * @param serialNumber
     * @return classical characters
     */
    public String lookupClassical(String serialNumber) {
        ResultSet resultSet = null; // declare a result set
        PreparedStatement stat = null; // declare a statement
        String statement;
        String classical = "";

        if (null == serialNumber || "".equals(serialNumber)) return classical;

        if (connection == null)
            return classical;

        statement = "SELECT classical" +
                " FROM " + dictionaryTable +
                " where serial_number = ?";

        try {
            stat = connection.prepareStatement(statement); // create a statement
            stat.setString(1, serialNumber);
            resultSet = stat.executeQuery(); // execute query
            while (resultSet.next()) {
                classical = resultSet.getString("classical");
            }
            resultSet.close();
            stat.close();
            return classical;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception");
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Execute statement which returns properties of a single entry
     *
     * @param statement
     * @param serialNumber
     * @return Map containing details of entry
     */
    public final Map queryEntry(String statement, String serialNumber) {
        Map result = new HashMap();
        ResultSet resultSet = null; // declare a result set
        Statement stat = null; // declare a statement

        if (null == serialNumber || "".equals(serialNumber)) return result;

        if (connection == null)
            return new HashMap();

        try {
            stat = connection.createStatement(); // create a statement
            resultSet = stat.executeQuery(statement); // execute query
            while (resultSet.next()) {
                result = readEntry(resultSet);
            }
            resultSet.close();
            stat.close();
            return result;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception");
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Query result which returns single Map of entry properties
     *
     * @param serialNumber id of the character
     * @return Map containing details of entry
     */
    public Map queryMap(String serialNumber) {
        ResultSet resultSet = null; // declare a result set
        PreparedStatement stat = null; // declare a statement
        String statement;
        Map list = null;

        if (connection == null)
            return null;

        // The argument is bound to CHINESE_CHARACTER.id, and the entry is found through its
        // simplified character.
        statement =
                "SELECT serial_number, classical, simplified, pinyin, radical, type, D2.meaning, " +
                        "\nD2.commentary, D2.tip, D.classic_stroke, D.simplified_stroke  \nFROM " +
                        dictionaryTable + " D, " + dataTable + " D2, CHINESE_CHARACTER C " + "\n" +
                        " where D.serial_number = D2.serial_number " + "\n" +
                        " and D.simplified = C.char_value " +
                        " and C.id = ?";

        try {
            stat = connection.prepareStatement(statement); // create a statement
            stat.setString(1, serialNumber);
            resultSet = stat.executeQuery(); // execute query
            while (resultSet.next()) {
                list = readEntry(resultSet);
            }
            resultSet.close();
            stat.close();
            return list;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception: " + statement);
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Run a query based on additional where clause
     *
     * @param whereClause
     * @return List containing Maps of entry properties
     */
    public List queryList(String whereClause) {
        ResultSet resultSet = null; // declare a result set
        Statement stat = null; // declare a statement
        String statement;
        List list = new ArrayList();

        if (connection == null)
            return list;

        // whereClause must not be null, since trim runs first.
        whereClause = whereClause.trim();

        // A non-empty clause is appended after " AND " as raw SQL, so values inside it must
        // already be escaped.
        if (!"".equals(whereClause) && whereClause != null)
            whereClause = " AND " + whereClause;

        statement =
                "SELECT serial_number, classical, simplified, pinyin, radical, type, D2.meaning, " +
                        "D2.commentary, D2.tip, D.classic_stroke, D.simplified_stroke " +
                        " FROM " + dictionaryTable + " D, " + dataTable + " D2 " +
                        " where D.serial_number = D2.serial_number " +
                        whereClause;

        try {
            stat = connection.createStatement(); // create a statement
            resultSet = stat.executeQuery(statement); // execute query
            while (resultSet.next()) {
                Map entryMap = readEntry(resultSet);
                // Rows for which readEntry returns an empty map are skipped.
                if (!entryMap.isEmpty()) {
                    list.add(entryMap);
                }
            }
            resultSet.close();
            stat.close();
            return list;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception: " + statement);
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Query entries composed of the given radical
     *
     * @param serialNumber radical
     * @return List containing Maps of entry properties
     */
    public final List findEntriesByRadical(String serialNumber) {
        ResultSet resultSet = null; // declare a result set
        Statement stat = null; // declare a statement
        String statement;
        List list = new ArrayList();

        if (connection == null)
            return list;

        // The radical serial is compared as a string literal with its quotes doubled.
        statement =
                "SELECT D.serial_number, classical, simplified, pinyin, D.radical, type, D2.meaning, " +
                        " D2.commentary, D2.tip, D.classic_stroke, D.simplified_stroke  " +
                        " FROM " + dictionaryTable + " D, " + dataTable + " D2, " + compositionTable + " C" +
                        " where D.serial_number = D2.serial_number " +
                        " and D.serial_number = C.serial_number " +
                        " and C.radical = '" + escapeQuotes(serialNumber) + "'";


        try {
            stat = connection.createStatement(); // create a statement
            resultSet = stat.executeQuery(statement); // execute query
            while (resultSet.next()) {
                Map map = readEntry(resultSet);
                if (!map.isEmpty()) list.add(map);
            }
            resultSet.close();
            stat.close();
            return list;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception: " + statement);
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Execute statement which returns collection of Maps
     *
     * @param statement SQL statement
     * @return collection of properties
     */
    public final List queryEntries(String statement) {
        ResultSet resultSet = null; // declare a result set
        Statement stat = null; // declare a statement
        List list = new ArrayList();

        // Unlike the other queries, this does not check for a missing connection; the connection
        // must be open.
        try {
            stat = connection.createStatement(); // create a statement
            resultSet = stat.executeQuery(statement); // execute query
            while (resultSet.next()) {
                Map entryMap = readEntry(resultSet);
                if (!entryMap.isEmpty()) {
                    list.add(entryMap);
                }
            }
            resultSet.close();
            stat.close();
            return list;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception");
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Read properties from result set
     *
     * @param resultSet row of results set
     * @return Map containing Dictionary entry properties
     */
    protected final Map readEntry(ResultSet resultSet) {
        // Insertion order is kept, so keys come out in the order of the puts below.
        Map properties = new LinkedHashMap();
        String traditional = null; // string for traditional characters
        String simplified = null; // string for simplified characters
        String pinyin = null; // string for the pronunciation
        String radical = null; // label telling whether the character is a radical
        String type = null; // gets characters type
        Integer serialNumber = null; // serial number of the entry
        String definition = null; // string for this meaning/definition of this character
        String commentary = null; // string for any commentary referenced by (i.e. <ABC>)
        String tip = null;
        String expandedCommentary = null; // commentary with referenced characters expanded
        String expandedTip = null;
        Integer traditionalStrokes = null;
        Integer simplifiedStrokes = null;

        try {
            traditional = resultSet.getString("classical"); // classical character
            simplified = resultSet.getString("simplified"); // simplified character
            // Pinyin is stored lowercased so it compares equally with the LCASE lookups in
            // queryPinyin.
            pinyin = resultSet.getString("pinyin").toLowerCase(); // pronunciation
            String radicalFlag = resultSet.getString("radical"); // radical flag
            // get label
            radical = "Radical";

            // Only a flag of exactly "0" is not a radical; any other value, including null, is
            // labelled "Radical".
            if ("0".equals(radicalFlag))
                radical = "NotRadical";

            type = resultSet.getString("type"); // type
            serialNumber = resultSet.getInt("serial_number"); // serial_number
            definition = resultSet.getString("meaning"); // definition

            if (!"".equals(definition) && definition != null) {
                // Only the first letter is capitalised: "water" becomes "Water".
                definition = definition.substring(0, 1).toUpperCase() +
                        definition.substring(1, definition.length());
            }
            commentary = resultSet.getString("commentary"); // gets the commentary from resultset
            tip = resultSet.getString("tip"); // gets the tip from resultset

            // Each reference costs a separate lookupClassical query.
            expandedCommentary = expandReferences(commentary);
            expandedTip = expandReferences(tip);

            // getInt gives 0 for an SQL NULL stroke count.
            traditionalStrokes = resultSet.getInt("classic_stroke");
            simplifiedStrokes = resultSet.getInt("simplified_stroke");

        }
        catch (SQLException ex) {
            logger.error("error: SQL exception");
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }

        // This check is reached only after every column has been read.
        if (null == serialNumber || "".equals(serialNumber)) return properties;

        properties.put("serial_number", serialNumber);
        properties.put("classical", traditional);
        properties.put("simplified", simplified);
        properties.put("meaning", definition);
        properties.put("commentary", expandedCommentary);
        properties.put("tip", expandedTip);
        properties.put("pinyin", pinyin);
        properties.put("radical", radical);
        properties.put("type", type);
        properties.put("classic_stroke", traditionalStrokes);
        properties.put("simplified_stroke", simplifiedStrokes);

        return properties;
    }


    /**
     * Query for radicals
     */
    public final List querySerialNumbers(String statement) {
        ResultSet resultSet = null; // declare a result set
        Statement stat = null; // declare a statement
        List listEntries = new LinkedList();

        if (connection == null)
            return listEntries;

        try {
            stat = connection.createStatement(); // create a statement
            resultSet = stat.executeQuery(statement); // execute query
            while (resultSet.next()) {
                // Serials are kept as strings, unlike getRadicalSerialsByStroke, which stores
                // Integers.
                listEntries.add(resultSet.getString("serial_number"));
            }
            resultSet.close();
            stat.close();
            return listEntries;
        }
        catch (SQLException ex) {
            logger.error("error: SQL exception in SQL statement : " + statement);
            logger.error(ex.toString());
            throw new RuntimeException(ex);
        }
    }

    /**
     * replaces serial numbers enclosed in angle brackets by the referenced characters
     *
     * @param str raw string
     * @return modified string
     */
    public final String expandReferences(String str) {
        int startBracketPosition; // used for storing the position of a bracket
        int endBracketPosition; // used for storing the position of a bracket
        String head; // string used for storing a substring of str
        String referencedSerial; // string used for storing the serial numbers
        String tail; // string used for storing a substring of str
        String referenceCharacter = null; // string used for storing the character referenced

        if (str == null)
            return null;
        if ("".equals(str) || str == null)
            return str;

        startBracketPosition = str.indexOf("<"); // find the position of the first open angle bracket
        // while there are still angle brackets to replace
        while (startBracketPosition != -1) {
            endBracketPosition = str.indexOf(">", startBracketPosition); // find the position of the close angle bracket after it
            if (endBracketPosition == -1)
                break;
            referencedSerial = str.substring(startBracketPosition + 1, endBracketPosition);
            referenceCharacter = lookupClassical(referencedSerial); // get the character for this serial number

            head = str.substring(0, startBracketPosition) + referenceCharacter;
            tail = str.substring(endBracketPosition + 1, str.length());
            str = head + tail;
            // The search restarts at the start of the rewritten string, since the replacement
            // changes the positions.
            startBracketPosition = str.indexOf("<"); // find the position of the first open angle bracket
        }
        return str;
    }

    /**
     * The stored pinyin is lowercased but the argument is not, so "ma" matches "Ma" while "MA"
     * matches nothing.
     */
    public List queryPinyin(String pinyin) {
        if ("".equals(pinyin)) return empty;

        StringBuffer s = new StringBuffer()
                .append(" SELECT distinct serial_number, classical, simplified , pinyin, radical, type,")
                .append(" D2.meaning, D2.commentary, D2.tip, D.classic_stroke, D.simplified_stroke ")
                .append("  FROM ").append(dictionaryTable).append(" D, ").append(dataTable).append(" D2 ")
                .append(" where D.serial_number = D2.serial_number ")
                .append(" and LCASE(D.pinyin) = '").append(escapeQuotes(pinyin)).append("'");

        return queryEntries(s.toString());
    }

    public List queryWithClause(String whereClause) {
        // The clause is appended as raw SQL after "and ", so callers must escape values.
        if ("".equals(whereClause)) return empty;

        StringBuffer s = new StringBuffer()
                .append(" SELECT distinct serial_number, classical, simplified , pinyin, radical, type,")
                .append(" D2.meaning, D2.commentary, D2.tip, D.classic_stroke, D.simplified_stroke ")
                .append("  FROM ").append(dictionaryTable).append(" D, ").append(dataTable).append(" D2 ")
                .append(" where D.serial_number = D2.serial_number ")
                .append("and ").append(whereClause);

        return queryEntries(s.toString());
    }

    public List queryTips(String pattern) {
        if ("".equals(pattern)) return empty;

        // The pattern is lowercased and wrapped in %, giving a substring match: "Tree" becomes
        // like '%tree%'. "%" and "_" in the pattern still act as wildcards. pattern must not be
        // null.
        String lower = escapeQuotes(pattern.toLowerCase());
        return queryList(" LCASE(D2.tip) like '%" + lower + "%'");
    }

    public List queryCommentary(String pattern) {
        if ("".equals(pattern)) return empty;

        String lower = escapeQuotes(pattern.toLowerCase());
        return queryList(" LCASE(D2.commentary) like '%" + lower + "%'");
    }

    public List queryMeaning(String pattern) {
        if ("".equals(pattern)) return empty;

        String lower = escapeQuotes(pattern.toLowerCase());
        return queryList(" LCASE( meaning) like '%" + lower + "%'");
    }

    /**
     * The code is treated as a radical serial, and the entries composed of it are returned.
     */
    public List queryBySerial(String code) {
        return findEntriesByRadical(code);
    }

    // doubles single quotes so the value can be placed inside an SQL string literal
    private static String escapeQuotes(String value) {
        if (value == null)
            return null;
        return value.replace("'", "''");
    }
}
