/*
 * Reports a game role's data to the SDK. It reads role fields from the call parameters, packs them
 * into a JSON object, sets the role data, and then sends that JSON under an event key picked from
 * the id parameter. A success event is dispatched once the SDK calls return, or a failure event if
 * they throw.
 */
package com.branefen.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

import java.util.Date;

import org.json.JSONObject;

public class SubmitExtendData extends FREFun{
    
    @Override
    public FREObject call(FREContext ctx, FREObject[] args) 
    {
        // This sits outside the try, so an exception here is not turned into a failure event.
        super.call(ctx, args);
    	
		try
		{
        	String serverId = m_params.getString("serverId");
        	String serverName = m_params.getString("serverName");
        	String userId = m_params.getString("userId");
        	String nickname = m_params.getString("nickname");
        	String level = m_params.getString("level");
        	String partyName = m_params.getString("partyName");
        	String roleCreateTime = m_params.getString("roleCreateTime");
        	String vip =  m_params.getString("VIP");
        	String id =  m_params.getString("id");  //enterServer:客户端自定义  levelUp:升级    createRole:创建角色
        	
        	JSONObject data = new JSONObject();
        	data.put("roleId", userId);
        	data.put("roleName", nickname);
        	data.put("roleLevel", level);
        	data.put("zoneId", serverId);
        	data.put("zoneName", serverName);
        	data.put("balance", "0");
			data.put("vip", vip);
			data.put("partyName", partyName);
			data.put("roleCTime", roleCreateTime);
			// Current time in whole seconds since the epoch.
			data.put("roleLevelMTime", (new Date()).getTime()/1000);
			
			SFOnlineHelper.setRoleData(ctx.getActivity(), userId, nickname, level, serverId, serverName);
			// The id maps to SDK keys with different casing, so levelUp is sent as levelup. Any
			// other id sends no data yet still counts as success.
			if("enterServer".equals(id)){
				SFOnlineHelper.setData(this.getActivity(), "enterServer", data.toString());
			}else if("levelUp".equals(id)){
				SFOnlineHelper.setData(this.getActivity(), "levelup", data.toString());
			}else if("createRole".equals(id)){
				SFOnlineHelper.setData(this.getActivity(), "createrole", data.toString());
			}
			dispatch(SUBMIT_EXTEND_DATA, getJsonObject(true));
		} 
		catch(Exception e)
		{
			e.printStackTrace();
			Print("Exception:" + e.getMessage());
			dispatch(SUBMIT_EXTEND_DATA, getJsonObject(false));
		}
		
		return getFreObject();
	}
}
