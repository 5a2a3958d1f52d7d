/*
 * Status bar panel holding a single label: write shows a message indented by three spaces, and
 * clear blanks it. The bar starts at 1000x20, and setSizeBar changes its preferred and minimum
 * size together.
 */
package Common.Swing;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class UIStateBar extends JPanel
{

    private static final long serialVersionUID = 4770648717808075305L;
    private JLabel            label            = new JLabel();

    // Constructor
    public UIStateBar()
    {
        super();
        // Set size
        Dimension dim = new Dimension(1000, 20);
        this.setSizeBar(dim);
        // Set Layout
        setLayout(new GridLayout(1, 2));
        // Add the widget
        this.add(this.label);
    }

    // Set Size
    public void setSizeBar(Dimension _dim)
    {
        this.setPreferredSize(_dim);
        this.setMinimumSize(_dim);
    }

    public void write(String _message)
    {
        this.label.setText("   " + _message);
    }

    public void clear()
    {
        this.label.setText("");
    }
}
