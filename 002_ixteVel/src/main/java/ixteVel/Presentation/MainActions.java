/*
 * Builds the main window's actions and registers each one on the view under an id key, so controls
 * bound to those keys invoke them. Most actions just forward to the presenter. The color action
 * goes to the card controller, and the sound action reads the selected tab and asks the controller
 * to play it. Print uses a dedicated PrintAction bound to the view. All wiring happens in the
 * constructor, so the view must be non-null, and the shared icons load once when the class is
 * loaded.
 */
package ixteVel.Presentation;

import Common.I18NCommon;
import Common.Swing.AAction;
import Common.Swing.ActionFactory;
import Common.Swing.DefaultActionContainer;

import java.awt.Color;
import java.awt.event.ActionEvent;

import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JColorChooser;

import ixteVel.Application.CardController;
import ixteVel.Application.PrintAction;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.Messages;

public class MainActions extends DefaultActionContainer
{

    public static ImageIcon tabIcon;
    public static ImageIcon addIcon;
    public static ImageIcon exportIcon;
    public static ImageIcon importIcon;
    public static ImageIcon statisticsIcon;
    private MainPresenter controller;
    /**
     * Package-visible card controller; the color action reads it through MainActions.this instead
     * of the captured parameter.
     */
    CardController application;
    private MainWindow view;
    public static Logger logger;
    /**
     * Runs once at class load; each resource name starts with a slash, so getResource looks it up
     * from the classpath root.
     */
    static
    {
        tabIcon = new ImageIcon(ixteVel.Presentation.MainActions.class.getResource("/tab.png"));
        addIcon = new ImageIcon(ixteVel.Presentation.MainActions.class.getResource("/add24.gif"));
        exportIcon = new ImageIcon(ixteVel.Presentation.MainActions.class.getResource("/export.png"));
        importIcon = new ImageIcon(ixteVel.Presentation.MainActions.class.getResource("/import.png"));
        statisticsIcon = new ImageIcon(ixteVel.Presentation.MainActions.class.getResource("/statistics.png"));
        logger = Logger.getLogger(MainActions.class.toString());
    }

    /**
     * The anonymous actions capture these final parameters. Only the color action goes through the
     * application field.
     */
    public MainActions(final MainPresenter controller, final CardController application, final MainWindow view)
    {
        this.view = view;
        this.application = application;
        this.controller = controller;
        
        this.view.setAction(I18NCommon.ABOUT, new AAction(I18NCommon.ABOUT, ActionFactory.ABOUT_ICON_BIG) {

            @Override
            public final void actionPerformed(ActionEvent event)
            {
                controller.showAbout();
            }

        }        );

        this.view.setAction(I18NCommon.COLOR, new AAction(I18NCommon.COLOR, ActionFactory.COLOR_ICON_BIG) {

            @Override
            public final void actionPerformed(ActionEvent event)
            {
                Color color;
                // showDialog blocks until the user closes it and returns null on cancel, so the
                // highlight color changes only when a color was picked. The dialog is placed
                // relative to the view and opens with no initial color.
                if((color = JColorChooser.showDialog(view, Messages.COLOR_DIALOG_TITLE, null)) != null)
                {
                    // The parts are joined without spaces, e.g. red 255, green 128, blue 0 logs
                    // "changing color to : red: 255green: 128blue: 0".
                    logger.info((new StringBuilder("changing color to : red: ")).append(color.getRed()).append("green: ").append(color.getGreen()).append("blue: ").append(color.getBlue()).toString());
                   MainActions.this.application.setHighlightColor(color);
                }
            }

        }        );
        
        this.view.setAction(I18NCommon.EXIT, new AAction(I18NCommon.EXIT, ActionFactory.QUIT_ICON_BIG) {

            @Override
            public final void actionPerformed(ActionEvent event)
            {
                // Logs first, so the message is written before control passes to the presenter.
                logger.info("Exiting the application.");
                controller.exitApplication();
            }

        }        );
        
        this.view.setAction(I18NCommon.HOME, new AAction(I18NCommon.HOME, ActionFactory.HOME_ICON_BIG) {

            @Override
            public final void actionPerformed(ActionEvent event)
            {
                logger.info("Going to the IxteVel Home page.");
                // Opening the page is left to the presenter, which receives a fixed address.
                controller.openBrowser("http://www.home.example/index.php");
            }

        }        );
               
        this.view.setAction(I18NCommon.LICENCE, new AAction(I18NCommon.LICENCE, ActionFactory.LICENCE_ICON_BIG) {

            @Override
            public final void actionPerformed(ActionEvent event)
            {
                controller.showLicence();
            }

        }        );
                
        this.view.setAction(Messages.SOUND, new AAction(Messages.SOUND, ActionFactory.SOUND_ICON_BIG) {

            @Override
            public final void actionPerformed(ActionEvent event)
            {
                // Disables this action before playback is requested so it cannot be triggered
                // again meanwhile; nothing in this action enables it again.
                view.enableAction(Messages.SOUND, false);
                // The tab index comes from a static method on MainWindow, not from the view
                // instance held here.
                int tabIndex = MainWindow.getSelectedTabIndex();
                application.playSoundOnTab(tabIndex);
            }

        }        );
                
        // Print is not an inline action: PrintAction receives the view itself and the big print
        // icon.
        this.view.setAction(I18NCommon.PRINT, new PrintAction(this.view, ActionFactory.PRINT_ICON_BIG));
        
        this.view.setAction(I18NCommon.RESET_PREFERENCES, new AAction(I18NCommon.RESET_PREFERENCES, ActionFactory.PREFERENCE_ICON_BIG) {

            @Override
            public final void actionPerformed(ActionEvent event)
            {
                controller.resetPreferences();
            }

        }        );
                
        // Import and export use the icons loaded in the static block rather than the ActionFactory
        // ones.
        this.view.setAction(Messages.IMPORT, new AAction(Messages.IMPORT, importIcon) {

            @Override
            public final void actionPerformed(ActionEvent event)
            {
                controller.importUserDico();
            }

        }        );
        
        this.view.setAction(Messages.EXPORT, new AAction(Messages.EXPORT, exportIcon) {

            @Override
            public final void actionPerformed(ActionEvent event)
            {
                controller.exportUserDico();
            }

         }        );
                        
        // Registered under the PREFERENCES key but labelled with PREFERENCES_LABEL, so the key and
        // the shown text differ.
        this.view.setAction(Messages.PREFERENCES, new AAction(Messages.PREFERENCES_LABEL, ActionFactory.PREFERENCE_ICON_BIG) {

            @Override
            public final void actionPerformed(ActionEvent event)
            {
               controller.showPreferences();
            }

           }        );   
           
        this.view.setAction(Messages.STATISTICS, new AAction(Messages.STATISTICS, ActionFactory.HOME_ICON_BIG) {

               @Override
               public final void actionPerformed(ActionEvent event)
               {
                  controller.showStatistics();
               }

           }        );
           
        // Uses the statistics icon loaded in the static block.
        this.view.setAction(Messages.STATISTICS, new AAction(Messages.STATISTICS, statisticsIcon) {

               @Override
               public final void actionPerformed(ActionEvent event)
               {
                  controller.showStatistics();
               }

            }        );  
		
    }

}
