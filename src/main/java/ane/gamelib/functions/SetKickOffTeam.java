/*
 * Reads the first argument as an int and passes it to GameLib.instance.setKickOffTeam, returning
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

public class SetKickOffTeam implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        try
        {
            // If the conversion fails, the exception is caught below, so setKickOffTeam is not
            // called and only a log line records it.
            GameLib.instance.setKickOffTeam(args[0].getAsInt());
        }
        catch (IllegalStateException | FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e)
        {
            Log.e("GameLib", "setKickOffTeam error=" + e.getMessage());
        }
        return null;
    }
}
