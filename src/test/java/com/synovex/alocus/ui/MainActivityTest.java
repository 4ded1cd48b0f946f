/*
 * Starts MainActivity through Robolectric's full lifecycle and checks that it runs in the MyApp
 * singleton with the gateway's URL as the HTTP base, which the other UI tests rely on.
 */
package com.synovex.alocus.ui;

import com.bj.baselibrary.base.BaseApplication;
import com.synovex.alocus.AppTest;
import com.synovex.alocus.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class MainActivityTest extends AppTest {
    @Test
    public void startsOnTheLauncherPointedAtTheGateway() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity.getApplication(), MyApp.getInstance());
        assertEquals(gateway.getUrl(), BaseApplication.getHttpUrl());
    }
}
