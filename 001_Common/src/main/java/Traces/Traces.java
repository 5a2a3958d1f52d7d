/*
 * Writes each trace message to a log4j logger at info level, prefixed by its level in brackets.
 */
package Traces;

import org.apache.log4j.Logger;

/**
 * Trace messages with a level.
 */
public class Traces {

    public static Logger logger = Logger.getLogger(Traces.class.toString());

    public void msg(String _message, int _level) {
        logger.info("[" + _level + "] " + _message);
    }
}
