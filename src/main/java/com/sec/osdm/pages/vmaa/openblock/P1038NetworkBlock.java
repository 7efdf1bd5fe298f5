/*
 * Displays and edits one network mailbox block in a tabbed dialog. createPage stores the serial
 * and block list and sends one request whose payload is that serial packed into bytes.
 * createComponents then reads the first received record, a flat list of strings, and loads fixed
 * positions of it into text boxes and combo boxes; a call-director helper is given the same
 * serial. createTable wraps those widgets in eight table models whose setValueAt writes edited
 * values back to the same list positions and sets m_bIsChanged when a value differs. createTable
 * and setTitleName need createComponents to have run first, because they read the widgets it
 * creates.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.components.AppTimeTextField;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

/**
 * 설  명 : 1038 Block 정보를 표시한다.
 */

public class P1038NetworkBlock extends AppBlockListDetailDlg {

    /**
     * Display boxes for the General table, filled from record positions 1, 2, 3, 6 and 9.
     */
    private AppTextBox[] m_tfTB0          = new AppTextBox[5];
    private AppComboBox  m_cbTB0          = null;
    private AppTextBox   m_tfTB1          = null;
    /**
     * Rows 0 to 4 of the Mailbox Controls table; each keeps its selected index at record positions
     * 33 to 37.
     */
    private AppComboBox[] m_cbTB1         = new AppComboBox[5];
    private AppPasswordTextBox m_pwtfTB1  = null;
    private AppTextBox[] m_tfTB2          = new AppTextBox[4];
    private AppComboBox[] m_cbTB3         = new AppComboBox[2];
    private AppTimeTextField m_ttfTB3     = null;
    private AppTextBox[] m_tfTB4          = new AppTextBox[6];
    private AppTextBox[] m_tfTB5          = new AppTextBox[2];
    private AppTextBox[] m_tfTB6          = new AppTextBox[2];
    /**
     * Twenty read-only activity counters filled from record positions 55 to 74 and spread over the
     * 7×3 Activity grid.
     */
    private AppTextBox[] m_tfTB7          = new AppTextBox[20];
    private AppCallDirector m_extTable    = null;
    /**
     * Four serial bytes followed by one zero byte; filled in createComponents and handed to the
     * call director.
     */
    private byte[] m_extReq               = new byte[5];
    private AppPopUpBlockList popBlock    = null;
    
    /**
     * A single listener instance, so that setMouseListener can remove it and add it again without
     * registering it twice.
     */
    private TableListener m_listener      = new TableListener();
    
	@Override
    public void createPage(String serial, ArrayList data) {
		// m_curSerial must be set before setReqDataInfo, which parses it.
		m_curSerial = serial;
		m_alBlkAllData = data;
		setReqDataInfo();
		requestData(0, 4);
		setToolBarButton(data);
        add(getToolBar(),"South");		
        setVisible(true);    
    }
    
	@Override
    public void setReqDataInfo() {
		m_reqDataList = new AppRequestInfo[1];
        m_reqDataList[0] = new AppRequestInfo("1038");
        m_reqDataList[0].setDownMsgType((byte)0xd1);
        m_reqDataList[0].setUpMsgType((byte)0xf2);
        // The serial string is parsed as a decimal int and packed into m_ReqSerial from offset 0;
        // a non-numeric serial throws NumberFormatException here.
        AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
        m_reqDataList[0].setReqData(m_ReqSerial);
        
		m_extTable = new AppCallDirector("103B", this);
    }

	@Override
    public void createComponents() {
		// From here on, data holds the first received record, and every widget and model below
		// reads and writes it by fixed index.
		data = (ArrayList)m_reqDataList[0].getRecvData().get(0);
        m_tfTB0[0] = new AppTextBox(0x09,2);
        m_tfTB0[1] = new AppTextBox(0x19,16);
        m_tfTB0[2] = new AppTextBox(0x0c,16);
        m_tfTB0[3] = new AppTextBox(0x19,16);
        m_tfTB0[4] = new AppTextBox(0x19,16);
        
        m_tfTB0[0].setText((String) data.get(1));
        m_tfTB0[1].setText((String) data.get(2));
        m_tfTB0[2].setText((String) data.get(3));
        m_tfTB0[3].setText((String) data.get(6));
        m_tfTB0[4].setText((String) data.get(9));
        
        // Up to 11 labels sit at positions 10 to 20; counting stops at the first empty one, so
        // later entries are ignored even if they are filled.
        int count = 0;
        String tmp;
        for(int i = 0; i < 11; i++) {
        	tmp = (String) data.get(10+i);
        	if(tmp.equals("")) break;
        	else count++;
        }
        String[] cbData = new String[count];
        for(int i = 0; i < cbData.length; i++) {
        	// Each entry joins the number at 21+i with the label at 10+i; parseInt drops leading
        	// zeros, so "03" and "Main" give "3:Main".
        	cbData[i] = Integer.parseInt((String) data.get(21+i)) + ":" + (String) data.get(10+i);
        }
        m_cbTB0 = new AppComboBox(cbData);
        // Position 32 stores the selected combo index, not the number shown in the entry, and
        // model 0 writes the index back to the same position.
        m_cbTB0.setSelectedIndex(Integer.parseInt((String) data.get(32)));
        for(int i = 0; i < m_cbTB1.length; i++) {
        	m_cbTB1[i] = new AppComboBox(107);
        	m_cbTB1[i].setSelectedIndex(Integer.parseInt((String) data.get(33+i)));
        }
        m_pwtfTB1 = new AppPasswordTextBox(0x09,8);
        m_tfTB1 = new AppTextBox(0x09,3,0,999);
        m_pwtfTB1.setText((String) data.get(38));
        m_tfTB1.setText((String) data.get(39));
        
        for(int i = 0; i < m_tfTB2.length; i++) {
            m_tfTB2[i] = new AppTextBox(0x1c,5);
            // Schedule values are stored as raw minutes or special codes and shown as text through
            // scheduleCheck, the inverse of scheduleSaveCheck.
            m_tfTB2[i].setText(scheduleCheck((String) data.get(40+i)));
        }

        m_cbTB3[0] = new AppComboBox(107);
        m_cbTB3[1] = new AppComboBox(107);
        m_ttfTB3 = new AppTimeTextField();
        m_cbTB3[0].setSelectedIndex(Integer.parseInt((String) data.get(44)));
        m_cbTB3[1].setSelectedIndex(Integer.parseInt((String) data.get(45)));
        // Position 46 is a minute count; for example, 605 gives hour 10 and minute 5.
        int hour = Integer.parseInt((String) data.get(46)) / 60;
        int min = Integer.parseInt((String) data.get(46)) % 60;
        m_ttfTB3.setDate(hour, min);

        m_tfTB4[0] = new AppTextBox(0x09,4);
        m_tfTB4[1] = new AppTextBox(0x09,4);
        m_tfTB4[2] = new AppTextBox(0x09,15);
        m_tfTB4[3] = new AppTextBox(0x09,4);
        m_tfTB4[4] = new AppTextBox(0x09,4);
        m_tfTB4[5] = new AppTextBox(0x09,15);
        for(int i = 0; i < m_tfTB4.length; i++) {
            m_tfTB4[i].setText((String) data.get(47+i));
        }

        m_tfTB5[0] = new AppTextBox(0x09,2,0,99);
        m_tfTB5[1] = new AppTextBox(0x09,16);
        m_tfTB5[0].setText((String) data.get(53));
        m_tfTB5[1].setText((String) data.get(54));
        m_tfTB6[0] = new AppTextBox(0x00,30);
        m_tfTB6[1] = new AppTextBox(0x00,30);
        m_tfTB6[0].setText((String) data.get(75));
        m_tfTB6[1].setText((String) data.get(76));

        for(int i = 0; i < m_tfTB7.length; i++) {
            m_tfTB7[i] = new AppTextBox(0x00,30);
            m_tfTB7[i].setText((String) data.get(55+i));
        }
        
        // Mode data is loaded only on the first use, while m_modBlockInfo is still null.
        if(m_extTable.m_modBlockInfo == null) m_extTable.getModeData();
        // Copies the four serial bytes packed in setReqDataInfo, which therefore has to run before
        // this method, and appends a zero byte.
        m_extReq[0] = m_ReqSerial[0];
        m_extReq[1] = m_ReqSerial[1];
        m_extReq[2] = m_ReqSerial[2];
        m_extReq[3] = m_ReqSerial[3];
        m_extReq[4] = 0x00;
		m_extTable.setSerialNum(m_extReq);
		// Call data is fetched for the serial before the helper's components are built from it.
		m_extTable.getCallData();
		m_extTable.createComponent();
    }

	@Override
    public void createTable() {
        // Index i of m_rowTitle and m_colTitle belongs to m_model[i], so the order of the add
        // calls below must match the model numbers.
        m_model = new AppTableModel[8];
        m_table = new AppTable[8];
        
        m_rowTitle.add(new String[][] {
                {"VMS Group"},
                {"Label Name"},
                {"Number"},
                {"Extension"},
                {"Mclass"},
                {"Language"}});
        
        // The empty first cell of the "User" row sits under "Directory", which the row span set on
        // model 1 stretches over both rows.
        m_rowTitle.add(new String[][] {
                {"Send broadcast MSG allowed" ,""},
                {"Extended prompting enabled" ,""},
                {"Mailbox greeting allowed"   ,""},
                {"Directory"                  ,"Public"},
                {""                           ,"User"},
                {"Subscriber password"        ,""},
                {"Retention days remaining"   ,""}});
        
        m_rowTitle.add(new String[][] {
                {"1"},
                {"2"},
                {"3"},
                {"4"}});

        m_rowTitle.add(new String[][] {
                {"Enable message autoforward"},
                {"Delete after forwarding"},
                {"Auto forward delay"}});

        m_rowTitle.add(new String[][] {
                {"Local"},
                {"Remote"}});

        m_rowTitle.add(new String[][] {
                {"Group"},
                {"Number"}});

        m_rowTitle.add(new String[][] {
                {""}});

        m_rowTitle.add(new String[][] {
                {"Mailbox access count"},
                {"Message sent"},
                {"Message received"},
                {"Total connect minutes"},
                {"Current message count"},
                {"New messages"},
                {"Saved messages"}});
        
        m_colTitle.add(new String[][] {
                {"General"}});

        m_colTitle.add(new String[][] {
                {"Mailbox Controls"}});

        m_colTitle.add(new String[][] {
                {"Delivery Schedule"}});

        m_colTitle.add(new String[][] {
                {"Message Forwarding Controls"}});

        m_colTitle.add(new String[][] {
                {"Telephone Number","",""},
                {"Number 1","Number 2","Number 3"}});

        m_colTitle.add(new String[][] {
                {"Number"}});

        m_colTitle.add(new String[][] {
                {"Data last accessed"      ,""},
                {"Public"                  ,"Subscriber"}});

        m_colTitle.add(new String[][] {
                {"Activity"             ,""             ,""},
                {"Public"               ,"Subscriber"   ,"Totals"}});

        m_model[0] = new AppTableModel((String[][]) m_rowTitle.get(0), (String[][]) m_colTitle.get(0), "") {
			@Override
            public Object getValueAt(int row, int col) {
				if(row != 5) return m_tfTB0[row];
				else return m_cbTB0;
            }
            // Only rows 1, 2 and 5 are written back, to positions 2, 3 and 32. For other rows idx
            // stays 0 and both strings stay empty, so nothing changes.
            public void setValueAt(Object value, int row, int col) {
            	String preValue = "";
            	String curValue = "";
            	int idx = 0;
            	switch (row) {
            	case 1: idx = 2; preValue = (String) data.get(idx); curValue = m_tfTB0[1].getText(); break;
            	case 2: idx = 3; preValue = (String) data.get(idx); curValue = m_tfTB0[2].getText(); break;
            	case 5: idx = 32; preValue = (String) data.get(idx); curValue = m_cbTB0.getSelectedIndex()+""; break;
            	default : break;
            	}
               if(!preValue.equals(curValue)) {
				   m_bIsChanged = true;
                   data.set(idx, curValue);
               }
            }
            public boolean isCellEditable(int row, int col) {
				// Rows 3 and 4 are not edited in the cell; they change only through the
				// double-click popup in TableListener.
				if(row == 0 || row == 3 || row == 4) return false;
				return true;
            }
        };
        m_model[0].setRowWidth(new int[]{300});
        m_model[0].setColWidth(new int[]{250});
        
        m_model[1] = new AppTableModel((String[][]) m_rowTitle.get(1), (String[][]) m_colTitle.get(1), "") {
			@Override
            public Object getValueAt(int row, int col) {
            	if(row == 5) return m_pwtfTB1;
            	else if(row == 6) return m_tfTB1;
            	else return m_cbTB1[row];
            }
            public void setValueAt(Object value, int row, int col) {
            	// Row r maps to position r+33, so rows 0 to 6 cover positions 33 to 39, the same
            	// positions createComponents read.
            	String preValue = (String) data.get(row+33);
            	String curValue = "";
            	if(row <= 4)  curValue = m_cbTB1[row].getSelectedIndex()+"";
            	else if(row == 5) curValue = m_pwtfTB1.getText();
            	else if(row == 6) curValue = m_tfTB1.getText();
            	if(!preValue.equals(curValue)) {
					m_bIsChanged = true;
                    data.set(row+33, curValue);
            	}
            }
            public boolean isCellEditable(int row, int col) {
				return true;
            }
        };
        m_model[1].setRowHeaderColSpan(0, 0, 2);
        m_model[1].setRowHeaderColSpan(1, 0, 2);
        m_model[1].setRowHeaderColSpan(2, 0, 2);
        // Rows 3 and 4 share one "Directory" header cell through a row span, while the other rows
        // span both header columns.
        m_model[1].setRowHeaderRowSpan(3, 0, 2);
        m_model[1].setRowHeaderColSpan(5, 0, 2);
        m_model[1].setRowHeaderColSpan(6, 0, 2);
        m_model[1].setRowWidth(new int[]{200,100});
        m_model[1].setColWidth(new int[]{250});
        
        m_model[2] = new AppTableModel((String[][]) m_rowTitle.get(2), (String[][]) m_colTitle.get(2), "") {
			@Override
            public Object getValueAt(int row, int col) {
				return m_tfTB2[row];
            }
            public void setValueAt(Object value, int row, int col) {
            	String preValue = (String) data.get(row+40);
				// The cell shows "h:m" but stores the encoded minute value; for example, "10:05"
				// is saved as "605" and an empty cell as "65535".
				String curValue = scheduleSaveCheck(m_tfTB2[row].getText()); 
            	if(!preValue.equals(curValue)) {
					m_bIsChanged = true;
                    data.set(row+40, curValue);
            	}
            }
            public boolean isCellEditable(int row, int col) {
				return true;
            }
        };
        m_model[2].setRowWidth(new int[]{50});
        m_model[2].setColWidth(new int[]{250});
        
        m_model[3] = new AppTableModel((String[][]) m_rowTitle.get(3), (String[][]) m_colTitle.get(3), "") {
			@Override
            public Object getValueAt(int row, int col) {
				switch (row) {
					case 0: return m_cbTB3[0];
					case 1: return m_cbTB3[1];
					case 2: return m_ttfTB3;
					default: return null;
				}
            }
            public void setValueAt(Object value, int row, int col) {
				String preValue = (String) data.get(row+44);
				String curValue = "";
				if(row == 0 || row == 1) curValue = m_cbTB3[row].getSelectedIndex() + "";
				else curValue = m_ttfTB3.getHour() * 60 + m_ttfTB3.getMinute() + "";
				if(!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(row+44, curValue);
				}
            }
            public boolean isCellEditable(int row, int col) {
				return true;
            }
        };
        m_model[3].setRowWidth(new int[]{230});
        m_model[3].setColWidth(new int[]{250});
        
        m_model[4] = new AppTableModel((String[][]) m_rowTitle.get(4), (String[][]) m_colTitle.get(4), "") {
			@Override
            public Object getValueAt(int row, int col) {
				switch (row) {
					// Two rows of three columns: row 0 uses boxes 0 to 2 and positions 47 to 49,
					// and row 1 uses boxes 3 to 5 and positions 50 to 52.
					case 0: return m_tfTB4[col];
					case 1: return m_tfTB4[col+3];
					default: return null;
				}
            }
            public void setValueAt(Object value, int row, int col) {
            	String preValue = "";
            	String curValue = "";
            	int index = 0;
            	switch (row) {
            		case 0: index = col+47; preValue = (String) data.get(index); curValue = m_tfTB4[col].getText(); break;
                	case 1: index = col+50; preValue = (String) data.get(index); curValue = m_tfTB4[col+3].getText(); break;
                	default : break;
            	}
            	if(!preValue.equals(curValue)) {
					m_bIsChanged = true;
                    data.set(index, curValue);
                }
            }
            public boolean isCellEditable(int row, int col) {
				return true;
            }
        };
        m_model[4].setColHeaderColSpan(0, 0, 3);
        m_model[4].setRowWidth(new int[]{230});
        m_model[4].setColWidth(new int[]{125,125,150});
        
        m_model[5] = new AppTableModel((String[][]) m_rowTitle.get(5), (String[][]) m_colTitle.get(5), "") {
			@Override
            public Object getValueAt(int row, int col) {
				return m_tfTB5[row];
            }
            public void setValueAt(Object value, int row, int col) {
            	// Rows 0 and 1 map to positions 53 and 54.
            	String preValue = (String) data.get(row+53);
				String curValue = m_tfTB5[row].getText(); 
            	if(!preValue.equals(curValue)) {
					m_bIsChanged = true;
                    data.set(row+53, curValue);
            	}
            }
            public boolean isCellEditable(int row, int col) {
				return true;
            }
        };
        m_model[5].setRowWidth(new int[]{230});
        m_model[5].setColWidth(new int[]{250});
        
        m_model[6] = new AppTableModel((String[][]) m_rowTitle.get(6), (String[][]) m_colTitle.get(6), "") {
			@Override
            public Object getValueAt(int row, int col) {
				// A single read-only row whose two columns show positions 75 and 76; the row
				// header is hidden below.
				switch (col) {
					case 0: return m_tfTB6[0];
					case 1: return m_tfTB6[1];
					default: return null;
				}
            }
            public boolean isCellEditable(int row, int col) {
				return false;
            }
        };
        m_model[6].setRowHeaderHidden();
        m_model[6].setColHeaderColSpan(0, 0, 2);
        m_model[6].setColWidth(new int[]{180,180});
        
        m_model[7] = new AppTableModel((String[][]) m_rowTitle.get(7), (String[][]) m_colTitle.get(7), "") {
			@Override
            public Object getValueAt(int row, int col) {
				// Each row takes three boxes from col+3·row−1, except row 0, which starts at 0.
				// Row 1, column 0 is blank, so the 21 cells hold the 20 boxes; row 6 uses boxes 17
				// to 19.
				switch (row) {
					case 0: return m_tfTB7[col];
					case 1: {
						if(col == 0) return "";
						return m_tfTB7[col+2];
					}
					case 2: return m_tfTB7[col+5];
					case 3: return m_tfTB7[col+8];
					case 4: return m_tfTB7[col+11];
					case 5: return m_tfTB7[col+14];
					case 6: return m_tfTB7[col+17];
					default: return null;
				}
            }
            public boolean isCellEditable(int row, int col) {
				return false;
            }
        };
        m_model[7].setColHeaderColSpan(0, 0, 3);
        m_model[7].setRowWidth(new int[]{180});
        m_model[7].setColWidth(new int[]{150,150,150});
        
        m_table[0] = new AppTable(m_model[0]);
        m_table[1] = new AppTable(m_model[1]);
        m_table[2] = new AppTable(m_model[2]);
        m_table[3] = new AppTable(m_model[3]);
        m_table[4] = new AppTable(m_model[4]);
        m_table[5] = new AppTable(m_model[5]);
        m_table[6] = new AppTable(m_model[6]);
        m_table[7] = new AppTable(m_model[7]);
		
		// Tab 0 holds tables 0 to 2 and tab 1 holds tables 3 to 5, each placed at a fixed pixel
		// position.
		m_lmContent[0].addComponent(m_table[0],5,5,782,153);
		m_lmContent[0].addComponent(m_table[1],5,168,782,175);
		m_lmContent[0].addComponent(m_table[2],5,353,782,109);
		
		m_lmContent[1].addComponent(m_table[3],5,5,782,87);
		m_lmContent[1].addComponent(m_table[4],5,102,782,83);
		m_lmContent[1].addComponent(m_table[5],5,195,782,65);
        
		// The helper's tables have to be built before getTable is called for tables 1 and 2 on the
		// Call Director tab.
		m_extTable.createTable();
		m_lmContent[2].addComponent(m_extTable.getTable(1),5,5,782,25);
		m_lmContent[2].addComponent(m_extTable.getTable(2),5,30,782,470);
		
		m_lmContent[3].addComponent(m_table[6],5,5,782,61);
		m_lmContent[3].addComponent(m_table[7],5,76,782,193);
        m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General"));
		m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("Call Information"));
		m_tabPanel.setAddTab(m_contentPane[2], AppLang.getText("Call Director"));
		m_tabPanel.setAddTab(m_contentPane[3], AppLang.getText("Activity"));
    }

	@Override
    public void setTitleName() {
    	// The title includes the text of m_tfTB0[1], so the widgets have to exist before this
    	// method is called.
    	setTitle(new StringBuilder(AppLang.getText("Network Mailbox Block")).append(" (").append(m_tfTB0[1].getText()).append(")").toString());
    }
	
	/**
	 * Turns a stored schedule value into display text. "9999" gives "ASAP", and "65535" or an
	 * empty string gives an empty string. Any other value is taken as minutes and shown as
	 * hour:minute without zero padding, so "605" gives "10:5". A non-numeric value throws
	 * NumberFormatException.
	 */
	private String scheduleCheck(String val) {
		String value = "";
		if(val.equals("9999")) {
			value = "ASAP";
			return value;
		} else if(val.equals("65535") || val.equals("")) {
			return value;
		}
		int hour = Integer.parseInt(val) / 60;
        int min = Integer.parseInt(val) % 60;
        value = String.valueOf(hour) + ":" + min;
        return value;
	}
	
	/**
	 * Reverse of scheduleCheck. "ASAP" gives "9999" and an empty string gives "65535". Otherwise
	 * the text must be digits with one colon that is neither first nor last, an hour up to 23 and
	 * a minute up to 60. Anything else returns "0", so "10:5" gives "605" while "25:00", "1:2:3"
	 * and "ab:cd" all give "0".
	 */
	private String scheduleSaveCheck(String data) {
		if(data.equals("ASAP")) return "9999";
		if(data.equals("")) return "65535";
		int idx = data.indexOf(":");
		int count = 0;
		// idx is the first colon; checking the start and end here means the substrings parsed
		// below are never empty.
		if(idx < 0 || idx == 0 || idx == data.length()-1) return "0";
		else {
			for(int i = 0; i < data.length(); i++) {
				char temp = data.charAt(i);
				if(temp == ':') {
					count++;
					continue;
				}
				if(temp > 47 && temp < 58) {
					continue;
				} else {
					return "0";
				}
			}
			// A second colon would make the minute substring contain ':', so such text is rejected
			// before parsing.
			if(count > 1) return "0";
			int hour = Integer.parseInt(data.substring(0,idx));
			int min = Integer.parseInt(data.substring(idx+1,data.length()));
			if(hour > 23 || min > 60) return "0"; 
			int total = (hour * 60) + min;
			return String.format("%s", total);
		}
	}

	@Override
    public void setToolButtonAction(ActionEvent e) {}

	@Override
    public void saveCallDirector(String serialNum) {
    	// Saving call-director data is handed straight to the helper, using the serial supplied by
    	// the caller.
    	m_extTable.setInfo(serialNum);
    }
	
	@Override
	public void setMouseListener() {
		// The helper's table is refreshed before its listeners are set.
		m_extTable.refreshTable();
		m_extTable.setMouseListener();
		// Removing the listener first means repeated calls leave only one registration on the
		// table.
		m_table[0].getTable().removeMouseListener(m_listener);
		m_table[0].getTable().addMouseListener(m_listener);
	}
	
	private class TableListener extends MouseAdapter{
		/**
		 * Reacts only to a double-click on column 0 of the General table, in row 3 or row 4.
		 */
		public void mouseClicked(MouseEvent e) {
			if(e.getComponent().equals(m_table[0].getTable())) {
				if(e.getClickCount() >= 2) {
					if(m_table[0].getTable().getSelectedColumn() == 0) {
						if(m_table[0].getTable().getSelectedRow() == 3) {
							// Row 3 opens the picker with argument 5, and a choice updates
							// positions 4 to 6; row 4 uses argument 4 and positions 7 to 9.
							popBlock = new AppPopUpBlockList(m_this, 5);
							// An empty label name means nothing was picked, so data and the change
							// flag stay as they were.
							if(!popBlock.getLabelName().equals("")) {
								data.set(4, popBlock.getSerialNumber());
								data.set(5, popBlock.getGroupNumber());
								data.set(6, popBlock.getLabelName());
								m_tfTB0[3].setText(popBlock.getLabelName());
								m_bIsChanged = true;
							}
							// The popup window is disposed whether or not a block was chosen.
							popBlock.m_thisObject.dispose();
						}
						else if(m_table[0].getTable().getSelectedRow() == 4) {
							popBlock = new AppPopUpBlockList(m_this, 4);
							if(!popBlock.getLabelName().equals("")) {
								data.set(7, popBlock.getSerialNumber());
								data.set(8, popBlock.getGroupNumber());
								data.set(9, popBlock.getLabelName());
								m_tfTB0[4].setText(popBlock.getLabelName());
								m_bIsChanged = true;
							}
							popBlock.m_thisObject.dispose();
						}
					}	
				}
			}
		}
	}
}
