/*
 * Builds upload packets from page data, sends them over the shared AppComm link and stores the
 * system's reply. requestUpload encodes each row of the page's save data into a fixed-size record,
 * choosing the encoding by each field's type code. requestAllUpload wraps a block of bytes that is
 * already encoded. Both put the 18-byte header from makeMessageHeader first and hand the packet to
 * sendUploadPacket, which stores the reply body as page response data or keeps error replies in
 * the global error table. A successful upload of message 2800 reloads the number plan, and one of
 * message 6306 swaps two telephone numbers in it.
 */
package com.sec.osdm.io;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.common.SecurityUtil;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.pages.utils.AppNumPlan;

import java.util.ArrayList;
import java.util.Arrays;

public class AppUpRequest
{
	/**
	 * Each public request method assigns this before anything is sent, and sendUploadPacket reads
	 * it, so every call path goes through that assignment.
	 */
	private static AppComm	m_comm	= null;

	// upload data setting & read response data
	public static boolean requestUpload(AppComm cmm)
	{
		ArrayList	recordData	= new ArrayList();
		ArrayList	saveData	= new ArrayList();
		byte[]		sendPacket	= null;
		// Fill values for blank fields, indexed by type codes 0 to 5. For types 1, 3 and 5 the
		// encoder subtracts one: a blank type 3 gives 65536 - 1 = 65535, written as the short
		// 0xFFFF. A blank type 5 parses 4294967296, whose int cast is 0, so minus one gives -1,
		// four bytes of 0xFF.
		String[]	emptyValue	= {"255", "256", "65535", "65536", "4294967295", "4294967296"};
		
		m_comm	= cmm;
		saveData= m_comm.m_pageInfo.getSaveData();
		int nRecordCnt	= saveData.size();
		int nRecordSize	= m_comm.m_pageInfo.getRecordSize();
		// Every row takes exactly nRecordSize bytes, so three rows of 40 bytes make a 120-byte
		// body.
		int nMessageLen	= nRecordCnt * nRecordSize;

		try {
			int[] nDataSize	= m_comm.m_pageInfo.getDataSize();
			int[] nDataType	= m_comm.m_pageInfo.getDataType();
			String sData;
			int nPos, nTemp;
			
			// The body length has to be set before the header is built, so that the header carries
			// it.
			m_comm.m_pageInfo.setMsgLength(nMessageLen);
			m_comm.makeMessageHeader();
			// 18-byte message header followed by the records
			sendPacket	= new byte[nMessageLen + 18];
			// Any byte that no field writes, such as padding after a record's last field, stays
			// 0xFF.
			Arrays.fill(sendPacket, (byte)0xFF);	// 0xFF initialization
			System.arraycopy(m_comm.m_header, 0, sendPacket, 0, 18);
			nPos = 0;
			for (int i=0; i<nRecordCnt; i++) {
				recordData	= (ArrayList)saveData.get(i);	// table base data
				// Each record starts at a fixed offset after the header, so one record's field
				// sizes never shift the next record.
				nPos	= i * nRecordSize + 18;
				// Fields are read in type-array order, and the loop stops once the position
				// reaches the next record's start. Fields that would start beyond the record size
				// are dropped.
				for (int j=0; j<nDataType.length && nPos<(i+1)*nRecordSize+18; j++) {
					sData = (String)recordData.get(j);	// text data
					// Blank fields of types 0 to 5 get their type's fill value, while blank types
					// 13 and 14 are sent as zero.
					if (sData.equals("") && (nDataType[j] <= 5 || nDataType[j] == 13 || nDataType[j] == 14)) {
						if (nDataType[j] == 13 || nDataType[j] == 14)
							sData	= "0";
						else
							sData	= emptyValue[nDataType[j]];
					}
					switch (nDataType[j]) {
						case 0:
						case 13:
							// The cast keeps only the low byte, so "300" is stored as 44.
							sendPacket[nPos] = (byte)Integer.parseInt(sData);
							break;
						case 1:
							// Type 1 values are sent one lower than entered: "1" goes out as 0.
							sendPacket[nPos] = (byte)(Integer.parseInt(sData) - 1);
							break;
						case 2:
						case 14:
						case 16:
							AppFunctions.short2byte(sendPacket, nPos, (short)Integer.parseInt(sData));
							break;
						case 3:
							AppFunctions.short2byte(sendPacket, nPos, (short)(Integer.parseInt(sData) - 1));
							break;
						case 4:
							// Parsing as a long lets values up to 4294967295 through. The int cast
							// keeps the low 32 bits, so that value is sent as -1.
							AppFunctions.int2byte(sendPacket, nPos, (int)Long.parseLong(sData));
							break;
						case 5:
							AppFunctions.int2byte(sendPacket, nPos, (int)Long.parseLong(sData) - 1);
							break;
						case 6:
							AppFunctions.ip2byte(sendPacket, nPos, nDataSize[j], sData);
							break;
						case 7:
							AppFunctions.str2byte(sendPacket, nPos, nDataSize[j], sData);
							break;
						case 8:
							AppFunctions.tel2byte(sendPacket, nPos, sData);
							break;
						case 9:
							AppFunctions.short2byte(sendPacket, nPos, (short)AppNumPlan.getPortNo(sData));
							break;
						case 10:
							AppFunctions.mac2byte(sendPacket, nPos, sData);
							break;
						case 11:
							sendPacket[nPos] = (byte)AppFunctions.bit2byte(sData, true);
							break;
						case 12:
							sendPacket[nPos] = (byte)AppFunctions.bit2byte(sData, false);
							break;
						case 15:
							// A result of 65535 from the number plan means no port matched, so the
							// text is written as a telephone number instead.
							nTemp = AppNumPlan.getPortNo(sData);
							if (nTemp == 65535)
								AppFunctions.tel2byte(sendPacket, nPos, sData);
							else
								AppFunctions.short2byte(sendPacket, nPos, (short)nTemp);
							break;
						case 17:
							AppFunctions.str2byte(sendPacket, nPos, nDataSize[j], sData, "UTF-8");
							break;
						case 18:
							// Short hex strings are padded with a fixed hex block, 32 characters
							// at a time, until they hold two digits per target byte. Only the
							// first nDataSize bytes are copied; a 16-byte field left empty gains
							// exactly one block.
							for (int z=sData.length(); z<nDataSize[j]*2; z+=32)
								sData	+= "7950DC15864A3FC4CC5D973341179910";
							byte[] key	= SecurityUtil.HexToArray(sData);
							System.arraycopy(key, 0, sendPacket, nPos, nDataSize[j]);
						break;
						case 19:
							// For country code 9 this text is encoded as ISO-8859-1; every other
							// country uses str2byte's default.
							if (AppRunInfo.getCountry() == 9) {
								String sEncode = "ISO-8859-1";
								AppFunctions.str2byte(sendPacket, nPos, nDataSize[j], sData, sEncode);	
							} else {
								AppFunctions.str2byte(sendPacket, nPos, nDataSize[j], sData);
							}
							break;
					}
					// The position moves by the declared field size, whatever the encoder actually
					// wrote.
					nPos += nDataSize[j];
				}
			}
		} catch (Exception e) {
			// A parse or encoding error in any field aborts the whole upload before anything is
			// sent.
			AppGlobal.showErrorMessage("", "Failed to make upload data.");
			return false;
		}

		boolean isResult = sendUploadPacket(sendPacket);

		// After message 2800, the body that was sent, not the reply, becomes the new number plan,
		// and its derived tables are rebuilt.
		if (isResult && m_comm.m_pageInfo.getMsgId().equals("2800")) {
			byte[] numData = new byte[nMessageLen];
			System.arraycopy(sendPacket, 18, numData, 0, nMessageLen);
			AppNumPlan.setNumPlanData(numData);	// number plan data setting
			AppNumPlan.makeInitialData();
		}
		
		if (isResult && m_comm.m_pageInfo.getMsgId().equals("6306") && AppGlobal.g_errorData.size() == 0 && AppGlobal.g_frmMain != null) {
			// The first two big-endian shorts of the sent body are two port indexes, and their
			// telephone numbers are swapped locally. For example, bytes 00 05 00 07 give ports 5
			// and 7.
			int nExt1 = (sendPacket[18] & 0xFF) * 256  + (sendPacket[18 +1] & 0xFF);
			int nExt2 = (sendPacket[18 +2] & 0xFF) * 256 + (sendPacket[18 +3] & 0xFF);
			String sExt1 = AppNumPlan.getTelNumber(nExt1);
			String sExt2 = AppNumPlan.getTelNumber(nExt2);
			AppNumPlan.setTelNumber(nExt1, sExt2);
			AppNumPlan.setTelNumber(nExt2, sExt1);
		}

		return isResult;
	}

	public static boolean requestAllUpload(AppComm cmm)
	{
		byte[] sendPacket	= null;
		byte[] saveData		= null;

		m_comm		= cmm;
		saveData	= m_comm.m_pageInfo.getReqData();	// all data
		m_comm.m_pageInfo.setMsgLength(saveData.length);
		m_comm.makeMessageHeader();
		sendPacket	= new byte[saveData.length + 18];
		Arrays.fill(sendPacket, (byte)0xFF);			// 0xFF initialization
		System.arraycopy(m_comm.m_header, 0, sendPacket, 0, 18);
		System.arraycopy(saveData, 0, sendPacket, 18, saveData.length);
		return sendUploadPacket(sendPacket);
	}
	
	private static boolean sendUploadPacket(byte[] sendPacket)
	{
		byte[] recvData	= null;
		byte[] respData	= null;

		// Uploads of type -6 keep earlier error entries; every other type starts with an empty
		// error table.
		if (m_comm.m_pageInfo.getUpMsgType() != -6)
			AppGlobal.g_errorData.clear();

		if (!m_comm.sendData(sendPacket)) {
			AppGlobal.showErrorMessage("", "Disconnected link between DM and System.");
			AppMenuActions.disconnectSystem();
			return false;
		}

		recvData = m_comm.recvData();	// read server response
		// For type -6, the raw reply, header included, is stored after up to two reads, and its
		// status byte is not checked. If both reads return null, the normal failure path below
		// runs.
		if (m_comm.m_pageInfo.getUpMsgType() == -6) {
			if (recvData == null)
				recvData = m_comm.recvData();	// 2nd read

			if (recvData != null) {	// save data into temporary cache
				m_comm.m_pageInfo.setRespData(recvData);
				return true;
			}
		}

		if (recvData != null) {
			// Byte 14 is the reply status: 0 is success, 1 carries error details, and any other
			// value is shown as a failure code. All three cases return true; only a failed send or
			// an empty read returns false.
			if (recvData[14] == 0x00) {	// success
				// The body length is read at offset 8; a zero length leaves the earlier response
				// data in place.
				int nTemp = AppFunctions.byte2int(recvData, 8);	// message length
				if (nTemp > 0) {
					respData	= new byte[nTemp];
					System.arraycopy(recvData, 18, respData, 0, nTemp);
					m_comm.m_pageInfo.setRespData(respData);	// save data into temporary cache
				}
			}
			else if (recvData[14] == 0x01)	// there are error messages
				AppGlobal.g_errorData.put(m_comm.m_pageInfo.getMsgId(), recvData);	// save error data into temporary cache
			else	// failed to request
				m_comm.dispErrorMessage(recvData[14]);
		} else {
			AppGlobal.showErrorMessage("", "Failed to upload data to system.");
			AppMenuActions.disconnectSystem();
			return false;
		}

		return true;
	}
}
