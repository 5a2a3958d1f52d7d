package Traces;

import org.apache.log4j.Logger;

/**
 * Trace messages with a level.
 */
public class Traces_2 {

    public static Logger logger = Logger.getLogger(Traces_2.class.toString());

    public void msg(String _message, int _level) {
        logger.info("[" + _level + "] " + _message);
    }
}
