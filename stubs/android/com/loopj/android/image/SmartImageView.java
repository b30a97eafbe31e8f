// Stand-in for the SmartImageView library, which no registry serves: an ImageView that loads the
// image at a URL off the UI thread and shows it.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView
{
    public SmartImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * This stub fetches the URL anew on every call and keeps no cache, unlike the library's
     * SmartImageView, which caches web images.
     */
    public void setImageUrl(final String url)
    {
        new AsyncTask<Void, Void, Bitmap>()
        {
            @Override
            protected Bitmap doInBackground(Void... voids)
            {
                try (InputStream in = new URL(url).openStream())
                {
                    return BitmapFactory.decodeStream(in);
                }
                catch (IOException ex)
                {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap)
            {
                if (bitmap != null)
                    setImageBitmap(bitmap);
            }
        }.execute();
    }
}
