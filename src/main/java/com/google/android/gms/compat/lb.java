package com.google.android.gms.compat;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.encoders.EncodingException;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.customview.SettingsItem1;
import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;
import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView;
import com.selsalor.notification.lockscreen.widget.CustomTextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method casts d to the type its own callback expects, so d must match whichever interface
 * this instance is handed to; c only picks the branch in a.
 */
public final class lb implements wo0.a, lt.a, ye, nf, a0 {
    public final int c;
    public final Object d;

    @Override
    public final void a(final Object o) {
        // 5 and 6 refresh a notification group list, anything else sets the two bitmaps
        switch (this.c) {
            case 5: {
                final GroupTimeNotificationView timeView = (GroupTimeNotificationView) this.d;
                final ArrayList items = new ArrayList<>((List) o);
                timeView.items = items;
                final y70 adapter = timeView.adapter;
                // Throws if the view's adapter has not been set yet, before any field is touched.
                Objects.requireNonNull(adapter);
                adapter.f = items;
                adapter.E();
                return;
            }
            case 6: {
                final GroupTitleNotificationView titleView = (GroupTitleNotificationView) this.d;
                final ArrayList items = new ArrayList<>((List) o);
                titleView.items = items;
                final d80 adapter = titleView.adapter;
                Objects.requireNonNull(adapter);
                adapter.f = items;
                adapter.E();
                return;
            }
            default: {
                final LockScreenView holder = (LockScreenView) this.d;
                // Expects at least two bitmaps: index 0 goes to backgroundView and index 1 to passCodeBackground.
                final Bitmap[] bitmaps = (Bitmap[]) o;
                uv0.t(holder.backgroundView, bitmaps[0]);
                uv0.t(holder.passCodeBackground, bitmaps[1]);
                return;
            }
        }
    }

    public lb(final Object target, final int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final Object d() {
        // d must be a zc here.
        return ((zc) this.d).e();
    }

    // Sends the gzipped JSON request and maps the outcome to a response
    public final Object b(final Object o) throws IOException {
        final mb backend = (mb) this.d;
        final mb.a request = (mb.a) o;
        u10.e("Making request to: %s", request.a);
        final HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
        // Connect timeout is fixed at 30 seconds; the read timeout comes from the backend's g.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.g);
        connection.setDoOutput(true);
        // Redirects are not followed, so a 301, 302 or 307 reaches the caller along with its
        // Location.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        final String apiKey = request.c;
        // The key header is sent only when a key is present.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream before reading the status writes the gzip trailer, so the body
        // is complete.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            final yy encoder = backend.a_4;
            final k8 body = request.b;
            final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            final zy config = encoder.a;
            final az jsonWriter = new az(writer, config.a, config.b, config.c, config.d);
            jsonWriter.e(body);
            jsonWriter.g();
            // The BufferedWriter is never closed, so this flush is what pushes the JSON into the
            // gzip stream.
            jsonWriter.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            u10.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new mb.b(500, null, 0L);
        } catch (EncodingException | IOException e) {
            u10.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new mb.b(400, null, 0L);
        }
        final int responseCode = connection.getResponseCode();
        u10.e("Status Code: %d", responseCode);
        u10.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        u10.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            final String headerField = connection.getHeaderField("Location");
            return new mb.b(responseCode, new URL(headerField), 0L);
        }
        // Any other non-200 status is returned with no redirect and a zero wait.
        if (responseCode != 200) {
            return new mb.b(responseCode, null, 0L);
        }
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            // The wait before the next request is read from the response body.
            final long nextRequestMillis = ((z6) p10.a(new BufferedReader(new InputStreamReader(stream)))).a;
            return new mb.b(responseCode, null, nextRequestMillis);
        }
    }

    public final void e(final fq error) {
        final MainSettingsActivity activity = (MainSettingsActivity) this.d;
        if (error != null) {
            Log.w("AppLog", String.format("%s: %s", Integer.valueOf(error.a), error.b));
        }
        if (activity.googleMobileAdsConsentManager.a()) {
            // getAndSet makes MobileAds start at most once, however often consent is reported.
            if (!activity.mobileAdsInitialized.getAndSet(true)) {
                MobileAds.a(activity, new m20(activity, 0));
            }
        } else {
            try {
                // Without consent, the banner container is emptied, and any failure there is
                // ignored.
                if (uv0.o(activity.getBannerAd())) {
                    activity.getBinding().e.removeAllViews();
                }
            } catch (Exception ignored) {
                // failing to clear the ad container is not fatal
            }
        }
        // Only when b() reports 3 is the privacy item relabeled and given a click handler.
        if (activity.googleMobileAdsConsentManager.a.b() == 3) {
            final SettingsItem1 privacyItem = activity.getBinding().k;
            final String title = activity.getString(R.string.privacy_settings);
            Objects.requireNonNull(privacyItem);
            final ts0 itemBinding = privacyItem.binding;
            ((CustomTextView) itemBinding.d).setText(title);
            activity.getBinding().k.setOnClickListener(new el(activity, 1));
        }
    }

    // Loads the wallpaper list bundled in the assets
    @Override
    public final void run() throws IOException, JSONException {
        final ky0 loader = (ky0) this.d;
        final InputStream stream = loader.a.getAssets().open("wallpaper.json");
        final String json;
        try (Reader reader = new BufferedReader(new InputStreamReader(stream, sb.a), 8192)) {
            final StringWriter writer = new StringWriter();
            final char[] buffer = new char[8192];
            int read = reader.read(buffer);
            // read returns -1 at end of stream, so the whole asset ends up in json.
            while (read >= 0) {
                writer.write(buffer, 0, read);
                read = reader.read(buffer);
            }
            json = writer.toString();
        }
        final JSONArray array = new JSONArray(json);
        final int length = array.length();
        for (int i = 0; i < length; i++) {
            final hy0 item = new hy0();
            final JSONObject jsonObject = array.getJSONObject(i);
            // Each name comes from its index, so entry 2 becomes "2.img". Both url and thumb are
            // prefixed with loader.e. A missing key throws and stops the loop, keeping the items
            // already added.
            item.c = i + ".img";
            item.d = loader.e + jsonObject.getString("url");
            item.e = loader.e + jsonObject.getString("thumb");
            loader.c.add(item);
        }
    }

    @Override
    public final void c(final fq error) {
        ((lb) this.d).e(error);
    }
}
