/*
 * Text field whose constructors take integer bounds; the default one passes the full int range,
 * and the bounded one only calls JTextField's constructor.
 */
package ixteVel.Presentation.Swing;

import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class NumberField extends JTextField {

	@SuppressWarnings("unused")
	private static final Logger LOGGER = Logger.getLogger(NumberField.class.toString());

	public NumberField() {
		this(new Integer(Integer.MIN_VALUE), new Integer(Integer.MAX_VALUE));
	}

	public NumberField(final Integer lower, final Integer upper) {
		super();
	}
}
