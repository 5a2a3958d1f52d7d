package Common.ErrorMessage;

import Common.IConstant;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Frame showing an internal error message with its details.
 */
public class UIInternalErrorMessage extends JFrame
{
	private static final long	serialVersionUID		= -9015818373664510963L;

	/** The OK button. */
	private UIOkButton			oKButton;

	private String				errorMsg;

	private String				detailedMessage;

	/**
	 * Instantiates a new uI error message.
	 * 
	 * @param _errorMsg
	 *            the _main error message.
	 */
	public UIInternalErrorMessage(String _errorMsg)
	{
		// Two line breaks keep a blank line under the message in its text area. This constructor
		// leaves detailedMessage null.
		super("Error Message");
		errorMsg = _errorMsg + "\n \n";
	}

	/**
	 * Instantiates a new uI error message.
	 * 
	 * @param _errorMsg
	 *            the _main error message.
	 * @param _className
	 *            the class name.
	 * @param _methodName
	 *            the method name.
	 * @param _parameterValue
	 *            the parameter value.
	 * @param _sqlErrorMessg
	 *            the sql error message.
	 * @param _sqlErrorCode
	 *            the sql error code.
	 */
	public UIInternalErrorMessage(final String _errorMsg, final String _className, final String _methodName, final String _parameterValue,
			final String _sqlErrorMessg, final int _sqlErrorCode)
	{
		super("Error Message");
		errorMsg = _errorMsg + "\n \n";
		// Builds the text for the lower area. The SQL code is an int, so it is always printed,
		// e.g. "SQL error code: 0".
		detailedMessage = "Class name :  \" " + _className + "\" \n" + "Method name : " + _methodName
				+ "\n \n Detailed error message : \n" + "\nParameter values : " + _parameterValue + "\n \n"
				+ "SQL error message : " + _sqlErrorMessg + "\n" + "SQL error code: " + _sqlErrorCode;
	}

	/**
	 * Instantiates a new uI error message.
	 * 
	 * @param _errorMsg
	 *            The _main error message.
	 * @param _className
	 *            the class name.
	 * @param _methodName
	 *            the method name.
	 * @param _parameterValue
	 *            the parameter value.
	 */

	public UIInternalErrorMessage(final String _errorMsg, final String _className, final String _methodName, final String _parameterValue)
	{
		super("Error Message");
		errorMsg = _errorMsg + "\n \n";
		// Same layout as the SQL variant, ending after the parameter values.
		detailedMessage = "Class name :  \" " + _className + "\" \n" + "Method name : " + _methodName
				+ "\n \n Detailed error message : \n" + "\nParameter values : " + _parameterValue + "\n \n";
	}

	/**
	 * display.
	 */
	public void display()
	{

		// Both areas are rebuilt on every call, so each display() shows the current errorMsg and
		// detailedMessage.
		final UIMainErrorMessArea errorMessage = new UIMainErrorMessArea(errorMsg);
		final UIDetailedErrorMessArea detailedErrorMessage = new UIDetailedErrorMessArea(detailedMessage);
		// Window at x=300, y=200 on screen, 550 wide and 320 high.
		setBounds(300, 200, 550, 320);
		// Closing the window through its title bar ends the whole application, not just this
		// frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		final JPanel mainPanel = new JPanel();
		// Children stack top to bottom in the order added. Rigid areas give fixed vertical gaps of
		// 15, 15, 10, 15 and 10 pixels.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		final JPanel buttonPanel = buildButtonPanel();
		final JPanel errorPanel = buildIconPanel();

		mainPanel.add(Box.createRigidArea(new Dimension(0, 15)));
		mainPanel.add(errorPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 15)));
		mainPanel.add(errorMessage);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		mainPanel.add(detailedErrorMessage);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 15)));
		mainPanel.add(buttonPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		// The content is fully assembled before it is installed. setVisible comes last so the
		// frame is never shown half built.
		setContentPane(mainPanel);

		setVisible(true);
	}

	/**
	 * The inner class <code>UIMainErrorMessArea</code>.
	 */
	private class UIMainErrorMessArea extends JScrollPane
	{
		/* serial version UID */
		private static final long	serialVersionUID	= 258298674549788908L;

		/**
		 * Instantiates a new uI error mess area.
		 * 
		 * @param _errorMessage
		 *            the error message.
		 */
		public UIMainErrorMessArea(String _errorMessage)
		{

			// Preferred size of 3 rows by 45 columns. Longer text wraps and scrolls inside the
			// pane.
			final JTextArea errorMessageArea = new JTextArea(_errorMessage, 3, 45);
			errorMessageArea.setLineWrap(true);
			errorMessageArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
			// The empty border adds 20-pixel left and right margins. The title sits above that
			// margin.
			final TitledBorder border = BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20), "Main error message :",
					TitledBorder.LEFT, TitledBorder.ABOVE_TOP, new Font(null), IConstant.black);
			setBorder(border);
			setViewportView(errorMessageArea);
		}
	}

	/**
	 * The inner class <code>UIDetailedErrorMessArea</code>.
	 */
	private class UIDetailedErrorMessArea extends JScrollPane
	{
		/* serial version UID <code>long</code>. */
		private static final long	serialVersionUID	= 1379173700656161507L;

		/**
		 * Instantiates a new uI error mess area.
		 * 
		 * @param _errorMessage
		 *            the error message.
		 */
		public UIDetailedErrorMessArea(String _errorMessage)
		{

			// Seven rows, so the details get more room than the three-row main message.
			final JTextArea errorMessageArea = new JTextArea(_errorMessage, 7, 45);
			errorMessageArea.setLineWrap(true);
			errorMessageArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
			final TitledBorder border = BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20),
					"Detailed error message :", TitledBorder.LEFT, TitledBorder.ABOVE_TOP, new Font(null), IConstant.black);
			setBorder(border);
			setViewportView(errorMessageArea);
		}
	}

	/**
	 * Builds the icon panel of the error frame.
	 * 
	 * @return the JPanel
	 */
	private JPanel buildIconPanel()
	{
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		final Border emptyBorder = BorderFactory.createEmptyBorder(0, 10, 0, 20);
		panel.setBorder(emptyBorder);
		// Relative path, resolved against the process working directory rather than the classpath.
		final File stop = new File("icon/stop.gif");
		URL stopPath = null;
		try
		{
			stopPath = stop.toURL();
		}
		catch (final IOException ex)
		{
		}
		final ImageIcon errorIcon = new ImageIcon(stopPath);
		// A button with no painted border shows the icon like a plain image.
		final JButton errorButton = new JButton(errorIcon);
		errorButton.setBorderPainted(false);
		final JLabel label = new JLabel(" An error has occurred !");
		panel.add(errorButton);
		panel.add(label);
		panel.add(Box.createHorizontalGlue());
		return panel;
	}

	/**
	 * buildButtonPanel.
	 * 
	 * @return the j panel
	 */
	private JPanel buildButtonPanel()
	{
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		// Replaced on every display() call. The button keeps a reference to this frame so it can
		// dispose it.
		oKButton = new UIOkButton(this);
		// The glue pushes the OK button to the right edge, and the rigid area leaves a 30-pixel
		// right margin.
		panel.add(Box.createHorizontalGlue());
		panel.add(oKButton);
		panel.add(Box.createRigidArea(new Dimension(30, 0)));
		return panel;
	}

}
