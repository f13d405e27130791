/*
 * Stand-in for the smapps ad SDK: the MIDlet side that a full screen ad hands control back to.
 */
package smapps;

public interface FullScreenAdsObserver {

    void startMainApp();

    void ExisMainApp();
}
