/*
 * Stand-in for the smapps ad SDK: the callback that a canvas showing ads implements.
 */
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int skipAddCode);

    void doRepaint();
}
