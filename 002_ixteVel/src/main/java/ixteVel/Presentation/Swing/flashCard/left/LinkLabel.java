/*
 * Shows blue link text whose target is set separately through setUrl, and hands both hover and
 * click to the LinkListener given at construction. Moving the mouse over the label asks the
 * listener for a tooltip, and a left click passes the stored url to the listener's onLinkClicked.
 */
package ixteVel.Presentation.Swing.flashCard.left;

import Common.IConstant;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

/** 
 * Customize tooltip of link.
 *  
 */
public class LinkLabel extends JLabel
{
    /**
     * Read by both mouse handlers each time an event arrives, so a later setUrl changes the target
     * without rebuilding the label.
     */
    private String url;
    private LinkListener listener;
    
  
    static
    {
        Logger.getLogger(LinkLabel.class.toString());
    }

    /**
     * LinkLabel
     * @param listener LinkListener
     * @param link text of link
     */
    public LinkLabel(LinkListener listener,String link)
    {
        super(link);
        this.listener = listener;
        
        // Change text color
        this.setForeground(Color.BLUE);
        
        // Listen for the mouse moves
        this.addMouseMotionListener(new MouseMotionListener()
        {
            public void mouseMoved(MouseEvent e)
            {
                // Any url other than the empty string counts as a link here, so "0" still gets the
                // hand cursor and a tooltip.
                if (!"".equals(url))
                {
                    // show tool tip
                    LinkLabel.this.setCursor(IConstant.handCursor);
                    String tooltip = LinkLabel.this.listener.lookupTooltip(url);
                    LinkLabel.this.setToolTipText(tooltip);
                }
                else
                {
                    // hide tool tip
                    LinkLabel.this.setCursor(IConstant.defaultCursor);
                    // Clearing the text stops the previous link's tooltip from showing over an
                    // empty link.
                    LinkLabel.this.setToolTipText("");
                }
                
            }

            public void mouseDragged(MouseEvent e)
            {
                //nothing to do currently
            }
        });
        
        this.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                // Empty and "0" are both ignored, as are middle and right clicks. For example,
                // with url "0", hovering still shows a tooltip but clicking does nothing.
                if ((!"".equals(url)) && !"0".equals(url) && e.getButton() == MouseEvent.BUTTON1)
                {
                    LinkLabel.this.listener.onLinkClicked(url);                    
                }
            }
        });
    }

    /**
     * @param url url of link
     */
    public final void setUrl(String url)
    {
        this.url = url;
    }
}
