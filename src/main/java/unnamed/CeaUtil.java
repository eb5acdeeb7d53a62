package unnamed;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Reads SEI NAL unit payloads and writes the caption data they carry to track outputs.
 */
public final class CeaUtil {

    private static final String TAG = "CeaUtil";
    private static final int PAYLOAD_TYPE_CC = 4;
    private static final int COUNTRY_CODE = 181;
    private static final int PROVIDER_CODE_ATSC = 49;
    private static final int PROVIDER_CODE_DIRECTV = 47;
    private static final int USER_DATA_TYPE_CODE = 3;
    private static final int USER_IDENTIFIER_GA94 = 1195456820;

    /**
     * Consumes sample data from a SEI NAL unit and outputs the caption samples found in it.
     *
     * @param presentationTimeUs The presentation time in microseconds for a caption sample
     *                           included in the NAL unit.
     * @param seiBuffer          The data to be written to outputs.
     * @param outputs            An array of track outputs to receive caption samples.
     */
    public static void parseSeiNalUnits(
            long presentationTimeUs,
            ParsableByteArray seiBuffer, TrackOutput[] outputs) {
        // Fewer than two bytes cannot hold both a payload type and a size, so parsing stops.
        while (true) {
            if (seiBuffer.bytesLeft() <= 1) {
                return;
            }

            int payloadType = readSeiValue(seiBuffer);
            // If the type read ran out of data, this read also finds no bytes and returns -1, so
            // both cases reach the malformed branch.
            int payloadSize = readSeiValue(seiBuffer);
            int payloadEndIndex = seiBuffer.getPosition() + payloadSize;
            // The end index computed from -1 is discarded. Jumping to the limit leaves no bytes,
            // which ends the loop on the next pass.
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                Log.w(TAG, "Skipping remainder of malformed SEI NAL unit.");
                payloadEndIndex = seiBuffer.limit();
            } else if ((payloadType == PAYLOAD_TYPE_CC) && (payloadSize >= 8)) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                int userIdentifier = 0;
                if (providerCode == PROVIDER_CODE_ATSC) {
                    userIdentifier = seiBuffer.readInt();
                }
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                if (providerCode == PROVIDER_CODE_DIRECTV) {
                    seiBuffer.skipBytes(1);
                }
                boolean processCaptionData = countryCode == COUNTRY_CODE
                        && (providerCode == PROVIDER_CODE_ATSC
                        || providerCode == PROVIDER_CODE_DIRECTV)
                        && userDataTypeCode == USER_DATA_TYPE_CODE;
                if (providerCode == PROVIDER_CODE_ATSC) {
                    processCaptionData &= userIdentifier == USER_IDENTIFIER_GA94;
                }
                if (processCaptionData) {
                    consumeCcData(presentationTimeUs, seiBuffer, outputs);
                }
            }
            // Resetting to the payload end undoes whatever the header and caption reads consumed,
            // so each payload starts at its own boundary.
            seiBuffer.setPosition(payloadEndIndex);
        }
    }

    /**
     * Writes the 3-byte caption entries that follow the flags byte and one skipped byte to every
     * output. With no outputs, nothing is written.
     */
    public static void consumeCcData(
            long presentationTimeUs,
            ParsableByteArray ccBuffer,
            TrackOutput[] outputs) {
        int flags = ccBuffer.readUnsignedByte();
        boolean processCcData = ((flags & 0x40 /* 0b01000000 */) != 0);
        if (!processCcData) {
            return;
        }
        ccBuffer.skipBytes(1);

        // The low five bits of the flags byte give the number of 3-byte entries.
        int sampleLength = (flags & 0x1F /* 0b00011111 */) * 3;
        int sampleStartPosition = ccBuffer.getPosition();
        for (TrackOutput output : outputs) {
            // Each output starts reading at the same byte, so every track gets identical caption
            // data.
            ccBuffer.setPosition(sampleStartPosition);
            output.sampleData(ccBuffer, sampleLength);
            output.sampleMetadata(
                    presentationTimeUs, 1, sampleLength, 0, null);
        }
    }

    /**
     * Reads a value coded as a run of 0xFF bytes plus a final byte; returns -1 if the data ends first.
     */
    public static int readSeiValue(ParsableByteArray buffer) {
        int value = 0;
        int b;
        do {
            // For example, bytes FF FF 05 give 255 + 255 + 5 = 515. Running out of data before a
            // byte below 0xFF returns -1.
            if (buffer.bytesLeft() == 0) {
                return -1;
            }
            b = buffer.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
