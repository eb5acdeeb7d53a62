/*
 * Turns a bit sequence into text by reading it in three modes that a shared cursor switches
 * between: numeric pairs, a 5/6-bit alphanumeric set and a 5/7/8-bit character set. decodeString
 * calls decodeSegment again and again. Each segment clears the output buffer and moves the cursor
 * to its start. decodeNext then runs the reader of the current mode until one hits an end or stops
 * advancing. A digit left at a numeric end is carried as the segment's value and becomes the first
 * character of the next segment. The cursor and buffer are reused, so one instance serves one
 * decode at a time.
 */
package unnamed;

public final class BitStreamDecoder {

    /**
     * Holds the read position and the current mode; decodeSegment resets the position but not the
     * mode, so a segment carries on in the mode the last one ended in.
     */
    public final BitCursor cursor;

    /**
     * Text of the segment being decoded; it is cleared at the start of each decodeSegment and
     * copied into each DecodeResult.
     */
    public final StringBuilder output;

    public final BitMatrix bits;

    public BitStreamDecoder(BitMatrix bits) {
        this.cursor = new BitCursor();
        this.output = new StringBuilder();
        this.bits = bits;
    }

    /**
     * @param bits    array of bits to read.
     * @param bitPos  position in bits array to start reading.
     * @param bitsLen how many bits have to be read into the number
     * @return decoded number from bits array.
     */
    public static int readBits(BitMatrix bits, int bitPos, int bitsLen) {
        int res = 0;
        for (int i = 0; i < bitsLen; i++) {
            if (bits.get(bitPos + i)) {
                // Bits are read most significant first: with bits 1,0,1 at bitPos and bitsLen 3,
                // the set bits give 1<<2 | 1<<0 = 5.
                res |= 1 << (bitsLen - i - 1);
            }
        }
        return res;
    }

    /**
     * Decodes segments from the given position until the position stops moving,
     * appending the parsed text of each segment to the result.
     */
    public String decodeString(StringBuilder result, int position) throws FormatException, DecodeException {
        // Null for the first segment; after that, the value carried by the previous segment, if it
        // had one, which decodeSegment puts at the start of the next segment's text.
        String commandCharacter = null;
        while (true) {
            DecodeResult decodeResult = decodeSegment(position, commandCharacter);
            // When StringDecoder returns null, nothing is appended for this segment.
            String appendStr = StringDecoder.decode(decodeResult.getText());
            if (appendStr != null) {
                result.append(appendStr);
            }
            commandCharacter = decodeResult.hasValue() ? String.valueOf(decodeResult.getValue()) : null;
            // A segment that leaves the position where it was ends the loop; without this check,
            // decoding would repeat forever at the same place.
            if (position == decodeResult.getNewPosition()) {
                return result.toString();
            }
            position = decodeResult.getNewPosition();
        }
    }

    /**
     * Reads one alphanumeric character of 5 or 6 bits; '$' marks an end.
     */
    public final DollarToken readAlphaChar(int bitPos) {
        // Codes 5 to 14 map to '0' to '9' (9 gives '4'), and 15 is the end symbol.
        int code = readBitsAt(bitPos, 5);
        if (code == 15) {
            return new DollarToken(bitPos + 5, '$');
        } else if (code >= 5 && code < 15) {
            return new DollarToken(bitPos + 5, (char) (code + '0' - 5));
        } else {
            // The 6-bit reread starts at the same bitPos: 32 to 57 become 'A' to 'Z' by adding 33
            // (32 gives 'A'), 58 to 62 map to punctuation, and any other code throws
            // IllegalStateException rather than DecodeException.
            code = readBitsAt(bitPos, 6);
            if (code >= 32 && code < 58) {
                return new DollarToken(bitPos + 6, (char) (code + 33));
            } else {
                char c;
                switch (code) {
                    case 58:
                        c = '*';
                        break;
                    case 59:
                        c = ',';
                        break;
                    case 60:
                        c = '-';
                        break;
                    case 61:
                        c = '.';
                        break;
                    case 62:
                        c = '/';
                        break;
                    default:
                        throw new IllegalStateException("Decoding invalid alphanumeric value: " + code);
                }
                return new DollarToken(bitPos + 6, c);
            }
        }
    }

    /**
     * Decodes from {@code start}, with the buffer starting with {@code lastChar} if it is set.
     *
     * @param start bit position to start decoding at.
     * @return the new position and the decoded text.
     * @throws DecodeException if the input contains an unknown symbol.
     */
    public DecodeResult decodeSegment(int start, String lastChar) throws DecodeException {
        // The buffer is cleared before lastChar is added, so the carried character becomes the
        // first one of this segment's text.
        this.output.setLength(0);
        if (lastChar != null) {
            this.output.append(lastChar);
        }
        this.cursor.setPosition(start);

        DecodeResult decodeResult = decodeNext();
        // decodeNext can hand back null when the current mode makes no progress; both branches
        // still report the cursor position and the text read so far.
        return (decodeResult != null && decodeResult.hasValue())
                ? new DecodeResult(cursor.getPosition(), output.toString(), decodeResult.getValue())
                : new DecodeResult(cursor.getPosition(), output.toString());
    }

    /**
     * Reads one character of 5, 7 or 8 bits; '$' marks an end.
     */
    public final DollarToken readShiftChar(int bitPos) throws DecodeException {
        int code = readBitsAt(bitPos, 5);

        if (code == 15) {
            return new DollarToken(bitPos + 5, '$');
        }

        if (code >= 5 && code < 15) {
            return new DollarToken(bitPos + 5, (char) (code + '0' - 5));
        }

        // Reread as 7 bits: 64 to 89 add 1 for 'A' to 'Z' (64 gives 'A'), and 90 to 115 add 7 for
        // 'a' to 'z' (90 gives 'a').
        code = readBitsAt(bitPos, 7);

        if (code >= 64 && code < 90) {
            return new DollarToken(bitPos + 7, (char) (code + 1));
        }

        if (code >= 90 && code < 116) {
            return new DollarToken(bitPos + 7, (char) (code + 7));
        }

        // Codes 232 to 252 map to punctuation and space, the same range canDecodeByte accepts;
        // other codes throw.
        code = readBitsAt(bitPos, 8);

        char c;
        switch (code) {
            case 232:
                c = '!';
                break;
            case 233:
                c = '\"';
                break;
            case 234:
                c = '%';
                break;
            case 235:
                c = '&';
                break;
            case 236:
                c = '\'';
                break;
            case 237:
                c = '(';
                break;
            case 238:
                c = ')';
                break;
            case 239:
                c = '*';
                break;
            case 240:
                c = '+';
                break;
            case 241:
                c = ',';
                break;
            case 242:
                c = '-';
                break;
            case 243:
                c = '.';
                break;
            case 244:
                c = '/';
                break;
            case 245:
                c = ':';
                break;
            case 246:
                c = ';';
                break;
            case 247:
                c = '<';
                break;
            case 248:
                c = '=';
                break;
            case 249:
                c = '>';
                break;
            case 250:
                c = '?';
                break;
            case 251:
                c = '_';
                break;
            case 252:
                /* space */
                c = ' ';
                break;
            default:
                /* invalid code */
                throw DecodeException.create();
        }

        return new DollarToken(bitPos + 8, c);
    }

    /**
     * Reads two digits from 7 bits, or one digit from 4 bits near the end of the data;
     * the value 10 stands for an end.
     *
     * @return the digits and the next bit position.
     * @throws DecodeException
     */
    public final NumericResult readNumericPair(int bitPos) throws DecodeException {
        // full 7-bit pair
        if (bitPos + 7 <= bits.getSize()) {
            // Subtracting 8 and splitting in base 11 gives two digits: a 7-bit 63 becomes 55, so
            // 55 / 11 = 5 and 55 % 11 = 0.
            int code = readBitsAt(bitPos, 7) - 8;
            int c1 = code / 11;
            int c2 = code % 11;
            return new NumericResult(bitPos + 7, c1, c2);
        }

        // 4-bit remainder
        int c = readBitsAt(bitPos, 4);
        // With fewer than 7 bits left, the position jumps to the end: a 4-bit 0 gives two ends,
        // and c = 3 gives digit 2 followed by an end.
        if (c == 0) {
            return new NumericResult(bits.getSize(), 10, 10);
        } else {
            return new NumericResult(bits.getSize(), c - 1, 10);
        }
    }

    /**
     * read bits from the bit source.
     */
    public int readBitsAt(int bitPos, int bitsLen) {
        return readBits(bits, bitPos, bitsLen);
    }

    public final boolean isZeroPadding(int bitPos) {
        // True only when three bits remain and all of them are zero; with fewer than three left,
        // it returns false.
        int padding = 3;
        if (bitPos + padding > bits.getSize()) {
            return false;
        }

        for (int i = bitPos; i < bitPos + padding; i++) {
            if (bits.get(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Index, within the five-bit pattern, of the only bit that must be set.
     */
    private static final int SWITCH_TO_BYTE_SEQUENCE = 2;

    public final boolean isSwitchToByte(int bitPos) {
        if (bitPos + 1 > bits.getSize()) {
            return false;
        }

        // Matches 0 0 1 0 0, but bits past the end are not checked, so one or two zero bits at the
        // end pass without the set bit being seen.
        for (int i = 0; i < 5; i++) {
            if (i + bitPos < bits.getSize()) {
                if (i == SWITCH_TO_BYTE_SEQUENCE) {
                    if (!bits.get(bitPos + SWITCH_TO_BYTE_SEQUENCE)) {
                        return false;
                    }
                } else {
                    if (bits.get(i + bitPos)) {
                        return false;
                    }
                }
            } else {
                break;
            }
        }

        return true;
    }

    /**
     * Checks for up to four zero bits before the end of the data.
     */
    public final boolean isNumericPadding(int bitPos) {
        if (bitPos + 1 > bits.getSize()) {
            return false;
        }

        // A shorter run of zeros at the very end also counts, as long as at least one bit remains.
        for (int i = 0; i < 4; i++) {
            if (i + bitPos < bits.getSize()) {
                if (bits.get(i + bitPos)) {
                    return false;
                }
            } else {
                break;
            }
        }

        return true;
    }

    public final boolean canDecodeAlpha(int bitPos) {
        if (bitPos + 5 > bits.getSize()) {
            return false;
        }
        int code = readBitsAt(bitPos, 5);
        // A 5-bit 15 is the end symbol, so 5 to 15 all count as readable; the 6-bit check covers
        // the codes up to 62.
        if (code >= 5 && code < 16) {
            return true;
        }

        if (bitPos + 6 > bits.getSize()) {
            return false;
        }
        code = readBitsAt(bitPos, 6);

        if (code >= 16 && code < 63) {
            return true;
        }

        return false;
    }

    public final boolean canDecodeByte(int bitPos) {
        if (bitPos + 5 > bits.getSize()) {
            return false;
        }

        int code = readBitsAt(bitPos, 5);
        if (code >= 5 && code < 16) {
            return true;
        }

        if (bitPos + 7 > bits.getSize()) {
            return false;
        }

        code = readBitsAt(bitPos, 7);
        if (code >= 64 && code < 116) {
            return true;
        }

        if (bitPos + 8 > bits.getSize()) {
            return false;
        }

        code = readBitsAt(bitPos, 8);

        // These are the same ranges readShiftChar maps, checked in the same order, so a true
        // result means it will find a character rather than throw.
        return code >= 232 && code < 253;
    }

    public final boolean canDecodeNumeric(int bitPos) {
        if (bitPos + 7 > bits.getSize()) {
            // Near the end, four bits are enough for the short remainder form; otherwise four
            // leading zero bits mean no pair starts here, and isNumericPadding then handles them.
            return bitPos + 4 <= bits.getSize();
        }
        for (int i = bitPos; i < bitPos + 3; ++i) {
            if (bits.get(i)) {
                return true;
            }
        }
        return bits.get(bitPos + 3);
    }

    /**
     * Reads alphanumeric characters until an end symbol or a mode switch.
     */
    public final StepResult decodeAlphaMode() {
        // Each character moves the cursor on; the end symbol returns a finished result holding the
        // text so far.
        while (canDecodeAlpha(cursor.getPosition())) {
            DollarToken result = readAlphaChar(cursor.getPosition());
            this.cursor.setPosition(result.getNextPosition());
            if (result.isDollar()) {
                return new StepResult(new DecodeResult(cursor.getPosition(), output.toString()), true);
            }

            output.append(result.getSymbol());
        }

        // Three zero bits finish the cursor; otherwise the switch pattern changes to byte mode,
        // skipping five bits or jumping to the end when no more than five remain.
        if (isZeroPadding(cursor.getPosition())) {
            cursor.skip(3);
            cursor.finish();
        } else if (isSwitchToByte(cursor.getPosition())) {
            if (cursor.getPosition() + 5 < bits.getSize()) {
                cursor.skip(5);
            } else {
                cursor.setPosition(bits.getSize());
            }
            cursor.setByteMode();
        }

        // Not finished: decodeNext checks whether the position moved to decide whether to run
        // another pass.
        return new StepResult(false);
    }

    /**
     * Runs the decoder of the current mode until one finishes or the position stops moving.
     */
    public final DecodeResult decodeNext() throws DecodeException {
        while (true) {
            // Each pass runs the reader of the current mode, and that reader may change the mode
            // for the next pass.
            int oldPosition = cursor.getPosition();
            StepResult stepResult;
            if (cursor.isAlphaMode()) {
                stepResult = decodeAlphaMode();
                if (stepResult.isDone()) {
                    return stepResult.getResult();
                }
            } else if (cursor.isByteMode()) {
                stepResult = decodeByteMode();
                if (stepResult.isDone()) {
                    return stepResult.getResult();
                }
            } else {
                stepResult = decodeNumericMode();
                if (stepResult.isDone()) {
                    return stepResult.getResult();
                }
            }

            // A pass with no progress ends decoding with the step's result, which decodeSegment
            // allows to be null.
            if (oldPosition == cursor.getPosition()) {
                return stepResult.getResult();
            }
        }
    }

    public final StepResult decodeByteMode() throws DecodeException {
        while (canDecodeByte(cursor.getPosition())) {
            DollarToken result = readShiftChar(cursor.getPosition());
            this.cursor.setPosition(result.getNextPosition());
            if (result.isDollar()) {
                return new StepResult(new DecodeResult(cursor.getPosition(), output.toString()), true);
            }

            output.append(result.getSymbol());
        }

        // Same padding and switch checks as the alphanumeric reader, except that the switch sets
        // alphanumeric mode.
        if (isZeroPadding(cursor.getPosition())) {
            cursor.skip(3);
            cursor.finish();
        } else if (isSwitchToByte(cursor.getPosition())) {
            if (cursor.getPosition() + 5 < bits.getSize()) {
                cursor.skip(5);
            } else {
                cursor.setPosition(bits.getSize());
            }
            cursor.setAlphaMode();
        }

        return new StepResult(false);
    }

    public final StepResult decodeNumericMode() throws DecodeException {
        while (canDecodeNumeric(cursor.getPosition())) {
            NumericResult result = readNumericPair(cursor.getPosition());
            cursor.setPosition(result.getNewPosition());
            if (result.isEnd()) {
                DecodeResult decodeResult;
                // At an end, a latch yields no value; otherwise the second digit becomes the value
                // carried into the next segment.
                if (result.isLatch()) {
                    decodeResult = new DecodeResult(cursor.getPosition(), output.toString());
                } else {
                    decodeResult = new DecodeResult(cursor.getPosition(), output.toString(), result.getSecond());
                }
                return new StepResult(decodeResult, true);
            } else {
                // After the first digit, a latch ends the step; otherwise the second digit is
                // appended too.
                output.append(result.getFirst());
                if (result.isLatch()) {
                    return new StepResult(new DecodeResult(cursor.getPosition(), output.toString()), true);
                } else {
                    output.append(result.getSecond());
                }
            }
        }

        // Four zero bits, or a shorter run of zeros at the end, switch to alphanumeric mode and
        // are skipped.
        if (isNumericPadding(cursor.getPosition())) {
            cursor.setAlphaMode();
            cursor.skip(4);
        }

        return new StepResult(false);
    }
}
