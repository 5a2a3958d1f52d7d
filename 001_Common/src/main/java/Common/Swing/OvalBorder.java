package Common.Swing;

import Common.IConstant;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * A border with rounded corners.
 */
public class OvalBorder implements Border {

	private int width;
	private int height;

	/**
	 * @param _width  horizontal radius of the corners
	 * @param _height vertical radius of the corners
	 */
	public OvalBorder(int _width, int _height) {
		width = _width;
		height = _height;
	}

	public Insets getBorderInsets(Component _c) {
		return new Insets(height, width, height, width);
	}

	public boolean isBorderOpaque() {
		return false;
	}

	public void paintBorder(Component _c, Graphics _g, int _x, int _y, int _w, int _h) {
		_g.setColor(IConstant.gray);
		_g.drawRoundRect(_x, _y, _w - 1, _h - 1, 2 * width, 2 * height);
	}
}
