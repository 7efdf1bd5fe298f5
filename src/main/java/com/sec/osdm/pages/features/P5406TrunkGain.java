package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 *
 * TRUNK 별 송/수신 준위 설정
 * 
 */
public class P5406TrunkGain extends AppPage
{
	/**
	 * 클래스 생성자
	 */
	public P5406TrunkGain(AppPageInfo pageInfo)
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
				
				m_rowTitle[i][0] = (String)recvData.get(0);				
											
				compData = new ArrayList();
				for(int j = 0; j < m_colTitle[0].length; j++)
				{
					// Column j reads data position j and builds the component for field j.
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));			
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
		// 테이블 모델 생성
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
				
				// Found by row title, not by index, so two rows with the same name would write
				// into one entry.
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
			// Hidden rows stay in the model, so m_components indexes still match m_rowTitle.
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
