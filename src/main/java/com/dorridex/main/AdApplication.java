package com.dorridex.main;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.mobvista.msdk.MobVistaConstans;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.dorridex.utils.IdKey;
import com.tapjoy.Tapjoy;

import java.util.Map;

/**
 * Sets up the Mobvista SDK and connects Tapjoy once per process in onCreate. MultiDexApplication
 * is the base class.
 */
public class AdApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        MobVistaSDK sdk=MobVistaSDKFactory.getMobVistaSDK();
        // The key literal is stored with every character shifted, and change() restores it before
        // the SDK sees it.
        Map<String,String> m = sdk.getMVConfigurationMap("YOUR_MOBVISTA_APP_ID",change("<6gkh?g:kh>g;?>hhgk=ijh8k<86=6>7"));
        m.put("applicationID", "com.example.apps.tool");

        // Set before sdk.init so the flag is already in place when initialisation runs.
        MobVistaConstans.NATIVE_SHOW_LOADINGPAGER=false;
        sdk.init(m,this);
        Tapjoy.connect(this, IdKey.tapjoy_key);
        teststring("");
        teststring2("");
    }

    // Decodes a string by shifting every character down by 6
    private String change(String source) {
        char [] arrayString=(source!=null && !source.isEmpty()? source:"").toCharArray();
        String answer="";
        // Each char is promoted to int, reduced by 6 and cast back. 'z' becomes 't', and codes
        // below 6 wrap to values near 0xFFFF. Null or empty input returns "".
        for (int i=0;i<arrayString.length;i++){
            answer=answer+(char) (arrayString[i]-6);
        }
        return answer;
    }

    // Shifts every character up by 6 and logs the result
    private String teststring(String source) {
        char [] arrayString=(source!=null && !source.isEmpty()? source:"").toCharArray();
        String answer="";
        for (int i=0;i<arrayString.length;i++){
            // This is the inverse of change(): each character code goes up by 6.
            answer=answer+(char) (arrayString[i]+6);
        }
        Log.e("testkey",answer);
        return answer;
    }


    // Shifts every character down by 6 and logs the result
    private String teststring2(String source) {
        char [] arrayString=(source!=null && !source.isEmpty()? source:"").toCharArray();
        String answer="";
        for (int i=0;i<arrayString.length;i++){
            answer=answer+(char) (arrayString[i]-6);
        }
        Log.e("testkey",answer);
        return answer;
    }
}
