/*
 * Empty common base type for the app's ViewPager2 page transformers.
 */
package app.transform;

import androidx.viewpager2.widget.ViewPager2;

public abstract class BasePageTransformer implements ViewPager2.PageTransformer {
}
