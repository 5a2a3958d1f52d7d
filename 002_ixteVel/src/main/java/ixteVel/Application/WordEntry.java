/*
 * Copies the columns of one data row map into string and list fields by key. The Integer columns
 * serial_number and simplified_stroke are turned into strings. toHtml builds a labelled HTML
 * summary, looking up the type code's category name in CategoryCodes.
 */
package ixteVel.Application;

import java.util.List;
import java.util.Map;

import ixteVel.Service.CategoryCodes;
import ixteVel.Service.Messages;

/**
 * Dictionary entry built from a data row, with its HTML summary.
 */
public final class WordEntry implements CharacterData {

    private String strokeCount;
	private String simplified;
	private String classical;
	private String serialNumber;
	private String type;
	private String pinyin;
	private String radical;
	private String commentary;
	private String tip;
	private String meaning;
	private List examples;

  public WordEntry(Map aDataRow) {
	// Throws ClassCastException if the row holds a non-Integer under this key.
	Integer serial = ((Integer) aDataRow.get("serial_number"));
	// An absent serial number leaves the empty string, which toHtml takes to mean there is no
	// entry to show.
	serialNumber = "";
	if (null != serial) 
		serialNumber = serial.toString();
	Integer strokes = ((Integer) aDataRow.get("simplified_stroke"));
	if (strokes!=null) 
		strokeCount = strokes.toString();
  	simplified = ((String)aDataRow.get("simplified"));
    classical = ((String)aDataRow.get("classical"));
	type = ((String)aDataRow.get("type"));
	pinyin =((String)aDataRow.get("pinyin"));
	radical = ((String)aDataRow.get("radical"));
	commentary = ((String)aDataRow.get("commentary"));
	tip = ((String)aDataRow.get("tip"));
	meaning = ((String)aDataRow.get("meaning"));
	examples = ((List)aDataRow.get("examples"));
	
  }
  
  public final String toHtml() {
	String completeEntry = "";
	// Entries without a serial number give an empty string rather than an HTML fragment.
	if ("".equals(serialNumber) ||  (null == serialNumber)) return "";

	if (("".equals(serialNumber)) || ((null == serialNumber))) return completeEntry;

	// Gives null when the type code has no entry in the map.
	String categoryName = (String) CategoryCodes.codeToCategory.get(type);

	// The radical is appended after the last line break with no label.
	completeEntry = 
	"<HTML>" + 
	Messages.serialNumberLabel + ": " + serialNumber + "<BR>" + 
	Messages.meaningLabel + ": " + meaning + "<BR>" + 
	Messages.pinyinLabel + ": " + pinyin + "<BR>" + 
	Messages.typeLabel + ": " + categoryName + "<BR>" + 
	Messages.strokesLabel + ": " + strokeCount + "<BR>" + 
	radical + "</HTML>";
	
	return completeEntry;
  }
	public final String getSimplified() {return simplified;}
	public final String getType() {return type;}
	public final String getCommentary() {return commentary;}
	public final List getExamples() {return examples;}
	public final String getMeaning() {return meaning;}
	public final String getPinyin() {return pinyin;}
	public final String getRadical() {return radical;}
	public final String getSerialNumber() {return serialNumber;}
	public final String getClassical() {return classical;}
	public final String getStrokeCount() {return strokeCount;}
	public final String getTip() {return tip;}

}
