package tp.lib.circleImageView;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Restricts annotated int values to these four at compile time; bottom right is 2 and bottom left
 * is 3.
 */
@IntDef({
        Corner.TOP_LEFT,
        Corner.TOP_RIGHT,
        Corner.BOTTOM_LEFT,
        Corner.BOTTOM_RIGHT
})
@Retention(RetentionPolicy.SOURCE)
public @interface Corner {

    /**
     * Top left corner.
     */
    int TOP_LEFT = 0;

    /**
     * Top right corner.
     */
    int TOP_RIGHT = 1;

    /**
     * Bottom right corner.
     */
    int BOTTOM_RIGHT = 2;

    /**
     * Bottom left corner.
     */
    int BOTTOM_LEFT = 3;

}
