package ixteVel.Application;

import java.util.List;

/**
 * A dictionary entry as shown on a card or in a tooltip.
 */
public interface CharacterData {
	public String toHtml();
	public String getSimplified();
	public String getClassical();
	public String getSerialNumber();
	public String getType();
	public String getPinyin();
	public String getRadical();
	public String getCommentary();
	public String getTip();
	public String getMeaning();
	public String getStrokeCount();
	public List getExamples();
}
