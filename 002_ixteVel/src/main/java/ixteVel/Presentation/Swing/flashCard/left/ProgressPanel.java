/*
 * Draws a horizontal progress strip of slanted boxes, one per card or per group of cards, along a
 * line from x=20 to x=580. setCardData copies the cursor's size, position, end labels and
 * revealed-status map, then repaints. paintComponent picks by size between a single box, one box
 * per card, or 100 bucketed slots. Each box is outlined and filled in pending colour, then
 * refilled in highlight colour when revealed or in error colour at the current position.
 * setColorMode switches the four colours between the frame's theme colour and fixed yellow, red,
 * light grey and black.
 */
package ixteVel.Presentation.Swing.flashCard.left;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

import ixteVel.Application.dataProvider.StrategyHidingCursor;
import ixteVel.Presentation.Swing.MainWindow;

import org.apache.log4j.Logger;

public class ProgressPanel extends JPanel
{
  static
  {
    Logger.getLogger(ProgressPanel.class.toString());
  }
  private Color highlightColor;
  private Color errorColor;
  private Color pendingColor;
  private Color lineColor;

  /**
   * With baseline 35 the box corners sit at y = 20, 10, 40 and 50. The right edge is 10 pixels
   * higher than the left, which slants the box.
   */
  private int baseline = 35;
  private int outerTop = baseline - 15;
  private int innerTop = baseline - 15 - 10;
  private int innerBottom = baseline + 15 - 10;
  private int outerBottom = baseline + 15;

  int[] yPoints =
  { outerTop, innerTop, innerBottom, outerBottom };

  private String firstText = "";
  private String lastText = "";

  /**
   * position is 1-based: paintSequence marks index position-1, and paintPosition treats 1 as slot
   * 0.
   */
  private int position;
  private int size;

  private Map statusMap;
  private float scale;

  private MainWindow frame;

  public ProgressPanel(MainWindow anMainWindow)
  {
    this.frame = anMainWindow;
    // frame must be assigned before this call because coloured mode reads its theme colour.
    setColorMode(true);

    Dimension progressSize = new Dimension(620, 70);
    this.setPreferredSize(progressSize);
    this.setMaximumSize(progressSize);
    this.setMinimumSize(progressSize);

    this.setVisible(true);
    this.setOpaque(false);
  }

  public final void setColorMode(boolean aModeColoured)
  {
    if (aModeColoured)
    {
      Color color = this.frame.getThemeColor();
      this.highlightColor = color;
      this.errorColor = color;
      this.pendingColor = color;
      this.lineColor = color;
    } else
    {
      this.highlightColor = Color.YELLOW;
      this.errorColor = Color.RED;
      this.pendingColor = Color.LIGHT_GRAY;
      this.lineColor = Color.BLACK;
    }
    repaint();
  }

  public final void setCardData(StrategyHidingCursor model)
  {
    if (model == null)
      return;
    this.size = model.getSize();
    this.position = model.getPosition();
    this.firstText = model.getFirst();
    this.lastText = model.getLast();
    this.statusMap = model.getRevealed();
    super.repaint();
  }

  @Override
  public void paintComponent(Graphics graphics)
  {
    super.paintComponent(graphics);
    // Nothing is drawn until setCardData supplies a non-zero size.
    if (this.size == 0)
      return;

    if (this.size == 1)
    {
      paintSingleLine(graphics);
      this.paintHighlightedBox(graphics, 300);
      return;
    }
    paintPairLine(graphics);

    if (this.size <= 100)
    {
      // Centres spread evenly from 20 to 580. For example, size 5 gives scale 140 and centres at
      // 20, 160, 300, 440 and 580.
      this.scale = 560.0F / (this.size - 1);
      paintSequence(graphics);
    } else
    {
      // Above 100 cards the strip has a fixed 100 slots, with centres from 20 to 580 about 5.66
      // pixels apart.
      this.scale = (float) 560 / (float) 99;
      paintStatuses(graphics);
    }
  }

  public final void paintStatuses(Graphics graphics)
  {
    super.paintComponent(graphics);

    // Each slot covers size/99 cards. For example, size 198 gives scaling 2, so entries 1..198 map
    // to slots 0,1,1,2,2,...,99, and a later entry in a slot paints over an earlier one.
    float scaling = (float) this.size / (float) 99;
    int time = 1;
    Iterator keys = this.statusMap.keySet().iterator();
    while (keys.hasNext())
    {
      int concept = (int) (time / scaling);
      Integer keyedStatus = (Integer) keys.next();
      Boolean status;
      if ((status = ((Boolean) this.statusMap.get(keyedStatus))
          .equals( Boolean.TRUE)))
      {
        this.paintHighlightedAt(graphics, concept);
      } else
      {
        this.paintPendingAt(graphics, concept);
      }
      this.paintPosition(graphics, concept, scaling);
      time += 1;
    }
  }

  public final void paintPosition(Graphics g, int i, float scaling)
  {
    // Position 1 is always marked in slot 0. Otherwise slot i is marked when Common.Math.between
    // places the position between (i-1)*scaling+1 and i*scaling; for example, scaling 2 and slot 3
    // give 5 and 6.
    if (this.position == 1)
    {
      paintErrorAt(g, 0);
    } else
    {
      if (Common.Math.between(0 + (int) ((i - 1) * scaling) + 1, this.position, 0
          + (int) (i * scaling)))
        paintErrorAt(g, i);
    }
  }

  public final void paintSequence(Graphics g)
  {
    int time = 0;
    if (this.statusMap == null)
      return;
    // Boxes follow the map's key iteration order, which therefore decides the slot each card lands
    // in.
    for (Integer concept : (Set<Integer>)this.statusMap
        .keySet())
    {
      Boolean isRealized;
      if ((isRealized = ((Boolean) this.statusMap.get(concept))
          .equals( Boolean.TRUE)))
      {
        this.paintHighlightedAt(g, time);
      } else
      {
        this.paintPendingAt(g, time);
      }
      if (time == this.position - 1)
        paintErrorAt(g, time);
      time++;
    }
  }

  private void paintHighlightedAt(Graphics g, int i)
  {
    // Slot i is centred at x = 20 + i*scale.
    int scaling = 20 + (int) (i * this.scale);
    this.paintHighlightedBox(g, scaling);
  }

  private void paintHighlightedBox(Graphics g, int start)
  {
    this.paintBox(g, start);
    this.paintBoxFill(g, start, this.highlightColor);
  }

  private void paintErrorAt(Graphics g, int i)
  {
    int scaling = 20 + (int) (i * this.scale);
    this.paintErrorBox(g, scaling);
  }

  private void paintPendingAt(Graphics g, int i)
  {
    int start = 20 + (int) (i * this.scale);
    this.paintBox(g, start);
  }

  private void paintErrorBox(Graphics g, int start)
  {
    this.paintBox(g, start);
    this.paintBoxFill(g, start, this.errorColor);
  }

  private void paintBox(Graphics g, int start)
  {
    int boxWidth = 20;
    int[] xPoints =
    { start - boxWidth / 2, // x1
        start + boxWidth / 2, // x2
        start + boxWidth / 2, // x4
        start - boxWidth / 2 // x3
    };
    // The outline uses the shared yPoints. The box is then filled in pending colour, and highlight
    // or error boxes fill over that again.
    Polygon pendingPoly = new Polygon(xPoints, this.yPoints, 4);
    g.setColor(this.lineColor);
    g.drawPolygon(pendingPoly);
    this.paintBoxFill(g, start, this.pendingColor);
  }

  private void paintBoxFill(Graphics g, int start, Color color)
  {
    int boxWidth = 20;
    int trapezoid = 10;
    int[] xPoints =
    { start - boxWidth / 2 + 1, // x1
        start + boxWidth / 2, // x2
        start + boxWidth / 2, // x4
        start - boxWidth / 2 + 1 // x3
    };
    // The fill sits one pixel inside the outline on the left and bottom so the outline stays
    // visible. A baseline stroke from the centre to the right edge is drawn over the fill.
    int[] yPoints =
    { baseline - 15, baseline - 15 - trapezoid, baseline + 15 - trapezoid - 1,
        baseline + 15 - 1 };
    Polygon pendingPoly = new Polygon(xPoints, this.yPoints, 4);
    g.setColor(this.lineColor);
    g.drawPolygon(pendingPoly);
    g.setColor(color);
    g.fillPolygon(xPoints, yPoints, 4);
    g.setColor(this.lineColor);
    g.drawLine(start, baseline, start + boxWidth / 2 - 1, baseline);
  }

  private void paintSingleLine(Graphics g)
  {
    g.setColor(this.lineColor);
    g.drawLine(20, baseline, 580, baseline);
    // A single card's label is drawn near the centre, 30 pixels below the line.
    g.drawString(this.firstText, 295, baseline + 30);
  }

  private void paintPairLine(Graphics g)
  {
    g.setColor(this.lineColor);
    g.drawLine(20, baseline, 580, baseline);
    g.drawString(this.firstText, 20, baseline + 30);
    g.drawString(this.lastText, 580, baseline + 30);
  }

}
