/*
 * Reads the first argument as a boolean and passes it to GameLib.instance.setCalc3D, returning
 * null either way.
 */
package ane.gamelib.functions;

import android.util.Log;

import ane.gamelib.GameLib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class SetCalc3D implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        try
        {
            // A non-boolean argument makes getAsBool throw FRETypeMismatchException, caught below,
            // so setCalc3D is not called and only a log line records it.
            GameLib.instance.setCalc3D(args[0].getAsBool());
        }
        catch (IllegalStateException | FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e)
        {
            Log.e("GameLib", "setCalc3D error=" + e.getMessage());
        }
        return null;
    }
}
