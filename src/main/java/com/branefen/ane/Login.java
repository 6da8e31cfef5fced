/*
 * Starts the SDK login from an FRE call and reports the outcome back as events. A listener is
 * registered first, then login is requested, and each listener callback dispatches a JSON result.
 * The call itself returns at once, and results arrive later through dispatch.
 */
package com.branefen.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

public class Login extends FREFun{
    
    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        try
        {
        	super.call(ctx, args);
        	// Registered before login is called so the callbacks are in place when the SDK reports
        	// back.
        	SFOnlineHelper.setLoginListener(this.getActivity(), new SFOnlineLoginListener() {
				
        		@Override
        		public void onLoginSuccess(SFOnlineUser user, Object arg) {
        			// Both accid and token carry the user's token.
        			dispatch(Login, getJsonObject(true,"desc","LoginSucc", "accid", user.getToken(), "id", user.getId(), "channelId", user.getChannelId(), "channelUserId", user.getChannelUserId(), "userName", user.getUserName(), "token", user.getToken(), "productCode", user.getProductCode()));
        		}
        		@Override
        		public void onLoginFailed(String reason, Object customParams) {
        			dispatch(Login, getJsonObject(false,"desc","LoginFailed"));
        		}
        		@Override
        		public void onLogout(Object customParams) {
        			dispatch(Logout, getJsonObject(true,"desc","Logout"));
        		}
        	});

        	SFOnlineHelper.login(this.getActivity(), "Login");
            
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Print(" Exception:"+e.getMessage());
            dispatch(Login, getJsonObject(false,"desc","登录失败")); 
        }
        
        return getFreObject();
    }
}
