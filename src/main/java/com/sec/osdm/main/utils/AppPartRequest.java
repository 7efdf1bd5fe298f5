/*
 * Lets the user pick which items of one page to download before the page opens. The constructor
 * sends a list request for the page's message id and turns the two-byte entries of the reply into
 * display labels (m_data) and, except for list type 0xc2, their raw values (m_index). m_isSource
 * maps each label to its place: true for the upper Total list, false for the lower Wanted list.
 * Every radio, combo, double-click and Enter handler edits that map and then calls showDataList to
 * rebuild both lists. On OK, runActionEvent encodes the Wanted items, the chosen range or nothing
 * into request bytes, and partRequestDownload opens the page in a new tab.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppKeyProgram;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * <pre>
 * 
 * AppPartRequest.java
 * 
 *  Partial Request Dialog
 *  
 * </pre>
 */
public class AppPartRequest extends AppDialog implements MouseListener,
		KeyListener {
	private final int SIZE_WIDTH = 600;
	private final int SIZE_HEIGHT = 470;
	/**
	 * Indexes passed to getMessageType to get the message type for the list request, the range
	 * count request, the array data request and the range data request.
	 */
	private final int TYPE_LIST = 0;
	private final int TYPE_COUNT = 1;
	private final int TYPE_DATA = 2;
	private final int TYPE_RANGE = 3;

	private AppPageInfo m_pageInfo = null;
	private AppTreeNode m_tnInfo = null;

	/**
	 * Display models rebuilt by showDataList; each entry carries a two-space prefix that handlers
	 * trim off to get back the m_isSource key.
	 */
	private DefaultListModel m_lmSource = new DefaultListModel();
	private DefaultListModel m_lmTarget = new DefaultListModel();
	private JList m_source = new JList(m_lmSource);
	private JList m_target = new JList(m_lmTarget);
	private JPanel m_panLeft = new JPanel();
	private JPanel m_panRight = new JPanel(new BorderLayout());
	private JRadioButton m_jbArray = new JRadioButton(AppLang.getText("Array"));
	private JRadioButton m_jbRange = new JRadioButton(AppLang.getText("Range"));
	private JRadioButton m_jbAll = new JRadioButton(AppLang.getText("All"), true);
    private JTextField m_txtArray = new JTextField();
	private JComboBox m_cbStart = new JComboBox();
	private JComboBox m_cbEnd = new JComboBox();

	/**
	 * Maps each label to a Boolean: true puts it in the Total list, false in the Wanted list.
	 * Labels are the keys, so equal labels share one entry and always move together.
	 */
	private Hashtable m_isSource = new Hashtable();
	/**
	 * m_data holds labels in reply order, sorted for list type 0xc2. m_index holds the raw value
	 * for the m_data entry at the same position. m_index is filled only outside the 0xc2 case, so
	 * it is read only there.
	 */
	private Vector m_data = new Vector();
	private Vector m_index = new Vector();
	private byte[] m_recvData = null;

	/**
	 * Constructor
	 * 
	 * @param msgId :
	 *            message id of the page to request
	 */
	public AppPartRequest(String msgId) {
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);

		m_pageInfo = new AppPageInfo(msgId);
		// The node from the global message table supplies the per-type message codes and, later,
		// the page class name and tab title.
		m_tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(msgId);
		
		m_pageInfo.setDownMsgType(m_tnInfo.getMessageType(TYPE_LIST));
		// Without a successful reply setRecvData is skipped, so both lists and both combos stay
		// empty.
		if (AppComm.getInstance().partialRequest(m_pageInfo)) {
			this.m_recvData = m_pageInfo.getRespData();
			setRecvData();
		}
		createComponents();

		// Opening is queued on the Swing event thread after all components exist.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				openDialog("Partial Request", SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
		
	}

	/**
	 * Set prepared data from system
	 * 
	 */
	private void setRecvData() {
		String msgId;
		String data;
		int val;

		// Cleared so labels and indexes come from m_recvData alone.
		m_data.clear();
		m_index.clear();
		// Both branches read the reply as consecutive two-byte entries. For list type 0xc2 each
		// pair becomes a string through byte2tel, empty results are dropped and the labels are
		// sorted; no raw values are kept.
		if (m_tnInfo.getMessageType(TYPE_LIST) == (byte) 0xc2) {
			for (int i = 0; i < m_recvData.length; i += 2) {
				data = AppFunctions.byte2tel(m_recvData[i], m_recvData[i + 1]);
				if (data != null && !data.equals(""))
					m_data.add(data);
			}

			Collections.sort(m_data);
		} else {
			for (int i = 0; i < m_recvData.length; i += 2) {
				val = Integer.parseInt(AppFunctions.unsignedValue(AppFunctions.byte2short(m_recvData, i)));
				msgId = m_pageInfo.getMsgId();

				// Otherwise each pair is read as an unsigned 16-bit value and 65535 entries are
				// skipped. The label depends on the message id. For example, value 0 becomes
				// "Route 01" for 3104, value 7 becomes "Table 007" for 5217, and value 4 becomes
				// "5" for an id with no special case.
				if (val < 65535) {
					m_index.add(val);
					if (msgId.equals("3104"))
						m_data.add("Route " + String.format("%02d", val + 1));
					else if (msgId.equals("4702"))
						m_data.add("COS " + String.format("%02d", val + 1));
					else if (msgId.equals("4901"))
						m_data.add(AppKeyProgram.getKeyset(val));
					else if (msgId.equals("5214"))
						m_data.add("Table " + String.format("%02d", val + 1));
					else if (msgId.equals("5217"))
						m_data.add("Table " + String.format("%03d", val));
					else
						m_data.add(val + 1 + "");
				}
			}
		}
		
		// Index 0 of both combos is a blank entry meaning no choice, so combo index i maps to
		// position i - 1 of m_data and m_index. Every label starts as false, in the Wanted list,
		// matching the initially selected All button.
		m_cbStart.addItem(" ");
		m_cbEnd.addItem(" ");
		m_isSource.clear();
		for (int i = 0; i < m_data.size(); i++) {
			m_isSource.put((String)m_data.get(i), false);
			m_cbStart.addItem(((String)m_data.get(i))+"");
			m_cbEnd.addItem(((String)m_data.get(i))+"");
		}

		resetCompData();
		showDataList();
	}

	/**
	 * Create all components in this dialog
	 * 
	 */
	private void createComponents() {
		m_source.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// With horizontal wrap, items fill each row left to right across the given number of
		// visible rows.
		m_source.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		m_source.setVisibleRowCount(9);
		m_source.addMouseListener(this);
		JScrollPane jspSource = new JScrollPane(m_source);
		JPanel panSource = new JPanel(new BorderLayout());
		panSource.setBorder(new TitledBorder(AppLang.getText("Total Item(s)")));
		panSource.add(jspSource, BorderLayout.CENTER);

		m_target.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_target.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		m_target.setVisibleRowCount(7);
		m_target.addMouseListener(this);
		JScrollPane jspTarget = new JScrollPane(m_target);
		// The Wanted area is split in two: m_panLeft holds the selection controls and m_panRight
		// holds the Wanted list.
		JPanel panTarget = new JPanel(new GridLayout(1, 2));
		panTarget.setBorder(new TitledBorder(AppLang.getText("Wanted Item(s)")));
		createLeftPanel();

		m_panRight.setBorder(new TitledBorder(""));
		m_panRight.add(jspTarget, BorderLayout.CENTER);
		panTarget.add(m_panLeft);
		panTarget.add(m_panRight);

		m_layout.addComponent(panSource, 5, 5, 585, 230);
		m_layout.addComponent(panTarget, 5, 235, 585, 200);
		getContentPane().add(m_contentPane);
	}

	/**
	 * Create components for left panel
	 * 
	 */
	private void createLeftPanel() {
		// Controls sit at fixed pixel positions in a 290 by 200 area. The three radio buttons
		// share one group, so selecting one deselects the others. Each control reports to this
		// dialog's action, item or key handlers.
		AppLayout layout = new AppLayout(m_panLeft, 290, 200);
		JLabel lbRange = new JLabel("-", SwingConstants.CENTER);
		ButtonGroup btGroup = new ButtonGroup();
		JButton btOk = new JButton(AppLang.getText("OK"));
		JButton btCancel = new JButton(AppLang.getText("Cancel"));

		m_panLeft.setBorder(new TitledBorder(""));
		btGroup.add(m_jbArray);
		btGroup.add(m_jbRange);
		btGroup.add(m_jbAll);

		btOk.setActionCommand("OK");
		btCancel.setActionCommand("Cancel");
		btOk.addActionListener(this);
		btCancel.addActionListener(this);
		m_jbArray.addItemListener(this);
		m_jbRange.addItemListener(this);
		m_jbAll.addItemListener(this);
		m_txtArray.addKeyListener(this);
		m_cbStart.addItemListener(this);
		m_cbEnd.addItemListener(this);

		layout.addComponent(m_jbArray, 5, 10, 70, 25);
		layout.addComponent(m_txtArray, 80, 10, 200, 25);

		layout.addComponent(m_jbRange, 5, 45, 70, 25);
		layout.addComponent(m_cbStart, 80, 45, 95, 25);
		layout.addComponent(lbRange, 178, 45, 4, 25);
		layout.addComponent(m_cbEnd, 184, 45, 95, 25);

		layout.addComponent(m_jbAll, 5, 80, 70, 25);

		layout.addComponent(btOk, 110, 148, 80, 20);
		layout.addComponent(btCancel, 200, 148, 80, 20);
	}

	/**
	 * Show data list from source and target.
	 * 
	 */
	private void showDataList() {
		// Rebuilds both lists from scratch in m_data order, placing each label by its m_isSource
		// flag.
		m_lmSource.removeAllElements();
		m_lmTarget.removeAllElements();

		for (int i = 0; i < m_data.size(); i++) {
			if ((Boolean)m_isSource.get((String)m_data.get(i))) 
				m_lmSource.addElement("  " +  (String)m_data.get(i));
			else
				m_lmTarget.addElement("  " +  (String)m_data.get(i));
		}
	}

	/**
	 * Set source data.
	 * 
	 * @param status : 
	 *            source list :true, target list :false
	 */
	private void setSourceData(boolean status) {
		// Puts every label on the same side, true for Total and false for Wanted; callers use it
		// to reset before moving a subset.
		for (int i = 0; i < m_data.size(); i++) {
			m_isSource.put((String)m_data.get(i), status);
		}
	}

	/**
	 * Reset all components
	 * 
	 */
	private void resetCompData() {
		m_txtArray.setText("");
		// The combos have items only after a successful list reply, and both hold the same items,
		// so checking one is enough.
		if (m_cbStart.getItemCount() > 0) {
			m_cbStart.setSelectedIndex(0);
			m_cbEnd.setSelectedIndex(0);
		}

		// Everything is left disabled; the radio handler re-enables the input for the chosen mode
		// and the Wanted list.
		m_target.setEnabled(false);
		m_cbStart.setEnabled(false);
		m_cbEnd.setEnabled(false);
		m_txtArray.setEnabled(false);
	}

	/**
	 * Set download pagedata and call the AppPage
	 * 
	 */
	private void partRequestDownload() {
		try {
			// The partial flag is set on the shared page info before the page is built from it.
			m_pageInfo.setPartialRequest(true);

			// Create an instance of the AppPage.
			Class pageClass = Class.forName(((AppTreeNode)AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getClassName());
			Class[] paramTypes = { com.sec.osdm.pages.AppPageInfo.class };
			Constructor pageConst = pageClass.getConstructor(paramTypes);
			Object[] params = { m_pageInfo };
			AppPage objPage = (AppPage) pageConst.newInstance(params);

			// Mount the AppPage into the tabbed pane.
			String tabTitle = AppLang.getText(((AppTreeNode)AppProperty.m_allMmcList.get(m_pageInfo.getMsgId())).getTabTitle());
			// The page is added as the last tab, then titled, selected, and registered in the tab
			// menu and the toolbar history.
			AppGlobal.g_frmMain.m_pagePane.add(objPage, AppGlobal.g_frmMain.m_pagePane.getTabCount());
			AppGlobal.g_frmMain.m_pagePane.setTitleAt(AppGlobal.g_frmMain.m_pagePane.getTabCount() - 1, tabTitle);
			AppGlobal.g_frmMain.m_pagePane.setSelectedIndex(AppGlobal.g_frmMain.m_pagePane.getTabCount() - 1);
			AppGlobal.g_frmMain.m_menuBar.addNewTabMenu(tabTitle);
			AppGlobal.g_frmMain.m_toolBar.addHistoryPopupItem((AppTreeNode)AppProperty.m_allMmcList.get(m_pageInfo.getMsgId()));

			closeDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 
	 * (non-Javadoc)
	 * @see com.sec.osdm.main.utils.AppDialog#runActionEvent(java.lang.String)
	 */
	public void runActionEvent(String command) {
		byte[] resData = null;
		byte[] reqData = null;
		byte[] reqCount = null;
		byte[] reqArray = null;
		String sValue = "";
		String start = "";
		String end = "";
		
		if (command.equals("OK")) {
			// All sends message type 0xd0 with an empty payload and ignores the Wanted list.
			if (m_jbAll.isSelected()) {
				m_pageInfo.setDownMsgType((byte)0xd0);
				m_pageInfo.setReqData(new byte[0]);
				partRequestDownload();
			} else {
				// Array and Range act only when the Wanted list is non-empty; otherwise OK does
				// nothing.
				if (m_lmTarget.getSize() > 0) {
					if (m_jbArray.isSelected()) {
						// Two bytes per Wanted item, in display order. Each item is encoded by
						// tel2byte for list type 0xc2, by its keyset number for message id 4901,
						// and otherwise by the raw value of the m_data entry whose label equals
						// the item.
						reqArray = new byte[m_lmTarget.getSize()*2];

						for (int i = 0; i < m_lmTarget.getSize(); i++) {
							sValue = ((String)m_lmTarget.getElementAt(i)).trim();
							
							if (m_tnInfo.getMessageType(TYPE_LIST) == (byte) 0xc2)
								AppFunctions.tel2byte(reqArray, i*2, sValue);
							else { 
								if (m_pageInfo.getMsgId().equals("4901"))
									AppFunctions.short2byte(reqArray, i*2, (short)AppKeyProgram.getKeyset(sValue));
								else {
									// Linear search over all labels; if several match, the last
									// one's value is written.
									for (int j = 0; j < m_data.size(); j++) {
										if (((String)m_data.get(j)).equals(sValue))
											AppFunctions.short2byte(reqArray, i*2, (short)((Integer)m_index.get(j)).intValue());
									}
								}
							}
						}

						m_pageInfo.setDownMsgType(m_tnInfo.getMessageType(TYPE_DATA));
						m_pageInfo.setRecordSize(2);
						m_pageInfo.setReqData(reqArray);
						partRequestDownload();
						return;
					} else {
						// Range mode builds four bytes, with the start in bytes 0-1 and the end in
						// bytes 2-3, encoded the same three ways as Array. Nothing is sent if
						// either combo is on its blank entry.
						reqCount = new byte[4];

						start = ((String)m_cbStart.getSelectedItem()).trim();
						end = ((String)m_cbEnd.getSelectedItem()).trim();
						if (!start.equals("") && !end.equals("")) {
							if (m_tnInfo.getMessageType(TYPE_LIST) == (byte) 0xc2) {
								AppFunctions.tel2byte(reqCount, 0, start);
								AppFunctions.tel2byte(reqCount, 2, end);
							} else {
								if (m_pageInfo.getMsgId().equals("4901")) {
									AppFunctions.short2byte(reqCount, 0, (short)AppKeyProgram.getKeyset(start));
									AppFunctions.short2byte(reqCount, 2, (short)AppKeyProgram.getKeyset(end));
								} else {
									// Subtracting one skips the blank entry; for example, combo
									// index 3 reads m_index position 2.
									AppFunctions.short2byte(reqCount, 0, (short)((Integer)m_index.get(m_cbStart.getSelectedIndex()-1)).intValue());
									AppFunctions.short2byte(reqCount, 2, (short)((Integer)m_index.get(m_cbEnd.getSelectedIndex()-1)).intValue());
								}
							}

							// Two round trips: this count request goes first. The first two bytes
							// of its reply become bytes 2-3 of a four-byte payload set for the
							// range type before partRequestDownload opens the page. If the count
							// request fails, nothing further happens.
							m_pageInfo.setDownMsgType(m_tnInfo.getMessageType(TYPE_COUNT));
							m_pageInfo.setRecordSize(4);
							m_pageInfo.setReqData(reqCount);
							if (AppComm.getInstance().partialRequest(m_pageInfo)) {
								resData = m_pageInfo.getRespData();
								reqData = new byte[4];
								Arrays.fill(reqData, (byte)0);
								reqData[2] = resData[0];
								reqData[3] = resData[1];

								m_pageInfo.setDownMsgType(m_tnInfo.getMessageType(TYPE_RANGE));
								m_pageInfo.setReqData(reqData);
								partRequestDownload();
							}
						}
					}
				}
			}
		} else if (command.equals("Cancel")) {
			closeDialog();
		}
	}

	/* 
	 * (non-Javadoc)
	 * @see com.sec.osdm.main.utils.AppDialog#runItemChangeEvent(java.awt.event.ItemEvent)
	 */
	public void runItemChangeEvent(ItemEvent ie) {
		// Radio changes reset the inputs first. All moves every label to Wanted. Array and Range
		// move every label back to Total and enable their own input and the Wanted list, so items
		// are then chosen by typing, by the combos or by double-click.
		if (ie.getSource() instanceof JRadioButton) {
			resetCompData();

			if (ie.getItem() == m_jbAll) {
				setSourceData(false);
				m_lmSource.removeAllElements();
			} else {
				setSourceData(true);

				if (ie.getItem() == m_jbArray)
					m_txtArray.setEnabled(true);
				else {
					m_cbStart.setEnabled(true);
					m_cbEnd.setEnabled(true);
				}
				m_target.setEnabled(true);
			}
		} else {
			String end;
			String start;
			// Combo changes keep the start at or before the end. For 4901, indexes are swapped
			// only when both combos hold a real entry. Otherwise the texts are swapped whenever
			// the start index is larger, so a start at index 3 with a blank end becomes a blank
			// start and an end at index 3.
			if (m_pageInfo.getMsgId().equals("4901")) {
				int s = m_cbStart.getSelectedIndex();
				int e = m_cbEnd.getSelectedIndex();
				if (s > 0 && e > 0) {
					if (s > e) {
						m_cbStart.setSelectedIndex(e);
						m_cbEnd.setSelectedIndex(s);
					}
				}
			} else {
				start = ((String)m_cbStart.getSelectedItem()).trim();
				end = ((String)m_cbEnd.getSelectedItem()).trim();

				if (m_cbStart.getSelectedIndex() > m_cbEnd.getSelectedIndex()) {
					m_cbStart.setSelectedItem(end);
					m_cbEnd.setSelectedItem(start);
				}
			}

			// The range is then rebuilt: everything returns to Total, and the combo entries from
			// the start index to the end index go to Wanted. For example, indexes 2 to 4 move the
			// labels at m_data positions 1 to 3.
			setSourceData(true);
			for (int i = m_cbStart.getSelectedIndex(); i <= m_cbEnd.getSelectedIndex(); i++) {
				m_isSource.put((String)m_cbStart.getItemAt(i), false);
			}
		}

		showDataList();
	}

	/* 
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent me) {
		// A double-click moves one item. Items always move from Total to Wanted, and move back
		// from Wanted to Total only while the Wanted list is enabled, that is in Array or Range
		// mode.
		if (me.getClickCount() >= 2) {
			int idx;
			String val;
			if (me.getSource() == m_source) {
				idx = m_source.locationToIndex(me.getPoint());
				val = (String)m_lmSource.getElementAt(idx);
				if (m_isSource.containsKey(val.trim())) 
					m_isSource.put(val.trim(), false);
			} else {
				if (m_target.isEnabled()) {
					idx = m_target.locationToIndex(me.getPoint());
					val = (String)m_lmTarget.getElementAt(idx);
					if (m_isSource.containsKey(val.trim())) 
						m_isSource.put(val.trim(), true);
				}
			}
			showDataList();
		}
	}

	/* 
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent me) {}
	/* 
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent me) {}
	/* 
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent me) {}
	/* 
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent me) {}

	/* 
	 * (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent ke) {}

	/* 
	 * (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent ke) {
		// Enter in the array field replaces the Wanted set: everything returns to Total, then each
		// comma-separated token is applied. A single token moves the label equal to it. A token
		// a-b moves each label equal to a number from the lower to the higher bound written in
		// decimal, so "3, 7-5" moves "3", "5", "6" and "7". A token like "-5" with an empty first
		// side is ignored.
		if (ke.getSource() == m_txtArray) {
			if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
				setSourceData(true);
				if (!m_txtArray.getText().trim().equals("")) {
					String[] arrData = m_txtArray.getText().trim().split(",");
					for (int i = 0; i < arrData.length; i++) {
						String[] range = arrData[i].trim().split("-");
						if (range.length < 2) {
							if (m_isSource.containsKey(range[0].trim())) 
								m_isSource.put(range[0].trim(), false);
						} else {
							if (!range[0].equals("") && !range[1].equals("")) {
								int start = Integer.parseInt(range[0].trim());
								int end = Integer.parseInt(range[1].trim());
								int temp = 0;
								String val = "";

								if (start > end) {
									temp = start;
									start = end;
									end = temp;
								}
								
								for (int j = start; j <= end; j++) {
									val = j+"";
									if (m_isSource.containsKey(val)) 
										m_isSource.put(val, false);
								}
							}
						}
					}
				}
				showDataList();
			}
		}
	}

	/* 
	 * (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent ke) {}
}
