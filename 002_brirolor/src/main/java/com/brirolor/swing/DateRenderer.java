/*
 * Renders a table cell that holds a Date as text with a short date and a long time in the default
 * locale. The superclass first sets colours, font and border for selection and focus, and any
 * other value shows empty text.
 */
package com.brirolor.swing;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DateRenderer extends DefaultTableCellRenderer {

  /**
   * One formatter per renderer, built once and reused for every cell it paints.
   */
  protected DateFormat dateFormatter = DateFormat.getDateTimeInstance(
      DateFormat.SHORT, DateFormat.LONG);

  // no argument constructor
  public DateRenderer() {
    super();
  }

  public Component getTableCellRendererComponent(javax.swing.JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean isFocused,
                                                 int row, int column) {
    Component comp = super.getTableCellRendererComponent(table,
        value,
        isSelected,
        isFocused,
        row,
        column);

    if (value != null && value instanceof Date) {

      java.util.Date date = (java.util.Date) value;
      ((JLabel) comp).setText(dateFormatter.format(date));
    }
    else {
      ((JLabel) comp).setText( (value == null) ? "" : "");
    }
    return comp;
  }

}
