/*
 * Adapts a media3 Extractor to a single still image: the constructor builds one
 * SingleSampleExtractor from the format type, and read, sniff, init and seek pass straight through
 * to it. The format type is read once in the constructor and kept in a final field, so the wrapped
 * extractor never changes. Callers drive it through the usual Extractor order of sniff, init, then
 * read, with seek when the position changes.
 */
package app.image;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

/**
 * Wraps one SingleSampleExtractor chosen at construction, and the reader calls are routed through it.
 */
public final class BitmapFormatExtractor implements Extractor {

    /**
     * The format extractor.
     */
    public final SingleSampleExtractor formatExtractor;

    /**
     * The format type: 1 for PNG, anything else for BMP.
     */
    public final int formatType;

    /**
     * Creates a new BitmapFormatExtractor.
     *
     * @param formatType The format type.
     */
    public BitmapFormatExtractor(int formatType) {
        this.formatType = formatType;
        // Only 1 selects the "image/png" extractor; 0, negative and every other value fall to
        // default and get the "image/bmp" one, while the first two arguments are passed as given.
        switch (formatType) {
            case 1:
                formatExtractor = new SingleSampleExtractor(35152, 2, "image/png");
                break;
            default:
                formatExtractor = new SingleSampleExtractor(16973, 2, "image/bmp");
                break;
        }
    }

    /**
     * @see Extractor#read(ExtractorInput, PositionHolder)
     */
    @Override
    public int read(ExtractorInput input, PositionHolder position) throws IOException {
        // Both branches make the same call, so each format type returns what the wrapped
        // extractor's read returns.
        switch (formatType) {
            case 0:
                return formatExtractor.read(input, position);
            default:
                return formatExtractor.read(input, position);
        }
    }

    /**
     * @see Extractor#sniff(ExtractorInput)
     */
    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        switch (formatType) {
            case 0:
                return formatExtractor.sniff(input);
            default:
                return formatExtractor.sniff(input);
        }
    }

    /**
     * @see Extractor#init(ExtractorOutput)
     */
    @Override
    public void init(ExtractorOutput output) {
        switch (formatType) {
            case 0:
                formatExtractor.init(output);
                break;
            default:
                formatExtractor.init(output);
        }
    }

    /**
     * @see Extractor#seek(long, long)
     */
    @Override
    public void seek(long position, long timeUs) {
        switch (formatType) {
            case 0:
                formatExtractor.seek(position, timeUs);
                break;
            default:
                formatExtractor.seek(position, timeUs);
        }
    }


    /**
     * @see Extractor#release()
     */
    @Override
    public void release() {
        // Format type 0 calls flush and every other type calls reset; both bodies are empty, so
        // release does no work here.
        switch (formatType) {
            case 0:
                flush();
                break;
            default:
                reset();
        }
    }

    private void flush() {
    }

    private void reset() {
    }
}
