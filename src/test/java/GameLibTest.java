/*
 * Drives GameLib through AirHost: settings first, then the initial frames, playback, appended
 * frames and a reset, reading each current frame back as bytes.
 */
import static org.junit.Assert.assertArrayEquals;

import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameLibTest {
	private FREContext context;
	private Map<String, FREFunction> functions;

	/**
	 * Asks getFrameData, with factor 1.0, to fill a fresh two-byte ByteArray and returns what it
	 * wrote, so every frame the test expects is two bytes long.
	 */
	private byte[] frame() throws Exception {
		FREObject[] args = AirHost.toFRE(1.0, new byte[2]);
		functions.get("getFrameData").call(context, args);
		return AirHost.bytesOf((FREByteArray) args[1]);
	}

	@Test
	public void framesPlayBackInOrderAfterAddAndReset() throws Exception {
		AirHost.startApp();
		context = AirHost.load("ane.gamelib.GameLib");
		functions = context.getFunctions();

		AirHost.call(context, functions, "setCalc3D", true);
		AirHost.call(context, functions, "setKickOffTeam", 1);
		// Six bytes with count 3 make the frames {1,1}, {2,2} and {3,3}; before any readNextFrame,
		// the current frame is the first one.
		AirHost.call(context, functions, "initRawData", new byte[] { 1, 1, 2, 2, 3, 3 }, 3);
		assertArrayEquals(new byte[] { 1, 1 }, frame());
		AirHost.call(context, functions, "readNextFrame");
		assertArrayEquals(new byte[] { 2, 2 }, frame());

		// One more frame, {4,4}, follows {3,3}, so two steps from {2,2} land on it.
		AirHost.call(context, functions, "addRawData", new byte[] { 4, 4 }, 1);
		AirHost.call(context, functions, "readNextFrame");
		AirHost.call(context, functions, "readNextFrame");
		assertArrayEquals(new byte[] { 4, 4 }, frame());

		AirHost.call(context, functions, "reset");
		assertArrayEquals(new byte[] { 1, 1 }, frame());
	}
}
