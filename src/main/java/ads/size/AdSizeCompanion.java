/*
 * Returns AdSize2Serializer.INSTANCE, the serializer used for AdSize2 values.
 */
package ads.size;

import kotlinx.serialization.KSerializer;

public final class AdSizeCompanion {
    public final KSerializer serializer() {
        return AdSize2Serializer.INSTANCE;
    }
}
