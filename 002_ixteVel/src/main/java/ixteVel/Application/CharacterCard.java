/*
 * Holds one character's fields, copied from a map keyed by column-style names, and renders a short
 * HTML summary of them. The constructor turns the integer serial number and stroke count into
 * strings and casts the other entries to strings or a list. The getters return those values as
 * stored. An empty serial number marks a card with nothing to show, and toHtml then returns an
 * empty string.
 */
package ixteVel.Application;

import java.util.List;
import java.util.Map;

import ixteVel.Service.CategoryCodes;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

public class CharacterCard implements CharacterData
{
  private String classical;

  private String simplified;

  private String serialNumber;

  private String type;
  
  private String pinyin;

  private String radical;

  private String commentary;

  private String tip;

  private String meaning;

  private String classicStroke;

  private List examples;
  
  static
  {
    Logger logger = Logger.getLogger(CharacterCard.class.toString());
  }
  
  public CharacterCard(final Map fields)
  {
    // If present, serial_number and classic_stroke must be Integer objects, or the cast throws
    // ClassCastException. A missing serial number becomes "" rather than null, which toHtml treats
    // as an empty card. A missing stroke count stays null.
    Integer intObject = (Integer) fields.get("serial_number");
    this.serialNumber = "";
    if (intObject != null)
    {
      serialNumber = intObject.toString();
    }
    intObject = (Integer) fields.get("classic_stroke");
    if (intObject != null)
    {
      classicStroke = intObject.toString();
    }
    classical = (String) fields.get("classical");
    simplified = (String) fields.get("simplified");
    type = (String) fields.get("type");
    pinyin = (String) fields.get("pinyin");
    radical = (String) fields.get("radical");
    commentary = (String) fields.get("commentary");
    tip = (String) fields.get("tip");
    meaning = (String) fields.get("meaning");
    examples = (List) fields.get("examples");
  }
  
  /**
   * Builds one HTML fragment of labelled lines separated by BR tags, or returns "" when there is
   * no serial number. For serial number 12 the text starts "<HTML>" plus the serial label plus ":
   * 12<BR>". Any null field is printed as the text "null".
   */
  public final String toHtml()
  {
    String html = "";
    if ( ("".equals(serialNumber)) || (serialNumber == null) )
    {
      return html;
    }
    // The stored type code is shown through CategoryCodes.codeToCategory, so a code with no
    // mapping prints as "null".
    String typeStr = (String) CategoryCodes.codeToCategory.get(type);
    html = "<HTML>" + Messages.serialNumberLabel + ": " + serialNumber + "<BR>";
    html = html + Messages.meaningLabel + ": " + meaning + "<BR>";
    html = html + Messages.pinyinLabel + ": " + pinyin + "<BR>";
    html = html + Messages.typeLabel + ": " + typeStr + "<BR>";
    html = html + Messages.strokesLabel + ": " + classicStroke + "<BR>";
    // The radical goes on the last line with no label, just before the closing tag.
    html = html + radical + "</HTML>";
    return html;
  }

  public final String getClassical()
  {
    return classical;
  }

  public final String getType()
  {
    return type;
  }

  public final String getCommentary()
  {
    return commentary;
  }

  public final List getExamples()
  {
    return examples;
  }
  
  public final String getMeaning()
  {
    return meaning;
  }

  public final String getPinyin()
  {
    return pinyin;
  }

  public final String getRadical()
  {
    return radical;
  }

  public final String getSerialNumber()
  {
    return serialNumber;
  }

  public final String getSimplified()
  {
    return simplified;
  }

  /**
   * Returns the classic_stroke value as a string, or null when the map had none.
   */
  public final String getStrokeCount()
  {
    return classicStroke;
  }

  public final String getTip()
  {
    return tip;
  }
}
