package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 *
 * SLI 별 준위 설정
 * 
 */
public class P5405SLIGain extends AppPage
{
	/**
	 * One RDN and one CHAN table per received entry, each shown on its own tab.
	 */
	private AppTable[] m_table1 = null;			// RDN 테이블
	private AppTable[] m_table2 = null;			// CHAN 테이블
	private AppTableModel[] m_model1 = null;	// RDN 테이블 Model
	private AppTableModel[] m_model2 = null;	// CHAN 테이블 Model
	private String[][] m_rowTitle1 = null;		// CHAN 테이블 RowHeader
	private String[][] m_colTitle1 = null;		// CHAN 테이블 ColumnHeader
	private String[][] m_corner1 = null;		// CHAN RowHeader, Column Header 상단 코너 문자열
	
	/*
	 * m_compList[i].get(0) -> RDN의 각 항목
	 * m_compList[i].get(1) -> CHAN의 각 항목
	 */
	private ArrayList[] m_compList = null;		// Table Values
	/**
	 * Each entry is that tab's CHAN row titles, in the same order as m_compList.
	 */
	private ArrayList m_rowTitles = new ArrayList();
	
	private JTabbedPane m_tabMain = new JTabbedPane();	// 메인패널
	private String[] m_tabTitle = null;			// Tab 문자열

	/**
	 * 클래스 생성자
	 */
	public P5405SLIGain(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	/**
	 * AppPage Class 메소드 재정의 - 페이지 생성
	 */
	public void createPage()
	{
		// CHAN 테이블 타이틀, 코너 설정
		m_corner1 = new String[][] { { "Index", "Tel Number" } };
		m_colTitle1 = new String[][] { { "Level" } };
		m_rowTitles.clear(); m_tabMain.removeAll();	// a reload builds them again
		
		if(m_recvData != null && m_recvData.size() > 0)
		{
			ArrayList recvData = new ArrayList(), components = null, compData = null;
			String sValue = "";
			int i, j, k, maxChannel;
			
			// 테이블 활당
			m_table1 = new AppTable[m_recvData.size()];
			m_table2 = new AppTable[m_recvData.size()];
			m_model1 = new AppTableModel[m_recvData.size()];
			m_model2 = new AppTableModel[m_recvData.size()];
			m_compList = new ArrayList[m_recvData.size()];		
			m_tabTitle = new String[m_recvData.size()];
			
			for(i = 0; i < m_recvData.size(); i++)
			{				
				recvData = (ArrayList)m_recvData.get(i);
				// 탭의 타이틀 설정
				m_tabTitle[i] = "C" + (String)recvData.get(0) + "-S" + (String)recvData.get(1);
				
				// RDN 테이블의 컴포넌트 설정
				m_compList[i] = new ArrayList(); // 첫 로우에대한 데이터 설정		
				components = new ArrayList();
				for(j = 0; j < m_rowTitle.length; j++)
				{
					// RDN rows start at field 2, so row j reads data position j + 2.
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j + 2));
					components.add(j, createComponent(j + 2, sValue));
				}
				m_compList[i].add(0, components);
				
				// CHAN 테이블의 컴포넌트 설정
				maxChannel = Integer.parseInt((String)recvData.get(3));
				m_rowTitle1 = new String[maxChannel][2]; // 검색된 맥스채널의 로우를 갖는 로우타이틀 변수 활당.
				components = new ArrayList(); // 각 로우의 데이터를 가질 리스트
				
				for(j = 0; j < m_rowTitle1.length; j++)
				{
					m_rowTitle1[j][0] = "" + (j + 1);	// 인덱스 표시
					// Each channel takes three fields from 5 onward. Channel j's level is at j * 3
					// + 5 and its number at j * 3 + 6, for example channel 1 uses fields 8 and 9.
					m_rowTitle1[j][1] = (String)recvData.get(j * 3 + 6);	// 전화번호
					compData = new ArrayList(); // 각 컬럼의 데이터를 가질 리스트
					for(k = 0; k < m_colTitle1[0].length; k++)
					{
						sValue = (String)recvData.get(m_pageInfo.getDataPosition(j * 3 + 5));
						compData.add(k, createComponent(j * 3 + 5, sValue));
					}
					components.add(j, compData);
				}				
				m_compList[i].add(1, components);
				
				// 로우 타이틀 설정.
				m_rowTitles.add(i, m_rowTitle1);
			}
			// 테이블 화면에 표시
			createTable();
			// Called after createTable, which has already registered each tab's tables for
			// printing.
			setDefPrintTableEnable(false);
		}
	}
	
	/**
	 * AppPage Class 메소드 재정의 - 테이블 생성
	 */
	public void createTable()
	{
		JPanel[] panMain = new JPanel[m_table1.length];	
		
		for(int i = 0; i < m_table1.length; i++)
		{
			// 각 테이블을 설정한다.			
			createTable1(i);	// rdn
			
			// 테이블 preferredSize 설정.
			m_table1[i].setPreferredSize(new Dimension(600, 44));			
			
			panMain[i] = new JPanel();
			panMain[i].setLayout(new BorderLayout(0, 0));
			panMain[i].add(m_table1[i], BorderLayout.NORTH);
			panMain[i].add(m_table2[i], BorderLayout.CENTER);			
			
			m_tabMain.addTab(AppLang.getText(m_tabTitle[i]), panMain[i]);
		}		
		
		// Restores the tab index kept in AppGlobal. It must be below the tab count.
		m_tabMain.setSelectedIndex(AppGlobal.g_5405TabIndex);		
		
		m_contentPane.add(m_tabMain, BorderLayout.CENTER);
	}
	
	/**
	 * RDN 테이블 생성
	 * 
	 * @param idx  탭의 인덱스
	 */
	private void createTable1(final int idx)
	{
		m_model1[idx] = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{				
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_compList[idx].get(0)).get(row);
			}
			
			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData;
				int pos;
				recvData = (ArrayList)m_recvData.get(idx);
				// Every RDN edit writes field 2, whatever row is edited.
				pos = 2;
				
				recvData.set(pos, setComponentValue(pos, aValue, (String)recvData.get(pos)));
				m_recvData.set(idx, recvData);
			}
			
			public boolean isCellEditable(int row, int col) { return true; }
		};
		//테이블 모델 정의
		m_model1[idx].setRowWidth(new int[] { 160 });
		m_model1[idx].setColWidth(new int[] { 150 });
		m_table1[idx] = new AppTable(m_model1[idx]);
		
		// CHAN 테이블 생성
		m_model2[idx] = new AppTableModel((String[][])m_rowTitles.get(idx), m_colTitle1, m_corner1)
		{
			public Object getValueAt(int row, int col)
			{
				ArrayList compList;
				compList = (ArrayList)m_compList[idx].get(1);
				return ((ArrayList)compList.get(row)).get(col);
			}
			
			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData;
				int pos;
				recvData = (ArrayList)m_recvData.get(idx);
				pos = 5;
				// Row 0 writes field 5 and row 2 writes field 11, matching the layout read in
				// createPage.
				recvData.set(row * 3 + 5, setComponentValue(row * 3 + pos, aValue, (String)recvData.get(row * 3 + pos)));
				m_recvData.set(idx, recvData);
			}
			public boolean isCellEditable(int row, int col) { return true; }
		};
		
		//테이블 모델 정의
		m_model2[idx].setRowWidth(new int[] { 80, 80 });
		m_model2[idx].setColWidth(new int[] { 150 });

		m_table2[idx] = new AppTable(m_model2[idx]);
		// m_table ends up built on the last tab's CHAN model. actionToolButton calls it first, so
		// it must not be null when any tab exists.
		m_table = new AppTable(m_model2[idx]);
		setPrintableComponent(m_table1[idx]);
		setPrintableComponent(m_table2[idx]);
	}
	
	/**
	 * AppPage Class 메소드 재정의 - 각 동작 버튼별 이벤트 처리
	 * 
	 * @param command  각 동작 버튼 중 클릭된 버튼 명령어
	 */
	public void actionToolButton(String command)
	{
		if(m_table != null)
			m_table.getTable().editingStopped(null);
		// m_table1 stays null when no data was received, so the loop is guarded.
		if(m_table1 != null)
		{
			for(int i = 0; i < m_table1.length; i++)
			{
				if(m_table1[i] != null) m_table1[i].getTable().editingStopped(null);
				if(m_table2[i] != null) m_table2[i].getTable().editingStopped(null);
			}
		}
		
		// AppPage 의 동작 버튼 함수 호출.
		actionPageToolButton(command);
	}
}
