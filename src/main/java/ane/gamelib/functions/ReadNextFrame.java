/*
 * Moves GameLib.instance on to its next frame, which getFrameData then reads; it takes no
 * arguments and always returns null.
 */
package ane.gamelib.functions;

import ane.gamelib.GameLib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ReadNextFrame implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        GameLib.instance.readNextFrame();
        return null;
    }
}
