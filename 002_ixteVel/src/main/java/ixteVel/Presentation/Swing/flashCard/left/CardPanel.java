/*
 * Displays one flash card in Swing and lets it be printed as a snapshot. The constructor picks the
 * text component type for the large character and glyph fields. initLayout then builds the panel
 * tree: a header holding an info panel, followed by the commentary and tip text panes and the
 * examples pane. initLayout must run before setCardData, setThemeColor or any cell method, because
 * those use panes, panels and label lists that only exist after it. setCardData spreads one record
 * over every widget. The five link cells send clicks and tooltip lookups back to the owning
 * MainWindow.
 */
package ixteVel.Presentation.Swing.flashCard.left;

import Common.IConstant;
import Common.Swing.WidgetProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.AppSettings;
import ixteVel.Service.CategoryCodes;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

/**
 * Each of its five LinkLabels is built with this panel as its listener, so link clicks and tooltip
 * requests from the cells come back here. Printable lets the whole card be printed from an image
 * of its current on-screen look.
 */
public class CardPanel extends JPanel implements LinkListener, Printable
{
    /**
     * Plain 18-point font used for the pronunciation label, the " + " separators and the titles of
     * cleared text panes.
     */
    private final Font            cardFont        = AppSettings.defaultFont
                                                          .deriveFont(Font.PLAIN,
                                                                  18f);
    private final Border          emptyBorder     = BorderFactory
                                                          .createEmptyBorder(0,
                                                                  0,
                                                                  0,
                                                                  0);
    /**
     * Three titled borders: pinyinBorder carries the tip title, definitionBorder the commentary
     * title and sectionBorder the examples title. initLayout enlarges their title fonts to 20
     * points before the panes that use them are created.
     */
    private final TitledBorder    pinyinBorder    = new TitledBorder(
                                                          emptyBorder,
                                                          Messages.TIP_SECTION
                                                                      + " :",
                                                          TitledBorder.LEFT,
                                                          TitledBorder.ABOVE_TOP);

    private final TitledBorder    definitionBorder= new TitledBorder(
                                                          emptyBorder,
                                                          Messages.COMMENTARY_SECTION
                                                                      + " :",
                                                          TitledBorder.LEFT,
                                                          TitledBorder.ABOVE_TOP);

    private final TitledBorder    sectionBorder   = new TitledBorder(
                                                          emptyBorder,
                                                          Messages.EXAMPLES_SECTION
                                                                      + " :",
                                                          TitledBorder.LEFT,
                                                          TitledBorder.ABOVE_TOP);

    /**
     * Replaced in initLayout by the panel from buildContentPanel; setThemeColor colours that
     * replacement.
     */
    private JPanel                contentPanel    = new JPanel();

    protected MainWindow          frame;

    /**
     * Assigned in initFields as a JTextPane on Mac OS X and a JTextField elsewhere, so only
     * JTextComponent methods may be used on it.
     */
    protected JTextComponent      characterField;

    protected JTextComponent      glyphField;

    private JLabel                radicalLabel    = new JLabel();

    private JLabel                strokeCountLabel= new JLabel();

    private JTextArea             remarkArea      = new JTextArea();

    /**
     * Created with 1 row and 25 columns, which sets its preferred size. It stays read-only and
     * word-wrapped.
     */
    protected JTextArea           meaningArea     = new JTextArea("",
                                                          1,
                                                          25);

    private JScrollPane           meaningScroll;

    protected JLabel              classificationLabel = new JLabel();

    private JLabel                pronunciationLabel = new JLabel();

    private JLabel                titleLabel      = new JLabel();

    private TextScrollPane        definitionPane;

    private TextScrollPane        pinyinPane;

    private MeaningScrollPane     examplePanel;

    private JPanel                tagPanel        = new JPanel();

    private JPanel                infoPanel;

    private JPanel                headerPanel;

    private LinkLabel             linkLabel1      = new LinkLabel(this, " ");

    private LinkLabel             linkLabel2      = new LinkLabel(this, " ");

    private LinkLabel             linkLabel3      = new LinkLabel(this, " ");

    private LinkLabel             linkLabel4      = new LinkLabel(this, " ");

    private LinkLabel             linkLabel5      = new LinkLabel(this, " ");

    /**
     * Filled by buildTagPanel with linkLabel1 to linkLabel5 in that order, so cell index 0 to 4
     * maps to those labels. It is empty until initLayout has run.
     */
    private List                  linkLabels      = new ArrayList();

    private JLabel                tagLabel1       = new JLabel(" + ");

    private JLabel                tagLabel2       = new JLabel(" + ");

    private JLabel                tagLabel3       = new JLabel(" + ");

    private JLabel                tagLabel4       = new JLabel(" + ");

    private JLabel                tagLabel5       = new JLabel(" + ");

    /**
     * The five " + " separators, in step with linkLabels: separator i sits after link cell i.
     */
    protected List                tagLabels       = new ArrayList();

    /**
     * Maps category codes to localized names used as the classification tooltip. The key " " maps
     * to itself.
     */
    private static final Map      categoryNames   = new HashMap();

    private FlashCardController   listener;
    /**
     * Runs once when the class loads, so every instance shares the same category names.
     */
    static
    {
        categoryNames.put("PIC", Messages.categoryPic);
        categoryNames.put("SYM", Messages.categorySym);

        categoryNames.put("SLO", Messages.categorySlo);

        categoryNames.put("SME", Messages.categorySme);

        categoryNames.put("MME", Messages.categoryMme);

        categoryNames.put("REC", Messages.categoryRec);
        categoryNames.put("UNK", Messages.categoryUnk);
        categoryNames.put(" ", " ");

        Logger.getLogger(CardPanel.class.toString());
    }

    /**
     * initFields must run here so that initLayout can size and configure characterField and
     * glyphField. Link cell fonts are set to bold 20 points from the given font.
     */
    public CardPanel(MainWindow frame, Font font, String osName,
            FlashCardController listener)
    {
        this.frame = frame;
        this.listener = listener;
        setCellFonts(font.deriveFont(Font.BOLD, 20f));
        initFields(osName);
    }

    /**
     * Builds the whole widget tree and must be called once, after the constructor and before any
     * data, colour or cell method.
     */
    public void initLayout(Font font)
    {
        setLayout(new BorderLayout());

        // The commentary border's current title font is the base for all three titles, so they
        // share one face at 20 points.
        Font titleFont = definitionBorder.getTitleFont();

        definitionBorder.setTitleFont(titleFont.deriveFont(20f));
        pinyinBorder.setTitleFont(titleFont.deriveFont(20f));
        sectionBorder.setTitleFont(titleFont.deriveFont(20f));

        meaningArea.setLineWrap(true);
        meaningArea.setEditable(false);
        meaningArea.setWrapStyleWord(true);
        meaningArea.setFont(AppSettings.defaultFont.deriveFont(Font.BOLD, 18));
        meaningArea.setBorder(BorderFactory.createLineBorder(Color.white));
        // Vertical scrolling only; with line wrap on, long meanings grow downward rather than
        // sideways.
        meaningScroll = new JScrollPane(meaningArea,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        meaningScroll.getViewport().setBackground(Color.white);
        titleLabel.setFont(AppSettings.defaultFont.deriveFont(Font.BOLD, 40));
        // Keeps the glyph field at 70 by 70 so the 55-point glyph set in applyFont fits without
        // resizing the header.
        glyphField.setPreferredSize(new Dimension(70, 70));
        glyphField.setMinimumSize(new Dimension(70, 70));
        glyphField.setEditable(false);
        glyphField.setBackground(IConstant.white);
        // The three panes must exist before buildContentPanel runs, because it places and adds
        // them.
        definitionPane = new TextScrollPane(font, definitionBorder);

        pinyinPane = new TextScrollPane(font, pinyinBorder);
        examplePanel = new MeaningScrollPane(frame, font, sectionBorder,
                listener);

        definitionPane.setToolTipText(Messages.commentaryPaneTooltip);
        pinyinPane.setToolTipText(Messages.tipPaneTooltip);

        contentPanel = buildContentPanel();
        add(contentPanel, BorderLayout.CENTER);
    }

    /**
     * Lays out infoPanel beside the serial-number title, the remark text and the small glyph
     * field. Calling it also builds infoPanel.
     */
    private JPanel buildHeaderPanel()
    {
        JPanel panel = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        panel.setLayout(gb);

        infoPanel = buildInfoPanel();
        remarkArea.setEditable(false);

        // Put all into panel using GridBagLayout
        WidgetProperties.buildConstraints(gc, 0, 0, 1, 3, 9, 1);
        gc.insets = new Insets(15, 10, 0, 0);
        gc.fill = GridBagConstraints.BOTH;
        gc.anchor = GridBagConstraints.WEST;
        gb.setConstraints(infoPanel, gc);
        WidgetProperties.buildConstraints(gc, 1, 0, 1, 1, 1, 1);
        // Changing gc.insets in place does not alter infoPanel's constraints:
        // GridBagLayout.setConstraints stores a clone of gc, and that clone copies the insets too.
        gc.insets.set(5, 0, 0, 9);
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.NORTHEAST;

        gb.setConstraints(titleLabel, gc);
        WidgetProperties.buildConstraints(gc, 1, 1, 1, 1, 1, 1);
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.SOUTHEAST;
        gc.insets = new Insets(0, 0, 0, 10);
        gb.setConstraints(remarkArea, gc);

        WidgetProperties.buildConstraints(gc, 1, 2, 1, 1, 1, 1);
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.SOUTHEAST;
        gc.insets = new Insets(0, 0, 0, 10);
        gb.setConstraints(glyphField, gc);

        panel.add(infoPanel);
        panel.add(titleLabel);
        panel.add(remarkArea);
        panel.add(glyphField);
        return panel;
    }    
    /**
     * Stacks the header, commentary pane, tip pane and examples pane. All of them use fill BOTH,
     * so each stretches to its cell.
     */
    private JPanel buildContentPanel()
    {
        JPanel panel = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        panel.setLayout(gb);

        // The header must be built first, because it creates infoPanel and tagPanel, which later
        // calls such as setThemeColor use.
        headerPanel = buildHeaderPanel();
        WidgetProperties.buildConstraints(gc, 0, 0, 1, 1, 1, 1);
        gc.fill = GridBagConstraints.BOTH;
        gc.anchor = GridBagConstraints.WEST;
        gb.setConstraints(headerPanel, gc);

        WidgetProperties.buildConstraints(gc, 0, 1, 1, 1, 1, 1);
        gc.insets.set(0, 5, 0, 5);
        gc.fill = GridBagConstraints.BOTH;
        gc.anchor = GridBagConstraints.WEST;
        gb.setConstraints(definitionPane, gc);

        WidgetProperties.buildConstraints(gc, 0, 2, 1, 1, 1, 1);
        gc.insets.set(0, 5, 0, 5);
        gc.fill = GridBagConstraints.BOTH;
        gc.anchor = GridBagConstraints.WEST;
        gb.setConstraints(pinyinPane, gc);

        WidgetProperties.buildConstraints(gc, 0, 3, 1, 1, 1, 2);
        gc.insets.set(0, 5, 0, 5);
        gc.fill = GridBagConstraints.BOTH;
        gc.anchor = GridBagConstraints.WEST;
        gb.setConstraints(examplePanel, gc);

        panel.add(headerPanel);
        panel.add(definitionPane);
        panel.add(pinyinPane);
        panel.add(examplePanel);
        return panel;
    }

    /**
     * Needs meaningScroll from initLayout and characterField from initFields. Calling it builds
     * the tag panel and fills both label lists.
     */
    private JPanel buildInfoPanel()
    {
        JPanel panel = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        panel.setLayout(gb);

        // Fixing preferred, minimum and maximum size at 180 by 180 keeps the 190-point character
        // from resizing the layout.
        characterField.setPreferredSize(new Dimension(180, 180));
        characterField.setMinimumSize(new Dimension(180, 180));
        characterField.setMaximumSize(new Dimension(180, 180));
        characterField.setEditable(false);

        // Put all into panel using GridBagLayout
        WidgetProperties.buildConstraints(gc, 0, 0, 1, 6, 25, 1);
        gc.fill = GridBagConstraints.BOTH;
        gc.anchor = GridBagConstraints.CENTER;
        gb.setConstraints(characterField, gc);

        WidgetProperties.buildConstraints(gc, 1, 0, 1, 1, 80, 60);
        gc.insets = new Insets(0, 10, 0, 0);

        gc.anchor = GridBagConstraints.SOUTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(meaningScroll, gc);

        pronunciationLabel.setFont(cardFont);

        WidgetProperties.buildConstraints(gc, 1, 1, 1, 1, 80, 8);
        gc.insets = new Insets(0, 10, 0, 0);
        gc.anchor = GridBagConstraints.SOUTHWEST;
        gc.fill = GridBagConstraints.NONE;
        gb.setConstraints(pronunciationLabel, gc);

        classificationLabel.setFont(classificationLabel.getFont().deriveFont(
                Font.PLAIN, 18f));

        WidgetProperties.buildConstraints(gc, 1, 2, 1, 1, 80, 8);
        gc.anchor = GridBagConstraints.SOUTHWEST;
        gb.setConstraints(classificationLabel, gc);

        strokeCountLabel.setFont(strokeCountLabel.getFont().deriveFont(
                Font.PLAIN, 18f));

        WidgetProperties.buildConstraints(gc, 1, 3, 1, 1, 80, 8);
        gc.anchor = GridBagConstraints.SOUTHWEST;
        gb.setConstraints(strokeCountLabel, gc);

        radicalLabel.setFont(radicalLabel.getFont().deriveFont(Font.PLAIN, 18f));

        WidgetProperties.buildConstraints(gc, 1, 4, 1, 1, 80, 8);
        gc.anchor = GridBagConstraints.SOUTHWEST;
        gb.setConstraints(radicalLabel, gc);

        // Building the tag panel here fills linkLabels and tagLabels. Before this, clearCells,
        // showCells, getCell and getTagLabel have no labels to work with.
        tagPanel = buildTagPanel();
        WidgetProperties.buildConstraints(gc, 1, 5, 1, 1, 80, 8);
        gc.insets = new Insets(0, 5, 0, 0);
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.SOUTHWEST;
        gb.setConstraints(tagPanel, gc);

        panel.add(characterField);
        panel.add(meaningScroll);
        panel.add(pronunciationLabel);
        panel.add(classificationLabel);
        panel.add(strokeCountLabel);
        panel.add(radicalLabel);
        panel.add(tagPanel);
        return panel;
    }

    // Text panes on Mac OS X, plain text fields elsewhere
    private void initFields(String osName)
    {
        // Only the exact string "Mac OS X" chooses text panes. Any other value, null included,
        // chooses text fields, since equals on a literal returns false for null.
        if ("Mac OS X".equals(osName))
        {
            characterField = new JTextPane();
            glyphField = new JTextPane();
        }
        else
        {
            characterField = new JTextField();
            glyphField = new JTextField();
        }
    }

    //
    // ------------------------- Category Panel -------------------------
    //
    private JPanel buildTagPanel()
    {
        JPanel panel = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();

        panel.setLayout(gb);

        // Ten list entries result, five links and five separators. The loop below reads indexes 0
        // to 4 of each list.
        linkLabels.add(linkLabel1);
        linkLabels.add(linkLabel2);
        linkLabels.add(linkLabel3);
        linkLabels.add(linkLabel4);
        linkLabels.add(linkLabel5);

        tagLabels.add(tagLabel1);
        tagLabels.add(tagLabel2);
        tagLabels.add(tagLabel3);
        tagLabels.add(tagLabel4);
        tagLabels.add(tagLabel5);

        int linkIndex = 0;
        // i runs over 0, 2, 4, 6, 8 while linkIndex runs 0 to 4. Each link label gets position i
        // and its separator i + 1, which yields link, +, link, +, and so on.
        for (int i = 0; i < 10; i += 2)
        {
            JLabel currentLinkLabel = (JLabel) linkLabels.get(linkIndex);
            WidgetProperties.buildConstraints(gc, i, 0, 1, 1, 0, 0);
            gc.fill = GridBagConstraints.HORIZONTAL;
            gc.anchor = GridBagConstraints.WEST;
            gb.setConstraints(currentLinkLabel, gc);
            panel.add(currentLinkLabel);

            JLabel currentTagLabel = (JLabel) tagLabels.get(linkIndex);
            currentTagLabel.setFont(cardFont);
            WidgetProperties.buildConstraints(gc, i + 1, 0, 1, 1, 0, 0);
            gc.fill = GridBagConstraints.HORIZONTAL;
            gc.anchor = GridBagConstraints.WEST;
            gb.setConstraints(currentTagLabel, gc);
            panel.add(currentTagLabel);
            linkIndex++;
        }
        return panel;
    }

    /**
     * Tooltip text for a linked word comes from the frame's left panel translation, so it reflects
     * that panel's current state.
     */
    public final String lookupTooltip(String word)
    {
        FlashCardPanel param = frame.leftPanel;
        return param.translate(word);
    }

    /**
     * A cell click passes the cell's url to the frame's dictionary view.
     */
    public final void onLinkClicked(String url)
    {
        frame.showDico(url);
    }

    /**
     * Sets the large character to 190 points, the glyph to 55 points plain and the link cells to
     * bold 20, all derived from one font.
     */
    public final void applyFont(Font newFont)
    {
        this.characterField.setFont(newFont.deriveFont(Font.PLAIN, 190.0F));
        this.glyphField.setFont(newFont.deriveFont(Font.PLAIN, 55));
        setCellFonts(newFont.deriveFont(Font.BOLD, 20f));
    }

    private void setCellFonts(Font f)
    {
        this.linkLabel1.setFont(f);
        this.linkLabel2.setFont(f);
        this.linkLabel3.setFont(f);
        this.linkLabel4.setFont(f);
        this.linkLabel5.setFont(f);
    }

    /**
     * Shows one cell per url, with the text at the same index. texts must be at least as long as
     * urls, and urls may hold at most five entries. Example: three urls fill cells 0, 1 and 2 and
     * turn separators 0 and 1 black, giving "A + B + C". Cells 3 and 4 stay blank from clearCells
     * and separators 2 to 4 keep the theme colour.
     */
    public final void showCells(List urls, List texts)
    {
        if (urls.isEmpty())
        {
            clearCells();
            return;
        }

        clearCells();
        for (int i = 0; i < urls.size(); i++)
        {
            // A separator is shown only between two filled cells, so the one before cell i is
            // darkened only once cell i exists.
            if (i > 0)
            {
                JLabel label = getTagLabel(i - 1);
                label.setForeground(Color.BLACK);
            }

            String url = (String) urls.get(i);
            String text = (String) texts.get(i);

            LinkLabel cell = getCell(i);
            cell.setText(text);
            cell.setUrl(url);
        }
    }

    /**
     * Example: "1" gives "1" plus the singular word; "12" gives "12" plus the plural word; "0" or
     * "" gives an empty label.
     */
    protected final void setStrokeCount(String strokeCount)
    {
        String strokes = "";
        if ("0".equals(strokeCount) || "".equals(strokeCount))
            strokes = "";
        else if ("1".equals(strokeCount))
            strokes = strokeCount + " " + Messages.strokeCountSingular;
        else if (!"1".equals(strokeCount))
            strokes = strokeCount + " " + Messages.strokeCountPlural;
        strokeCountLabel.setText(strokes);
    }

    /**
     * Writes to the meaning area, not the commentary pane. When show is false the meaning area is
     * emptied whatever hidden says.
     */
    public final void setDefinition(String definitionSection, boolean show,
            boolean hidden)
    {
        if (show)
            setMeaning(definitionSection, hidden);
        else
            setMeaning("", true);
    }

    /**
     * When show is false, the pane's setText gets "" and so takes the cleared, theme-coloured
     * style.
     */
    public final void setDefinitionText(String definitionSection, boolean show)
    {
        if (show)
            definitionPane.setText(definitionSection);
        else
            definitionPane.setText("");
    }

    public final void setPinyinText(String pinyinSection, boolean show)
    {
        if (show)
            pinyinPane.setText(pinyinSection);
        else
            pinyinPane.setText("");
    }

    /**
     * Adds an anchor fragment for the category code to a fixed base address; "UNK" adds an empty
     * fragment. The lookup map is rebuilt on each call.
     */
    private static String classificationUrl(String key)
    {
        String url = "http://www.flashcards.example/writing/classification.php#";
        Map xkey = new HashMap();

        xkey.put("UNK", "");
        xkey.put("PIC", "pictogram");
        xkey.put("SYM", "symbol");
        xkey.put("SLO", "phonetic-loan");
        xkey.put("SME", "picto-phonogram");
        xkey.put("MME", "ideogram");
        xkey.put("REC", "reclarified");
        url = url + (String) xkey.get(key);
        return url;
    }

    /**
     * An unknown code finds no entry in categoryNames, and the tooltip is set to null, which
     * removes it.
     */
    private void updateClassificationTooltip(String key)
    {
        String category = "";
        category = (String) categoryNames.get(key);
        classificationLabel.setToolTipText(null);
        classificationLabel.setToolTipText(category);
        // These delays belong to the shared ToolTipManager, so setting them to zero changes
        // tooltip timing for every component in the application.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setReshowDelay(0);
    }

    public static String toCategoryName(String key)
    {
        return CategoryCodes.getCategory(key);
    }

    /**
     * Blanks all five cells and gives every separator the frame's theme colour. It needs the lists
     * filled by initLayout.
     */
    public final void clearCells()
    {
        for (int j = 0; j < 5; j++)
        {
            JLabel label = (JLabel) tagLabels.get(j);
            label.setForeground(frame.getThemeColor());
            LinkLabel linkLabel = (LinkLabel) linkLabels.get(j);
            linkLabel.setText("");
        }
    }

    public final JLabel getTagLabel(int index)
    {
        return (JLabel) tagLabels.get(index);
    }

    public final LinkLabel getCell(int index)
    {
        return (LinkLabel) linkLabels.get(index);
    }

    /**
     * Only the exact value "Radical" shows the radical word, padded to four trailing spaces, and
     * its tooltip. Any other value leaves two spaces and no tooltip.
     */
    protected final void setRadical(String radical)
    {
        String radicalText = "";
        radicalLabel.setToolTipText(null);
        if ("Radical".equals(radical))
            radicalText = Messages.statisticsRadical + "  ";
        else
            radicalText = "";
        String labelText = radicalText + "  ";
        radicalLabel.setToolTipText(Messages.radicalMarkTooltip);
        if ("".equals(radicalText))
        {
            labelText = "  ";
            radicalLabel.setToolTipText(null);
        }
        radicalLabel.setText(labelText);
    }

    /**
     * Fills every widget from one card. comment goes to the commentary pane, tip to the tip pane,
     * serialNumber to the large title and unicode to the remark area. meaning is set without the
     * hiding rule of setMeaning.
     */
    public final void setCardData(String character, String glyph,
            String serialNumber, String category, String pinyin,
            String radical, boolean commentHidden, String comment,
            boolean tipHidden, String tip, String meaning,
            String strokeCount, boolean examplesHidden, List examples,
            String unicode)
    {
        setCharacter(character);

        setGlyph(glyph);

        titleLabel.setText(serialNumber);
        setClassification(category);
        pronunciationLabel.setText(pinyin);

        setRadical(radical);
        meaningArea.setText(meaning);
        setStrokeCount(strokeCount);
        setDefinitionSection(comment, commentHidden);
        setPinyinSection(tip, tipHidden);
        setExamples(examplesHidden, examples);
        setRemark(unicode);
    }

    public final void setRemark(String szRemark)
    {
        remarkArea.setText(szRemark);
    }

    /**
     * Leading and trailing whitespace is trimmed. Null or empty input clears the field.
     */
    public final void setCharacter(String character)
    {
        if (character != null && !"".equals(character))
        {
            this.characterField.setText(character.trim());
        }
        else
        {
            this.characterField.setText("");
        }
    }

    public final void setGlyph(String characterGlyph)
    {
        if (characterGlyph != null && !"".equals(characterGlyph))
        {
            glyphField.setText(characterGlyph.trim());
        }
        else
        {
            glyphField.setText("");
        }
    }

    /**
     * hidden takes precedence, so the area is emptied even when text is given.
     */
    public final void setMeaning(String meaning, boolean hidden)
    {
        if (hidden)
            meaning = "";
        this.meaningArea.setText(meaning);
    }

    /**
     * Hiding clears the commentary pane through setCleared, which also erases its text.
     */
    public final void setDefinitionSection(String comment, boolean hidden)
    {
        if (hidden)
            definitionPane.setCleared(true);
        else
            definitionPane.setText(comment);
    }

    /**
     * The examples are always handed to the pane. hidden only hides it; with hidden false it is
     * not shown again, and setExamplesVisible must do that.
     */
    public final void setExamples(boolean hidden, List examples)
    {
        examplePanel.setMeanings(examples);
        if (hidden)
            examplePanel.show(false);
    }

    public final void setPinyinSection(String tip, boolean hidden)
    {
        if (hidden)
            pinyinPane.setCleared(true);
        else
            this.pinyinPane.setText(tip);
    }

    /**
     * The visible name comes from CategoryCodes and the link from classificationUrl. The tooltip
     * is updated for every language.
     */
    public final void setClassification(String category)
    {
        String label = toCategoryName(category);
        String categoryUrl = classificationUrl(category);

        String classificationLabel = "<html><a href=\"" + categoryUrl + "\">"
                + label + "</a></html>";

        // With language "CN" the label shows plain text with no link markup.
        if ("CN".equals(AppSettings.language))
        {
            this.classificationLabel.setText(label);
        }
        else
        {
            this.classificationLabel.setText(classificationLabel);
        }

        updateClassificationTooltip(category);
    }

    /**
     * A null colour is ignored. Otherwise every panel, pane and border gets the colour, while the
     * character field keeps a white background inside a one-pixel border of that colour. Needs
     * initLayout to have run.
     */
    public void setThemeColor(Color color)
    {
        if (color != null)
        {
            setBackground(color);
            headerPanel.setBackground(color);
            characterField.setBorder(new LineBorder(color, 1));
            characterField.setBackground(IConstant.white);
            glyphField.setBorder(new LineBorder(color, 1));
            titleLabel.setBackground(color);
            contentPanel.setBackground(color);
            meaningArea.setBackground(color);

            meaningScroll.setBorder(new LineBorder(color, 1));
            meaningArea.setBorder(new LineBorder(color, 1));

            setBackground(color);
            infoPanel.setBackground(color);
            pinyinPane.setBackground(color);
            tagPanel.setBackground(color);
            definitionPane.setBackground(color);
            definitionPane.setBorder(new LineBorder(color, 1));
            pinyinPane.setBorder(new LineBorder(color, 1));
            examplePanel.setBackground(color);
            examplePanel.setBorder(new LineBorder(color, 1));
            remarkArea.setBackground(color);
        }
    }

    public void setExamplesVisible(boolean value)
    {
        this.examplePanel.show(value);
    }

    /**
     * Read-only, word-wrapped text area with a titled viewport border. An empty or null text
     * switches it to a theme-coloured cleared style.
     */
    private class TextScrollPane extends JScrollPane
    {
        /**
         * Padding used only by the coloured title border that setCleared builds.
         */
        private final Border        emptyBorder = BorderFactory
                                                        .createEmptyBorder(3,
                                                                10,
                                                                3,
                                                                10);

        private JTextArea           textArea    = new JTextArea("", 2, 33);

        private TitledBorder        border;

        TextScrollPane(Font font, TitledBorder titledBorder)
        {
            super(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            this.border = titledBorder;

            setViewportView(textArea);
            textArea.setEditable(false);
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            textArea.setFont(font.deriveFont(Font.PLAIN, 16));
            setViewportBorder(this.border);
        }

        /**
         * true empties the text and paints background, text area and title in the frame's current
         * theme colour. false restores the original titled border and a white text area but leaves
         * the text for setText to set.
         */
        public final void setCleared(boolean hasDefaultStyle)
        {
            Color themeColor = frame.getThemeColor();
            // Built on every call so it uses the theme colour at that moment. The title is always
            // the tip section title, whichever pane is being cleared.
            TitledBorder coloredBorder = new TitledBorder(emptyBorder,
                    Messages.TIP_SECTION + " :", TitledBorder.LEFT,
                    TitledBorder.ABOVE_TOP, cardFont, themeColor);
            if (hasDefaultStyle)
            {
                setBackground(themeColor);
                setViewportBorder(coloredBorder);
                textArea.setBackground(themeColor);
                textArea.setText("");
            }
            else
            {
                setViewportBorder(border);
                textArea.setBackground(Color.WHITE);
            }
            repaint();
        }

        /**
         * Null, empty or whitespace-only notes produce the cleared style rather than an empty
         * white box.
         */
        public final void setText(String notes)
        {
            if (notes == null)
            {
                setCleared(true);
                return;
            }

            notes = notes.trim();

            if ("".equals(notes))
            {
                setCleared(true);
                return;
            }

            setCleared(false);

            // Example: " hello " becomes "   hello." and "Done." becomes "   Done."; only a
            // missing final period is added.
            String str = "   " + notes;

            if (!str.endsWith("."))
                str = str + ".";

            this.textArea.setText(str);
        }

        /**
         * Sends the tooltip to the text area, which fills the viewport, so hovering over the text
         * shows it.
         */
        @Override
        public final void setToolTipText(String text)
        {
            textArea.setToolTipText(text);
        }
    }

    /**
     * Prints only page 0. The card is snapshotted, shifted by 50 units on each axis and drawn at
     * its pixel size with no scaling.
     */
    public int print(Graphics graphics, PageFormat pf, int pageIndex)
            throws PrinterException

    {
        if (pageIndex > 0)
            return NO_SUCH_PAGE;

        Image image = captureImage();
        pf.getImageableX();
        pf.getImageableY();
        graphics.translate(50, 50);
        int width = (int) pf.getImageableWidth();
        int height = (int) pf.getImageableHeight();
        // The clip allows one and a half times the imageable width, so a card wider than the page
        // can extend past that width up to this limit.
        graphics.setClip(0, 0, width + width / 2, height);
        int w = image.getWidth(this);
        int h = image.getHeight(this);
        // A zero-sized image ends printing with NO_SUCH_PAGE rather than drawing an empty page.
        if (w == 0 || h == 0)
            return NO_SUCH_PAGE;
        else
            graphics.drawImage(image, 0, 0, w, h, 0, 0, w, h, this);
        System.gc();
        return PAGE_EXISTS;
    }

    /**
     * Paints the panel and its children into an RGB image of the panel's current size. The panel
     * must already have a non-zero size, since BufferedImage throws IllegalArgumentException for
     * zero width or height.
     */
    public final Image captureImage()
    {
        int w = getWidth();
        int h = getHeight();
        int display = BufferedImage.TYPE_INT_RGB;
        BufferedImage image = new BufferedImage(w, h, display);
        Graphics2D g = image.createGraphics();
        this.paintAll(g);
        g.dispose();
        return image;
    }
}
