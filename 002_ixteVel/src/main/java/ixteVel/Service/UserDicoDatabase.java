/*
 * Stores and reads the user's own dictionary entries in the USER_DICO table, using the connection
 * and helpers inherited from DictionaryDatabase. Writes use parameterised statements in insertRow
 * and updateRow. insertAll feeds a list of string-valued row maps into insertRow one at a time and
 * stops at the first error text. Reads build SELECT text and pass it to queryList, queryEntries or
 * the inherited queryEntry. getFlashCard chains queryDetails and toFlashCard to turn one stored
 * row into a FlashCard.
 */
package ixteVel.Service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import ixteVel.Application.flashCard.FlashCard;
import ixteVel.Presentation.Swing.flashCard.left.CardPanel;

public class UserDicoDatabase extends DictionaryDatabase{

	public static Logger logger = Logger.getLogger(UserDicoDatabase.class.toString());
	
	
	public UserDicoDatabase() {
		dictionaryTable = "USER_DICO";
	}

	public UserDicoDatabase(String url, String username, String password) {
		super(url, username, password);
		dictionaryTable = "USER_DICO";
	}

	
	/**
	 * For this table the extra, related and serial-code lookups each return a new empty list on
	 * every call, and queryMap returns null, so callers must handle null there.
	 */
	@Override
	public final List queryExtra(String serialNumber) {
		return new ArrayList();
	}

	@Override
	public final List queryRelated(String serialNumber) {
		return new ArrayList();
	}	

	@Override
	public final List queryBySerial(String code) {
		return new ArrayList();
	}

	@Override
	public final Map queryMap(String serialNumber) {
		return null;
	}
	
	/*
INSERT [INTO] table_name 
[column_list]
VALUES ([value_list])	 or
INSERT [INTO] table_name
[column_list] subquery
 ==> SELECT column_name FROM table_name WHERE ... 
	 * */  
	public final String insertAll(List rows) {
		// Returns "" when every row is inserted, or the error text of the first failing insertRow,
		// without trying the rows after it; an empty list gives "". Each row must hold
		// serial_number and classic_stroke as strings that parse as int after trimming, or the
		// unchecked exception from trim or parseInt leaves the loop.
		String result = "";
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map row = (Map) iter.next();
			String _serialNumber = (String) row.get("serial_number");
			_serialNumber = _serialNumber.trim();
			int _serialNumberNbr = Integer.parseInt(_serialNumber);
		
			String _classical = (String) row.get("classical");
			String _simplified = (String) row.get("simplified");
			String _meaning = (String) row.get("meaning");
			String _commentary = (String) row.get("commentary");
			String _tip = (String) row.get("tip");
			String _pinyin = (String) row.get("pinyin");
			String _radical = (String) row.get("radical");
			// Any radical other than the exact string "1", null included, becomes 0, so the column
			// only gets 0 or 1: "1" gives 1, "Radical" gives 0.
			String _radicalS = "0";
			if ("1".equals(_radical)) {
				_radicalS = "1";
			}
			_radical = _radicalS;
			int _radicalNbr = Integer.parseInt(_radical);
			String _type = (String) row.get("type");
			 
			String _strokeNumber = (String) row.get("classic_stroke");
			_strokeNumber = _strokeNumber.trim();
			int _strokeNumberNbr = Integer.parseInt(_strokeNumber);
			
			logger.info("Update values: \n classical: " + _classical +"\n"
					+ "simplified: " + _simplified + "\n"
					+ " _meaning: " + _meaning + "\n" 
					+ " _commentary: " + _commentary + "\n" 
					+ " _tip: " + _tip + "\n"
					+ " _pinyin: " + _pinyin + "\n" 
					+ " _radical: " + _radicalNbr + "\n"
					+ " _type: " + _type + "\n" 
					+ " _strokeNumber: " + _strokeNumberNbr + "\n"
					+ " _serialNumber: " + _serialNumber);
			result = this.insertRow(_serialNumberNbr, _classical, _simplified,
					_pinyin,  _radicalNbr, _type,
					_strokeNumberNbr, _meaning, _commentary,
					_tip);
			if (!"".equals(result)) {
				return result;
			}
		}
		return result;
	}

/*
INSERT [INTO] table_name
[column_list] subquery
 ==> SELECT column_name FROM table_name WHERE ... 
 * */
	public final String insertRow(int _serialNumber, String _classical, String _simplified,
			String _pinyin,  int _radical, String _type,
			int _strokeNumber, String _meaning, String _commentary,
			String _tip) {
		// Values are bound by position, so the set calls must follow the column list in the SQL
		// rather than the parameter order: meaning goes to slot 4 and pinyin to slot 7. Text
		// passes through nullToEmpty, so null never reaches a text column. Returns "" on success
		// or the SQLException text, which insertAll treats as its stop signal.
		String result = "";
		String query = " Insert into USER_DICO(serial_number,"
											+" classical, simplified,"
											+" meaning, commentary, tip," 
											+" pinyin, radical, type, classic_stroke) " 
											+" values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		try (PreparedStatement prestat = connection.prepareStatement(query)) {
			prestat.setInt(1, _serialNumber);  //serial_number
			prestat.setString(2, nullToEmpty(_classical));
			prestat.setString(3, nullToEmpty(_simplified));
			prestat.setString(4, nullToEmpty(_meaning));
			prestat.setString(5, nullToEmpty(_commentary));
			prestat.setString(6, nullToEmpty(_tip));
			prestat.setString(7, nullToEmpty(_pinyin));
			prestat.setInt(8, _radical);
			prestat.setString(9, nullToEmpty(_type));
			prestat.setInt(10, _strokeNumber);
				
			 prestat.executeUpdate();

		} catch (SQLException ex) {
			logger.error("error SQL exception: ");
			result = ex.toString();
			logger.error(result);
		}

		return result;
	} 


/*
 The update statement has the following syntax:
 	UPDATE [ SET column_name = { expression | NULL }]
 */
	public final String updateRow(String serialNumber, String classical, String simplified,
			String meaning, String commentary, String tip,
			String pinyin, String radical, String type,
			String strokeNumber) {
		// Rewrites every editable column of the row whose serial_number matches. All values arrive
		// as strings: radical is bound as text, while strokeNumber and serialNumber are trimmed
		// and parsed, so a non-numeric value throws NumberFormatException before the statement
		// runs. Returns "" on success or the SQLException text.
		String result = "";

		// The placeholders follow the order of the set clause, with the where value last as
		// parameter 10; the newlines are only whitespace.
		String query = "Update USER_DICO  " 
						+" set classical = ?, ";
				query += " simplified = ?, ";
				query += " meaning = ?, ";
				query += "\n";
				query += " commentary = ?, ";
				query += " tip = ?, ";
				query += " pinyin = ?, ";
				query += " radical = ?, ";
				query += "\n";
				query += " type = ?, ";
				query += " classic_stroke = ? ";
				query += " where serial_number = ? "; 

		try (PreparedStatement prestat = connection.prepareStatement(query)) {
			prestat.setString(1, nullToEmpty(classical));
			prestat.setString(2, nullToEmpty(simplified));
			prestat.setString(3, nullToEmpty(meaning));
			prestat.setString(4, nullToEmpty(commentary));
			prestat.setString(5, nullToEmpty(tip));
			prestat.setString(6, nullToEmpty(pinyin));
			prestat.setString(7, nullToEmpty(radical));
			prestat.setString(8, nullToEmpty(type));
			prestat.setInt(9, Integer.parseInt(strokeNumber.trim()));
			//condition ou where
			prestat.setInt(10, Integer.parseInt(serialNumber.trim()));
			prestat.executeUpdate();
				
		} catch (SQLException ex) {
			logger.error("error SQL exception: ");
			result = ex.toString();
			logger.error(result +
					"Update values: \n classical: " + nullToEmpty(classical) +"\n"
					+ "simplified: " + nullToEmpty(simplified) + "\n"
					+ " _meaning: " + nullToEmpty(meaning) + "\n" 
					+ " _commentary: " + nullToEmpty(commentary) + "\n" 
					+ " _tip: " + nullToEmpty(tip) + "\n"
					+ " _pinyin: " + nullToEmpty(pinyin) + "\n" 
					+ " _radical: " + nullToEmpty(radical) + "\n"
					+ " _type: " + nullToEmpty(type) + "\n" 
					+ " _strokeNumber: " + Integer.parseInt(strokeNumber.trim()) + "\n"
					+ " _serialNumber: " + Integer.parseInt(serialNumber.trim())
			);
				  
		}
		return result;
	}

	/**
	 * Turns both null and the four-letter text "null" into "", so a field read back as "null" is
	 * stored empty; any other value, whitespace included, is returned unchanged.
	 */
	private static String nullToEmpty(String value) {
		if (value == null) {
			return "";
		}
		if ("null".equals(value)) {
			return "";
		}
		return value;
		
	}



	/**
	 * serialNumber is appended straight into the where clause, so it must be numeric SQL text; the
	 * inherited queryEntry runs the query and its map is returned as is.
	 */
	@Override
	public final Map queryDetails(String serialNumber) {
		String query = " SELECT serial_number, classical, simplified, pinyin, radical,"
				+ " type, meaning,  commentary, tip,"
				+ " classic_stroke, simplified_stroke "
				+ " FROM USER_DICO ";
		query = query + " where serial_number = " + serialNumber;
		return super.queryEntry(query, serialNumber);
	}

	/**
	 * Expects a row as read from the table, with serial_number and classic_stroke present as
	 * Integer objects; a row of strings, such as UserDicoXml builds, fails the cast. The type code
	 * becomes a display name through CardPanel.toCategoryName, and the serial number gets two
	 * trailing spaces, e.g. 42 becomes "42  ".
	 */
	public static FlashCard toFlashCard(Map row) {
		String classical = (String) row.get("classical");
		String simplified = (String) row.get("simplified");
		String type = (String) row.get("type");
		String typeName = CardPanel.toCategoryName(type);
		String pinyin = (String) row.get("pinyin");
		String radical = (String) row.get("radical");
		String commentary = (String) row.get("commentary");
		String tip = (String) row.get("tip");
		Integer serialNumberInt = (Integer) row.get("serial_number");
		String serialNumberStr = serialNumberInt.toString();
		serialNumberStr = serialNumberStr + "  ";
		String meaning = (String) row.get("meaning");
		Integer classicStrokeInt = (Integer) row.get("classic_stroke");
		String classicStrokeStr = classicStrokeInt.toString();
		
		FlashCard flashCard = new FlashCard(serialNumberStr,
				classical, simplified, pinyin, radical,
				typeName, classicStrokeStr, meaning, commentary, tip);
		
		return flashCard;						
	}	

	public final FlashCard getFlashCard(String serialNumber) {
		Map row = queryDetails(serialNumber);
		return toFlashCard(row);
	}
	
/* como montar uma query dinamica :
 * String field = "classical"; String operator = " like ";
 *    String value = "%ning1%"; condition =  " lcase(pinyin) " + operator + " '" +  value + "')";
*/ 
	@Override
	public final List queryList(String condition) {

		
		// Selects the eleven columns and appends condition after "Where", or nothing when
		// condition is blank, which returns every row. condition is raw SQL, as queryTips,
		// queryCommentary and queryMeaning build it. Each result row becomes a map through the
		// inherited readEntry, and empty maps are dropped. With no connection an empty list comes
		// back; an SQLException is logged and rethrown unchecked.
		List dicoEntries = new ArrayList();
		Statement stmt = null;
		ResultSet rs = null;
		if (connection == null) {
			return dicoEntries;
		}
		
		String query = "SELECT serial_number, " 
			+ "\n classical, " + "\n simplified, "
			+ "\n pinyin, " 
			+ "\n radical, " 
			+ "\n type, " 
			+ "\n meaning, " 
			+ "\ncommentary, " 
			+ "\n tip, " 
			+ "\n classic_stroke, " 
			+ "\nsimplified_stroke " 
			+ "\n FROM " + "USER_DICO ";
		String condi = "Where " + condition;
		if ("".equals(condition.trim())) {
			condi = "";
		}
		query = query + condi;
		logger.info("SQL: " + query);
		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(query);

			while (rs.next()) {
					Map dictionaryEntry = readEntry(rs);
					if (!dictionaryEntry.isEmpty()) {
						dicoEntries.add(dictionaryEntry);
					}
			   	}
			rs.close();
			stmt.close();
			
		} catch (SQLException ex) {
			logger.error("error: SQL exception");
			logger.error(ex.toString());
			throw new RuntimeException(ex);
		}
		return dicoEntries;
	}



	
	//tels if an id exists, serial_number is the pk 
	public final boolean exists(int serialNumber) {
		// Asks queryScalar for the serial_number of a matching row; a null or blank answer means
		// the key is free, anything else means it is taken.
		String query = "select serial_number nbr" 
			+ " from USER_DICO where serial_number = " + serialNumber;
		String result = "";
		result = queryScalar(query);
		if (result == null || "".equals(result.trim())) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * An empty search returns the inherited empty list without querying. Otherwise the text is
	 * lowercased and each single quote doubled to fit the quoted LIKE pattern, e.g. "O'Clock"
	 * gives LCASE(tip) like '%o''clock%', which matches anywhere in the tip; queryCommentary and
	 * queryMeaning do the same on their columns.
	 */
	@Override
	public final List queryTips(String condition) {
		if ("".equals(condition)) {
			return empty;
		}
		condition = condition.toLowerCase();
		// queryList adds the select part and the where keyword itself
		String query = " LCASE(" + "tip) like '%" + condition.replace("'", "''") + "%'" ;
		return queryList(query);
		
	}
	
	@Override
	public final List queryCommentary(String condition) {
		if ("".equals(condition)) {
			return empty;
		}
		condition = condition.toLowerCase();
		String query = " LCASE(commentary) like '%" + condition.replace("'", "''") + "%'";
		return queryList(query);

	}


	@Override
	public final List queryMeaning(String condition) {
		if ("".equals(condition)) {
			return empty;
		}
		condition = condition.toLowerCase();
		String query = "  LCASE(" + "meaning) like '%" + condition.replace("'", "''") + "%'";
		return queryList(query);
	}

	/**
	 * Unlike the LIKE searches, this one matches the lowercased pinyin exactly, with DISTINCT, and
	 * builds the whole SELECT itself, so it goes to queryEntries instead of queryList. The
	 * condition is quote-escaped but not lowercased.
	 */
	@Override
	public final List queryPinyin(String condition) {
		if ("".equals(condition)) {
			return empty;
		}
		String query = " SELECT distinct serial_number, classical, simplified, pinyin, radical, type,"
			+ " meaning, commentary, tip, classic_stroke, simplified_stroke FROM USER_DICO "
			+ " where LCASE(" + "pinyin) = '" + condition.replace("'", "''") + "'";
		return queryEntries(query);
		
	}

	
	/**
	 * condition goes after where unchanged, so it must be a complete SQL condition.
	 */
	@Override
	public final List queryWithClause(String condition) {
		if ("".equals(condition)) {
			return empty;
		}
		String query = " SELECT distinct serial_number, classical, simplified, pinyin, radical, type,"
			+ " meaning, commentary, tip, classic_stroke, simplified_stroke FROM USER_DICO "
			+ " where " + condition;
		return queryEntries(query);
		
	}


	// remove a flash card from the user dictionary
	public final void deleteRow(String serialNumber) {
		// serialNumber is appended right after the equals sign, so it must be numeric text. The
		// commit makes the delete durable, and a failure is logged and rethrown unchecked.
		String query = "DELETE FROM USER_DICO WHERE serial_number= ";

		query = query + serialNumber;

		PreparedStatement prestat = null;
		try {
			prestat = connection.prepareStatement(query);
			prestat.executeUpdate();
			connection.commit();
		} catch (SQLException ex) {
			logger.info("Error while deleting a flash card !");
			throw new RuntimeException(ex);
		}
		
	}

	/**
	 * Empties the whole USER_DICO table in one statement and commits; as in deleteRow, an
	 * SQLException becomes a RuntimeException.
	 */
	public final void deleteAllRows() {
		String query = "DELETE FROM USER_DICO";

		PreparedStatement prestat = null;
		try {
			prestat = connection.prepareStatement(query);
			prestat.executeUpdate();
			connection.commit();
			logger.info("All rows deleted from user dictionary table.");
		} catch (SQLException ex) {
			logger.info("Error while deleting all rows from user dictionary!");
			throw new RuntimeException(ex);
		}
		
	}
	
}
