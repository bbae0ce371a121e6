/*
 * Walks through the library as an app would under Robolectric, printing what each piece gives
 * rather than asserting anything. It starts a LocalServer and initialises RequestManager. It then
 * fetches a string and an image through its queue and ImageLoader, pumping the main looper until
 * each callback has arrived. Finally it stops the queue and server before laying out a
 * FullGridView and printing what the network and Base64 helpers return.
 */
package com.telmevia;

import static com.telmevia.LocalServer.idleMainUntil;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.telmevia.emu.nes.http.RequestManager;
import com.telmevia.emu.nes.widget.gridview.FullGridView;
import com.telmevia.util.helper.android.net.ConnectivityManagerHelper;
import com.telmevia.util.helper.android.util.Base64Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app does with the library, printed; no test. Run it with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = new LocalServer();
        RequestManager.init(app);

        // One-slot arrays let the lambdas, which can only capture effectively final locals, hand
        // the result back; a failure stores the error text so the wait below still ends.
        String[] body = new String[1];
        RequestManager.startRequest(new StringRequest(server.url("/hello"), response -> body[0] = response,
                error -> body[0] = error.toString()), "example");
        idleMainUntil(() -> body[0] != null);
        System.out.println("startRequest " + server.url("/hello") + " gave: " + body[0]);

        ImageLoader.ImageContainer[] image = new ImageLoader.ImageContainer[1];
        RequestManager.getImageLoader().get(server.url("/image.png"),
                new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        image[0] = response;
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("image failed: " + error);
                    }
                });
        // The ImageLoader may call onResponse first with a null bitmap, so the wait also needs the
        // bitmap itself.
        idleMainUntil(() -> image[0] != null && image[0].getBitmap() != null);
        Bitmap bitmap = image[0].getBitmap();
        System.out.println("getImageLoader() gave a bitmap of " + bitmap.getWidth() + "x" + bitmap.getHeight());
        // The queue and server are stopped here because the widget part that follows needs
        // neither.
        RequestManager.stopRequestQueue();
        server.stop();

        String[] items = new String[12];
        for (int i = 0; i < items.length; i++) {
            items[i] = "item " + i;
        }
        FullGridView grid = new FullGridView(app);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, items));
        ScrollView scrollView = new ScrollView(app);
        scrollView.addView(grid);
        // An exact 100 px height on the ScrollView lets the printed grid height show whether the
        // grid measured all four rows of three items rather than just the visible 100 px.
        scrollView.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        System.out.println("FullGridView with 12 items in 3 columns, in a 100 px ScrollView, measures "
                + grid.getMeasuredHeight() + " px high");

        System.out.println("isConnected: " + ConnectivityManagerHelper.isConnected(app));
        System.out.print("base64(\"telmevia\"): " + Base64Helper.base64("telmevia"));
    }
}
