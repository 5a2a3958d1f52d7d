package ixteVel.Application.flashCard;

import ixteVel.Service.Messages;

/**
 * Wraps the data of a single card.
 * 
 */
public final class FlashCard {

	/**
	 * The commentary.
	 * 
	 */
	private String commentary = "";

	/**
	 * The pinyin transcription.
	 * 
	 */
	private String pinyin = "";
	/**
	 * The Radical code.
	 * 
	 */
	private String radical;

	/**
	 * The tip.
	 * 
	 */
	private String tip = "";
	/**
	 * The translated text.
	 * 
	 */
	private String translation = "";

	/**
	 * The related characters.
	 * 
	 */
	private String characters = "";
	private String strokeCount = "";
	/**
	 * The classical character.
	 * 
	 */
	private String classicalCharacter = "";
	/**
	 * The simplified character.
	 * 
	 */
	private String simplifiedCharacter = "";

	/**
	 * The serial number.
	 * 
	 */
	private String serialNumber;

	/**
	 * Every field except serialNumber and strokeCount is turned from null into an empty string, so
	 * those getters never return null.
	 */
	public FlashCard(String serialNumber, String classicalCharacter,
			String simplifiedCharacter, String pinyin, String radical,
			String commentary, String strokeCount, String characters,
			String tip, String translation) {
		this.serialNumber = serialNumber;
		this.classicalCharacter = nullToEmpty(classicalCharacter);
		this.simplifiedCharacter = nullToEmpty(simplifiedCharacter);
		this.pinyin = nullToEmpty(pinyin);
		this.radical = nullToEmpty(radical);
		this.commentary = nullToEmpty(commentary);
		// The stroke count is not passed through nullToEmpty. An empty value becomes "0" so that
		// insertCard can parse it, while null stays null and validate skips it.
		this.strokeCount = strokeCount;
		if ("".equals(this.strokeCount)) {
			this.strokeCount = "0";
		}
		this.characters = nullToEmpty(characters);
		this.tip = nullToEmpty(tip);
		this.translation = nullToEmpty(translation);
	}
 /**
  * Return an empty String if the parameter is null.
  */
private static String nullToEmpty(String string) {
	if(string == null)return "";
	return string;
}

	/**
	 * Returns an empty string when the card is valid, otherwise the message of the first failed
	 * check, in the order below. The serial number must not be null, since it is trimmed first.
	 */
	public final String validate() {
		String currentSerial = this.serialNumber.trim();
		if ("".equals(currentSerial)) {
			return Messages.serialEmptyMessage + " !";
		}
		// Only the literal "0" left after trimming is caught here, before the integer check runs.
		if ("0".equals(currentSerial)) {
			return Messages.serialZeroMessage + " !";
		}
		boolean isNumber = Common.Math.isInteger(currentSerial);
		if (!isNumber) {
			return Messages.serialNotIntegerMessage + " !";
		}
		if ("".equals(this.classicalCharacter)) {
			return Messages.classicalEmptyMessage + " !";
		}
		if ("".equals(this.simplifiedCharacter)) {
			return Messages.simplifiedEmptyMessage + " !";
		}
		/**
		 * The stroke count is never mandatory.
		 */
		if (this.strokeCount != null
				&& !Common.Math.isNumber(strokeCount)) {
			return Messages.strokeCountInvalidMessage;
		}
		return "";
	}

	/**
	 * Gets the classical Chinese character.
	 * 
	 */
	public final String getClassicalCharacter() {
		return classicalCharacter;
	}

	/**	 Gets the commentary.
	 */
	public final String getCommentary() {
		return commentary;
	}

	/**
	 * 
	 *  Gets the tip.
	 */
	public final String getTip() {
		return this.tip;
	}
	
	public final String getTranslation() {
		return translation;
	}


	/**
	 * Gets the pinyin transcription.
	 * 
	 */
	public final String getPinyin() {
		return pinyin;
	}

	/**
	 * Gets the radical code.
	 * 
	 */
	public final String getRadical() {
		return radical;
	}

	/**
	 * Returns the serial number of the current flashCard.
	 * 
	 */
	public final String getSerialNumber() {
		return serialNumber;
	}
	public final int getSerialNumberValue() {
		// Throws NumberFormatException unless the trimmed serial parses as an int. A negative
		// serial yields its magnitude, for example " -42 " gives 42.
		return Math.abs(Integer.parseInt(serialNumber.trim()));
	}

	/**
	 * Gets the simplified Chinese character.
	 * 
	 */
	public final String getSimplifiedCharacter() {
		return simplifiedCharacter;
	}

	/**
	 * Gets the stroke count of the current flashCard.
	 */
	public final String getStrokeCount() {
		return strokeCount;
	}

	public final String getCharacters() {
		return this.characters;
	}

}
