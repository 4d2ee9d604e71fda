package app.view.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Utility class for density-related calculations.
 */
public class DensityUtils {

    /**
     * Converts density-independent pixels to actual pixels.
     *
     * @param context Context for accessing display metrics
     * @param dp      Value in density-independent pixels
     * @return Value in actual pixels
     */
    public static int dpToPx(Context context, float dp) {
        // A null context falls back to system display metrics; at density 2.0, 8.4 dp gives 16.8,
        // rounded to 17 px.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context == null ? Resources.getSystem().getDisplayMetrics()
                               : context.getResources().getDisplayMetrics()
        ));
    }
}
