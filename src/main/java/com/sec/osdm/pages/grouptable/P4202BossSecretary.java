/*
 * Edits a table in which each row is a number and its cells hold other station numbers assigned to
 * it. bossList is kept as a running multiset of every non-empty cell value across all rows.
 * createPage fills the components and bossList from the downloaded records. setValueAt first runs
 * setCheckValue, then swaps the old value for the new one in bossList and writes the record.
 * isCellEditable consults bossList, so a number that appears in any row's cells has its own row
 * locked.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class P4202BossSecretary extends AppPage {

	/**
	 * Holds trimmed values, one entry per occurrence, so removing one cell's value leaves the
	 * number locked while another cell still lists it.
	 */
	private ArrayList bossList = new ArrayList();
	
	public P4202BossSecretary(AppPageInfo obj) {
		super(obj);
	}

	public void createPage() {

		if (m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		m_rowTitle = new String[m_recvData.size()][1];
		bossList.clear();	// filled again from the downloaded records

		for (int i = 0; i < m_recvData.size(); ++i) {
			recvData = (ArrayList) m_recvData.get(i);

			m_rowTitle[i][0] = (String)recvData.get(0);
			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; ++j) {
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));

				if (!sValue.trim().equals("")) {
					bossList.add(sValue.trim());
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
			@SuppressWarnings("unchecked")
			public void setValueAt(Object aValue, int row, int col) {

				// A true result means the edit was rejected and the cell text already cleared, so
				// neither bossList nor the record is touched.
				if (setCheckValue(aValue, row, col)) {
					return;
				}
				
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);

				String strVal = ((AppNewText)aValue).getText().trim();
				
				// Changing a cell removes only one occurrence of the old value.
				bossList.remove(((String)recvData.get(pos)).trim());
				if (!strVal.equals(""))
					bossList.add(strVal);
				
				m_table.repaint();
				
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_recvData.set(row, recvData);
			}
			
			@Override
			public boolean isCellEditable(int row, int col) {
				
				return checkEdiable(row, col);				
			}
		};
		
		setTableModel();
		setTableColHidden();
	}
	
	@SuppressWarnings("unchecked")
	private boolean checkEdiable(int row, int col) {
		
		// Example: row 201 lists 202, so bossList contains "202" and row 202 gets false here,
		// which makes every one of its cells read-only.
		for (int i = 0; i < bossList.size(); i++) {
			String strVal = ((String)bossList.get(i)).trim();
			
			if (m_rowTitle[row][0].trim().equals(strVal)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Empty text passes without any check, which is how an entry is removed. Non-empty text must
	 * differ from the row's other cells, must be the header of some row, and that row must have
	 * all four cells empty. Otherwise a message is shown, the text is cleared and true is
	 * returned.
	 */
	private boolean setCheckValue(Object aValue, int row, int col) {
		String strVal = ((AppNewText)aValue).getText().trim();
		
		if (!strVal.equals("")) {
			// Only the first four columns are compared, whatever the configured column count.
			for (int i = 0; i < 4; i++) {
				if (i == col)
					continue;

				if (((AppNewText)m_model.getValueAt(row, i)).getText().trim().equals(strVal)) {
					JOptionPane.showMessageDialog(null, AppLang.getText("[Duplicated] Position") + " (" + (i + 1) + ")", AppLang.getText("Data Format Error"), JOptionPane.INFORMATION_MESSAGE);
					((AppNewText)aValue).setText("");
					return true;
				}
			}

			boolean notTelnum = true;
			
			// The target number's row must exist and hold no numbers of its own, so a number that
			// already lists others cannot itself be listed.
			for (int i = 0; i < m_rowTitle.length; i++) {
				if (m_rowTitle[i][0].equals(strVal)) {
					notTelnum = false;
					
					for (int j = 0; j < 4; j++) {
						if (!((AppNewText)m_model.getValueAt(i, j)).getText().trim().equals("")) {
							JOptionPane.showMessageDialog(null, AppLang.getText("[Boss] Already Assigned"), AppLang.getText("Data Format Error"), JOptionPane.INFORMATION_MESSAGE);
							((AppNewText)aValue).setText("");
							return true;
						}
					}
					
					break;
				}
			}
			
			if (notTelnum) {
				JOptionPane.showMessageDialog(null, AppLang.getText("[Tel Number]"), AppLang.getText("Data Format Error"), JOptionPane.INFORMATION_MESSAGE);
				((AppNewText)aValue).setText("");
				return true;
			}
		}
		
		return false;
	}

	public void actionToolButton(String cmd) {

		actionPageToolButton(cmd);
	}
}
