package Common.ErrorMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * <code>UIOkButton</code>.
 */
public class UIOkButton extends JButton implements ActionListener
{

	/** serial version UID. */
	private static final long		serialVersionUID	= 1374113362441792959L;

	/** The error message frame. */
	private UIInternalErrorMessage	uiErrorMessage;

	/**
	 * Instantiates <code>UIOkButton</code>.
	 * 
	 * @param _uiErrorMessage
	 *            the uI error message.
	 */
	UIOkButton(final UIInternalErrorMessage _uiErrorMessage)
	{
		super(" Ok ");
		uiErrorMessage = _uiErrorMessage;
		addActionListener(this);
	}

	/**
	 * Implements <code>ActionListener.actionPerformed</code> and disposes the error message frame.
	 * 
	 * @param _evt
	 *            the evt.
	 */
	public void actionPerformed(final ActionEvent _evt)
	{
		// Only disposes the frame. Unlike the title-bar close, this does not trigger
		// EXIT_ON_CLOSE.
		uiErrorMessage.dispose();
	}

}
