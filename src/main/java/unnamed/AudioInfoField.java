package unnamed;

/**
 * The audio properties of a file: length in whole seconds, bitrate and sample rate.
 */
public enum AudioInfoField {
    Length, Bitrate, DiscretizationRate
}
