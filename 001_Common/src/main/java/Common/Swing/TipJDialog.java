/*
 * Dialog that shows a tip as HTML or plain text in a scrollable editor pane, with an optional
 * image on the left, a "don't show again" check box and an Ok button that hides the dialog. The
 * constructor builds the button panel first; that step creates the check box that setVisible later
 * focuses. Each setHtmlText or setPlainText call switches the content type, replaces the text,
 * re-runs layout with the stored size and scrolls back to the top.
 */
package Common.Swing;

import Common.I18NCommon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

public class TipJDialog extends JCenterDialog
{

    private static final long serialVersionUID = 1695734637949871200L;
    private static final boolean debug            = false;

    private JEditorPane text;
    private JScrollPane scrollpane;
    private JCheckBox dontShowAnyMore;
    /**
     * The button is created at field initialisation, before the constructor body runs, so
     * buildButtonPanel can attach its listener to it.
     */
    private JButton ok = new JButton("Ok");
    private int width;
    private int height;

    public TipJDialog(JFrame frame, String title, Image image,int _width, int _height)
    {
        super(frame, title, false);
        width=_width;
        height=_height;
        JPanel topPanel = new JPanel(new BorderLayout());
        JPanel pane = new JPanel(new BorderLayout());
        JPanel buttonPanel = buildButtonPanel();
        JLabel picture=null;

        // Without an image, an empty label still fills the West slot, so the layout keeps the same
        // structure.
        if(image==null){
            picture = new JLabel();
        }
        else{
            picture = new JLabel(new ImageIcon(image));
        }

        text = new JEditorPane();
        text.setEditable(false);
        text.setForeground(Color.black);
        scrollpane = new JScrollPane(text);

        topPanel.add("Center", scrollpane);
        topPanel.add("West", picture);
        topPanel.add("South", new JSeparator());
        pane.add("Center", topPanel);
        pane.add("South", buttonPanel);

        setContentPane(pane);
        layout(width, height);
    }

    public JPanel buildButtonPanel()
    {
        JPanel panel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        panel.setLayout(gridBag);

        // Ok only hides the dialog, and the check box state stays readable through
        // getDontShowAnyMore afterwards.
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                setVisible(false);
            }
        });

        dontShowAnyMore = new JCheckBox(I18NCommon.DONT_SHOW_TIP_NEXT_TIME);
        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
        // The same constraints object is reused for both cells, so insets, fill and anchor are set
        // again for each component.
        constraints.insets = new Insets(10, 10, 15, 10);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(dontShowAnyMore, constraints);
        panel.add(dontShowAnyMore);

        WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 1, 1);
        constraints.insets = new Insets(10, 10, 15, 10);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        gridBag.setConstraints(ok, constraints);
        panel.add(ok);

        return panel;
    }

    public JCheckBox getDontShowAnyMore()
    {
        return dontShowAnyMore;
    }

    public void setHtmlText(String s)
    {
        // The content type is set before the text so the editor parses the string with the
        // matching editor kit. The view is then reset to the top-left, so a new tip does not open
        // at the scroll position left by the previous one.
        text.setContentType("text/html");
        text.setText(s);
        layout(width, height);
        scrollpane.getViewport().setViewPosition(new Point(0, 0));
    }

    public void setPlainText(String s)
    {
        text.setContentType("text/plain");
        text.setText(s);
        layout(width, height);
        scrollpane.getViewport().setViewPosition(new Point(0, 0));
    }

    @Override
    public void setVisible(boolean state)
    {
        super.setVisible(state);
        if(state) dontShowAnyMore.requestFocus();
    }

    public void layout(int width, int height)
    {
        pack(width, height);
    }
}
