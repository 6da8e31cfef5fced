/*
 * Asks the SDK to log out and dispatches a Logout event with the result.
 */
package com.branefen.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class Logout extends FREFun{

    @Override
    public FREObject call(FREContext ctx, FREObject[] args) {
        try
        {
        	super.call(ctx, args);
        	SFOnlineHelper.logout(getActivity(), "LoginOut");
            // Success is sent as soon as the logout call returns, without waiting for any SDK
            // callback.
            dispatch(Logout, getJsonObject(true)); 
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Print(" Exception:"+e.getMessage());
            dispatch(Logout, getJsonObject(false,"desc","登出失败"));
        }
        return getFreObject();
    }
    
}
