/*
 * Holds a byte array given to setData and returns single bytes by index.
 */
package com.sec.osdm.pages.vmaa.openblock;

public class P1032MenuBlockInputPreData
{
	private byte[] m_preData = null;

    public void setData(byte[] data)
    {
    	m_preData = data;
    }

    public byte getData(int idx)
    {
        return m_preData[idx];
    }
}
