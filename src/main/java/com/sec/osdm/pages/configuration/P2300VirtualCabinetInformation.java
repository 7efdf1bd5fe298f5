/*
 * Builds a read-only table with one row per slot of every cabinet in the received records. Each
 * record describes one cabinet: field 0 holds its number and field 2 its slot count. createPage
 * derives the row titles, the card and port components and the rows to hide, then calls
 * createTable. createTable reads those column-first lists through the model, merges each cabinet's
 * header cell over its slots, hides the flagged rows and hides column 1.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * <p>Title: P2300VirtualCabinetInformation.java </p>
 * <p>Description: Configuration - Virtual Cabinet Information 페이지</p>
 */
public class P2300VirtualCabinetInformation extends AppPage
{
	/**
	 * Cabinet numbers and slot counts, one entry per received record in record order; createTable
	 * walks m_maxSlot again to span the row headers.
	 */
	private int[] m_cabinet = null;
	private int[] m_maxSlot = null;
	private int m_maxRow = 0;
	/**
	 * Overall row indexes whose card value is "255"; createTable hides these rows.
	 */
	private ArrayList m_hiddenField = new ArrayList();

    /**
     * <p>Description: P2300VirtualCabinetInformation 생성자</p>
     * @param pageInfo : pageInfo
     */
    public P2300VirtualCabinetInformation(AppPageInfo pageInfo)
    {
    	super(pageInfo);
    }

    /**
     * <p>Description: 페이지를 생성한다.</p>
     */
    public void createPage()
	{
    	m_hiddenField.clear();	// a reload builds the list again
    	if(m_recvData == null || m_recvData.size() <= 0)
			return;

    	ArrayList recvData = new ArrayList();
		ArrayList cardData = new ArrayList();
    	ArrayList portData = new ArrayList();
		String cardVal = "";

    	// Reset because the row count is a sum over all records; for example, cabinets with 3 and
    	// 5 slots give 8 rows.
    	m_maxRow = 0;
    	m_cabinet = new int[m_recvData.size()];
    	m_maxSlot = new int[m_recvData.size()];

    	for(int i=0; i<m_recvData.size(); i++){
    		m_cabinet[i] = Integer.parseInt((String)((ArrayList)m_recvData.get(i)).get(0));
			m_maxSlot[i] = Integer.parseInt((String)((ArrayList)m_recvData.get(i)).get(2));
			m_maxRow += m_maxSlot[i];
    	}

		m_rowTitle = new String[m_maxRow][2];
		// j counts rows across all cabinets, and the cabinet number is set only on the first row
		// of each block; with 3 and 5 slots, rows 0 and 3 carry cabinet titles and the slot column
		// runs 1..3 then 1..5.
		for(int i=0, j=0; i<m_maxSlot.length; i++){
			m_rowTitle[j][0] = m_cabinet[i]+"";
			for(int k=1; k<=m_maxSlot[i]; k++){
				m_rowTitle[j][1] = k+"";
				j++;
			}
		}

		for(int i=0, j=0; i<m_recvData.size(); i++){
			recvData = (ArrayList)m_recvData.get(i);
			for(int k=0; k<m_maxSlot[i]; k++, j++){
				// Slot k's card is read at data position k, and its port at position k+12 on the
				// next line.
				cardVal = (String)recvData.get(m_pageInfo.getDataPosition(k));
				if(cardVal.equals("255"))
				   m_hiddenField.add(Integer.valueOf(j));
				cardData.add(j, createComponent(k, cardVal));
				portData.add(j, createComponent(k+12, (String)recvData.get(m_pageInfo.getDataPosition(k+12))));
			}
		}

		// Here m_components is column-first (column 0 cards, column 1 ports), which is why
		// getValueAt reads get(col).get(row).
		m_components.add(0, cardData);
		m_components.add(1, portData);
		createTable();
	}

    /**
     * <p>Description: 테이블을 생성한다.</p>
     */
	public void createTable()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_components.get(col)).get(row);
            }

 			public boolean isCellEditable(int row, int col)
 			{
		        return false;
 			}
		};

		setTableModel();

        // Spans header column 0 of each cabinet's first row over its slot count, advancing j
        // exactly as the row-title loop did.
        for(int i=0, j=0; i<m_maxSlot.length; i++){
    	    m_model.setRowHeaderRowSpan(j, 0, m_maxSlot[i]);
            j += m_maxSlot[i];
    	}

		for(int i=0; i<m_hiddenField.size(); i++){
			m_table.setRowHidden(((Integer)m_hiddenField.get(i)).intValue());
		}

		m_table.setColHidden(1);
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
