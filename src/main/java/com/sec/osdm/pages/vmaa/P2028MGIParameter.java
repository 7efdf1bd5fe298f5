package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.util.ArrayList;

/**
 * MGI Parameter Page
 */
public class P2028MGIParameter extends AppPage {

	//Here comes textbox components
	//0 - Silence Suppression, 1 - To RPT Gain, 2 - To PCM Gain, 3 - Jitter Adapt Prd, 4 - 802.1p(Priority)
	//5 - 802.1Q(VLAN Tag), 6 - TOS
	private AppTextBox[] m_tfTB1 = new AppTextBox[7];
	//Here comes combobox componenets 
	//0 - Jitter Minimum, 1 - Jitter Maximum, 2 - Jitter Delete Length, 3 - Codec
	//4 - G.711 Multi-Frame, 5 - G.729a Multi-Frame, 6 - G.723.1 Multi-Frame, 7 - 802.1p/Q Enable
	//8 - DTMF General Type
	private AppComboBox[] m_cbTB1 = new AppComboBox[9]; 
		
	/**
	 * Holds the sixteen received values as strings, indexed by table row; setValueAt compares
	 * against and overwrites these entries.
	 */
	private ArrayList m_data = new ArrayList();
	
	/**
	 * Constructor for the MGI parameter page<br>
	 * Requests the current parameters from the system<br>
	 *
	 * @param pageInfo - an AppPageInfo
	 */
	public P2028MGIParameter(AppPageInfo pageInfo) {
		super();
		this.setPageInfo(pageInfo);

		// The download and upload message types and the request bytes are set before
		// requestDownload so the request goes out with them.
		pageInfo.setDownMsgType((byte)0xD1);
		pageInfo.setUpMsgType((byte)0xF2);
		pageInfo.setReqData(new byte[]{(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF});
				
		this.requestDownload();
	}
	
	/**
	 * Implementing createPage method invoked by constructor
	 */
	public void  createPage() {
		createComponents();
		createTable();
	}
	
	public void createComponents() {
		//If you want to get response data, you must implement below statement.
		m_recvData = m_pageInfo.getRecvData();
		// Only the first element of the received data is used; it must hold at least sixteen
		// string entries, one per table row, or the gets below throw.
		m_data = (ArrayList)m_recvData.get(0);
				
		//To set component at table model
		m_tfTB1[0] = new AppTextBox(9, 1, 0, 1);//Silence suppression
		// Both gain boxes take values from 18 to 38, judging by their constructor arguments.
		m_tfTB1[1] = new AppTextBox(9, 2, 18, 38);//To RPT Gain
		m_tfTB1[2] = new AppTextBox(9, 2, 18, 38);//To PCM Gain
		
		String[] jitMin = new String[16];
		for (int i = 0; i < jitMin.length; i++) {
			// Jitter Minimum choices run 0, 10, ... 150; the stored value is the list index, so
			// index 3 shows "30".
			jitMin[i] = i*10+"";
		}
		m_cbTB1[0] = new AppComboBox(jitMin);//Jitter Minimum

		String[] jitMax = new String[18];
		for (int i = 0; i < jitMax.length; i++) {
			// Jitter Maximum starts at 30, giving 30, 40, ... 200; index 0 shows "30", not "0".
			jitMax[i] = (i+3)*10+"";
		}
		m_cbTB1[1] = new AppComboBox(jitMax);//Jitter Maximum
				
		m_tfTB1[3] = new AppTextBox(9, 2, 1, 10);//Jitter Adapt Period
					
		String[] jitDel = new String[51];
		for (int i = 0; i < jitDel.length; i++) {
			// Jitter Delete Length choices run 0 to 500 in steps of 10, so index 51 or more cannot
			// be selected.
			jitDel[i] = i*10+"";
		}
		m_cbTB1[2] = new AppComboBox(jitDel);//Jitter Delete Length
				
		m_cbTB1[3] = new AppComboBox(215);//Codec
		m_cbTB1[4] = new AppComboBox(216);//G711 Multi-Frame
		m_cbTB1[5] = new AppComboBox(217);//G729a Multi-Frame
		m_cbTB1[6] = new AppComboBox(218);//G723.1 Multi-Frame
		m_cbTB1[7] = new AppComboBox(26);//802.1p/Q Enable
		m_tfTB1[4] = new AppTextBox(9, 1, 0, 7);//802.1p(Priority)
		m_tfTB1[5] = new AppTextBox(9, 1, 0, 4095);//802.1Q(VLAN Tag)
		m_tfTB1[6] = new AppTextBox(17, 8); //"TOS"
		m_cbTB1[8] = new AppComboBox(219);//"DTMF Gen. Type"

		//To set value at table model
		m_tfTB1[0].setText((String)m_data.get(0));
		m_tfTB1[1].setText((String)m_data.get(1));
		m_tfTB1[2].setText((String)m_data.get(2));
		// Combo values arrive as index strings; a non-numeric entry makes parseInt throw and stops
		// page creation.
		m_cbTB1[0].setSelectedIndex(Integer.parseInt((String)m_data.get(3)));
		m_cbTB1[1].setSelectedIndex(Integer.parseInt((String)m_data.get(4)));
		m_tfTB1[3].setText((String)m_data.get(5));
		m_cbTB1[2].setSelectedIndex(Integer.parseInt((String)m_data.get(6)));
		m_cbTB1[3].setSelectedIndex(Integer.parseInt((String)m_data.get(7)));
		m_cbTB1[4].setSelectedIndex(Integer.parseInt((String)m_data.get(8)));
		m_cbTB1[5].setSelectedIndex(Integer.parseInt((String)m_data.get(9)));
		m_cbTB1[6].setSelectedIndex(Integer.parseInt((String)m_data.get(10)));
		m_cbTB1[7].setSelectedIndex(Integer.parseInt((String)m_data.get(11)));
		m_tfTB1[4].setText((String)m_data.get(12));
		m_tfTB1[5].setText((String)m_data.get(13));
		// TOS arrives as a decimal number and is shown as a bit string; setValueAt turns it back
		// with bit2byte.
		m_tfTB1[6].setText(AppFunctions.byte2bit(Integer.parseInt((String)m_data.get(14)), true));
		m_cbTB1[8].setSelectedIndex(Integer.parseInt((String)m_data.get(15)));
	}

	/**
	 * Row order here must match the m_data indexes and the switch cases in getValueAt and
	 * setValueAt.
	 */
	public void createTable() {
		String[][] rowNames = {{"Silence Suppression"}, {"To RPT Gain"}, {"To PCM Gain"},
				{"Jitter Minimum"}, {"Jitter Maximum"}, {"Jitter Adapt Prd"}, 
				{"Jitter Delete Length"}, {"Codec"},{"G.711 Multiframe"},{"G.729a Multiframe"},
				{"G.723.1 Multiframe"}, {"802.1p/Q Enable"}, {"802.1p(priority)"},{"802.1Q(VLAN Tag)"},
				{"TOS"}, {"DTMF General Type"}
		};
		String[][] colNames = {{"MGI Parameter"}}; 
		
		m_model = new AppTableModel(rowNames, colNames, "") {
			public Object getValueAt(int row, int col) {
				switch (row) {
					case 0: return P2028MGIParameter.this.m_tfTB1[0];//Silence Suppression
					case 1: return P2028MGIParameter.this.m_tfTB1[1];//To RPT Gain
					case 2: return P2028MGIParameter.this.m_tfTB1[2];//To PCM Gain
					case 3: return P2028MGIParameter.this.m_cbTB1[0];//Jitter Minimum
					case 4: return P2028MGIParameter.this.m_cbTB1[1];//Jitter Maximum
					case 5: return P2028MGIParameter.this.m_tfTB1[3];//Jitter Adapt Prd
					case 6: return P2028MGIParameter.this.m_cbTB1[2];//Jitter Delete Length
					case 7: return P2028MGIParameter.this.m_cbTB1[3];//Codec
					case 8: return P2028MGIParameter.this.m_cbTB1[4];//G711 Multi-Frame
					case 9: return P2028MGIParameter.this.m_cbTB1[5];//G729a Multi-Frame
					case 10: return P2028MGIParameter.this.m_cbTB1[6];//G723.1 Multi-Frame
					case 11: return P2028MGIParameter.this.m_cbTB1[7];//802.1p/Q Enable
					case 12: return P2028MGIParameter.this.m_tfTB1[4];//802.1p(priorty)
					case 13: return P2028MGIParameter.this.m_tfTB1[5];//802.1Q(vlan tag)
					case 14: return P2028MGIParameter.this.m_tfTB1[6];//TOS
					case 15: return P2028MGIParameter.this.m_cbTB1[8];//DTMF General Type
					default: return "";
				}
			}//end of getValueAt
			
			public void setValueAt(Object value, int row, int col) {
				// The row number is used directly as the m_data index, so rows and data entries
				// must stay aligned one to one.
				String preValue = (String)P2028MGIParameter.this.m_data.get(row);
				String curValue = "";
				int idx = 0;
				String tmpStr="";							
				switch (row) {
					case 0: curValue = P2028MGIParameter.this.m_tfTB1[0].getText(); break;
					case 1: curValue = P2028MGIParameter.this.m_tfTB1[1].getText(); break;
					case 2: curValue = P2028MGIParameter.this.m_tfTB1[2].getText(); break;
					// Combo rows store the selected index, not the shown text, matching how
					// createComponents read them.
					case 3: curValue = P2028MGIParameter.this.m_cbTB1[0].getSelectedIndex() + ""; break;
					case 4: curValue = P2028MGIParameter.this.m_cbTB1[1].getSelectedIndex() + ""; break;
					case 5: curValue = P2028MGIParameter.this.m_tfTB1[3].getText(); break;
					case 6: curValue = P2028MGIParameter.this.m_cbTB1[2].getSelectedIndex() + ""; break;
					case 7: curValue = P2028MGIParameter.this.m_cbTB1[3].getSelectedIndex() + ""; break;
					case 8: curValue = P2028MGIParameter.this.m_cbTB1[4].getSelectedIndex() + ""; break;
					case 9: curValue = P2028MGIParameter.this.m_cbTB1[5].getSelectedIndex() + ""; break;
					case 10: curValue = P2028MGIParameter.this.m_cbTB1[6].getSelectedIndex() + ""; break;
					case 11: curValue = P2028MGIParameter.this.m_cbTB1[7].getSelectedIndex() + ""; break;
					case 12: curValue = P2028MGIParameter.this.m_tfTB1[4].getText(); break;
					case 13: curValue = P2028MGIParameter.this.m_tfTB1[5].getText(); break;
					case 14: //TOS, padded to 8 bits
						tmpStr =P2028MGIParameter.this.m_tfTB1[6].getText(); 
						// A short TOS entry is padded with zeros on the right to 8 bits and
						// written back to the box, so "101" becomes "10100000".
						if (tmpStr.length() < 8) {
							idx = 8-tmpStr.length();
							for (int i=0; i<idx; i++) tmpStr += "0";
							P2028MGIParameter.this.m_tfTB1[6].setText(tmpStr);
						}
						curValue = AppFunctions.bit2byte(P2028MGIParameter.this.m_tfTB1[6].getText(), true)+""; 
						break;
					case 15: //DTMF General Type
						curValue = P2028MGIParameter.this.m_cbTB1[8].getSelectedIndex() + ""; break; 
					default : break;
				}
				// Only a real change marks the page dirty; re-entering the same value leaves
				// m_bIsChanged untouched.
				if (preValue.equals(curValue) == false) {
					P2028MGIParameter.this.m_bIsChanged = true;
					P2028MGIParameter.this.m_data.set(row, curValue);
				}
			}//end of setValueAt
			
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		}; //end of m_model
		
		m_model.setRowWidth(new int[]{150});
		m_model.setColWidth(new int[]{150});
			
		m_table = new AppTable(m_model);
		setPrintableComponent(m_table);
		m_contentPane.add(m_table, BorderLayout.CENTER);
	}//end create table
	
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}
}
