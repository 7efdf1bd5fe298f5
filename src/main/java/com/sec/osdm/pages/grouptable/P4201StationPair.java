/*
 * Shows a table of stations in which each row can be paired with one other station number and
 * given a one-number-service choice, while keeping both ends of each pair consistent. createPage
 * turns each downloaded record into a row. The row header is the record's first field, and the
 * cells are editor components. It also builds convData keyed by that same field, so edits can find
 * a record, and its partner's record, by number. The table model's setValueAt checks each edit,
 * mirrors it into the partner row's cell and record, writes the record, and marks the page changed
 * when the value differs.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P4201StationPair extends AppPage {

	public P4201StationPair(AppPageInfo obj) {
		super(obj);
	}

	public void createPage() {

		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		// setValueAt looks up convData with row header strings, so it must be built from the same
		// field that is used for the headers below.
		convData = AppFunctions.receiveDataToSort(m_recvData, 0);
		m_curSort = false;
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0; i < m_recvData.size(); ++i) {
			recvData = (ArrayList) m_recvData.get(i);

			m_rowTitle[i][0] = (String)recvData.get(0);
			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; ++j) {
				// If a record is shorter than the configured data position, the cell is left empty
				// instead of causing an index error.
				if (m_pageInfo.getDataPosition(j) < recvData.size()) {
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				} else {
					sValue = "";
				}
				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}

		createTable();
	}

	public void createTable() {
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			@SuppressWarnings({ "cast", "unchecked" })
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			@Override
			@SuppressWarnings({ "cast", "unchecked" })	
			public void setValueAt(Object aValue, int row, int col) {
				
				// The record is found by the row's number rather than by row index. Through col +
				// 1, column 0 edits field 1 (the partner number) and column 1 edits field 2 (the
				// one-number-service flag).
				ArrayList<String> recvData = (ArrayList<String>) convData.get(m_rowTitle[row][0]);
				
				String preValue = "";
				String curValue = "";

				if (col != 1) {

					preValue = recvData.get(col + 1).trim();
					curValue = ((AppNewText)aValue).getText().trim();

					// A station cannot be paired with itself; the rejected edit is undone by
					// restoring the previous partner number in the cell.
					if (m_model.getRowHdrName(row, 0).equals(curValue)) {
						AppGlobal.showInfoMessage("Data Format Error", "[Primary No] Already assigned");
						((AppNewText)getValueAt(row, 0)).setText(preValue);
						m_contentPane.repaint();
						return;
					}
							
					// When the partner is cleared, the old partner's row is found by its header
					// and its back-reference is blanked too, so neither end keeps half a pair.
					// When this row's record has more than two fields, the flags on both rows are
					// also reset to 0.
					if (curValue.equals("")) {

						for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
							if (m_model.getRowHdrName(i, 0).equals(preValue)) {
								((AppNewText)getValueAt(i, 0)).setText("");
								ArrayList tempData = convData.get(preValue);

								tempData.set(col + 1, "");

								if (recvData.size() > 2) {
									((AppNewCombo)getValueAt(i, 1)).setSelectedIndex(0);
									tempData.set(col + 2, "0");
									
									((AppNewCombo)getValueAt(row, 1)).setSelectedIndex(0);
									recvData.set(col + 2, "0");
								}
								break;
							}
						}
					} else {
						// The new number must not already be the partner held in another row's
						// cell.
						for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
							if (((AppNewText)getValueAt(i, 0)).toString().equals(curValue)) {
								if (i != row) {
									AppGlobal.showInfoMessage("Data Format Error", "[Duplicated]" + " Position (" + m_model.getRowHdrName(i, 0).toString() + ")");
									((AppNewText)getValueAt(row, 0)).setText(preValue);
									m_contentPane.repaint();
									return;
								}
							}
						}
						
						boolean bIsFindPare = false;
						
						// Example: row 201 enters 202. Row 202 is found and its partner cell is
						// empty, so that cell is set to 201 and field 1 of record 202 becomes
						// "201". The write at the end then stores "202" in record 201.
						for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
							if (m_model.getRowHdrName(i, 0).equals(curValue)) {
								if (!"".equals(((AppNewText)getValueAt(i, 0)).getText())) {
									AppGlobal.showInfoMessage("Data Format Error",
											"[Primary No] Already assigned");
									((AppNewText)getValueAt(row, 0)).setText(preValue);
									m_contentPane.repaint();
									return;
								}
								
								((AppNewText)getValueAt(i, 0)).setText(m_model.getRowHdrName(row, 0).toString());
								ArrayList tempData = convData.get(curValue);
								tempData.set(col + 1, m_model.getRowHdrName(row, 0).toString());
								
								bIsFindPare = true;
								break;
							}
						}
						
						// A number that has no row of its own is accepted only if the number plan
						// resolves it to a port.
						if (bIsFindPare == false) {
							// 65535: no port found for this number
							if (AppNumPlan.getPortNo(curValue) == 65535) {
								AppGlobal.showInfoMessage("Data Format Error", "[Tel Number]");
								((AppNewText)getValueAt(row, 0)).setText(preValue);
								m_contentPane.repaint();
								return;
							}
						}

						// The station this row was paired with before loses its back-reference,
						// because the row now points elsewhere.
						if (!preValue.equals("")) {
							for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
								if (m_model.getRowHdrName(i, 0).equals(preValue)) {
									((AppNewText)getValueAt(i, 0)).setText("");
									ArrayList tempData = convData.get(preValue);
									tempData.set(col + 1, "");
									break;
								}
							}
						}
					}
					
				} else {

					// Combo edits are compared against the stored flag, and the selected index is
					// stored as a string, so "1" means the second entry.
					preValue = recvData.get(2);
					curValue = "" + ((AppNewCombo)aValue).getSelectedIndex();

					String sSecondaryNo = recvData.get(1);

					// Turning the service on for this row turns it off on the partner row and in
					// the partner's record, so at most one end of a pair has it set.
					if (curValue.equals("1")) {
						if (sSecondaryNo.equals("")) {
							AppGlobal.showInfoMessage("Data Format Error",
									"Enter the [Secondary No] before you enter [One Number Service]");
							((AppNewCombo)getValueAt(row, 1)).setSelectedIndex(0);
							m_contentPane.repaint();
							return;

						} else {
							for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
								if (m_model.getRowHdrName(i, 0).equals(sSecondaryNo)) {
									((AppNewCombo)getValueAt(i, 1)).setSelectedIndex(0);
									ArrayList tempData = convData.get(sSecondaryNo);
									tempData.set(2, "0");
									break;
								}
							}
						}
					}
				}

				// Reached only when every check passed; each early return above leaves the record
				// unchanged.
				recvData.set(col + 1, curValue);
				m_contentPane.repaint();
				
				// This method only raises the changed flag; an edit back to the stored value does
				// not set it.
				if (!m_bIsChanged) {
					if (!preValue.equals(curValue)) {
						m_bIsChanged = true;
					}
				}
			}
		};
		
		setTableModel();
		setTableColHidden();

		// Rows with an empty number stay in the model but are hidden from view.
		for (int i = 0; i < m_rowTitle.length; i++) {
			if (m_rowTitle[i][0].equals("")) {
				m_table.setRowHidden(i);
			}
		}
	}
	
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);
	}
}
