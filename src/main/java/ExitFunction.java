/*
 * Ends the whole app process on request from AIR.
 */
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.app.kaoi.tool.LogUtil;

public class ExitFunction implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // Killing its own pid ends the process, so the exit and log lines run only if this
            // call returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            LogUtil.log(this.getClass().getName() + " exit succ");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log(this.getClass().getName() + " exit error=" + e.getMessage());
        }

        return null;
    }

}
