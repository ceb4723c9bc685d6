package org.selnera.simulator.ui.images;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Image bytes for the load image operation of the manipulate memory slot command.
 */
public abstract class TdpServerSimulatorImages {

    /**
     * The default image, a blank 200 x 200 PNG that ships beside this class.
     */
    public static byte[] getDefaultImageForLoadImageCommand() {
        // The resource name is relative to this class's package, so the PNG has to stay in the
        // same package folder.
        return getImageForLoadImageCommand(TdpServerSimulatorImages.class.getResourceAsStream("defaultLoadImage.png"));
    }

    /**
     * Reads the whole stream and closes it.
     *
     * @throws UncheckedIOException when the stream cannot be read
     */
    public static byte[] getImageForLoadImageCommand(InputStream in) {
        // Taking the caller's stream into try-with-resources closes it whether reading succeeds or
        // fails.
        try (InputStream image = in) {
            return image.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
