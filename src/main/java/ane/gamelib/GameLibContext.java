/*
 * Exposes eight functions to the AIR runtime by name, each backed by its own class from the
 * functions package, so the ActionScript side can call them through the extension context.
 */
package ane.gamelib;

import android.util.Log;

import ane.gamelib.functions.AddRawData;
import ane.gamelib.functions.GetFrameData;
import ane.gamelib.functions.InitRawData;
import ane.gamelib.functions.ReadNextFrame;
import ane.gamelib.functions.Reset;
import ane.gamelib.functions.ResetPvp;
import ane.gamelib.functions.SetCalc3D;
import ane.gamelib.functions.SetKickOffTeam;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class GameLibContext extends FREContext
{
    @Override
    public void dispose()
    {
    }
 
    @Override
    public Map<String, FREFunction> getFunctions()
    {
    	Log.d("GameLib", "call getFunctions");
        // A fresh map and fresh function objects are built on every call; the string keys are the
        // names used on the ActionScript side, so renaming a key breaks that call there.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("setCalc3D", new SetCalc3D());
        functionMap.put("initRawData", new InitRawData());
        functionMap.put("addRawData", new AddRawData());
        functionMap.put("reset", new Reset());
        functionMap.put("resetPvp", new ResetPvp());
        functionMap.put("readNextFrame", new ReadNextFrame());
        functionMap.put("getFrameData", new GetFrameData());
        functionMap.put("setKickOffTeam", new SetKickOffTeam());

        return functionMap;
    }
 
}
