/*
 * An AWT canvas that draws text split on newline characters, one row per line, with margins,
 * horizontal and vertical alignment, and optional word wrapping to the current width. The label
 * text is split into the lines array. measure reads font metrics to record line height, ascent and
 * the widest line for the size queries, then resets old_width so the next paint rebuilds the
 * wrapped rows. paint calls recalculate whenever the canvas width differs from old_width, which
 * fills Strings with the rows actually drawn, and then places each row according to the alignment
 * settings.
 */
package com.brirolor.utils.FieryDiscovery;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

public class FDMultiLineLabel extends Canvas {
  /**
   * Horizontal alignment codes for setAlignment; TOP, VCENTER and BOTTOM reuse the values 0 to 2
   * for setVAlignment, and paint treats any other value as centering.
   */
  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;
  public static final int TOP = 0;
  public static final int VCENTER = 1;
  public static final int BOTTOM = 2;

  /**
   * Source lines of the label with the newlines removed; empty lines are not kept, because
   * StringTokenizer skips consecutive delimiters.
   */
  protected String lines[];

  protected int margin_width;
  protected int margin_height;
  protected int line_height;
  protected int line_ascent;
   /**
    * Pixel width of the widest source line, used only by the size methods; the wrapped rows in
    * Strings do not affect it.
    */
   protected int max_width;
  protected int alignment = LEFT;
  protected int v_alignment = VCENTER;
  protected Font m_font = null;

  /**
   * Rows actually painted, rebuilt by recalculate from lines; it can hold more entries than lines
   * when wrapping splits a row.
   */
  protected Vector Strings;

  /**
   * Width that Strings was last wrapped for; zero forces a rebuild on the next paint.
   */
  protected int old_width = 0;
  protected boolean m_wrap = true;

  protected void newLabel(String label) {
    StringTokenizer t = new StringTokenizer(label, "\n");
    int num_lines = t.countTokens();
    lines = new String[num_lines];
    for(int i = 0; i < num_lines; i++) lines[i] = t.nextToken();
  }

  protected void measure() {
    try{
    // Uses the font stored by setFont when there is one, else the component's own font; if no
    // metrics are returned, nothing is changed.
    FontMetrics fm = getFontMetrics(m_font != null ? m_font : getFont());
    if (fm == null) return;
    line_height = fm.getHeight();
    line_ascent = fm.getAscent();
    max_width = 0;
    for(int i = 0; i < lines.length; i++) {
      int width = fm.stringWidth(lines[i]);
      if (width > max_width) max_width = width;
    }
    }catch(NullPointerException e){}
    old_width = 0;
}

  /**
   * Splits the label but does not measure it, so line height and max_width stay zero until
   * addNotify, setLabel, setFont or setWrap calls measure.
   */
  public FDMultiLineLabel(String label, int margin_width, int margin_height,
                        int alignment) {
    newLabel(label);
    this.margin_width = margin_width;
    this.margin_height = margin_height;
    this.alignment = alignment;
    Strings = new Vector();
  }

  public FDMultiLineLabel(String label, int margin_width, int margin_height) {
    this(label, margin_width, margin_height, LEFT);
  }

  public FDMultiLineLabel(String label, int alignment) {
    this(label, 10, 10, alignment);
  }

  public FDMultiLineLabel(String label) { this(label, 10, 10, LEFT); }

  public void setLabel(String label) {
    newLabel(label);
    measure();
    repaint();
  }

  /**
   * Joins lines with newline separators; because the split dropped empty lines, "a\n\nb" comes
   * back as "a\nb".
   */
  public String getLabel() {
      String tmp = "";
      for (int ii=0; ii< lines.length; ii++) {
          tmp = tmp + lines[ii];
          if (ii != (lines.length-1)) tmp = tmp + "\n";
      }
      return tmp;
  }

  public void setText(String label) {
    setLabel(label);
  }

/**
 * The font is stored separately and applied in paint; measure() reads the stored font when set.
 */
public void setFont(Font f) {
    // Does not call super.setFont, so getFont still reports the component's own font while measure
    // and paint use m_font.
    m_font = f;
    measure();
    repaint();
}

public void setForeground(Color c) {
    super.setForeground(c);
    repaint();
}

  public void setAlignment(int a) {
    alignment = a;
    repaint();
  }

  public void setVAlignment(int a) {
    v_alignment = a;
    repaint();
  }

  /**
   * Only repaints; the rows already wrapped in Strings are kept until the width changes or measure
   * runs.
   */
  public void setMarginWidth(int mw) {
    margin_width = mw;
    repaint();
  }

  public void setMarginHeight(int mh) {
    margin_height = mh;
    repaint();
  }

  /**
   * measure resets old_width, so the next paint rebuilds Strings with or without wrapping.
   */
  public void setWrap(boolean b) {
    m_wrap = b;
    measure();
    repaint();
  }

  public int getAlignment() { return alignment; }
  public int getVAlignment() { return v_alignment; }
  public int getMarginWidth() { return margin_width; }
  public int getMarginHeight() { return margin_height; }

  /**
   * Measures once the component is added to a container, so size queries after that see real line
   * metrics.
   */
  public void addNotify() {
    super.addNotify();
    measure();
}

  /**
   * Counts source lines, not wrapped rows. Example: a widest line of 80 px, 3 lines of height 15
   * and margins of 10 give 100 by 65.
   */
  public Dimension getPreferredSize() {
    return new Dimension(max_width + 2*margin_width,
                         lines.length * line_height + 2*margin_height);
}

  public Dimension getMinimumSize() {
    return new Dimension(max_width, lines.length * line_height);
}

  public void paint(Graphics g) {
      if (g == null) return;
      // The stored font is applied before the metrics are taken, so the widths used for wrapping
      // and alignment match the drawn text.
      if (m_font != null) g.setFont(m_font);
    FontMetrics fm = g.getFontMetrics();
    int y;
    Dimension d = getSize();
    if (old_width != d.width) {
        recalculate(fm);
        old_width = d.width;
      }
    // y is the baseline of the first row, so the ascent is added to the row top. Example: VCENTER
    // with height 100, 3 rows of 15 and ascent 12 gives 12 + (100-45)/2 = 39.
    switch(v_alignment) {
    case TOP:     y = line_ascent + margin_height; break;
    case BOTTOM:  y = line_ascent + d.height - margin_height -
                    (Strings.size() * line_height); break;
    case VCENTER:
    default:      y = line_ascent + (d.height - Strings.size() * line_height)/2;
                  break;
    }
    for(int i = 0; i < Strings.size(); i++, y += line_height) {
      String str = (String)Strings.elementAt(i);
      int x, width = fm.stringWidth(str);
      switch(alignment) {
      case LEFT:    x = margin_width; break;
      // RIGHT insets from the right edge by the margin, while CENTER ignores the margins and
      // centers in the full width.
      case RIGHT:   x = d.width - margin_width - width; break;
      case CENTER:
      default:      x = (d.width - width)/2; break;
      }

      g.drawString(str, x, y);
    }
  }

    /**
     * Copies lines into Strings and then, when wrapping is on, walks Strings by index and splits
     * each row that is too wide. The remainder is inserted right after the row, so the loop
     * reaches it next and wraps it again if it is still too wide.
     */
    private void recalculate(FontMetrics fm) {
        Strings.removeAllElements();
        // Available width is the canvas width minus both margins; for example, a 200 px canvas
        // with 10 px margins leaves 180.
        int width = getSize().width - 2*margin_width;
        for (int ii=0; ii< lines.length; ii++) Strings.addElement(lines[ii]);
        if (fm == null || !m_wrap)return;
        for (int ii=0; ii<Strings.size(); ii++) {
            String str = (String)Strings.elementAt(ii);
            // Because the test is >=, a row exactly as wide as the available space is also
            // processed.
            if (fm.stringWidth(str) >= width) {
                StringTokenizer token = new StringTokenizer(str, " ");
                String str1 = "";
                String str2 = "";
                // Greedy word fill: whole space-separated words are appended while the candidate
                // fits, and the first word that does not fit is left in str2.
                while (token.hasMoreTokens()) {
                    str2 = token.nextToken();
                    if (fm.stringWidth(str1 + str2)  > width) {
                        break;
                    } else {
                        str1 = str1 + str2 + " ";
                    }
                    // Cleared so that, after the loop, str2 holds a word only when the loop broke
                    // on it.
                    str2 = "";
                }
                // No whole word fit, meaning the first word alone is too wide, so the row is cut
                // by characters instead.
                if (str1.length() == 0) {
                    int jj=0;
                    // Characters are added one at a time while the row still fits, and jj stops at
                    // the first one left over. Example: width 30 with 5 px characters and
                    // "abcdefgh" gives "abcdef" and the remainder "gh".
                    for (jj=0; jj<str.length(); jj++)  {
                        str2 = str.substring(jj,jj+1);
                        if (fm.stringWidth( str1 + str2)  > width && str1.length() > 0) {
                            break;
                        } else {
                            str1 = str1 + str2;
                        }
                        str2 = "";
                    }
                    Strings.setElementAt(str1.trim(), ii);
                    // At least one character is always taken, so the remainder moved to the next
                    // row is shorter than the line.
                    if (jj < str.length())str2 = str.substring(jj,str.length());
                    str2 = str2.trim();
                    if (str2.length() != 0)Strings.insertElementAt(str2, ii+1);
                }
                else {
                    // Keeps the fitted words and collects the word that broke the loop, plus all
                    // remaining tokens, into the remainder, joined by single spaces.
                    Strings.setElementAt(str1.trim(), ii);
                    while (token.hasMoreTokens()) {
                        str2 = str2 + " "+ token.nextToken();
                    }
                    str2 = str2.trim();
                    // When every word fits, as for a row exactly the available width, the
                    // remainder is empty and no row is added.
                    if (str2.length() != 0)Strings.insertElementAt(str2, ii+1);
                }
            }
        }
    }
}
