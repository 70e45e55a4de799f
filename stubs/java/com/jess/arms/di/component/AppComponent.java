// Stand-in for MVPArms (me.jessyan:arms, not served here): the app-wide injection component type.
package com.jess.arms.di.component;

/**
 * Empty here; the MVPArms Dagger component exposes the app-wide objects.
 */
public interface AppComponent {
}
