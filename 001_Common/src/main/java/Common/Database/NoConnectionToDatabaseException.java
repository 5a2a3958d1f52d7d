/*
 * Checked exception that HSQLDBJdbc.getData(String, int) throws when its connection field is null.
 */
package Common.Database;

public class NoConnectionToDatabaseException extends Exception {

    private static final long serialVersionUID = -6032982238952202586L;

    /**
     * Constructor 
     */
    public NoConnectionToDatabaseException()
    {
        super();
    }

    /**
     * Constructor with message parameters
     * @param _errMessage
     */
    public NoConnectionToDatabaseException(String _errMessage)
    {
        super(_errMessage);
    }

}
