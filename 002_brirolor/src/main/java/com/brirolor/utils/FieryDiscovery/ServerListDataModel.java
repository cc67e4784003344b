package com.brirolor.utils.FieryDiscovery;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * The table of the Available Servers dialog: one row per server found (column 0 the
 * name, 1 the Vector of device names, 2 the address). Searches run in the background
 * through HarmonyDiscovery; rows, the progress text, the Refresh button and an open
 * Advanced Search pane are updated on the event thread as servers come in.
 */
public class ServerListDataModel extends AbstractTableModel implements DiscoveryListener
{
	private ServerListDialog mServerListDialog;
	private JTable mTable;
	private Vector mRows = new Vector();
	private Vector mLastSearch;
	private volatile HarmonyDiscovery mSearch;

	public ServerListDataModel(ServerListDialog serverListDialog)
	{
		mServerListDialog = serverListDialog;
	}

	public void setTable(JTable table)
	{
		mTable = table;
	}

	/** The local network. */
	public Vector getAutoSearchParams()
	{
		Vector v = new Vector();
		v.addElement(HarmonySearcher.kSpecialKeyForLocalFierys);
		return v;
	}

	/** The ranges of the last search. */
	public Vector getRefreshSearchParams()
	{
		// Before any search, a refresh searches the local network.
		return mLastSearch != null ? mLastSearch : getAutoSearchParams();
	}

	/** Stops a running search, empties the table and searches the ranges ("from-to"); nTimeout in ms. */
	public synchronized void executeSearch(Vector ranges, int nTimeout)
	{
		// Stop the old search first. Its late callbacks are then dropped, because notify checks
		// mStopped and the progress calls check the thread.
		stopSearch();
		mLastSearch = ranges;
		mRows.removeAllElements();
		fireTableDataChanged();
		// mSearch is set before start, so the new thread passes the current-thread checks below.
		mSearch = new HarmonyDiscovery(this, ranges, nTimeout);
		mSearch.start();
	}

	public synchronized void stopSearch()
	{
		if (mSearch != null)
			mSearch.stopSearch();
	}

	public int getRowCount()
	{
		return mRows.size();
	}

	public int getColumnCount()
	{
		return 3;
	}

	public String getColumnName(int column)
	{
		// Column titles are looked up by their English text as the key.
		return FDResource.getString(column == 0 ? "Name" : column == 1 ? "Device Name" : "IP Address");
	}

	public Object getValueAt(int row, int column)
	{
		ServerInfo info = (ServerInfo) mRows.elementAt(row);
		return column == 0 ? info.mName : column == 1 ? (Object) info.mDevices : info.mAddress;
	}

	private AdvancedPane getAdvancedPane()
	{
		AdvancedDialog dialog = AdvancedDialog.mAdvancedDialog;
		// Null when no Advanced dialog is open; its selected tab must be an AdvancedPane.
		return dialog == null ? null : (AdvancedPane) dialog.mTabbedPane.getSelectedComponent();
	}

	private void progress(String text)
	{
		AutoSearchTabPane pane = mServerListDialog.mAutoSearchTabPane;
		if (pane != null)
			pane.searchProgress(text);
		AdvancedPane advanced = getAdvancedPane();
		if (advanced != null)
			advanced.searchProgress(text);
	}

	// DiscoveryListener: called from the search's threads

	public void addServer(final ServerInfo server)
	{
		// Rows change only on the event thread, which is also where the table reads them.
		SwingUtilities.invokeLater(new Runnable() { public void run() {
			int row = 0;
			// Rows are keyed by address: a server reported again replaces its row and does not add
			// a second one.
			while (row < mRows.size() && !((ServerInfo) mRows.elementAt(row)).mAddress.equals(server.mAddress))
				row++;
			if (row < mRows.size()) {
				mRows.setElementAt(server, row);
				fireTableRowsUpdated(row, row);
			} else {
				mRows.addElement(server);
				fireTableRowsInserted(row, row);
			}
			progress(FDResource.getString("Found so far:") + " " + mRows.size());
			AdvancedPane advanced = getAdvancedPane();
			if (advanced != null)
				advanced.addFiery(new FDServerInfo(server.mName, server.mDevices, server.mAddress));
		}});
	}

	public void searchProgress(final String host)
	{
		// Only the current search reports. A stopped older search cannot overwrite the progress
		// text or re-enable Refresh during a new search.
		if (Thread.currentThread() != mSearch)
			return;
		SwingUtilities.invokeLater(new Runnable() { public void run() {
			progress(FDResource.getString("Searching for Servers.............") + " " + host);
		}});
	}

	public void searchComplete()
	{
		if (Thread.currentThread() != mSearch)
			return;
		SwingUtilities.invokeLater(new Runnable() { public void run() {
			progress(mRows.isEmpty() ? FDResource.getString("No Server Found.")
					: FDResource.getString("Server Search") + ": " + mRows.size());
			AutoSearchTabPane pane = mServerListDialog.mAutoSearchTabPane;
			if (pane != null)
				pane.mRefreshButton.setEnabled(true);
			AdvancedPane advanced = getAdvancedPane();
			if (advanced != null)
				advanced.searchComplete();
		}});
	}
}
