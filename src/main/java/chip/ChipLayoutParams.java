/*
 * Margin-aware layout params for chip containers, with constructors for explicit sizes, XML
 * attributes and copies of other params.
 */
package chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ChipLayoutParams extends ViewGroup.MarginLayoutParams {

  public ChipLayoutParams(int width, int height) {
    super(width, height);
  }

  public ChipLayoutParams(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChipLayoutParams(ViewGroup.LayoutParams source) {
    super(source);
  }
}
