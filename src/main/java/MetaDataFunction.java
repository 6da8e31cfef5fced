/*
 * Looks up an application meta-data entry from the manifest by the key in the first argument and
 * returns it to AIR as a string. String values come back as they are, and anything else is read as
 * an int and turned into text. A failed argument read or package lookup leaves the result null.
 */
import android.app.Activity;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.app.kaoi.tool.LogUtil;

public class MetaDataFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        String result = null;
        try {
            String key = args[0].getAsString();
            Activity ctx = context.getActivity();
            result = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
            // Bundle.getString yields null for a value stored as an Integer, e.g.
            // android:value="123", so getInt then gives 123 and the result is "123". A key that is
            // absent also reaches this branch and comes back as "0".
            if (result == null) {
                // 非字符串的值按整数读取
                result = ctx.getPackageManager()
                        .getApplicationInfo(ctx.getPackageName(),
                                PackageManager.GET_META_DATA).metaData.getInt(key)
                        + "";
            }
        } catch (IllegalStateException | FRETypeMismatchException
                | FREInvalidObjectException | FREWrongThreadException e1) {
            e1.printStackTrace();
            LogUtil.log(this.getClass().getName()
                    + " 获取参数错误,Error:" + e1.getMessage());
        }catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
            LogUtil.log(this.getClass().getName()
                    + " NameNotFoundException,Error:" + e2.getMessage());
        }
        FREObject frt = null;
        try {
            frt = FREObject.newObject(result);
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
            LogUtil.log(this.getClass().getName()
                    + " 获取参数错误,Error:" + e.getMessage());
        }
        return frt;
    }
}
