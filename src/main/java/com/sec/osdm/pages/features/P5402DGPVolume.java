package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 *
 * 장비별 DGP 볼륨 레벨 설정 페이지
 * 
 */
public class P5402DGPVolume extends AppPage
{
	/**
	 * Upper table shows every device except FX. This lower table holds only the FX column, so it
	 * can be checked separately.
	 */
	private AppTable m_table1 = null;		// Lower 테이블
	private AppTableModel m_model1 = null;	// Lower 페이지 모델
	private String[][] m_rowTitle1 = null;	// Lower 테이블 RowHeader
	private String[][] m_colTitle1 = null;	// Lower 테이블 ColumnHeader
	private String[][] m_corner1 = null;	// RowHeader, Column Header 상단 코너 문자열
	/**
	 * One component list for the FX column, indexed by row. getValueAt reads it as column first,
	 * then row.
	 */
	private ArrayList m_components1 = new ArrayList();
	
	/**
	 * Keyed by device code from m_phone. The row lists held here are the ones rebuilt into
	 * m_recvData on Save.
	 */
	private Hashtable m_phoneData = new Hashtable();	// 각 장비별 데이터를 관리하는 변수
	
	// 각 장비별 코드.
	private String[] m_phone =
	{
		"US24", "EU24", "KR24", "KP24", "KP20",
		"US07", "EU06", "EKTS", "AOM", "DOOR",
		"28B", "12L", "21D", "ITP", "FX", "WIP"
	};
	
	/**
	 * 클래스 생성자
	 */
	public P5402DGPVolume(AppPageInfo pageInfo)
	{
		// The tables and row data are built later in createPage, not here.
		super(pageInfo);
	}
	
	/**
	 * AppPage Class 메소드 재정의 - 페이지 생성
	 */
	public void createPage()
	{
		m_components1.clear();	// a reload builds the list again
		// Lower 테이블의 코너, 타이틀 설정
		m_corner1 = new String[][] {{ "Item" }};
		// The single column title is fixed to the code stored at m_phone[14].
		m_colTitle1 = new String[][] {{ "FX" }};
		
		// Eight rows. createPage reads data position j for each row j, so row order matches data
		// position order.
		m_rowTitle1 = new String[][] {{ "Line Volume" }, { "Speaker Volume" }, { "Nor. LP Atten" }, { "MIC LP Atten" },
				{ "ACOU Decouple" }, { "ELEC Decouple" }, { "T/R Ratio" }, { "R/T Ratio" } };
		
		// With no received data, no table is built. m_table and m_table1 then stay null.
		if(m_recvData != null && m_recvData.size() > 0)
		{
			ArrayList compData = null;
			ArrayList recvData;
			String sValue = "", phoneType = "";
			
			// Upper 테이블 컬럼 헤더 설정
			m_colTitle = new String[1][m_recvData.size() - 1];
			
			int k = 0;
			for(int i = 0; i < m_recvData.size(); i++)
			{
				recvData = (ArrayList)m_recvData.get(i);
				// The first field is an index into m_phone, so it must parse as an int from 0 to
				// 15.
				phoneType = m_phone[Integer.parseInt((String)recvData.get(0))];
				// A repeated device code replaces the earlier entry, so Save sends only the last
				// one.
				m_phoneData.put(phoneType, recvData);
				compData = new ArrayList();
				
				// 체크를 두 테이블에 따로 하기 위해서 FX만 Lower테이블에 따로 분류
				if(phoneType.equals(m_phone[14]))
				{
					for(int j = 0; j < m_rowTitle1.length; j++)
					{
						// The same data positions 0..7 as the upper table, read for the FX row
						// layout.
						sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
						if(j == 1)	// Speaker Volume만 Range다르게 하기위해 예외처리 
						{
							// Speaker Volume on FX gets its own text box instead of
							// createComponent, so its range differs from the generic field type.
							m_compText = new AppTextBox(0, 2, 1, 16, "14");
							m_compText.setText(sValue);
							compData.add(j, m_compText);
						}
						else
							compData.add(j, createComponent(j, sValue));
					}
					m_components1.add(compData);
				}
				else
				{
					// k counts only non-FX entries, so upper column order follows the receive
					// order with FX skipped.
					m_colTitle[0][k] = phoneType;
					for(int j = 0; j < m_rowTitle.length; j++)
					{
						sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
						compData.add(j, createComponent(j, sValue));
					}
					// m_components is indexed by column (device), and each entry is a list indexed
					// by row.
					m_components.add(compData);
					k += 1;
				}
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
		// 테이블 생성
		createTable1();	// Upper
		// Built after the upper table. createTable1 must already have set m_model, which the size
		// line below reads.
		createTable2();	// Lower
		
		// 테이블 preferredSize 설정.
		m_table.setPreferredSize(new Dimension(600, (m_model.getRowHdrRowCount() + 1) * 25));
		
		// 메인 패널에 테이블 추가.
		m_contentPane.add(m_table, BorderLayout.NORTH);
		m_contentPane.add(m_table1, BorderLayout.CENTER);
	}
	
	/**
	 * Upper 테이블 생성
	 */
	private void createTable1()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				// Column-major: col picks the device, row picks the item.
				return ((ArrayList)m_components.get(col)).get(row);
			}
			
			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData;
				String curValue;
				int pos, i;
				// The column header is the device code, used as the m_phoneData key.
				String phoneType = (String)m_model.getColHdrName(0, col);
				recvData = (ArrayList)m_phoneData.get(phoneType);
				pos = m_pageInfo.getDataPosition(row);
				
				curValue = setComponentValue(row, aValue, (String)recvData.get(pos));
				
				// Row 9 is one shared setting. Its value is copied into the rows of
				// m_phone[10..13] and not into the edited column's own entry.
				if(row == 9) // 이 항목은 28B, 12L, 21D, ITP 장비에 함께 적용된다.
				{
					for(i = 10; i < 14; i++)
					{
						ArrayList tempData = (ArrayList)m_phoneData.get(m_phone[i]);
						// Every one of those four codes must be present in m_phoneData. A missing
						// one yields null here.
						tempData.set(pos, curValue);
						m_phoneData.put(m_phone[i], tempData);
					}
				}
				else
				{
					recvData.set(pos, curValue);
					m_phoneData.put(phoneType, recvData);
				}
			}
			
			public boolean isCellEditable(int row, int col)
			{
				String phoneType = (String)m_model.getColHdrName(0, col);
				if(phoneType.equals(m_phone[0]) || phoneType.equals(m_phone[1]) || phoneType.equals(m_phone[2])
						|| phoneType.equals(m_phone[3]) || phoneType.equals(m_phone[4]) || phoneType.equals(m_phone[5])
						|| phoneType.equals(m_phone[6]) || phoneType.equals(m_phone[7]) || phoneType.equals(m_phone[8])
						|| phoneType.equals(m_phone[9]))
				{
					// Codes m_phone[0..9] can edit only rows 0 to 8.
					if(row > 8) return false; // 입력 불가능 ROW 지정
				}
				else if(phoneType.equals(m_phone[10]) || phoneType.equals(m_phone[11])
						|| phoneType.equals(m_phone[12]) || phoneType.equals(m_phone[13]))
				{
					// Codes m_phone[10..13] can edit rows 0 to 9, including the shared row 9.
					if(row > 9) return false;
				}
				else if(phoneType.equals(m_phone[15]))
				{
					// m_phone[15] can edit only rows 1, 2, 3 and 10.
					if(!(row == 1 || row == 2 || row == 3 || row == 10)) return false;
				}
				// 그 외 장비들은 모든 항목 입력가능.
				return true;
			}
		};
		
		// x-Size
		m_model.setRowWidth(new int[] { 150 });
		
		// 각각 표시된 번호를 넘겨 컬럼 폭 설정
		int[] colWidth = new int[m_model.getColHdrColCount()];
		for(int i = 0; i < colWidth.length; i++)
			colWidth[i] = 50;
		m_model.setColWidth(colWidth);
		
		m_table = new AppTable(m_model);
		
		// 화면에 표시되지 않을 로우 숨기기
		for(int i = 0; i < m_model.getRowHdrRowCount(); i++)
		{
			// Rows whose data position has field type 255 are hidden but kept in the model, so row
			// indexes stay aligned with data positions.
			int fieldType = m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i));
			
			if(fieldType == 255)
				m_table.setRowHidden(i);
		}
	}
	
	/**
	 * Lower 테이블 생성
	 */
	private void createTable2()
	{
		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_components1.get(col)).get(row);
			}
			
			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData;
				// The lower table has one column, so every edit goes to the FX entry whatever col
				// is.
				recvData = (ArrayList)m_phoneData.get(m_phone[14]);
				int pos = m_pageInfo.getDataPosition(row);
				
				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
				m_phoneData.put(m_phone[14], recvData);
			}
			
			public boolean isCellEditable(int row, int col) { return true; }
		};
		
		m_model1.setRowWidth(new int[] { 150 });
		m_model1.setColWidth(new int[] { 50 });
		
		m_table1 = new AppTable(m_model1);
		
		// Only the lower table is registered for printing here.
		setPrintableComponent(m_table1);
	}
	
	/**
	 * AppPage Class 메소드 재정의 - 각 동작 버튼별 이벤트 처리
	 * 
	 * @param command  각 동작 버튼 중 클릭된 버튼 명령어
	 */
	public void actionToolButton(String command)
	{
		// Ends any open cell edit so the typed value is committed through setValueAt before Save
		// reads m_phoneData.
		if(m_table != null) m_table.getTable().editingStopped(null);
		if(m_table1 != null) m_table1.getTable().editingStopped(null);
		
		if(command.equals("Save"))
		{
			// Save rebuilds m_recvData from m_phoneData. Order follows Hashtable iteration, not
			// the original receive order.
			m_recvData.clear();
			Iterator it = m_phoneData.keySet().iterator();
			while(it.hasNext())
			{
				Object key = it.next();
				m_recvData.add(m_recvData.size(), (ArrayList)m_phoneData.get((String)key));
			}
		}
		
		// AppPage Class 동작버튼 재호출
		actionPageToolButton(command);
	}
}
