package ixteVel.Application.flashCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import ixteVel.Application.dataProvider.Strategy;
import ixteVel.Service.AppSettings;
import ixteVel.Service.DefaultSettings;
import ixteVel.Service.TypeIndex;
import ixteVel.Service.UserDicoDatabase;

import org.apache.log4j.Logger;

/**
 * Associated with flash card settings: order, play time, type of flash card...etc.
 *
 * Class to manage flash card settings.
 */
public class FlashCardSettings extends Observable {
	
	private AppSettings settings;
	private String playTime;
	private int speed;
	/**
	 * Three range pairs: current bounds, previous bounds and saved bounds. The saved pair is what
	 * restoreIndexRange(true) brings back.
	 */
	private int lowerSerialNumber;
	private int upperSerialNumber;
	private int previousLowerSerialNumber;
	private int previousUpperSerialNumber;
	private int savedLowerSerialNumber;
	private int savedUpperSerialNumber;
	
	private boolean autoSoundActivated;
	
	private boolean listSelected;
	private boolean ascendingOrder;
	private boolean descendingOrder;
	private boolean randomOrder;
	
	
	private boolean characterHidden;
	private boolean commentHidden;
	private boolean tipHidden;
	private boolean meaningHidden;
	private boolean exampleHidden;
	
	
	/**
	 * Definition of the logger.
	 */
	private static Logger logger = Logger.getLogger(FlashCardSettings.class.toString());
	/**
	 * Definition of the presenter controlling the flash card page view.
	 */
	private FlashCardPresenter presenter;
	/**
	 * Definition of the learning strategy used to display flash cards.
	 */
	private Strategy learningStrategy;
	/**
	 * Flag defining whether the upper or lower index
	 * track should change, because a change could be caused
	 * by filtering flash cards.
	 */
	private boolean indexRangeChanged;
	/**
	 * Index used to save the flash card filter.
	 */
	private int lastFilterIndex;
	/**
	 * Index of the selected flash card filter.
	 */
	private int filterIndex;
	/**
	 * Navigation order through the database:
	 * <ul/>
	 *  <li>Random</li>
	 *  <li>Ascending</li>
	 *  <li>Descending</li>
	 * </ul>
	 */
	private NavigationOrder skipMethod;
	
	public FlashCardSettings() {
		// The shared AppSettings instance is kept for loading and saving preferences. Dictionary
		// queries go through its static methods.
		settings = AppSettings.getInstance();
	}
	
	/**
	 * Set the presenter controlling the flash card page view.
	 * @param presenter the controller.
	 */
	public final void setPresenter(FlashCardPresenter presenter) {
		this.presenter = presenter;
	}
	
	/**
	 * On user request, restore the flash card index range.
	 * </p>
	 * When <code>restore</code> is <code>true</code>, the saved index range
	 * is set back.
	 * <p>
	 * Otherwise the filter is reset and the index range of the
	 * user dictionary is loaded back.
	 *  
	 * @param restore
	 */
	public final void restoreIndexRange(final boolean restore) {
		List<Object> indexRange = new ArrayList<Object>();
		// When restoring, the saved bounds become current and the previous bounds are left as they
		// were.
		if (restore) {
			final int lower = getSavedLowerSerialNumber();
			final int upper = getSavedUpperSerialNumber();
			
			setLowerSerialNumber(lowerSerialNumber);
			setUpperSerialNumber(upperSerialNumber);
			setLowerSerialNumber(lower);
			setUpperSerialNumber(upper);
		} else {
			//Reset the filter on user request.
			setFilterIndex(0);
			final UserDicoDatabase provider = AppSettings.getUserDicoProvider();
			final int size = provider.countRows();
			// An empty user dictionary gives the range 0..0 instead of asking for min and max
			// serial numbers.
			if (size == 0) {
				setLowerSerialNumber(0);
				setUpperSerialNumber(0);
			} else {
				final int lower = provider.getMinSerialNumber();
				final int upper = provider.getMaxSerialNumber();
				setLowerSerialNumber(lower);
				setUpperSerialNumber(upper);
			}	
		}
		// Lower and upper are always announced, whichever branch ran. The filter reset is
		// announced only when not restoring, and it carries 0 to match setFilterIndex(0).
		indexRange = new ArrayList<Object>();
		indexRange.add(SettingsChange.LOWER_SERIAL_NUMBER_CHANGED);
		indexRange.add(getLowerSerialNumber());
		fireChanges(indexRange);
		indexRange = new ArrayList<Object>();
		indexRange.add(SettingsChange.UPPER_SERIAL_NUMBER_CHANGED);
		indexRange.add(getUpperSerialNumber());
		fireChanges(indexRange);
		if (!restore) {
			indexRange = new ArrayList<Object>();
			indexRange.add(SettingsChange.FILTER_CHANGED);
			indexRange.add(0);
			fireChange(indexRange);
		}
	}
	
	/**
	 * Try to update the index range.
	 * @param lower
	 * @param upper
	 * @return <code>true</code> if the new index range is correct
	 * (within dictionary bounds and lower <= upper).
	 * <code>false</code> otherwise.
	 */
	public final boolean trySetSerialRange(final int lower, final int upper) {
		// isInRange requires lower to lie between 1 and upper, and isValidRange then bounds upper
		// by the provider limit. Both must pass before either bound changes, and no observer is
		// notified here.
		if (!isInRange(lower, upper)) {
			return false;
		}
		if (!isValidRange(lower, upper)) {
			return false;
		}
		setLowerSerialNumber(lower);
		setUpperSerialNumber(upper);
		return true;
	}
	
	/**
	 * Notify a change to observers.
	 * @param arg list of setting change type and setting value.
	 * @see SettingsChange
	 */
	public final void fireChange(final List<Object> arg) {
		// Observable.notifyObservers does nothing unless setChanged was called first, and it
		// clears the flag after notifying, so every notification needs both steps.
		setChanged();
		notifyObservers(arg);
	}
	
	/**
	 * Return the index used to save the flash card filter.
	 * @return the last filter index of the flash card view.
	 */
	public final int getLastFilterIndex() {
		return lastFilterIndex;
	}
	
	/**
	 * Return the value of the flash card flag to activate/deactivate
	 * sound reading.
	 * @return <code>true</code> if auto sound reading is
	 * activated, <code>false</code> otherwise.
	 * @see #setAutoSoundActivated(boolean)
	 */
	public final boolean isAutoSoundActivated() {
		return autoSoundActivated;
	}
	
	/**
	 * Set the value of the flag controlling sound activation/desactivation.
	 * @param autoSoundActivated
	 * to activate auto sound reading or to deactivate it. 
	 * @see #isAutoSoundActivated()
	 */
	public final void setAutoSoundActivated(final boolean autoSoundActivated) {
		// Unlike the hidden-field setters, this only stores the flag and notifies no observer.
		this.autoSoundActivated = autoSoundActivated;
	}
	
	/**
	 * Set the lower serial number of the flash card navigation interval.
	 * @param lowerIndex
	 */
	public final void setLowerSerialNumberOnly(final int lowerIndex) {
		// Assigns only the current bound. Saved and previous bounds stay as they were, and no
		// observer is told.
		this.lowerSerialNumber = lowerIndex;
	}
	
	/**
	 * Set the upper serial number of the flash card navigation interval.
	 * @param upperIndex
	 */
	public final void setUpperSerialNumberOnly(final int upperIndex) {
		this.upperSerialNumber = upperIndex;
	}
	
	/**
	 * Return the value of the flag controlling the flash card commentary
	 * field visibility.
	 * @return <code>true</code> if the comment is hidden on the
	 * flash card, <code>false</code> otherwise.
	 */
	public final boolean isCommentHidden() {
		return commentHidden;
	}
	
	/**
	 * Return the saved lower serial number of the flash card navigation interval.
	 * @return
	 */
	public final int getSavedLowerSerialNumber() {
		return savedLowerSerialNumber;
	}
	
	/**
	 * Set the saved lower serial number of the flash card navigation interval,
	 * and the current lower serial number as well.
	 * @param savedLowerSerialNumber
	 */
	public final void setSavedLowerSerialNumber(final int savedLowerSerialNumber) {
		this.savedLowerSerialNumber = savedLowerSerialNumber;
		// Also overwrites the current lower bound, but leaves the previous bound unchanged and
		// notifies no observer.
		lowerSerialNumber = savedLowerSerialNumber;
	}
	
	/**
	 * Return the saved upper serial number of the flash card navigation interval.
	 * @return
	 */
	public final int getSavedUpperSerialNumber() {
		return savedUpperSerialNumber;
	}
	
	/**
	 * Set the saved upper serial number of the flash card navigation interval,
	 * and the current upper serial number as well.
	 * @param savedUpperSerialNumber
	 */
	public final void setSavedUpperSerialNumber(final int savedUpperSerialNumber) {
		this.savedUpperSerialNumber = savedUpperSerialNumber;
		// Also overwrites the current upper bound, but leaves the previous bound unchanged and
		// notifies no observer.
		upperSerialNumber = savedUpperSerialNumber;
	}
	
	/**
	 * Set the value of the flag controlling the flash card comment field 
	 * visibility.
	 * @param hiddenComment a flag.
	 */
	public final void setCommentHidden(final boolean hiddenComment) {
		this.commentHidden = hiddenComment;
		// The field is set before notifying, so an observer reading isCommentHidden sees the new
		// value.
		List<Object> list = new ArrayList<Object>();
		list.add(SettingsChange.COMMENT_HIDDEN_CHANGED);
		list.add(this.commentHidden);
		fireChange(list);
	}
	
	/**
	 * Notify the observers about a change on one setting of the FlashCardSettings
	 * object.
	 * @param arg list of setting change type, setting value.
	 * @see SettingsChange
	 */
	public final void fireChanges(final List<Object> arg) {
		// Same setChanged-then-notify pair as fireChange. Observers receive arg as a list of
		// change type and value.
		setChanged();
		notifyObservers(arg);
	}
	
	/**
	 * Return <code>true</code> is the tip field of the flash card
	 * is hidden by the user.
	 * @return the value of the memorize tip permission
	 */
	public final boolean isTipHidden() {
		return tipHidden;
	}
	
	/**
	 * Return the value of the flag controlling the flash card example
	 * field visibility.
	 * @return <code>true</code> if the example is
	 * hidden, <code>false</code> otherwise.
	 */
	public final boolean isExampleHidden() {
		return exampleHidden;
	}
	
	/**
	 * Set the value of the flag controlling the flash card tip
	 * field visibility.
	 * @param hiddenTip a flag. 
	 */
	public final void setTipHidden(final boolean hiddenTip) {
		this.tipHidden = hiddenTip;
		List<Object> list = new ArrayList<Object>();
		list.add(SettingsChange.TIP_HIDDEN_CHANGED);
		list.add(this.tipHidden);
		fireChange(list);
	}
	
	/**
	 * Set the value of the flag indicating that a list is selected
	 * or not.
	 * @param listSelected is:
	 * <ul>
	 * <li><code>true</code> when selecting a new list of
	 * flash cards</li>
	 * <li><code>false</code> otherwise</li>
	 * @see #isListSelected()
	 */
	public final void setListSelected(final boolean listSelected) {
		this.listSelected = listSelected;
	}
	
	/**
	 * @see #getSkipMethod()
	 */
	public final void setSkipMethod(NavigationOrder skipMethod) {
		this.skipMethod = skipMethod;
	}
	
	/**
	 * @see #setSkipMethod(NavigationOrder)
	 */
	public final NavigationOrder getSkipMethod() {
		return skipMethod;
	}
	
	/**
	 * @see #getPlayTime()
	 */
	public final int getSpeed() {
		// Parsed from playTime on every call, so the result follows setPlayTime and loadSettings
		// without reading the speed field.
		return parseSpeed(playTime);
	}

	/**
	 * Keys are the exact play time labels, spaces included. Values are tenths of a second, held as
	 * strings. Half a second is keyed "1/2 s", not "5/10 s". Any label not listed here makes
	 * parseSpeed throw.
	 */
	private static Map speedCodes = new HashMap();

	static {
		speedCodes.put("1/10 s", "1");
		speedCodes.put("2/10 s", "2");
		speedCodes.put("3/10 s", "3");
		speedCodes.put("4/10 s", "4");
		speedCodes.put("1/2 s", "5");
		speedCodes.put("6/10 s", "6");
		speedCodes.put("7/10 s", "7");
		speedCodes.put("8/10 s", "8");
		speedCodes.put("9/10 s", "9");
		speedCodes.put("1 s", "10");
		speedCodes.put("2 s", "20");
		speedCodes.put("3 s", "30");
		speedCodes.put("4 s", "40");
		speedCodes.put("5 s", "50");
		speedCodes.put("6 s", "60");
		speedCodes.put("7 s", "70");
		speedCodes.put("8 s", "80");
		speedCodes.put("9 s", "90");
		speedCodes.put("10 s", "100");
		speedCodes.put("11 s", "110");
		speedCodes.put("12 s", "120");
		speedCodes.put("13 s", "130");
		speedCodes.put("14 s", "140");
		speedCodes.put("15 s", "150");
	}

	private static int parseSpeed(final String playTime) {
		final String speedTenths = (String) speedCodes.get(playTime);
		// The cast binds before the multiplication, so the tenths value is cut to an int and then
		// scaled by 100. For example "1/2 s" maps to "5", giving 500, and "2 s" maps to "20",
		// giving 2000. A label missing from the table, or null, makes the lookup return null, and
		// the Float constructor then throws.
		return (int) new Float(speedTenths).floatValue()* 100;
	}
	
	/**
	 * Return the time duration a flash card is displayed
	 * in the flash card page view.
	 * @return the value of the play time.
	 */
	public final String getPlayTime() {
		return playTime;
	}
	
	/**
	 * Set the value of the time duration a flash card is displayed
	 * in the flash card page view.
	 * @param playTime
	 */
	public final void setPlayTime(final String playTime) {
		this.playTime = playTime;
		// An unknown label makes parseSpeed throw after playTime has already been replaced.
		speed = parseSpeed(playTime);
	}
	
	/**
	 * Return the previous lower serial number of the flash card navigation interval.
	 * @return <code>int</code>
	 */
	public final int getPreviousLowerSerialNumber() {
		return previousLowerSerialNumber;
	}
	
	/**
	 * Return the previous upper serial number of the flash card navigation interval.
	 * @return
	 */
	public final int getPreviousUpperSerialNumber() {
		return previousUpperSerialNumber;
	}
	
	/**
	 * Return the maximum serial number in limit of the flash card navigation interval.
	 * @return the index for this maximum.
	 */
	public final int getMaxCharacterSerialNumber() {
		return AppSettings.getProviderLimit();
	}
	
	/**
	 * Set the previous lower serial number of the flash card navigation interval.
	 * @param previousLowerSerialNumber
	 */
	public final void setPreviousLowerSerialNumber(final int previousLowerSerialNumber) {
		this.previousLowerSerialNumber = previousLowerSerialNumber;
	}
	
	/**
	 * Set the value of the previous upper serial number of the
	 * flash card navigation interval.
	 * @param previousUpperSerialNumber
	 */
	public final void setPreviousUpperSerialNumber(final int previousUpperSerialNumber) {
		this.previousUpperSerialNumber = previousUpperSerialNumber;
	}
	
	/**
	 * Set the value of the index used to describe
	 * the selected filter.
	 * @param filterIndex
	 */
	public final void setFilterIndex(final int filterIndex) {
		this.filterIndex = filterIndex;
	}
	
	/**
	 * Return the value of the index used to describe
	 * the selected filter.
	 * @return the filter index.
	 * @see ixteVel.Service.TypeIndex
	 */
	public final int getFilterIndex() {
		return filterIndex;
	}
	
	/**
	 * Return the value of the flag controlling the flash card meaning
	 * field visibility.
	 * @return <code>true</code> if the meaning is
	 * hidden, <code>false</code> otherwise.
	 */
	public final boolean isMeaningHidden() {
		return meaningHidden;
	}
	
	/**
	 * Set the value of the flag controlling the flash card meaning
	 * field visibility.
	 * @param meaningIsHidden a flag.
	 */
	public final void setMeaningHidden(final boolean meaningIsHidden) {
		this.meaningHidden = meaningIsHidden;
		List<Object> list = new ArrayList<Object>();
		list.add(SettingsChange.MEANING_HIDDEN_CHANGED);
		list.add(this.meaningHidden);
		fireChange(list);
	}
	
	/**
	 * Set the value of the flag controlling the flash card example
	 * field visibility.
	 * @param exampleHidden a flag.
	 */
	public final void setExampleHidden(final boolean exampleHidden) {
		this.exampleHidden = exampleHidden;
		List<Object> list = new ArrayList<Object>();
		list.add(SettingsChange.EXAMPLE_HIDDEN_CHANGED);
		list.add(this.exampleHidden);
		fireChange(list);
	}
	
	/**
	 * Return the value of the flag controlling the flash card tip
	 * field visibility.
	 * @return <code>true</code> if the tip is
	 * hidden, <code>false</code> otherwise.
	 */
	public final boolean isTipHiddenFlag() {
		return this.tipHidden;
	}
	
	/**
	 * Return the value of the flag indicating that a list is selected.
	 * @return <code>true</code> when selecting a new list of flash cards,
	 * <code>false</code> otherwise.
	 * @see #setListSelected(boolean)
	 */
	public final boolean isListSelected() {
		return this.listSelected;
	}
	
	/**
	 * Return the value of the flag indicating if the discovery strategy
	 * is selected.
	 * @return <code>true</code> if the discovery strategy
	 * is selected, <code>false</code> otherwise.
	 */
	public final boolean isDiscoveryStrategy() {
		// Calling equals on the constant makes a null strategy return false instead of throwing.
		return Strategy.DISCOVERY_STRATEGY.equals(learningStrategy);
	}
	
	/**
	 * Return the value of the flag indicating if the visual recognition strategy
	 * is selected.
	 * @return <code>true</code> if the visual recognition strategy
	 * is selected, <code>false</code> otherwise.
	 */
	public final boolean isVisualRecognitionStrategy() {
		return Strategy.VISUAL_RECOGNITION_STRATEGY.equals(learningStrategy);
	}
	
	/**
	 * Return the value of the flag indicating if the writing strategy
	 * is selected.
	 * @return <code>true</code> if the writing strategy
	 * is selected, <code>false</code> otherwise.
	 */
	public final boolean isWritingStrategy() {
		return Strategy.WRITING_STRATEGY.equals(learningStrategy);
	}
	
	/**
	 * Return the value of the flag indicating if the Hearing strategy
	 *is selected.
	 * @return <code>true</code> if the Hearing strategy
	 * is selected, <code>false</code> otherwise.
	 */
	public final boolean isHearingStrategy() {
		return Strategy.HEARING_STRATEGY.equals(learningStrategy);
	}
	
	/**
	 * Set the way flash card are displayed.
	 * @param learningStrategy the learning strategy.
	 */
	public final void setLearningStrategy(Strategy learningStrategy) {
		this.learningStrategy = learningStrategy;
	}
	
	/**
	 * Return the way flash card are displayed.
	 * @return the learning strategy.
	 */
	public final Strategy getLearningStrategy() {
		return learningStrategy;
	}
	
	/**
	 * Returns the name of the list selected.
	 * @return
	 */
	public final String getListName() {
		// The presenter must be set first; printSettings also calls this.
		return presenter.getListName();
	}
	
	/**
	 * Return the ascending order of display.
	 * @return
	 */
	protected final boolean isAscendingOrder() {
		return ascendingOrder;
	}
	
	/**
	 * Select randomly ordered flash cards display mode.
	 */
	public final void selectRandomOrder() {
		// After any of the three select methods exactly one order flag is true; before any call
		// all three are false. These flags are independent of skipMethod, which loadSettings sets
		// on its own.
		randomOrder = true;
		descendingOrder = false;
		ascendingOrder = false;
	}
	
	/**
	 * Return the descending order of display.
	 * @return
	 */
	protected final boolean isDescendingOrder() {
		return descendingOrder;
	}
	
	/**
	 * Return the random order of display.
	 * @return
	 */
	protected final boolean isRandomOrder() {
		return randomOrder;
	}
	
	/**
	 * Select ascending ordered flash cards display mode.
	 */
	public final void selectAscendingOrder() {
		randomOrder = false;
		descendingOrder = false;
		ascendingOrder = true;
	}
	
	/**
	 * Select descending ordered flash cards display mode.
	 */
	public final void selectDescendingOrder() {
		randomOrder = false;
		descendingOrder = true;
		ascendingOrder = false;
	}
	
	/**
	 * Returns the lower serial number in the interval of navigation index between
	 * the selected characters in the private dictionary.
	 * @return the serial number
	 */
	public final int getLowerSerialNumber() {
		return lowerSerialNumber;
	}
	
	/**
	 * Returns the upper serial number in the interval of navigation index between
	 * the selected characters in the private dictionary.
	 * @return the serial number
	 */
	public final int getUpperSerialNumber() {
		return upperSerialNumber;
	}
	
	/**
	 * Set the lower serial number in the interval of navigation index between
	 * the selected characters in the private dictionary.
	 * @param index the lower serial number
	 */
	public final void setLowerSerialNumber(int index) {
		lowerSerialNumber = index;
	}
	
	/**
	 * Set the upper serial number in the interval of navigation index between
	 * the selected characters in the private dictionary.
	 * @param index the upper serial number
	 */
	public final void setUpperSerialNumber(int index) {
		this.upperSerialNumber = index;
	}
	
	/**
	 * Load settings from the saved application preferences.
	 * @param size the total number of characters in the database.
	 */
	public final void loadSettings(final int size) {
		listSelected = false;
		playTime = settings.getPlayTime();
		speed = parseSpeed(playTime);
		learningStrategy = settings.getShowMode();
		skipMethod = settings.getSkipMethod();
		autoSoundActivated = settings.isAutomaticSound();
		commentHidden = settings.isHideCommentary();
		tipHidden = settings.isHideMemorizingTip();
		meaningHidden = settings.isHideMeaning();
		int fromIndex = settings.getSkipFrom();
		final int toIndex = settings.getSkipTo();
		filterIndex = settings.getFilterFlashCard();
		lastFilterIndex = filterIndex;
		// A saved start beyond the current character count restarts navigation at 1.
		if (fromIndex > size) {
			fromIndex = 1;
		}
		// Worked case: size 500, saved from 40 and to 30. Lower becomes 1 because 40 is not
		// between 1 and 30. Since (40, 30) is not a valid range, upper falls back to size, giving
		// 1..500. adjustUpperSerial sees the unclamped fromIndex, not the clamped lower.
		lowerSerialNumber = clampToRange(fromIndex, toIndex);
		upperSerialNumber = adjustUpperSerial(fromIndex, toIndex, size);
		// Previous and saved bounds start equal to the loaded range, so restoreIndexRange(true)
		// right after loading brings back this same range.
		previousLowerSerialNumber = lowerSerialNumber;
		previousUpperSerialNumber = upperSerialNumber;
		savedLowerSerialNumber = lowerSerialNumber;
		savedUpperSerialNumber = upperSerialNumber;
		// The presenter must be set before loading. The strategy is applied before any observer is
		// notified.
		presenter.changeLearningStrategy(false);
		List<Object> list = new ArrayList<Object>();
		// Each notification is a fresh two-element list holding the change type and the value.
		// Observers receive them in this order, with the filter last.
		list.add(SettingsChange.PLAY_TIME_CHANGED);
		list.add(getPlayTime());
		fireChange(list);
		list = new ArrayList<Object>();
		list.add(SettingsChange.AUTOMATIC_SOUND_CHANGED);
		list.add(isAutoSoundActivated());
		fireChange(list);
		list = new ArrayList<Object>();
		learningStrategy = getLearningStrategy();
		list.add(SettingsChange.LEARNING_STRATEGY_CHANGED);
		list.add(learningStrategy);
		fireChange(list);
		list = new ArrayList<Object>();
		list.add(SettingsChange.NAVIGATION_ORDER_CHANGED);
		// skipMethod must be non-null here, or toString throws before the remaining notifications
		// are sent.
		list.add(getSkipMethod().toString());
		fireChange(list);
		list = new ArrayList<Object>();
		list.add(SettingsChange.COMMENT_HIDDEN_CHANGED);
		list.add(commentHidden);
		fireChange(list);
		list = new ArrayList<Object>();
		list.add(SettingsChange.MEANING_HIDDEN_CHANGED);
		list.add(meaningHidden);
		fireChange(list);
		list = new ArrayList<Object>();
		list.add(SettingsChange.TIP_HIDDEN_CHANGED);
		list.add(tipHidden);
		fireChange(list);
		list = new ArrayList<Object>();
		list.add(SettingsChange.LOWER_SERIAL_NUMBER_CHANGED);
		list.add(getLowerSerialNumber());
		fireChange(list);
		list = new ArrayList<Object>();
		list.add(SettingsChange.UPPER_SERIAL_NUMBER_CHANGED);
		list.add(getUpperSerialNumber());
		fireChange(list);
		list = new ArrayList<Object>();
		list.add(SettingsChange.MAX_CHARACTER_SERIAL_NUMBER_CHANGED);
		list.add(getMaxCharacterSerialNumber());
		fireChange(list);
		list = new ArrayList<Object>();
		list.add(SettingsChange.FILTER_CHANGED);
		list.add(getFilterIndex());
		fireChange(list);
	}
	
	/**
	 * Sets defaults in memory only: no observer is notified and the saved bounds keep their
	 * values.
	 */
	public final void resetToDefaults() {
		listSelected = false;
		// "2 s" must stay a key of speedCodes, since parseSpeed throws on any other label.
		playTime = "2 s";
		speed = parseSpeed(playTime);
		learningStrategy = ixteVel.Service.DefaultSettings.defaultShowMode;
		skipMethod = DefaultSettings.defaultSkipMethod;
		autoSoundActivated = true;
		commentHidden = false;
		tipHidden = false;
		meaningHidden = false;
		filterIndex = TypeIndex.secondaryIndex;
		lastFilterIndex = filterIndex;
		final int size = AppSettings.getDicoCharCount();
		lowerSerialNumber = 1;
		// The range spans the whole dictionary, 1..count. With an empty dictionary, lower 1 ends
		// above upper 0.
		upperSerialNumber = size;
		previousLowerSerialNumber = lowerSerialNumber;
		previousUpperSerialNumber = upperSerialNumber;
	}

	/**
	 * Returns start when it lies between 1 and size, otherwise 1. For example (3, 10) gives 3 and
	 * (12, 10) gives 1. loadSettings passes the saved upper bound as size.
	 */
	public static int clampToRange(int start, final int size) {
		if (!Common.Math.between(1, start, size)) {
			start = 1;
		}
		return start;
	}
	
	/**
	 * Keeps to only when (from, to) passes isValidRange, otherwise falls back to size. For
	 * example, if the provider limit is 300 or more, (5, 2, 300) gives 300.
	 */
	public final int adjustUpperSerial(final int from, final int to, final int size) {
		if (!isValidRange(from, to)) {
			return size;
		}
		return to;
	}
	
	public final void saveSettings() {
		// learningStrategy and skipMethod must be non-null. The play time is stored as its label,
		// so loadSettings can parse it back through speedCodes.
		settings.savePreferences(learningStrategy.toString(),
		skipMethod.toString(), autoSoundActivated, meaningHidden,
		commentHidden, tipHidden, filterIndex, lowerSerialNumber,
		upperSerialNumber, listSelected, playTime);
	}
	
	/**
	 * Return whether the index interval is correct:
	 * <ul>
	 *  <li>Within limits: <code>upper</code> between 1 and the provider limit</li> 
	 *  <li>and really an interval <code>(lower <= upper)</code>
	 * </ul>  
	 * @param lower
	 * @param upper
	 * @return
	 */
	public final boolean isValidRange(int lower, int upper) {
		// Only upper is bounded by 1 and the provider limit. Lower is checked only against upper,
		// so a lower of 0 passes here. trySetSerialRange relies on isInRange to keep lower at 1 or
		// above.
		final int limit = AppSettings.getProviderLimit();
		if (!Common.Math.between(1, upper, limit) || (lower > upper)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Tests whether start lies between 1 and size. trySetSerialRange passes (lower, upper), so
	 * here size is the upper bound.
	 */
	public static boolean isInRange(int start, final int size) {
		if (!Common.Math.between(1, start, size)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Writes to standard output. It needs the presenter set because it reads the list name.
	 */
	public final void printSettings() {
		System.out.println("\n FLASHCARDSETTINGS VALUE");
		System.out.println("autoSoundActivated: " + autoSoundActivated);
		System.out.println("characterHidden: " + characterHidden);
		System.out.println("commentIsHidden: " + commentHidden);
		System.out.println("tipIsHidden: " + tipHidden);
		System.out.println("meaningIsHidden: " + meaningHidden);
		System.out.println("lowerSerialNumber: " + lowerSerialNumber);
		System.out.println("upperSerialNumber: " + upperSerialNumber);
		System.out.println("previousLowerSerialNumber: " + previousLowerSerialNumber);
		System.out.println("previousUpperSerialNumber: " + previousUpperSerialNumber);
		
		System.out.println("showMode: " + learningStrategy);
		System.out.println("listName: " + getListName());
		System.out.println("indexRangeChanged: " + indexRangeChanged);
		System.out.println("filterName: " + filterIndex);
		System.out.println("skipMethod: " + skipMethod);
		System.out.println("speed: " + speed);
		System.out.println("playTime: " + playTime);
		System.out.println("isAscendingOrder: " + ascendingOrder);
		System.out.println("isDescendingOrder: " + descendingOrder);
		System.out.println("isRandomOrder: " + randomOrder);
		System.out.println("listIsSelected: " + listSelected);
	}
}
