/*
 * Downloads pop-up images into the popImage folder under the app cache path, one URL at a time
 * through a single loader. preloadImages only forwards to loadImages, and the context comes from
 * Guice injection.
 */
package image;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.util.CacheUtil;
import com.briderel.util.ImageCacheLoader;

import java.util.List;

/**
 * 预先下载弹窗图片到本地缓存.
 */
@Singleton
public class PopWindowImgManager {

    @Inject
    private Context context;

    public void loadImages(List<String> imageUrls) {
        ImageCacheLoader loader = new ImageCacheLoader(CacheUtil.getCachePath(context, "/popImage/"));
        for (String url : imageUrls) {
            loader.download(url);
        }
    }

    public void preloadImages(List<String> imageUrls) {
        loadImages(imageUrls);
    }
}
