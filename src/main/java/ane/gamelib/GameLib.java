/*
 * Serves as the AIR native extension entry point: it loads the gamelibc native library when the
 * class loads, returns a new GameLibContext for each context request, and publishes itself through
 * a static field when initialized.
 */
package ane.gamelib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import java.nio.ByteBuffer;

public class GameLib implements FREExtension
{
    /**
     * Null until the runtime calls initialize, which stores the current extension object here.
     */
    public static GameLib instance;
    public native void setCalc3D(boolean ok);
    public native void initRawData(ByteBuffer raw, int count);
    public native void addRawData(ByteBuffer raw, int count);
    public native void reset();
    public native void resetPvp();
    public native void readNextFrame();
    public native void getFrameData(double factor, ByteBuffer raw);
    public native void setKickOffTeam(int team);

    static
    {
        // Runs once at class initialization, before any native method can be bound; if the library
        // cannot be found, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("gamelibc");
    }

    @Override
    public FREContext createContext(String contextType)
    {

        return new GameLibContext();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize()
    {
        instance = this;

    }
}
