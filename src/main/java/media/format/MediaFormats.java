package media.format;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaFormat;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.concurrent.Executor;

/**
 * Static wrappers over calls added in API 29: the MediaFormat getters with defaults, the
 * inspection helpers and the bindService overload that takes an executor. A getter returns its
 * default only when the key is absent.
 */
public abstract class MediaFormats{
    /** Rotation in degrees, or 0 if not set. */
    public static int getRotationDegrees(MediaFormat format)
    {
        return format.getInteger("rotation-degrees", 0);
    }

    /** Sample rate of an audio track, or -1 if not set. */
    public static int getSampleRate(MediaFormat format)
    {
        return format.getInteger("sample-rate", -1);
    }

    /** Encoder delay, or 0 if not set. */
    public static int getEncoderDelay(MediaFormat format)
    {
        return format.getInteger("encoder-delay", 0);
    }

    /** Encoder padding, or 0 if not set. */
    public static int getEncoderPadding(MediaFormat format)
    {
        return format.getInteger("encoder-padding", 0);
    }

    /** Maps the "iconPadding" property. */
    public static int mapIconPadding(PropertyMapper mapper, int id)
    {
        // Returns the property id that the mapper assigns to iconPadding.
        return mapper.mapInt("iconPadding", id);
    }

    /** Subsample offset in microseconds, or Long.MAX_VALUE if not set. */
    public static long getSubsampleOffsetUs(MediaFormat format)
    {
        // Long.MAX_VALUE marks an absent offset. The key is read as a long, so it must hold a long
        // value.
        return format.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    /** Creates a new UninitializedPropertyMapException. */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException()
    {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /** Binds to a service, delivering the connection callbacks on the given executor. */
    public static boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags, Executor executor)
    {
        // The framework takes the flags and the executor before the connection, which is the
        // reverse of this method's parameter order.
        return context.bindService(intent, flags, executor, connection);
    }

    /** PCM encoding, or -1 if not set. */
    public static int getPcmEncoding(MediaFormat format)
    {
        return format.getInteger("exo-pcm-encoding", -1);
    }

    /** Caption service number, or -1 if not set. */
    public static int getCaptionServiceNumber(MediaFormat format)
    {
        return format.getInteger("caption-service-number", -1);
    }

    /** Width in pixels, or -1 if not set. */
    public static int getWidth(MediaFormat format)
    {
        return format.getInteger("width", -1);
    }

    /** Height in pixels, or -1 if not set. */
    public static int getHeight(MediaFormat format)
    {
        return format.getInteger("height", -1);
    }

    /** Channel count, or -1 if not set. */
    public static int getChannelCount(MediaFormat format)
    {
        return format.getInteger("channel-count", -1);
    }

    /** Pixel width to height ratio, or 1.0 if not set. */
    public static float getPixelAspectRatio(MediaFormat format)
    {
        // When the ratio is absent, 1.0 means square pixels.
        return format.getFloat("pixel-width-height-ratio-float", 1.0F);
    }

    /** Frame rate, or -1.0 if not set. */
    public static float getFrameRate(MediaFormat format)
    {
        return format.getFloat("frame-rate", -1.0F);
    }

    /** Maximum input size in bytes, or -1 if not set. */
    public static int getMaxInputSize(MediaFormat format)
    {
        return format.getInteger("max-input-size", -1);
    }

    /** Bitrate, or -1 if not set. */
    public static int getBitrate(MediaFormat format)
    {
        return format.getInteger("bitrate", -1);
    }

    /** Integer value for the given key, or 0 if not set. */
    public static int getIntOrZero(MediaFormat format, String value){
        return format.getInteger(value, 0);
    }

}
