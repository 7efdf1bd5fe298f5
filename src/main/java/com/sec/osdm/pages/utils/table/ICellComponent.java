package com.sec.osdm.pages.utils.table;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * Contract for an editor component placed in a table cell and saved as a plain string.
 */
public interface ICellComponent {
	/**
	 * 단순 문자열로 부터 데이터 추출
	 * @param value
	 */
	public void fromString(String value);
	/**
	 * 단순 문자열로 저장
	 */
	public String toString();
	
	/**
	 * 데이터 삭제
	 */
	public void clear();
	
	/**
	 * 현재 데이터의 적합성 여부 반환 
	 * 
	 * @param value
	 * @return
	 */
	public boolean checkValue(String value);
	
	/**
	 * LineTable 상에서 각 셀마다 붙을 Component를 반환
	 * 최초에 JTextField 등으로 생성한 각 컴포넌트를 컬럼 값에 따라
	 * 다양한 컴포넌트(체크박스, Radio 등)으로 바꾸고(LineTable에 필요한 값)
	 * 해당 컴포넌트를 LineTable에 적용 하기 위해 이를 반환
	 */
	public JComponent getComponent();
	
	/**
	 * 에디팅이 끝날때 호출 되는 메소드 
	 * 예를들면, 콤보 아이템을 선택한 후 오픈시킨 팝업을 클로즈 시킨다던가
	 * 에디팅 종료에 대한 각자의 특화된 작업을 하게 된다.
	 */
	public void finishEditing();
	
	/**
	 * 해당 객체가 어느 JTable의 컬럼에서 생성되었는지 설정
	 * @param table
	 */
	public void setOwner(JTable table);
	
	/**
	 * 해당 객체가 어느 JTable의 컬럼에서 생성되었는지 반환
	 * @return
	 */
	public JTable getOwner();
}
