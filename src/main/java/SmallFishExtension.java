/*
 * Entry point of the extension: every createContext call returns a new SmallFishContext, whatever
 * context type is requested.
 */
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class SmallFishExtension implements FREExtension {

	public static void main(String[] args) {

	}

	@Override
	public FREContext createContext(String contextType) {
		return new SmallFishContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}


}
