/*
 * Sends a download request for one menu page to the system and turns the reply into rows of
 * display strings on the page info. Each call builds an 18-byte header followed by the request
 * bytes, sends it through the given AppComm, then reads the result code, payload length and record
 * size from fixed offsets in the reply header. For most menus the first record of the payload is
 * field-type info and the rest is record data, and a few menu ids also copy their data into global
 * tables. The comm is kept in a static field that the field-count and record-decoding helpers
 * read, so those helpers work on whatever the last matching request call stored.
 */
package com.sec.osdm.io;

import com.sec.osdm.common.AppDateTimer;
import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunConference;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.main.view.AppMenuActions;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppNetDial;
import com.sec.osdm.pages.utils.AppNumPlan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * Has two independent download paths: requestDownload with m_comm, setFieldCount and
 * makeReceiveData, and requestDownloadByPageInfo with m_comm2, setFieldCount2 and
 * makeReceiveData2. Each helper reads only its own static comm.
 */
public class AppDownRequest {
  
  /**
   * Set on every requestDownload call and read by setFieldCount and makeReceiveData. Because both
   * request methods are static synchronized they lock the class, so one download cannot overwrite
   * this field while another is still decoding.
   */
  private static AppComm m_comm = null;
  /**
   * Same role as m_comm, but for the requestDownloadByPageInfo path.
   */
  private static AppComm m_comm2 = null;
  
  /**
   * Returns true when a reply was received and accepted, and false on a send failure, a missing
   * reply, a non-zero result code or the login-time cases for 2217. Exceptions thrown by the
   * exchange or by parsing do not propagate: they are handled in the catch block below and the
   * method then returns false.
   */
  public static synchronized boolean requestDownload(AppComm comm) {
    byte[] sendPacket = null;    // 전송 패킷
    byte[] recvPacket = null;    // 수신 패킷
    
    byte[] reqData = null;      // 실 전송 데이터
    byte[] recvData = null;     // 수신된 실 데이터
    byte[] fieldInfo = null;    // fieldInfo 정보
    
    String msgId = "";            // 조작 메뉴 ID
    byte   msgType = 0x00;        // 다운로드 메시지 타입 결정
    int    msgLen = 0;            // 전송할 실 데이터 길이
    int    recordSize = 0;        // 레코드(한줄) 크기
    
    // Must be stored before setFieldCount and makeReceiveData run, because both read the page info
    // through this static field.
    m_comm = comm;
    
    // dm과 system간의 통신 예외처리
    try {
        
      // A null request means a header-only packet: msgLen stays 0, the packet is 18 bytes, and the
      // payload copy below is skipped.
      reqData = m_comm.m_pageInfo.getReqData();    // 요청 데이터
      if(reqData != null)
        msgLen = reqData.length;
      m_comm.m_pageInfo.setMsgLength(msgLen);    // 전송 데이터 크기 설정
      // Called after setMsgLength so the header is built after the payload length is stored; the
      // 18 header bytes are then copied from m_comm.m_header.
      m_comm.makeMessageHeader();
      
      // 패킷 구성 (18byte 메시지 헤더 + 실 데이터)
      sendPacket = new byte[msgLen + 18];
      System.arraycopy(m_comm.m_header, 0, sendPacket, 0, 18);  // 메시지 헤더부 복사
      if(msgLen > 0) {
        System.arraycopy(reqData, 0, sendPacket, 18, msgLen);    // 실 데이터 복사
      }
      
      // 전송 메시지 identity 확인
      msgId = m_comm.m_pageInfo.getMsgId();    // 메뉴 명령어 구분
      // The value is narrowed to a byte so it can be compared with (byte)0xDA below. Without the
      // cast on both sides, an int type of 0xDA would not equal the sign-extended byte.
      msgType = (byte)m_comm.m_pageInfo.getDownMsgType();    // 메시지 타입
      
      // 데이터 송신
      if(m_comm.sendData(sendPacket)) {
        // A null reply falls through to the link-error branches below.
        recvPacket = m_comm.recvData();
        // This branch is taken when msgId is not 7F00, msgId is FFFF or the message type is 0xDA,
        // and no login request is in progress. In this branch the whole raw reply, header
        // included, is stored as the response and the result code is not checked.
        if((!msgId.equals("7F00") && (msgId.equals("FFFF") || msgType == (byte)0xDA)) && !AppGlobal.g_bIsLoginReq) {
          // Dual 용 메뉴이고 X1B 메뉴가 아닌 경우
          if(recvPacket != null) {
            // setRespData receives the raw packet here, not the payload alone, so callers read an
            // Ack or Nack from the header bytes.
            m_comm.m_pageInfo.setRespData(recvPacket);    // fail case1 - Ack or Nack
            
            return true;
          } else
            return false;
        } else {
          // recvPacket : 전송 시간 초과, 통신 단절, dm과 system간의 통신 장애 등... 결과 패킷 없음
          if(recvPacket != null) {
            // 결과 코드 (0: 정상)
            if(recvPacket[14] == 0x00) {
              // 수신된 레코드 사이즈와 개수 확인
              msgLen = AppFunctions.byte2int(recvPacket, 8);  // 수신된 실 데이터 길이
              // The reply header carries the payload length as an int at offset 8 and the record
              // size as a short at offset 6. Example: a length of 40 with a record size of 8 means
              // 8 bytes of field info followed by 32 bytes of records, which is four 8-byte
              // records.
              recordSize = AppFunctions.byte2short(recvPacket, 6);
              m_comm.m_pageInfo.setRecordSize(recordSize);    // 레코드 크기 설정
              
              if(msgLen > 0) {
                // The lookup assumes msgId is a key of m_allMmcList; a missing key makes
                // getMenuKind throw, and the catch block handles it. Menus of kind 1 and ids from
                // A101 to A303 (parsed as hex) take the else branch, where the payload holds no
                // field-info record.
                if(((AppTreeNode)AppProperty.m_allMmcList.get(msgId)).getMenuKind() != 1 && 
                    (Integer.parseInt(msgId, 16) < 0xa101 || Integer.parseInt(msgId, 16) > 0xa303)){
                  // fieldInfo 정보 분리
                  fieldInfo = new byte[recordSize];
                  // If recordSize is larger than msgLen, this size is negative and the allocation
                  // throws. That exception reaches the catch block, which reports a download
                  // failure and disconnects.
                  recvData = new byte[msgLen - recordSize];
                  // m_respHeader is filled only in this branch. Replies to kind-1 menus or to ids
                  // A101 to A303 leave it holding the previous header.
                  System.arraycopy(recvPacket, 0, m_comm.m_respHeader, 0, 18);      // 수신 메시지 헤더부 복사
                  System.arraycopy(recvPacket, 18, fieldInfo, 0, recordSize);      // fieldInfo 정보 복사
                
                  // The records start right after the field-info record, at offset 18 plus
                  // recordSize.
                  System.arraycopy(recvPacket, 18 + recordSize, recvData, 0, msgLen - recordSize);      // 실 데이터 복사 
                
                  // The branches below run before the page's own field count and types are set, so
                  // these global tables are updated even if later decoding fails.
                  if(msgId.equals("2800")) {
                    AppNumPlan.setNumPlanData(recvData);
                  } else if(msgId.equals("3302")) {
                    AppNetDial.setNetDialData(recvData);
                  } else if(msgId.equals("5D06")) {
                    String mmc = "";
                    // The table is cleared first so that menus missing from this reply do not keep
                    // old entries.
                    AppGlobal.g_useMenu.clear();
                    for (int i = 0; i < recvData.length; i=i+4) {
                      // Each 4-byte entry starts with a 2-byte menu id, which is printed as four
                      // uppercase hex digits. For example, a short of 0x5d06 becomes the key
                      // "5D06".
                      mmc = String.format("%04x", Integer.parseInt(AppFunctions.unsignedValue(AppFunctions.byte2short(recvData, i)))).toUpperCase();
                      // recvData[i+2] is a signed Java byte, so a stored byte of 0xFF becomes the
                      // string "-1". The last byte of each entry is skipped.
                      AppGlobal.g_useMenu.put(mmc, recvData[i+2]+"");
                    }
                  } else if(msgId.equals("9101")) {
                    // Passes offset 12 into the reply; this call does not decode the bytes before
                    // it.
                    AppDateTimer.setTimeZone(recvData, 12);
                  } else if(msgId.equals("9102")) {
                    AppRunConference.setLinkData(recvData);
                  } else if(msgId.equals("2103")) {
                    AppDateTimer.setSystemTime(recvData); 
                  } else if(msgId.equals("2217")) {
                    AppNetwork.setAddressSVMi20i(recvData);
                    // During login, an empty address or a port of 0 after parsing ends the request
                    // here with false. The field info and records are then not stored.
                    if (AppGlobal.g_bIsLoginReq == true && (AppNetwork.m_address_SVMi20i.equals("") || AppNetwork.m_ftp_port_SVMi20i == 0)) {
                      return false;
                    }
                  }
                
                  // setFieldCount reads the record size set above and the page's existing data
                  // sizes, so it must run after setRecordSize.
                  setFieldCount();
                  m_comm.m_pageInfo.setFieldType(fieldInfo);    // fieldInfo 설정
                } else {
                  // With no field-info record, the whole payload is record data.
                  recvData = new byte[msgLen];
                  System.arraycopy(recvPacket, 18, recvData, 0, msgLen);
                  // X1b menu인경우에 자기 자신의 기본 필드 정보를 가지고 있음 
                  if(Integer.parseInt(msgId, 16) >= 0xa101 && Integer.parseInt(msgId, 16) <= 0xa303){
                    // Menus A101 to A303 still get a field count from their own type and size
                    // lists. Other kind-1 menus keep whatever field count they already had.
                    setFieldCount();
                  }
                }
                
                // makeReceiveData reads the bytes back through getRespData, so they must be stored
                // before that call.
                m_comm.m_pageInfo.setRespData(recvData);
                
                makeReceiveData();
              }
              
              // A successful 2217 reply during login still returns false. A reply with msgLen of 0
              // skips decoding and returns true, except in that case.
              if(AppGlobal.g_bIsLoginReq && msgId.equals("2217"))
                return false;
              else
                return true;
            }
            
            // For 2217 during login, a non-zero result code returns false without showing an error
            // dialog.
            if(AppGlobal.g_bIsLoginReq && msgId.equals("2217")) {
              return false;
            }
            // 에러 메시지 출력
            m_comm.dispErrorMessage(recvPacket[14]);
            return false;
          } else {
            // With g_bIsServerIP false, a missing reply only returns false, with no message and no
            // disconnect.
            if( AppGlobal.g_bIsServerIP) {
              AppGlobal.showErrorMessage("", AppLang.getText("Check the link between DM and System."));
              // The link stays up only when the system code is 4, 52, 2 or 50 and the menu is kind
              // 1. In every other case the system is disconnected after the message.
              if((AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50) && (((AppTreeNode)AppProperty.m_allMmcList.get(msgId)).getMenuKind() == 1))
              {/*nothing*/}
              else
                AppMenuActions.disconnectSystem();
            }
            return false;
          }
        }
      } else {
        // A failed send gets the same treatment as a missing reply: an error message, and a
        // disconnect unless the system-code and menu-kind condition holds.
        if( AppGlobal.g_bIsServerIP) {
          AppGlobal.showErrorMessage("", AppLang.getText("Check the link between DM and System."));
          if((AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52
              || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50)
            && (((AppTreeNode)AppProperty.m_allMmcList.get(msgId)).getMenuKind() == 1)){
          }
          else{
            AppMenuActions.disconnectSystem();
          }
        }
        return false;
      }
    }
    
    catch(Exception e) {
      // msgId is still "" if the exception came before it was read, so only a failure after that
      // point can lead to the 7F05 prompt.
      if (msgId.equals("7F05")){
        if(JOptionPane.showConfirmDialog(null, AppLang.getText("This system is not support the function. Do you disconnect DM and execute the Webmmc?"), AppLang.getText(""), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
          try {
            // Reads the system IP from the LINK_INFO table in the application properties. A
            // missing table or key throws here, and that exception is not an IOException, so it is
            // not caught by the inner catch.
            Hashtable linkInfo = (Hashtable) ((Hashtable)AppProperty.m_properties.get("LINK_INFO"));
            String m_ipServer = (String)linkInfo.get("IP_ADDRESS");
            String osName = System.getProperty("os.name").toLowerCase();
            String url = "https://"+m_ipServer+"/login/login.php";
            if (osName.indexOf("win") >= 0) {
              // The OS is chosen by substring match on os.name in lower case, and the order
              // matters. Windows is tested first, then "mac", then "nix" or "nux". Any other OS
              // opens nothing but still disconnects below.
              AppGlobal.g_dataProcess = Runtime.getRuntime().exec(
                      "rundll32 url.dll,FileProtocolHandler " + url);
            } else if (osName.indexOf("mac") >= 0) {              
              AppGlobal.g_dataProcess = Runtime.getRuntime().exec("open " + url);
            } else if (osName.indexOf("nix") >= 0 || osName.indexOf("nux") >= 0) {
              // The names are tried in this order, and a later browser runs only if the previous
              // command failed.
              String[] browsers = {"epiphany", "firefox", "mozilla", "konqueror", "netscape","opera","links", "lynx"};

              StringBuffer cmd = new StringBuffer();
              for (int i = 0; i < browsers.length; i++){
                // The built script reads: epiphany "$1" || firefox "$1" || ... || lynx "$1". The
                // first browser that exits successfully ends the chain.
                cmd.append( (i == 0  ? "" : " || " ) + browsers[i] +" \"$1\" ");
              }
              
              // URL은 셸 명령 문자열이 아닌 위치 인자로 전달
              AppGlobal.g_dataProcess = Runtime.getRuntime().exec(new String[] { "sh", "-c", cmd.toString(), "sh", url });
            }
          } catch (IOException e1) {
            e1.printStackTrace();
          }
          // Runs after a Yes answer even if opening the browser failed. A No answer leaves the
          // connection untouched.
          AppMenuActions.disconnectSystem();
        }
      }else {
        // Every exception other than the 7F05 case shows this generic message and disconnects.
        // This includes parse errors such as a missing menu key or a negative array size.
        AppGlobal.showErrorMessage("", AppLang.getText("Failed to download data."));
        AppMenuActions.disconnectSystem();
      }
      
    }
    return false;
  }
  
  
  /**
   * Same exchange and decoding as requestDownload, but with an explicit page info and the m_comm2
   * helpers. Unlike requestDownload, a non-zero result code returns false without showing the
   * error message.
   */
  public static synchronized boolean requestDownloadByPageInfo(AppComm comm, AppPageInfo pageinfo) {
    byte[] sendPacket = null;    // 전송 패킷
    byte[] recvPacket = null;    // 수신 패킷
    
    byte[] reqData = null;      // 실 전송 데이터
    byte[] recvData = null;     // 수신된 실 데이터
    byte[] fieldInfo = null;    // fieldInfo 정보
    
    String msgId = "";            // 조작 메뉴 ID
    byte   msgType = 0x00;        // 다운로드 메시지 타입 결정
    int    msgLen = 0;            // 전송할 실 데이터 길이
    int    recordSize = 0;        // 레코드(한줄) 크기
    
    m_comm2 = comm;
    // The page info is written into the comm object so that setFieldCount2 and makeReceiveData2,
    // which read m_comm2.m_pageInfo, see the same page as this method.
    m_comm2.m_pageInfo = pageinfo;
    
    // dm과 system간의 통신 예외처리
    try {
        
      reqData = pageinfo.getReqData();    // 요청 데이터
      if(reqData != null)
        msgLen = reqData.length;
      pageinfo.setMsgLength(msgLen);    // 전송 데이터 크기 설정
      // The message type is copied into the comm before makeMessageHeader runs; requestDownload
      // does not do this step.
      m_comm2.m_msgType = m_comm2.m_pageInfo.getDownMsgType();    // 메시지 타입
      m_comm2.makeMessageHeader();
      
      // 패킷 구성 (18byte 메시지 헤더 + 실 데이터)
      sendPacket = new byte[msgLen + 18];
      System.arraycopy(m_comm2.m_header, 0, sendPacket, 0, 18);  // 메시지 헤더부 복사
      if(msgLen > 0) {
        System.arraycopy(reqData, 0, sendPacket, 18, msgLen);    // 실 데이터 복사
      }
      
      // 전송 메시지 identity 확인
      msgId = pageinfo.getMsgId();    // 메뉴 명령어 구분
      msgType = (byte)pageinfo.getDownMsgType();    // 메시지 타입
      
      // 데이터 송신
      if(m_comm2.sendData(sendPacket)) {
        recvPacket = m_comm2.recvData();
        // Same raw-reply condition as in requestDownload: the raw packet is stored and the result
        // code is not checked.
        if((!msgId.equals("7F00") && (msgId.equals("FFFF") || msgType == (byte)0xDA)) && !AppGlobal.g_bIsLoginReq) {
          // Dual 용 메뉴이고 X1B 메뉴가 아닌 경우
          if(recvPacket != null) {
            pageinfo.setRespData(recvPacket);    // fail case1 - Ack or Nack
            
            return true;
          } else
            return false;
        } else {
          // recvPacket : 전송 시간 초과, 통신 단절, dm과 system간의 통신 장애 등... 결과 패킷 없음
          if(recvPacket != null) {
            // 결과 코드 (0: 정상)
            if(recvPacket[14] == 0x00) {
              // 수신된 레코드 사이즈와 개수 확인
              msgLen = AppFunctions.byte2int(recvPacket, 8);  // 수신된 실 데이터 길이
              recordSize = AppFunctions.byte2short(recvPacket, 6);
              pageinfo.setRecordSize(recordSize);    // 레코드 크기 설정
              
              if(msgLen > 0) {
                if(((AppTreeNode)AppProperty.m_allMmcList.get(msgId)).getMenuKind() != 1 && 
                    (Integer.parseInt(msgId, 16) < 0xa101 || Integer.parseInt(msgId, 16) > 0xa303)){
                  // fieldInfo 정보 분리
                  fieldInfo = new byte[recordSize];
                  recvData = new byte[msgLen - recordSize];
                  // As in requestDownload, m_respHeader is updated only when the payload begins
                  // with a field-info record.
                  System.arraycopy(recvPacket, 0, m_comm2.m_respHeader, 0, 18);      // 수신 메시지 헤더부 복사
                  System.arraycopy(recvPacket, 18, fieldInfo, 0, recordSize);      // fieldInfo 정보 복사
                
                  System.arraycopy(recvPacket, 18 + recordSize, recvData, 0, msgLen - recordSize);      // 실 데이터 복사 
                
                  if(msgId.equals("2800")) {
                    AppNumPlan.setNumPlanData(recvData);
                  } else if(msgId.equals("3302")) {
                    AppNetDial.setNetDialData(recvData);
                  } else if(msgId.equals("5D06")) {
                    String mmc = "";
                    AppGlobal.g_useMenu.clear();
                    for (int i = 0; i < recvData.length; i=i+4) {
                      mmc = String.format("%04x", Integer.parseInt(AppFunctions.unsignedValue(AppFunctions.byte2short(recvData, i)))).toUpperCase();
                      AppGlobal.g_useMenu.put(mmc, recvData[i+2]+"");
                    }
                  } else if(msgId.equals("9101")) {
                    AppDateTimer.setTimeZone(recvData, 12);
                  } else if(msgId.equals("9102")) {
                    AppRunConference.setLinkData(recvData);
                  } else if(msgId.equals("2103")) {
                    AppDateTimer.setSystemTime(recvData); 
                  } else if(msgId.equals("2217")) {
                    AppNetwork.setAddressSVMi20i(recvData);
                    if (AppGlobal.g_bIsLoginReq == true && (AppNetwork.m_address_SVMi20i.equals("") || AppNetwork.m_ftp_port_SVMi20i == 0)) {
                      return false;
                    }
                  }
                
                  // Must follow setRecordSize, since the count is derived from that record size.
                  setFieldCount2();
                  pageinfo.setFieldType(fieldInfo);    // fieldInfo 설정
                } else {
                  recvData = new byte[msgLen];
                  System.arraycopy(recvPacket, 18, recvData, 0, msgLen);
                  // X1b menu인경우에 자기 자신의 기본 필드 정보를 가지고 있음 
                  if(Integer.parseInt(msgId, 16) >= 0xa101 && Integer.parseInt(msgId, 16) <= 0xa303){
                    setFieldCount2();
                  }
                }
                
                pageinfo.setRespData(recvData);
                
                // Decodes the bytes stored just above on the same page info into row lists.
                makeReceiveData2();
              }
              
              if(AppGlobal.g_bIsLoginReq && msgId.equals("2217"))
                return false;
              else
                return true;
            }
            
            if(AppGlobal.g_bIsLoginReq && msgId.equals("2217")) {
              return false;
            }
            // Unlike requestDownload, a non-zero result code is not shown to the user; the caller
            // only sees false.
            return false;
          } else {
            if( AppGlobal.g_bIsServerIP) {
              AppGlobal.showErrorMessage("", AppLang.getText("Check the link between DM and System."));
              if((AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50) && (((AppTreeNode)AppProperty.m_allMmcList.get(msgId)).getMenuKind() == 1))
              {/*nothing*/}
              else
                AppMenuActions.disconnectSystem();
            }
            // Same link-error handling as requestDownload, using the same system-code and
            // menu-kind condition.
            return false;
          }
        }
      } else {
        if( AppGlobal.g_bIsServerIP) {
          AppGlobal.showErrorMessage("", AppLang.getText("Check the link between DM and System."));
          if((AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52
              || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50)
            && (((AppTreeNode)AppProperty.m_allMmcList.get(msgId)).getMenuKind() == 1)){
          }
          else{
            AppMenuActions.disconnectSystem();
          }
        }
        return false;
      }
    }
    
    catch(Exception e) {
      // Same 7F05 prompt and browser launch as in requestDownload.
      if (msgId.equals("7F05")){
        if(JOptionPane.showConfirmDialog(null, AppLang.getText("This system is not support the function. Do you disconnect DM and execute the Webmmc?"), AppLang.getText(""), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
          String m_ipServer = "";
          try {

            // A missing LINK_INFO table or IP entry throws here. That exception is not an
            // IOException, so it leaves this handler uncaught.
            Hashtable linkInfo = (Hashtable) ((Hashtable)AppProperty.m_properties.get("LINK_INFO"));
            m_ipServer = (String)linkInfo.get("IP_ADDRESS");
            String osName = System.getProperty("os.name").toLowerCase();

            String url = "https://"+m_ipServer+"/login/login.php";

            if (osName.indexOf("win") >= 0) {
              AppGlobal.g_dataProcess = Runtime.getRuntime().exec(
                      "rundll32 url.dll,FileProtocolHandler " + url);
            } else if (osName.indexOf("mac") >= 0) {              
              AppGlobal.g_dataProcess = Runtime.getRuntime().exec("open " + url);
            } else if (osName.indexOf("nix") >= 0 || osName.indexOf("nux") >= 0) {
              String[] browsers = {"epiphany", "firefox", "mozilla", "konqueror", "netscape","opera","links", "lynx"};

              StringBuffer cmd = new StringBuffer();
              for (int i = 0; i < browsers.length; i++){
                cmd.append( (i == 0  ? "" : " || " ) + browsers[i] +" \"$1\" ");
              }
              
              // URL은 셸 명령 문자열이 아닌 위치 인자로 전달
              AppGlobal.g_dataProcess = Runtime.getRuntime().exec(new String[] { "sh", "-c", cmd.toString(), "sh", url });
            }
          } catch (IOException e1) {
            e1.printStackTrace();
          }
          // Disconnects after a Yes answer whether or not a browser started.
          AppMenuActions.disconnectSystem();
        }
      }else {
        // All other failures show the generic message and disconnect.
        AppGlobal.showErrorMessage("", AppLang.getText("Failed to download data."));
        AppMenuActions.disconnectSystem();
      }
      
    }
    return false;
  }
  
  
  // 수신된 데이터의 field count 결정
  private static void setFieldCount() {
    // The field sizes are summed from the first field until the running total reaches the record
    // size. Example: with sizes 1, 2, 4, 2 and a record size of 7, the total is 7 after three
    // fields, so the count becomes 3 at i = 3.
    int pos = 0;        // 데이터 위치 표시
    int rcdSize = m_comm.m_pageInfo.getRecordSize();    // 데이터 레코드 총 크기
    int fieldCount = 0;
    // If the sizes add up to less than the record size, the loop ends without calling
    // setFieldCount, and the page keeps its earlier field count.
    for(int i = 0; i < m_comm.m_pageInfo.getDataType().length; i++) {
      if(pos >= rcdSize) {
        m_comm.m_pageInfo.setFieldCount(fieldCount);
        break;
      }
      
      pos += m_comm.m_pageInfo.getDataSize(i);
      fieldCount ++;
    }
  }
  
  /**
   * Cuts the stored response into records of getRecordSize bytes and decodes getFieldCount fields
   * from each record using the type and size lists. The result is an ArrayList of ArrayLists of
   * Strings, stored with setRecvData. A record size of 0 would stop the outer loop from advancing.
   */
  public static void makeReceiveData() {
    ArrayList recvRecord = null;    // 수신된 데이터
    ArrayList recvPacket = new ArrayList();    // 수신된 전체 패킷
    
    byte[] recvData = m_comm.m_pageInfo.getRespData();    // 수신 데이터
    int[] typeList = m_comm.m_pageInfo.getDataType();    // 데이터의 타입
    int[] sizeList = m_comm.m_pageInfo.getDataSize();    // 데이터의 사이즈
    int recordSize = m_comm.m_pageInfo.getRecordSize();  // 레코드 크기
    byte bValue = 0x00;
    short sValue = 0;
    int iValue = 0;        // int data value
    int pos = 0;        // 데이터 위치 표시
    String value = "";    // 데이터 수신 데이터 문자열
    
    // Each record starts at a multiple of recordSize, whatever the decoded fields consumed.
    for(int i = 0; i < recvData.length; i+=recordSize) {
      pos = i;
      
      recvRecord = new ArrayList();  // 수신된 데이터 1건
      
      // The pos check stops decoding at the end of the buffer, so a short last record yields fewer
      // values than the field count.
      for(int j = 0; j < m_comm.m_pageInfo.getFieldCount() && pos < recvData.length; j++) {
        switch((int)typeList[j]) {
          // 1byte data type
          case 0:
          case 1:
          case 13:
            bValue = recvData[pos];
            value = AppFunctions.unsignedValue(bValue);
            
            // A byte of 255 means no value and becomes an empty string. Type 13 fields and fields
            // with field type 4 keep "255" as a value.
            if(typeList[j] != 13 && m_comm.m_pageInfo.getFieldType(j) != 4 && value.equals("255")) {        // 미기재 데이터일 경우 empty string으로 처리
              recvRecord.add("");
              break;
            }
            
            // Type 1 is shown as one more than the stored value; for example, a byte of 4 appears
            // as "5".
            if(typeList[j] == 1)
              value = Integer.parseInt(value) + 1 + "";
            
            recvRecord.add(value);
            break;
            
          // 2byte data type
          case 2:
          case 3:
          case 14:
          case 16:
            sValue = AppFunctions.byte2short(recvData, pos);
            // Type 16 is read as a signed short, so 0xFFFF gives "-1" and never matches the 65535
            // check below.
            if(typeList[j] != 16)
              value = AppFunctions.unsignedValue(sValue);
            else
              value = sValue+"";
            
            // Type 14 keeps 65535 as a value, while types 2 and 3 turn it into an empty string.
            if(typeList[j] != 14 && value.equals("65535")) {    // Not available data일 경우 empty string으로 처리
              recvRecord.add("");
              break;
            }
            
            // Example: a stored 9 appears as "10" for type 3.
            if(typeList[j] == 3)
              value = Integer.parseInt(value) + 1 + "";
            
            recvRecord.add(value);
            break;
            
          // 4byte data type
          case 4:
          case 5:
            iValue = AppFunctions.byte2int(recvData, pos);
            value = AppFunctions.unsignedValue(iValue);
            
            // An all-ones 4-byte value is the empty marker for both type 4 and type 5.
            if(value.equals("4294967295")) {
              recvRecord.add("");
              break;
            }
            
            // Type 5 adds 1 after parsing the unsigned string as an int.
            if(typeList[j] == 5)
              value = Integer.parseInt(value) + 1 + "";
            
            recvRecord.add(value);
            break;
            
          // IP type
          case 6:
            // Unlike the fixed-width types, IP, string, hex and UTF-8 fields are read using their
            // length from sizeList.
            value = AppFunctions.byte2ip(recvData, pos, sizeList[j]);
            recvRecord.add(value);
            break;
          // String type
          case 7:
            // Unicoded 또는 Ascii 로 수신되는 이름 처리 부분
            value = AppFunctions.byte2str(recvData, pos, sizeList[j]);
            recvRecord.add(value);
            break;
          
          // Telephone number type
          case 8:
            // Only the first two bytes of the field are passed in, but pos still advances by the
            // field's full size.
            value = AppFunctions.byte2tel(recvData[pos], recvData[pos + 1]);
            recvRecord.add(value);
            break;
            
          // Number plan
          case 9:
            value = AppFunctions.unsignedValue(AppFunctions.byte2short(recvData, pos));
            // The 2-byte value is used as a key for the number-plan table loaded by the 2800
            // download.
            value = AppNumPlan.getTelNumber(Integer.parseInt(value));
            recvRecord.add(value);
            break;
            
          case 10:
            value = AppFunctions.byte2mac(recvData, pos);
            recvRecord.add(value);
            break;
            
          // day bit
          case 11:
            // 1byte 비트 단위 요일 처리
            bValue = recvData[pos];
            value = AppFunctions.unsignedValue(bValue);
            // The true flag selects day-of-week bit output; case 12 passes false for the plain bit
            // form.
            value = AppFunctions.byte2bit(Integer.parseInt(value), true);
            
            recvRecord.add(value);
            break;
          case 12:
            // 1byte 비트 단위 처리
            bValue = recvData[pos];
            value = AppFunctions.unsignedValue(bValue);
            value = AppFunctions.byte2bit(Integer.parseInt(value), false);
            
            recvRecord.add(value);
            break;
          case 15:
            sValue = AppFunctions.byte2short(recvData, pos);
            value = AppFunctions.unsignedValue(sValue);
            int port = Integer.parseInt(value);
            // When the number plan has no entry, the raw value is shown as digits. Example: 0x12AF
            // prints as "12AF", A becomes "*" and F is removed, giving "12*". Likewise, B becomes
            // "#".
            String tel = AppNumPlan.getTelNumber(port);
            if(tel.equals("")) {
              tel = String.format("%04x", port).toUpperCase();
              tel = tel.replaceAll("A", "*");
              tel = tel.replaceAll("B", "#");
              tel = tel.replaceAll("F", "");
              recvRecord.add(tel);
            } else
              recvRecord.add(tel);
            break;
            
         case 17:
            value = AppFunctions.byte2str(recvData, pos, sizeList[j], "UTF-8");
            recvRecord.add(value);
            break;
            
          case 18:
            value = AppFunctions.byte2hex(recvData, pos, sizeList[j]);
            recvRecord.add(value);
            break;
            
          case 19:
            // Only country code 9 decodes this field as ISO-8859-1; other countries use the
            // default byte2str decoding.
            if(AppRunInfo.getCountry() == 9) {
              String sEncode = "ISO-8859-1";
              value = AppFunctions.byte2str(recvData, pos, sizeList[j], sEncode);
              recvRecord.add(value);
              break;
            }
            else {
              value = AppFunctions.byte2str(recvData, pos, sizeList[j]);
              recvRecord.add(value);
              break;
            }
        }
        
        // This runs for every field, including type codes with no case. Such a field adds nothing
        // to the record but still moves pos past its bytes, so later fields stay aligned.
        pos += sizeList[j];
      }
      
      // Records are added even when empty, so the row count equals the number of record offsets
      // below the payload length.
      recvPacket.add(recvRecord);
    }
    
    // 수신 데이터 설정
    m_comm.m_pageInfo.setRecvData(recvPacket);
  }
  
  
  /**
   * Same size-summing rule as setFieldCount, applied to the page info held by m_comm2.
   */
  private static void setFieldCount2() {
    int pos = 0;        // 데이터 위치 표시
    int rcdSize = m_comm2.m_pageInfo.getRecordSize();    // 데이터 레코드 총 크기
    int fieldCount = 0;
    for(int i = 0; i < m_comm2.m_pageInfo.getDataType().length; i++) {
      if(pos >= rcdSize) {
        m_comm2.m_pageInfo.setFieldCount(fieldCount);
        break;
      }
      
      pos += m_comm2.m_pageInfo.getDataSize(i);
      fieldCount ++;
    }
  }
  
  /**
   * Same decoding rules as makeReceiveData, applied to the page info held by m_comm2. Any change
   * to the type handling must be made in both methods to keep the two paths consistent.
   */
  public static void makeReceiveData2() {
    ArrayList recvRecord = null;    // 수신된 데이터
    ArrayList recvPacket = new ArrayList();    // 수신된 전체 패킷
    
    byte[] recvData = m_comm2.m_pageInfo.getRespData();    // 수신 데이터
    int[] typeList = m_comm2.m_pageInfo.getDataType();    // 데이터의 타입
    int[] sizeList = m_comm2.m_pageInfo.getDataSize();    // 데이터의 사이즈
    int recordSize = m_comm2.m_pageInfo.getRecordSize();  // 레코드 크기
    byte bValue = 0x00;
    short sValue = 0;
    int iValue = 0;        // int data value
    int pos = 0;        // 데이터 위치 표시
    String value = "";    // 데이터 수신 데이터 문자열
    
    for(int i = 0; i < recvData.length; i+=recordSize) {
      pos = i;
      
      recvRecord = new ArrayList();  // 수신된 데이터 1건
      
      for(int j = 0; j < m_comm2.m_pageInfo.getFieldCount() && pos < recvData.length; j++) {
        switch((int)typeList[j]) {
          // 1byte data type
          case 0:
          case 1:
          case 13:
            bValue = recvData[pos];
            value = AppFunctions.unsignedValue(bValue);
            
            // Empty-marker rule for 1-byte fields, as in makeReceiveData.
            if(typeList[j] != 13 && m_comm2.m_pageInfo.getFieldType(j) != 4 && value.equals("255")) {        // 미기재 데이터일 경우 empty string으로 처리
              recvRecord.add("");
              break;
            }
            
            if(typeList[j] == 1)
              value = Integer.parseInt(value) + 1 + "";
            
            recvRecord.add(value);
            break;
            
          // 2byte data type
          case 2:
          case 3:
          case 14:
          case 16:
            sValue = AppFunctions.byte2short(recvData, pos);
            if(typeList[j] != 16)
              value = AppFunctions.unsignedValue(sValue);
            else
              value = sValue+"";
            
            // Type 14 keeps 65535; types 2 and 3 turn it into an empty string.
            if(typeList[j] != 14 && value.equals("65535")) {    // Not available data일 경우 empty string으로 처리
              recvRecord.add("");
              break;
            }
            
            if(typeList[j] == 3)
              value = Integer.parseInt(value) + 1 + "";
            
            recvRecord.add(value);
            break;
            
          // 4byte data type
          case 4:
          case 5:
            iValue = AppFunctions.byte2int(recvData, pos);
            value = AppFunctions.unsignedValue(iValue);
            
            if(value.equals("4294967295")) {
              recvRecord.add("");
              break;
            }
            
            if(typeList[j] == 5)
              value = Integer.parseInt(value) + 1 + "";
            
            recvRecord.add(value);
            break;
            
          // IP type
          case 6:
            value = AppFunctions.byte2ip(recvData, pos, sizeList[j]);
            recvRecord.add(value);
            break;
          // String type
          case 7:
            // Unicoded 또는 Ascii 로 수신되는 이름 처리 부분
            value = AppFunctions.byte2str(recvData, pos, sizeList[j]);
            recvRecord.add(value);
            break;
          
          // Telephone number type
          case 8:
            value = AppFunctions.byte2tel(recvData[pos], recvData[pos + 1]);
            recvRecord.add(value);
            break;
            
          // Number plan
          case 9:
            value = AppFunctions.unsignedValue(AppFunctions.byte2short(recvData, pos));
            value = AppNumPlan.getTelNumber(Integer.parseInt(value));
            recvRecord.add(value);
            break;
            
          case 10:
            value = AppFunctions.byte2mac(recvData, pos);
            recvRecord.add(value);
            break;
            
          // day bit
          case 11:
            // 1byte 비트 단위 요일 처리
            bValue = recvData[pos];
            value = AppFunctions.unsignedValue(bValue);
            value = AppFunctions.byte2bit(Integer.parseInt(value), true);
            
            recvRecord.add(value);
            break;
          case 12:
            // 1byte 비트 단위 처리
            bValue = recvData[pos];
            value = AppFunctions.unsignedValue(bValue);
            value = AppFunctions.byte2bit(Integer.parseInt(value), false);
            
            recvRecord.add(value);
            break;
          case 15:
            sValue = AppFunctions.byte2short(recvData, pos);
            value = AppFunctions.unsignedValue(sValue);
            int port = Integer.parseInt(value);
            // Falls back to hex digits with * and # substitution when the number-plan lookup gives
            // an empty string.
            String tel = AppNumPlan.getTelNumber(port);
            if(tel.equals("")) {
              tel = String.format("%04x", port).toUpperCase();
              tel = tel.replaceAll("A", "*");
              tel = tel.replaceAll("B", "#");
              tel = tel.replaceAll("F", "");
              recvRecord.add(tel);
            } else
              recvRecord.add(tel);
            break;
            
         case 17:
            value = AppFunctions.byte2str(recvData, pos, sizeList[j], "UTF-8");
            recvRecord.add(value);
            break;
            
          case 18:
            value = AppFunctions.byte2hex(recvData, pos, sizeList[j]);
            recvRecord.add(value);
            break;
            
          case 19:
            if(AppRunInfo.getCountry() == 9) {
              String sEncode = "ISO-8859-1";
              value = AppFunctions.byte2str(recvData, pos, sizeList[j], sEncode);
              recvRecord.add(value);
              break;
            }
            else {
              value = AppFunctions.byte2str(recvData, pos, sizeList[j]);
              recvRecord.add(value);
              break;
            }
        }
        
        // pos advances by the field size even for unknown type codes.
        pos += sizeList[j];
      }
      
      recvPacket.add(recvRecord);
    }
    
    // 수신 데이터 설정
    m_comm2.m_pageInfo.setRecvData(recvPacket);
  }

}
