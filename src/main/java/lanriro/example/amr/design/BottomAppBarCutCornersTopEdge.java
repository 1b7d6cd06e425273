package lanriro.example.amr.design;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBarTopEdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Top edge of the bottom app bar with a cut-corner cradle: straight 45 degree cuts around the FAB
 * in place of the round cradle. The bar keeps the FAB diameter and horizontal offset up to date
 * (centre or end), so the cut follows the FAB.
 */
public class BottomAppBarCutCornersTopEdge extends BottomAppBarTopEdgeTreatment {

    private static final float SQRT_2 = (float) Math.sqrt(2);
    private final float fabMargin;
    private final float cradleVerticalOffset;

    public BottomAppBarCutCornersTopEdge(float fabMargin, float roundedCornerRadius, float cradleVerticalOffset) {
        super(fabMargin, roundedCornerRadius, cradleVerticalOffset);
        this.fabMargin = fabMargin;
        this.cradleVerticalOffset = cradleVerticalOffset;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath shapePath) {
        float fabDiameter = getFabDiameter();
        if (fabDiameter == 0) {
            shapePath.lineTo(length, 0);
            return;
        }
        // The cut's sides are tangent, at 45 degrees, to the circle of the FAB plus its margin,
        // whose centre lies cradleVerticalOffset above the edge.
        float radius = fabDiameter / 2 + fabMargin;
        float depth = Math.max(radius - cradleVerticalOffset, 0) * interpolation;
        float topHalf = (radius * SQRT_2 - cradleVerticalOffset) * interpolation;
        float bottomHalf = Math.max(topHalf - depth, 0);
        float middle = center + getHorizontalOffset();

        shapePath.lineTo(middle - topHalf, 0);
        shapePath.lineTo(middle - bottomHalf, depth);
        shapePath.lineTo(middle + bottomHalf, depth);
        shapePath.lineTo(middle + topHalf, 0);
        shapePath.lineTo(length, 0);
    }
}
