/*
 * A lazily created singleton that caches one Fragment per key, creating a CameraFragment for
 * "camera" and a VideoFragment for "video" on first request. The map is made on the first
 * getFragment call, and emptyMap clears it.
 */
package com.synovex.maplibrary.camera;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * description : Fragment工厂
 */
public class FragmentFactory {

    public Map<String, Fragment> fragmentMap = null;

    private FragmentFactory() {
    }

    private static class FragmentHolder {
        /**
         * The holder class is initialized on the first getInstance call, and the JVM makes that
         * initialization happen only once.
         */
        private static FragmentFactory factory = new FragmentFactory();
    }

    public static FragmentFactory getInstance() {
        return FragmentFactory.FragmentHolder.factory;
    }

    public Fragment getFragment(String markkey) {

        if (null == fragmentMap) {
            fragmentMap = new HashMap<>();
        }

        Fragment fragment = null;

        // An unknown key creates nothing and stores null, so each such call returns null.
        if (fragmentMap.get(markkey) == null) {

            if (markkey.equals("camera")) {
                fragment = new CameraFragment();
            } else if (markkey.equals("video")) {
                fragment = new VideoFragment();
            }

            fragmentMap.put(markkey, fragment);
        } else {
            fragment = fragmentMap.get(markkey);
        }


        return fragment;
    }


    /**
     * Clears the cached instances but keeps the map, so the next getFragment builds new fragments.
     */
    public void emptyMap() {
        fragmentMap.clear();
    }
}
