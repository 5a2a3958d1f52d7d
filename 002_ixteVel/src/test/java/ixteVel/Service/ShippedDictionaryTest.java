/*
 * Reads the shipped dictionary and the user dictionary through the providers AppSettings starts
 * for the evaluation edition, checking one entry's fields and linked data, pinyin search with and
 * without tone marks, the cut-off above serial 50, and the user dictionary's insert, update,
 * delete and count operations. The providers are started once and polled until both report loaded.
 * One test writes straight into the HSQLDB file through JDBC and removes its rows in finally, so
 * the other tests still see the shipped data.
 */
package ixteVel.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import ixteVel.TestRunTime;
import ixteVel.Application.DictionaryModel;
import ixteVel.Application.DictionaryService;

/** The data rules of the shipped dictionary, read through the evaluation edition. */
public class ShippedDictionaryTest {

    private static DictionaryService dico;
    private static UserDicoDatabase user;

    @BeforeClass
    public static void startProviders() throws Exception {
        // TestRunTime.root is called before the providers start, so they work on the test run's
        // folders.
        TestRunTime.root();
        AppSettings.getInstance().startProviders("evaluation");
        dico = AppSettings.getDicoProvider();
        user = AppSettings.getUserDicoProvider();
        // Up to 100 polls of 100 ms; if loading takes longer the loop just ends and the tests fail
        // on their own checks.
        for (int i = 0; i < 100 && !(dico.isDatabaseLoaded() && user.isDatabaseLoaded()); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Collects the serial_number values into a sorted set, so result order and repeats do not
     * affect the comparison.
     */
    private static TreeSet<Integer> serials(List entries) {
        TreeSet<Integer> result = new TreeSet<Integer>();
        for (Object entry : entries) {
            result.add((Integer) ((Map) entry).get("serial_number"));
        }
        return result;
    }

    @Test
    public void detailsExamplesAndCompositionsOfACharacter() {
        Map details = dico.queryDetails("15");
        assertEquals("媽", details.get("classical"));
        assertEquals("妈", details.get("simplified"));
        assertEquals("mā", details.get("pinyin"));
        assertEquals("SME", details.get("type"));
        assertEquals("NotRadical", details.get("radical"));
        assertEquals("Mother; mum", details.get("meaning"));
        assertEquals("woman 女 with the sound of horse 馬", details.get("commentary"));
        // queryRelated gives word and meaning pairs, queryExtra serial numbers as strings.
        assertEquals(Arrays.asList(Arrays.asList("妈妈", "mum")), dico.queryRelated("15"));
        assertEquals(Arrays.asList("4", "9"), dico.queryExtra("15"));
        assertEquals(17, dico.listAll(false).size());
    }

    @Test
    public void pinyinSearchWithAndWithoutToneMarks() {
        // A DictionaryModel built with null suffices for searching.
        DictionaryModel model = new DictionaryModel(null);
        // The tone-marked query matches serial 9 only; without tone marks the same syllable
        // matches four entries.
        assertEquals(new TreeSet<Integer>(Arrays.asList(9)), serials(model.searchPinyin("mǎ")));
        assertEquals(new TreeSet<Integer>(Arrays.asList(9, 15, 40, 41)), serials(model.searchPinyin("ma")));
    }

    @Test
    public void evaluationShowsOnlyTheFirstFiftyCharacters() throws Exception {
        // Opens the dictionary file named by getDbFile directly, as user sa with an empty
        // password.
        Connection connection = DriverManager.getConnection("jdbc:hsqldb:file:" + AppSettings.getInstance().getDbFile(), "sa", "");
        Statement statement = connection.createStatement();
        // Serial 51 lies past the evaluation limit: its details must come back empty, the maximum
        // serial must stay 50, an empty query must list 50 entries, and the "ma" search must still
        // find four.
        statement.execute("INSERT INTO DICO_CACHED VALUES (51,'麻','麻','má',0,'SME',11,11)");
        statement.execute("INSERT INTO DATA_CACHED_EN VALUES (51,'hemp','hemp plants under a roof','')");
        try {
            assertTrue(dico.queryDetails("51").isEmpty());
            assertEquals(50, dico.getMaxSerialNumber());
            assertEquals(50, dico.queryList("").size());
            assertEquals(4, new DictionaryModel(null).searchPinyin("ma").size());
        } finally {
            // Runs even when an assertion fails, so the extra rows never reach other tests and the
            // connection is closed.
            statement.execute("DELETE FROM DATA_CACHED_EN WHERE serial_number = 51");
            statement.execute("DELETE FROM DICO_CACHED WHERE serial_number = 51");
            connection.close();
        }
    }

    @Test
    public void userDictionaryInsertUpdateDeleteAndCounts() {
        // Starts from an empty user dictionary; the test deletes all rows at the end so the count
        // is 0 again.
        assertEquals(0, user.countRows());
        // An empty string returned means the insert succeeded.
        assertEquals("", user.insertRow(101, "愛", "爱", "ài", 0, "SME", 13, "love", "heart inside", ""));
        Map imported = new HashMap();
        // insertAll takes maps of strings; radical "1" is read back as "Radical".
        imported.put("serial_number", "102");
        imported.put("classical", "山");
        imported.put("simplified", "山");
        imported.put("pinyin", "shān");
        imported.put("radical", "1");
        imported.put("type", "PIC");
        imported.put("classic_stroke", "3");
        assertEquals("", user.insertAll(Arrays.asList(imported)));
        assertEquals("Radical", user.queryDetails("102").get("radical"));
        assertEquals(2, user.countRows());
        assertEquals(101, user.getMinSerialNumber());
        assertEquals(102, user.getMaxSerialNumber());

        // The meaning is stored as "to love" and must come back from queryPinyin as "To love".
        assertEquals("", user.updateRow("101", "愛", "爱", "to love", "heart inside", "", "ài", "0", "SME", "13"));
        List found = user.queryPinyin("ài");
        assertEquals("To love", ((Map) found.get(0)).get("meaning"));
        // Serial 3 must not be found by the user dictionary, which holds only 101 and 102 at this
        // point.
        assertTrue(user.queryBySerial("3").isEmpty());

        user.deleteRow("101");
        assertEquals(1, user.countRows());
        user.deleteAllRows();
        assertEquals(0, user.countRows());
    }
}
