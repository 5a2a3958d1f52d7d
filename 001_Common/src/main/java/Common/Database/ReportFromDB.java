package Common.Database;

import java.util.Iterator;
import java.util.List;

public class ReportFromDB {

    /**
     * Shared by all instances; every query method goes through it.
     */
    private static GenericDataBase dbWareHouse;

    ReportFromDB() {

    }

    /**
     * Escapes single quotes so the value can be placed inside an SQL string literal.
     */
    private static String escape(String _value) {
        // Doubles each quote, for example O'Brien becomes O''Brien. A null stays null and is
        // concatenated into the query as the text null.
        return _value == null ? null : _value.replace("'", "''");
    }

    /**
     * Select the requestId of the given request Name. Return the value.
     * 
     * @param _requestName
     */
    public String getRequestId(String _requestName) {
        String sqlStatement = "select request_id from REQUEST where name = '" + escape(_requestName) + "'";

        // The cast assumes the value comes back as a String.
        String requestId = (String) dbWareHouse.getSingleValue(sqlStatement);

        return requestId;
    }

    /**
     * Selects the node_id of the selection of the given request id.
     * 
     * @param _requestId
     */
    public List<?> getSelection(String _requestId) {
        String sqlStatement = "select node_id from SELECTION where request_id = '" + escape(_requestId) + "'";

        List<?> rowList = dbWareHouse.getRowsOneColumn(sqlStatement);

        return rowList;
    }

    /**
     * Return the boolean operator that links the two conditions
     * 
     * @param _conditionId1
     * @param _conditionId2
     */
    public String getLogicOperator(String _conditionId1, String _conditionId2) {
        String sqlStatement = " select operator from LOGICAL_OPERATOR " + " where condition1_id = '" + escape(_conditionId1)
                + "'" + " and condition2_id = " + "'" + escape(_conditionId2) + "'";

        String logicOperator = (String) dbWareHouse.getSingleValue(sqlStatement);

        return logicOperator;
    }

    /**
     * Selects the conditions of the given request id, with null values removed. Return a list of rows.
     * 
     * @param _requestId
     */
    public List<?> getCondition(String _requestId) {
        String sqlStatement = "select condition_id, node_id, operator1, value1, and_or_operator, value2 "
                + " from CONDITION where request_id = '" + escape(_requestId) + "'";

        // The 6 must match the six columns selected above.
        List<?> listOfRows = dbWareHouse.getRows(sqlStatement, 6);

        Iterator<?> itRows = listOfRows.iterator();
        while (itRows.hasNext()) {
            List<?> list = (List<?>) itRows.next();
            Iterator<?> itList = list.iterator();
            while (itList.hasNext()) {
                Object o = itList.next();
                // Null columns are removed, so a row can be shorter than six values and later
                // values shift left; callers cannot rely on positions.
                if (o == null) {
                    itList.remove();
                }
            }
        }

        return listOfRows;
    }

}
