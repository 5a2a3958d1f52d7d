/*
 * Turns flash-card menu and button actions into changes on a shared FlashCardSettings session and
 * a FlashCardPresenter card store. It then updates the FlashCardPanel, the handwriting panel and
 * the main window's enabled actions. Most actions end with resetCardSession and refreshActions.
 * resetCardSession has the store change strategy, reset its decorator and sound, and show the card
 * count. refreshActions recomputes which actions are usable. The add and edit dialogs are opened
 * first and read later by the save methods. Each save validates a FlashCard and writes it through
 * the user dictionary. The panel and handwriting controller arrive through setters after
 * construction.
 */
package ixteVel.Presentation.Swing.flashCard.left;

import Common.I18NCommon;

import java.awt.Color;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import ixteVel.Application.CardController;
import ixteVel.Application.CharacterCard;
import ixteVel.Application.CharacterData;
import ixteVel.Application.DictionaryService;
import ixteVel.Application.PrintAction;
import ixteVel.Application.WordEntry;
import ixteVel.Application.dataProvider.Strategy;
import ixteVel.Application.dataProvider.StrategyHidingCursor;
import ixteVel.Application.flashCard.FlashCard;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Application.flashCard.NavigationOrder;
import ixteVel.Application.flashCard.SettingsChange;
import ixteVel.Presentation.MainPresenter;
import ixteVel.Presentation.StudyThread;
import ixteVel.Presentation.Swing.MainTabbedPane;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.FlashCardAddDialog;
import ixteVel.Presentation.Swing.flashCard.FlashCardEditDialog;
import ixteVel.Presentation.Swing.flashCard.right.FlashCardControlPanel;
import ixteVel.Presentation.Swing.flashCard.right.HandwritingController;
import ixteVel.Presentation.Swing.list.ListController;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;
import ixteVel.Service.TypeIndex;
import ixteVel.Service.UserDicoDatabase;

import org.apache.log4j.Logger;

public class FlashCardController {

    // ---Attributes ----------------------------
    private CardController application;
    private MainWindow mainWindow;
    private FlashCardSettings session;
    private FlashCardPresenter cardStore;
    private MainPresenter presenter;
    /**
     * Null until setRightPanel is called; shuffleCards, startLearning, resetCardSession and most
     * navigation methods dereference it without a check.
     */
    private HandwritingController handwritingController;
    /**
     * Null until setNavigator is called; refreshActions checks it for null, but almost every other
     * method uses it directly.
     */
    private FlashCardPanel navigator;
    private AppSettings service;
    /**
     * Built by openAddForm and read by saveNewCard, so the form must be opened before a save is
     * attempted.
     */
    private FlashCardAddDialog addForm;
    /**
     * Built by openUpdateForm and read by saveUpdatedCard; the same open-before-save order
     * applies.
     */
    private FlashCardEditDialog updateForm;
    
    public static Logger LOG = Logger.getLogger(FlashCardController.class.toString());
    
    
    /**
     * Keeps the shared collaborators and fetches the AppSettings singleton; the panel, handwriting
     * controller and dialogs start out null.
     */
    public FlashCardController(MainWindow mainWindow,MainPresenter presenter,
    		FlashCardSettings session,final CardController application,FlashCardPresenter cardStore){
    	
   	  this.cardStore = cardStore;	
      this.application  = application;
      this.mainWindow = mainWindow;
      this.session = session;
      this.presenter = presenter;
      this.service = AppSettings.getInstance();
    }
	

   /**
    * Each element is cast to String and parsed as an int by the min and max helpers, so the filter
    * results are treated as numeric strings.
    */
   public final List getCardNumbers(){ 
   		return cardStore.getFilterResults();
    }
   
   /**
    * Printing runs on a new thread so the caller returns at once. The wait cursor stays up around
    * printRange, and an information dialog follows when it finishes.
    */
   public final void printCards(final String from,final String to){
	   
	   Thread t = new Thread(){
		  public final void run(){
			  // The print action is fetched by its I18N key and cast, and the bounds are passed to
			  // printRange unchanged.
			  PrintAction pAction = (PrintAction)mainWindow.getAction(I18NCommon.PRINT);
			  mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			   pAction.printRange(from,to);
			  mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));	
			  JOptionPane.showMessageDialog(mainWindow,Messages.PRINT_DONE_MESSAGE,Messages.PRINT_DONE_TITLE,JOptionPane.INFORMATION_MESSAGE);
		  }
	   };
	   t.start(); 
   }
   
   
   /**
    * Seeds the minimum with the first element, so an empty list throws IndexOutOfBoundsException
    * and a non-numeric entry throws NumberFormatException; e.g. ["12","3","40"] gives "3".
    */
   public final String getMinimumNumber(){  
   	  List list = getCardNumbers();
   	  int minimum = Integer.parseInt((String)list.get(0));
   	   for(Iterator it = list.iterator();it.hasNext();){
   	     String  number = (String)it.next();
   	     int p = Integer.parseInt(number);
   	     if(p < minimum){
   	     	minimum = p;
   	     }
   	   }
       return Integer.toString(minimum);
    }
   
   /**
    * Seeds the maximum with 1 rather than with an element, so an empty list returns "1"; e.g.
    * ["12","3","40"] gives "40", while ["0"] still gives "1".
    */
   public final String getMaximumNumber(){  
   	  List list = getCardNumbers();
   	  int maximum = 1;
   	   for(Iterator it = list.iterator();it.hasNext();){
   	     String  number = (String)it.next();
   	     int p = Integer.parseInt(number);
   	     if(p > maximum){
   	     	maximum = p;
   	     }
   	   }
       return Integer.toString(maximum);
    }
   
    /* *
     * Sets the hint portion of the card visible
     * 
     * @param flag
     */
    public final void setCommentVisible(boolean flag){
   	  // Each visibility setter only forwards its flag to the panel, which must already be set.
   	  navigator.setCommentVisible(flag);
    }
    
    public final 
    
    
    void setMeaningVisible(boolean flag){
       navigator.setMeaningVisible(flag);
    }
    
    public final void setTipVisible(boolean flag){
   	  navigator.setTipVisible(flag);
    }
    
    public final void setExampleVisible(boolean flag){
   	  navigator.setExampleVisible(flag);
    }
    
    /* *
     * Applies the discovery strategy
     * 
     */
    public final void applyDiscoveryStrategy(){
       // Discovery leaves the decorator's hide flags as they are, unlike the visual, hearing and
       // writing paths. The session is then reset before the panel refresh, so the refresh shows
       // the reset state.
       session.setLearningStrategy(Strategy.DISCOVERY_STRATEGY); 
       resetCardSession();
       navigator.refresh();
    }
    
    /* *
     * Applies the visual recogniton strategy
     */
    
    public final void applyVisualRecognitionStrategy(){
    	// Hides the meaning but keeps the classical form. The decorator flags are set before
    	// resetCardSession, and comment, tip and example sections are hidden afterwards.
    	session.setLearningStrategy(Strategy.VISUAL_RECOGNITION_STRATEGY);
    	StrategyHidingCursor decorator = cardStore.getDecorator();
    	decorator.setHideMeaning(true);
    	decorator.setHideClassical(false);
    	resetCardSession();
    	setCommentVisible(false);
    	setTipVisible(false);
    	setExampleVisible(false);
    	navigator.refresh();
    }
    
    /* *
     * Applies the hearing strategy
     */
    public final void applyHearingStrategy(){
    	// Hides both the meaning and the classical form plus the three text sections, then starts
    	// background sound. Unlike the visual path it does not refresh the panel here.
    	session.setLearningStrategy(Strategy.HEARING_STRATEGY);
    	StrategyHidingCursor decorator = cardStore.getDecorator();
    	decorator.setHideMeaning(true);
    	decorator.setHideClassical(true); 
    	resetCardSession();
    	setCommentVisible(false);
    	setTipVisible(false);
    	setExampleVisible(false);
    	application.playSoundInBackground();	
    }
    
    
    /* *
     * Applies the writing strategy
     */
    public final void applyWritingStrategy(){ 	
    	// Sets the decorator flags before the session strategy, the reverse of the visual and
    	// hearing order. The classical form is hidden while the meaning stays visible.
    	StrategyHidingCursor decorator = cardStore.getDecorator();
        decorator.setHideClassical(true);
        decorator.setHideMeaning(false);
    	session.setLearningStrategy(Strategy.WRITING_STRATEGY);
    	resetCardSession();
    	navigator.refresh();
    }
    
    /**
     * Applies the writing strategy, hides comment, tip and example, and then pushes the current
     * character to the handwriting display.
     */
    public final void applyWritingStrategyAndHide(){
      applyWritingStrategy();
      setCommentVisible(false);
      setTipVisible(false);
      setExampleVisible(false);
      updateCharacterDisplay();
    }
    
    
    /**
     * Each order method records the order kind, has the session apply it, then resets the card
     * session so navigation starts over in that order.
     */
    public final void applyRandomOrder(){  
   	  session.setSkipMethod(NavigationOrder.RANDOM_ORDER);
   	  session.selectRandomOrder();
   	  resetCardSession();
    }
    
    public final void applyAscendingOrder(){  
       session.setSkipMethod(NavigationOrder.ASCENDING_ORDER);
       session.selectAscendingOrder();
       resetCardSession();
    }
    
    public final void applyDescendingOrder(){  
       session.setSkipMethod(NavigationOrder.DESCENDING_ORDER);
       session.selectDescendingOrder();
       resetCardSession();
    }
    
    
    /**
     * Returns to dictionary mode. It re-enables the handwriting panel's controls but switches
     * handwriting itself off. It clears the list flag before the reset, which reads that flag.
     */
    public final void shuffleCards(){
    	
    	handwritingController.enablePanel(true);
    	handwritingController.setRangeButtonEnabled(true);
    	handwritingController.setBorderHighlighted(true);
    	handwritingController.setInputEnabled(true);
    	handwritingController.setCharacterPanelEnabled(true);
    	
    	handwritingController.enableHandwriting(false);
    	// make sure a list is not selected
    	session.setListSelected(false);
    	
    	String code = handwritingController.getSelectedDictionaryName();
    
        // The selected dictionary code becomes the numeric filter index. Session, panel and store
        // are all set to that same index.
        int type = TypeIndex.getIndexByCode(code);
        session.setFilterIndex(type);
        handwritingController.selectDictionary(type,false);
        refreshProgress();
   
	    resetCardSession();
	    refreshActions();
	    }
    
    /**
     * Switches to learning from the selected list
     */
    public final void startLearning(){
    	ListController listController = mainWindow.getListController();
        int listCount = listController.getListCount();
   	  	// validate that a list exits
        if(listCount == 0){
      	   handwritingController.reloadDictionarySelection();
      	   return;
         }
        
        handwritingController.setInputEnabled(false);
        handwritingController.setCharacterPanelEnabled(false);
   	  
   	  // update the flag indecating that the words come from the list
   	  session.setListSelected(true);
   	  
   	  handwritingController.enableHandwriting(true);
   	  
   	  listController.getSelectedListName();
   	  
   	  // resetCard selects list mode and then runs resetCardSession, which reads isListSelected.
   	  // The flag set above must therefore come before this call.
   	  resetCard();
   	  handwritingController.enablePanel(false);
   	  handwritingController.setRangeButtonEnabled(false);
   	  handwritingController.setBorderHighlighted(false);
   	  refreshActions();
    }
    
    /**
     * Sets the auto character advancement
     * 
     * @param flag
     */
  public final void setAutoAdvance(boolean flag){
  	   // Auto-advance is carried only as the input-enabled state of the handwriting panel.
  	   handwritingController.setInputEnabled(flag);
    }
    
    public final void removeFromList(String ListName){
   	  // Get the selected flashCard details 
   	  // remove this flashCard from this list
   	  ListController listController = mainWindow.getListController();
   	   // If no lists remain, the controller first falls back to dictionary mode through
   	   // shuffleCards; the removal change is broadcast either way.
   	   if(listController.getListCount() == 0){
   		   shuffleCards();
   	   }
   	  
   	  // fireChanges receives a two-item list: the REMOVE_LIST kind first, then the list name.
   	  List parameters = new ArrayList();
   	  parameters.add(SettingsChange.REMOVE_LIST);
   	  parameters.add(ListName);
   	  session.fireChanges(parameters);
    }
    
    public final boolean isDictionaryMode(){
    	return handwritingController.isDictionaryMode();
    }
    
    public final void resetCard(){
    	// Selects list mode on the panel before the session reset, so the reset runs with the
    	// panel already in list mode.
    	handwritingController.selectListMode();
    	resetCardSession();
    }
    
    public final void applyListSelection(boolean flag){
          // Restores the index range according to the flag, sets the store filter back to the
          // primary index, refreshes actions and hides the examples section.
          session.restoreIndexRange(flag);
          cardStore.setFilterType(TypeIndex.primaryIndex);
          refreshActions();
          CardDetailPanel detailPanel = navigator.getCardTextPanel();
     	  detailPanel.setExamplesVisible(false);
    }
    
    // ---Dialog and Settings ------------------------
    
     public final void openAddForm(){
       LOG.info("Launching flashCard form");
       // A new dialog is created on every call and kept in addForm; its background follows the
       // application's highlight colour.
       addForm = new FlashCardAddDialog(service,mainWindow,this);
   	   addForm.setCancelEnabled(true);
   	   addForm.setOkEnabled(true);
       Color color = application.getHighlightColor();
       addForm.setBackgroundColor(color);
   	   addForm.setVisible(true);	 
     } 
    
    
    public final void openUpdateForm(){
        
       LOG.info("Launching Update flashCard form");
       // Loads the card now current in the store from the user dictionary by its id; a new edit
       // dialog is kept in updateForm for saveUpdatedCard.
       String serial = cardStore.getCurrentCharacterId();
       UserDicoDatabase userDicoProvider = AppSettings.getUserDicoProvider();
       FlashCard flash = userDicoProvider.getFlashCard(serial);
       updateForm = new FlashCardEditDialog(flash,service,mainWindow,this);
   	   updateForm.setCancelEnabled(true);
   	   updateForm.setOkEnabled(true);
       Color color = application.getHighlightColor();
       updateForm.setBackgroundColor(color);
   	   updateForm.setVisible(true);	 
     } 
    
    /**
     * Copies every edit-dialog field into a FlashCard and validates it, where an empty message
     * means valid. Any non-empty message, whether from validation or from the update, is shown as
     * an error and leaves the form open.
     */
    public final void saveUpdatedCard(){
     // Validate all the fields

        String number = updateForm.getOrder();
     	String classical = updateForm.getFront();
     	String simplified = updateForm.getBack();
     	String pinyin = updateForm.getWord();
     	String radical = updateForm.getRadical();
     	String type = updateForm.getTypeCode();
     	String strokeCount = updateForm.getLevel();
     	String meaning = updateForm.getExtra();
     	String commentary = updateForm.getNote();
     	String tip     = updateForm.getExample();
     	
     	FlashCard flash = new FlashCard(number,classical,simplified,
     			pinyin,
     			radical,
     			type,
     			strokeCount,
     			meaning,
     			commentary,
     			tip
     			);
    	
    	String message = flash.validate();
    	UserDicoDatabase userDico = AppSettings.getUserDicoProvider();
     	
    	
    	if("".equals(message)){
     	    
            // Only the first character of the classical and simplified fields is stored, e.g.
            // "abc" becomes "a". An empty value would make substring(0,1) throw
            // StringIndexOutOfBoundsException.
            message  = userDico.updateRow(number,classical.substring(0,1),simplified.substring(0,1),meaning,commentary,tip,pinyin,radical,type,strokeCount); 
            if(!"".equals(message)){
          	   JOptionPane.showMessageDialog(mainWindow,Messages.UPDATE_FAILED + " !" + "\n" + " Error in method updateRow() of class UserDicoProvider.java "  + "\n" + message,Messages.ERROR_TITLE,JOptionPane.ERROR_MESSAGE);
          	   return;
            }
            
            // Redraws the current card from the store before notifying other views and closing the
            // form.
            showCurrentCard();
            application.notifyChange(SettingsChange.FLASH_CARD_UPDATED);
            updateForm.closeForm();
            JOptionPane.showMessageDialog(mainWindow,Messages.UPDATE_SUCCESS + " !",null,JOptionPane.INFORMATION_MESSAGE);
    	}else{
    		JOptionPane.showMessageDialog(mainWindow,message,Messages.ERROR_TITLE,JOptionPane.ERROR_MESSAGE);
    	}
    }
    
    
    public final void saveNewCard(){
    	
     	// Validate all the fields
   
     	String number = addForm.getOrder();
     	String classical = addForm.getFront();
     	String simplified = addForm.getBack();
     	String pinyin = addForm.getWord();
     	String radical = addForm.getRadical();
     	String type = addForm.getTypeCode();
     	String strokeCount = addForm.getLevel();
     	String meaning = addForm.getExtra();
     	String commentary = addForm.getNote();
     	String tip = addForm.getExample();
     	
     	FlashCard flash = new FlashCard(number,classical,simplified,
     			pinyin,
     			radical,
     			type,
     			strokeCount,
     			meaning,
     			commentary,
     			tip
     			);
     	
     	
    	// At the user dictionary limit the method returns silently. It skips validation, all
    	// messages and the final refreshActions.
    	if(AppSettings.isDicoLimitReached()){
    		return;
    	}
     	String message = flash.validate();

     	if("".equals(message)){
     	     UserDicoDatabase userDico = AppSettings.getUserDicoProvider();
     	     // The order field is parsed as the card number, and a non-numeric value throws
     	     // NumberFormatException. A number that already exists is rejected with a message, and
     	     // the form stays open.
     	     boolean exists = userDico.exists(Integer.parseInt(number));
     	     if(exists){
     	    		JOptionPane.showMessageDialog(mainWindow,Messages.CARD_EXISTS  + " !",Messages.ERROR_TITLE,JOptionPane.ERROR_MESSAGE); 
     	    		return;
     	     }
      	     // Insertion goes through the card store; an empty message again means success, and
      	     // the session is reset before other views are notified.
      	     message=cardStore.insertCard(flash);
     	     
     	     if(("").equals(message)){
     	    	resetCardSession();
         	    application.notifyChange(SettingsChange.FLASH_CARD_ADDED);
         	    addForm.closeForm();
         	    JOptionPane.showMessageDialog(mainWindow,Messages.ADD_SUCCESS  + " .",null,JOptionPane.INFORMATION_MESSAGE); 
     	     }else{
     	    	JOptionPane.showMessageDialog(mainWindow,Messages.ADD_FAILED + " !" + "\n" + "Error in method addFlashCard() of class FlashCard.java " + "\n" + message,Messages.ERROR_TITLE,JOptionPane.ERROR_MESSAGE);  
     	     }
     	}else{
     		JOptionPane.showMessageDialog(mainWindow,message,Messages.ERROR_TITLE,JOptionPane.ERROR_MESSAGE);
     	  
     	}
    	// Reached after validation or insertion failures as well as success, but not after the
    	// limit or duplicate early returns.
    	refreshActions();
    }
    
    /** ---Delete flashCard -----------
     * 
     * 
     */  
    public final void deleteCurrentCard(){
    	// Any answer other than Yes, including closing the dialog, cancels the deletion.
    	int type = JOptionPane.showConfirmDialog(mainWindow,Messages.DELETE_CONFIRM + " ?",Messages.ERROR_TITLE,JOptionPane.YES_NO_OPTION);
        if(type != JOptionPane.YES_OPTION){
      	   return;
         }
        
        UserDicoDatabase dicoProvider = AppSettings.getUserDicoProvider();
        // Removes the row of the card currently selected in the store, then resets the session,
        // notifies the application and refreshes actions.
        String serial    = cardStore.getCurrentCharacterId();
        dicoProvider.deleteRow(serial);
        LOG.info("flash card (serial number: " + serial + ") deleted");
        resetCardSession();
        application.notifyChange(SettingsChange.FLASH_CARD_DELETED);
        refreshActions();
      }
    
    /**
     * This method shows the card of the selected serial number.
     */
    public final void showCurrentCard(){
    	
   	  CardDetailPanel  cardPanel = navigator.getCardTextPanel();
   	  String serial = cardStore.getCurrentCharacterId();
   	  // A null id means no current card, so the detail panel is cleared instead of calling
   	  // showCard.
   	  if(serial == null){
   		  cardPanel.clearCard();
   		  return;
   	  }
      showCard(serial);
    }
    
    
	/**
	 * Builds the view of one card from the decorator's map for the serial, after adding its
	 * examples under "examples". It wraps the map in a CharacterCard, or in a WordEntry in
	 * simplified mode. It blanks hidden fields, shows or clears the stroke cells, and sends
	 * everything to the detail panel.
	 */
	public final void showCard(String serial){
		
	      CardDetailPanel cardPanel = navigator.getCardTextPanel();
	      boolean simplified = application.isSimplified();
	      CharacterData data;
	      
		  StrategyHidingCursor decorator = cardStore.getDecorator();
		  Map map = decorator.getMapFor(serial);	
		  List examples = cardStore.getExamples(serial);
		  // The examples list is put into the map object the decorator returned, so the data
		  // wrapper can read it through getExamples.
		  map.put("examples",examples);
		  
		  data = new CharacterCard(map);
		 
		  // Both wrappers read the same map; the WordEntry replaces the CharacterCard only when
		  // the simplified script is on.
		  if(simplified){
		     data = new WordEntry(map);
		  }
		 
		 String symbol = data.getSimplified();
		 String trad = data.getClassical();
		 String number = data.getSerialNumber();
		 String type = data.getType();
		 String pinyin = data.getPinyin();
		 String radical=data.getRadical();
		 String comment = data.getCommentary();
		 String tip = data.getTip();
		 String meaning = data.getMeaning();
		 String strokes = data.getStrokeCount();
		 List sentences  = data.getExamples();
		
		 // When the application is inactive the shown number gets a '#' prefix, e.g. "42" becomes
		 // "#42".
		 if(!application.isActive()){
			 number="#" + number;
		 }
		 
		 boolean commentHidden = session.isCommentHidden();
		 boolean tipHidden = session.isTipHiddenFlag();
		 boolean meaningHidden = session.isMeaningHidden();
		 // Examples are hidden if the session hides them, or, outside the discovery strategy,
		 // while the decorator says the current card is not yet shown.
		 boolean examplesHidden = session.isExampleHidden() || (!session.isDiscoveryStrategy() && !decorator.isCurrentShown());
		 
		 // Tip is blanked and also flagged to the panel. Meaning has no flag, so blanking is its
		 // only way of being hidden. Comment keeps its text and relies on its flag.
		 if(tipHidden){
		    tip = "";
		 }
		 
		 if(meaningHidden){
			meaning = "";
		 }
		 
		 // Speak the audio string
		 speakIfEnabled(serial);
		 
		 // get the selected character
		 String selectedCharacter = (String) (session.isListSelected() ? cardStore.getMcfcDicoProvider() : cardStore.getDicoProvider()).queryDetails(serial).get(simplified ? "simplified" : "classical");
		 char c = selectedCharacter.charAt(0);
         // The first character's hex code is only logged here and passed to the panel.
         String hex = AppSettings.toHex(Character.valueOf(c));
         LOG.info("unicode: " + hex);
		 // The main and secondary glyphs swap with the script: in simplified mode symbol goes
		 // first and trad second, otherwise the reverse.
		 cardPanel.setCardData(simplified ? symbol : trad,simplified ? trad : symbol,number,type,pinyin,radical,commentHidden,comment,tipHidden,tip,meaning,strokes,examplesHidden,sentences,hex);
		 navigator.refresh();	
	}
    
    public final FlashCardPresenter getCardStore(){ 
      return cardStore;
    }     
    
    
    private void speakIfEnabled(String characterNumber){
  	  
  	  CardDetailPanel cardPanel = navigator.getCardTextPanel();
  	  StrategyHidingCursor decorator = cardStore.getDecorator();
  	  // Cells are shown only when the application is active and either the strategy is not writing
  	  // or the current card is already revealed; otherwise they are cleared.
  	  if((application.isActive()) && ((session.isWritingStrategy() == false) || (decorator.isCurrentShown()))){
  		  speak(characterNumber);
      }else{
  	      cardPanel.clearCells(); 
      }
    }
    
    /**
     * Queries extra data for the id from the MCFC dictionary whatever the mode, converts it
     * through the store, and gives both lists to the panel cells.
     */
    public final void speak(String mcfId){ 
   	  CardDetailPanel  cardPanel = navigator.getCardTextPanel();
       DictionaryService dictionaryService = cardStore.getMcfcDicoProvider();
       List characters = dictionaryService.queryExtra(mcfId);
       List utf = cardStore.convertCharacters(characters);
       cardPanel.showCells(characters, utf);
    }
    
    
    public final void resetCardSession(){
  	  
 	   // A null main window makes the reset a no-op.
 	   if(mainWindow == null){
   	    return;
      }
 	   
 	   LOG.info("Resetting flash card.");
 	   boolean traversal = session.isListSelected();
 	   
 	   // The list flag tells the store which traversal to set up before its decorator and current
 	   // sound are reset.
 	   cardStore.changeLearningStrategy(traversal);
 	   cardStore.resetDecorator();
 	   cardStore.selectCurrentSound();
 	   // The count is followed by the card unit plus "s", even when the count is 1.
 	   handwritingController.setCharacterText(Integer.toString(cardStore.getFilterSize()) + " " + Messages.CARD_UNIT + "s" );
 	   navigator.refresh();
 	   refreshActions();
    }
    
    public final boolean isDeckEmpty(){    	
     	if(cardStore.getFilterSize() == 0){
     		return true;
     	}else{
     	  return false;
     	}
    }
    
    /**
     * Applies the bounds and re-filters. If nothing matches, it restores the previous bounds and
     * filter, beeps and warns. Only a non-empty range is stored as the previous one here, so a
     * later resetRange returns to it.
     */
    public final void setCardRange(int lowerLimit,int upperLimit){
   	  applyRangeSelection(lowerLimit,upperLimit);
   	  refreshCount();
      if(isDeckEmpty()){
         resetRange();
         mainWindow.getToolkit().beep();
         JOptionPane.showMessageDialog(mainWindow,Messages.EMPTY_DECK_MESSAGE,Messages.ERROR_TITLE,JOptionPane.PLAIN_MESSAGE);
         return;
      }
      resetCardSession(); 
      session.setPreviousLowerSerialNumber(lowerLimit);
      session.setPreviousUpperSerialNumber(upperLimit);
    }
    
    private void applyRangeSelection(int lower,int upper){
    	// Active mode goes through the saved-serial setters; otherwise the "Only" setters are
    	// used.
    	if(application.isActive()){
      	  session.setSavedLowerSerialNumber(lower);
      	  session.setSavedUpperSerialNumber(upper);
      	  
        }else{
      	  session.setLowerSerialNumberOnly(lower);
      	  session.setUpperSerialNumberOnly(upper);
        }
    }
  
    /**
     * Reapplies the previous bounds and the last filter index to session, panel and store, keeping
     * all three on the same index.
     */
    private void resetRange(){
   	   applyRangeSelection(session.getPreviousLowerSerialNumber(),session.getPreviousUpperSerialNumber());
   	   int oldIndex = session.getLastFilterIndex();
   	   session.setFilterIndex(oldIndex);
   	   handwritingController.selectDictionary(oldIndex,true);
   	   cardStore.setFilterType(oldIndex);
 }
    
    public final void goToNextCard(){
 	   // Ignored in list mode. If the session rejects the panel's bounds, the dictionary selection
 	   // reverts to the last filter index and nothing else changes.
 	   if(session.isListSelected()){
 		  return; 
 	   }
	   
	   int lowerLimit = handwritingController.getLowerSerialNumber();
	   int upperLimit = handwritingController.getUpperSerialNumber();
	   boolean flag = session.trySetSerialRange(lowerLimit,upperLimit);
	   if(flag == false){
 		  int index = session.getLastFilterIndex();
 		  handwritingController.selectDictionary(index,false);
	 	  return; // stop processing
	   }
	   // Accepted bounds become the previous range before filtering, so they are kept even if the
	   // resulting deck is empty.
	   session.setPreviousLowerSerialNumber(lowerLimit);
	   session.setPreviousUpperSerialNumber(upperLimit);
	   
	   int type = handwritingController.getSelectedDictionaryIndex();
	   // Reads the bounds from the panel again, then sets them and the selected dictionary index
	   // into the session and the store filter.
	   restoreState(type,handwritingController.getLowerSerialNumber(),handwritingController.getUpperSerialNumber());
 
	   int size = cardStore.getFilterSize();
	   handwritingController.setCharacterText(Integer.toString(size) + " " + Messages.CARD_UNIT + "s" );
	   // An empty deck only beeps and warns here; unlike setCardRange, the range is not rolled
	   // back, and the session is still reset below.
	   if(size == 0){
	     mainWindow.getToolkit().beep();
	     JOptionPane.showMessageDialog(mainWindow,Messages.EMPTY_DECK_MESSAGE,Messages.ERROR_TITLE,JOptionPane.PLAIN_MESSAGE);
	   }
 	   navigator.refresh();
 	   resetCardSession();
 	   
 }
    
    
    public final void selectRandomCard(){
   	  // Forces dictionary mode on the panel, enables input, and reselects the dictionary whose
   	  // code matches the session's filter index.
   	  handwritingController.setListModeSelected(false);
   	  handwritingController.setDictionaryModeSelected(true);
   	  setAutoAdvance(true);
   	  int index = session.getFilterIndex();
   	  selectDictionaryName(TypeIndex.getCodeByIndex(index));
    }
    
    public final void setCounter(int index,boolean state){
         handwritingController.selectDictionary(index,state);
    }
    
    
    public final void selectDictionaryName(String text){ 
 	   handwritingController.selectDictionaryName(text);
    }
    
   
  
    public final void refreshCount(){
    	// refreshCount and refreshProgress do the same thing: they reapply the session's filter
    	// index to the store.
    	int index = session.getFilterIndex();
    	cardStore.setFilterType(index);
    }
    
    public final void refreshProgress(){
  	  int index = session.getFilterIndex();
  	  cardStore.setFilterType(index);
    }
  
    
    public final void startStudy(){
    	// Swaps Play for Stop and resets first if every card is already revealed. It marks the
    	// store pending, which refreshActions uses to disable navigation, then locks the tabs and
    	// starts the study thread.
    	mainWindow.enableAction(Messages.PLAY_ACTION,false);
    	mainWindow.enableAction(I18NCommon.STOP,true);
    	
    	StrategyHidingCursor decorator = cardStore.getDecorator();
    	if(decorator.allRevealed()){
    		resetCardSession();
    	}
    	cardStore.setPending(true);
    	// disable all the overview tabs
    	MainWindow.setTabsEnabled(false);
    	
    	StudyThread thread = new StudyThread(cardStore,this,session,navigator);
    	thread.begin();
    }
    
    public final void stopStudy(){
        // Undoes the tab lock and the pending flag set by startStudy; refreshActions is called
        // before pending is cleared.
        mainWindow.enableAction(I18NCommon.STOP,false);
        MainWindow.setTabsEnabled(true);
        refreshActions();
        cardStore.setPending(false);
    }
    
    public final void viewHiddenInformation(){
   	  LOG.info("Viewing hidden information.");
   	  // reveal all the panel items
   	  StrategyHidingCursor decorator = cardStore.getDecorator();
      // Reveals the current card in the store, then fills glyph, character, meaning, comment, tip
      // and examples from the store and decorator. Once the card is revealed, speakIfEnabled
      // passes its writing-strategy check if the decorator reports the card shown.
      cardStore.revealCurrent();
   	  navigator.setGlyph(cardStore.getAlternateCharacter());
   	  navigator.setCharacter(cardStore.getDisplayCharacter());
   	  Map map = decorator.current();
   	  String definition = (String)map.get("meaning");
   	  String serial = cardStore.getCurrentCharacterId();
   	  List sentences = cardStore.getExamples(serial);
   	  navigator.setDefinition(definition);
   	  navigator.setCommentVisible(true);
	  navigator.setTipVisible(true);
	  navigator.setSentences(sentences);
	  navigator.repaintProgress();
	  speakIfEnabled(serial);
   	  refreshActions();
   	  showCharacterHint();
    }
    
    public final void showCharacterHint(){
   	 String selectedCharacter = cardStore.getDisplayCharacter();
   	 // Uses the first character of the display string; an empty string would throw here.
   	 char c = selectedCharacter.charAt(0);
   	 FlashCardControlPanel controlPanel  = mainWindow.getRightController();
     HandwritingController panel = controlPanel.getSettingsPanel();
   	 panel.setSelectedChar(Character.valueOf(c));
    }
  
    public final void viewMeaning(){
      LOG.info("Viewing meaning.");
      StrategyHidingCursor decorator = cardStore.getDecorator();
      // Only marks the card revealed and shows its meaning; unlike viewHiddenInformation, it
      // leaves comment, tip, examples and cells alone.
      decorator.setCurrentRevealed(true);
      Map card = decorator.current(); 
      String definition = (String)card.get("meaning");
      navigator.setDefinition(definition);
	  navigator.updateProgress();
	  refreshActions();
    }
    
    public final void showCurrentCardInList(){
   	  // Hands the current card's id to the list panel.
   	  String mcf = cardStore.getCurrentCharacterId();
   	  ListController panel = mainWindow.getListPanelView();
   	  panel.addCharacter(mcf);
    }
    
     
    public final void applyCharacterSelection(){
      // Does nothing when no dictionary entries exist. Otherwise it advances, updates the
      // character display and resets the handwriting panel.
      if(AppSettings.getDicoCount() == 0){
     	  return;
      }
      nextCard();
      updateCharacterDisplay();
      handwritingController.resetPanel();
       // disable the sound
	  boolean autoSound = 
			 session.isAutoSoundActivated()
		          || session.isHearingStrategy();
	  
	 // Sound plays automatically when the application is active and either auto-sound or the
	 // hearing strategy is on; the Sound action is disabled before playback starts.
	 if(autoSound && application.isActive()){
		mainWindow.enableAction(Messages.SOUND,false);
	 	application.playSoundInBackground();
	 }
    }
    
    public final void nextCard(){
       // Steps the store forward without the dictionary-count guard used by goBack, goToFirstCard
       // and goToLastCard.
       cardStore.nextCharacter();
       navigator.updateProgress();
       refreshActions();
    }
    
    /**
     * Updates the character display panel depending on the current data source 
     *
     */
    
    public final void updateCharacterDisplay(){
       FlashCardControlPanel controlPanel = mainWindow.getRightController();
       DataSource source = controlPanel.getDataSource();
   	   // With the user dictionary as source nothing is set. Otherwise the first character of the
   	   // store's character goes to the handwriting panel.
   	   if(DataSource.USER_DICO.equals(source)){
   		  return;
   	   }
   	   String selectedCharacter = cardStore.getChineseCharacter();
   	   char c = selectedCharacter.charAt(0);
   	   HandwritingController displayPanel = controlPanel.getSettingsPanel();
   	   displayPanel.setSelectedChar(Character.valueOf(c));
    }
    
    public final void setRightPanel(HandwritingController panel){ 
    	// Must run before any method that uses the handwriting controller.
    	this.handwritingController = panel;
    }
    
    
    public final void goBack(){
       if(AppSettings.getDicoCount() == 0){
    	   return;
       }
       // Steps back like nextCard, then replays sound only when auto-sound is on; the hearing
       // strategy alone does not trigger it here.
       cardStore.previousCharacter();
       navigator.updateProgress(); 
       refreshActions();	
       boolean state = session.isAutoSoundActivated();
 	   if(state && application.isActive()){ 
 		  application.playSoundInBackground();
 	   }
    }
    
    public final MainWindow getMainWindow(){
      return mainWindow;
    }
    
    public final void goToLastCard(){
       if(AppSettings.getDicoCount() == 0){
    	   return;
       }
       // The first and last jumps use the same guard as goBack but play no sound.
       cardStore.lastCharacter();
       navigator.updateProgress();
       refreshActions();	
    }
    
    public final void goToFirstCard(){
       if(AppSettings.getDicoCount() == 0){
    	   return;
       }
       cardStore.firstCharacter();
       navigator.updateProgress(); 
       refreshActions();
     }
 
    public final void playCurrentSound(){
   	   // Disables Sound before playback; refreshActions enables it again when sound is available
   	   // and no study is pending.
   	   mainWindow.enableAction(Messages.SOUND,false);
	   cardStore.playCurrentSound(); 
    }
   
    public final void restoreState(int oldIndex,int oldLower,int oldUpper){
    	// Sets bounds and filter index in the session and applies the same index to the store, so
    	// both agree.
    	session.setLowerSerialNumber(oldLower);
    	session.setUpperSerialNumber(oldUpper);
    	session.setFilterIndex(oldIndex);
    	cardStore.setFilterType(oldIndex);
    }
 
    public final FlashCardSettings getSession(){ 
    	return session;
    }
    

    public final void setNavigator(FlashCardPanel navigator){
    	this.navigator = navigator;
    }
    
 public final void openBrowser(String key){
    	presenter.openBrowser(key);
    }
    
    public final void onModeChanged(String state){ 
    	// A state matching neither mode constant leaves panel and tab unchanged but still puts the
    	// presenter in dictionary mode, since flag stays false.
    	boolean flag = false;
    	MainTabbedPane pane = mainWindow.getSideTabs();
        if(Messages.MODE_LIST.equals(state)){
      	  flag = true;
      	  handwritingController.setPanelActive(true);
      	  pane.setLastTabEnabled(true);
      	}else if(Messages.MODE_DICTIONARY.equals(state)){
      	  flag = false;  
      	  handwritingController.setPanelActive(false);
      	  pane.setLastTabEnabled(false);
      	}
       presenter.setMode(flag);
       refreshActions();
    }
 
    public final void refreshActions(){ 		   
       // The panel update runs even when there is no main window; everything after needs the
       // window.
       if(navigator != null){
     	  navigator.setColorful(false);
     	  navigator.updateProgress();
       } 	    
       if(mainWindow == null){
    	 return;
       }

   	   boolean nextShown = cardStore.isNextShown();
       boolean previousShown = cardStore.isPreviousShown();
       boolean pending = cardStore.isPending();
       // While a study is pending, every navigation action is disabled whatever the store reports.
       mainWindow.enableAction(I18NCommon.NEXT,nextShown && ! pending);
 	   mainWindow.enableAction(I18NCommon.PREVIOUS,previousShown && ! pending);
       mainWindow.enableAction(Messages.FIRST_CARD_ACTION,cardStore.hasPrevious() && !pending); // first card: a previous one exists
       mainWindow.enableAction(Messages.LAST_CARD_ACTION,cardStore.hasNext() && ! pending); // last card: a next one exists
       String meaning = cardStore.getMeaning();
       // Show Answer is enabled only while the display character or the meaning is still the "?"
       // placeholder.
       boolean characterUnknown = "?".equals(cardStore.getDisplayCharacter());
       boolean meaningUnknown = "?".equals(meaning);
       boolean unknown = characterUnknown || meaningUnknown;
   	   mainWindow.enableAction(Messages.SHOW_ANSWER_ACTION,unknown && !pending);
   	   mainWindow.enableAction(I18NCommon.STOP,pending);
       // Sound is enabled here when available and not pending, and disabled only on tabs 0 and 1
       // when inactive. Otherwise it keeps the state left by playCurrentSound or
       // applyCharacterSelection.
       if(cardStore.isSoundAvailable() && !pending){
         mainWindow.enableAction(Messages.SOUND,true);  
       }
       int tabIndex = MainWindow.getSelectedTabIndex();
       boolean onDictionaryTab =  tabIndex == 1;
       boolean onFlashCardTab = tabIndex  == 0;
       if(!application.isActive()){
          if(onDictionaryTab || onFlashCardTab){
    	     mainWindow.enableAction(Messages.SOUND,false);
          }
          
       }
       // enable the add flashCard form
       UserDicoDatabase userDicoProvider = AppSettings.getUserDicoProvider();
       int userCardCount = userDicoProvider.countRows();
       boolean hasUserCards = userCardCount != 0;
       boolean flashCardTabSelected = MainWindow.getSelectedTabIndex() == 0;
       boolean dictionaryTabSelected = MainWindow.getSelectedTabIndex() == 1;
       boolean limitReached = AppSettings.isDicoLimitReached();
       // Add needs the limit not reached, an inactive application and tab 0 or 1. Edit and delete
       // need an inactive application, tab 0 and at least one user card.
       boolean addForm = ! limitReached && ! application.isActive() && (flashCardTabSelected || dictionaryTabSelected);     
       boolean listForm = ! application.isActive() && flashCardTabSelected;
       boolean editForm = !application.isActive() && flashCardTabSelected && hasUserCards;
       boolean discovery =  session.isDiscoveryStrategy();
       
       mainWindow.enableAction(Messages.DELETE_CARD_ACTION,editForm);
       mainWindow.enableAction(Messages.NEW_CARD_ACTION,addForm); 
       mainWindow.enableAction(Messages.EDIT_CARD_ACTION,editForm); 

       // When active, View Meaning and Play ignore the user card count. When inactive, both also
       // need user cards, and the top popup action is disabled.
       if(application.isActive()){ 
        mainWindow.enableAction(Messages.VIEW_MEANING_ACTION,!pending);  	             
        mainWindow.enableAction(Messages.PLAY_ACTION,!pending && discovery);
       }else{
        mainWindow.enableAction(Messages.VIEW_MEANING_ACTION,!pending && hasUserCards);
        mainWindow.enableAction(Messages.PLAY_ACTION,!pending && discovery && hasUserCards);
        mainWindow.enableAction(Messages.POPUP_TOP_ACTION,false);
       } 
    }
    
 
}
