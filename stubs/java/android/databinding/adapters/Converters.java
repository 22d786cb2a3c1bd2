// Stand-in for the data-binding runtime's adapters (android.databinding:adapters, not served): Converters, the int color -> Drawable conversion the generated bindings call.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
