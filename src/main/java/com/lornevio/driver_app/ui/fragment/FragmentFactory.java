/*
 * Hands out one fragment per tab position and creates it on the first request. Fragments are
 * cached in a static map shared by the whole process, so calling getFragment(1) twice returns the
 * same MyOrderFragment.
 */
package com.lornevio.driver_app.ui.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {

    public static Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

    public static Fragment getFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new CargoMatchFragment();
                    break;
                case 1:
                    fragment = new MyOrderFragment();
                    break;
                case 2:
                    fragment = new UserCenterFragment();
                    break;
                default:
                    break;
            }
            // A position outside 0 to 2 stores and returns null, so those positions go through the
            // switch again on every call.
            fragments.put(position, fragment);
        }
        return fragment;
    }
}
