/*
 * Single callback: true shows the tab bar's shadow, false hides it.
 */
package unnamed;

/** Shows or hides what marks the tab bar (its shadow). */
public interface TabStatusListener {

    void onTabStatus(boolean status);
}
