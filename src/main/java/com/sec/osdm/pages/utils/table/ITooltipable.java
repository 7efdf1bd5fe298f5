package com.sec.osdm.pages.utils.table;

/**
 * Component that supplies its own tooltip text.
 */
public interface ITooltipable {
	/**
	 * 각 컴포넌트별 툴팁을 달기 위한 방안
	 * @return
	 */
	public String getTooltipString();
}
