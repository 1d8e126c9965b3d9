/*
 * Downloads an image from the first URL on a background thread and puts it into the
 * NetworkImageView it was created for, falling back to the ic_apps drawable when nothing usable
 * arrives.
 */
package co.obmenia.keepup.other_apps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import co.obmenia.keepup.R;
import com.crashlytics.android.Crashlytics;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final NetworkImageView imageView;

    ImageLoadTask(NetworkImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        return downloadBitmap(urls);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        displayBitmap(bitmap);
    }

    protected Bitmap downloadBitmap(String... urls) {
        Bitmap bmp = null;

        try {
            // A bad URL or a network error throws and is printed and sent to Crashlytics; a stream
            // that is not an image makes decodeStream return null; in both cases bmp stays null.
            URL url = new URL(urls[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            InputStream is = connection.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
            connection.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return bmp;
    }

    protected void displayBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Null covers both a failed download and an undecodable stream.
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.ic_apps);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
