package star.foodhindirecipes;

import android.content.Context;

public class ImageLoader {

    // The callers only construct it (SubCategoryAdapter with a null context); images come from
    // ImageLoaderFromDrawable.
    public ImageLoader(Context context) {
    }
}
