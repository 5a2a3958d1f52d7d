/*
 * Fixed-size, bevel-bordered text area with a snapshot-and-rollback scheme. populate records the
 * text as the snapshot, setPreviousText captures the current text, and rollBack rewrites the area
 * from the snapshot. clear leaves the snapshot untouched, so a rollBack after clear brings the
 * text back.
 */
package Common.Swing;

import Common.IConstant;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

public class MyJTextArea extends JTextArea
{
    private static final long serialVersionUID = 5679717785942684147L;
    private String            previousText     = "";

    public MyJTextArea(final AKeyAction _action)
    {
        // Parent classes
        super();
        // Add the action to the textField
        this.addKeyListener(_action);
        // Resize
        this.setPreferredSize(new Dimension(350, 80));
        // Preferred, maximum and minimum sizes are all 350x80, so a layout manager that honours
        // any of them cannot stretch or shrink the area.
        this.setMaximumSize(new Dimension(350, 80));
        this.setMinimumSize(new Dimension(350, 80));
        // Border
        this.setBorder(new BevelBorder(BevelBorder.LOWERED));
    }

    @Override
    public void setEnabled(boolean p_flag)
    {
        if (p_flag)
        {
            super.setEnabled(true);
            this.setBackground(Color.white);
            this.revalidate();
        }
        else
        {
            super.setEnabled(false);
            this.setBackground(IConstant.defaultGray);
            this.revalidate();
        }
    }

    public void populate(String p_string)
    {
        this.previousText = p_string;
        this.setText(p_string);
    }

    public void clear()
    {
        this.setText("");
    }

    public void rollBack()
    {
        this.setText(this.previousText);
    }

    public void setPreviousText()
    {
        this.previousText = this.getText();
    }

    public String getPreviousText()
    {
        return this.previousText;
    }
}
