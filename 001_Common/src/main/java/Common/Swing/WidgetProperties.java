package Common.Swing;

import java.awt.GridBagConstraints;

/**
 * Layout helpers.
 */
public class WidgetProperties {

	/**
	 * Sets the cell, the span and the weights of a GridBagConstraints.
	 */
	public static void buildConstraints(GridBagConstraints _gbc, int _gridx, int _gridy, int _gridwidth,
			int _gridheight, int _weightx, int _weighty) {
		_gbc.gridx = _gridx;
		_gbc.gridy = _gridy;
		_gbc.gridwidth = _gridwidth;
		_gbc.gridheight = _gridheight;
		_gbc.weightx = _weightx;
		_gbc.weighty = _weighty;
	}
}
