package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 *
 * TRUNK 별 TONE 준위 설정
 * 
 */
public class P5404TrunkTMCGain extends AppPage
{
	/**
	 * Class 생성자
	 */
	public P5404TrunkTMCGain(AppPageInfo pageInfo)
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
			m_components.clear();			
			m_rowTitle = new String[m_recvData.size()][1];					
			
			for(int i = 0; i < m_recvData.size(); i++)
			{
				recvData = (ArrayList)m_recvData.get(i);				
				
				// Field 0 is both the row title and the key for convData lookups in setValueAt.
				m_rowTitle[i][0] = (String)recvData.get(0);				
											
				compData = new ArrayList();
				for(int j = 0; j < m_colTitle[0].length; j++)
				{
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));								
					// Column j reads data position j and uses field j's component type.
					compData.add(j, createComponent(j, sValue));
				}				
				m_components.add(i, compData);
			}			
			// 테이블 화면에 표시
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
				return ((ArrayList)m_components.get(row)).get(col);
			}
			
			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData;
				int pos;
				
				// Found by row title, not by row index, so edits still reach the right data after
				// a sort.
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
			// Hidden rows stay in the model, which keeps row indexes aligned with m_components.
			if(m_rowTitle[i][0].equals(""))
				m_table.setRowHidden(i);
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
