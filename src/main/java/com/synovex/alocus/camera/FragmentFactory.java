/*
 * Hands out one cached fragment per key, created lazily for "camera" or "video", from a single
 * factory that the nested holder class builds on first access.
 */
package com.synovex.alocus.camera;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {
    public Map<String,Fragment> fragmentMap=null;

    private FragmentFactory(){}
    private static class FragmentHolder{
        private static FragmentFactory factory=new FragmentFactory();
    }
    public static FragmentFactory getInstance(){
        return FragmentHolder.factory;
    }

    public Fragment getFragment(String status){
        if(fragmentMap==null){
            fragmentMap=new HashMap<>();
        }
        Fragment fragment=null;
        // Any other key stores null, so each later call for it comes back here and still returns
        // null.
        if(fragmentMap.get(status)==null){
            if(status.equals("camera")){
                fragment = new CameraFragment();
            }else if(status.equals("video")){
                fragment = new VideoFragment();
            }
            fragmentMap.put(status,fragment);
        }else {
            fragment = fragmentMap.get(status);
        }
        return  fragment;
    }
    public void  emptyMap(){
        fragmentMap.clear();
    }
}
