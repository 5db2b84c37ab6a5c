package brick.breaker.arkaniod.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.AdsModule;

/**
 * Receives the connectivity broadcasts and tells its listener and AdsModule whether the device is
 * online. Android keeps the last connectivity broadcast (sticky), so a newly registered receiver
 * gets the current state at once.
 */
public class NetworkSwitchDetector extends BroadcastReceiver {

    private final OnNetWorkStateChanged mListener;

    public NetworkSwitchDetector(OnNetWorkStateChanged listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        Logger.logmsg("network_state", "Device is online [%b]", isConnected);
        if (isConnected) {
            AdsModule.onNetWorkConnected();
            mListener.onNetWorkConnected();
        } else {
            AdsModule.onNetWorkDisconnected();
            mListener.onNetWorkDisconnected();
        }
    }
}
