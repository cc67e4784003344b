package com.brirolor.appls.varius.standalone;

import com.brirolor.appls.varius.model.AbstractLevelCell;
import com.brirolor.appls.varius.resource.VariusResource;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The table's rows: one cell (AbstractLevelCell) per row, shown as name, source, cache and total
 * size (FileSize) and date (java.util.Date, null when unknown).
 */
public class VariusTableDataModel extends AbstractTableModel {
    private static final String[] kColumns = { "Name", "Source Size", "Cache Size", "Total Size", "Date" };
    /**
     * Each element must be an AbstractLevelCell, or getValueAt throws ClassCastException. The
     * caller's Vector is held by reference.
     */
    private Vector mRows;

    public VariusTableDataModel(Vector rows) {
        mRows = rows;
    }

    /** Replaces the rows and redraws the table. */
    public void setModelData(Vector rows) {
        mRows = rows;
        // The table redraws only through this call. Changes made directly to the shared Vector
        // show once it is called.
        fireTableDataChanged();
    }

    public int getRowCount() {
        return mRows.size();
    }

    public int getColumnCount() {
        return kColumns.length;
    }

    public String getColumnName(int column) {
        // The entries of kColumns are resource keys, looked up again on every call.
        return VariusResource.getString(kColumns[column]);
    }

    public Object getValueAt(int row, int column) {
        AbstractLevelCell cell = (AbstractLevelCell) mRows.elementAt(row);
        switch (column) {
        case 0: return cell.getName();
        case 1: return cell.getSourceSize();
        case 2: return cell.getCacheSize();
        case 3: return cell.getTotalSize();
        // Column 4, and any index above it, returns the date.
        default: return cell.getDate();
        }
    }
}
