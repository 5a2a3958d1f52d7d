package ixteVel.Presentation.Swing.list;

import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

/**
 * Scroll pane of the list tab.
 *
 */
public class BaseScrollPane
    extends JScrollPane
{
    
    /**
     * Logger for this class; nothing else is declared here.
     */
    private final static Logger LOG = Logger.getLogger(BaseScrollPane.class.toString());

}
