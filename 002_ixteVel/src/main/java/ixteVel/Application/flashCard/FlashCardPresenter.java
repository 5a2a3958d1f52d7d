/*
 * Turns user filter and ordering settings into a navigable card cursor and publishes the current
 * card's fields to its observers. setFilterType or changeLearningStrategy builds a dictionary
 * provider (createDataProvider), wraps it in an ordering cursor (wrapFilter), then in a
 * StrategyHidingCursor (applyFilter), and stores the result in dataFilter. dataFilter is not set
 * by the constructor, so one of those two methods must run before any navigation, reveal or size
 * call. Each move reads a map from the cursor, adds its "examples", copies fields through
 * applyCharacterData and notifies observers with DATA_PROVIDER_CHANGED. Script and font changes
 * coming from the CardController are passed on to observers.
 */
package ixteVel.Application.flashCard;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import ixteVel.Application.dataProvider.AbstractSerialRangeProvider;
import ixteVel.Application.dataProvider.BlankClauseProvider;
import ixteVel.Application.dataProvider.ClassicalSimplifiedFilter;
import ixteVel.Application.dataProvider.ClassicalSimplifiedProvider;
import ixteVel.Application.dataProvider.DataProvider;
import ixteVel.Application.dataProvider.ForwardCursor;
import ixteVel.Application.dataProvider.MmeTypeProvider;
import ixteVel.Application.dataProvider.NavigableDataProvider;
import ixteVel.Application.dataProvider.PictographProvider;
import ixteVel.Application.dataProvider.RadicalOneProvider;
import ixteVel.Application.dataProvider.RadicalZeroProvider;
import ixteVel.Application.dataProvider.ReversedCursor;
import ixteVel.Application.dataProvider.RecognitionTypeFilter;
import ixteVel.Application.dataProvider.SemanticTypeFilter;
import ixteVel.Application.dataProvider.ShuffledListProvider;
import ixteVel.Application.dataProvider.SloTypeFilter;
import ixteVel.Application.dataProvider.StrategyHidingCursor;
import ixteVel.Application.dataProvider.Strategy;
import ixteVel.Application.dataProvider.StrokeCount1Provider;
import ixteVel.Application.dataProvider.StrokeCount2Provider;
import ixteVel.Application.dataProvider.Stroke3Filter;
import ixteVel.Application.dataProvider.StrokeCount4Provider;
import ixteVel.Application.dataProvider.StrokeCount5Provider;
import ixteVel.Application.dataProvider.StrokeCount6Provider;
import ixteVel.Application.dataProvider.StrokeCount7Provider;
import ixteVel.Application.dataProvider.Stroke8Filter;
import ixteVel.Application.dataProvider.Stroke9Filter;
import ixteVel.Application.dataProvider.Stroke10Filter;
import ixteVel.Application.dataProvider.Stroke11Filter;
import ixteVel.Application.dataProvider.Stroke12Filter;
import ixteVel.Application.dataProvider.Stroke13Filter;
import ixteVel.Application.dataProvider.StrokeCount14Provider;
import ixteVel.Application.dataProvider.Stroke15Filter;
import ixteVel.Application.dataProvider.Stroke16Filter;
import ixteVel.Application.dataProvider.Stroke17Filter;
import ixteVel.Application.dataProvider.Stroke18Filter;
import ixteVel.Application.dataProvider.Stroke19Filter;
import ixteVel.Application.dataProvider.StrokeCount20Provider;
import ixteVel.Application.dataProvider.StrokeCount21Provider;
import ixteVel.Application.dataProvider.Stroke22Filter;
import ixteVel.Application.dataProvider.Stroke23Filter;
import ixteVel.Application.dataProvider.Stroke24Filter;
import ixteVel.Application.dataProvider.SymbolTypeFilter;
import ixteVel.Application.dataProvider.UnknownTypeFilter;
import ixteVel.Application.WordListManager;
import ixteVel.Application.DictionaryService;
import ixteVel.Application.CardController;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;
import ixteVel.Service.CategoryCodes;

import org.apache.log4j.Logger;

/**
 * Presenter of the flash card views, following the MVP pattern. This class
 * manages the business logic and notifies its observers of changes. There is
 * no direct reference to GUI components.
 */
public class FlashCardPresenter extends Observable implements Observer {
	private FlashCardSettings options;
	private String meaning;
	private String serialNumber;
	/**
	 * A plain flag that is only read and written through isPending and setPending.
	 */
	private boolean pending;
	/**
	 * The cursor that navigation and reveal calls act on; it is replaced, not updated, each time
	 * applyFilter runs.
	 */
	private StrategyHidingCursor dataFilter;
	private CardController configuration;
	// The settings service singleton.
	private AppSettings service;
	/**
	 * Fallback card map that resetDecorator uses when the filter has no first entry; with null
	 * serial_number and classic_stroke, applyCharacterData sets the serial text to "" and formats
	 * the stroke count as "0".
	 */
	private static Map defaultValues = new HashMap();
	static {
		defaultValues.put("classical", "");
		defaultValues.put("simplified", "");
		defaultValues.put("meaning", "");
		defaultValues.put("commentary", "");
		defaultValues.put("tip", "");
		defaultValues.put("pinyin", "");
		defaultValues.put("radical", "");
		defaultValues.put("type", "");
		defaultValues.put("serial_number", null);
		defaultValues.put("translation", "");
		defaultValues.put("characters", "");
		defaultValues.put("classic_stroke", null);
	}

	public FlashCardPresenter(FlashCardSettings options,
			CardController configuration) {
		this.options = options;
		// The settings object is a singleton accessed statically.
		this.service = AppSettings.getInstance();
		this.configuration = configuration;
	}

	/**
	 * Inserts a new <code>FlashCard</code> into the user dictionary.
	 * <p>
	 * Only the first character of the classical and simplified fields is
	 * stored.
	 * </p>
	 * 
	 * @param card
	 *            the new <code>FlashCard</code> data.
	 */
	public final String insertCard(FlashCard card) {
		// FlashCard's constructor has already turned null into "", so these length checks catch
		// both missing and empty characters.
		String classicalString = card.getClassicalCharacter();
		String simplifiedString = card.getSimplifiedCharacter();
		if (classicalString.length() == 0) {
			return "The classic character field is empty ";
		}
		if (simplifiedString.length() == 0) {
			return "The simplified character field is empty ";
		}
		// Keeps only the first char of each field; for example "國家" is stored as "國".
		String classical = classicalString.substring(0, 1);
		String simplified = simplifiedString.substring(0, 1);
		logger.info("classical: " + classical);
		String pinyin = card.getPinyin();
		// Radical and stroke count must be integer text, or parseInt throws NumberFormatException
		// before anything is inserted. An empty stroke count is already "0" from the constructor,
		// but an empty radical is not.
		int classicRadical = Integer.parseInt(card.getRadical());
		String commentary = card.getCommentary();
		int classicStroke = Integer.parseInt(card.getStrokeCount());
		// Gives the absolute value of the trimmed serial, so "-7" is stored as 7.
		int serialNumber = card.getSerialNumberValue();
		String translation = card.getTranslation();
		String tip = card.getTip();
		String characters = card.getCharacters();
		String message = AppSettings.getUserDicoProvider().insertRow(serialNumber,
				classical, simplified, pinyin, classicRadical, commentary,
				classicStroke, characters, tip, translation);
		logger.info("One flashCard inserted");
		// Rebuilds the cursor from the current filter index after the insert, then restores the
		// index range with false.
		this.setFilterType(options.getFilterIndex());
		this.options.restoreIndexRange(false);
		// Whatever insertRow returns; the two early returns above give their own messages instead.
		return message;
	}

	/**
	 * Maps each serial number string in the list to its character, keeping list order and size.
	 * isSimplified is checked per element and picks simplified or classical lookup.
	 */
	public final List convertCharacters(List list) {
		String character = null;
        DictionaryService dictionary = service.getMcfcDicoProvider();
		List characters = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			String serialNumber = (String) list.get(i);
			if (configuration.isSimplified()) {
				character = dictionary.lookupSimplified(serialNumber);
			} else {
				character = dictionary.lookupClassical(serialNumber);
			}
			characters.add(character);
		}
		return characters;
	}

	/**
	 * Returns the characters of the current filter.
	 * 
	 */
	public final List getFilterResults() {
		// Throws NullPointerException if no filter has been built yet.
		return dataFilter.getList();
	}

	/**
	 * Returns the name of the current list.
	 * 
	 */
	public final String getListName() {
		return configuration.getCurrentListName();
	}

	/**
	 * Selects and plays the sound of the current character.
	 * 
	 */
	public final void playCurrentSound() {
		configuration.selectAndPlaySound(getCurrentCharacterId());
	}

	/**
	 * Returns the dictionary provider of the settings service.
	 * 
	 */
	public final DictionaryService getMcfcDicoProvider() {
		return service.getMcfcDicoProvider();
	}

	/**
	 * Returns the character according to the current user selection, which is
	 * either in classical or in simplified format.
	 * 
	 */
	public final String getDisplayCharacter() {
		// Reads the cursor's current entry without moving it.
		Map current = dataFilter.current();
		String characterValue = "";
		if (this.configuration.isSimplified()) {
			characterValue = (String) current.get("simplified");
		} else {
			characterValue = (String) current.get("classical");
		}
		return characterValue;
	}

	/**
	 * Returns the current character.
	 * 
	 */
	public final String getChineseCharacter() {
		// Uses the cursor's headwords map instead of current(), so it can differ from
		// getDisplayCharacter.
		Map chineseCharacters = dataFilter.getHeadwords();
		logger.info("----------------chineseCharacters: " + chineseCharacters);
		String selectedChinese = null;
		if (this.configuration.isSimplified()) {
			selectedChinese = (String) chineseCharacters.get("simplified");
		} else {
			selectedChinese = (String) chineseCharacters.get("classical");
		}
		return selectedChinese;
	}

	/**
	 * Returns whether the sound of the current character exists.
	 * 
	 */
	public final boolean isSoundAvailable() {
		return this.configuration.isSoundAvailable();
	}

	/**
	 * Returns the next character of the current filter.
	 * 
	 */
	public final Map nextCharacter() {
		logger.info("Next character");
		// Examples are fetched only after next() has moved the cursor, because
		// getCurrentCharacterId reads the cursor's current key.
		Map map = dataFilter.next();
		map.put("examples", getExamples(this.getCurrentCharacterId()));
		this.updateCharacter(map);
		// Must follow updateCharacter: selectCurrentSound uses the serialNumber field that
		// applyCharacterData has just set.
		this.selectCurrentSound();
		boolean showStatus = options.isDiscoveryStrategy();
		// The reveal state is set only after the move here, while the other navigation methods set
		// it both before and after.
		this.dataFilter.setCurrentRevealed(showStatus);
		return map;
	}

	/**
	 * Copies display state from a card map into the fields. Values must have the expected types:
	 * Strings for text keys and Integer for serial_number and classic_stroke, or the casts throw
	 * ClassCastException.
	 */
	public final void applyCharacterData(Map map) {
		String classicalValue = (String) map.get("classical");
		String simplifiedValue = (String) map.get("simplified");
		// The headword follows the simplified/classical setting, the same rule as
		// getDisplayCharacter.
		String headwordValue = null;
		if (this.configuration.isSimplified()) {
			headwordValue = (String) map.get("simplified");
		} else {
			headwordValue = (String) map.get("classical");
		}
		String typeValue = (String) map.get("type");
		String typeCategory = CategoryCodes.getCategory(typeValue);
		String pinyinValue = (String) map.get("pinyin");
		String radicalValue = (String) map.get("radical");
		String categories = "";
		if ("Radical".equals(radicalValue)) {
			categories += Messages.radicalLabel;
		}
		categories += "  ";
		String authorComment = (String) map.get("commentary");
		String frenchTip = (String) map.get("tip");
		Integer serialValue = (Integer) map.get("serial_number");
		// For example, serial 42 becomes "42  " with two trailing spaces; a null serial becomes
		// "".
		if (serialValue == null) {
			this.serialNumber = "";
		} else {
			this.serialNumber = serialValue.toString() + "  ";
		}
		this.meaning = (String) map.get("meaning");
		Integer classicStroke = (Integer) map.get("classic_stroke");
		String strokeCount = formatStrokeCount(classicStroke);
		List compoundList = (List) map.get("examples");
	}

	/**
	 * Builds stroke text from a count: 1 gives "1 " plus the singular label, 12 or 0 give the
	 * count plus the plural label. null gives "0" with no label.
	 */
	private static String formatStrokeCount(Integer strokeCount) {
		if (strokeCount == null) {
			return "0";
		}
		String strokeCountString = strokeCount.toString();
		if (!"1".equals(strokeCountString)) {
			strokeCountString += (" " + Messages.strokeCountPlural);
		} else if ("1".equals(strokeCountString)) {
			strokeCountString += (" " + Messages.strokeCountSingular);
		}
		return strokeCountString;
	}

	/**
	 * Applies the given character data and notifies the observers that the
	 * data provider changed.
	 * 
	 */
	public final void updateCharacter(Map map) {
		// Fields are updated before the notification so observers reading getters during it see
		// the new card.
		this.applyCharacterData(map);
		setChanged();
		this.notifyObservers(SettingsChange.DATA_PROVIDER_CHANGED);
	}

	/**
	 * Gets the chinese character meaning.
	 * 
	 */
	public final String getMeaning() {
		return meaning;
	}

	/**
	 * Returns the current character in the form that is not selected for
	 * display: classical when simplified is selected, simplified otherwise.
	 * 
	 */
	public final String getAlternateCharacter() {
		// Same current entry as getDisplayCharacter, but returns the form that is not being shown.
		Map chineseCharacters = dataFilter.current();
		if (this.configuration.isSimplified()) {
			return (String) chineseCharacters.get("classical");
		} else {
			return (String) chineseCharacters.get("simplified");
		}
	}

	public final void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * Returns the key of the current character.
	 * 
	 */
	public final String getCurrentCharacterId() {
		return dataFilter.getCurrentKey();
	}

	/**
	 * Returns the previous character in the current filter.
	 * 
	 */
	public final Map previousCharacter() {
		logger.info("previous character.");
		boolean showStatus = options.isDiscoveryStrategy();
		this.dataFilter.setCurrentRevealed(showStatus);
		// Reveal state is applied before the move and again after it, so both the card being left
		// and the new current card get the strategy's setting.
		Map map = dataFilter.previous();
		map.put("examples", getExamples(this.getCurrentCharacterId()));
		this.updateCharacter(map);
		this.selectCurrentSound();
		this.dataFilter.setCurrentRevealed(this.options
				.isDiscoveryStrategy());
		return map;
	}

	/**
	 * Returns last character set in the current filter.
	 * 
	 */
	public final Map lastCharacter() {
		logger.info("Last character.");
		boolean showStatus = options.isDiscoveryStrategy();
		this.dataFilter.setCurrentRevealed(showStatus);
		Map map = dataFilter.last();
		map.put("examples", getExamples(this.getCurrentCharacterId()));
		this.updateCharacter(map);
		this.selectCurrentSound();
		this.dataFilter.setCurrentRevealed(this.options
				.isDiscoveryStrategy());
		return map;
	}

	/**
	 * Returns first character in the current filter.
	 * 
	 */
	public final Map firstCharacter() {
		logger.info("First character.");
		this.dataFilter.setCurrentRevealed(this.options
				.isDiscoveryStrategy());
		Map map = dataFilter.first();
		map.put("examples", getExamples(this.getCurrentCharacterId()));
		this.updateCharacter(map);
		this.selectCurrentSound();
		this.dataFilter.setCurrentRevealed(this.options
				.isDiscoveryStrategy());
		return map;
	}

	public final void selectCurrentSound() {
		configuration.selectSound(serialNumber);
	}

	/**
	 * Shared by every instance and used for step tracing.
	 */
	public static Logger logger = Logger.getLogger(FlashCardPresenter.class.toString());

	/**
	 * setChanged is required first, because Observable delivers nothing to observers unless the
	 * changed flag is set.
	 */
	public final void notifyChange(final SettingsChange hint) {
		this.setChanged();
		this.notifyObservers(hint);
	}

	public final boolean isPending() {
		return this.pending;
	}

	public final void setPending(boolean pending) {
		this.pending = pending;
	}

	/**
	 * Returns the size of the current filter.
	 * 
	 */
	public final int getFilterSize() {
		return this.dataFilter.getSize();
	}

	/**
	 * Returns whether a list is selected in the user options.
	 * 
	 */
	public final boolean isListSelected() {
		return options.isListSelected();
	}

	/**
	 * Reveals the current character of the filter.
	 * 
	 */
	public final void revealCurrent() {
		this.dataFilter.setCurrentRevealed(true);
	}

	public final boolean isNextShown() {
		return this.dataFilter.isNextShown();
	}

	public final boolean isPreviousShown() {
		return this.dataFilter.isPreviousShown();
	}

	public final boolean hasPrevious() {
		return this.dataFilter.hasPrevious();
	}

	public final boolean hasNext() {
		return this.dataFilter.hasNext();
	}

	/**
	 * Exposes the live cursor, so callers can move it without the presenter updating its fields or
	 * notifying observers.
	 */
	public final StrategyHidingCursor getDecorator() {
		return this.dataFilter;
	}

	/**
	 * true builds the cursor from the list manager's current list, ignoring the filter index and
	 * firing no event. false rebuilds from the filter index, restores the index range based on
	 * whether the configuration is active, and fires a change holding LEARNING_STRATEGY_CHANGED
	 * followed by the current strategy.
	 */
	public final void changeLearningStrategy(boolean learningEnabled) {
		if (learningEnabled){
			WordListManager currentManager = configuration.getListManager();
			DataProvider dataProvider = currentManager.getCurrentList();
			this.applyFilter(dataProvider);
		} else {
			this.setFilterType(options.getFilterIndex());
			this.options.restoreIndexRange(configuration.isActive());
			List messages = new ArrayList();
			Strategy currentStrategy = options.getLearningStrategy();
			messages.add(SettingsChange.LEARNING_STRATEGY_CHANGED);
			messages.add(currentStrategy);
			options.fireChange(messages);
		}
	}

	public final void setFilterType(int currentFilterIndex) {
		// The provider reads from the shared dictionary given by AppSettings, not the user
		// dictionary that insertCard writes to.
		DataProvider dataProvider = this.createDataProvider(AppSettings
				.getDicoProvider(), currentFilterIndex);
		this.applyFilter(dataProvider);
	}

	private void applyFilter(DataProvider dataProvider) {
		// Ordering wrapper first, then the strategy cursor on top, so hiding acts on entries in
		// their final order.
		DataProvider baseProvider = this.wrapFilter(dataProvider);
		Strategy strategy = options.getLearningStrategy();
		// Captures the strategy in effect now; a later strategy change has no effect until this
		// runs again.
		this.dataFilter = new StrategyHidingCursor(baseProvider, strategy);
	}

	/**
	 * Reloads the current filter and shows its first character, or empty
	 * values when the filter has none.
	 * 
	 */
	public final void resetDecorator() {
		logger.info("Resetting decorator.");
		// load runs before first so the first entry comes from freshly loaded data.
		dataFilter.load();
		this.dataFilter.setCurrentRevealed(this.options
				.isDiscoveryStrategy());
		Map current = this.dataFilter.first();
		if (current == null) {
			// An empty filter shows blank values instead of failing on a null map.
			current = this.defaultValues;
		}
		this.applyCharacterData(current);
		// Added after applyCharacterData, so examples do not affect the fields set here; when the
		// filter was empty, this writes into the shared static defaults map.
		current.put("examples", getExamples(this.getCurrentCharacterId()));
		this.notifyChange(SettingsChange.DATA_PROVIDER_CHANGED);
	}

	public final DictionaryService getDicoProvider() {
		return AppSettings.getDicoProvider();
	}

/**
 * When the configuration is not active, returns a new empty list without querying the dictionary.
 */
public final  List getExamples(String serialNumber){
	if (! this.configuration.isActive()) {
		return new ArrayList();
	}
	DictionaryService provider = getDicoProvider();
	return provider.queryRelated(serialNumber);
}
	
	/**
	 * Ascending is checked first, and any case where no order flag is set falls back to forward
	 * order.
	 */
	protected final DataProvider wrapFilter(DataProvider dataProvider) {
		NavigableDataProvider cursor = null;
		if (this.options.isAscendingOrder()) {
			cursor = new ForwardCursor(dataProvider);
		} else if (this.options.isDescendingOrder()) {
			cursor = new ReversedCursor(dataProvider);
		} else if (this.options.isRandomOrder()) {
			cursor = new ShuffledListProvider(dataProvider);
		} else {
			cursor = new ForwardCursor(dataProvider);
		}
		return cursor;
	}

	/**
	 * Creates the current data provider according to the user selected filter.
	 * 
	 * @param service
	 *            the dictionary the provider reads from.
	 * @param currentFilterIndex
	 *            the current filter index
	 */
	protected final AbstractSerialRangeProvider createDataProvider(
			DictionaryService service, int currentFilterIndex) {
		// Every provider made below gets the same serial number bounds from the options, except
		// the unknown-index fallback.
		int start = this.options.getLowerSerialNumber();
		int end = this.options.getUpperSerialNumber();
		// Only stroke count providers (indices 12 to 35) take this flag.
		boolean simplified = this.configuration.isSimplified();
		// Each index maps to exactly one provider, so the test order does not matter; for example,
		// index 5 returns MmeTypeProvider even though it is tested before 3 and 4.
		if (0 == currentFilterIndex) {
			return new BlankClauseProvider(service, start, end);
		}
		if (1 == currentFilterIndex) {
			return new RadicalOneProvider(service, start, end);
		}
		if (2 == currentFilterIndex) {
			return new RadicalZeroProvider(service, start, end);
		}
		if (5 == currentFilterIndex) {
			return new MmeTypeProvider(service, start, end);
		}
		if (3 == currentFilterIndex) {
			return new ClassicalSimplifiedProvider(service, start, end);
		}
		if (4 == currentFilterIndex) {
			return new ClassicalSimplifiedFilter(service, start, end);
		}
		if (6 == currentFilterIndex) {
			return new PictographProvider(service, start, end);
		}
		if (7 == currentFilterIndex) {
			return new SymbolTypeFilter(service, start, end);
		}
		if (8 == currentFilterIndex) {
			return new SloTypeFilter(service, start, end);
		}
		if (9 == currentFilterIndex) {
			return new SemanticTypeFilter(service, start, end);
		}
		if (10 == currentFilterIndex) {
			return new RecognitionTypeFilter(service, start, end);
		}
		if (11 == currentFilterIndex) {
			return new UnknownTypeFilter(service, start, end);
		}
		if (12 == currentFilterIndex) {
			return new StrokeCount1Provider(simplified, service, start, end);
		}
		if (13 == currentFilterIndex) {
			return new StrokeCount2Provider(simplified, service, start, end);
		}
		if (14 == currentFilterIndex) {
			return new Stroke3Filter(simplified, service, start, end);
		}
		if (15 == currentFilterIndex) {
			return new StrokeCount4Provider(simplified, service, start, end);
		}
		if (16 == currentFilterIndex) {
			return new StrokeCount5Provider(simplified, service, start, end);
		}
		if (17 == currentFilterIndex) {
			return new StrokeCount6Provider(simplified, service, start, end);
		}
		if (18 == currentFilterIndex) {
			return new StrokeCount7Provider(simplified, service, start, end);
		}
		if (19 == currentFilterIndex) {
			return new Stroke8Filter(simplified, service, start, end);
		}
		if (20 == currentFilterIndex) {
			return new Stroke9Filter(simplified, service, start, end);
		}
		if (21 == currentFilterIndex) {
			return new Stroke10Filter(simplified, service, start, end);
		}
		if (22 == currentFilterIndex) {
			return new Stroke11Filter(simplified, service, start, end);
		}
		if (23 == currentFilterIndex) {
			return new Stroke12Filter(simplified, service, start, end);
		}
		if (24 == currentFilterIndex) {
			return new Stroke13Filter(simplified, service, start, end);
		}
		if (25 == currentFilterIndex) {
			return new StrokeCount14Provider(simplified, service, start, end);
		}
		if (26 == currentFilterIndex) {
			return new Stroke15Filter(simplified, service, start, end);
		}
		if (27 == currentFilterIndex) {
			return new Stroke16Filter(simplified, service, start, end);
		}
		if (28 == currentFilterIndex) {
			return new Stroke17Filter(simplified, service, start, end);
		}
		if (29 == currentFilterIndex) {
			return new Stroke18Filter(simplified, service, start, end);
		}
		if (30 == currentFilterIndex) {
			return new Stroke19Filter(simplified, service, start, end);
		}
		if (31 == currentFilterIndex) {
			return new StrokeCount20Provider(simplified, service, start, end);
		}
		if (32 == currentFilterIndex) {
			return new StrokeCount21Provider(simplified, service, start, end);
		}
		if (33 == currentFilterIndex) {
			return new Stroke22Filter(simplified, service, start, end);
		}
		if (34 == currentFilterIndex) {
			return new Stroke23Filter(simplified, service, start, end);
		}
		if (35 == currentFilterIndex) {
			return new Stroke24Filter(simplified, service, start, end);
		}
		// Any index outside 0 to 35 is logged and gets a BlankClauseProvider built without the
		// serial range.
		logger.info("Unknown Filter :" + currentFilterIndex);
		return new BlankClauseProvider(service);
	}

	/**
	 * Blocks the calling thread; an interrupt or any other exception from sleep is rethrown
	 * wrapped in a RuntimeException.
	 */
	public static void pause(int milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public final Color getHighlightColor() {
		return configuration.getHighlightColor();
	}

	/**
	 * Forwards only SIMPLIFIED_CLASSICAL_CHANGED and CHINESE_FONT_CHANGED from a CardController,
	 * and ignores other hints and other sources. The argument must be a SettingsChange, or the
	 * cast throws.
	 */
	public void update(Observable o, Object arg) {
		if (o instanceof CardController) {
			SettingsChange change = (SettingsChange) arg;
			if (SettingsChange.SIMPLIFIED_CLASSICAL_CHANGED.equals(change)) {
				this.notifyChange(SettingsChange.SIMPLIFIED_CLASSICAL_CHANGED);
			} else if (SettingsChange.CHINESE_FONT_CHANGED.equals(change)) {
				this.notifyChange(SettingsChange.CHINESE_FONT_CHANGED);
			}
		}
	}

}
