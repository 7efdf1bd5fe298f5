/*
 * Wraps an AppPageInfo together with the tree node for its message id and a boolean result flag,
 * and passes most calls straight through to the AppPageInfo. The three-argument constructor can
 * swap the message id for a fixed one depending on the down message type. The node is looked up by
 * the id the page info reports, so it matches the id actually stored.
 */
package com.sec.osdm.pages;

import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.view.AppTreeNode;

import java.io.Serializable;
import java.util.ArrayList;

public class AppRequestInfo implements Serializable {

    private AppTreeNode m_tnInfo   = null;
    private AppPageInfo m_pageInfo = null;
    private boolean     m_bRet     = false;

    public AppRequestInfo(String msgId) {
        m_pageInfo = new AppPageInfo(msgId);
        m_tnInfo   = (AppTreeNode) AppProperty.m_allMmcList.get(m_pageInfo.getMsgId());
    }

    public AppRequestInfo(String msgId, byte msgDownType, byte msgUpType) {
        // 0xDA is checked first, so it selects 7F00 for any msgId; the other swaps need both id
        // and type, so 1034 with any type but 0xD7 keeps 1034. The byte casts are needed because
        // 0xDA is the int 218, which a signed byte can never equal.
        if (msgDownType == (byte) 0xDA) {
            m_pageInfo = new AppPageInfo("7F00");
        } else if ((msgId.equals("1034")) && (msgDownType == (byte) 0xD7)) {
            m_pageInfo = new AppPageInfo("7F01");
        } else if ((msgId.equals("1033")) && (msgDownType == (byte) 0xF5)) {
            m_pageInfo = new AppPageInfo("7F02");
        } else if ((msgId.equals("101E")) && (msgDownType == (byte) 0xF4)) {
            m_pageInfo = new AppPageInfo("7F03");
        } else {
            m_pageInfo = new AppPageInfo(msgId);
        }

        // Uses the id now stored in the page info, not msgId, so a swapped id gets its own node.
        m_tnInfo = (AppTreeNode) AppProperty.m_allMmcList.get(m_pageInfo.getMsgId());
        // Both types are stored on the page info, so they are set only after it has been created.
        setDownMsgType(msgDownType);
        setUpMsgType(msgUpType);
    }

    public AppTreeNode getTnInfo() {
        return m_tnInfo;
    }

    public AppPageInfo getPageInfo() {
        return m_pageInfo;
    }

    public void setDownMsgType(byte msgDownType) {
        m_pageInfo.setDownMsgType(msgDownType);
    }

    public void setUpMsgType(byte msgUpType) {
        m_pageInfo.setUpMsgType(msgUpType);
    }

    public String getMsgId() {
        return m_pageInfo.getMsgId();
    }

    /**
     * Changes only the page info's id; m_tnInfo keeps the node found at construction.
     */
    public void setMsgId(String msgId) {
        m_pageInfo.setMsgId(msgId);
    }

    public byte[] getReqData() {
        return m_pageInfo.getReqData();
    }

    public void setReqData(byte[] data) {
        m_pageInfo.setReqData(data);
    }

    public ArrayList getRecvData() {
        return m_pageInfo.getRecvData();
    }

    public void setSaveData(ArrayList saveData) {
        m_pageInfo.setSaveData(saveData);
    }

    /**
     * False until setResult is called.
     */
    public boolean getResult() {
        return m_bRet;
    }

    public void setResult(boolean ret) {
        m_bRet = ret;
    }

    public void setRecordSize(int size) {
        m_pageInfo.setRecordSize(size);
    }
}
