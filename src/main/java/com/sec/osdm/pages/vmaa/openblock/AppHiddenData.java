package com.sec.osdm.pages.vmaa.openblock;

import java.io.Serializable;

/**
 * Holds the raw strings for one entry. The getters trim them, and the group getter converts its
 * value to a byte.
 */
public class AppHiddenData implements Serializable{
	private String serialNumber;
	private String groupNumber;
	private String labelName;
	
	public AppHiddenData() {
		serialNumber = "0";
		groupNumber = "";
		labelName = "";		
	}
	
	/**
	 * @param serialNumber the serialNumber to set
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	/**
	 * @param groupNumber the groupNumber to set
	 */
	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}
	/**
	 * @param labelName the labelName to set
	 */
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	
	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		return serialNumber.trim();
	}
	/**
	 * @return the groupNumber
	 */
	public byte getGroupNumber() {
		// This throws NumberFormatException on the default empty group. Values above 127 wrap, so
		// "200" gives -56.
		return (byte)Integer.parseInt(groupNumber.trim());
	}
	/**
	 * @return the labelName
	 */
	public String getLabelName() {
		return labelName.trim();
	}
}
