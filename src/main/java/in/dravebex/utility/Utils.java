/*
 * Starts an endless pulse on a TextView, squeezing it to 0.8 width and stretching it to 1.1
 * height, then easing back.
 */
package in.dravebex.utility;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.TextView;

public class Utils {

    public static void animation(TextView textView) {
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(textView,
                PropertyValuesHolder.ofFloat("scaleX", 0.8f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f)
        );
        scaleDown.setDuration(320);
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        // Each 320 ms pass plays forward, then backward, and this repeats forever.
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.start();
    }

}
