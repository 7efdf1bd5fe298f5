/*
 * Builds the editable table for DID ringing entries. createPage pads the received rows up to the
 * maximum entry count taken from the response header. It then wraps each mapped column value in a
 * component, and the table model reads cells from those components while writing edits back into
 * m_recvData. Entering non-empty digits in column 0 compares them by prefix with every other row.
 * Any conflict opens a modal dialog that clears either the conflicting rows' digits or the edited
 * row's digits.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * DID(Incoming Call)Ringing assignment Page
 */
@SuppressWarnings("serial")
public class P3203DIDRinging extends AppPage {

	/**
	 * Number of rows that came from the received data before padding; setInitData starts creating
	 * rows from this index.
	 */
	private int m_recvCount = 0;

	/**
	 * Constructor
	 * @param pageInfo
	 */
	public P3203DIDRinging(final AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#createPage()
	 */
	@Override
	public void createPage() {
		// from table header
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		// If m_recvData holds 5 rows and m_maxEntry is 8, m_recvCount becomes 5 and setInitData
		// appends rows for entries 6, 7 and 8.
		m_recvCount = 0;
		if (m_recvData != null && m_recvData.size() > 0) {
			m_recvCount = m_recvData.size();
		}

		// Must run before m_rowTitle is sized, because the padded length of m_recvData sets the
		// number of table rows.
		setInitData();

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		// Rebuilt in row order so that index i of m_components matches row i of the model.
		m_components.clear();

		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = (i + 1) + "";
			recvData = (ArrayList) m_recvData.get(i);
			compData = new ArrayList();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				// Rows shorter than the mapped position show an empty value instead of reading
				// past the end of the row.
				if(m_pageInfo.getDataPosition(j) < recvData.size()) {
					sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				} else {
					sValue = "";
				}
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	/**
	 * set initialize data to Array
	 */
	public void setInitData() {
		ArrayList initData = null;
		// Each padded row has 27 fields: a 1-based tenant number, an empty field, the 1-based
		// entry number, and fields 3 to 26 empty apart from the fixed defaults set below.
		for (int i = m_recvCount; i < m_maxEntry; i++) {
			initData = new ArrayList();
			initData.add(0, "" + (AppRunInfo.getTenantNo() + 1));	// Tenant
			initData.add(1, "");
			initData.add(2, "" + (i + 1));							// Entry Number
			for (int j = 3; j < 27; j++) {
				initData.add(j, "");
			}
			initData.set(11, "0");
			initData.set(12, "99");
			initData.set(13, "0");
			initData.set(15, "0");
			initData.set(16, "0");
			initData.set(17, "0");
			initData.set(21, "99");
			initData.set(22, "99");
			initData.set(23, "99");
			initData.set(24, "99");
			initData.set(25, "99");
			initData.set(26, "99");
			// Since i starts at the current size of m_recvData, inserting at i appends the rows in
			// entry order.
			m_recvData.add(i, initData);
		}
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#createTable()
	 */
	@Override
	public void createTable() {
		// Cells return the component objects from m_components, not the stored strings in
		// m_recvData.
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(final int row, final int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}

			@Override
			public void setValueAt(final Object aValue, final int row, final int col) {

				// check duplicate
				if(col == 0) {
					// Column 0 values arrive as AppNewText; the prefix check runs before the new
					// value is stored.
					String curValue = ((AppNewText)aValue).getText().trim();
					if(!curValue.equals("")) {
						checkDuplicate(curValue, row);
					}
				}

				ArrayList recvData = (ArrayList) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				while(recvData.size() <= pos) recvData.add("");
				// setComponentValue gets the previously stored string and returns the string to
				// store for this column.
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
				m_recvData.set(row, recvData);
			}

			@Override
			public boolean isCellEditable(final int row, final int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();
	}

	/**
	 * check whether the value and the digits of another entry are prefixes of each other,
	 * and show the duplicate dialog if so
	 * @param value
	 * @param row
	 * @return true if a duplicate was found
	 */
	private boolean checkDuplicate(String value, int row) {
		// Parallel lists: the component rows of the conflicting entries and their 0-based row
		// indexes, handed to the dialog together.
		ArrayList duplicate = new ArrayList();
		ArrayList entryNumber = new ArrayList();

		if(value != null && !value.equals("")) {
			for(int k = 0; k < m_model.getRowHdrRowCount(); k++) {
				String strVal = ((AppNewText)m_model.getValueAt(k, 0)).getText();
				// Matches in either direction, so "12" conflicts with "123" and with "1" but not
				// with "13"; empty rows and the edited row itself are skipped.
				if(!strVal.equals("")
						&& row != k
						&& (value.startsWith(strVal) || strVal.startsWith(value))) {

					duplicate.add(m_components.get(k));
					entryNumber.add(k);
				}
			}
		}

		if(duplicate.size() > 0) {
			// The dialog is modal, so this blocks until it closes; setValueAt ignores the returned
			// flag.
			new duplicateDlg(duplicate, entryNumber, row);
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#actionToolButton(java.lang.String)
	 */
	@Override
	public void actionToolButton(final String command) {
		actionPageToolButton(command);
	}

	/**
	 * Lists the conflicting entries; Overwrite clears their digits, while Cancel or closing the
	 * window clears the edited row's digits.
	 */
	class duplicateDlg extends JDialog implements ActionListener {

		private JPanel m_panel = new JPanel();
		private AppLayout m_layout = null;
		private JButton[] m_button = new JButton[2];
		private AppTable m_table1 = null;
		private AppTableModel m_model1 = null;
		private ArrayList m_duplData = null;
		private ArrayList m_entryNum = null;
		private int m_row = 0;
		/**
		 * Lets the anonymous window listener dispose this dialog.
		 */
		private duplicateDlg m_this = null;

		/**
		 * constructor
		 */
		public duplicateDlg (ArrayList duplicateData, ArrayList entryNumber, int row) {
			// Modal, owned by the main frame.
			super(AppGlobal.g_frmMain, AppLang.getText("Duplicate"), true);
			m_duplData = duplicateData;
			m_entryNum = entryNumber;
			m_row = row;
			m_this = this;
			initialDialog();
		}

		private void initialDialog() {
			// set layout
			m_panel.setLayout(new BorderLayout());
			m_layout = new AppLayout(m_panel, 1024, 768);

			// set table
			createTable();

			JLabel lbDesc1 = new JLabel(AppLang.getText("The Below data is(are) duplicated."));
			JLabel lbDesc2 = new JLabel(AppLang.getText("Do you want to overwrite?"));
			m_button [0]  = new JButton(AppLang.getText("Overwrite"));
			m_button [1]  = new JButton(AppLang.getText("Cancel"));

			m_button[0].addActionListener(this);
			m_button[0].setActionCommand("Overwrite");

			m_button[1].addActionListener(this);
			m_button[1].setActionCommand("Cancel");

			m_layout.addComponent(lbDesc1,		10, 5,   200, 30);
			m_layout.addComponent(lbDesc2,		10, 23,   200, 30);
			m_layout.addComponent(m_table1,		10, 60,  523, 360);
			m_layout.addComponent(m_button[0],	130, 430, 120, 25);
			m_layout.addComponent(m_button[1], 290, 430, 120, 25);

			// windowClosing removes the last element of g_dialogList.
			AppGlobal.g_dialogList.add(this);
			setSize(new Dimension(550, 500));
			setResizable(false);
			setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));
			setLayout(new BorderLayout());
			setIconImage(AppImages.Img_Logo);
			add(m_panel, BorderLayout.CENTER);

			addWindowListener( new WindowAdapter() {
				@Override
				public void windowClosing(final WindowEvent e) {
					// Closing the window acts like Cancel; writing the cleared text back through
					// the model stores an empty value and skips the duplicate check, because the
					// check only runs on non-empty text.
					AppNewText txt = (AppNewText)m_model.getValueAt(m_row, 0);
					txt.setText("");
					m_model.setValueAt(txt, m_row, 0);
					m_table.repaint();
					m_this.dispose();

					if(AppGlobal.g_dialogList.size() > 0)
						AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
				}
			});

			// HIDE_ON_CLOSE leaves disposal to the windowClosing handler above.
			setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
			// Kept last because, for a modal dialog, this call blocks until the dialog is
			// disposed.
			setVisible(true);
		}

		/**
		 * Create table
		 */
		private void createTable() {
			// row title, column title
			String[][] strRowName = new String[m_duplData.size()][1];
			String[][] strColName = { { "Incoming Digits" } };
			String[][] strCorner = { { "Entry Number" } };;

			for(int i = 0; i < m_entryNum.size(); i++) {
				// Row titles are 1-based entry numbers, so row index 4 is shown as "5".
				strRowName[i][0] = ((Integer)m_entryNum.get(i)) + 1 + "";
			}

			m_model1 = new AppTableModel(strRowName, strColName, strCorner) {
				@Override
				public Object getValueAt(final int row, final int col) {
					// Each row is a whole component list of a conflicting entry; only column 0 is
					// read because the model has one column.
					return ((ArrayList) m_duplData.get(row)).get(col);
				}

				@Override
				public boolean isCellEditable(final int row, final int col) {
					return false;
				}
			};

			m_model1.setColWidth(new int[] {200});
			m_model1.setRowWidth(new int[] {100});

			m_table1 = new AppTable(m_model1);
		}

		@Override
		public void actionPerformed(final ActionEvent e) {
			String command = e.getActionCommand();
			if (command.equals("Overwrite")) {
				for(int k = 0; k < m_entryNum.size(); k++) {
					// Clears each conflicting entry and writes the empty text back through the
					// main model, so m_recvData stores an empty value without triggering a new
					// duplicate check.
					AppNewText txt = (AppNewText)m_model.getValueAt((Integer)m_entryNum.get(k), 0);
					txt.setText("");
					m_model.setValueAt(txt, (Integer)m_entryNum.get(k), 0);
					m_table.repaint();
				}
			} else {
				// Cancel clears only the row being edited.
				AppNewText txt = (AppNewText)m_model.getValueAt(m_row, 0);
				txt.setText("");
				m_model.setValueAt(txt, m_row, 0);
				m_table.repaint();
			}
			m_this.dispose();
		}
	}
}
