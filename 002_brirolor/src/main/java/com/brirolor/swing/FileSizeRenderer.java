package com.brirolor.swing;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a size cell by its text: a FileSize gives "1.5MB", or "-" when the size is unknown; a
 * null value is an empty cell.
 */
public class FileSizeRenderer extends DefaultTableCellRenderer {

  /**
   * DefaultTableCellRenderer shows the value's toString() text, and an empty cell for null.
   */
  public FileSizeRenderer() {
    super();
  }
}
