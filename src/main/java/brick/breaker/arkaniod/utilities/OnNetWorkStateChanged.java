package brick.breaker.arkaniod.utilities;

/**
 * Told by NetworkSwitchDetector whether the device is online.
 */
public interface OnNetWorkStateChanged {

    void onNetWorkConnected();

    void onNetWorkDisconnected();
}
