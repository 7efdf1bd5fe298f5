/*
 * Turns each received port record into one table row labelled by cabinet and slot. Which slot
 * label is used depends on the system type from AppRunInfo: "MP", "LP" or "S" plus the slot
 * number. createPage builds each row as two label strings followed by five data components. For
 * the device column it uses a phone-device combo whenever the value is a phone device. It also
 * files the row in m_portInfo by cabinet and slot index, then calls createTable. The model skips
 * the two labels, and edits to columns 2 and 3 are written back into m_recvData.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppDevices;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.util.ArrayList;

/**
 * <p>Title: P2401PortInformation.java </p>
 * <p>Description: Configuration - Cabinet Information - Port Information 페이지</p>
 */
public class P2401PortInformation extends AppPage
{
	/**
	 * Rows grouped by zero-based cabinet and slot index; both indexes must stay below 13 and 12,
	 * or the store in createPage throws.
	 */
	private ArrayList m_portInfo[][] = new ArrayList[13][12];
	private int m_cabinet = 0;
	private int m_slot = 0;

    /**
     * <p>Description: P2401PortInformation 생성자</p>
     * @param pageInfo : pageInfo
     */
	public P2401PortInformation(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	/**
     * <p>Description : 페이지를 구성하는 데이터를 생성한다.</p>
     */
	public void createPage()
	{
		if(m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		int maxSlot = AppRunInfo.getRealCabSlot(0);

		m_rowTitle = new String[m_recvData.size()][2];
		for(int i=0; i<m_rowTitle.length; i++){
			recvData = (ArrayList)m_recvData.get(i);
			compData = new ArrayList();
			// Fields 4 and 5 are one-based, so one is subtracted to get indexes.
			m_cabinet = Integer.parseInt((String)recvData.get(4))-1;
			m_slot = Integer.parseInt((String)recvData.get(5))-1;

			// Zero-based cabinets 10 and up are moved to follow the real cabinet count; with
			// getRealCabinet() 3 and a received cabinet 12, the index becomes 3+(11-10)=4 and the
			// label "C5".
			if(m_cabinet >= 10){
				m_cabinet = AppRunInfo.getRealCabinet()+(m_cabinet-10);
			}

			compData.add(0, "C"+(m_cabinet+1));
			// On systems 23 and 55, cabinet 0 slot index 0 is the MP slot.
			if(AppRunInfo.getSystem() == 23 || AppRunInfo.getSystem() == 55){
				if(m_cabinet == 0 && m_slot == 0){
					compData.add(1, "MP");
				}else{
					compData.add(1, "S"+(m_slot+1));
				}
			}else{
				// Elsewhere, the slot just past the real slot count in cabinet 0 is the processor
				// slot. It is labelled MP and its storage index is moved to 5 on system 19 and to
				// 0 otherwise. Systems 4 and 52 label it LP and keep the index.
				if(m_cabinet == 0 && m_slot == maxSlot){
					if(AppRunInfo.getSystem() != 4 && AppRunInfo.getSystem() != 52){
						compData.add(1, "MP");
						if(AppRunInfo.getSystem() == 19){
							m_slot = 5;
						}else{
							m_slot = 0;
						}
					}else{
						compData.add(1, "LP");
					}
				}else if((AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50)
						 && (m_cabinet == 1 && m_slot == 5)){
					compData.add(1, "LP");
				}else{
					compData.add(1, "S"+(m_slot+1));
					// In cabinets below the real cabinet count, the storage index is shifted up by
					// one after the label was made, so the label keeps the unshifted number.
					if(m_cabinet < AppRunInfo.getRealCabinet()){
						m_slot++;
					}
				}
			}

			// Data values fill compData positions 2 to 6; j == 2 is the device column.
			for(int j=0; j<5; j++){
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				if(j == 2 && AppDevices.isPhoneDevice(Integer.parseInt(sValue))){
					m_newCombo = new AppNewCombo(AppSelect.getPhoneDeviceList());
					m_newCombo.setSelectedItem(AppDevices.getDeviceName(Integer.parseInt(sValue)));
					compData.add(j+2, m_newCombo);
				}else{
					compData.add(j+2, createComponent(j, sValue));
				}
			}

			if(m_portInfo[m_cabinet][m_slot] == null){
				m_portInfo[m_cabinet][m_slot] = new ArrayList();
			}
			m_portInfo[m_cabinet][m_slot].add(compData);

			// Row-first here, with positions 0 and 1 holding the labels, so getValueAt adds 2 to
			// the column.
			m_components.add(i, compData);
			m_rowTitle[i][0] = (String)compData.get(0);
			m_rowTitle[i][1] = (String)compData.get(1);
		}

		createTable();
	}

	/**
     * <p>Description : 페이지를 구성하는 테이블을 생성한다.</p>
     */
	public void createTable()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_components.get(row)).get(col+2);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
			    // Only columns 2 and 3 are written back, and m_recvData is indexed by the table
			    // row directly, so table rows must stay in received order.
			    if(col == 2 || col == 3){
				    ArrayList recvData = (ArrayList)m_recvData.get(row);
            		recvData.set(m_pageInfo.getDataPosition(col), setComponentValue(col, aValue, (String)recvData.get(m_pageInfo.getDataPosition(col))));
            		m_recvData.set(row, recvData);
				}
            }

			public boolean isCellEditable(int row, int col)
			{
			    if(col == 2){
				    // The device cell is editable only while its shown device name maps back to a
				    // phone device id.
				    if(AppDevices.isPhoneDevice(AppDevices.getDeviceId(((ArrayList)m_components.get(row)).get(col+2).toString()))){
					    return true;
					}else{
						return false;
					}
				}else if(col == 3){
					return true;
				}else{
					return false;
				}
 			}
		};
		m_model.setRowWidth(new int[]{80, 80});
		m_model.setColWidth(new int[]{80, 80, 100, 100, 100});
		this.setRowHeaderSpan(0);
		this.setRowHeaderSpan(1);

		m_table = new AppTable(m_model);
		// Column 3 is hidden when the run version is 274 or lower.
		if(AppRunInfo.getRunVersion() <= 274){
			m_table.setColHidden(3);
		}
		m_contentPane.add(m_table, BorderLayout.CENTER);
	}

	/**
     * <p>Description : 툴바버튼 액션 </p>
     * @param command : command
     */
    public void actionToolButton(String command)
    {
    	actionPageToolButton(command);
    }
}
