package bootstrap;

import android.content.Context;

import com.briderel.constants.AppConstants;
import com.calmelia.classroom.R;

/**
 * 进程启动时的初始化：按设置中的服务器地址填好各H5页面与域名.
 */
public class AppInitializer {

    public static void init(Context context) {
        String server = context.getString(R.string.server_url);
        AppConstants.payDomain = server;
        AppConstants.dataDomain = server;
        AppConstants.cdnDomain = server;
        AppConstants.imgDomain = server;
        AppConstants.wwwDomain = server;
        AppConstants.devBaseUrl = server;
        AppConstants.freebuyUrl = server + "h5/freebuy.html";
        AppConstants.franceSingleUrl = server + "h5/franceSingle.html";
        AppConstants.dataLibraryUrl = server + "h5/dataLibrary.html";
    }
}
