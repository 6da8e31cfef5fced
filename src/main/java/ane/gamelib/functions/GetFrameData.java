/*
 * Hands a double factor and an AIR ByteArray's buffer to GameLib.instance.getFrameData, which
 * writes the current frame into that buffer. AIR sees the result in its own ByteArray after
 * release, because the call itself always returns null.
 */
package ane.gamelib.functions;

import android.util.Log;

import ane.gamelib.GameLib;

import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class GetFrameData implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        try
        {
            // Unlike addRawData and initRawData, the number comes first here and the ByteArray
            // second.
            double factor = args[0].getAsDouble();
            FREByteArray raw = (FREByteArray) args[1];
            raw.acquire();
            GameLib.instance.getFrameData(factor, raw.getBytes());
            raw.release();
        }
        catch (IllegalStateException | FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e)
        {
            Log.e("GameLib", "getFrameData error=" + e.getMessage());
        }
        return null;
    }
}
