/*
 * Passes an AIR ByteArray's buffer and an int count to GameLib.instance.initRawData and always
 * returns null, logging type, thread or state errors instead of throwing them.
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

public class InitRawData implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        try
        {
            FREByteArray raw = (FREByteArray) args[0];
            int count = args[1].getAsInt();
            // The buffer may only be read while the ByteArray is locked; in GameLibTest, six bytes
            // with count 3 come back as three two-byte frames.
            raw.acquire();
            GameLib.instance.initRawData(raw.getBytes(), count);
            raw.release();
        }
        catch (IllegalStateException | FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e)
        {
            Log.e("GameLib", "initRawData error=" + e.getMessage());
        }
        return null;
    }
}
