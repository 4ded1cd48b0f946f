/*
 * Checks the base activity's HTTP helpers against the in-process gateway through a real
 * MainActivity. The post helper and the upload both answer on other threads, so each test stores
 * the callback's text in answer and waits until it is set. The tests cover the session token read
 * from the cache, a refused connection turned into a message, and an upload whose returned URL
 * serves the same bytes.
 */
package com.bj.baselibrary.base;

import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.google.gson.JsonObject;
import com.synovex.alocus.AppTest;
import com.synovex.alocus.MyApp;
import com.synovex.alocus.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BaseActivityTest extends AppTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * A one-element array lets the anonymous callbacks write the answer. post clears it first, so
     * the wait only ends on the new answer.
     */
    private final String[] answer = new String[1];

    private void post(String method) {
        answer[0] = null;
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", "d1");
        activity.post(method, params, new HttpCallback<JsonObject>() {
            @Override
            public void success(JsonObject data) {
                answer[0] = data.toString();
            }

            @Override
            public void error(String message) {
                answer[0] = message;
            }
        });
        waitFor(() -> answer[0] != null);
    }

    @Test
    public void postSendsTheCachedSessionAndParsesTheAnswer() {
        post("yun.device.initialization.info.create");
        // With no token cached, the gateway refuses the call and its error text becomes the
        // answer.
        assertTrue(answer[0], answer[0].contains("请先登录"));

        // Registers a session for a new user and caches its token under the app's token tag, so
        // the next post is sent as that user.
        gateway.sessions.put("token-1", gateway.addUser("13900000001", "pw", "n", ""));
        MyApp.getACache().put(BaseApplication.getTokenTag(), "token-1");
        post("yun.device.initialization.info.create");
        assertTrue(answer[0], answer[0].contains("\"bool_result\":true"));
    }

    @Test
    public void postTurnsAFailedConnectionIntoAMessage() {
        // Nothing listens on port 1 on localhost, so the connection fails at once.
        BaseApplication.setHttpUrl("http://127.0.0.1:1/router");
        post("chenggou.user.exist");
        assertEquals("网络连接不畅", answer[0]);
    }

    @Test
    public void uploadAnswersAUrlThatServesTheFile() throws Exception {
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        byte[] bytes = {1, 2, 3, 4};
        Files.write(photo.toPath(), bytes);
        activity.fileSingleUpLoad(photo, new HttpFileCallBack<JsonObject>(activity) {
            @Override
            public void onResponse(JsonObject response, int id) {
                answer[0] = response.getAsJsonObject("upload_image_response").get("file_url").getAsString();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                answer[0] = e.toString();
            }
        });
        waitFor(() -> answer[0] != null);
        // Reads the file back through the URL the gateway returned and compares it byte for byte.
        try (InputStream in = new URL(answer[0]).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
