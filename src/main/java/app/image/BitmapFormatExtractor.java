package app.image;

import app.media.ContainerReader;
import app.media.FormatExtractor;
import app.media.ReaderInput;
import app.media.ReaderOutput;
import app.media.SeekPosition;

import java.io.IOException;

/**
 * Wraps one FormatExtractor chosen at construction, and the reader calls are routed through it.
 */
public final class BitmapFormatExtractor implements ContainerReader {

    /**
     * The format extractor.
     */
    public final FormatExtractor formatExtractor;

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
        // Only formatType 1 selects the PNG extractor. Every other value, including 0, selects
        // BMP.
        switch (formatType) {
            case 1:
                formatExtractor = new FormatExtractor(35152, 2, "image/png");
                break;
            default:
                formatExtractor = new FormatExtractor(16973, 2, "image/bmp");
                break;
        }
    }

    /**
     * @see ContainerReader#read(ReaderInput, SeekPosition)
     */
    @Override
    public int read(ReaderInput input, SeekPosition position) throws IOException {
        // Whatever formatType holds, reads go to the extractor chosen in the constructor.
        switch (formatType) {
            case 0:
                return formatExtractor.read(input, position);
            default:
                return formatExtractor.read(input, position);
        }
    }

    /**
     * @see ContainerReader#sniff(ReaderInput)
     */
    @Override
    public boolean sniff(ReaderInput input) throws IOException {
        // Both branches sniff through the same formatExtractor.
        switch (formatType) {
            case 0:
                return formatExtractor.sniff(input);
            default:
                return formatExtractor.sniff(input);
        }
    }

    /**
     * @see ContainerReader#init(ReaderOutput)
     */
    @Override
    public void init(ReaderOutput output) {
        // Both branches hand the output to the same formatExtractor.
        switch (formatType) {
            case 0:
                formatExtractor.init(output);
                break;
            default:
                formatExtractor.init(output);
        }
    }

    /**
     * @see ContainerReader#seek(long, long)
     */
    @Override
    public void seek(long position, long timeUs) {
        // Both branches pass the position and time unchanged to formatExtractor.
        switch (formatType) {
            case 0:
                formatExtractor.seek(position, timeUs);
                break;
            default:
                formatExtractor.seek(position, timeUs);
        }
    }


    /**
     * @see ContainerReader#release()
     */
    @Override
    public void release() {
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
