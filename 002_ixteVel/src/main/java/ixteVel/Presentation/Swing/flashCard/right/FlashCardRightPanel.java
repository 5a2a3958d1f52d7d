/*
 * Builds a Swing panel where the user picks one of four learning strategies with radio buttons,
 * next to a handwriting pad that has a status icon and three action buttons. The constructor
 * stores the flash card controller and the handwriting controller, styles the radios and puts all
 * four in one ButtonGroup. It looks up three actions on the main window through the controller,
 * lays out the components, and only then registers listeners, because the pad only exists once
 * layout has run. A radio click goes to the controller's matching apply method and enables the pad
 * only for writing. selectStrategy goes the other way, setting the radios from a Strategy value.
 * Every pad event is forwarded to HandwritingController.updateRecognizer.
 */
package ixteVel.Presentation.Swing.flashCard.right;

import Common.Swing.AAction;
import Common.Swing.JButtonNoText;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ixteVel.Application.dataProvider.Strategy;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Service.Messages;
import ixteVel.handWritingCharacter.ui.HandWritingPad;
import ixteVel.handWritingCharacter.ui.PadEvent;

import org.apache.log4j.Logger;

/**
 * The swing panel displaying the 4 learning strategies. The user may then
 * select a strategy by clicking a radio button.
 * 
 */
public class FlashCardRightPanel
    extends JPanel
    implements StrategyView
{
    private final static Logger LOG = Logger.getLogger(FlashCardRightPanel.class.toString());

    /**
     * Shared, static icons loaded by absolute classpath path; setStatusIcon swaps between them,
     * green for a correct drawing and red otherwise.
     */
    public static ImageIcon redIcon = new ImageIcon(FlashCardControlPanel.class.getResource("/RedCircle.gif"));
    public static ImageIcon greenIcon = new ImageIcon(FlashCardControlPanel.class
        .getResource("/GreenCircle.gif"));
    /**
     * Starts red, so the panel reads as not correct until setStatusIcon(true) is called; reset()
     * also returns it to red.
     */
    private JLabel statusLabel = new JLabel(redIcon);

    /**
     * Used as both preferred and minimum size, so GridBagLayout never shrinks the pad below 225 by
     * 225 pixels.
     */
    private static final Dimension padSize = new Dimension(225, 225);

    /**
     * The Messages strings serve as the radio labels and, for three of the radios, as their action
     * commands.
     */
    private JRadioButton discoveryRadio = new JRadioButton(Messages.DISCOVERY_STRATEGY);
    private JRadioButton visualRadio = new JRadioButton(Messages.VISUAL_RECOGNITION_STRATEGY);

    private JRadioButton writingRadio = new JRadioButton(Messages.WRITING_STRATEGY);
    private JRadioButton hearingRadio = new JRadioButton(Messages.HEARING_STRATEGY);

    /**
     * Outer wrapper returned by createRadioPanel, holding the writing radio above padPanel;
     * setPanelColor needs both panels.
     */
    private JPanel radioPanel;

    private JPanel padPanel;

    /**
     * Assigned inside createRadioPanel, so it stays null until layoutComponents has run;
     * registerListeners, reset and selectStrategy all depend on it.
     */
    private HandWritingPad handWritingPad;

    /**
     * Built from the actions looked up in the constructor, so they can only be created after the
     * main window lookup.
     */
    private JButtonNoText firstButton;
    private JButtonNoText secondButton;
    private JButtonNoText thirdButton;

    private AAction firstAction;
    private AAction secondAction;
    private AAction thirdAction;
    
    /**
     * The left, parent view.
     */
    private FlashCardController leftView;
    
    /**
     * Notified whenever the handwriting pad reports an event.
     */
    private HandwritingController listener;

    /**
     * Builds a flash card panel for the given view.
     * 
     * @param controller
     *            flash card controller
     * @param handwritingController
     *            controller notified of handwriting pad events
     */
    protected FlashCardRightPanel(FlashCardController controller, HandwritingController handwritingController)
    {
        // Both references must be set before anything else, because the main window lookup below
        // goes through leftView and the pad listener calls listener.
        leftView = controller;
        listener = handwritingController;
        // A plain variant of the visual radio's default font is shared by all four radios, so they
        // render alike.
        Font font = visualRadio.getFont().deriveFont(Font.PLAIN);
        visualRadio.setFont(font);
        writingRadio.setFont(font);
        discoveryRadio.setFont(font);
        hearingRadio.setFont(font);
        visualRadio.setMnemonic(KeyEvent.VK_B);
        visualRadio.setActionCommand(Messages.VISUAL_RECOGNITION_STRATEGY);
        writingRadio.setMnemonic(KeyEvent.VK_B);
        writingRadio.setActionCommand(Messages.WRITING_STRATEGY);
        discoveryRadio.setMnemonic(KeyEvent.VK_B);
        discoveryRadio.setActionCommand(Messages.DISCOVERY_STRATEGY);
        // One group makes the four radios mutually exclusive, so selecting one clears whichever
        // was selected before.
        ButtonGroup group1 = new ButtonGroup();
        group1.add(visualRadio);
        group1.add(writingRadio);
        group1.add(discoveryRadio);
        group1.add(hearingRadio);
        
        // The main window must already have these three actions registered under the Messages
        // keys, since the buttons are built from what it returns.
        MainWindow mw = leftView.getMainWindow();
        firstAction = mw.getAction(Messages.PAD_MIDDLE_ACTION);
        secondAction = mw.getAction(Messages.SHOW_ANSWER_ACTION);
        thirdAction = mw.getAction(Messages.PAD_TOP_ACTION);
        firstButton = new JButtonNoText(firstAction);
        secondButton = new JButtonNoText(secondAction);
        thirdButton = new JButtonNoText(thirdAction);
        // Each button is fixed to 35 by 35 before layout, so the pad column's GridBag cells size
        // around it.
        setButtonSize(firstButton);
        setButtonSize(secondButton);
        setButtonSize(thirdButton);

        // Order matters: layoutComponents creates handWritingPad through createRadioPanel, and
        // registerListeners attaches a listener to it, so reversing these calls would dereference
        // a null pad.
        layoutComponents();
        registerListeners();
    }

    /**
     * Sets the minimum and preferred sizes but not the maximum, so only a fill setting could
     * stretch the button. The pad cells use fill NONE, so the buttons keep this size.
     */
    private static void setButtonSize(JButton button)
    {
        Dimension size = new Dimension(35, 35);
        button.setMinimumSize(size);
        button.setPreferredSize(size);
    }

    /**
     * Lays out the components of this panel.
     */
    private void layoutComponents()
    {
        // Discovery, visual and hearing radios are stacked at the left, followed by radioPanel,
        // which holds the writing radio and the pad. On screen, writing is therefore the fourth
        // choice, with the pad directly under it.
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);
        Font font = visualRadio.getFont().deriveFont(Font.PLAIN);
        visualRadio.setFont(font);
        visualRadio.setMnemonic(KeyEvent.VK_B);
        visualRadio.setActionCommand(Messages.VISUAL_RECOGNITION_STRATEGY);
        writingRadio.setFont(font);
        writingRadio.setMnemonic(KeyEvent.VK_B);
        writingRadio.setActionCommand(Messages.WRITING_STRATEGY);
        discoveryRadio.setFont(font);
        discoveryRadio.setMnemonic(KeyEvent.VK_B);
        discoveryRadio.setActionCommand(Messages.DISCOVERY_STRATEGY);
        // Must run before radioPanel gets its constraints; as a side effect it also assigns
        // padPanel and handWritingPad.
        radioPanel = createRadioPanel();
        // One GridBagConstraints object is reused for every component; this works because
        // GridBagLayout.setConstraints stores a copy, so later edits don't affect components
        // already registered.
        WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 10, 0, 10);
        gbl.setConstraints(discoveryRadio, gbc);
        WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 10, 0, 10);
        gbl.setConstraints(visualRadio, gbc);
        WidgetProperties.buildConstraints(gbc, 0, 2, 1, 1, 1, 1);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 10, 0, 10);
        gbl.setConstraints(hearingRadio, gbc);
        WidgetProperties.buildConstraints(gbc, 0, 3, 2, 1, 1, 1);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(5, 10, 0, 10);
        gbl.setConstraints(radioPanel, gbc);
        // GridBagLayout places components by the constraints registered above, not by the order
        // they are added.
        add(discoveryRadio);
        add(visualRadio);
        add(hearingRadio);
        add(radioPanel);
    }

    /**
     * Builds two nested grid panels. padPanel holds the pad in a tall cell at the left, with the
     * status label and the three buttons stacked beside it: thirdButton (pad top action), then
     * firstButton (pad middle action), then secondButton (show answer). radioPane then puts the
     * writing radio above padPanel and is returned to the caller.
     */
    private JPanel createRadioPanel()
    {
        padPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        padPanel.setLayout(gbl);
        handWritingPad = new HandWritingPad();
        handWritingPad.setPreferredSize(padSize);
        handWritingPad.setMinimumSize(padSize);
        WidgetProperties.buildConstraints(gbc, 0, 0, 1, 4, 1, 1);
        gbc.insets = new Insets(0, 20, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbl.setConstraints(handWritingPad, gbc);
        WidgetProperties.buildConstraints(gbc, 1, 0, 1, 1, 1, 1);
        gbc.insets = new Insets(10, 20, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbl.setConstraints(statusLabel, gbc);
        WidgetProperties.buildConstraints(gbc, 1, 1, 1, 1, 1, 1);
        // Fill NONE with CENTER keeps each button at its 35-pixel preferred size, centred in its
        // cell, instead of being stretched.
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(thirdButton, gbc);
        WidgetProperties.buildConstraints(gbc, 1, 2, 1, 1, 1, 1);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(firstButton, gbc);
        WidgetProperties.buildConstraints(gbc, 1, 3, 1, 1, 1, 1);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(secondButton, gbc);
        // secondButton is added before firstButton, but each one's row comes from the constraints
        // set above, so the visible order stays third, first, second.
        padPanel.add(handWritingPad);
        padPanel.add(statusLabel);
        padPanel.add(thirdButton);
        padPanel.add(secondButton);
        padPanel.add(firstButton);
        JPanel radioPane = new JPanel();
        GridBagLayout gbl1 = new GridBagLayout();
        GridBagConstraints gbc1 = new GridBagConstraints();
        radioPane.setLayout(gbl1);
        // SOUTHWEST with no fill pins the writing radio to the bottom-left of its cell, right
        // against the pad below.
        WidgetProperties.buildConstraints(gbc1, 0, 0, 1, 1, 1, 1);
        gbc1.fill = GridBagConstraints.NONE;
        gbc1.anchor = GridBagConstraints.SOUTHWEST;
        gbc1.insets = new Insets(0, 0, 0, 0);
        gbl1.setConstraints(writingRadio, gbc1);
        WidgetProperties.buildConstraints(gbc1, 0, 1, 1, 1, 1, 1);
        gbc1.insets = new Insets(0, 0, 0, 0);
        gbc1.fill = GridBagConstraints.BOTH;
        gbc1.anchor = GridBagConstraints.NORTHWEST;
        gbl1.setConstraints(padPanel, gbc1);
        radioPane.add(writingRadio);
        radioPane.add(padPanel);
        return radioPane;
    }

    /**
     * Listens for changes in the strategies. If a respective strategy is
     * selected, the FlashCardController is updated with that strategy.
     */
    private void registerListeners()
    {
        // Each radio handler first tells the controller to apply its strategy, then sets whether
        // the pad accepts input. Only the writing handler enables the pad; the other three disable
        // it.
        discoveryRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt1)
            {
                leftView.applyDiscoveryStrategy();
                handWritingPad.setEnabled(false);
                discoveryRadio.setSelected(true);
            }
        });

        visualRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt1)
            {
                leftView.applyVisualRecognitionStrategy();
                handWritingPad.setEnabled(false);
                visualRadio.setSelected(true);
            }
        });

        hearingRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt1)
            {
                leftView.applyHearingStrategy();
                handWritingPad.setEnabled(false);
                hearingRadio.setSelected(true);
            }
        });

        writingRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt1)
            {
                // The writing strategy goes through applyWritingStrategyAndHide, unlike the plain
                // apply calls of the other three strategies.
                leftView.applyWritingStrategyAndHide();
                handWritingPad.setEnabled(true);
                writingRadio.setSelected(true);
            }
        });

        // Any pad event, whatever its contents, triggers a recognizer update; the PadEvent itself
        // is not inspected.
        handWritingPad.addPadEventListener(new PadEventListener()
        {
            public void onEvent(PadEvent e)
            {
                listener.updateRecognizer();
            }
        });
    }

    /**
     * Restores the panel back to its default state.
     */
    public final void reset()
    {
        // Clears the strokes and repaints right away so the emptied pad shows at once, then resets
        // the status to red.
        handWritingPad.clear();
        handWritingPad.repaint();
        setStatusIcon(false);
    }

    /**
     * Selects the given card strategy for this panel. Any strategy other than
     * the visual, hearing and writing ones selects the discovery strategy.
     * 
     * @param aStrategy
     *            the new strategy.
     */
    public final void selectStrategy(Strategy aStrategy)
    {
        // Updates only the view: setSelected on a radio button does not fire an ActionEvent, so
        // none of the handlers above run and the controller is not asked to apply the strategy
        // again. Only the writing case calls back, to refresh the character display.
        if (Strategy.DISCOVERY_STRATEGY.equals(aStrategy))
        {
            handWritingPad.setEnabled(false);
            discoveryRadio.setSelected(true);
        }
        else if (Strategy.VISUAL_RECOGNITION_STRATEGY.equals(aStrategy))
        {
            handWritingPad.setEnabled(false);
            visualRadio.setSelected(true);
        }
        else if (Strategy.HEARING_STRATEGY.equals(aStrategy))
        {
            handWritingPad.setEnabled(false);
            hearingRadio.setSelected(true);
        }
        else if (Strategy.WRITING_STRATEGY.equals(aStrategy))
        {
            handWritingPad.setEnabled(true);
            writingRadio.setSelected(true);
            leftView.updateCharacterDisplay();
        }
        else
        {
            // A null or unrecognized strategy selects the discovery radio but leaves the pad's
            // enabled state as it was. For example, null after writing leaves the pad enabled.
            discoveryRadio.setSelected(true);

        }

    }

    /**
     * @return Returns the handwriting pad
     */
    public final HandWritingPad getHandWritingPad()
    {
        return handWritingPad;
    }

    /**
     * Sets the status label based on whether the user drew the correct answer.
     * 
     * @param correct
     *            whether the user drew the correct answer on hand writing
     *            strategy.
     */
    public final void setStatusIcon(boolean correct)
    {
        // True shows the green icon, false the red one; nothing else on the panel changes.
        if (correct)
        {
            statusLabel.setIcon(greenIcon);
        }
        else
        {
            statusLabel.setIcon(redIcon);
        }
    }
    
    /**
     * Set the background color of this panel and its components
     * @param color the panelcolor to set, if <code>null</code> no action is taken.
     */
    public final void setPanelColor(Color color)
    {
        // A null color leaves every background unchanged. The status label, pad and buttons are
        // not recoloured here.
        if (color != null)
        {
            setBackground(color);
            visualRadio.setBackground(color);
            writingRadio.setBackground(color);
            discoveryRadio.setBackground(color);
            radioPanel.setBackground(color);
            padPanel.setBackground(color);
            hearingRadio.setBackground(color);
        }
    }
}
