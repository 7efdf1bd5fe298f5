package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * TRUNK 별 TSW Tone 준위 설정
 * 
 */
public class P5403TrunkTSWGain extends AppPage
{
	/**
	 * Rebuilt for each row. The row's field 3 sets how many gain options its combos get.
	 */
	private String[] m_cbGain = null;              // 게인 옵션 문자열

	/**
	 * 클래스 생성자
	 */
	public P5403TrunkTSWGain(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	/**
	 * AppPage Class 메소드 재정의 - 페이지 생성
	 */
	public void createPage()
	{
		if(m_recvData != null && m_recvData.size() > 0)
		{
			// 정렬용 데이터 할당.
			convData = AppFunctions.receiveDataToSort(m_recvData, 0);
			m_curSort = false;
			
			ArrayList recvData = new ArrayList();
			String sValue = "";
			ArrayList compData = null;
			String[] gain = AppSelect.getItems(112);
			m_components.clear();			
			m_rowTitle = new String[m_recvData.size()][1];					
			
			for(int i = 0; i < m_recvData.size(); i++)
			{
				recvData = (ArrayList)m_recvData.get(i);				
				
				m_rowTitle[i][0] = (String)recvData.get(0);				
				// Field 3 gives the option count. It must not exceed the number of items AppSelect
				// returns for 112, or copying runs off the end.
				m_cbGain = new String[Integer.parseInt((String)recvData.get(3))];				
				for(int j = 0; j < m_cbGain.length; j++)
				{				
					m_cbGain[j] = gain[j];
				}				
				compData = new ArrayList();
				for(int j = 0; j < m_colTitle[0].length; j++)
				{
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));	
					m_newCombo = new AppNewCombo(m_cbGain);
					// The stored value is used as the selected option, so it must be a number
					// within the option count.
					m_newCombo.setSelectedValue(Integer.parseInt(sValue));
					compData.add(j, m_newCombo);
				}				
				m_components.add(i, compData);
			}			
			// 테이블 화면에 표시
			createTable();
		}
	}
	
	/**
	 * AppPage Class 메소드 재정의 - 이름순 정렬
	 */
	public void actionSort()
	{
		// Same build as createPage, but rows follow convData key order, and m_curSort is set to
		// true.
		if(m_recvData != null && m_recvData.size() > 0)
		{
			m_curSort = true;
			
			ArrayList recvData = new ArrayList();
			String sValue, dspName;
			ArrayList compData = null;
			String[] gain = AppSelect.getItems(112);
			
			int i = 0;
			m_components.clear();
			m_rowTitle = new String[convData.size()][1];
			
			Iterator it = convData.keySet().iterator();
			while(it.hasNext())
			{
				dspName = (String)it.next();
				// 해당 데이터의 키값을 가진 데이터 셋을 꺼내어 테이블 데이터 셋에 더한다.
				recvData = (ArrayList)convData.get(dspName);
				// Row titles here are the convData keys, which setValueAt uses to find the row's
				// data again.
				m_rowTitle[i][0] = dspName;				
				m_cbGain = new String[Integer.parseInt((String)recvData.get(3))];				
				for(int j = 0; j < m_cbGain.length; j++)
				{				
					m_cbGain[j] = gain[j];
				}				
				compData = new ArrayList();
				for(int j = 0; j < m_colTitle[0].length; j++)
				{
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));	
					m_newCombo = new AppNewCombo(m_cbGain);
					m_newCombo.setSelectedValue(Integer.parseInt(sValue));
					compData.add(j, m_newCombo);
				}				
				m_components.add(i, compData);
				i++;
			}			
			createTable();
		}
	}	
	
	/**
	 * AppPage Class 메소드 재정의 - 테이블 생성
	 */
	public void createTable()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) 
		{
			public Object getValueAt(int row, int col)
			{
				// Row-major, unlike the DGP page: row picks the trunk, col picks the item.
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData;
				int pos;
				
				// Looked up by row title, so two trunks with the same name would share one
				// convData entry.
				recvData = (ArrayList)convData.get(m_rowTitle[row][0]);
				pos = m_pageInfo.getDataPosition(col);
				
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)));
			}
			
			public boolean isCellEditable(int row, int col)
			{
				return getCellEnable(col);
			}
		};

		
		//테이블 모델 정의
		setTableModel();	

		//화면에 표시되지 않을 컬럼 숨기기
		setTableColHidden();

		// 화면에 표시되지 않을 Row Hidden
		for(int i = 0; i < m_rowTitle.length; i++)
		{
			// Rows with an empty name are hidden but stay in the model, so indexes still match
			// m_components.
			if(m_rowTitle[i][0].equals(""))
			{
				m_table.setRowHidden(i);
			}
		}	
	}
	
	/**
	 * AppPage Class 메소드 재정의 - 각 동작 버튼별 이벤트 처리
	 * 
	 * @param command  각 동작 버튼 중 클릭된 버튼 명령어
	 */
	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}	
}
