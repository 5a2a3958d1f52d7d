package ixteVel.Presentation.Swing.flashCard.left;

import Common.Swing.AAction;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.Messages;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * 
 * A panel showing card detail for FlashCard.
 */
public class CardDetailPanel extends CardPanel implements LinkListener
{
    private FlashCardController controller;
    
    private JPopupMenu popupMenu = new JPopupMenu();
    public static Logger logger = Logger.getLogger(CardDetailPanel.class.toString());
    
    
    

    
    //**************************************************
    // constructor, get filed value,build layout      **
    //**************************************************
    
    
    /**
     *Card detail i.e. header and content panel
     *@param mainWindow Main UI
     *@param controller flash card controller
     *@param osName name of the operating system
     *@param font font of the card
     */
    public CardDetailPanel(MainWindow mainWindow, 
                           FlashCardController controller,String osName,Font font)
    {
        super(mainWindow,font,osName,controller);
        // The controller is kept here as well because the listeners below call it directly.
        this.controller = controller;
       
        // Create Action
        AAction topAction = mainWindow.getAction(Messages.POPUP_TOP_ACTION);
        // The second menu entry is the SOUND action, despite the variable name.
        AAction bottomAction = mainWindow.getAction(Messages.SOUND);
        popupMenu.add(topAction);
        popupMenu.add(bottomAction);
        
    }
    

  
    @Override
    public final void initLayout(Font font)
    {
        super.initLayout(font);
        // Attaches the listeners to meaningArea, classificationLabel, characterField and
        // glyphField, so these must be non-null once super.initLayout returns. Each further call
        // adds another full set of listeners, and every press would then fire twice.
        addCardListeners();
    }
    
   
    /**
     * Show or hide the examples.
     * @param isVisible boolean value
     */
    @Override
    public final void setExamplesVisible(boolean isVisible)
    {
        super.setExamplesVisible(isVisible);
        
    } 

   
    //**************************************************
    // Card listeners                                 **
    //**************************************************
    
    /**
     * Adds the mouse listeners of the card's summary information (Meaning, classification, characters)
     */
    public final void addCardListeners()
    {
			
	    // Meaning (View hidden information)
	    meaningArea.addMouseListener(new MouseAdapter()
		{
			@Override
            public void mousePressed(MouseEvent e)
			{
				// Any button reveals the hidden information here, whereas the character and glyph
				// fields keep the middle and right buttons for the menu.
				controller.viewHiddenInformation();
			}
		});
	    
		// Classification (Hand cursor, open writing classification page)
	    classificationLabel.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseEntered(MouseEvent e)
            {
                // No reset on exit is needed because Swing shows a component's cursor only while
                // the pointer is over it.
                classificationLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
            
	        @Override
            public void mousePressed(MouseEvent e)
			{
				controller.openBrowser("http://www.vendor.example/writing/classification.php");
			}
		});
	    
	    // Character (Show context menu) 
	    characterField.addMouseListener(new MouseAdapter()
		{
			@Override
            public void mousePressed(MouseEvent e)
			{
				boolean isLeft = (e.getButton() == MouseEvent.BUTTON1);
				boolean isMiddle = (e.getButton() == MouseEvent.BUTTON2);
				boolean isRight = (e.getButton() == MouseEvent.BUTTON3);

				// Left button
				if (isLeft)
				{
					controller.viewHiddenInformation();
				}
				// Middle or right button
				else if (isMiddle || isRight)
				{
					showPopup(e);
				}
			}		
			
			@Override
			public void mouseEntered(MouseEvent e)
			{
				characterField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			}
			
			@Override
			public void mouseExited(MouseEvent e)
			{				
				// The colour is swapped instead of removing the border, so the one-pixel inset
				// stays the same between hover states.
				characterField.setBorder(BorderFactory.createLineBorder(Color.WHITE));
			}
			
			@Override
			public void mouseReleased(MouseEvent e)
			{
				boolean isMiddle = (e.getButton() == MouseEvent.BUTTON2);
				boolean isRight = (e.getButton() == MouseEvent.BUTTON3);

				// Middle and right buttons open the menu on both press and release, so it appears
				// whichever of the two events arrives. The second show() only repositions the same
				// menu.
				if (isMiddle || isRight)
				{
					showPopup(e);
				}				
			}
		});
	    
	    characterField.addMouseMotionListener(new MouseMotionAdapter()
		{
			@Override
            public void mouseMoved(MouseEvent e)
			{
				// Auto hide context menu when mouse moving
				popupMenu.setVisible(false);
			}
		});
	    
		// Glyph (Show context menu)
	    glyphField.addMouseListener(new MouseAdapter()
		{
			@Override
            public void mousePressed(MouseEvent e)
			{
				boolean isLeft = (e.getButton() == MouseEvent.BUTTON1);
				boolean isMiddle = (e.getButton() == MouseEvent.BUTTON2);
				boolean isRight = (e.getButton() == MouseEvent.BUTTON3);

				// Left button
				if (isLeft)
				{
					controller.viewHiddenInformation();
				}
				// Middle or right button
				else if (isMiddle || isRight)
				{
					showPopup(e);
				}
			}			
			
			@Override
			public void mouseEntered(MouseEvent e)
			{
				glyphField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			}
			
			@Override
			public void mouseExited(MouseEvent e)
			{				
				glyphField.setBorder(BorderFactory.createLineBorder(Color.WHITE));
			}
			
			@Override
			public void mouseReleased(MouseEvent e)
			{
				boolean isMiddle = (e.getButton() == MouseEvent.BUTTON2);
				boolean isRight = (e.getButton() == MouseEvent.BUTTON3);

				if (isMiddle || isRight)
				{
					showPopup(e);
				}				
			}
		});
	    
	    glyphField.addMouseMotionListener(new MouseMotionAdapter()
		{
			@Override
            public void mouseMoved(MouseEvent e)
			{
				// Auto hide context menu when mouse moving
				popupMenu.setVisible(false);
			}
		});
	   
    }
    
    /**
     * Show popup
     * @param e Mouse event
     */
    private void showPopup(MouseEvent e)
	{
	    // Coordinates are relative to the component that got the event, so the one menu serves
	    // both characterField and glyphField.
	    popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}
    
   
   
 
   
    
    
    //**************************************************
    // Clear the card                                 **
    //**************************************************
    
    /**
     * Reset the card to empty values.
     */
    public final void clearCard()
	{   
		logger.info("settings flash cards to empty");

		// The cells are cleared before the blank data is applied. The list argument is an empty
		// list rather than null.
		this.clearCells();
		setCardData("", "", "", "", "", "",
				true, "", true, "", "", "",
				true, new ArrayList(), "");
	}
  
    
 
  
    
    
    
    //**************************************************
    // Overrided method                               **
    //**************************************************
    /**
	 * Override set theme's color method to change the tag color
	 * 
	 * @param theme
	 *            Color
	 */
    @Override
    public final void setThemeColor(Color theme)
    {
        // A null theme is ignored, so both the base colour and the tag colours keep their previous
        // values.
        if (theme != null)
        {
            super.setThemeColor(theme);
            
            // Tag name
            for (int i = 0; i < 5; i++)
            {
                JLabel label = (JLabel) tagLabels.get(i);
                label.setForeground(theme);
            }
        }
    }

  
    
 
}
