/*
 * Measures children with one shared set of constraints and sizes the container to fit them. With
 * no children it lays out at 0 by 0 with an empty placement. With one child it takes that child's
 * size directly. With several children it measures them all into a list, uses the largest width
 * and the largest height, and places every placeable through a place-all action. No alignment
 * lines are reported.
 */
package compose.ui.layout;

import async.MeasureHelper;
import async.PlaceCallback;

import collections.CollectionUtils;
import collections.EmptyMap;

import java.util.ArrayList;
import java.util.List;

import measure.Measurable;
import measure.MeasurePolicy;
import measure.MeasureResult;
import measure.MeasureScope;
import measure.Placeable;

import placement.PlaceAllAction;

public final class ContainerMeasurePolicy implements MeasurePolicy {
    public static final ContainerMeasurePolicy instance = new ContainerMeasurePolicy();

    @Override
    public final MeasureResult measure(MeasureScope scope, List list, long constraints) {
        MeasureResult result;
        int size = list.size();
        EmptyMap alignmentLines = EmptyMap.INSTANCE;
        int index = 0;
        if (size != 0) {
            if (size != 1) {
                ArrayList arrayList = new ArrayList(list.size());
                int size2 = list.size();
                // The loop body is empty because measureInto returns the next index to visit; the
                // placeables read below come from arrayList.
                for (int i = 0; i < size2; i = MeasureHelper.measureInto((Measurable) list.get(i), constraints, arrayList, i, 1)) {
                }
                int lastIndex = CollectionUtils.lastIndex(arrayList);
                int maxWidth = 0;
                int maxHeight = 0;
                // The maximum is taken per axis, so the size can come from different children. For
                // example, placeables of 100 by 40 and 60 by 80 give 100 by 80.
                if (lastIndex >= 0) {
                    while (true) {
                        Placeable placeable = (Placeable) arrayList.get(index);
                        maxWidth = Math.max(maxWidth, placeable.width);
                        maxHeight = Math.max(maxHeight, placeable.height);
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                result = scope.layout(maxWidth, maxHeight, alignmentLines, new PlaceAllAction(arrayList, 9));
            } else {
                // With a single child no list is built, and the container takes exactly that
                // child's measured size.
                Placeable placeable = ((Measurable) list.get(0)).measure(constraints);
                result = scope.layout(placeable.width, placeable.height, alignmentLines, new PlaceCallback(placeable, 7));
            }
        } else {
            result = scope.layout(0, 0, alignmentLines, EmptyPlacement.INSTANCE);
        }
        return result;
    }
}
