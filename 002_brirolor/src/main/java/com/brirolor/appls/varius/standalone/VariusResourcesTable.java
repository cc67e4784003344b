/*
 * Makes a table whose rows and cells cannot be selected. Once a model is set, it gives each column
 * a width and a renderer by position: a wide first column, size columns next, and a date column
 * last.
 */
package com.brirolor.appls.varius.standalone;

import com.brirolor.swing.DateRenderer;
import com.brirolor.swing.FileSizeRenderer;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Table listing Varius resources, with size columns and a trailing
 * date column.
 */


public class VariusResourcesTable extends JTable {

  /**
   * This method acts as the only constructor for this class.
   */

  public VariusResourcesTable() {
    super();
    setRowSelectionAllowed(false);
    setCellSelectionEnabled(false);

    setIntercellSpacing(new java.awt.Dimension(2, 1));
  }

  /**
   * Call this after the model is set, because the column count comes from it; the two renderers
   * are shared by every column they are set on.
   */
  public void initializeColumnModels() {
    TableModel model = getModel();
    int cols = model.getColumnCount();

    DateRenderer dateRenderer = new DateRenderer();
    dateRenderer.setHorizontalAlignment(SwingConstants.LEFT);

    FileSizeRenderer sizeRenderer = new FileSizeRenderer();
    sizeRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

    // Position decides each column. With 6 columns, column 0 gets 160, columns 1 to 3 get 80 and
    // the size renderer, column 5 gets 135 and the date renderer, and column 4 keeps its defaults.
    // With 4 columns, column 3 takes the size branch, so no date renderer is set.
    for (int i = 0; i < cols; ++i) {
      TableColumn col = columnModel.getColumn(i);
      col.enableResizedPosting();
      if (i == 0)
        col.setPreferredWidth(160);

      if (i >= 1 && i <= 3) {
        col.setPreferredWidth(80);
        col.setCellRenderer(sizeRenderer);
      }
      else if (i == cols - 1) {
        col.setPreferredWidth(135);
        col.setCellRenderer(dateRenderer);
      }
    }
  }

}
