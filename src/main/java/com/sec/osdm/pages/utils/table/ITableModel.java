package com.sec.osdm.pages.utils.table;

/**
 * Header, corner, data and merge information that an AppTable reads to lay itself out.
 */
public interface ITableModel {
	
	public boolean getIsA104SearchTable();
	
	public boolean get4601UCDGroup();
	
	public void set4601UCDGroup(boolean bol);
	/**
	 * A negative value means no width is set for that corner column.
	 */
	public int getCornerHdrWidth(int col);
	
	/**
	 * 사용자 정의 머지 정보 반환
	 * @return
	 */
	public SpanInfo getCornerHeaderSpanInfo();
	
	/**
	 * Corner Header의 문자열 반환
	 * @param row
	 * @param col
	 * @return
	 */
	public Object getCornerHdrNames(int row,int col);
	
	/**
	 * Corner Header의 row count 반환
	 * @return
	 */
	public int getCornerHdrRowCount();

	/**
	 * Corner Header의 col count 반환
	 * @return
	 */
	public int getCornerHdrColCount();

	public void setRowHeaderHidden();
	
	public boolean IsRowHeaderHidden();
	
	public void setColHeaderHidden();
	
	public boolean IsColHeaderHidden();
	
	/**
	 * 테이블 생성시 호출된다.
	 * 모델에서 인터페이스를 통해 테이블의 객체에 접근하여
	 * 특정 설정을 하고자 할때 사용한다.
	 * @param table
	 */
	public void onCreate(AppTable table);
	
	/**
	 * Row Header의 문자열 반환
	 * @return
	 */
	public String[][] getRowHdrNames();
	
    /**
     * Row Header의 문자열 반환
     * @param row
     * @param col
     * @return
     */
    public Object getRowHdrName(int row, int col);
    
    /**
     * Row Header의 row count 반환
     * @return
     */
    public int getRowHdrRowCount();
    
    /**
     * Row Header의 col count 반환
     * @return
     */
    public int getRowHdrColCount();
	
    /**
     * A negative value means no width is set for that row header column.
     */
    public int getRowHdrWidth(int col);
    
    public String[][] getColHdrNames();
	
    /**
     * Col Header의 문자열 반환
     * @param row
     * @param col
     * @return
     */
    public Object getColHdrName(int row, int col);
    
    /**
     * 칼럼 헤더의 로우 카운트를 반환
     * @return
     */
    public int getColHdrRowCount();
    
    /**
     * 칼럼 헤더의 칼럼 카운트를 반환
     * @return
     */
    public int getColHdrColCount();
    
    /**
     * A negative value means no width is set for that column header column.
     */
    public int getColHdrWidth(int col);
    
    /**
     * 데이터 셀의 문자열 반환
     * @param row
     * @param col
     * @return
     */
    public Object getValueAt(int row, int col);
    
    /**
     * 데이터 셀의 문자열 셋팅
     * @param value
     * @param row
     * @param col
     */
    public void setValueAt(Object value, int row, int col);
    
    /**
     * 해당 로우가 숨겨졌는지 여부 반환
     * @return
     */
    public boolean isRowHidden(int row);
    
    /**
     * 해당 컬럼이 숨겨졌는지 여부 반환
     * @return
     */
    public boolean isColHidden(int col);
    
    /**
     * 해당 셀의 편집 가능 여부 반환
     * @param rowIndex
     * @param colIndex
     * @return
     */
    public boolean isCellEditable(int rowIndex, int colIndex);
    
    /**
     * 블럭 셀의 카운트 반환
     * 블럭이 없다면 0 반환
     * 1개 이상의 블럭을 가졌다면 1을 반환
     * @return
     */
    public int getCornerCount();
    
    /**
     * 블럭 셀의 문자열 반환
     * @param col
     * @return
     */
    public String getCornerName(int col);
    
    /**
     * Row Header 병합 정보 반환
     * @return
     */
    public SpanInfo getRowHeaderSpanInfo();
    
    /**
     * Column Header 병합 정보 반환
     * @return
     */
    public SpanInfo getColHeaderSpanInfo();
    
    /**
     * 데이터 병합 정보 반환
     * @return
     */
    public SpanInfo getDataSpanInfo();
    
    /**
     * 현재 설정된 Row Span 정보 셋팅
     * @return
     */
    public void setRowHeaderSpanInfo(SpanInfo spanInfo);
    
    /**
     * 현재 설정된 Column Span 정보 셋팅
     * @return
     */
    public void setColHeaderSpanInfo(SpanInfo spanInfo);

    /**
     * 현재 설정된 Data Span 정보 셋팅
     * @return
     */
    public void setDataSpanInfo(SpanInfo spanInfo);

}
