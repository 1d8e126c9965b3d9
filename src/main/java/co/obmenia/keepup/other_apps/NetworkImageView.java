/*
 * ImageView with the usual three constructors for code and XML, plus loadImage, which starts a
 * fresh ImageLoadTask on every call to download the URL into this view.
 */
package co.obmenia.keepup.other_apps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NetworkImageView extends ImageView{

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String url) {
        new ImageLoadTask(this).execute(url);
    }
}
