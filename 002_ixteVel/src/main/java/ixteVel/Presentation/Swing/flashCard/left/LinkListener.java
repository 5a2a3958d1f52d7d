package ixteVel.Presentation.Swing.flashCard.left;

/**
 * A listener to handle the mouse "enter" a link, and
 * the mouse "click" on a link.
 */
public interface LinkListener
{
    /**
     * Called when the mouse moves into the link and return the tooltip of link.
     * @param link url of link
     */
	public String lookupTooltip(String link);
    
    /**
     * Called when the user clicks on the link.
     * @param link url of link
     */
    public void onLinkClicked(final String link);
}
