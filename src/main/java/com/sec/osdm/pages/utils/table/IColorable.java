package com.sec.osdm.pages.utils.table;

import java.awt.Color;

/**
 * Component whose foreground and background colours can be read and set.
 */
public interface IColorable {
	/**
	 * 전경색을 반환
	 * @return
	 */
	public Color getFgColor();
	
	/**
	 * 배경색을 반환
	 * @return
	 */
	public Color getBgColor();
	
	/**
	 * 전경색 지정
	 * @param c
	 */
	public void setFgColor(Color c);
	
	/**
	 * 배경색 지정
	 * @param c
	 */
	public void setBgColor(Color c);
}
